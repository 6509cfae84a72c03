/*
 * Shows a fixed pending-review message for a submitted price list, using the list name passed in
 * the "name" extra, and closes on back or next. getIntent starts the screen with that extra.
 * onCreate binds the views, reads the extra, and then fills the texts.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.R;

public class PriceStatusActivity extends BaseActivity {

    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.status)
    TextView statusText;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(butterknife.R.id.text2)
    TextView text2;
    @BindView(R.id.next)
    TextView next;

    /**
     * onCreate overwrites this with the extra. If the screen was started without the extra, the
     * value is null and the message shows the text "null".
     */
    private String name = "";

    public static Intent getIntent(Context context, String name) {
        return new Intent(context, PriceStatusActivity.class).putExtra("name",name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_list_status);
        ButterKnife.bind(this);
        name = getIntent().getStringExtra("name");
        initView();
    }

    private void initView() {
        imageView.setImageResource(R.mipmap.bg_pending);
        statusText.setText("您提交的" + name + "价目表商家申请正在审核中");
        text1.setText("审核完成后将以短信及系统消息形式通知");
        // The second text line and the next button are hidden, so in this state only back closes
        // the screen.
        text2.setVisibility(View.GONE);
        next.setVisibility(View.GONE);

    }

    @OnClick({com.xiaoneng.xnchatui.R.id.back, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.xiaoneng.xnchatui.R.id.back:
                finish();
                break;
            // next also just finishes, the same as back.
            case R.id.next:
                finish();
                break;
            default:
                break;
        }
    }
}
