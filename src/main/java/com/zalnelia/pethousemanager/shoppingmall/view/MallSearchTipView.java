/*
 * A horizontal, vertically centred LinearLayout that inflates a layout holding a tip text and an
 * icon, binds both with ButterKnife, and can replace the tip text with a configuration value
 * fetched from the network. formMallHome and formMallSearch each request the configuration entries
 * for one key. On success the JSON is parsed into a ResultEntity list, and the first entry's value
 * becomes the tip. The isActivity flag is cleared in onDetachedFromWindow, so a response that
 * arrives after the view has left the window does not touch the tip. A failed request shows its
 * message as a toast.
 */
package com.zalnelia.pethousemanager.shoppingmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ConfigurationsObject;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MallSearchTipView extends LinearLayout {

    /**
     * Starts true and turns false only on detach; the success callback reads it through
     * isActivity() before writing to tip.
     */
    private boolean isActivity = true;

    public MallSearchTipView(Context context) {
        super(context);
        initView(context);
    }

    public MallSearchTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.icon)
    ImageView icon;

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_mall_search_tip, this);
        // Binding has to follow inflate, because the tip and icon children exist only once the
        // layout is attached to this view; until then both fields are null.
        ButterKnife.bind(this, this);
    }

    public void setIconRes(int res) {
        icon.setImageResource(res);
    }

    public void setHint(CharSequence hint) {
        tip.setText(hint);
    }

    public TextView getTip() {
        return tip;
    }

    public ImageView getIcon() {
        return icon;
    }

    public void formMallHome() {
        getSpecialWords("PURCHASE_PLACEHOLDER1");
    }

    public void formMallSearch() {
        getSpecialWords("PURCHASE_PLACEHOLDER2");
    }

    public boolean isActivity() {
        return isActivity;
    }

    @Override
    protected void onDetachedFromWindow() {
        isActivity = false;
        super.onDetachedFromWindow();
    }

    /**
     * Sends the parameters built for the key to the configurations URL derived from those same
     * parameters. If the returned list is null or empty, the current hint stays as it is.
     */
    private void getSpecialWords(String key) {
        HashMap<String, String> params = NetworkService.getConfigurations("", key, null);
        NetworkRequestImpl.getInstance(getContext()).getConfigurations(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject obj) {
                // A null response is dropped silently, with no toast.
                if (obj == null) return;
                if (isActivity()) {
                    String json = obj.toString();
                    // The anonymous TypeReference subclass keeps the full generic type, so the
                    // parser can build a ResultEntity that holds a list of ConfigurationsObject;
                    // the cast itself is unchecked.
                    ResultEntity<ArrayList<ConfigurationsObject>> result = (ResultEntity<ArrayList<ConfigurationsObject>>) BqJSON.parse(json, new TypeReference<ResultEntity<ArrayList<ConfigurationsObject>>>() {}.getType());
                    if (result != null && result.isSuccessNode()) {
                        ArrayList<ConfigurationsObject> words = result.getResponseData();
                        // This size check guards the get(0) below. When several words come back,
                        // only the first is shown.
                        if (ListUtil.sizeOf(words) > 0) {
                            ConfigurationsObject word = words.get(0);
                            tip.setText(word.value);
                        }
                    }
                }
            }

            @Override
            public void fail(String msg) {
                // Unlike success, this branch does not consult isActivity before showing the
                // toast.
                ToastUtil.toast(getContext(), msg);
            }
        }, ApiUrl.getConfigurationsUrl(params));
    }

}
