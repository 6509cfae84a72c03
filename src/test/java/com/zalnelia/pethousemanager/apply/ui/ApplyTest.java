/*
 * Drives the owner's business application and collection account screens against the test server,
 * then checks what the server's store holds. Each test starts from the owner's main screen through
 * home, which opens a tile by its label. The app finishes child screens that were opened for a
 * result, and returnFrom then hands that result to the parent by hand. agreeTo builds on this to
 * accept a contract and wait for the store to mark the application.
 */
package com.zalnelia.pethousemanager.apply.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.distribution.activity.UserContract;
import com.zalnelia.pethousemanager.main.LoginTest;
import com.zalnelia.pethousemanager.main.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ApplyTest extends ServerTest {

    private static Activity home(String tile) {
        // Waits for the tile text first, since the main screen fills in its tiles after loading
        // and a click before that finds nothing.
        Activity main = LoginTest.ownerMainScreen();
        Screens.waitUntil(() -> Screens.shows(main, tile));
        Screens.click(main, tile);
        return Screens.next(main);
    }

    /** Finishes {@code screen}'s child and hands its result back, as Android does. */
    private static void returnFrom(Activity child, Activity screen) {
        // Asserting that the child has finished means the result passed on is the one the child
        // set before it closed.
        assertEquals(true, child.isFinishing());
        shadowOf(screen).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void theOwnerAgreesToTheOnlineServiceContractAndItsApplicationWaitsForReview() {
        Activity apply = home("业务申请");
        assertEquals(ApplyActivity.class, apply.getClass());
        Screens.waitUntil(() -> Screens.shows(apply, "在线服务"));
        // Index 0 is this service's entry among the shop's business types in the store; agreeTo
        // reads its StatusId from there.
        agreeTo(apply, "在线服务", 0);
        // The list marks it under review (orange) without asking the server again; a tap shows its
        // status.
        Screens.waitUntil(() -> ((ColorDrawable) apply.findViewById(R.id.status).getBackground()).getColor() == 0xFFFF9626);
        Screens.click(apply, "在线服务");
        Activity status = Screens.next(apply);
        assertEquals(StatusActivity.class, status.getClass());
        assertEquals(true, Screens.shows(status, "审核中"));

        // The shop has its payout account, so 分销业务 opens its agreement page too, not the
        // account dialog.
        agreeTo(apply, "分销业务", 1);
    }

    /**
     * Taps the service {@code name}, agrees to its contract and waits for its application (the
     * shop's business type at {@code index}) to wait for review.
     */
    private void agreeTo(Activity apply, String name, int index) {
        Screens.click(apply, name);
        Activity contract = Screens.next(apply);
        assertEquals(UserContract.class, contract.getClass());
        contract.findViewById(R.id.tv_yes).performClick();
        returnFrom(contract, apply);
        // The lambda below rereads this same object, so the wait can end only if the store updates
        // the entry in place; StatusId 2 is the value the test treats as under review.
        JSONObject type = server.store().shop(1001).getJSONArray("BusinessTypes").getJSONObject(index);
        Screens.waitUntil(() -> "2".equals(type.getString("StatusId")));
    }

    @Test
    public void aNewCollectionAccountNeedsACardNumberAndThenADebitCard() {
        Activity collection = home("收款账户");
        assertEquals(CollectionAccountActivity.class, collection.getClass());
        collection.findViewById(R.id.next).performClick();
        Activity create = Screens.next(collection);
        assertEquals(CreateAccountActivity.class, create.getClass());

        Screens.type(create, com.xiaoneng.xnchatui.R.id.name, "王大明");
        Screens.type(create, R.id.bank, "招商银行");
        create.findViewById(R.id.next).performClick();
        // With name and bank filled but no card number, the tap stops at this toast.
        Screens.waitUntil(() -> "请输入卡号".equals(ShadowToast.getTextOfLatestToast()));

        Screens.type(create, R.id.card_number, "4391880012345678");
        create.findViewById(R.id.next).performClick();
        // This card number is refused for its type; only the start of the toast text is compared.
        Screens.waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("收款账号不支持该类型的卡片"));

        // A number of the accepted kind moves on to the second screen, which shows the bank typed
        // earlier.
        Screens.type(create, R.id.card_number, "6225880012345678");
        create.findViewById(R.id.next).performClick();
        Activity next = Screens.next(create);
        assertEquals(CreateAccountNextActivity.class, next.getClass());
        assertEquals(true, Screens.shows(next, "招商银行"));
        Screens.type(next, R.id.edit_phone_number, "13900000009");
        next.findViewById(R.id.btn_fetch_code).performClick();
        // The store keeps the last code for each phone, so waiting for it to appear means the
        // fetch request reached the server.
        Screens.waitUntil(() -> server.store().lastCode("13900000009") != null);
        String code = server.store().lastCode("13900000009");
        // a code other than the one sent saves nothing
        Screens.type(next, R.id.edit_sms_code, code.startsWith("9") ? "1" + code.substring(1) : "9" + code.substring(1));
        next.findViewById(R.id.next).performClick();
        Screens.waitUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, next.isFinishing());
        // The account number is still the store's starting value, so the wrong code saved nothing.
        assertEquals("6222021234567890", server.store().shopDetail(1).getString("AccountNum"));
        Screens.type(next, R.id.edit_sms_code, code);
        next.findViewById(R.id.next).performClick();
        Screens.waitUntil(next::isFinishing);
        // The second screen's result reaches the first, which then finishes as well.
        returnFrom(next, create);
        assertEquals(true, create.isFinishing());

        JSONObject shop = server.store().shopDetail(1);
        assertEquals("6225880012345678", shop.getString("AccountNum"));
        assertEquals("王大明", shop.getString("AccountName"));
    }
}
