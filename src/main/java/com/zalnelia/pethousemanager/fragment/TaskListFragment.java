/*
 * Shows a paged, pull-to-refresh list of the signed-in merchant's tasks and lets the user act on
 * one task through a popup at the bottom of the screen. onCreateView reads the list kind from the
 * "tag" argument and calls getTaskList, whose response goes through mListener into initTaskList
 * and the shared datas list behind TaskListAdapter. Scrolling to the end raises PageIndex for the
 * next page, and pulling the header calls refresh, which resets paging. Tapping a row opens the
 * operation popup. OperatorClickListener sends an operation through operatorTask, or for a forward
 * first loads clerks into clerkDatas and waits for a pick in a second popup. A successful
 * operation reloads the list from page one.
 */
package com.zalnelia.pethousemanager.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.adapter.ItemSelectAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseactivity.BaseFragment;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.TaskDealObject;
import com.zalnelia.pethousemanager.entities.TaskObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 服务列表展示界面(已完成/未完成)
 */
public class TaskListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener,
        AbsListView.OnScrollListener {
    private static final String TAG = TaskListFragment.class.getSimpleName();
    private PullToRefreshListView mListView;
    private TaskListAdapter mAdapter;
    /**
     * Backs mAdapter directly: pages are appended here and refresh clears it, so it has to stay
     * the same instance the adapter was built with.
     */
    private List<TaskObject> datas = new ArrayList<TaskObject>();
    private BaseApplication app;
    /**
     * isRefresh is true while a list request is in flight. isLoaded is true once a page came back
     * short or empty, meaning no more pages. Only refresh() clears isLoaded.
     */
    private boolean isRefresh, isLoaded;
    // Set when refresh() is asked for while a list request is in flight. The reload runs once
    // that request returns, and its response is dropped.
    private boolean refreshPending;
    private PopupWindow mPopupWindow;
    private Dialog mLoadingDialog;

    private List<TaskDealObject> clerkDatas = new ArrayList<TaskDealObject>();// 店员信息，用于流程流转
    /**
     * Bound to clerkDatas and itemClick; refreshOperatorList refills clerkDatas in place and
     * notifies this adapter.
     */
    private ItemSelectAdapter<TaskDealObject> itemAdpater;

    /**
     * Number is sent as the page size, but initTaskList and onScroll compare against a literal 20,
     * so the page size lives in three places.
     */
    private int Number = 20, PageIndex = 1, Type = 1;// 每页条数、页码、任务类型
    /**
     * Values for Type. They choose the popup's buttons and whether the complete button sends DONE
     * or RESUME; UNCOMPING_TASK is the default when no "tag" argument is given.
     */
    private static final int UNCOMPING_TASK = 1, COMPLETED_TASK = 2, INITIATED_TASK = 3;

    /**
     * TaskId is written by every OperatorClickListener constructor, so it holds the task of the
     * most recently built popup, and the clerk pick reads it from here. DeliverTo keeps the last
     * clerk chosen and is preselected the next time the clerk popup opens.
     */
    private int TaskId, DeliverTo;// 服务ID、转递后的处理人ID

    /**
     * Only this factory sets taskNumberListener; a fragment built any other way has none.
     */
    public static TaskListFragment getInstance(TaskNumberListener taskNumberListener) {
        TaskListFragment fragment = new TaskListFragment();
        fragment.taskNumberListener = taskNumberListener;
        return fragment;
    }

    private TaskNumberListener taskNumberListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.task_list_fragment, null);
        initRootView(view);
        // Type is read before the first request, so page one already uses the argument's list
        // kind.
        if (getArguments() != null) {
            Type = getArguments().getInt("tag", UNCOMPING_TASK);// 任务状态
        }
        getTaskList();
        return view;
    }

    /**
     * Filled in initRootView and used only to size the clerk popup.
     */
    int screenHeight;

    /**
     * Has to run before getTaskList, because it sets app, which every request reads for the user's
     * ids.
     */
    void initRootView(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        app = (BaseApplication) getActivity().getApplication();
        mListView = (PullToRefreshListView) view.findViewById(R.id.listview);
        mListView.setOnRefreshListener(this);
        mListView.setOnScrollListener(this);
        mAdapter = new TaskListAdapter(getActivity(), datas, R.layout.task_list_item);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(this);
        mListView.setOnScrollListener(this);

        // Built with the still-empty clerkDatas; the clerks arrive later through getTaskDealList.
        itemAdpater = new ItemSelectAdapter<TaskDealObject>(clerkDatas, itemClick, getActivity());

    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Only a pull on the header reloads; further pages come from onScroll, not from this
        // callback.
        boolean isUpdate = mListView.isHeaderShown();
        if (isUpdate) {// update
            refresh();
        }

    }

    /**
     * While a list request is in flight this only sets refreshPending, so the callback reruns it.
     * Otherwise it resets paging, empties datas and asks for page one.
     */
    private void refresh() {
        if (isRefresh) {
            refreshPending = true;
            return;
        }
        isRefresh = false;
        // Must be cleared before getTaskList, which returns at once while isLoaded is true.
        isLoaded = false;
        PageIndex = 1;
        datas.clear();
        getTaskList();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible and there are at least 20 rows, so a short first page
        // never pages. Example: 20 rows with rows 12 to 19 on screen gives 12 + 8 = 20 and asks
        // for page 2.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount >= 20) {// 为最后一项
            // onScroll fires many times per gesture; the isRefresh check stops a second request
            // for the same page while one is pending.
            if (!isLoaded && !isRefresh) {
                // PageIndex is raised before sending; the callbacks lower it again when the
                // request fails, so the same page is asked for next time.
                PageIndex++;
                getTaskList();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * 获取服务列表
     */
    private void getTaskList() {

        // With MerchantId of -1 nothing is sent and relogin is called; isRefresh and the dialog
        // are left as they were.
        if (app.user.MerchantId == -1) {
            Util.relogin(getActivity());
            return;
        }

        if (isLoaded) {// mListView 已经显示全部数据
            return;
        }

        // Set before sending so onScroll and refresh treat the list as busy until a callback
        // clears it.
        isRefresh = true;

        // Created once on first use and reused for every later request.
        if (mLoadingDialog == null)
            mLoadingDialog = createLoadingDialog(false, getActivity(), "");

        if (!mLoadingDialog.isShowing())
            mLoadingDialog.show();

        // 封装请求参数
        HashMap<String, Object> mHashMap = new HashMap<String, Object>();
        mHashMap.put("MerchantId", app.user.MerchantId);
        mHashMap.put("OperatorId", app.user.OperatorId);
        mHashMap.put("Number", Number);
        mHashMap.put("PageIndex", PageIndex);
        mHashMap.put("Type", Type);

        String action = NetworkService.getURL("TaskList");
        // The typed values are passed through NetworkService, which builds the string map that is
        // actually sent for this action.
        HashMap<String, String> mSendHashMap = NetworkService.getTaskListParams(mHashMap, action);
        NetworkRequestImpl.getInstance(getActivity()).getTaskList(mSendHashMap, mListener, action);
    }

    /**
     * Both callbacks first end the pull animation, close the dialog and clear isRefresh, so a new
     * list request can start.
     */
    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {

        @Override
        public void success(JSONObject object) {

            mListView.onRefreshComplete();

            Util.dismissDialog(mLoadingDialog);

            isRefresh = false;

            // A refresh asked for during the request takes priority: this response belongs to the
            // old paging state, so it is dropped and page one is requested again.
            if (refreshPending) {
                refreshPending = false;
                refresh();
                return;
            }

            if (object == null)
                return;

            // A missing ResponseStatus reads as -1 and is handled like any other non-zero status.
            int ResponseStatus = object.optInt("ResponseStatus", -1);

            if (ResponseStatus == 0) {
                JSONObject data = object.optJSONObject("ResponseData");
                if (data != null) {
                    JSONArray list = data.optJSONArray("TaskList");
                    // The page is passed on even when TaskList is missing, so a null list marks
                    // the end of the data.
                    initTaskList(list);

                    // taskNumberListener is only set by getInstance. A fragment recreated by the system has no
                    // listener, so the call is skipped.
                    if (taskNumberListener != null)
                        taskNumberListener.refreshTaskNumber();
                }
            } else if (PageIndex > 1) {
                // A rejected later page puts PageIndex back; on page one there is nothing to roll
                // back.
                PageIndex--;
            }

        }

        @Override
        public void fail(String ResponseMsg) {

            mListView.onRefreshComplete();

            Util.dismissDialog(mLoadingDialog);

            isRefresh = false;

            if (refreshPending) {
                refreshPending = false;
                refresh();
                return;
            }

            // Example: page 3 fails, PageIndex drops back to 2, and the next scroll to the end
            // asks for page 3 again.
            if (PageIndex > 1)
                PageIndex--;
            
        }
    };

    /**
     * 任务列表
     * 
     * @param list
     */
    private void initTaskList(JSONArray list) {
        // An empty page ends paging and still notifies, so a list emptied by refresh is redrawn
        // empty.
        if (list == null || list.length() == 0) {
            isLoaded = true;
            mAdapter.notifyDataSetChanged();

            return;
        }

        // A page shorter than Number (20) is the last one. For example, 45 tasks arrive as 20, 20
        // and 5, and the third page sets isLoaded so scrolling stops asking.
        if (list.length() < 20) {
            isLoaded = true;
        }

        // Each JSON object becomes a TaskObject through jsonToSelf and is appended in the server's
        // order after earlier pages.
        for (int i = 0; i < list.length(); i++) {
            TaskObject item = TaskObject.jsonToSelf(list.optJSONObject(i));
            datas.add(item);
        }

        mAdapter.notifyDataSetChanged();

    }

    /**
     * The clerk popup and its view, built on the first forward and reused afterwards.
     */
    PopupWindow itemPopupWindow;
    View itemPopupWindowView;
    /**
     * The operation popup's root view; its click closes that popup.
     */
    View popupWindowView;

    /**
     * 显示对该服务的操作
     * 
     * @param taskId
     *            服务ID
     */
    private void showOperatorDialog(int taskId) {

        // Built once; later calls only reapply settings, labels and listeners to the same popup.
        if (mPopupWindow == null) {
            popupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.operator_task_item, null);
            mPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 设置透明背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置背景不透明
        setWindowBackground(1);
        // 设置可触摸
        mPopupWindow.setTouchable(true);
        // 设置点击窗口外边窗口消失
        mPopupWindow.setOutsideTouchable(true);
        // Returning false lets every touch go on to the popup's normal handling.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        popupWindowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mPopupWindow.dismiss();
            }
        });

        // Type only changes in onCreateView, so the reused view is set up the same way on every
        // show of one fragment.
        if (Type == UNCOMPING_TASK) {
            ((TextView) popupWindowView.findViewById(R.id.complete)).setText("\u5b8c\u6210");// 显示完成按钮
        } else if (Type == COMPLETED_TASK) {
            ((TextView) popupWindowView.findViewById(R.id.complete)).setText("\u6062\u590d");// 显示恢复按钮
        } else if (Type == INITIATED_TASK) {
            popupWindowView.findViewById(R.id.complete).setVisibility(View.GONE);// 隐藏完成按钮
            popupWindowView.findViewById(R.id.forwarded).setVisibility(View.GONE);// 隐藏转发按钮
            popupWindowView.findViewById(R.id.line_one).setVisibility(View.GONE);// 隐藏分隔线
            popupWindowView.findViewById(R.id.line_two).setVisibility(View.GONE);// 隐藏分隔线
        }

        // New listeners on every show; each constructor stores taskId into the fragment's TaskId,
        // so the buttons act on the row just tapped.
        popupWindowView.findViewById(R.id.complete).setOnClickListener(new OperatorClickListener(taskId));
        popupWindowView.findViewById(R.id.forwarded).setOnClickListener(new OperatorClickListener(taskId));
        popupWindowView.findViewById(R.id.delete).setOnClickListener(new OperatorClickListener(taskId));
        popupWindowView.findViewById(R.id.cancel).setOnClickListener(new OperatorClickListener(taskId));

        // 关闭时恢复背景
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowBackground(1);
            }
        });

        // Anchored at the bottom of the activity's decor view, full width.
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * This adds FLAG_KEEP_SCREEN_ON to the window's flags and sets the alpha. Every
     * caller passes 1, both on show and on dismiss, so the window stays fully opaque.
     */
    private void setWindowBackground(float alpha) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    /**
     * Closes only the operation popup; the clerk popup is closed in itemClick or by its own
     * handlers.
     */
    private void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 对服务的操作
     * 
     * @param taskId
     *            服务ID
     * @param OperateType
     *            操作类型 DONE:完成 RESUME:恢复（撤消完成） DELETE:删除 DELIVER:转递，需要设置DeliverTo参数
     * @param DeliverTo
     *            转递后的处理人ID
     */
    private void operatorTask(int taskId, String OperateType, int DeliverTo) {

        // Same login check as the list request: no user id, no operation sent.
        if (app.user.MerchantId == -1) {
            Util.relogin(getActivity());
            return;
        }

        HashMap<String, Object> mHashMap = new HashMap<String, Object>();
        mHashMap.put("MerchantId", app.user.MerchantId);
        mHashMap.put("OperatorId", app.user.OperatorId);
        mHashMap.put("TaskId", taskId);// 服务ID
        mHashMap.put("OperateType", OperateType);// 操作类型 DONE:完成 RESUME:恢复（撤消完成） DELETE:删除
                                                 // DELIVER:转递，需要设置DeliverTo参数
        if (DeliverTo != -1)
            mHashMap.put("DeliverTo", DeliverTo);// 转递后的处理人ID

        String action = NetworkService.getURL("OperateTask");
        HashMap<String, String> mSendHashMap = NetworkService.getOperateTaskParams(mHashMap, action);
        NetworkRequestImpl.getInstance(getActivity()).OperateTask(mSendHashMap, mOperatorListener, action);
    }

    /**
     * Has no field of its own. The constructor writes the fragment's TaskId, and onClick reads it
     * from there.
     */
    class OperatorClickListener implements View.OnClickListener {

        public OperatorClickListener(int _TaskId) {
            TaskId = _TaskId;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.complete:// 完成_恢复
                // UNCOMPING_TASK sends DONE and any other Type sends RESUME; for INITIATED_TASK
                // this button is hidden.
                if (Type == UNCOMPING_TASK)
                    operatorTask(TaskId, "DONE", -1);// 完成
                else
                    operatorTask(TaskId, "RESUME", -1);// 恢复
                dismiss();
                break;

            // Forwarding sends nothing yet: it swaps to the clerk popup, and DELIVER is sent only
            // once a clerk is picked.
            case R.id.forwarded:// 转发
                dismiss();
                selectClerkWindow();
                break;
            case R.id.delete:// 删除
                operatorTask(TaskId, "DELETE", -1);
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                dismiss();
                break;
            }
        }
    }

    /**
     * 对服务的操作结果
     */
    ResultCallBackListener<JSONObject> mOperatorListener = new ResultCallBackListener<JSONObject>() {

        @Override
        public void success(JSONObject object) {

            if (object == null)
                return;

            String msg = object.optString("ResponseMsg");
            int ResponseStatus = object.optInt("ResponseStatus", -1);
            if (ResponseStatus == 0) {
                refresh();
            }
            ShowToast(msg);
        }

        @Override
        public void fail(String ResponseMsg) {
            ShowToast(ResponseMsg);
        }
    };

    /**
     * 服务列表适配器
     */
    class TaskListAdapter extends CommonAdapter<TaskObject> {
        // 提醒类型，0不重复，1每天，2每周，3每月，4每年
        private String NONE = "0", DAY = "1", WEEK = "2", MONTH = "3", YEAR = "4";

        public TaskListAdapter(Context context, List<TaskObject> datas, int itemLayoutId) {
            super(context, datas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, TaskObject _item) {
            TextView name = (TextView) holder.getView(R.id.task_name);
            name.setText(_item.TaskContent);

            TextView time = (TextView) holder.getView(R.id.task_time);
            // A missing or empty TaskCycle counts as NONE, so a single reminder text is shown. A
            // cycle other than "0" to "4" leaves the time view's text as it was.
            String TaskCycle = Util.isEmpty(_item.TaskCycle) ? NONE : _item.TaskCycle;
            if (TaskCycle.equals(NONE)) {
                time.setText(_item.TaskRemind);
            } else if (TaskCycle.equals(DAY)) {
                // Repeating cycles show start and end joined by " - ", followed by a suffix that
                // depends on the cycle.
                time.setText(_item.RemindStart + " - " + _item.RemindEnd + " \u6bcf\u5929");
            } else if (TaskCycle.equals(WEEK)) {
                time.setText(_item.RemindStart + " - " + _item.RemindEnd + " \u6bcf\u5468");
            } else if (TaskCycle.equals(MONTH)) {
                time.setText(_item.RemindStart + " - " + _item.RemindEnd + " \u6bcf\u6708");
            } else if (TaskCycle.equals(YEAR)) {
                time.setText(_item.RemindStart + " - " + _item.RemindEnd + " \u6bcf\u5e74");
            }
            // A new listener on every bind, so a recycled row view carries the id of the item it
            // now shows.
            holder.getConvertView().setOnClickListener(new OnItemClickListener(_item.TaskId));
        }

        class OnItemClickListener implements View.OnClickListener {
            int taskId;

            public OnItemClickListener(int _taskId) {
                taskId = _taskId;
            }

            @Override
            public void onClick(View v) {
                showOperatorDialog(taskId);
            }
        }

    }

    /**
     * 对请求回来的任务，重新赋上新的值操作
     */
    public interface OperatorTaskNum {
        public void setItem(int type, int value);
    }

    /**
     * 刷新服务未完成、已完成数量
     */
    public interface TaskNumberListener {
        public void refreshTaskNumber();
    }

    ListView listView;

    /**
     * 显示流程流转时的店员列表
     */
    private void selectClerkWindow() {
        // Marks the previously chosen clerk in the adapter before the list is shown.
        itemAdpater.setId(DeliverTo);// 设置店员ID

        // The request goes out before the popup appears; rows fill in when mClerkListener gets the
        // answer and notifies the adapter.
        getTaskDealList();// 获取店员列表

        if (itemPopupWindow == null) {

            itemPopupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.code_verify_dialog, null);
            // The height is a fifth of the screen height in pixels. For example,
            // 1920 gives 384. The last argument makes the popup focusable.
            itemPopupWindow = new PopupWindow(itemPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                    screenHeight / 5, true);

            listView = (ListView) itemPopupWindowView.findViewById(R.id.listview);
            ((TextView) itemPopupWindowView.findViewById(R.id.title)).setText("\u9009\u62e9\u5e97\u5458");
        }

        // The adapter is attached again on every show, including the first.
        listView.setAdapter(itemAdpater);

        // 设置透明背景
        itemPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置背景不透明
        setWindowBackground(1);
        // 设置可触摸
        itemPopupWindow.setTouchable(true);
        // 设置点击窗口外边窗口消失
        itemPopupWindow.setOutsideTouchable(true);
        itemPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        itemPopupWindowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                itemPopupWindow.dismiss();
            }
        });

        // 关闭时恢复背景
        itemPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowBackground(1);
            }
        });

        itemPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * 店员的选择
     */
    ItemSelectAdapter.OnItemClick itemClick = new ItemSelectAdapter.OnItemClick() {

        // The position indexes clerkDatas. The clerk's Id is kept in DeliverTo, the popup closes,
        // and DELIVER is sent for the task in TaskId.
        @Override
        public void itemClick(int _position) {
            DeliverTo = clerkDatas.get(_position).Id;
            itemPopupWindow.dismiss();
            // 调用流程流转
            operatorTask(TaskId, "DELIVER", DeliverTo);
        }
        

    };

    /**
     * 店员列表
     */
    private void getTaskDealList() {

        // No user id means no clerk request; the popup then shows whatever clerkDatas already
        // holds.
        if (app.user.MerchantId == -1) {
            Util.relogin(getActivity());
            return;
        }

        HashMap<String, Object> mHashMap = new HashMap<String, Object>();
        mHashMap.put("MerchantId", app.user.MerchantId);

        String action = NetworkService.getURL("TaskDealList");
        HashMap<String, String> mSendHashMap = NetworkService.getTaskDealListParams(mHashMap, action);
        NetworkRequestImpl.getInstance(getActivity()).getTaskDealList(mSendHashMap, mClerkListener, action);
    }

    /**
     * A non-zero status or missing ResponseData leaves the previous clerk list in place; only a
     * failed request shows a message.
     */
    ResultCallBackListener<JSONObject> mClerkListener = new ResultCallBackListener<JSONObject>() {

        @Override
        public void success(JSONObject object) {

            if (object == null)
                return;

            int ResponseStatus = object.optInt("ResponseStatus", -1);

            if (ResponseStatus == 0) {
                JSONObject data = object.optJSONObject("ResponseData");
                if (data != null) {

                    JSONArray list = data.optJSONArray("TaskDealList");
                    refreshOperatorList(list);
                }
            }

        }

        @Override
        public void fail(String ResponseMsg) {
            ShowToast(ResponseMsg);
        }
    };

    void refreshOperatorList(JSONArray list) {

        // Cleared first, so an empty or missing list empties the popup instead of keeping old
        // clerks.
        clerkDatas.clear();
        if (list == null || list.length() == 0) {
            itemAdpater.notifyDataSetChanged();
            return;
        }

        for (int i = 0; i < list.length(); i++) {
            TaskDealObject clerk = TaskDealObject.jsonToSelf(list.optJSONObject(i));
            clerkDatas.add(clerk);
        }
        itemAdpater.notifyDataSetChanged();

    }
    
    /**
     * Public way for the owner to reload the list; it follows refresh's rule of waiting for a
     * running request.
     */
    public void refreshTask(){
        refresh();
    }
}
