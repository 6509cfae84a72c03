/*
 * Shows account text fields and routes three taps: back closes the screen, next opens
 * CreateAccountActivity, and the attach_title case does nothing. The bound text views are never
 * filled within this class.
 */
package com.zalnelia.pethousemanager.apply.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.R;

@Deprecated
public class CollectionAccountActivity extends BaseActivity {
    
    @BindView(R.id.attach_title)
    TextView attachTitle;
    @BindView(com.xiaoneng.xnchatui.R.id.name)
    TextView name;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.phone)
    TextView phone;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_account);
        ButterKnife.bind(this);
    }
    
    public static Intent getIntent(Context context) {
        return new Intent(context, CollectionAccountActivity.class);
    }
    
    /**
     * All three ids share this handler, and the switch dispatches on the tapped view's id.
     */
    @OnClick({com.xiaoneng.xnchatui.R.id.back, R.id.next, R.id.attach_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.xiaoneng.xnchatui.R.id.back:
                finish();
                break;
            case R.id.attach_title://附件
        
                break;
            case R.id.next:// 前往创建
                // Started without a request code, so no result comes back to this screen.
                startActivity(CreateAccountActivity.getIntent(CollectionAccountActivity.this));
                break;
        }
    }
}
