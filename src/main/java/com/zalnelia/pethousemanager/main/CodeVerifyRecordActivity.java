/*
 * Shows a ticket handed over in the launching intent and lets the operator verify one use of it,
 * optionally crediting a clerk. onCreate reads the ticket code and detail object, initView wires
 * the views and enables the verify button only for usable, unexpired tickets, and getLoadedData
 * fills in the remaining count and title. Tapping the clerk selector opens a bottom sheet whose
 * list is filled from the server through getClerkList, mListener and refreshClerkList; choosing a
 * row or the header sets clerkId. The verify button then posts CheckTicketCode, and on success the
 * activity shows a toast and closes.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.adapter.ItemSelectAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ClerkObject;
import com.zalnelia.pethousemanager.entities.GetTicketDetail;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CodeVerifyRecordActivity extends BaseActivity implements View.OnClickListener, ItemSelectAdapter.OnItemClick {

    private ImageView back;
    private TextView backTextView;
    private TextView ticketCodeTextView;
    private TextView virifyCount, serviceTextDesc, ticketValidity;
    private PopupWindow mClerkPopupWindow;
    BaseApplication app;
    private int screenHeight;
    private BottomView promoEventBottomView;
    private TextView serviceClerk;
    private ImageView  serviceClerkIcon;
    private TextView canSelect;
    private TextView unsubscribe;
    Dialog loadingDialog;
    /**
     * Shared by reference with the adapter; refreshClerkList empties and refills this same list
     * instead of replacing it, so the adapter keeps seeing the current entries.
     */
    private List<ClerkObject> clerkList = new ArrayList<>();
    /**
     * -1 means no clerk chosen; the header row resets it to -1, and CheckTicketCode leaves ClerkId
     * out of the request while it is -1.
     */
    private int clerkId = -1;
    ListView listView;
    View popupWindowView;
    ItemSelectAdapter<ClerkObject> adapter;
    String ticketCode;
    GetTicketDetail ticketDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_code_virify_record);
        // The launching intent must carry extras with ticketCode and a serializable
        // ticketDetailObj; initView reads ticketDetail fields directly, so it has to be non-null
        // by then even though getLoadedData checks for null afterwards.
        ticketCode = getIntent().getExtras().getString("ticketCode");
        ticketDetail = (GetTicketDetail) getIntent().getExtras().getSerializable("ticketDetailObj");
        initView();
        getLoadedData(ticketDetail);
    }

    void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        app = getApp();
        loadingDialog = createLoadingDialog(false, this, "正在加载...");
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        ticketCodeTextView = (TextView) findViewById(R.id.ticket_code);
        ticketCodeTextView.setText(ticketCode);
        unsubscribe = (TextView) findViewById(R.id.unsubscribe);

        // The two conditions are exact complements, so one branch always runs: CanUsed 2 with
        // IsOverdue 0 enables the button, while CanUsed 0 or IsOverdue 1 disables it and swaps in
        // the unclickable background.
        if(ticketDetail.CanUsed > 0  &&  ticketDetail.IsOverdue != 1){
            unsubscribe.setEnabled(true);
            unsubscribe.setBackgroundResource(R.drawable.unsubscribe);
        }else if(ticketDetail.CanUsed <= 0 || ticketDetail.IsOverdue == 1){
            unsubscribe.setEnabled(false);
            unsubscribe.setBackgroundResource(R.drawable.unclickable);
        }
        // The listener is set either way; a disabled view does not deliver clicks, so onClick only
        // reaches the unsubscribe case for usable tickets.
        unsubscribe.setOnClickListener(this);
        virifyCount = (TextView) findViewById(R.id.virify_count);
        serviceTextDesc = (TextView) findViewById(R.id.service_text_desc);

        canSelect = (TextView) findViewById(R.id.can_select);
        canSelect.setOnClickListener(this);
        serviceClerkIcon = (ImageView) findViewById(R.id.service_clerk_icon);
        serviceClerkIcon.setOnClickListener(this);
        // The activity is also passed as the item-click callback, so row taps come back through
        // itemClick.
        adapter = new ItemSelectAdapter<>(clerkList, this, this);
        LayoutInflater inflater = LayoutInflater.from(this);
        popupWindowView = inflater.inflate(R.layout.code_verify_dialog, null);
        // The height is screenHeight / 5 pixels, e.g. a 1920 px screen gives 384.
        mClerkPopupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.MATCH_PARENT,
                screenHeight / 5, true);
        listView = (ListView) popupWindowView.findViewById(R.id.listview);
        View headerView = headerView();
        // The header is added before setAdapter, the order older ListView versions require for
        // header views.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);

        ticketValidity = (TextView) findViewById(R.id.ticket_validity);
        ticketValidity.setText(ticketDetail.TicketValidity);
    }

    /**
     * Replaces the toast's view with the custom layout, so the empty text passed to makeText is
     * never shown; the toast is centred on screen.
     */
    private void showVirifyToast() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.virify_toast, null);
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_clerk_icon:
            case R.id.can_select:
                showPromDetailDialog();
                break;
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            case R.id.unsubscribe:
                // Sends the verification with the logged-in user's ids and whatever clerkId has
                // been picked so far; the press-colour listener is attached only here, so the
                // colour change applies from the next touch onwards.
                vetModule_verify();
                CheckTicketCode(getApp().user.VetMerchantId, getApp().user.MerchantId, getApp().user.OperatorId, ticketCode);
                v.setOnTouchListener(new CodeVirifyListener());
                break;

            default:
                break;
        }
    }

    /**
     * Builds the "不选择店员" row placed above the clerk rows; tapping it clears the selection label,
     * sets clerkId back to -1, tells the adapter, and closes the bottom view, which must already
     * exist from showPromDetailDialog.
     */
    private View headerView() {
        TextView headerView = new TextView(this);
        // 10 dp converted to pixels for the current screen density, used on all four sides.
        int padding = Util.dip2px(this, 10);
        headerView.setTextSize(18);
        headerView.setPadding(padding, padding, padding, padding);
        headerView.setTextColor(getResources().getColor(R.color.text_color_59));
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        headerView.setText("不选择店员");
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clerkId = -1;
                canSelect.setText("");
                adapter.setId(clerkId);
                promoEventBottomView.dismiss();
            }
        });
        return headerView;
    }

    private void clerkPopupWindow() {
        adapter.setId(clerkId);
        getClerkList();
        mClerkPopupWindow.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        setWindowBackground(1f);
        mClerkPopupWindow.setTouchable(true); // 设置popupwindow可点击
        mClerkPopupWindow.setOutsideTouchable(true);// 设置popupwindow可以能
        // 否需要点击
        mClerkPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindowView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mClerkPopupWindow.dismiss();
            }
        });
        mClerkPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowBackground(1f);
            }
        });
        mClerkPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Applies the given alpha to the whole activity window and also sets FLAG_KEEP_SCREEN_ON on
     * every call; with 1f the window stays fully opaque.
     */
    private void setWindowBackground(float bgAlpha) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams mWindowParams = mWindow.getAttributes();
        mWindowParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        mWindowParams.alpha = bgAlpha;
        mWindow.setAttributes(mWindowParams);
    }

    /**
     * Each call inflates a new layout and ListView, gives it a fresh header and the shared
     * adapter, and starts a new clerk fetch, so the sheet shows the previously loaded clerks until
     * the response arrives.
     */
    private void showPromDetailDialog() {
        View view = View.inflate(this, R.layout.code_verify_dialog, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        initPromDetailDialogLayout(listView);
        promoEventBottomView = BottomView.create(this, view);
        promoEventBottomView.show();
    }

    private void initPromDetailDialogLayout(ListView listView) {
        View headerView = headerView();
        listView.addHeaderView(headerView);
        adapter.setId(clerkId);
        listView.setAdapter(adapter);
        getClerkList();
    }

    @Override
    public void itemClick(int position) {
        // position is used directly as an index into clerkList; the clerk's name goes to the
        // selector label and the id is kept for the next verification request.
        canSelect.setText(clerkList.get(position).ClerkName);
        clerkId = clerkList.get(position).ClerkId;
        promoEventBottomView.dismiss();
    }

    private void getLoadedData(GetTicketDetail ticketDetailObj) {
        // Shows the remaining uses with the 次 suffix, e.g. CanUsed 3 becomes "3次", plus the ticket
        // title; a null detail leaves both views unchanged.
        if (ticketDetailObj != null) {
            virifyCount.setText(ticketDetailObj.CanUsed + "次");
            serviceTextDesc.setText(ticketDetailObj.TicketTitle);
        }
    }

    /**
     * Press feedback for the verify button: darker colour on ACTION_DOWN, lighter on ACTION_UP;
     * returning false lets the normal click handling continue.
     */
    class CodeVirifyListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(v.getId() == R.id.unsubscribe){
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    v.setBackgroundColor(Color.parseColor("#e16122"));
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    v.setBackgroundColor(Color.parseColor("#f8834a"));
                }
            }
            return false;
        }
    }
    //-----------------------------------------服务器请求----------------------------------------------------------------

    /**
     * 核销请求
     */
    private void CheckTicketCode(int VetMerchantId, int MerchantId, int OperatorId, String ticketCode) {
        // Shown only if not already up, because a clerk fetch may have it open; both the success
        // and the error callback dismiss it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("VetMerchantId", VetMerchantId);
        map.put("MerchantId", MerchantId);
        map.put("OperatorId", OperatorId);
        // Spaces are stripped before sending, so a code displayed as "1234 5678" is sent as
        // "12345678".
        map.put("TicketCode", ticketCode.replace(" ", ""));
        map.put("Auth-Token", getApp().user.Token);
        // Left out of the request entirely, rather than sent as -1, when no clerk is chosen.
        if (clerkId != -1) {
            map.put("ClerkId", clerkId);
        }
        String url = NetworkService.getURL("CheckTicketCode");
        NetworkService.getInstance(this);
        HashMap<String, String> keywordParams = NetworkService.getCheckTicketCodeParams(map, url);

        NormalPostRequest normalPostRequest = new NormalPostRequest(url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loadingDialog.dismiss();
                        // Replies that arrive after the activity has begun finishing are ignored
                        // apart from closing the dialog.
                        if (response != null && !isFinishing()) {
                            // Status 0 means the ticket was verified; a missing status defaults to
                            // -1 and, like any other non-zero value, is passed to
                            // defineResponseStatus2.
                            if (response.optInt("ResponseStatus", -1) == 0) {
                                response.optJSONObject("ResponseData");
                                showVirifyToast();
                                finish();
                              /*
                                核销成功，直接退出
                             */
                            } else {
                                GetRequestHeadersParams.getInstance(CodeVerifyRecordActivity.this).defineResponseStatus2(response);
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(error);
                loadingDialog.dismiss();
            }
        }, keywordParams);
        // Sends the request on the inherited mQueue.
        mQueue.add(normalPostRequest);
        mQueue.start();
    }

    /**
     * 获取店员列表
     */
    private void getClerkList() {
        // MerchantId -1 is treated as no logged-in merchant: the login screen opens and nothing is
        // fetched, so the loading dialog is never shown on this path.
        if (app.user.MerchantId == -1) {
            relogin();
            return;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("MerchantId", app.user.MerchantId);
        String url = NetworkService.getURL("ClerkList");
        HashMap<String, String> params = NetworkService.getClerkListParams(map, url);
        NetworkRequestImpl impl = NetworkRequestImpl.getInstance(this);
        impl.getClerkList(params, mListener, url);
    }

    /**
     * Handles the clerk list reply; the loading dialog is closed on both success and failure, and
     * the list is replaced only for status 0 with a ResponseData object, otherwise the previous
     * clerks stay.
     */
    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
        @Override
        public void success(JSONObject obj) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (obj != null) {
                if (!isFinishing()) {
                    if (obj.optInt("ResponseStatus", -1) == 0) {
                        JSONObject data = obj.optJSONObject("ResponseData");
                        if (data != null) {
                            JSONArray clerks = data.optJSONArray("ClerkList");
                            refreshClerkList(clerks);
                        }
                    }
                }
            }

        }

        @Override
        public void fail(String obj) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    };
    /**
     * Clears first, so a null or empty ClerkList leaves the list empty; both branches notify the
     * adapter so any open list redraws either way.
     */
    void refreshClerkList(JSONArray serviceObjJArr){
        clerkList.clear();
            if (serviceObjJArr != null && serviceObjJArr.length() != 0) {
            for (int i = 0; i < serviceObjJArr.length(); i++) {
                ClerkObject clerkObject = ClerkObject.jsonToSelf(serviceObjJArr.optJSONObject(i));
                clerkList.add(clerkObject);

            }
            adapter.notifyDataSetChanged();
        }else{
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Starts LoginActivity without finishing this screen, so it stays on the back stack.
     */
    void relogin() {
        Intent intent = new Intent();
        intent.setClass(CodeVerifyRecordActivity.this, LoginActivity.class);
        startActivity(intent);
    }
}
