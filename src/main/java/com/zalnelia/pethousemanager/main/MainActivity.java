/*
 * Hosts the home screen's four tabs (main, mall, message, personal info) with a TabHost, while the
 * visible screens are fragments swapped into R.id.realtabcontent. Every tab change goes through
 * onTabChangeListener, which opens a transaction in ft, hides or removes the fragments it finds by
 * tag, and calls one of the is...Fragment helpers to add or show the chosen one. Those helpers
 * depend on ft having just been opened by that listener. The starting tab comes from the INDEX
 * extra in onCreate or onNewIntent, and an EventBus event or the MyInfoFragment callback can also
 * switch tabs. On first launch a full-screen guide image covers the screen, and the back key
 * either returns to tab 0 or, on tab 0, needs a second press to exit.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnelia.pethousemanager.baseactivity.BaseFragmentActivity;
import com.zalnelia.pethousemanager.entities.ConfigurationsObject;
import com.zalnelia.pethousemanager.fragment.MainFragment;
import com.zalnelia.pethousemanager.fragment.MessageFragmentNew;
import com.zalnelia.pethousemanager.fragment.MyInfoFragment;
import com.zalnelia.pethousemanager.shoppingmall.entity.MyCenterEventBus;
import com.zalnelia.pethousemanager.shoppingmall.main.MallMainFragment;
import com.zalnelia.pethousemanager.util.ZalneliaExit;
import com.zalnelia.pethousemanager.util.DummyTabContent;
import com.zalnelia.pethousemanager.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseFragmentActivity implements ClickTabListener {
    private static final int COMMERCE = 1;
    private static final int MESSAGE = 2;
    /**
     * Extra key for the starting tab position as a decimal string, for example "2" for the message
     * tab.
     */
    private static final String KEY_INDEX = "INDEX";
    List<ConfigurationsObject> datas = new ArrayList<ConfigurationsObject>();
    private MainFragment mainFragment;
    private MallMainFragment mallMainFragment;
    private MessageFragmentNew messageFragment;
    private MyInfoFragment myInfoFragment;
    private TabHost tabHost;
    private TabWidget tabWidget;
    /**
     * Position of the selected tab, 0 to 3; onKeyUp reads it to decide whether back exits or
     * returns to tab 0.
     */
    private int CURRENT_TAB = 0;
    /**
     * Read from the "isBindTelephone" extra and -1 when that key is absent; only 0 makes
     * initBindTelephoneDialog show the dialog.
     */
    private int isBindTelephone;
    private Dialog bindPhoneDialog;

    FragmentManager fm;

    /**
     * Opened anew by the tab listener on each change and committed at its end; the is...Fragment
     * helpers add steps to it, so they must only run inside that listener.
     */
    public FragmentTransaction ft;

    private RelativeLayout tabIndicator0; //首页

    private RelativeLayout tabIndicator1; //商城

    private RelativeLayout tabIndicator3; //我的

    private RelativeLayout tabIndicator4; //更多

    private RelativeLayout tabIndicator2; //消息


    /**
     * The index must be a tab position from 0 to 3 written as digits, because onCreate converts it
     * with Integer.valueOf.
     */
    public static Intent getIntent(Context cxt, String index) {
        Intent inte = new Intent(cxt, MainActivity.class);
        inte.putExtra(KEY_INDEX, index);
        return inte;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        LauncherActivity.acties.add(this);
        int index = 0;

        // The flag sits under the key MAIN_GUIDE in a preferences file of the same name and
        // defaults to true, so the guide shows on every launch until it is tapped once.
        final SharedPreferences preferences = getSharedPreferences(MAIN_GUIDE, MODE_PRIVATE);
        boolean mainGuide = preferences.getBoolean(MAIN_GUIDE, true);
        if (mainGuide) {
            // The image is laid over android.R.id.content, above the whole layout; being
            // clickable, it takes all touches until it is hidden.
            FrameLayout contentView = (FrameLayout) findViewById(android.R.id.content);
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setClickable(true);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean(MAIN_GUIDE, false);
                    // commit writes synchronously, so the flag is stored before the overlay
                    // disappears.
                    editor.commit();
                    v.setVisibility(View.GONE);
                }
            });
            imageView.setImageResource(R.drawable.main_guide);
            contentView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Checks only that some extras exist; with extras but no isBindTelephone key the value is
        // -1 and no dialog appears.
        if (getIntent().getExtras() != null) {
            isBindTelephone = getIntent().getIntExtra("isBindTelephone", -1);
            initBindTelephoneDialog();
        }

        findTabView();
        // A TabHost taken from a layout needs setup before tabs can be added.
        tabHost.setup();
        tabHost.clearAllTabs();

//		获取判断fragment为哪一个的意图标记
        String strIndex = getIntent().getStringExtra(KEY_INDEX);
        if (!Util.isEmpty(strIndex)) {
            // For example "3" gives index 3, the personal info tab; a missing or empty extra keeps
            // 0.
            index = Integer.valueOf(strIndex);
        }
        tabHost.setOnTabChangedListener(onTabChangeListener);
        // Adding the first tab in initTab selects tab 0 and fires the listener; the index is
        // applied once the tabs exist.
        initTab();
        // TabHost ignores a position outside 0 to 3, and with 0 the main tab chosen during initTab
        // simply stays selected.
        tabHost.setCurrentTab(index);
    }

    public void setTab(int index) {
        tabHost.setCurrentTab(index);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the getIntent calls below read the new extras and not the
        // launch intent's.
        setIntent(intent);

        int index = 0;
        // A string extra is tried first and an unparsable one leaves 0; without it an int extra is
        // read, also defaulting to 0.
        String strIndex = getIntent().getStringExtra(KEY_INDEX);
        if (!Util.isEmpty(strIndex)) {
            try {
                index = Integer.parseInt(strIndex);
            } catch (Exception e) {
            }
        } else index = getIntent().getIntExtra(KEY_INDEX, 0);

        // Also set by the listener, but only when the tab actually changes.
        CURRENT_TAB = index;
        tabHost.setCurrentTab(index);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The dialog is built only when isBindTelephone is 0. It is not cancelable, so back does not
     * close it; only the close icon or the bind button dismiss it.
     */
    private void initBindTelephoneDialog() {
        if (isBindTelephone == 0) {
            bindPhoneDialog = new Dialog(this, R.style.BindPhoneDialog);
            bindPhoneDialog.setCancelable(false);
            bindPhoneDialog.setContentView(R.layout.merchant_bind_phone_dialog);
            ImageView dialog_close = (ImageView) bindPhoneDialog.findViewById(R.id.dialog_close);
            dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    bindPhoneDialog.dismiss();
                }
            });
            TextView bind_phone_btn = (TextView) bindPhoneDialog.findViewById(R.id.bind_phone_btn);
            bind_phone_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Opens BindAccountActivity, then dismisses the dialog.
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, BindAccountActivity.class);
                    startActivity(intent);
                    bindPhoneDialog.dismiss();
                }
            });
            bindPhoneDialog.show();
        }
    }

    /**
     * Adds the fragment on first use under the tag "mainTab" and otherwise shows it; the tag must
     * match the lookup in the tab listener. The three helpers below follow the same pattern.
     */
    void isMainFragment() {
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            ft.add(R.id.realtabcontent, mainFragment, "mainTab");
        } else {
            ft.show(mainFragment);
        }
    }

    void isMallMainFagment() {
        if (mallMainFragment == null) {
            mallMainFragment = new MallMainFragment();
            ft.add(R.id.realtabcontent, mallMainFragment, "mallTab");
        } else {
            ft.show(mallMainFragment);
        }
    }


    void isMyInfoFragment() {
        if (myInfoFragment == null) {
            // Lets MyInfoFragment call click(), which switches to the mall tab.
            myInfoFragment = new MyInfoFragment();
            myInfoFragment.setListener(this);
            ft.add(R.id.realtabcontent, myInfoFragment, "myinfoTab");
        } else {
            ft.show(myInfoFragment);
        }
    }


    void isMessageFragment() {
        if (messageFragment == null) {
            messageFragment = new MessageFragmentNew();
            ft.add(R.id.realtabcontent, messageFragment, "messageTab");
        } else {
            ft.show(messageFragment);
        }
    }


    /**
     * Finds the host and widget and inflates one tab_indicator view per tab, setting the icon as
     * the background of its first child.
     */
    public void findTabView() {
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        LinearLayout tabWidgetParent = (LinearLayout) tabHost.getChildAt(0);
        // This local shadows the field. It is child 2 of the host's first LinearLayout and only
        // serves as the parent whose layout params the inflated indicators receive, since
        // attachToRoot is false.
        TabWidget tabWidget = (TabWidget) tabWidgetParent.getChildAt(4 - 2);

        tabIndicator0 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabWidget, false);
        ((ImageView) tabIndicator0.getChildAt(0)).setBackgroundResource(R.drawable.main_tab);

        tabIndicator1 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabWidget, false);
        ((ImageView) tabIndicator1.getChildAt(0)).setBackgroundResource(R.drawable.mall_tab);

        tabIndicator2 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabWidget, false);
        ((ImageView) tabIndicator2.getChildAt(0)).setBackgroundResource(R.drawable.message_tab);

        tabIndicator3 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabWidget, false);
        ((ImageView) tabIndicator3.getChildAt(0)).setBackgroundResource(R.drawable.myinfo_tab);
    }

    /**
     * Any posted MyCenterEventBus is delivered on the main thread and selects tab 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyCenterEventBus event) {
        tabHost.setCurrentTab(3);
    }

    /**
     * Left empty without calling super, so nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The tab tags equal the fragment tags, and the order of addTab fixes positions 0 to 3 for
     * every setCurrentTab call.
     */
    public void initTab() {

        TabHost.TabSpec tab0 = tabHost.newTabSpec("mainTab");
        tab0.setIndicator(tabIndicator0);
        tab0.setContent(new DummyTabContent(getBaseContext()));
        tabHost.addTab(tab0);

        TabHost.TabSpec tab1 = tabHost.newTabSpec("mallTab");
        tab1.setIndicator(tabIndicator1);
        tab1.setContent(new DummyTabContent(getBaseContext()));
        tabHost.addTab(tab1);

        TabHost.TabSpec tab2 = tabHost.newTabSpec("messageTab");
        tab2.setIndicator(tabIndicator2);
        tab2.setContent(new DummyTabContent(getBaseContext()));
        tabHost.addTab(tab2);

        TabHost.TabSpec tab3 = tabHost.newTabSpec("myinfoTab");
        tab3.setIndicator(tabIndicator3);
        tab3.setContent(new DummyTabContent(getBaseContext()));
        tabHost.addTab(tab3);
    }



    /**
     * Fragments are looked up by tag on every change, so the fields match what the manager
     * actually holds.
     */
    TabHost.OnTabChangeListener onTabChangeListener = new TabHost.OnTabChangeListener() {

        @Override
        public void onTabChanged(String tabId) {
            fm = getSupportFragmentManager();
            ft = fm.beginTransaction();

            mainFragment = (MainFragment) fm.findFragmentByTag("mainTab");
            myInfoFragment = (MyInfoFragment) fm.findFragmentByTag("myinfoTab");
            mallMainFragment = (MallMainFragment) fm.findFragmentByTag("mallTab");
            messageFragment = (MessageFragmentNew) fm.findFragmentByTag("messageTab");

            if (mainFragment != null)
                ft.hide(mainFragment);

            if (myInfoFragment != null)
                ft.hide(myInfoFragment);
            if (mallMainFragment != null)
                ft.hide(mallMainFragment);
            // The message fragment is removed rather than hidden.
            if (messageFragment != null)
                ft.remove(messageFragment);

            if (tabId.equals("mainTab")) {
                isMainFragment();
                CURRENT_TAB = 0;
            }


            if (tabId.equals("mallTab")) {
                isMallMainFagment();
                CURRENT_TAB = 1;
            }

            if (tabId.equals("messageTab")) {
                messagePage();
                isMessageFragment();
                CURRENT_TAB = 2;
            }

            if (tabId.equals("myinfoTab")) {
                personalCenterPage();
                isMyInfoFragment();
                CURRENT_TAB = 3;
            }

            // Allowing state loss keeps a switch that happens after the state has been saved, such
            // as one from an event, from throwing.
            ft.commitAllowingStateLoss();

        }
    };

    /**
     * 实现点击两次才退出界面
     */
    ZalneliaExit exit = new ZalneliaExit();
    /**
     * Serves both as the preferences file name and as the key of the guide flag.
     */
    private static final String MAIN_GUIDE = "MAIN_GUIDE";

    /**
     * Back is handled on key up: on tab 0 it goes to the exit check, on any other tab it returns
     * to tab 0; other keys go to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (CURRENT_TAB == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 检测按键: 退出
                pressAgainExit();
                return true;
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                tabHost.setCurrentTab(0);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The first press shows a toast and calls doExitInOneSecond; a press while isExit returns true
     * finishes the activity.
     */
    private void pressAgainExit()
    {
        if (exit.isExit()) {
            finish();
        } else {
            Toast.makeText(this, getString(R.string.exit_message), Toast.LENGTH_SHORT).show();
            exit.doExitInOneSecond();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void click() {
        setTab(1);

    }
    /**
     * The intent has no INDEX extra, so onCreate and onNewIntent both fall back to tab 0.
     */
    public static void startActivity(Activity context){
        context.startActivity(getIntent(context));
    }
    public static Intent getIntent(Context context){
        return new Intent(context,MainActivity.class);
    }
}
