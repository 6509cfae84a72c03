/*
 * Runs the mall search page: the user types a keyword or picks one from the saved history, the
 * keyword is recorded, and a goods-list page opens for it. On create it binds the views, loads the
 * history into SearchKeyView, and asks the server for a configuration value that becomes hotKey
 * and the input's hint. An empty search submits hotKey instead, so that fallback works only after
 * the configuration request has succeeded.
 */
package com.zalnelia.pethousemanager.shoppingmall.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.ui.widget.EditTextWithDelete;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ConfigurationsObject;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.goods.activity.MallGoodsListActivity;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MallSearchActivity extends BaseActivity implements TextView.OnEditorActionListener {
    /**
     * Preferences key under which SearchHistoryUtil stores this page's history; SearchKeyView
     * reads and writes with it.
     */
    public static final String SEARCH_HISTORY_KEY = "MAll_SEARCH_HISTORY_KEY";
    @BindView(R.id.edit_view)
    EditTextWithDelete editView;
    @BindView(R.id.history_layout)
    SearchKeyView historyLayout;
    /**
     * Null until the configuration request succeeds; after that it holds the first entry's value,
     * which is shown as the hint and used for empty searches.
     */
    private String hotKey;
    @BindView(com.xiaoneng.xnchatui.R.id.tv_cancel)
    TextView tvCancel;

    public static Intent getPageIntent(Context context) {
        return new Intent(context, MallSearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_search);
        // Binding must come before the next lines, which use historyLayout and editView.
        ButterKnife.bind(this);
        this.historyLayout.initHistory(SEARCH_HISTORY_KEY);
        // SearchKeyView has already saved a tapped word to history before this runs; here the word
        // is only put in the input and searched.
        this.historyLayout.setOnKeyWordClickListener(new SearchKeyWordLayout.OnKeyWordClickListener() {
            @Override
            public void onKeyWordClick(String keyWord) {
                MallSearchActivity.this.editView.setText(keyWord);
                Intent intent = MallGoodsListActivity.getPageIntent(MallSearchActivity.this, keyWord);
                MallSearchActivity.this.startActivity(intent);
            }
        });
        this.editView.setOnEditorActionListener(this);
        getSpecialWords("HOT_SEARCH");
    }

    @OnClick({com.xiaoneng.xnchatui.R.id.tv_cancel})
    public void onClick() {
        finish();
    }

    /**
     * Returns true to consume the action only when a search starts. Any other IME action, or an
     * empty input while hotKey is blank, returns false and is left to default handling. Example:
     * an input of spaces trims to empty; if hotKey is set, the text becomes hotKey and that is
     * searched, and if hotKey is null, nothing happens.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        String keyWord = StringUtil.trim(view.getText().toString());
        // An empty input falls back to the hot key
        if ((StringUtil.isNotEmpty(keyWord) || StringUtil.isNotBlank(this.hotKey)) && actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (StringUtil.isEmpty(keyWord)) {
                keyWord = this.hotKey;
                this.editView.setText(keyWord);
            }
            // Saved before the page opens; addKeyWord hides the history view and reloads it in the
            // background.
            this.historyLayout.addKeyWord(keyWord);
            KeyboardUtil.hideKeyboard(this.editView);
            Intent intent = MallGoodsListActivity.getPageIntent(this, keyWord);
            startActivity(intent);
            return true;
        }
        return false;
    }

    private void getSpecialWords(String key) {
        HashMap<String, String> params = NetworkService.getConfigurations("", "PURCHASE_PLACEHOLDER2", null);
        NetworkRequestImpl.getInstance(this).getConfigurations(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject response) {
                ArrayList<ConfigurationsObject> data;
                // Skips the result when the page is closing, so no view is touched after finish().
                if (response == null || MallSearchActivity.this.isFinishing()) {
                    return;
                }
                ResultEntity entity = (ResultEntity) BqJSON.parse(response.toString(), new TypeReference<ResultEntity<ArrayList<ConfigurationsObject>>>() {
                }.getType());
                // A failed result or an empty list leaves hotKey and the hint as they were.
                if (entity == null || !entity.isSuccessNode() || ListUtil.sizeOf(data = (ArrayList) entity.getResponseData()) <= 0) {
                    return;
                }
                // Only the first configuration entry is used.
                MallSearchActivity.this.hotKey = data.get(0).value;
                MallSearchActivity.this.editView.setHint(MallSearchActivity.this.hotKey);
            }

            @Override
            public void fail(String errorInfo) {
                // On failure the error text is shown as a toast and hotKey is left unchanged.
                ToastUtil.toast(MallSearchActivity.this, errorInfo);
            }
        }, ApiUrl.getConfigurationsUrl(params));
    }
}
