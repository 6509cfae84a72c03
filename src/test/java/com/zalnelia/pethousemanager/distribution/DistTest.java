/*
 * Tests the distribution mall of the owner's home: hot goods and search, the notice for a closed
 * service, filtering by category, adding and removing the shop's goods, paging after a removal,
 * commission and promoted users. distributionOpen sets the service status in the server's store
 * before the tile is opened, so the mall sees that status when it starts. mall then accepts the
 * agreement the mall asks for and waits for the hot goods. Most tests begin there and check both
 * the screens and the goods the store lists under key 2001.
 */
package com.zalnelia.pethousemanager.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.distribution.activity.DistAllGoodsActivity;
import com.zalnelia.pethousemanager.distribution.activity.DistComActivity;
import com.zalnelia.pethousemanager.distribution.activity.DistComAllActivity;
import com.zalnelia.pethousemanager.distribution.activity.DistComDetailActivity;
import com.zalnelia.pethousemanager.distribution.activity.DistGoodsDetailActivity;
import com.zalnelia.pethousemanager.distribution.activity.DistGoodsSearch;
import com.zalnelia.pethousemanager.distribution.activity.DistGoodsShareActivity;
import com.zalnelia.pethousemanager.distribution.activity.DistMyGoodsActivity;
import com.zalnelia.pethousemanager.distribution.activity.DistPromActivity;
import com.zalnelia.pethousemanager.distribution.activity.DistPromDetailActivity;
import com.zalnelia.pethousemanager.distribution.activity.DistMallActivity;
import com.zalnelia.pethousemanager.distribution.activity.UserContract;
import com.zalnelia.pethousemanager.main.LoginTest;
import com.zalnelia.pethousemanager.main.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class DistTest extends ServerTest {

    /** Opens (or leaves closed) the shop's distribution service, TypeId 2 of its business types. */
    private void distributionOpen(boolean open) {
        // StatusId 3 marks the service open and 1 marks it closed; entries with other TypeIds are
        // left as they are.
        for (Object type : server.store().shop(1001).getJSONArray("BusinessTypes")) {
            JSONObject t = (JSONObject) type;
            if (t.getIntValue("TypeId") == 2) {
                t.put("StatusId", open ? "3" : "1");
                t.put("StatusName", open ? "已开通" : "未开通");
            }
        }
    }

    private static void waitFor(Activity screen, String text) {
        Screens.waitUntil(() -> Screens.shows(screen, text));
    }

    /** The 分销 home tile of the owner's main screen. */
    private static Activity mallTile() {
        Activity main = LoginTest.ownerMainScreen();
        // Waits for the tile label, which appears only once the main screen has loaded.
        waitFor(main, "分销");
        Screens.click(main, "分销");
        Activity mall = Screens.next(main);
        assertEquals(DistMallActivity.class, mall.getClass());
        return mall;
    }

    /** The distribution mall, its agreement agreed to on this first visit, its hot goods loaded. */
    private Activity mall() {
        distributionOpen(true);
        Activity mall = mallTile();
        // peek leaves the agreement request queued, so Screens.next below still opens the
        // contract; the intent is kept so the contract's result can be delivered to the mall.
        Intent agreement = shadowOf(mall).peekNextStartedActivityForResult().intent;
        Activity contract = Screens.next(mall);
        assertEquals(UserContract.class, contract.getClass());
        contract.findViewById(R.id.tv_yes).performClick();
        // Only the result code is handed back, with no data; the mall then goes on to load its hot
        // goods.
        shadowOf(mall).receiveResult(agreement, shadowOf(contract).getResultCode(), null);
        waitFor(mall, "麦富迪鸡肉冻干 100g");
        return mall;
    }

    @Test
    public void theMallShowsHotGoodsAndItsSearchListsWhatMatches() {
        Activity mall = mall();
        assertTrue(Screens.shows(mall, "已售 1320"));

        mall.findViewById(R.id.search).performClick();
        Activity search = Screens.next(mall);
        assertEquals(DistGoodsSearch.class, search.getClass());
        Screens.type(search, R.id.search_goods, "猫粮");
        ((TextView) search.findViewById(R.id.search_goods)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = Screens.next(search);
        assertEquals(DistAllGoodsActivity.class, found.getClass());
        waitFor(found, "渴望六种鱼猫粮 1.8kg");
        assertTrue(Screens.shows(found, "皇家室内成猫粮 2kg"));
        // Only goods matching 猫粮 are listed, and the dog food is left out.
        assertFalse(Screens.shows(found, "麦富迪成犬粮 10kg"));
    }

    @Test
    public void aShopWithoutDistributionSeesTheNoticeAndAnEmptySearchIsNotRun() {
        distributionOpen(false);
        Activity mall = mallTile();
        waitFor(mall, "您还未开通分销业务");

        mall.findViewById(R.id.search).performClick();
        Activity search = Screens.next(mall);
        ((TextView) search.findViewById(R.id.search_goods)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With nothing typed, the search action shows this toast and starts no screen.
        assertEquals("请输入要搜索的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void allGoodsAreFilteredByASubCategory() {
        Activity mall = mall();
        Screens.click(mall, "全部商品");
        Activity all = Screens.next(mall);
        assertEquals(DistAllGoodsActivity.class, all.getClass());
        waitFor(all, "皇家室内成猫粮 2kg");
        Screens.click(all, "分类");
        waitFor(all, "主粮");
        Screens.click(all, "主粮");
        waitFor(all, "狗粮");
        Screens.click(all, "狗粮");
        // Choosing the sub-category replaces the list: the cat food disappears and the dog food
        // loads.
        Screens.waitUntil(() -> !Screens.shows(all, "皇家室内成猫粮 2kg"));
        waitFor(all, "麦富迪成犬粮 10kg");
    }

    @Test
    public void aGoodsDetailAddsTheGoodsToTheShopsDistributionOnce() {
        Activity mall = mall();
        Screens.click(mall, "麦富迪成犬粮 10kg");
        Activity detail = Screens.next(mall);
        assertEquals(DistGoodsDetailActivity.class, detail.getClass());
        assertTrue(Screens.shows(detail, "佣金 15.92"));
        Screens.click(detail, "加入分销");
        Screens.waitUntil(() -> "已加入我的分销".equals(ShadowToast.getTextOfLatestToast()));
        // The store lists the shop's goods by product id under 2001, and 8003 is the goods just
        // added.
        assertTrue(server.store().distShopGoods.getJSONArray("2001").contains(8003));

        waitFor(detail, "加入分销");
        Screens.click(detail, "加入分销");
        // Adding the same goods a second time is refused with its own toast.
        Screens.waitUntil(() -> "该商品已在您的分销列表中".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myGoodsAreRemovedAndShared() {
        Activity mall = mall();
        Screens.click(mall, "我的分销");
        Activity mine = Screens.next(mall);
        assertEquals(DistMyGoodsActivity.class, mine.getClass());
        waitFor(mine, "麦富迪鸡肉冻干 100g");
        assertFalse(Screens.shows(mine, "麦富迪成犬粮 10kg"));

        ((android.view.ViewGroup) mine.findViewById(R.id.dist_goods_recycler)).findViewById(R.id.more).performClick();
        waitFor(mine, "移除");
        Screens.click(mine, "移除");
        Screens.waitUntil(() -> !Screens.shows(mine, "皇家室内成猫粮 2kg"));
        // The removed row was product 8001, and the store no longer lists it.
        assertFalse(server.store().distShopGoods.getJSONArray("2001").contains(8001));

        ((android.view.ViewGroup) mine.findViewById(R.id.dist_goods_recycler)).findViewById(R.id.more).performClick();
        waitFor(mine, "推广");
        Screens.click(mine, "推广");
        Activity share = Screens.next(mine);
        assertEquals(DistGoodsShareActivity.class, share.getClass());
        assertTrue(Screens.shows(share, "麦富迪鸡肉冻干 100g"));
        waitFor(share, "分享给好友");
        Screens.click(share, "分享给好友");
        // Sharing opens a dialog, and the test stops at checking that it is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theNextPageAfterARemovalAddsOnlyTheGoodsNotShown() {
        // 21 distributed goods: a full first page and one more.
        for (int i = 1; i <= 19; i++) {
            JSONObject goods = new JSONObject(true);
            goods.putAll(server.store().distGoods.get(0));
            goods.put("ProductId", 8100 + i);
            goods.put("ProductName", "分销测试商品 " + i);
            server.store().distGoods.add(goods);
            server.store().distShopGoods.getJSONArray("2001").add(8100 + i);
        }
        Activity mall = mall();
        Screens.click(mall, "我的分销");
        Activity mine = Screens.next(mall);
        RecyclerView list = ((PullToRefreshRecyclerView) mine.findViewById(R.id.dist_goods_recycler)).getRefreshableView();
        // The first page holds 20 goods.
        Screens.waitUntil(() -> list.getAdapter().getItemCount() == 20);
        list.findViewById(R.id.more).performClick();
        waitFor(mine, "移除");
        Screens.click(mine, "移除");
        // One removal leaves 19 rows, while the store still lists 20 goods for the shop.
        Screens.waitUntil(() -> list.getAdapter().getItemCount() == 19);

        // Scrolling near the end asks for the next page; idling two seconds lets the scroll and
        // its callbacks run, and waitForReplies lets the reply arrive.
        list.smoothScrollToPosition(18);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.waitForReplies();
        // 20 rows means the next page added just the one goods not yet shown: skipping it would
        // leave 19 rows, and repeating goods already shown would go past 20.
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollToPosition(19);
        // The last row is the 19th copy, the goods that no page had shown before.
        waitFor(mine, "分销测试商品 19");
    }

    @Test
    public void commissionIsSummedFromTheOrdersOfDistributedGoods() {
        Activity mall = mall();
        Screens.click(mall, "我的佣金");
        Activity com = Screens.next(mall);
        assertEquals(DistComActivity.class, com.getClass());
        waitFor(com, "+17.97");
        // Once the first figure shows, the other two are checked straight away on the same screen.
        assertTrue(Screens.shows(com, "27.80"));
        assertTrue(Screens.shows(com, "25.93"));
        Screens.click(com, "麦富迪鸡肉冻干 100g");
        Activity detail = Screens.next(com);
        assertEquals(DistComDetailActivity.class, detail.getClass());
        waitFor(detail, "喵星人小李");
        // The detail shows the order amount and the rate for this goods.
        assertTrue(Screens.shows(detail, "119.70 元"));
        assertTrue(Screens.shows(detail, "15 %"));

        // The tap goes to the commission screen, not to the detail opened above it.
        Screens.click(com, "点击查看更多");
        Activity all = Screens.next(com);
        assertEquals(DistComAllActivity.class, all.getClass());
        waitFor(all, "皇家室内成猫粮 2kg");
        assertTrue(Screens.shows(all, "+7.96"));
    }

    @Test
    public void promotedUsersShowTheirOrdersAndCommission() {
        Activity mall = mall();
        Screens.click(mall, "推广用户");
        Activity users = Screens.next(mall);
        assertEquals(DistPromActivity.class, users.getClass());
        waitFor(users, "喵星人小李");
        assertTrue(Screens.shows(users, "佣金: 45.77元"));
        assertTrue(Screens.shows(users, "已失效"));
        Screens.click(users, "喵星人小李");
        Activity user = Screens.next(users);
        assertEquals(DistPromDetailActivity.class, user.getClass());
        // The user's detail lists that user's orders, one of them dated 2027-10-01.
        waitFor(user, "2027-10-01");
        assertTrue(Screens.shows(user, "27.80"));
    }
}
