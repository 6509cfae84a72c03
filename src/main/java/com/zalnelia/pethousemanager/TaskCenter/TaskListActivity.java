/*
 * Shows a task center with three tabs (to-do, completed and initiated), each backed by a
 * TaskListFragment placed in content_container, and shows a task count in each tab header.
 * onCreate picks the starting tab from the optional "status" extra and passes it to
 * switchContainer, which restyles the headers and calls switchCard to swap the fragment. It then
 * calls getTaskNumber, which requests the counts, and mListener writes them into the header labels
 * when the reply arrives. Fragments report their own counts through setItem and ask for a recount
 * through refreshTaskNumber. Returning from NewTaskActivity with RESULT_OK reloads both the counts
 * and the list of the tab in chooseTaskViewTag.
 */
package com.zalnelia.pethousemanager.TaskCenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnelia.android.framework.tools.NumberUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseactivity.BaseFragmentActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.fragment.TaskListFragment;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as the click listener for its own header views and as the callback target of the fragments
 * it creates through TaskListFragment.getInstance(this).
 */
public class TaskListActivity extends BaseFragmentActivity implements TaskListFragment.TaskNumberListener, View.OnClickListener, TaskListFragment.OperatorTaskNum {
    private BaseApplication app;
    private ImageView back;
    private TextView backTextView;
    private TextView attachTitle;
    private RelativeLayout uncompingContainer;
    private TextView uncompingTask;
    private TextView uncompingLine;
    private RelativeLayout completedContainer;
    private TextView completedTask;
    private TextView completedLine;
    private RelativeLayout initiatedContainer;
    private TextView initiatedTask;
    private TextView initiatedLine;
    private TaskListFragment uncompingTaskFragment;
    private TaskListFragment completedTaskFragment;
    private TaskListFragment initiatedTaskFragment;
    /**
     * Set once in initView and used by every switchCard call; ft holds only the most recent
     * transaction.
     */
    FragmentManager manager;
    FragmentTransaction ft;
    /**
     * Reassigned in switchCard to the shown fragment's own Bundle when it already has one;
     * otherwise this instance is given to that fragment as its arguments.
     */
    private Bundle arguments = new Bundle();
    /**
     * Tab currently shown, always one of the three tab constants; switchContainer sets it and
     * onActivityResult reads it to choose which list to refresh.
     */
    private int chooseTaskViewTag = UNCOMPING_TASK;
    /**
     * Intent extra key; its string value is parsed as a number to pick the starting tab.
     */
    private static final String KEY_STATUE = "status";
    /**
     * 待完成状态
     */
    private static final int statusTodo = 1;
    /**
     * 已完成状态
     */
    private static final int statusDone = 2;
    /**
     * Request code for NewTaskActivity, matched again in onActivityResult.
     */
    private static final int NEED_REFRESH_VIEW_MSG = 4;

    /**
     * Tab ids, also stored in each fragment's "tag" argument and received back in setItem.
     */
    private static final int UNCOMPING_TASK = 1;
    private static final int COMPLETED_TASK = 2;
    private static final int INITIATED_TASK = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which TextUtils.isEmpty treats the same as an empty string,
        // so both open the to-do tab.
        String status = getIntent().getStringExtra(KEY_STATUE);
        setContentView(R.layout.activity_task_list);
        // Must run before switchContainer and getTaskNumber, because those use the views and the
        // app field that initView assigns.
        initView();
        if (TextUtils.isEmpty(status)) {
            switchContainer(R.id.uncomping_task_container);
        } else {
            // Unparseable text falls back to 0. For example, "2" opens the completed tab, while
            // "abc" becomes 0 and "3" matches neither status, so both open the to-do tab.
            int msg = NumberUtil.parseInt(status, 0);
            if (msg == statusTodo) {
                switchContainer(R.id.uncomping_task_container);
            } else if (msg == statusDone) {
                switchContainer(R.id.completed_task_container);
            } else {
                switchContainer(R.id.uncomping_task_container);
            }
        }
        // Counts are requested after the first fragment is placed, so the headers update whenever
        // the reply arrives.
        getTaskNumber();
    }

    public void getTaskNumber() {
        // A MerchantId of -1 leads to Util.relogin instead of a request, so no counts are loaded
        // in that case.
        if (app.user.MerchantId == -1) {
            Util.relogin(this);
        } else {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("MerchantId", app.user.MerchantId);
            params.put("OperatorId", app.user.OperatorId);
            String url = NetworkService.getURL("GetTaskNumber");
            // Builds the request entity from the two ids and the endpoint URL; the reply is
            // delivered to mListener.
            HashMap<String, String> entityMap = NetworkService.getTaskNumberParams(params, url);
            NetworkRequestImpl.getInstance(this)
                    .getTaskList(entityMap, mListener, url);
        }
    }

    /**
     * Handles the task-count reply and fills all three header labels from one response.
     */
    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
        @Override
        public void success(JSONObject jsonObject) {
            if (jsonObject != null) {
                // Skips view updates when the reply arrives after the activity has started
                // closing.
                if (isFinishing()) {
                    return;
                }
                // A missing status reads as -1, so only an explicit 0 updates the labels.
                int responseStatus = jsonObject.optInt("ResponseStatus", -1);
                if (responseStatus == 0) {
                    JSONObject responseData = jsonObject.optJSONObject("ResponseData");
                    if (responseData != null) {
                        // Any missing count is shown as 0. The formatted strings take the number
                        // as their argument.
                        int undoNumber = responseData.optInt("UndoNumber", 0);
                        int doneNumber = responseData.optInt("DoneNumber", 0);
                        int MyTaskNumber = responseData.optInt("MyTaskNumber", 0);
                        uncompingTask.setText(getString(R.string.uncomping, undoNumber));
                        completedTask.setText(getString(R.string.completed, doneNumber));
                        initiatedTask.setText(getString(R.string.initiated, MyTaskNumber));
                    }
                }
            }
        }

        // Failures are ignored, so the labels keep whatever text they had before.
        @Override
        public void fail(String errMsg) {

        }
    };

    private void initView() {
        // app must be set before getTaskNumber runs, because that method reads app.user.
        app = getApp();


        manager = getSupportFragmentManager();

        back = (ImageView) findViewById(com.xiaoneng.xnchatui.R.id.back);
        // Both the back image and the back text close the screen, as handled in onClick.
        back.setOnClickListener(this);

        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);

        attachTitle = (TextView) findViewById(R.id.attach_title);
        // The action text in the title bar opens NewTaskActivity for a result.
        attachTitle.setOnClickListener(this);
        attachTitle.setText("新建");

        TextView title = (TextView) findViewById(butterknife.R.id.title);
        title.setText("任务中心");

        uncompingContainer = (RelativeLayout) findViewById(R.id.uncomping_task_container);
        uncompingContainer.setOnClickListener(this);

        completedContainer = (RelativeLayout) findViewById(R.id.completed_task_container);
        completedContainer.setOnClickListener(this);

        initiatedContainer = (RelativeLayout) findViewById(R.id.initiated_task_container);
        initiatedContainer.setOnClickListener(this);

        // The line views are the underline markers that switchContainer shows under the selected
        // tab.
        uncompingLine = (TextView) findViewById(R.id.uncomping_line);
        completedLine = (TextView) findViewById(R.id.completed_line);
        initiatedLine = (TextView) findViewById(R.id.initiated_line);

        uncompingTask = (TextView) findViewById(R.id.uncomping_task);
        completedTask = (TextView) findViewById(R.id.completed_task);
        initiatedTask = (TextView) findViewById(R.id.initiated_task);

    }

    /**
     * Shows tab (1, 2 or 3) in content_container. Fragments are first looked up by tag, so
     * instances already held by the fragment manager are reused instead of duplicated.
     */
    private void switchCard(int tab) {
        // Starts a new transaction on every call; nothing is applied until commit runs at the end.
        ft = manager.beginTransaction();
        // Looks fragments up by tag first, so instances the fragment manager already holds are
        // reused. A new one is created only when a lookup returns null.
        uncompingTaskFragment = (TaskListFragment) manager.findFragmentByTag("uncompingTaskFragment");
        if (uncompingTaskFragment == null) {
            uncompingTaskFragment = TaskListFragment.getInstance(TaskListActivity.this);
        }
        completedTaskFragment = (TaskListFragment) manager.findFragmentByTag("completedTaskFragment");
        if (completedTaskFragment == null) {
            completedTaskFragment = TaskListFragment.getInstance(TaskListActivity.this);
        }
        initiatedTaskFragment = (TaskListFragment) manager.findFragmentByTag("initiatedTaskFragment");
        if (initiatedTaskFragment == null) {
            initiatedTaskFragment = TaskListFragment.getInstance(TaskListActivity.this);
        }

        // At most one of the three blocks matches. A tab outside 1..3 commits an empty
        // transaction.
        if (tab == UNCOMPING_TASK) {
            if (uncompingTaskFragment.getArguments() != null) {
                arguments = uncompingTaskFragment.getArguments();
                // The "tag" argument tells the fragment which tab it serves. It is written into
                // existing arguments, or into the shared Bundle when the fragment has none yet.
                arguments.putInt("tag", tab);
            } else {
                arguments.putInt("tag", tab);
                uncompingTaskFragment.setArguments(arguments);
            }
            // replace removes whatever fragment is in the container and adds this one under its
            // lookup tag, so the next switchCard call can find it again.
            ft.replace(R.id.content_container, uncompingTaskFragment, "uncompingTaskFragment");

        }
        if (tab == COMPLETED_TASK) {
            if (completedTaskFragment.getArguments() != null) {
                arguments = completedTaskFragment.getArguments();
                arguments.putInt("tag", tab);
            } else {
                arguments.putInt("tag", tab);
                completedTaskFragment.setArguments(arguments);
            }
            ft.replace(R.id.content_container, completedTaskFragment, "completedTaskFragment");

        }
        if (tab == INITIATED_TASK) {
            if (initiatedTaskFragment.getArguments() != null) {
                arguments = initiatedTaskFragment.getArguments();
                arguments.putInt("tag", tab);
            } else {
                arguments.putInt("tag", tab);
                initiatedTaskFragment.setArguments(arguments);
            }
            ft.replace(R.id.content_container, initiatedTaskFragment, "initiatedTaskFragment");

        }
        // commit is asynchronous, so the swap happens on a later pass of the main thread.
        ft.commit();

    }

    @Override
    public void onClick(View v) {

        // Tab header clicks pass their own view id to switchContainer, which maps it to a tab.
        switch (v.getId()) {
            case com.xiaoneng.xnchatui.R.id.back:
            case R.id.back_textview:
                finish();
                break;
            case R.id.uncomping_task_container:
            case R.id.completed_task_container:
            case R.id.initiated_task_container:
                switchContainer(v.getId());
                break;
            case R.id.attach_title:
                Intent intent = new Intent();
                intent.setClass(this, NewTaskActivity.class);
                // The result comes back to onActivityResult with NEED_REFRESH_VIEW_MSG as the
                // request code.
                startActivityForResult(intent, NEED_REFRESH_VIEW_MSG);
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes only the list of the given tab. A tab whose fragment field is null is skipped.
     */
    private void taskFragmentRefresh(int chooseTaskViewTag) {

        if (chooseTaskViewTag == UNCOMPING_TASK) {
            if (uncompingTaskFragment != null) {
                uncompingTaskFragment.refreshTask();
            }
        } else if (chooseTaskViewTag == COMPLETED_TASK) {
            if (completedTaskFragment != null) {
                completedTaskFragment.refreshTask();
            }
        } else if (chooseTaskViewTag == INITIATED_TASK) {
            if (initiatedTaskFragment != null) {
                initiatedTaskFragment.refreshTask();
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other non-OK results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case NEED_REFRESH_VIEW_MSG:
                // After a task is created, both the header counts and the visible tab's list are
                // reloaded.
                getTaskNumber();
                taskFragmentRefresh(chooseTaskViewTag);
                break;
            default:
                break;
        }
    }

    /**
     * Three separate checks: the matching tab gets the #ff5500 text color and a visible underline,
     * and the other two get #979797 text with their lines hidden. An id that matches none of them
     * changes nothing.
     */
    private void switchContainer(int viewId) {
        if (viewId == R.id.completed_task_container) {
            // 任务中心-已完成
            completedTask.setTextColor(Color.parseColor("#ff5500"));
            completedLine.setVisibility(View.VISIBLE);
            uncompingTask.setTextColor(Color.parseColor("#979797"));
            uncompingLine.setVisibility(View.GONE);
            initiatedTask.setTextColor(Color.parseColor("#979797"));
            initiatedLine.setVisibility(View.GONE);
            // The fragment is swapped first, then chooseTaskViewTag records the new tab for later
            // refreshes.
            switchCard(COMPLETED_TASK);
            chooseTaskViewTag = COMPLETED_TASK;
        }
        if (viewId == R.id.uncomping_task_container) {
            // 任务中心-待完成
            uncompingTask.setTextColor(Color.parseColor("#ff5500"));
            uncompingLine.setVisibility(View.VISIBLE);
            completedTask.setTextColor(Color.parseColor("#979797"));
            completedLine.setVisibility(View.GONE);
            initiatedTask.setTextColor(Color.parseColor("#979797"));
            initiatedLine.setVisibility(View.GONE);
            switchCard(UNCOMPING_TASK);
            chooseTaskViewTag = UNCOMPING_TASK;
        }

        if (viewId == R.id.initiated_task_container) {
            // 任务中心-发出
            initiatedTask.setTextColor(Color.parseColor("#ff5500"));
            initiatedLine.setVisibility(View.VISIBLE);
            completedTask.setTextColor(Color.parseColor("#979797"));
            completedLine.setVisibility(View.GONE);
            uncompingTask.setTextColor(Color.parseColor("#979797"));
            uncompingLine.setVisibility(View.GONE);
            switchCard(INITIATED_TASK);
            chooseTaskViewTag = INITIATED_TASK;
        }


    }

    /**
     * Called by a fragment with the count of its list. Tag 3 is ignored, so the initiated label
     * changes only through getTaskNumber.
     */
    @Override
    public void setItem(int tag, int itemNumber) {
        if (tag == UNCOMPING_TASK) {
            uncompingTask.setText(getString(R.string.uncomping, itemNumber));
        } else if (tag == COMPLETED_TASK) {
            completedTask.setText(getString(R.string.completed, itemNumber));
        }

    }

    /**
     * Lets a fragment trigger a full recount of all three tabs from the server.
     */
    @Override
    public void refreshTaskNumber() {
        getTaskNumber();
    }
}
