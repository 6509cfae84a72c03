/*
 * A cart icon with a number badge. Tapping it opens the stock order page, or the login page when
 * no valid operator is signed in. startLoad asks the server for the current user's stock cart and
 * shows its CartCount on the badge. While the view is attached to a window it is registered on the
 * default EventBus, so each MallCartChangeEvent triggers another load. Detaching unregisters it,
 * and isActivity then makes late successful responses be ignored.
 */
package com.zalnelia.pethousemanager.shoppingmall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.ui.widget.NumberBadge;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.entities.User;
import com.zalnelia.pethousemanager.event.MallCartChangeEvent;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.entity.StockCart;
import com.zalnelia.pethousemanager.shoppingmall.stock.MallStockOrderActivity;
import com.zalnelia.pethousemanager.util.BqJSON;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MallBagNumberView extends RelativeLayout {
    ImageView ivIcon;
    NumberBadge numberBadge;
    /**
     * True while attached. The success callback checks it so that a response arriving after detach
     * does not touch the badge.
     */
    boolean isActivity = true;

    public MallBagNumberView(Context context) {
        super(context);
        initView(context, null);
    }


    public MallBagNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Inflates the layout into this view and then looks up the icon and the badge by id. setImage
     * and setBadge assume both were found in view_mall_bag_number.
     */
    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_mall_bag_number,this);
        ivIcon = (ImageView) findViewById(android.R.id.icon);
        numberBadge = (NumberBadge) findViewById(com.zalnelia.android.framework.ui.R.id.number);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BadgeImageView);
            // -1 is the fallback when the image attribute is unset, and setImage treats it as a
            // request to leave the icon unchanged.
            setImage(array.getResourceId(R.styleable.BadgeImageView_image, -1));
            array.recycle();
        }

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                User user = BaseApplication.getInstance().user;
                // A missing user or a negative OperatorId counts as signed out; an OperatorId of 0
                // counts as signed in.
                if (user == null || user.OperatorId < 0) {
                    getContext().startActivity(LoginActivity.getPageIntent(getContext(), false));
                } else {
                    getContext().startActivity(MallStockOrderActivity.getPageIntent(getContext()));
                }
            }
        });
    }

    public void setImage(int resId) {
        if (resId == -1) {
            return;
        }
        ivIcon.setImageResource(resId);
    }

    public void setBadge(int count) {
        numberBadge.setNumber(count);
    }

    /**
     * Does nothing when signed out, by the same rule as the click handler. Otherwise it sends the
     * user's VetMerchantId as the BusinessId.
     */
    public void startLoad() {
        User user = BaseApplication.getInstance().user;
        if (user != null && user.OperatorId >= 0) {
            final HashMap<String, String> params = new HashMap<>();
            params.put("BusinessId", String.valueOf(user.VetMerchantId));
            final HashMap<String, String> StockGoodsListParams = NetworkService.getMallGoodsListParams(params);
            NetworkRequestImpl.getInstance(getContext()).getMallStockList(StockGoodsListParams, new ResultCallBackListener<JSONObject>() {
                @Override
                public void success(JSONObject entity) {
                    if (entity != null && isActivity()) {
                        Type type = new TypeReference<ResultEntity<StockCart>>() {
                        }.getType();
                        ResultEntity<StockCart> mSubshopAllGoodsResultEntity = (ResultEntity<StockCart>) BqJSON.parse(entity.toString(), type);
                        if (mSubshopAllGoodsResultEntity != null && mSubshopAllGoodsResultEntity.isSuccess()) {
                            // A successful response without response data leaves the badge at its
                            // last value.
                            if (mSubshopAllGoodsResultEntity.getResponseData() != null) {
                                StockCart stockCart = mSubshopAllGoodsResultEntity.getResponseData();
                                setBadge(stockCart.CartCount);
                            }
                        }
                    }
                }

                @Override
                public void fail(String error) {
                    // A network failure is shown as a toast with the error text; this path does
                    // not check isActivity.
                    ToastUtil.toast(getContext(), error);
                }
            }, ApiUrl.getStockOrderUrl(StockGoodsListParams));
        }
    }

    public boolean isActivity() {
        return isActivity;
    }

    /**
     * EventBus calls this for each posted MallCartChangeEvent while the view is registered. It
     * reloads the count from the server instead of reading anything from the event.
     */
    @Subscribe
    public void onCartChanged(MallCartChangeEvent event) {
        startLoad();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isActivity = true;
        // Pairs with the unregister in onDetachedFromWindow. EventBus rejects registering the same
        // subscriber twice, so the two must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        isActivity = false;
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
