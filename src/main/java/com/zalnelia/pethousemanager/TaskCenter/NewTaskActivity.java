/*
 * Builds the screen for creating a task: the user picks a handler from a popup list fetched from
 * the server, picks a reminder cycle from a second popup, picks dates with a date dialog, and
 * types the content while a live counter shows its length. Picker results and counter updates are
 * posted as messages to mHandler, which writes the labels and TaskCycle on the UI thread. On save,
 * createTask first calls initTaskParams to copy the labels into the task fields, then checks the
 * fields and sends the create request. A successful response sets RESULT_OK and closes the
 * activity.
 */
package com.zalnelia.pethousemanager.TaskCenter;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.adapter.ItemSelectAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.TaskDealObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is the click listener for the title bar and for every field container, and onClick
 * sends each tap to its picker by view id.
 */
public class NewTaskActivity extends BaseActivity implements OnClickListener {
    private ImageView back;//返回上级
    private TextView backTextView;//返回上级
    private TextView title;//title
    private TextView save;

    private TextView taskType;//任务类型,这里固定只有一种类型
    private TextView operator;//处理人
    private TextView remindTime;//提醒时间
    private TextView remindCycle;//提醒周期
    private TextView startTime;//开始日期
    private TextView endTime;//结束日期
    private EditText memo;//内容
    private TextView memoNumberTv;//最多120个字符
    private RelativeLayout taskTypeContainer;
    private RelativeLayout operatorContainer;
    private RelativeLayout remindTimeContainer;
    private RelativeLayout remindCycleContainer;
    private RelativeLayout startTimeContainer;
    private RelativeLayout endTimeContainer;
    /**
     * Values of Message.what for mHandler: HANDLER_TIME carries a date or cycle choice with the
     * source view id in arg1, and TEXTWATCH_CHANGE asks for the memo counter to be redrawn from
     * num.
     */
    private static final int HANDLER_TIME = 17;
    private static final int TEXTWATCH_CHANGE = 18;

    ListView listView;
    PopupWindow popupWindow;
    private int screenHeight;//屏幕高度
    /**
     * The adapter is built over this same list, so refreshOperatorList changes it in place and
     * then notifies the adapter; itemClick reads entries by their position in it.
     */
    private List<TaskDealObject> datas = new ArrayList<TaskDealObject>();//处理人列表
    private BaseApplication app;
    private Dialog mLoadingDialog;
    //创建任务的参数值
    private int TaskType = 1;//任务类型
    /**
     * -1 means no handler is picked yet, and createTask refuses to save in that case; the value is
     * also passed to the adapter through setId each time the list opens.
     */
    private int TaskDealId = -1;//处理人ID
    private String TaskContent;//任务内容
    /**
     * Set only through mHandler from the cycle popup; "NONE" requires a reminder date on save, and
     * any other value requires a start and an end date.
     */
    private String TaskCycle = "NONE";//周期单位
    /**
     * These three are overwritten from their labels by initTaskParams on each save, so the
     * clearing done in choiceRemindCycle acts on save through the labels it empties.
     */
    private String TaskRemind;//提醒日期
    private String RemindStart;//开始日期
    private String RemindEnd;//结束日期
    View remindView;
    PopupWindow remindPopopWindow;
    ItemSelectAdapter<TaskDealObject> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_task);
        initView();
    }

    private void initView() {
        // The screen height is read once here and later sizes the handler popup.
        app = getApp();
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        screenHeight = mDisplayMetrics.heightPixels;
        back = (ImageView) findViewById(com.xiaoneng.xnchatui.R.id.back);
        back.setOnClickListener(this);

        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        //设置title文案
        title = (TextView) findViewById(butterknife.R.id.title);
        title.setText("新建任务");
        save = (TextView) findViewById(R.id.attach_title);
        save.setText("保存");
        save.setOnClickListener(this);


        taskTypeContainer = (RelativeLayout) findViewById(R.id.task_type_container);
        taskTypeContainer.setOnClickListener(this);
        operatorContainer = (RelativeLayout) findViewById(R.id.operator_container);
        operatorContainer.setOnClickListener(this);
        remindTimeContainer = (RelativeLayout) findViewById(R.id.remind_container);
        remindTimeContainer.setOnClickListener(this);
        remindCycleContainer = (RelativeLayout) findViewById(R.id.remind_cycle_container);
        remindCycleContainer.setOnClickListener(this);
        startTimeContainer = (RelativeLayout) findViewById(R.id.start_time_container);
        startTimeContainer.setOnClickListener(this);
        endTimeContainer = (RelativeLayout) findViewById(R.id.end_time_container);
        endTimeContainer.setOnClickListener(this);


        taskType = (TextView) findViewById(R.id.task_type);
        operator = (TextView) findViewById(R.id.operator);
        remindTime = (TextView) findViewById(R.id.remindTime);
        remindCycle = (TextView) findViewById(R.id.remind_cycle);
        startTime = (TextView) findViewById(R.id.start_time);
        endTime = (TextView) findViewById(R.id.end_time);
        memo = (EditText) findViewById(R.id.memo);
        memoNumberTv = (TextView) findViewById(R.id.memo_number);
        memo.addTextChangedListener(new EditTextWatcher(memo));
        // The adapter holds datas and itemClick, so a row tap reaches itemClick with the row's
        // position.
        adapter = new ItemSelectAdapter<TaskDealObject>(datas, itemClick, this);
    }

    @Override
    public void onClick(View v) {
        // The three date containers share one picker and pass their own id, which mHandler later
        // uses to choose the label to fill. Task type taps match no case, since the type is fixed
        // at 1.
        switch (v.getId()) {
            case com.xiaoneng.xnchatui.R.id.back:
                this.finish();
                break;
            case R.id.back_textview://返回上级
                this.finish();
                break;
            case R.id.attach_title:
                createTask();
                break;
            case R.id.operator_container: // 处理人
                selectOperatorWindow();
                break;
            case R.id.remind_cycle_container:
                showRemindCycleDialog();
                break;
            case R.id.start_time_container:
            case R.id.end_time_container:
            case R.id.remind_container:
                showDatePickerDialog(v.getId());
                break;
        }
    }

    /**
     * Runs on the tap that picks a cycle. "none" shows the reminder date and hides and empties
     * start and end; any other cycle shows start and end and sets the reminder label to "无", which
     * createTask treats as no reminder date.
     */
    private void choiceRemindCycle(final int id) {
        if (id == androidx.appcompat.R.id.none) {//无周期
            remindTimeContainer.setVisibility(View.VISIBLE);
            startTimeContainer.setVisibility(View.GONE);
            endTimeContainer.setVisibility(View.GONE);
            RemindStart = "";
            RemindEnd = "";
            startTime.setText("");
            endTime.setText("");
        } else {
            startTimeContainer.setVisibility(View.VISIBLE);
            endTimeContainer.setVisibility(View.VISIBLE);
            remindTimeContainer.setVisibility(View.GONE);
            TaskRemind = "";
            remindTime.setText("无");
        }
    }

    /**
     * 选择处理人
     */
    private void selectOperatorWindow() {
        // getTaskDealList answers asynchronously, so the popup first shows the list as it stands
        // (empty on first open) and redraws when refreshOperatorList notifies the adapter.
        adapter.setId(TaskDealId);
        getTaskDealList();
        // The popup and its list view are inflated only on first use; later calls reuse them and
        // only reset listeners and settings.
        if (popupWindow == null) {
            popupWindowView = LayoutInflater.from(this).inflate(R.layout.code_verify_dialog, null);
            // The popup is built once and reused. Its height is a fifth of the screen height in
            // pixels; for example, 1920 px gives 384. The last argument makes it focusable.
            popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 5, true);
            listView = (ListView) popupWindowView.findViewById(R.id.listview);
            TextView title = (TextView) popupWindowView.findViewById(butterknife.R.id.title);
            title.setText("选择处理人");
        }
        listView.setAdapter(adapter);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The alpha is set to 1f both when showing and on dismiss, so the activity window stays
        // undimmed behind the popup.
        setWindowBackground(1f);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Returning false lets every touch go on to the popup as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //点击空白处dismis对话框
        popupWindowView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowBackground(1f);
            }
        });
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void setWindowBackground(float alpha) {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // FLAG_KEEP_SCREEN_ON is added to the existing window flags, which are kept. An alpha of
        // 1f means the window is not dimmed.
        windowParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        windowParams.alpha = alpha;
        window.setAttributes(windowParams);
    }

    View popupWindowView;
    /**
     * 获取处理人列表
     */
    private void getTaskDealList() {
        // A MerchantId of -1 is taken as an expired login: the user is sent to log in again and no
        // request is made.
        if (app.user.MerchantId == -1) {
            Util.relogin(this);//过期退出登录
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("MerchantId", app.user.MerchantId);
        String URL = NetworkService.getURL("TaskDealList");
        // NetworkService builds the string request parameters from the map and the URL, and the
        // response arrives in mListener.
        HashMap<String, String> urlparams = NetworkService.getTaskDealListParams(params, URL);
        NetworkRequestImpl.getInstance(this).getTaskDealList(urlparams, mListener, URL);
    }

    /**
     * Replies are dropped if null or if the activity is closing. A missing ResponseStatus reads as
     * -1, and only status 0 with a ResponseData object refreshes the list; other statuses change
     * nothing.
     */
    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {//处理人列表回调
        @Override
        public void success(JSONObject jsonObj) {
            if (jsonObj == null || NewTaskActivity.this.isFinishing())
                return;
            int status = jsonObj.optInt("ResponseStatus", -1);
            if (status == 0) {
                JSONObject data = jsonObj.optJSONObject("ResponseData");
                if (data != null) {
                    JSONArray taskDealArray = data.optJSONArray("TaskDealList");
                    refreshOperatorList(taskDealArray);
                }
            }
        }

        @Override
        public void fail(String errorMsg) {
            ShowToast(errorMsg);
        }
    };

    /**
     * 刷新处理人
     */
    void refreshOperatorList(JSONArray taskDealArray) {
        datas.clear();
        if (taskDealArray == null || taskDealArray.length() == 0) {
            adapter.notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < taskDealArray.length(); i++) {
            // Each array element becomes one entry in order, so adapter positions match array
            // indexes.
            TaskDealObject taskDealObject = TaskDealObject.jsonToSelf(taskDealArray.optJSONObject(i));
            datas.add(taskDealObject);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the picked handler's Id for the request, closes the popup and shows the handler's
     * Name in the field.
     */
    ItemSelectAdapter.OnItemClick itemClick = new ItemSelectAdapter.OnItemClick() {
        @Override
        public void itemClick(int position) {
            TaskDealId = datas.get(position).Id;
            popupWindow.dismiss();
            operator.setText(datas.get(position).Name);
        }
    };

    /**
     * Replies to the create request; the loading dialog is hidden before any other check, so it
     * closes even when the activity is closing.
     */
    ResultCallBackListener<JSONObject> mCreateTaskListener = new ResultCallBackListener<JSONObject>() {

        @Override
        public void success(JSONObject jsonObj) {
            Util.dismissDialog(mLoadingDialog);
            if (jsonObj == null || isFinishing()) {
                return;
            }
            int status = jsonObj.optInt("ResponseStatus", -1);
            // Status 0 sets RESULT_OK and closes the screen; any other status, including a missing
            // one (read as -1), shows the server's ResponseMsg and keeps the form open.
            if (status == 0) {
                NewTaskActivity.this.setResult(RESULT_OK);
                NewTaskActivity.this.finish();
                ShowToast("添加成功");
            } else {
                ShowToast(jsonObj.optString("ResponseMsg"));
            }
        }

        @Override
        public void fail(String errorMsg) {
            // A network failure hides the loading dialog and shows the error message.
            Util.dismissDialog(mLoadingDialog);
            ShowToast(errorMsg);
        }
    };


    /**
     * 创建任务
     */
    private void createTask() {
        if (app.user.MerchantId == -1) {
            Util.relogin(this);//过期退出登录
            return;
        }

        // This must run before the checks, because the checks read the fields it fills from the
        // labels.
        initTaskParams();
        HashMap<String, Object> params = new HashMap<>();
        params.put("MerchantId", app.user.MerchantId);//商家ID
        params.put("OperatorId", app.user.OperatorId);//操作人ID
        params.put("TaskType", TaskType);//任务类型
        params.put("TaskDealId", TaskDealId);//处理人ID

        if (TaskDealId == -1) {
            ShowToast("请选择处理人");
            return;
        }
        if (Util.isEmpty(TaskContent)) {
            ShowToast("请填写内容");
            return;
        } else {
            params.put("TaskContent", TaskContent);
        }
        if (Util.isEmpty(TaskCycle)) {
            ShowToast("请选择提醒周期");
            return;
        } else {
            params.put("TaskCycle", TaskCycle);
        }
        // "未选择" and "无" count as no reminder date, the same as an empty label.
        if (TaskCycle.equals("NONE")) {//无周期
            if (Util.isEmpty(TaskRemind) || TaskRemind.equals("未选择") || TaskRemind.equals("无")) {
                ShowToast("请选择提醒日期");
                return;
            }
        } else {
            if (Util.isEmpty(RemindStart)) {
                ShowToast("请选择开始日期");
                return;
            }
            if (Util.isEmpty(RemindEnd)) {
                ShowToast("请选择结束日期");
                return;
            }
        }
        // Dates go into the request only when set. With cycle NONE, start and end were emptied by
        // choiceRemindCycle, so only TaskRemind is sent; with another cycle the reminder label is
        // "无", so only RemindStart and RemindEnd are sent.
        if (!Util.isEmpty(TaskRemind) && !TaskRemind.equals("未选择") && !TaskRemind.equals("无")) {
            params.put("TaskRemind", TaskRemind);
        }
        if (!Util.isEmpty(RemindStart)) {
            params.put("RemindStart", RemindStart);
        }
        if (!Util.isEmpty(RemindEnd)) {
            params.put("RemindEnd", RemindEnd);
        }
        // The loading dialog is created once and reused, and is shown only if it is not already
        // showing; both listeners hide it.
        if (mLoadingDialog == null) {
            mLoadingDialog = createLoadingDialog(false, NewTaskActivity.this, "");
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        String URL = NetworkService.getURL("CreateTask");
        HashMap<String, String> urlparams = NetworkService.getCreateTaskParams(params, URL);
        NetworkRequestImpl.getInstance(this).getCreateTask(urlparams, mCreateTaskListener, URL);
    }

    /**
     * 初始化任务参数
     */
    private void initTaskParams() {
        TaskType = 1;
        TaskContent = memo.getText().toString().trim();
        TaskRemind = remindTime.getText().toString().trim();
        RemindStart = startTime.getText().toString().trim();
        RemindEnd = endTime.getText().toString().trim();
    }

    /**
     * Built on the UI thread, so every label and TaskCycle update runs there. Date messages carry
     * the text in obj. Cycle messages carry only the view id, which sets both the label and
     * TaskCycle.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_TIME:
                    switch (msg.arg1) {
                        default:
                            break;
                        case R.id.start_time_container://开始日期
                            startTime.setText((String) msg.obj);
                            break;
                        case R.id.end_time_container://结束日期
                            endTime.setText((String) msg.obj);
                            break;
                        case R.id.remind_container://提醒日期
                            remindTime.setText((String) msg.obj);
                            break;
                        case R.id.day:
                            remindCycle.setText("每天");
                            TaskCycle = "DAY";
                            break;
                        case R.id.week:
                            remindCycle.setText("每周");
                            TaskCycle = "WEEK";
                            break;
                        case R.id.month:
                            remindCycle.setText("每月");
                            TaskCycle = "MONTH";
                            break;
                        case R.id.year:
                            remindCycle.setText("每年");
                            TaskCycle = "YEAR";
                            break;
                        case androidx.appcompat.R.id.none:
                            remindCycle.setText("无");
                            TaskCycle = "NONE";
                            break;
                    }
                    break;
                case TEXTWATCH_CHANGE:
                    // The length comes from the shared field num, not from the message, so it
                    // shows the latest value when the message is handled.
                    memoNumberTv.setText(num + "/120");
                    break;
            }
        }

    };

    /**
     * 选择日期
     */
    private void showDatePickerDialog(final int viewId) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months start at 0, hence the +1, and nothing is zero-padded: month
                // index 2 with day 5 becomes "3-5" after the year and a dash.
                String result = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                Message msg = new Message();
                msg.what = HANDLER_TIME;
                msg.arg1 = viewId;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dp.show();
    }

    /**
     * 选择提醒周期
     */
    private void showRemindCycleDialog() {
        if (remindPopopWindow == null) {
            remindView = LayoutInflater.from(this).inflate(R.layout.remind_cycle, null);
            remindPopopWindow = new PopupWindow(remindView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        View none = remindView.findViewById(androidx.appcompat.R.id.none);
        View day = remindView.findViewById(R.id.day);
        View week = remindView.findViewById(R.id.week);
        View month = remindView.findViewById(R.id.month);
        View year = remindView.findViewById(R.id.year);
        // All five cycle rows share one listener, which tells them apart by view id.
        none.setOnClickListener(mRemindCrycleListener);
        day.setOnClickListener(mRemindCrycleListener);
        week.setOnClickListener(mRemindCrycleListener);
        month.setOnClickListener(mRemindCrycleListener);
        year.setOnClickListener(mRemindCrycleListener);
        remindPopopWindow.setBackgroundDrawable(new ColorDrawable(0));
        setWindowBackground(1f);
        remindPopopWindow.setTouchable(true);
        remindPopopWindow.setOutsideTouchable(true);
        remindPopopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //点击空白处dismis对话框
        remindView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                remindPopopWindow.dismiss();
            }
        });
        remindPopopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowBackground(1f);
            }
        });
        remindPopopWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Closes the cycle popup and posts the choice to mHandler, then calls choiceRemindCycle at
     * once. The label and TaskCycle therefore change after the visibility switch, when the message
     * is handled.
     */
    View.OnClickListener mRemindCrycleListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.day:
                case R.id.week:
                case R.id.month:
                case R.id.year:
                case androidx.appcompat.R.id.none:
                    if (remindPopopWindow != null) {
                        remindPopopWindow.dismiss();
                    }
                    Message msg = new Message();
                    msg.what = HANDLER_TIME;
                    msg.arg1 = v.getId();
                    mHandler.sendMessage(msg);
                    choiceRemindCycle(v.getId());
                    break;
            }

        }
    };

    /**
     * Length of the memo after its latest change; written by the watcher and read by mHandler.
     */
    int num = 0;

    /**
     * Watches the memo input and reports each new length to mHandler, which redraws the counter.
     */
    class EditTextWatcher implements TextWatcher {
        EditText editText;

        public EditTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            // The counter is updated on every change, including when the text is emptied.
            if (s != null) {
                num = s.length();
                // The counter is drawn by a posted message, not by setting the text inside the
                // text-change callback.
                mHandler.sendEmptyMessage(TEXTWATCH_CHANGE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
}
