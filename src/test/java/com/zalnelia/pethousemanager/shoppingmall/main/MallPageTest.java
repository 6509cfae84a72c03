/*
 * Checks two entries of the mall tab: the banner's web page, whose JavaScript bridge opens a goods
 * detail, and the 全球购 page, which lists global goods only. mallTab logs in as the owner and picks
 * the second tab, and clickableImage finds the banner picture to tap.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabWidget;

import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.LoginTest;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.goods.activity.MallGoodsDetailActivity;

import org.junit.Test;

public class MallPageTest extends ServerTest {

    private static Activity mallTab() {
        Activity main = LoginTest.ownerMainScreen();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        Screens.waitUntil(() -> Screens.shows(main, "全球购"));
        return main;
    }

    /**
     * Depth-first search for the first ImageView that has a click listener; it returns null until
     * the banner has attached one, which the test polls for.
     */
    private static ImageView clickableImage(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) return (ImageView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = clickableImage(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aBannerOpensItsWebPageWhoseBridgeLeadsToGoods() {
        Activity main = mallTab();
        View banner = main.findViewById(R.id.v_banner);
        Screens.waitUntil(() -> clickableImage(banner) != null);
        clickableImage(banner).performClick();
        Activity page = Screens.next(main);
        assertEquals(MallHtmlActivity.class, page.getClass());
        WebView web = page.findViewById(R.id.v_web);
        assertEquals("http://mall.petstore.example/events/spring", shadowOf(web).getLastLoadedUrl());

        ((MallHtmlActivity.JavaScriptJumpInterface) shadowOf(web).getJavascriptInterface("Zalnelia"))
                .Jump("ProductDetailViewController", "goodsId=5003");
        // Calling Jump on the bridge registered as Zalnelia with goodsId=5003, as the page's
        // script would, must start the detail page of that goods.
        Activity detail = Screens.next(page);
        assertEquals(MallGoodsDetailActivity.class, detail.getClass());
        Screens.waitUntil(() -> Screens.shows(detail, "冠能成猫粮 7kg"));
    }

    @Test
    public void globalShoppingShowsTheGlobalGoods() {
        Activity main = mallTab();
        Screens.click(main, "全球购");
        Activity global = Screens.next(main);
        assertEquals(GlobalShoppingActivity.class, global.getClass());
        Screens.waitUntil(() -> Screens.shows(global, "福来恩体外驱虫滴剂"));
        // The global list must not include the non-global 冠能成猫粮 7kg line.
        assertTrue(!Screens.shows(global, "冠能成猫粮 7kg"));
        Screens.click(global, "福来恩体外驱虫滴剂");
        // A one-element array lets the lambda keep the started intent, because captured locals
        // must be effectively final.
        Intent[] next = new Intent[1];
        Screens.waitUntil(() -> (next[0] = shadowOf(global).getNextStartedActivity()) != null);
        assertEquals(MallGoodsDetailActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
