/*
 * Shows a service item's name, normal price and VIP price, and leads on to checkout or to an edit
 * screen. The item is a ServiceDetailObject passed under the ITEM key, usually through the static
 * startActivity helper. initData reads it once in onCreate, and onActivityResult writes edited
 * values back into that same object and its labels. Each click briefly disables the tapped view,
 * and RestoreViewEnableTask turns it back on 300 ms later.
 */
package com.zalnelia.pethousemanager.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.entities.Goods;
import com.zalnelia.pethousemanager.entities.ServiceDetailObject;
import com.zalnelia.android.framework.tools.TaskUtil;

import java.lang.ref.WeakReference;

public class ServiceInformationActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView backTextView;
    private TextView title;
    private LinearLayout llFirst;

    private TextView tvFirst;
    private TextView tvSecond;
    private TextView tvNormal;
    private TextView tvActivity;
    private TextView tvSale;
    private TextView tvEdit;

    /**
     * Shared by the launcher helper, initData and the edit Intent, so all three agree on where the
     * item lives.
     */
    private static final String ITEM = "item";

    private ServiceDetailObject serviceDetailObject;

    /**
     * Lets callers open this screen without knowing the extra's key.
     */
    public static void startActivity(Context context, ServiceDetailObject item) {
        Intent intent = new Intent(context, ServiceInformationActivity.class);
        intent.putExtra(ITEM, item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_information);
        initView();
        initData();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.service_information);
        llFirst = (LinearLayout) findViewById(R.id.ll_first_category);
        llFirst.setOnClickListener(this);

        tvFirst = (TextView) findViewById(R.id.tv_first);
        tvNormal = (TextView) findViewById(R.id.tv_normal_price);
        tvActivity = (TextView) findViewById(R.id.tv_activity_price);
        tvSale = (TextView) findViewById(R.id.tv_sale);
        tvEdit = (TextView) findViewById(R.id.tv_edit);

        tvSale.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
    }

    /**
     * The ITEM extra must be present, because its fields are read without a null check. Prices are
     * shown by string concatenation, so a Price of 12.5 displays as "12.5".
     */
    private void initData() {
        Intent intent = getIntent();
        serviceDetailObject = (ServiceDetailObject) intent.getSerializableExtra(ITEM);
        tvFirst.setText(serviceDetailObject.Name);
        tvNormal.setText("" + serviceDetailObject.Price);
        tvActivity.setText("" + serviceDetailObject.VipPrice);
    }

    /**
     * The title joins the first-category name and the service name with one space. For example,
     * "Bath" and "Large dog" become "Bath Large dog".
     */
    private Goods getNewGoodsObject() {
        Goods goods = new Goods();
        if (serviceDetailObject != null) {
            goods.GoodsTitle = serviceDetailObject.FirstCategoryName + " " + serviceDetailObject.Name;
            goods.GoodsId = serviceDetailObject.Id;
            goods.GoodsPrice = serviceDetailObject.Price;
            goods.VipPrice = serviceDetailObject.VipPrice;
            goods.SupportVip = serviceDetailObject.SupportVip;
            goods.SupportDiscount = serviceDetailObject.SupportDiscount;
        }
        return goods;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        // Disabling happens before the switch, so it applies to every clicked view. A second tap
        // on the same view within 300 ms is ignored.
        v.setEnabled(false);
        TaskUtil.postOnUiThreadDelayed(new RestoreViewEnableTask(v), 300);
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            case R.id.tv_sale:
                i.putExtra("serviceDetailObject", serviceDetailObject);
                i.setClass(this, CheckoutCounterActivity.class);
                startActivity(i);
                break;
            case R.id.tv_edit:
                Intent intent = new Intent(this, ServiceInformationEditActivity.class);
                intent.putExtra(ITEM, serviceDetailObject);
                // Request code 1 is the value onActivityResult checks before reading the returned
                // extras.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted. Any result for request 1 that carries an Intent updates the
        // item.
        if (requestCode == 1) {
            if (serviceDetailObject == null) {
                return;
            }
            if (data == null) {
                return;
            }
            serviceDetailObject.Name = data.getStringExtra("firstString");
            // parseDouble throws NumberFormatException on non-numeric text and
            // NullPointerException if the extra is missing.
            serviceDetailObject.Price = Double.parseDouble(data.getStringExtra("normalPrice"));
            serviceDetailObject.VipPrice = Double.parseDouble(data.getStringExtra("activityPrice"));
            tvFirst.setText(serviceDetailObject.Name);
            tvNormal.setText("" + serviceDetailObject.Price);
            tvActivity.setText("" + serviceDetailObject.VipPrice);
        }
    }

    /**
     * Holds the view only weakly, so the pending 300 ms task does not keep it alive. If the view
     * has been collected, run does nothing.
     */
    private static class RestoreViewEnableTask implements Runnable {
        WeakReference<View> viewRef;

        public RestoreViewEnableTask(View v) {
            viewRef = new WeakReference<View>(v);
        }

        @Override
        public void run() {
            View v = viewRef.get();
            if (v != null) {
                v.setEnabled(true);
            }
        }
    }
}
