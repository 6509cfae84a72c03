/*
 * Shows a clerk's commission details in two tabs, settled (1) and unliquidated (2), each a
 * CommissionFragment swapped into one content container. The clerk id comes from the clerkId
 * intent extra, or -1 if absent, and the screen opens on tab 2. Every switch greys both headers
 * and hides their underlines, highlights the chosen tab, and creates that tab's fragment once or
 * reuses it. It then writes INDEX and clerkId into the arguments through the sharedArgs field and
 * commits a replace in a fresh transaction.
 */
package com.zalnelia.pethousemanager.clerkmanager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnelia.pethousemanager.fragment.CommissionFragment;
import com.zalnelia.pethousemanager.main.R;

/**
 * 已结算明细和未结算明细Activity
 *
 */
public class ClerkCommissionActivity extends FragmentActivity implements View.OnClickListener {

    private CommissionFragment settledFragment;// 已结算明细
    private CommissionFragment unliquidatedFragment;// 未结算明细
    private FragmentManager fragmentManager;
    /**
     * Rebuilt on each tab switch, since a committed transaction cannot be reused.
     */
    private FragmentTransaction transaction;

    private int clerkId;
    /** 传递参数 **/
    Bundle sharedArgs = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clerk_commission);

        clerkId = getIntent().getIntExtra("clerkId", -1);
        initView();
        // Unliquidated is the default tab.
        setMyTabHost(2);
    }

    private void initView() {
        fragmentManager = getSupportFragmentManager();

        findViewById(com.xiaoneng.xnchatui.R.id.back).setOnClickListener(this);
        findViewById(R.id.back_textview).setOnClickListener(this);
        ((TextView) findViewById(butterknife.R.id.title)).setText("佣金明细");

        findViewById(R.id.unliquidated_commission_container).setOnClickListener(this);
        findViewById(R.id.settled_commission_container).setOnClickListener(this);
    }

    /**
     * 切换佣金明细选项卡
     *
     * @param tabIndex 1 已结算明细，2 未结算明细
     */
    private void setMyTabHost(int tabIndex) {
        transaction = fragmentManager.beginTransaction();
        // Resets both tabs before the chosen one is highlighted, so only one header ever shows the
        // active colour.
        clearText();
        switch (tabIndex) {
            case 1:
                ((TextView) findViewById(R.id.settled_commission)).setTextColor(Color.parseColor("#ff5500"));
                findViewById(R.id.settled_line).setVisibility(View.VISIBLE);
                // The first visit creates the fragment; later visits take its existing arguments
                // into sharedArgs and update them in place.
                if (settledFragment == null) {
                    settledFragment = new CommissionFragment();
                    sharedArgs.putInt("INDEX", tabIndex);
                    sharedArgs.putInt("clerkId", clerkId);
                    settledFragment.setArguments(sharedArgs);
                } else {
                    sharedArgs = settledFragment.getArguments();
                    sharedArgs.putInt("INDEX", tabIndex);
                    sharedArgs.putInt("clerkId", clerkId);
                }
                // replace swaps out whichever fragment is in the container, so only the selected
                // tab's fragment is attached.
                transaction.replace(R.id.content_container, settledFragment, "settledFragment");
                break;
            case 2:
                ((TextView) findViewById(R.id.unliquidated_commission)).setTextColor(Color.parseColor("#ff5500"));
                findViewById(R.id.unliquidated_line).setVisibility(View.VISIBLE);
                if (unliquidatedFragment == null) {
                    unliquidatedFragment = new CommissionFragment();
                    sharedArgs.putInt("INDEX", tabIndex);
                    sharedArgs.putInt("clerkId", clerkId);
                    unliquidatedFragment.setArguments(sharedArgs);
                } else {
                    sharedArgs = unliquidatedFragment.getArguments();
                    sharedArgs.putInt("INDEX", tabIndex);
                    sharedArgs.putInt("clerkId", clerkId);
                }
                transaction.replace(R.id.content_container, unliquidatedFragment, "unliquidatedFragment");
                break;
        }
        transaction.commit();
    }

    private void clearText() {
        ((TextView) findViewById(R.id.unliquidated_commission)).setTextColor(Color.parseColor("#979797"));
        ((TextView) findViewById(R.id.settled_commission)).setTextColor(Color.parseColor("#979797"));
        findViewById(R.id.unliquidated_line).setVisibility(View.INVISIBLE);
        findViewById(R.id.settled_line).setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏相应Fragment界面
     *
     * @param invisibleTransaction 用于隐藏的事务
     */
    private void hideFragments(FragmentTransaction invisibleTransaction) {
        if (unliquidatedFragment != null) {
            invisibleTransaction.hide(unliquidatedFragment);
        }
        if (settledFragment != null) {
            invisibleTransaction.hide(settledFragment);
        }
    }

    @Override
    public void onClick(View v) {
        // The two tab containers pass their fixed index to setMyTabHost; both back controls simply
        // close the screen.
        switch (v.getId()) {
            case com.xiaoneng.xnchatui.R.id.back:
            case R.id.back_textview:
                finish();
                break;
            case R.id.unliquidated_commission_container:
                setMyTabHost(2);
                break;
            case R.id.settled_commission_container:
                setMyTabHost(1);
                break;
            default:
                break;
        }
    }

}
