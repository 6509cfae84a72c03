/*
 * Renders one consumption record as a card in a RecyclerView and lets the user refund eligible
 * offline records. bind copies a ConsumeRecord into the bound text views, picking labels, sign and
 * visibility from the record's sub-type, and keeps its record id. Tapping the refund button opens
 * a confirmation dialog. Its confirm button posts a signed refund request for that id, then toasts
 * the server's message or the error.
 */
package com.zalnelia.pethousemanager.blackcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.tools.NumberUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;
import com.zalnelia.pethousemanager.baseservice.RequestParameters;
import com.zalnelia.pethousemanager.blackcard.model.ConsumeRecord;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.util.StringUtils;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.CircleImageView;

import java.util.HashMap;

import org.json.JSONObject;

public class BlackcardConsumeItemVIew extends RelativeLayout {
  @BindView(R.id.user_icon)
  CircleImageView userIcon;
  @BindView(R.id.user_name_tv)
  TextView userNameTv;
  @BindView(R.id.user_phone_tv)
  TextView userPhoneTv;
  @BindView(R.id.consume_type_tv)
  TextView consumeTypeTv;
  @BindView(R.id.consume_amount)
  TextView consumeAmount;
  @BindView(R.id.commission_amount_tv)
  TextView commissionAmountTv;
  @BindView(R.id.consume_order_num_tv)
  TextView consumeOrderNumTv;
  @BindView(R.id.consume_time_tv)
  TextView consumeTimeTv;
  @BindView(R.id.consume_extra_info_tv)
  TextView consumeExtraInfoTv;
  @BindView(R.id.agree_refund)
  TextView agreeRefund;
  @BindView(R.id.commission_amount_type)
  TextView commissionAmountType;
  /**
   * Id of the record last passed to bind; refund sends it, so it is null until bind has run.
   */
  private String recordId;

  public BlackcardConsumeItemVIew(Context context) {
    this(context, null);
  }

  public BlackcardConsumeItemVIew(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BlackcardConsumeItemVIew(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflates the layout into this view first, because ButterKnife.bind resolves the annotated
    // fields from these children and would find nothing otherwise.
    inflate(context, R.layout.view_blackcard_consume_item, this);
    ButterKnife.bind(this);
    int margin = DensityUtil.dip2px(context, 19);
    // RecyclerView.LayoutParams are used because the adapter creates this view as a list item; it
    // fills the width minus 19dp on each side, with a 3dp gap below.
    RecyclerView.LayoutParams lp =
        new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    lp.leftMargin = margin;
    lp.rightMargin = margin;
    lp.bottomMargin = DensityUtil.dip2px(context, 3);
    setLayoutParams(lp);
    setBackgroundResource(R.drawable.blackcard_consume_bg);
  }

  @OnClick(R.id.agree_refund)
  public void onViewClicked() {
    // Nothing is sent until the right-hand button of the confirmation dialog is pressed.
    BqAlertDialog.create(getContext())
            .setContent("确认退款？")
            .setLeftButtonTitle("取消")
            .setRightButtonTitle("确定")
            .setRightButtonClicklistener(new OnClickListener() {
              @Override
              public void onClick(View v) {
                refund();
              }
            })
            .show();
  }

  private void refund() {
    HashMap<String, String> params = new HashMap<>();
    params.put("RecordId", recordId);
    RequestParameters requestParameters = new RequestParameters();
    requestParameters.add(params);
    requestParameters.AddSignToParams();
    NetworkRequestImpl.getInstance(getContext())
        .postBlackcardRefund(requestParameters.mParameters, new ResultCallBackListener<JSONObject>() {
          @Override
          public void success(JSONObject jsonObject) {
          // ResponseMsg is toasted whenever the reply parses, whatever its status; the card itself
          // is not updated here.
          ResultEntity<String> resultEntity = (ResultEntity<String>) BqJSON.parse(jsonObject.toString(), new TypeReference<ResultEntity<String>>() {
          }.getType());
          if (resultEntity != null) {
            ToastUtil.safeToast(getContext(),resultEntity.ResponseMsg);
          }
          }

          @Override
          public void fail(String error) {
            ToastUtil.safeToast(getContext(),error);
          }
        },ApiUrl.getBlackcardRefundUrl(null));
  }

  public void bind(ConsumeRecord consumeRecord) {
    recordId = consumeRecord.getRecordId();
    Util.LoadImg(getContext(), consumeRecord.getUserImg(), userIcon);
    userNameTv.setText(consumeRecord.getNickname());
    userPhoneTv.setText(StringUtils.changePhone(consumeRecord.getMobile()));
    // The sub-type arrives as a string and is parsed to an int to select the labels below.
    int subType = NumberUtil.parseInt(consumeRecord.getSubType());
    // 1.线上消费，2线上退款，3线下消费，4线下退款，5非本店会员线下消费
    String consumeType = "";
    String consumeDesc = "分成";
    // Example: sub-type 5 gives the offline-consumption label with the income caption, a plus sign
    // and the non-member note, and shows the refund button if IsRefund is 0. Any value outside 1
    // to 5 leaves the type label empty and keeps the commission caption.
    switch (subType) {
      case 1:
        consumeType = "线上消费";
        break;
      case 2:
        consumeType = "线上退款";
        break;
      case 3:
      case 5:
        consumeType = "线下消费";
        consumeDesc = "收入";
        break;
      case 4:
        consumeType = "线下退款";
        break;
    }
    commissionAmountType.setText(consumeDesc);
    consumeTypeTv.setText(consumeType);
    consumeAmount.setText(String.format("¥%s", consumeRecord.getMoney()));
    String commissionMoney = consumeRecord.getCommissionMoney();
    // Refund sub-types 2 and 4 get a minus sign and every other value a plus, so a commission of
    // 12.50 on an online refund reads -¥12.50.
    if (subType == 2 || subType == 4) {
      commissionMoney = "-¥" + commissionMoney;
    } else {
      commissionMoney = "+¥" + commissionMoney;
    }
    commissionAmountTv.setText(commissionMoney);
    consumeOrderNumTv.setText(String.format("订单号：%s", consumeRecord.getOrderId()));
    // The order line is hidden for a blank order id; both branches set visibility because recycled
    // views keep the state of the record they showed before.
    if (StringUtil.isBlank(consumeRecord.getOrderId())) {
      consumeOrderNumTv.setVisibility(GONE);
    } else {
      consumeOrderNumTv.setVisibility(VISIBLE);
    }
    consumeTimeTv.setText(consumeRecord.getCreateTime());
    if (subType == 5) {
      consumeExtraInfoTv.setText("非本店会员消费记录");
      consumeExtraInfoTv.setVisibility(VISIBLE);
    } else {
      consumeExtraInfoTv.setVisibility(GONE);
    }
    // Only offline consumptions (3 and 5) with IsRefund 0 can be refunded from here; refunds and
    // online records never show the button.
    agreeRefund.setVisibility((subType == 3 || subType == 5) && consumeRecord.getIsRefund() == 0 ? VISIBLE : GONE);
  }
}
