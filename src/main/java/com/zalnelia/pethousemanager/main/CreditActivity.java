package com.zalnelia.pethousemanager.main;

import com.zalnelia.pethousemanager.baseactivity.BaseWebViewActivity;

/**
 * 积分商城: the points mall's web page. MainFragment and OperationActionNavigationView start it by
 * class name with the sign-in address from v1:pointsmall/signin in the "url" extra.
 */
public class CreditActivity extends BaseWebViewActivity {

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
    }
}
