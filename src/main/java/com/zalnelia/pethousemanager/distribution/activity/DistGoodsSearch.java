/*
 * Takes a keyword from one text field and opens the goods list with it. Both the keyboard's search
 * action and the submit button go through search(), so the check and the navigation happen in one
 * place. The back button closes the screen without searching.
 */
package com.zalnelia.pethousemanager.distribution.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.R;

/**
 * Keyword search of the distributable goods, opened from the distribution mall. The keyword goes
 * to DistAllGoodsActivity under its SEARCH_KEY_WORD extra, which searches and lists the goods.
 */
public class DistGoodsSearch extends BaseActivity {

    private EditText searchGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dist_goods_search);
        searchGoods = (EditText) findViewById(R.id.search_goods);
        // Only the IME search action is consumed. Returning false for other actions leaves them to
        // the default handling.
        searchGoods.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.search_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // This id comes from the com.xiaoneng.xnchatui R class, so the layout must contain a view
        // with it.
        findViewById(com.xiaoneng.xnchatui.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A blank keyword is not searched; the user is asked for one.
     */
    private void search() {
        // The text is trimmed first, so "  cat " is sent as "cat" and input made only of spaces
        // counts as blank.
        String keyWord = searchGoods.getText().toString().trim();
        if (StringUtil.isBlank(keyWord)) {
            ShowToast(getString(R.string.dist_search_empty));
            return;
        }
        // distr_search_goods runs only for a keyword that is not blank.
        distr_search_goods();
        Intent intent = new Intent(this, DistAllGoodsActivity.class);
        intent.putExtra(DistAllGoodsActivity.SEARCH_KEY_WORD, keyWord);
        startActivity(intent);
        // Finishing removes this screen, so Back from the results returns to the screen that
        // opened the search.
        finish();
    }
}
