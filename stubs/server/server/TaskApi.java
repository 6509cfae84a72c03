package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static server.StandInServer.ERROR;
import static server.StandInServer.O2O_HOST;

/**
 * The task centre, on the o2o-api host (/MobileApi1_4): tasks that an operator of the shop gives
 * to another (or to himself). Each operator sees the tasks he handles (to do, done) and those he
 * created; he completes, restores, hands over or deletes them.
 */
class TaskApi {

    /** TaskCycle as NewTaskActivity sends it, by the code that TaskListFragment reads ("0"-"4"). */
    static final List<String> CYCLES = Arrays.asList("NONE", "DAY", "WEEK", "MONTH", "YEAR");

    static final int UNDONE = 0;
    static final int DONE = 1;

    private final Store store;

    TaskApi(StandInServer server, Store store) {
        this.store = store;
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetTaskNumber", true, this::taskNumber);
        server.route("POST", O2O_HOST, "/MobileApi1_4/TaskList", true, this::taskList);
        server.route("POST", O2O_HOST, "/MobileApi1_4/OperateTask", true, this::operateTask);
        server.route("POST", O2O_HOST, "/MobileApi1_4/TaskDealList", true, this::taskDealList);
        server.route("POST", O2O_HOST, "/MobileApi1_4/CreateTask", true, this::createTask);
    }

    private int shopId(Request r) {
        return ServiceApi.sessionShop(store, r).getIntValue("MerchantId");
    }

    private static int me(Request r) {
        return r.session.getIntValue("OperatorId");
    }

    /** → {UndoNumber, DoneNumber, MyTaskNumber} of the caller. */
    private Object taskNumber(Request r) {
        JSONObject data = new JSONObject(true);
        data.put("UndoNumber", tasks(r, 1).size());
        data.put("DoneNumber", tasks(r, 2).size());
        data.put("MyTaskNumber", tasks(r, 3).size());
        return data;
    }

    /** {Type 1 to do / 2 done / 3 created, PageIndex, Number} → {TaskList}, newest first. */
    private Object taskList(Request r) {
        List<JSONObject> rows = tasks(r, r.intField("Type", 1));
        int number = Math.max(1, r.intField("Number", 20));
        int from = (Math.max(1, r.intField("PageIndex", 1)) - 1) * number;
        JSONArray list = new JSONArray();
        for (JSONObject t : rows.subList(Math.min(from, rows.size()), Math.min(from + number, rows.size()))) {
            JSONObject view = new JSONObject(true);
            for (String key : new String[]{"TaskId", "TaskContent", "TaskRemind", "TaskCycle", "RemindStart", "RemindEnd"}) {
                view.put(key, t.get(key));
            }
            list.add(view);
        }
        JSONObject data = new JSONObject(true);
        data.put("TaskList", list);
        return data;
    }

    private List<JSONObject> tasks(Request r, int type) {
        int shop = shopId(r);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject t : store.tasks) {
            if (t.getIntValue("MerchantId") != shop) {
                continue;
            }
            boolean mine = t.getIntValue("DealId") == me(r);
            if ((type == 1 && mine && t.getIntValue("Status") == UNDONE)
                    || (type == 2 && mine && t.getIntValue("Status") == DONE)
                    || (type == 3 && t.getIntValue("CreatorId") == me(r))) {
                rows.add(0, t);
            }
        }
        return rows;
    }

    /**
     * {TaskId, OperateType DONE / RESUME / DELETE / DELIVER, DeliverTo} → the handler completes or
     * restores his task or hands it to another operator of the shop; the handler or the creator
     * deletes it.
     */
    private Object operateTask(Request r) {
        int shop = shopId(r);
        JSONObject task = null;
        for (JSONObject t : store.tasks) {
            if (t.getIntValue("MerchantId") == shop && t.getIntValue("TaskId") == r.intField("TaskId", 0)) {
                task = t;
            }
        }
        if (task == null) {
            throw new Request.Fail(ERROR, "任务不存在");
        }
        boolean handler = task.getIntValue("DealId") == me(r);
        String type = r.field("OperateType");
        switch (type) {
            case "DONE":
            case "RESUME":
                int from = type.equals("DONE") ? UNDONE : DONE;
                if (!handler || task.getIntValue("Status") != from) {
                    throw new Request.Fail(ERROR, "该任务不能" + (type.equals("DONE") ? "完成" : "恢复"));
                }
                task.put("Status", type.equals("DONE") ? DONE : UNDONE);
                break;
            case "DELIVER":
                if (!handler) {
                    throw new Request.Fail(ERROR, "只有处理人可以转交任务");
                }
                task.put("DealId", operatorOf(shop, r.intField("DeliverTo", 0)).getIntValue("OperatorId"));
                break;
            case "DELETE":
                if (!handler && task.getIntValue("CreatorId") != me(r)) {
                    throw new Request.Fail(ERROR, "只有处理人或发起人可以删除任务");
                }
                store.tasks.remove(task);
                break;
            default:
                throw new Request.Fail(ERROR, "不支持的操作");
        }
        return new StandInServer.Reply(null).with("ResponseMsg", "操作成功");
    }

    /** → {TaskDealList [{Id (OperatorId), Name, Img}]}: who in the shop can handle a task. */
    private Object taskDealList(Request r) {
        int shop = shopId(r);
        JSONArray list = new JSONArray();
        for (JSONObject o : store.operators) {
            if (o.getIntValue("MerchantId") != shop) {
                continue;
            }
            JSONObject account = store.account(o.getIntValue("ClerkId"));
            JSONObject row = new JSONObject(true);
            row.put("Id", o.getIntValue("OperatorId"));
            row.put("Name", account.getString("UserNickName"));
            row.put("Img", account.getString("UserImg"));
            list.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("TaskDealList", list);
        return data;
    }

    /**
     * {TaskType, TaskDealId, TaskContent (at most 120 characters), TaskCycle NONE/DAY/WEEK/MONTH/YEAR,
     * TaskRemind (NONE) or RemindStart and RemindEnd (a cycle), dates as y-M-d} → a task to do for
     * the handler, created by the caller.
     */
    private Object createTask(Request r) {
        int shop = shopId(r);
        JSONObject handler = operatorOf(shop, r.intField("TaskDealId", 0));
        String content = r.field("TaskContent").trim();
        if (content.isEmpty()) {
            throw new Request.Fail(ERROR, "请填写内容");
        }
        if (content.length() > 120) {
            throw new Request.Fail(ERROR, "内容最多120个字");
        }
        int cycle = CYCLES.indexOf(r.field("TaskCycle"));
        if (cycle < 0) {
            throw new Request.Fail(ERROR, "请选择提醒周期");
        }
        String remind = "";
        String start = "";
        String end = "";
        if (cycle == 0) {
            remind = r.field("TaskRemind").trim();
            date(remind, "请选择提醒日期");
        } else {
            start = r.field("RemindStart").trim();
            end = r.field("RemindEnd").trim();
            if (date(end, "请选择结束日期").before(date(start, "请选择开始日期"))) {
                throw new Request.Fail(ERROR, "结束日期不能早于开始日期");
            }
        }
        int id = 1;
        for (JSONObject t : store.tasks) {
            id = Math.max(id, t.getIntValue("TaskId") + 1);
        }
        JSONObject task = new JSONObject(true);
        task.put("TaskId", id);
        task.put("MerchantId", shop);
        task.put("CreatorId", me(r));
        task.put("DealId", handler.getIntValue("OperatorId"));
        task.put("TaskType", r.intField("TaskType", 1));
        task.put("TaskContent", content);
        task.put("TaskCycle", String.valueOf(cycle));
        task.put("TaskRemind", remind);
        task.put("RemindStart", start);
        task.put("RemindEnd", end);
        task.put("Status", UNDONE);
        store.tasks.add(task);
        return null;
    }

    private JSONObject operatorOf(int shop, int operatorId) {
        JSONObject operator = store.operator(operatorId);
        if (operator == null || operator.getIntValue("MerchantId") != shop) {
            throw new Request.Fail(ERROR, "请选择处理人");
        }
        return operator;
    }

    private static Date date(String text, String missing) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new Request.Fail(ERROR, missing);
        }
    }
}
