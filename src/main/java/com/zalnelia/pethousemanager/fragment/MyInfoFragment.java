/*
 * Shows the signed-in user's avatar, nickname and merchant name from the user object on the shared
 * BaseApplication, and turns taps on its rows into launches of other screens. onCreateView runs
 * initView, which fetches the application and binds every view, so it must finish before onResume
 * reads them. Each resume redraws the header; for permission "MERCHANT" it also shows the order
 * section and requests per-status red dots. Tapping the avatar opens the account screen for a
 * result, and a RESULT_OK reply redraws the avatar and nickname.
 */
package com.zalnelia.pethousemanager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.address.activities.AddressListActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseactivity.BaseFragment;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.kefu.ChatManager;
import com.zalnelia.pethousemanager.main.AboutZalneliaActivity;
import com.zalnelia.pethousemanager.main.ClickTabListener;
import com.zalnelia.pethousemanager.main.CommerceActivity;
import com.zalnelia.pethousemanager.main.MerchantCodeActivity;
import com.zalnelia.pethousemanager.main.MyAccountInfo;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.merchant.ui.MerchantListActivity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.order.MallMeOrderActivity;
import com.zalnelia.pethousemanager.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

import org.json.JSONObject;

public class MyInfoFragment extends BaseFragment implements View.OnClickListener {
    private ClickTabListener mClickTabListener;
    private BaseApplication app;
    private ImageView myInfoIcon, myServiceIcon;
    private CircleImageView icon;
    private TextView name, merchantName,switchMerchant;
    private RelativeLayout serviceIconContainer;
    private RelativeLayout infoIconContainer, merchantCodeContainer;

    private View rootView;

    public void setListener(ClickTabListener listener) {
        mClickTabListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.myinfo, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every resume so values changed while another screen was on top appear on
        // return.
        merchantName.setText(app.user.MerchantName);
        // Glide caches source and transformed images on disk and shows the default avatar drawable
        // until loading finishes; the same chain is used in initView and updateHeadAndNameView.
        Glide.with(this).load(app.user.UserImg).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.myinfo_default_icon).into(icon);
        name.setText(app.user.UserNickName);

        // Only a permission of exactly "MERCHANT" shows the order section and refreshes its dots;
        // any other non-empty value hides it, and an empty or null permission leaves the
        // visibility the layout or an earlier resume set.
        if (app.user != null && StringUtil.isNotEmpty(app.user.Permission)) {
            if (app.user.Permission.equals("MERCHANT")) {
                updateRedDot();
                rootView.findViewById(R.id.order_info).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.order_info).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests order hint counts and turns each one into the visibility of one red dot; it is
     * called only from onResume for merchant users.
     */
    private void updateRedDot() {
        HashMap map = new HashMap<>();
        // The same VetMerchantId is sent as both VetMerchantId and BusinessId, turned into text by
        // string concatenation.
        map.put("VetMerchantId", app.user.VetMerchantId + "");
        map.put("BusinessId", app.user.VetMerchantId + "");
        map.put("Auth-Token", app.user.Token);
        ResultCallBackListener<JSONObject> listener = new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                // The reply can arrive after the fragment is detached, so isAdded guards the view
                // lookups; a missing ResponseStatus reads as -1 and, like any value other than
                // 200, drops the reply.
                if (jsonObject == null || !isAdded() || jsonObject.optInt("ResponseStatus", -1) != 200)
                    return;
                JSONObject data = jsonObject.optJSONObject("ResponseData");
                if (null != data) {
                    JSONObject hints = data.optJSONObject("Hints");
                    if (null != hints) {
                        // optInt gives 0 for a missing key, so an absent count hides its dot like
                        // an explicit zero: Hints {"Created":2,"Paid":0} shows image_1 and hides
                        // image_2, image_3 and image_4.
                        rootView.findViewById(R.id.image_1).setVisibility(hints.optInt("Created") == 0 ? View.GONE : View.VISIBLE);
                        rootView.findViewById(R.id.image_2).setVisibility(hints.optInt("Paid") == 0 ? View.GONE : View.VISIBLE);
                        rootView.findViewById(R.id.image_3).setVisibility(hints.optInt("Shipping") == 0 ? View.GONE : View.VISIBLE);
                        rootView.findViewById(R.id.image_4).setVisibility(hints.optInt("Finished") == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }

            // Failures are ignored, so each dot keeps the state from the last successful reply.
            @Override
            public void fail(String message) {
            }
        };
        HashMap<String, String> params = NetworkService.getMallOrderDetailParams(map);
        NetworkRequestImpl.getInstance(getActivity()).getMallOrderDetail(params, listener, ApiUrl.updateRedDot(params));
    }

    /**
     * Must run before anything else here: it fetches the application that every later read of the
     * user goes through, then binds views, loads the header and registers this fragment as the
     * click listener for each tappable row.
     */
    void initView(View view) {
        app = (BaseApplication) getActivity().getApplication();

        myServiceIcon = (ImageView) view.findViewById(R.id.online_service_icon);
        myInfoIcon = (ImageView) view.findViewById(R.id.myinfo_icon);

        icon = (CircleImageView) view.findViewById(R.id.icon);
        icon.setOnClickListener(this);
        Glide.with(this).load(app.user.UserImg).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.myinfo_default_icon).into(icon);
        name = (TextView) view.findViewById(R.id.name);
        name.setText(app.user.UserNickName);

        merchantName = (TextView) view.findViewById(R.id.merchant_name);
        merchantName.setText(app.user.MerchantName);
        switchMerchant = (TextView) view.findViewById(R.id.switch_merchant);
        switchMerchant.setOnClickListener(this);

        serviceIconContainer = (RelativeLayout) view.findViewById(R.id.service_icon_container);
        serviceIconContainer.setOnClickListener(this);

        view.findViewById(R.id.merchant_communication).setOnClickListener(this);

        view.findViewById(R.id.layout_1).setOnClickListener(this);
        view.findViewById(R.id.layout_2).setOnClickListener(this);
        view.findViewById(R.id.layout_3).setOnClickListener(this);
        view.findViewById(R.id.layout_4).setOnClickListener(this);
        view.findViewById(R.id.layout_all).setOnClickListener(this);

        // The view with id service_name_container is held in infoIconContainer; its tap opens
        // AboutZalneliaActivity.
        infoIconContainer = (RelativeLayout) view.findViewById(R.id.service_name_container);
        infoIconContainer.setOnClickListener(this);

        merchantCodeContainer = (RelativeLayout) view.findViewById(R.id.merchant_code_container);
        merchantCodeContainer.setOnClickListener(this);

        view.findViewById(R.id.merchant_communication_container).setOnClickListener(this);
        view.findViewById(R.id.merchant_address_container).setOnClickListener(this);
    }

    /**
     * Request code that links the avatar's startActivityForResult in onClick to the check in
     * onActivityResult; the two uses must stay equal.
     */
    private static final int NEED_UPDATE_VIEW = 17;

    /**
     * Repeats the header part of onResume, reloading avatar and nickname from the current user.
     */
    private void updateHeadAndNameView() {
        Glide.with(this).load(app.user.UserImg).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.myinfo_default_icon).into(icon);
        name.setText(app.user.UserNickName);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // Only the avatar opens its screen for a result, so only edits made there trigger the
            // redraw in onActivityResult.
            case R.id.icon:
                intent = new Intent();
                intent.setClass(getActivity(), MyAccountInfo.class);
                startActivityForResult(intent, NEED_UPDATE_VIEW);
                break;
            case R.id.switch_merchant:
                startActivity(MerchantListActivity.getIntent(getActivity(), null, null));
                break;
            case R.id.service_icon_container:
                ChatManager.startChat(getActivity());
                break;
            case R.id.service_name_container:
                intent = new Intent();
                intent.setClass(getActivity(), AboutZalneliaActivity.class);
                startActivity(intent);
                break;
            case R.id.merchant_code_container:
                intent = new Intent();
                intent.setClass(getActivity(), MerchantCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.merchant_communication_container:
                startActivity(CommerceActivity.getPageIntent(getContext()));
                break;
            case R.id.merchant_address_container:
                startActivity(AddressListActivity.getIntent(getContext(), false, true));
                break;
            // layout_1 to layout_4 open the order list with StatusWaitPay, StatusWaitDispose,
            // StatusWaitReceive and StatusComplete in that order; layout_all uses StatusAll.
            case R.id.layout_1:
                startActivity(MallMeOrderActivity.getPageIntent(getActivity(), MallMeOrderActivity.StatusWaitPay));
                break;
            case R.id.layout_2:
                startActivity(MallMeOrderActivity.getPageIntent(getActivity(), MallMeOrderActivity.StatusWaitDispose));
                break;
            case R.id.layout_3:
                startActivity(MallMeOrderActivity.getPageIntent(getActivity(), MallMeOrderActivity.StatusWaitReceive));
                break;
            case R.id.layout_4:
                startActivity(MallMeOrderActivity.getPageIntent(getActivity(), MallMeOrderActivity.StatusComplete));
                break;
            case R.id.layout_all:
                startActivity(MallMeOrderActivity.getPageIntent(getActivity(), MallMeOrderActivity.StatusAll));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled account screen, or any other request code, leaves the header as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == NEED_UPDATE_VIEW) {
                updateHeadAndNameView();
            }
        }
    }
}
