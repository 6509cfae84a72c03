/*
 * Hosts two lists under a tab header: sales orders and returns. Tapping a tab container calls
 * setMyTabHost, which first resets both tab styles through clearText. It then highlights the
 * chosen tab and swaps that tab's fragment into content_container. Each fragment is made on first
 * use and kept in a field, so later switches reuse the same instance. Back and its label both
 * close the activity.
 */
package com.zalnelia.pethousemanager.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnelia.pethousemanager.baseactivity.BaseFragmentActivity;
import com.zalnelia.pethousemanager.fragment.ReturnListFragment;
import com.zalnelia.pethousemanager.fragment.SalesListFragment;

/**
 * 销售记录：销售单和退货单两个选项卡
 */
public class GoodsSaleListActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Stays null until the sales tab is first shown; after that it is reused on every switch.
     */
    private SalesListFragment salesListFragment;// 销售单
    /**
     * Stays null until the return tab is first shown, then reused in the same way.
     */
    private ReturnListFragment returnListFragment;// 退货单
    /**
     * Set in initView before setMyTabHost runs; setMyTabHost needs it to begin a transaction.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_sale_list);
        initView();
        // The sales tab opens first.
        setMyTabHost(1);
    }

    private void initView() {
        fragmentManager = getSupportFragmentManager();

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.back_textview).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("销售记录");

        // The whole tab area is the click target, not just its label text.
        findViewById(R.id.sales_list_container).setOnClickListener(this);
        findViewById(R.id.return_list_container).setOnClickListener(this);
    }

    /**
     * 切换选项卡
     *
     * @param tabIndex 1 销售单，2 退货单
     */
    private void setMyTabHost(int tabIndex) {
        // The transaction is begun before the switch. An index other than 1 or 2 commits an empty
        // one, leaving both tabs grey because clearText has already run.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        clearText();
        switch (tabIndex) {
            case 1:
                ((TextView) findViewById(R.id.sales_list_text)).setTextColor(Color.parseColor("#ff5500"));
                findViewById(R.id.sales_list_line).setVisibility(View.VISIBLE);
                // Lazy creation: the fragment is built only when its tab is first opened.
                if (salesListFragment == null) {
                    salesListFragment = SalesListFragment.newInstance();
                }
                // replace drops the other list's view; a list shown again loads its first page anew.
                transaction.replace(R.id.content_container, salesListFragment, "salesListFragment");
                break;
            case 2:
                ((TextView) findViewById(R.id.return_list_text)).setTextColor(Color.parseColor("#ff5500"));
                findViewById(R.id.return_list_line).setVisibility(View.VISIBLE);
                if (returnListFragment == null) {
                    returnListFragment = ReturnListFragment.newInstance();
                }
                transaction.replace(R.id.content_container, returnListFragment, "returnListFragment");
                break;
        }
        // commit schedules the replace on the main thread rather than running it immediately.
        transaction.commit();
    }

    /**
     * Both tabs are reset to grey with underlines hidden before the selected one is highlighted.
     */
    private void clearText() {
        ((TextView) findViewById(R.id.sales_list_text)).setTextColor(Color.parseColor("#979797"));
        ((TextView) findViewById(R.id.return_list_text)).setTextColor(Color.parseColor("#979797"));
        // INVISIBLE keeps the underline's space, so the header does not shift when tabs change.
        findViewById(R.id.sales_list_line).setVisibility(View.INVISIBLE);
        findViewById(R.id.return_list_line).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_textview:
                // back and back_textview share one case, so both close the page.
                finish();
                break;
            case R.id.sales_list_container:
                setMyTabHost(1);
                break;
            case R.id.return_list_container:
                setMyTabHost(2);
                break;
            default:
                break;
        }
    }
}
