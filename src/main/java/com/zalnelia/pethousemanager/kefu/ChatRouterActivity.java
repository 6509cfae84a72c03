/*
 * Screen with no layout that gates entry to the chat SDK behind the storage write permission, then
 * finishes. onCreate hands control to ChatRouterActivityPermissionsDispatcher. The dispatcher
 * calls back into toChat when the permission is held or granted, into showRationaleExternal before
 * asking again, into showAskAgain when the user has chosen not to be asked, and into showDenied
 * otherwise. System results come back through onRequestPermissionsResult and go to the same
 * dispatcher, so these callbacks must keep their names and package-private access.
 */
package com.zalnelia.pethousemanager.kefu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.lorrolor.api.Lorrolor;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.zalnelia.pethousemanager.widget.BqAlertDialog;
import com.zalnelia.pethousemanager.main.R;

import permissions.dispatcher.PermissionRequest;

public class ChatRouterActivity extends AppCompatActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, ChatRouterActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatRouterActivityPermissionsDispatcher.toChatWithPermissionCheck(this);
    }

    /**
     * Explains why storage access is needed; the left button cancels the request, which ends in
     * showDenied, and the right one goes on to the system permission prompt.
     */
    void showRationaleExternal(final PermissionRequest request) {
        BqAlertDialog.create(this)
                .setTitle("存储权限")
                .setContent("开启客服聊天 , 需要使用到系统存储权限")
                .setLeftButtonTitle("暂不开启")
                .setRightButtonTitle("立即开启")
                .setLeftButtonClicklistener(v -> {
                            request.cancel();
                        }
                )
                .setRightButtonClicklistener(v -> {
                    request.proceed();
                }).show();
    }

    /**
     * Builds the chat parameters from intent extras, using goodsId and passing goodsImg as the
     * detail URL, with the template from Constants. finish() right after starting chat takes this
     * routing screen off the back stack.
     */
    void toChat() {
        String goodsId = getIntent().getStringExtra("goodsId");
        getIntent().getStringExtra("goodsPrice");
        String goodsImg = getIntent().getStringExtra("goodsImg");
        getIntent().getStringExtra("goodsTitle");
        getIntent().getStringExtra("settingId");
        ChatParamsBody paramsBody = new ChatParamsBody();
        paramsBody.goodsId = goodsId;
        paramsBody.goodsDetailURL = goodsImg;
        paramsBody.templateId = Constants.TEMPLATEID;
        paramsBody.templateName = "在线客服";
        Lorrolor.getInstance().startChat(this, paramsBody);
        finish();
    }

    void showDenied() {
        finish();
    }

    void showAskAgain() {
        // Shown once the system will no longer prompt; the right button opens this app's page in
        // system settings and the left one closes the screen.
        BqAlertDialog dialog = BqAlertDialog.create(this)
                .setTitle("提示")
                .setContent(String.format(getString(R.string.permissions_askagain), "存储"))
                .setRightButtonTitle("进入设置")
                .setLeftButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setRightButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                });
        // Touches outside the dialog are ignored, so the user has to pick one of the buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, a grant or denial from the system dialog would never reach
        // toChat or the denial screens.
        ChatRouterActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
