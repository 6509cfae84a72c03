/*
 * Lists the merchant's member levels in a pull-to-refresh list, and either returns a tapped level
 * to the caller or lets the user add, edit or delete levels. The IsChoose flag, set by
 * getMemberLevelActivity, decides whether tapping a row finishes with RESULT_OK and the level's id
 * and name. onResume and a pull-down call getLevelList; its mListener rebuilds the shared datas
 * list through initArray, and MemberListAdapter draws from that same list. A long-press opens an
 * action sheet that edits the level in AddOrEditorLevelActivity or calls delLevel, which removes
 * the level from datas only after the server confirms.
 */
package com.zalnelia.pethousemanager.membermanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.LevelObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberLevelActivity extends BaseActivity implements View.OnClickListener
{
    private ImageView back;
    private TextView backTextView;
    private BaseApplication app;
    private Dialog mLoadingDialog;
    private DefaultLoadingView loadingView;
    private MemberListAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it is only changed in place, each time followed
     * by notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<LevelObject> datas = new ArrayList<LevelObject>();
    private PullToRefreshListView mListView;
    private TextView addLevel;
    /**
     * true means selection mode. It is also the value read when the extra is missing.
     */
    private boolean isChoose = true;
    private DecimalFormat df;

    /**
     * Builds the launch intent; pass true to get the tapped level back through onActivityResult.
     */
    public static Intent getMemberLevelActivity(Context context, boolean isChoose)
    {
        Intent intent = new Intent(context, MemberLevelActivity.class);
        intent.putExtra("IsChoose", isChoose);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_level);
        initView();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Only this path shows the loading animation; pull-to-refresh and retry call getLevelList
        // without it.
        loadingView.onLoading();
        getLevelList();
    }

    private void initView()
    {
        app = getApp();
        df = new DecimalFormat("#0");
        loadingView = (DefaultLoadingView) findViewById(R.id.loading_view);
        loadingView.setDataRetryHandler(new DataRetryHandler()
        {
            @Override
            public void doDataRetry()
            {
                getLevelList();
            }
        });

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("会员等级");
        ((TextView) findViewById(R.id.attach_title)).setText("添加会员级别");
        findViewById(R.id.attach_title).setOnClickListener(this);
        // Missing extra defaults to true, so a plain launch also returns the tapped level.
        isChoose = getIntent().getBooleanExtra("IsChoose", true);
        mListView = (PullToRefreshListView) findViewById(R.id.listview);
        mAdapter = new MemberListAdapter(this, datas);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(onRefreshListener);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        switch (id)
        {
            case R.id.attach_title:
                addOrEditMemberLevel(null, false);
                break;
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            default:
                break;
        }
    }

    PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener()
    {

        @Override
        public void onRefresh(PullToRefreshBase refreshView)
        {
            // Only a pull from the header reloads; a footer pull makes no request.
            if (refreshView.isHeaderShown())
            {
                getLevelList();
            }
        }
    };

    /**
     * 获取数据列表.
     */
    private void getLevelList()
    {
        // A MerchantId of -1 sends the user to log in again and makes no request.
        if (app.user.MerchantId == -1)
        {
            Util.relogin(this);
            return;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("MerchantId", app.user.MerchantId);
        params.put("OperatorId", app.user.OperatorId);
        params.put("VetMerchantId", app.user.VetMerchantId);

        String tag = NetworkService.getVersionUrl("GetLevelList", "2_0");
        HashMap<String, String> postParams = NetworkService.getLevelListParams(params, tag);

        NetworkRequestImpl.getInstance(this).getLevelList(postParams, mListener, tag);
    }

    /**
     * 解析json字符串，创建集合和model对象.
     *
     * @param jsonArray
     */
    private void initArray(JSONArray jsonArray)
    {
        // Clearing first makes each reply replace the list instead of appending to it. A null or
        // empty array leaves the adapter empty; the caller has already hidden the loading view, so
        // no empty state is shown.
        datas.clear();
        if (jsonArray != null && jsonArray.length() != 0)
        {
            for (int i = 0; i < jsonArray.length(); i++)
            {
                LevelObject mLevelObject = LevelObject.jsonToSelf(jsonArray.optJSONObject(i));
                datas.add(mLevelObject);
            }
            mAdapter.notifyDataSetChanged();
        }
        else
        {
            mAdapter.notifyDataSetChanged();
        }
    }

    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>()
    {
        @Override
        public void success(JSONObject response)
        {
            // Runs on every success so the pull indicator stops whatever the reply holds.
            mListView.onRefreshComplete();
            mListView.setVisibility(View.VISIBLE);

            if (response != null && !isFinishing())
            {

                int ResponseStatus = response.optInt("ResponseStatus", -1);
                if (ResponseStatus == 0)
                {
                    JSONObject responseData = response.optJSONObject("ResponseData");

                    // With ResponseData present the list is rebuilt, and a missing "LevelList"
                    // simply empties it. Without ResponseData the error view replaces the list.
                    if (responseData != null)
                    {

                        loadingView.setVisibility(View.GONE);
                        JSONArray datasArray = responseData.optJSONArray("LevelList");
                        initArray(datasArray);
                    }
                    else
                    {

                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.onError();
                        mListView.setVisibility(View.GONE);
                    }

                }
                else
                {
                    // A non-zero status shows the empty state only if nothing was loaded before;
                    // otherwise the old list stays.
                    if (datas.size() <= 0)
                    {
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.onEmpty();
                    }
                }
            }
        }

        @Override
        public void fail(String error_msg)
        {
            // Returns early so views are not touched once the activity is closing.
            if (isFinishing())
            {
                return;
            }

            mListView.onRefreshComplete();
            mListView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.onError();
        }
    };

    /**
     * 添加或编辑级别.
     *
     * @param isEdit
     */
    private void addOrEditMemberLevel(LevelObject object, boolean isEdit)
    {
        Intent intent = new Intent();
        if (isEdit)
        {
            intent.putExtra("levelObj", object);
        }
        intent.setClass(this, AddOrEditorLevelActivity.class);
        startActivity(intent);
    }

    class MemberListAdapter extends CommonAdapter<LevelObject>
    {

        public MemberListAdapter(Context context, List<LevelObject> mDatas)
        {
            super(context, mDatas, R.layout.level_list_item);
        }

        @Override
        public void convert(ViewHolder helper, LevelObject item)
        {
            ImageView tagStatus = (ImageView) helper.getView(R.id.member_status);

            // Levels with IsIncludeOnlineCard 1 show the online badge. The same flag blocks
            // deletion in the long-press menu.
            if (item.IsIncludeOnlineCard == 1)
            {
                tagStatus.setVisibility(View.VISIBLE);
                tagStatus.setImageResource(R.drawable.ic_online);
            }
            else
            {
                tagStatus.setVisibility(View.GONE);
            }

            TextView level = (TextView) helper.getView(R.id.member_level);
            level.setText(item.Level);
            TextView discount = (TextView) helper.getView(R.id.discount);
            // The casts truncate: a Discount of 8.5 and a ServiceDiscount of 9.9 show as 8 and 9.
            discount.setText(mContext.getString(R.string.member_discount, (int) item.Discount, (int) item.ServiceDiscount));
            // isEditorClick is stored but onClick only checks isChoose, so a tap either returns
            // the level or does nothing.
            helper.getConvertView().setOnClickListener(new EditorListener(item, false));
            // Captures the bind-time position. delLevel removes the deleted level by its LevelId.
            helper.getConvertView().setOnLongClickListener(new ItemLongClickListener(mContext, helper.getPosition(), item));

        }

        /**
         * Built on every bind, so each bound row gets its own action sheet and warning dialog.
         */
        class ItemLongClickListener implements View.OnLongClickListener
        {
            String[] stringItems;
            ActionSheetDialog dialog;
            NormalDialog dialog2;
            int index;
            LevelObject mLevelObject;

            public ItemLongClickListener(Context mContext, int postion, LevelObject item)
            {
                mLevelObject = item;
                index = postion;
                stringItems = mContext.getResources().getStringArray(R.array.member_edite_menu);
                // getCurrentFocus is the activity's focused view when the row is bound.
                dialog = new ActionSheetDialog(mContext, stringItems, getCurrentFocus()).isTitleShow(false);
                dialog.setOnOperItemClickL(new OnOperItemClickL()
                {

                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        // Menu position 0 edits and 1 deletes. An online-card level shows the
                        // not-deletable warning instead of calling delLevel.
                        if (position == 0)
                        {
                            addOrEditMemberLevel(mLevelObject, true);
                        }
                        else if (position == 1)
                        {
                            if (mLevelObject.IsIncludeOnlineCard == 1)
                            {
                                dialog2.show();
                            }
                            else
                            {
                                delLevel(index, mLevelObject);
                            }
                        }

                        // The sheet closes after any choice, including the warning path, which
                        // shows dialog2 on its own.
                        dialog.dismiss();
                    }
                });

                // 弹框
                dialog2 = new NormalDialog(mContext);
                dialog2.title(mContext.getString(R.string.tip_title));
                dialog2.content(mContext.getString(R.string.tip_member_not_del)).style(1)
                        .btnNum(1).btnText(mContext.getString(R.string.ok));
            }

            @Override
            public boolean onLongClick(View v)
            {
                dialog.show();
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        }

        class EditorListener implements View.OnClickListener
        {
            LevelObject data;
            boolean isEditorClick;

            public EditorListener(LevelObject data, boolean isEditorClick)
            {
                this.data = data;
                this.isEditorClick = isEditorClick;
            }

            @Override
            public void onClick(View v)
            {
                // Outside selection mode a tap does nothing; editing is reached only by
                // long-press.
                if (isChoose)
                {
                    choiceItem(data.LevelId, data.Level);
                }

            }

        }

    }

    /**
     * 选择级别.
     *
     * @param levelId
     * @param levelName
     */
    private void choiceItem(int levelId, String levelName)
    {
        // The result is set before finish so the caller receives levelId and levelName with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("levelId", levelId);
        intent.putExtra("levelName", levelName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 删除级别.
     *
     * @param postion
     * @param object
     */
    private void delLevel(final int postion, final LevelObject object)
    {
        // A MerchantId of -1 sends the user to log in again, before any dialog is shown.
        if (app.user.MerchantId == -1)
        {
            Util.relogin(this);
            return;
        }

        // The loading dialog is created once and reused by later deletions.
        if (mLoadingDialog == null)
        {
            mLoadingDialog = createLoadingDialog(false, this, "");
        }

        // Skips show when it is already visible, e.g. a second delete started before the first one
        // returns.
        if (!mLoadingDialog.isShowing())
        {
            mLoadingDialog.show();
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("MerchantId", app.user.MerchantId);
        params.put("OperatorId", app.user.OperatorId);
        params.put("VetMerchantId", app.user.VetMerchantId);
        params.put("LevelId", object.LevelId);
        String tag = NetworkService.getVersionUrl("DelMemberLevel", "2_0");
        HashMap<String, String> postParams = NetworkService.delLevelById(params, tag);

        NetworkRequestImpl.getInstance(this).delMemberLevel(postParams, new ResultCallBackListener<JSONObject>()
        {
            @Override
            public void success(JSONObject response)
            {
                // Both callbacks dismiss the dialog and stop the pull indicator, so neither is
                // left showing after the request.
                Util.dismissDialog(mLoadingDialog);
                mListView.onRefreshComplete();

                if (response != null && !isFinishing())
                {
                    int ResponseStatus = response.optInt("ResponseStatus", -1);
                    String ResponseMsg = response.optString("ResponseMsg", "");
                    if (ResponseStatus == 0)
                    {
                        ShowToast(ResponseMsg);
                        // 刷新集合
                        for (int i = 0; i < datas.size(); i++)
                        {
                            // Only the first match is removed. If a reload already dropped the
                            // level, nothing is removed but the adapter is still refreshed.
                            if (datas.get(i).LevelId == object.LevelId)
                            {
                                datas.remove(i);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        showNoData();

                    }
                    else if (ResponseStatus > 0)
                    {
                        ShowToast(ResponseMsg);
                    }
                }
            }

            @Override
            public void fail(String error_msg)
            {
                Util.dismissDialog(mLoadingDialog);
                mListView.onRefreshComplete();
                ShowToast(error_msg);
            }
        }, tag);

    }

    /**
     * If the last level was deleted, the loading view reappears in its empty state; otherwise it
     * is hidden.
     */
    private void showNoData()
    {
        if (datas.size() <= 0)
        {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.onEmpty();
        }
        else
        {
            loadingView.setVisibility(View.GONE);
        }
    }
}
