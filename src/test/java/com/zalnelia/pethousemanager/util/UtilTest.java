/*
 * Unit tests for Util helpers under Robolectric, with no server: page-path routing, MD5 and price
 * formatting. action builds the smallest Action that StartWithPagePath reads, setting only aObj's
 * path and value. The routing test covers four cases: a named screen that maps to MainActivity
 * with INDEX "3", a full class name whose value query string becomes string extras, an http link
 * opening HtmlActivity, and an unknown name.
 */
package com.zalnelia.pethousemanager.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.zalnelia.pethousemanager.entities.Action;
import com.zalnelia.pethousemanager.entities.AndroidObject;
import com.zalnelia.pethousemanager.main.AboutZalneliaActivity;
import com.zalnelia.pethousemanager.main.HtmlActivity;
import com.zalnelia.pethousemanager.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private static Action action(String path, String value) {
        Action action = new Action();
        action.aObj = new AndroidObject();
        action.aObj.actionPath = path;
        action.aObj.actionValue = value;
        return action;
    }

    @Test
    public void actionPathsRouteToTheirScreens() {
        Context context = RuntimeEnvironment.getApplication();

        Intent tab = Util.StartWithPagePath(context, action("UserCenterViewController", ""));
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("3", tab.getStringExtra("INDEX"));

        // "a=1&b=two" splits on & and = into extras a="1" and b="two".
        Intent byName = Util.StartWithPagePath(context, action(AboutZalneliaActivity.class.getName(), "a=1&b=two"));
        assertEquals(AboutZalneliaActivity.class.getName(), byName.getComponent().getClassName());
        assertEquals("1", byName.getStringExtra("a"));
        assertEquals("two", byName.getStringExtra("b"));

        Intent web = Util.StartWithPagePath(context, action("http://m.petshop.example/page", ""));
        assertEquals(HtmlActivity.class.getName(), web.getComponent().getClassName());

        // An unknown path yields null rather than an exception, so callers must check the result.
        assertNull(Util.StartWithPagePath(context, action("NoSuchScreen", "")));
    }

    @Test
    public void md5IsLowercaseHex() throws Exception {
        // The digest is 32 lowercase hex digits.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Util.getMD5("123456"));
    }

    @Test
    public void pricesDropTrailingZeros() {
        // Trailing zeros go first, then a bare dot: "8.50" gives "8.5", "90.0" gives "90", and
        // "100" without a dot keeps its zeros.
        assertEquals("8.5", Util.subZeroAndDot("8.50"));
        assertEquals("90", Util.subZeroAndDot("90.0"));
        assertEquals("100", Util.subZeroAndDot("100"));
        assertEquals("5", Util.doubleTrans(5.0));
        assertEquals("2.5", Util.doubleTrans(2.5));
    }
}
