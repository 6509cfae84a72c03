/*
 * Tests moving the payout account through 收款账户 and then 编辑 on CreateCashAccountActivity. The user
 * enters a card number first, then a phone number and an SMS code. After that, shop 1 on the
 * server holds the new account number, bank and phone. The code typed in is read back from the
 * server store.
 */
package com.zalnelia.pethousemanager.shopsetting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.address.view.TextAndEdit;
import com.zalnelia.pethousemanager.main.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CashAccountTest extends ServerTest {

    @Test
    public void theOwnerMovesHisPayoutAccountToAnotherBankCard() {
        Activity setting = ShopSettingTest.shopSetting();
        Screens.click(setting, "收款账户");
        Activity account = Screens.next(setting);
        assertEquals(CashAccountActivity.class, account.getClass());
        // The current card number is shown masked.
        Screens.waitUntil(() -> Screens.shows(account, "622202******7890"));

        Screens.click(account, "编辑");
        Activity edit = Screens.next(account);
        assertEquals(CreateCashAccountActivity.class, edit.getClass());
        ((TextAndEdit) edit.findViewById(R.id.te_account_num)).setText("6217001234567890123");
        // The first btn_next_step submits only the card number, and the bank name then appears on
        // the next step.
        edit.findViewById(R.id.btn_next_step).performClick();
        // The bank comes from the card number.
        Screens.waitUntil(() -> Screens.shows(edit, "中国建设银行"));

        // A 7-digit number is rejected with the 手机号格式不正确 toast; the 11-digit number typed after it
        // is accepted for a code.
        Screens.type(edit, R.id.edit_phone_number, "1380000");
        edit.findViewById(R.id.btn_fetch_code).performClick();
        Screens.waitUntil(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        Screens.type(edit, R.id.edit_phone_number, "13900000009");
        edit.findViewById(R.id.btn_fetch_code).performClick();
        // Waits until the server has issued a code for that phone, then types that same code.
        Screens.waitUntil(() -> server.store().lastCode("13900000009") != null);
        Screens.type(edit, R.id.edit_sms_code, server.store().lastCode("13900000009"));
        edit.findViewById(R.id.btn_next_step).performClick();
        Screens.waitUntil(edit::isFinishing);

        JSONObject shop = server.store().shopDetail(1);
        assertEquals("6217001234567890123", shop.getString("AccountNum"));
        assertEquals("中国建设银行", shop.getString("BankName"));
        assertEquals("13900000009", shop.getString("AccountMobile"));
    }
}
