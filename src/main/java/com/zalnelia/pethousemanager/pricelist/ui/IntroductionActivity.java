/*
 * Lets the user edit introduction text passed in by the caller. On confirm, it returns the edited
 * text to the caller as an activity result under the key "result".
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.R;

public class IntroductionActivity extends BaseActivity {

  @BindView(R.id.introduction)
  EditText introduction;
  @BindView(R.id.introduction_number)
  TextView introductionNumber;
  private String text;

  /**
   * Static factory. The no-argument getIntent() called in onCreate is the inherited instance
   * method, which returns the intent this screen was started with.
   */
  public static Intent getIntent(Context context, String text) {
    return new Intent(context, IntroductionActivity.class)
      .putExtra("text", text);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_introduction);
    text = getIntent().getStringExtra("text");
    // Binding must come after setContentView, because the bound views are looked up in the content
    // layout.
    ButterKnife.bind(this);
    initView();
  }

  void initView() {
    introduction.setText(text);
  }

  @OnClick({com.xiaoneng.xnchatui.R.id.back, R.id.attach_title})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case com.xiaoneng.xnchatui.R.id.back:
        // Finishing without calling setResult leaves the result as RESULT_CANCELED, so the caller
        // gets no text back.
        finish();
        break;
      case R.id.attach_title:
        Intent intent = new Intent();
        intent.putExtra("result", introduction.getText().toString());
        setResult(RESULT_OK,intent);
        finish();
        break;
    }
  }
}
