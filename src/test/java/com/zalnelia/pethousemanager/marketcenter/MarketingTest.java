/*
 * Drives the marketing-message screens against the test server. These are the list with each
 * message's review status, the read-only page shown once the quota is zero, and the compose form
 * whose send stores a message and lowers the quota. messages() opens the list from the home tile,
 * compose() opens the form from that list, and each test then checks both the screens and
 * server.store(). The store starts with two messages, so a sent one lands at index 2, and its
 * first quota entry holds the count the form shows.
 */
package com.zalnelia.pethousemanager.marketcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.membermanager.MemberScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MarketingTest extends ServerTest {

    /**
     * Waiting for a known message means the list's reply has arrived before a test reads or taps
     * it.
     */
    private static Activity messages() {
        Activity list = MemberScreens.fromHome("会员营销", MarketingListActivtiy.class);
        MemberScreens.waitFor(list, "本周末洗澡美容8折，欢迎到店");
        return list;
    }

    /**
     * Casts the view to TextView, so the id must name a text view or the cast throws.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the message form from the list; the quota allows one. */
    private static Activity compose(Activity list) {
        // With the stored quota of 5 this tap opens the editable form; the first test shows the
        // same tap leads to the read-only page once Number is 0.
        list.findViewById(R.id.attach_title).performClick();
        Activity form = Screens.next(list);
        assertEquals(NewMarketMessageActivity.class, form.getClass());
        // Waiting for this label means the form has loaded before anything is typed or tapped.
        MemberScreens.waitFor(form, "全部会员");
        // A moment passes: a tap right after the one that opened the form counts as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return form;
    }

    @Test
    public void theListShowsEachMessagesStatusAndAUsedUpQuotaOpensTheReadOnlyPage() {
        Activity list = messages();
        assertTrue(Screens.shows(list, "已发送"));
        assertTrue(Screens.shows(list, "未通过"));
        assertTrue(Screens.shows(list, "原因：含有诱导添加联系方式的内容"));

        // Changing the stored quota before the tap makes the server report zero left, which routes
        // the tap to the read-only page.
        server.store().marketingQuotas.get(0).put("Number", 0);
        list.findViewById(R.id.attach_title).performClick();
        Activity page = Screens.next(list);
        assertEquals(NewMarketMessageUneditableActivity.class, page.getClass());
        assertEquals("0", text(page, R.id.message_number));
        assertEquals("本月营销短信条数已用完", text(page, R.id.top_status_instruction));
    }

    @Test
    public void aMessageGoesToTheMembersChosenAndLowersTheQuota() {
        Activity list = messages();
        Activity form = compose(list);
        assertEquals("5", text(form, R.id.message_number));
        Screens.type(form, R.id.edittext_marketmessage, "新到冬季宠物服装，会员9折");

        form.findViewById(R.id.member_choose_layout).performClick();
        Activity choose = Screens.next(form);
        MemberScreens.waitFor(choose, "刘大伟");
        // The chooser starts with 2 members; after the search pick is handed back it must read 1,
        // and the stored MemberIds then holds only id 1.
        assertEquals("2", text(choose, R.id.choosed_number));
        choose.findViewById(R.id.member_search_edt).performClick();
        Activity search = Screens.next(choose);
        MemberScreens.search(search, R.id.member_search_edt, "刘");
        MemberScreens.waitFor(search, "刘大伟");
        assertFalse(Screens.shows(search, "张晓雨"));
        Screens.click(search, "刘大伟");
        MemberScreens.returnResult(choose, search);
        Screens.waitUntil(() -> "1".equals(text(choose, R.id.choosed_number)));
        choose.findViewById(R.id.confirm_btn).performClick();
        MemberScreens.returnResult(form, choose);
        assertEquals("已选择1人", text(form, R.id.member_choosed_textview));

        form.findViewById(R.id.attach_title).performClick();
        // The form finishing marks the send as done, so the store reads that follow see the new
        // message.
        Screens.waitUntil(form::isFinishing);
        JSONObject sent = server.store().marketingMessages.get(2);
        assertEquals("新到冬季宠物服装，会员9折", sent.getString("Content"));
        assertEquals("[1]", sent.getJSONArray("MemberIds").toString());
        // One message sent takes the quota from 5 to 4.
        assertEquals(4, server.store().marketingQuotas.get(0).getIntValue("Number"));
        // The list shows the new message only after it is paused and resumed, and the message is
        // then marked 待审核.
        MemberScreens.backTo(list);
        MemberScreens.waitFor(list, "新到冬季宠物服装，会员9折");
        assertTrue(Screens.shows(list, "待审核"));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        Activity form = compose(messages());
        form.findViewById(R.id.attach_title).performClick();
        // The empty-content toast appears on the tap itself, and the store keeps just its two
        // starting messages.
        assertEquals("请输入营销短信内容", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(2, server.store().marketingMessages.size());
    }
}
