/*
 * Shows the merchant's saved payout bank account and opens CreateCashAccountActivity either to
 * create one or to edit the current one. The MerchantDetail comes from the "merchantDetail" extra
 * and must be set before onCreate runs. initTitlebar and initView both read that extra's BankName,
 * AccountName and AccountNum. When the editor sets result MODIFY_SUCC, onActivityResult closes
 * this screen.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.invoice.Generator;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.DrawableCenterButton;

public class CashAccountActivity extends BaseActivity {

    /**
     * Result code that CreateCashAccountActivity sets after a successful save; it uses the same
     * value, 1.
     */
    private static final int MODIFY_SUCC = 1;
    @BindView(R.id.btn_create_new_account)
    DrawableCenterButton btnCreateAccount;
    @BindView(R.id.ll_empty_create_account)
    LinearLayout ll_empty_create_account;
    @BindView(R.id.cash_account_layout)
    LinearLayout cash_account_layout;
    @BindView(R.id.tv_account_owner_name)
    TextView tv_account_owner_name;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_account_num)
    TextView tv_account_num;
    @BindView(R.id.tv_mobile_num)
    TextView tv_mobile_num;
    @BindView(R.id.tv_sub_bank_name)
    TextView tvSubBankName;

    /**
     * Read from the intent in onCreate and never null-checked, so its BankName, AccountName and
     * AccountNum must be non-null or the isEmpty calls throw.
     */
    MerchantDetail merchantDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_account_list);
        ButterKnife.bind(this);
        merchantDetail = getIntent().getParcelableExtra("merchantDetail");
        initTitlebar();
        initView();
    }

    @OnClick(R.id.btn_create_new_account)
    public void onClick(View view) {
        Intent createCash = new Intent(CashAccountActivity.this, CreateCashAccountActivity.class);
        createCash.putExtra("createAccount", true);
        // The request code only has to be unique, because onActivityResult switches on the result
        // code and ignores the request code.
        startActivityForResult(createCash, Generator.generateUniqueId());
    }

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            finish();
        }
    };

    View.OnClickListener editAccountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // CreateCashAccountActivity.getIntent sets no "createAccount" extra, so the editor
            // defaults it to false and shows its edit title, prefilled from merchantDetail.
            startActivityForResult(CreateCashAccountActivity.getIntent(CashAccountActivity.this, merchantDetail), Generator.generateUniqueId());
        }
    };

    private void initTitlebar() {
        this.findViewById(R.id.back).setOnClickListener(backClickListener);
        this.findViewById(R.id.back_textview).setOnClickListener(backClickListener);

        ((TextView) this.findViewById(R.id.title)).setText("收款账户");
        ((TextView) this.findViewById(R.id.attach_title)).setText("编辑");
        // The edit action is hidden only when all three of these fields are empty; SubBankName and
        // AccountMobile are not checked.
        if (merchantDetail.BankName.isEmpty() && merchantDetail.AccountName.isEmpty() && merchantDetail.AccountNum.isEmpty()) {
            ((TextView) this.findViewById(R.id.attach_title)).setVisibility(View.GONE);
        }
        ((TextView) this.findViewById(R.id.attach_title)).setTextColor(Color.parseColor("#fe7244"));
        ((TextView) this.findViewById(R.id.attach_title)).setOnClickListener(editAccountClickListener);
    }

    public static Intent getIntent(Context context, MerchantDetail merchantDetail) {
        return new Intent(context, CashAccountActivity.class).putExtra("merchantDetail", merchantDetail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than MODIFY_SUCC, including a plain back press from the editor,
        // leaves this screen open.
        switch (resultCode) {
            case MODIFY_SUCC:
               //收款账户信息修改成功，退出该页面
                finish();
                break;

        }
    }

    private void initView() {
        // The same all-empty test as initTitlebar; with no account, cash_account_layout keeps
        // whatever visibility the layout gives it.
        if (!(merchantDetail.BankName.isEmpty() && merchantDetail.AccountName.isEmpty() && merchantDetail.AccountNum.isEmpty())) {
            cash_account_layout.setVisibility(View.VISIBLE);
            // Keeps the first 6 and last 4 characters, so a 16-digit number "6222021234567890"
            // becomes "622202******7890".
            tv_account_num.setText(getStarString(merchantDetail.getAccountNum(), 6, 4));
            // Keeps only the last character: "张三" becomes "*三". A one-character name comes back
            // unmasked, because preBackNum 1 is not less than its length.
            tv_account_owner_name.setText(getStarString(merchantDetail.getAccountName(), 0, 1));
            tv_bank_name.setText(merchantDetail.getBankName());
            tv_mobile_num.setText(merchantDetail.getAccountMobile());
            tvSubBankName.setText(merchantDetail.getSubBankName());
        }
    }

    /**
     * Masks the middle of content with one '*' per hidden character. It returns "" for null and
     * returns content unchanged when either count is negative or the two counts together cover the
     * whole string.
     */
    private String getStarString(String content, int afterFrontNum, int preBackNum) {
        if (content == null) {
            return "";
        }
        String starStr = "";
        if (afterFrontNum >= content.length() || afterFrontNum < 0) {
            return content;
        }
        if (preBackNum >= content.length() || preBackNum < 0) {
            return content;
        }
        if ((afterFrontNum + preBackNum) >= content.length()) {
            return content;
        }
        for (int i = 0; i < (content.length() - afterFrontNum - preBackNum); i++) {
            starStr = starStr + "*";
        }
        content = content.substring(0, afterFrontNum) + starStr + content.substring(content.length() - preBackNum, content.length());
        return content;
    }

}
