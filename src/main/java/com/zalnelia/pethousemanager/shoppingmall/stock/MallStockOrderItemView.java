/*
 * Renders one shopping-mall stock entry. Binding a StockGoodItem fills a header (an optional group
 * title and group checkbox, the image, the name, the goods checkbox and the promotion rows),
 * followed by one inflated row per StockSpecItem. Click handlers change the selection flags and
 * CartNum on the bound item, its specs and its group siblings directly, then post a StockOpEvent
 * on the default EventBus. Icons and counts drawn here change only when bind runs again.
 * Quantities are held between 1 and the spec stock capped at 999 on bind, on the plus and minus
 * buttons, and in a numeric dialog opened from the count field. A long press on the goods info
 * asks for confirmation and passes the item to an OnDeleteCallback.
 */
package com.zalnelia.pethousemanager.shoppingmall.stock;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.NumberUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.ui.data.Bindable;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;
import com.zalnelia.pethousemanager.entities.GoodsPresent;
import com.zalnelia.pethousemanager.entities.PromotionEvent;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.entity.StockGoodItem;
import com.zalnelia.pethousemanager.shoppingmall.entity.StockOpEvent;
import com.zalnelia.pethousemanager.shoppingmall.entity.StockSpecItem;
import com.zalnelia.pethousemanager.shoppingmall.goods.GlobalBuyText;
import com.zalnelia.pethousemanager.shoppingmall.goods.activity.MallGoodsDetailActivity;
import com.zalnelia.pethousemanager.util.KeyboardUtil;
import com.zalnelia.pethousemanager.util.Util;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Bindable so one view can show many items in turn. Each bind clears the old promotion
 * rows and spec rows before adding new ones, so a second bind replaces the content instead of
 * appending to it.
 */
public class MallStockOrderItemView extends LinearLayout implements Bindable<StockGoodItem> {

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.goods_info_layout)
    LinearLayout goodsInfoLayout;
    @BindView(com.zalnelia.android.framework.ui.R.id.promotion_list_layout)
    LinearLayout promotionListLayout;

    @BindView(R.id.cart_group_layout)
    View cart_group_layout;
    @BindView(R.id.cart_group_title)
    View cart_group_title;
    @BindView(R.id.iv_cart_group)
    ImageView iv_cart_group;
    @BindView(R.id.tv_cart_group_name)
    TextView tv_cart_group_name;
    @BindView(R.id.tv_lost_label)
    View tv_lost_label;

    @BindView(com.xiaoneng.xnchatui.R.id.iv_icon)
    ImageView ivIcon;
    /**
     * Holds the quantity dialog most recently opened by showDialog. Each call replaces it, and the
     * dialog's own cancel and confirm buttons dismiss it through this field.
     */
    private Dialog mDialog;

    /**
     * Opaque gray used for every text of an entry whose group is Invalid, in place of the usual
     * gray and yellow.
     */
    private static final int INVALID_TEXT_COLOR = 0xffaaaaaa;
    /**
     * Set only by the three-argument constructor. bind reads the item's own isEdit flag instead of
     * this field.
     */
    private boolean isEdit;
    /**
     * Position stored by the owner through setIndex. Nothing in this view reads it.
     */
    private int index;
    /**
     * May be null. Confirming deletion then notifies no one.
     */
    private OnDeleteCallback onDeleteCallback;

    public MallStockOrderItemView(Context context) {
        super(context);
        initView(context);
    }

    public MallStockOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Stores the flag before initView runs. The other constructors leave it false.
     */
    public MallStockOrderItemView(Context context, boolean isEdit) {
        super(context);
        this.isEdit = isEdit;
        initView(context);
    }


    public MallStockOrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.mall_stock_item, this);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        ButterKnife.bind(this, this);
    }


    @Override
    public void bind(final StockGoodItem data) {

        // With no _groupGoods the whole group header is hidden. An Invalid group keeps the header
        // but hides its title. Any other group value leaves the previous name text in place.
        if (data._groupGoods == null) {
            cart_group_layout.setVisibility(GONE);
        } else {
            cart_group_layout.setVisibility(VISIBLE);
            cart_group_title.setVisibility(VISIBLE);
            if (data._group == StockGoodItem.Group.Zalnelia) {
                tv_cart_group_name.setText("波奇自营商品");
            } else if (data._group == StockGoodItem.Group.Global) {
                tv_cart_group_name.setText("波奇全球购商品");
            } else if (data._group == StockGoodItem.Group.Invalid) {
                cart_group_title.setVisibility(GONE);
            }
        }


        Glide.with(getContext()).load(data.GoodsImg).into(ivIcon);

        goodsInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(MallGoodsDetailActivity.getPageIntent(getContext(), "" + data.GoodsId));
            }
        });
        // Returning true consumes the long press, so it does not also fire the click that opens
        // the goods detail page.
        goodsInfoLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(data);
                return true;
            }
        });

        tv_lost_label.setVisibility(data._group == StockGoodItem.Group.Invalid ? VISIBLE : GONE);
        GlobalBuyText.setGoodTitle(tvName, data.GoodsName, (data.IsGlobal == 1));
        tvName.setTextColor(data._group == StockGoodItem.Group.Invalid ? INVALID_TEXT_COLOR : getContext().getResources().getColor(R.color.TextColorGray));
        // Flips the goods-level flag and copies it into every spec, so the goods and its specs end
        // in the same state. The icon itself is not changed here.
        ivAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                data.isSelect = !data.isSelect;
                for (int i = 0; i < data.SpecList.size(); i++) {
                    data.SpecList.get(i).isSelect = data.isSelect;
                }
                EventBus.getDefault().post(new StockOpEvent(StockOpEvent.OP_IV_ALL));
            }
        });
        // isAll forces selection on, and this writes the flag into the model, not just the icon.
        if (data.isAll) {
            data.isSelect = true;
            ivAll.setImageResource(R.mipmap.btn_check_orange);
        }

        if (data.isSelect) {
            ivAll.setImageResource(R.mipmap.btn_check_orange);
        } else {
            ivAll.setImageResource(R.mipmap.btn_unchecked_orange);
        }
        // Invalid entries hide the checkbox in edit mode. INVISIBLE is used rather than GONE, so
        // the row keeps its space.
        if (data._group == StockGoodItem.Group.Invalid) {
            ivAll.setVisibility(data.isEdit ? INVISIBLE : VISIBLE);
        } else
            ivAll.setVisibility(VISIBLE);

        if (cart_group_layout.getVisibility() == GONE) {
            iv_cart_group.setOnClickListener(null);
        } else {
            // A group item counts as selected when either isSelect or isAll is set, and an empty
            // group leaves allSelected true. Example: flags (true,false), (false,true) and
            // (false,false) give false, because the third item has neither flag.
            int count = ListUtil.sizeOf(data._groupGoods);
            boolean allSelected = true;
            for (int i = 0; i < count; i++) {
                if (!data._groupGoods.get(i).isSelect && !data._groupGoods.get(i).isAll) {
                    allSelected = false;
                }
            }
            if (allSelected) {
                iv_cart_group.setImageResource(R.mipmap.btn_check_orange);
            } else {
                iv_cart_group.setImageResource(R.mipmap.btn_unchecked_orange);
            }
            // The target is fixed at bind time. If every item was selected, a click clears all of
            // them; otherwise it selects all. Each item's specs then follow that item's new flag.
            final boolean targetSelection = !allSelected;
            iv_cart_group.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = ListUtil.sizeOf(data._groupGoods);
                    for (int i = 0; i < count; i++) {
                        StockGoodItem item = data._groupGoods.get(i);
                        item.isSelect = targetSelection;
                        for (int j = 0; j < item.SpecList.size(); j++) {
                            item.SpecList.get(j).isSelect = item.isSelect;
                        }
                    }
                    EventBus.getDefault().post(new StockOpEvent(StockOpEvent.OP_IV_ALL));
                }
            });
        }
        // Old rows are removed before new ones are added, so binding a reused view does not stack
        // promotion rows from earlier items.
        if (ListUtil.isNotEmpty(data.ProductEvent) && data.ProductEvent.size() > 0) {
            promotionListLayout.setVisibility(VISIBLE);
            promotionListLayout.removeAllViews();
            initPromotionEvent(data.ProductEvent, promotionListLayout);
        } else {
            promotionListLayout.setVisibility(GONE);
        }

        // Clears the spec rows left by a previous bind for the same reason.
        llContainer.removeAllViews();

        for (int i = 0; i < data.SpecList.size(); i++) {
            // Inflated with a null parent and added to llContainer below. Each row holds an edit
            // layout (plus, minus and count) and a complete layout that shows the count as xN.
            View itemView = inflate(getContext(), R.layout.mall_stock_spec_item, null);
            final TextView productSpec = (TextView) itemView.findViewById(R.id.tv_spec_name);
            final TextView productPrice = (TextView) itemView.findViewById(R.id.tv_spec_price);
            final TextView productSpecComplete = (TextView) itemView.findViewById(R.id.tv_spec_name_complete);
            final TextView productPriceComplete = (TextView) itemView.findViewById(R.id.tv_spec_price_complete);
            final TextView productNumComplete = (TextView) itemView.findViewById(R.id.tv_spec_num_complete);

            final TextView yuan = (TextView) itemView.findViewById(R.id.tv_yuan);
            final TextView yuanComplete = (TextView) itemView.findViewById(R.id.tv_yuan_complete);

            // Invalid entries draw every spec text in INVALID_TEXT_COLOR. Otherwise names are
            // gray, and prices and the currency label are yellow.
            productSpec.setTextColor(data._group == StockGoodItem.Group.Invalid ? INVALID_TEXT_COLOR : getResources().getColor(R.color.TextColorGray));
            productSpecComplete.setTextColor(data._group == StockGoodItem.Group.Invalid ? INVALID_TEXT_COLOR : getResources().getColor(R.color.TextColorGray));
            productNumComplete.setTextColor(data._group == StockGoodItem.Group.Invalid ? INVALID_TEXT_COLOR : getResources().getColor(R.color.TextColorGray));
            productPrice.setTextColor(data._group == StockGoodItem.Group.Invalid ? INVALID_TEXT_COLOR : getResources().getColor(R.color.text_yellow));
            productPriceComplete.setTextColor(data._group == StockGoodItem.Group.Invalid ? INVALID_TEXT_COLOR : getResources().getColor(R.color.text_yellow));
            yuan.setTextColor(data._group == StockGoodItem.Group.Invalid ? INVALID_TEXT_COLOR : getResources().getColor(R.color.text_yellow));
            yuanComplete.setTextColor(data._group == StockGoodItem.Group.Invalid ? INVALID_TEXT_COLOR : getResources().getColor(R.color.text_yellow));

            final ImageView check = (ImageView) itemView.findViewById(R.id.iv_check);
            final TextView add = (TextView) itemView.findViewById(R.id.tv_add);
            final TextView remove = (TextView) itemView.findViewById(R.id.tv_subtract);
            final TextView et_num = (TextView) itemView.findViewById(R.id.et_num);
            final LinearLayout ll_edit = (LinearLayout) itemView.findViewById(R.id.ll_edit);
            final LinearLayout ll_complete = (LinearLayout) itemView.findViewById(R.id.ll_complete);

            // Only one of the two layouts shows. The other is INVISIBLE rather than GONE, so it
            // still takes up its space.
            if (data.isEdit) {
                ll_edit.setVisibility(View.VISIBLE);
                ll_complete.setVisibility(View.INVISIBLE);
            } else {
                ll_edit.setVisibility(View.INVISIBLE);
                ll_complete.setVisibility(View.VISIBLE);
            }

            final StockSpecItem stockSpecItem = data.SpecList.get(i);
            // The ceiling is the stock capped at 999, and the model is corrected on every bind,
            // with a toast. Example: SpecStock 1500 and CartNum 1200 give max 999 and CartNum 999.
            // With SpecStock 0, CartNum first drops to 0 and is then raised to 1 by the floor
            // check.
            int max = stockSpecItem.SpecStock > 999 ? 999 : stockSpecItem.SpecStock;
            if (stockSpecItem.CartNum > max) {
                stockSpecItem.CartNum = max;
                ToastUtil.toast(getContext(), "最多" + max + "件商品");
            }
            if (stockSpecItem.CartNum < 1) {
                stockSpecItem.CartNum = 1;
                ToastUtil.toast(getContext(), "最少1件商品");
            }
            // The spec line is hidden only when both names are empty. Otherwise both names are
            // joined with a space.
            if (StringUtil.isEmpty(stockSpecItem.ColorName) && StringUtil.isEmpty(stockSpecItem.SizeName)) {
                productSpec.setVisibility(View.GONE);
                productSpecComplete.setVisibility(View.GONE);
            } else {
                productSpec.setText("规格: " + stockSpecItem.ColorName + " " + stockSpecItem.SizeName);
                productSpec.setVisibility(View.VISIBLE);
                productSpecComplete.setText("规格: " + stockSpecItem.ColorName + " " + stockSpecItem.SizeName);
                productSpecComplete.setVisibility(View.VISIBLE);
            }

            productPrice.setText(stockSpecItem.SpecPrice);
            productPriceComplete.setText(stockSpecItem.SpecPrice);
            et_num.setText("" + stockSpecItem.CartNum);
            // The count is not edited inline. A tap opens the quantity dialog for this spec.
            et_num.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(stockSpecItem);
                }
            });
            productNumComplete.setText("x" + stockSpecItem.CartNum);
            llContainer.addView(itemView);
            // Toggles only this spec, then recomputes the goods flag as true only when every spec
            // is selected, before posting the event.
            check.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    stockSpecItem.isSelect = !stockSpecItem.isSelect;
                    boolean isAllSelect = true;
                    for (int i = 0; i < data.SpecList.size(); i++) {
                        if (!data.SpecList.get(i).isSelect)
                            isAllSelect = false;
                    }
                    data.isSelect = isAllSelect;
                    EventBus.getDefault().post(new StockOpEvent(StockOpEvent.OP_IV_CHECK));
                }
            });
            // A selected goods forces each of its specs on in the model.
            if (data.isSelect) {
                check.setImageResource(R.mipmap.btn_check_orange);
                stockSpecItem.isSelect = true;
            }

            // An unselected spec clears the goods flag. After the loop, data.isSelect is true only
            // if it was already true on entry, so a goods whose specs are all selected but whose
            // own flag is false stays unselected here.
            if (stockSpecItem.isSelect) {
                check.setImageResource(R.mipmap.btn_check_orange);
            } else {
                check.setImageResource(R.mipmap.btn_unchecked_orange);
                data.isSelect = false;
            }
            if (data._group == StockGoodItem.Group.Invalid) {
                check.setVisibility(data.isEdit ? INVISIBLE : VISIBLE);
            } else
                check.setVisibility(VISIBLE);

            // Copy of max that the anonymous listener can capture.
            final int finalMax = max;
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without connectivity the change is refused and CartNum is left untouched.
                    if (!checkoutNetwork())
                        return;
                    stockSpecItem.CartNum += 1;
                    // The ceiling is re-checked after the increment, so CartNum never passes
                    // finalMax, except that the floor of 1 wins. A toast shows when it is hit.
                    if (stockSpecItem.CartNum > finalMax) {
                        stockSpecItem.CartNum = Math.max(finalMax, 1);
                        ToastUtil.toast(getContext(), "最多" + finalMax + "件商品");
                    }
                    EventBus.getDefault().post(new StockOpEvent(StockOpEvent.OP_ADD));
                }
            });
            remove.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkoutNetwork())
                        return;
                    // Lowering below 1 is undone with a toast, so the minimum count stays 1.
                    stockSpecItem.CartNum -= 1;
                    if (stockSpecItem.CartNum < 1) {
                        stockSpecItem.CartNum = 1;
                        ToastUtil.toast(getContext(), "最少1件商品");
                    }
                    EventBus.getDefault().post(new StockOpEvent(StockOpEvent.OP_SUB));
                }
            });
            // Invalid entries cannot change their count: the count field and both buttons are
            // disabled.
            et_num.setEnabled(data._group != StockGoodItem.Group.Invalid);
            add.setEnabled(data._group != StockGoodItem.Group.Invalid);
            remove.setEnabled(data._group != StockGoodItem.Group.Invalid);
        }
    }

    /**
     * The left button confirms and passes the bound item to the callback. The right button gets
     * only the cancel title, with no listener set here.
     */
    private void showDeleteDialog(final StockGoodItem data) {
        BqAlertDialog.create(getContext())
                .setContent(com.zalnelia.android.framework.ui.R.string.delete_alert_content)
                .setLeftButtonTitle(com.zalnelia.android.framework.ui.R.string.delete_alert_confirm)
                .setRightButtonTitle(com.zalnelia.android.framework.ui.R.string.delete_alert_cancel)
                .setLeftButtonClicklistener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteCallback != null) {
                            onDeleteCallback.onDelete(data);
                        }
                    }
                })
                .show();
    }

    /**
     * 展示dialog,设置展示数量
     */
    private void showDialog(final StockSpecItem stockSpecItem) {

        // The starting count is kept so that cancel, or confirming while offline, can restore it.
        int temp = stockSpecItem.CartNum;

        // The same ceiling as in bind: the stock capped at 999.
        int tempMax = (stockSpecItem.SpecStock > 999) ? 999 : stockSpecItem.SpecStock;

        mDialog = new Dialog(getContext(), R.style.MyDialog);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.dialog_choose_num);
        final EditText mNumber = (EditText) mDialog.findViewById(R.id.numberDC);
        mNumber.setText(temp + "");
        mNumber.setSelection((temp + "").length());
        final int max = tempMax;
        // The watcher writes CartNum on every keystroke, which is why cancel must put temp back.
        mNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is ignored so the user can clear the field before typing. CartNum
                // keeps its last parsed value in the meantime.
                if (TextUtils.isEmpty(s))
                    return;
                // Clamping calls setText again, which re-enters this method with a value already
                // in range, so it stops after one round. Example: with max 20, typing 35 sets
                // CartNum and the field to 20 and shows the ceiling toast.
                stockSpecItem.CartNum = NumberUtil.parseInt(s.toString());
                if (stockSpecItem.CartNum < 1) {
                    stockSpecItem.CartNum = 1;
                    ToastUtil.toast(getContext(), "最少1件商品");
                    mNumber.setText(stockSpecItem.CartNum + "");
                    mNumber.setSelection((stockSpecItem.CartNum + "").length());
                } else if (stockSpecItem.CartNum > Math.max(max, 1)) {
                    stockSpecItem.CartNum = Math.max(max, 1);
                    ToastUtil.toast(getContext(), "最多" + max + "件商品");
                    mNumber.setText(stockSpecItem.CartNum + "");
                    mNumber.setSelection((stockSpecItem.CartNum + "").length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clamps to max without the floor of 1. The setText below then runs the watcher, which
        // raises a zero back to 1 with its own toast.
        mDialog.findViewById(R.id.addDCNum).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stockSpecItem.CartNum = stockSpecItem.CartNum + 1;
                if (stockSpecItem.CartNum > max) {
                    stockSpecItem.CartNum = max;
                    ToastUtil.toast(getContext(), "最多" + max + "件商品");
                }
                mNumber.setText(stockSpecItem.CartNum + "");
                mNumber.setSelection((stockSpecItem.CartNum + "").length());
            }
        });
        mDialog.findViewById(R.id.reduceDCNum).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same floor as the row's minus button, but with no network check, because nothing
                // is sent until confirm.
                stockSpecItem.CartNum = stockSpecItem.CartNum - 1;
                if (stockSpecItem.CartNum < 1) {
                    stockSpecItem.CartNum = 1;
                    ToastUtil.toast(getContext(), "最少1件商品");
                }
                mNumber.setText(stockSpecItem.CartNum + "");
                mNumber.setSelection((stockSpecItem.CartNum + "").length());
            }
        });
        // Restores the count from before the dialog opened, which undoes every change made while
        // typing, then hides the keyboard and closes.
        mDialog.findViewById(R.id.cancalDCNum).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stockSpecItem.CartNum = temp;
                KeyboardUtil.hideKeyboard(mNumber);
                mDialog.dismiss();
            }
        });
        // Dismisses first, then rolls back to temp when offline. The event is posted in both
        // cases, so listeners get either the new count or the restored one.
        mDialog.findViewById(R.id.confirmDCNum).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (!checkoutNetwork()) {
                    stockSpecItem.CartNum = temp;
                }
                EventBus.getDefault().post(new StockOpEvent(StockOpEvent.OP_IN_DIALOG));
            }
        });

        mDialog.show();
    }

    /**
     * Reports offline only when both checks fail, and then shows a toast. If either one succeeds,
     * the change goes ahead.
     */
    private boolean checkoutNetwork() {
        if (!Util.isNetworkAvailable(getContext()) && !Util.isWiFiActive(getContext())) {
            ToastUtil.toast(getContext(), "网络异常，请稍后再试");
            return false;
        }
        return true;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Adds one inflated row per promotion event to the given layout. Callers clear the layout
     * first.
     */
    private void initPromotionEvent(ArrayList<PromotionEvent> PromotionEventList, LinearLayout promotionListLayout) {
        int promotionListSize = PromotionEventList.size();
        for (int j = 0; j < promotionListSize; j++) {
            final PromotionEvent promotionEvent = PromotionEventList.get(j);
            View childView = View.inflate(getContext(), R.layout.goods_promotion_layout, null);

            // Gift names are joined with no separator. This text is used only as the title of a 赠品
            // event.
            StringBuilder sb = new StringBuilder("");
            ArrayList<GoodsPresent> goodList = promotionEvent.GoodsList;
            for (GoodsPresent goodsPresent : goodList) {
                sb.append(goodsPresent.GoodsName);
            }
            TextView tvGoodsnum = (TextView) childView.findViewById(R.id.tv_goodsnum);
            // The count shows only the first gift's GoodsNum, and only for 赠品 events with at least
            // one gift. Otherwise it is INVISIBLE and keeps its space.
            if (promotionEvent.GoodsList.size() > 0 && promotionEvent.EventType.equals("赠品")) {
                tvGoodsnum.setText("x" + promotionEvent.GoodsList.get(0).GoodsNum);
                tvGoodsnum.setVisibility(View.VISIBLE);
            } else {
                tvGoodsnum.setVisibility(View.INVISIBLE);
            }
            TextView tvActivityName = (TextView) childView.findViewById(R.id.tv_activity_name);
            // The background must be set to this shape resource first, because
            // setTextBGShapeDrawable casts it to GradientDrawable before tinting it.
            tvActivityName.setBackgroundResource(R.drawable.goods_activity_name_textview_solid_bg);
            tvActivityName.setText(promotionEvent.EventType);
            setTextBGShapeDrawable(tvActivityName, promotionEvent.TypeColor);
            ((TextView) childView.findViewById(R.id.tv_activity_title)).setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            ((TextView) childView.findViewById(R.id.tv_activity_title)).setSingleLine();
            // Each known EventType picks its title source. Any other type leaves the title as
            // inflated.
            if (promotionEvent.EventType.equals("折扣")) {
                ((TextView) childView.findViewById(R.id.tv_activity_title)).setText(promotionEvent.DiscountName);
            } else if (promotionEvent.EventType.equals("赠品")) {
                ((TextView) childView.findViewById(R.id.tv_activity_title)).setText(sb);
            } else if (promotionEvent.EventType.equals("满赠")) {
                ((TextView) childView.findViewById(R.id.tv_activity_title)).setText(promotionEvent.EventName);
            }
            promotionListLayout.addView(childView);
        }
    }

    /**
     * Fills the background shape with the event's color and forces the label text to opaque white.
     */
    private void setTextBGShapeDrawable(TextView tv, String promotionEventColor) {
        int color = parseColor(promotionEventColor);
        GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground();
        gradientDrawable.setColor(color);
        tv.setTextColor(0xFFFFFFFF);
    }


    /**
     * Expects bare hex digits with no prefix. Six digits get full alpha, eight are read as ARGB,
     * any other length throws IllegalArgumentException, and non-hex input makes Long.parseLong
     * throw NumberFormatException. Example: "12AB34" becomes "0x12AB34", length 8, and the result
     * is 0xFF12AB34. The cast to int keeps the low 32 bits, so alpha lands in the top byte.
     */
    public int parseColor(String _color) {
        StringBuilder builder = new StringBuilder(_color);
        builder.insert(0, "0x");
        _color = builder.toString();
        if (_color.charAt(0) == '0' && _color.charAt(1) == 'x') {
            long color = Long.parseLong(_color.substring(2), 16);
            if (_color.length() == 8) {
                color |= 0xffffffffff000000L;
            } else if (_color.length() != 10) {
                throw new IllegalArgumentException("Unknown color");
            }
            return (int) color;
        }
        return getResources().getColor(com.zalnelia.android.framework.ui.R.color.default_text_color);
    }

    @OnClick(R.id.iv_icon)
    public void onViewClicked() {
    }

    public void setOnDeleteCallback(OnDeleteCallback onDeleteCallback) {
        this.onDeleteCallback = onDeleteCallback;
    }

    /**
     * Receives the bound StockGoodItem after the user confirms deletion in the long-press dialog.
     */
    public interface OnDeleteCallback {
        void onDelete(StockGoodItem item);
    }

}
