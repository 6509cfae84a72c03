/*
 * Tests the shop location editor reached from 地理位置, a three-step form whose next button walks
 * through step_2_container and step_3_container before saving. One test adds a landmark found by
 * the place search, and the other changes the district through the area picker. Each test checks
 * what shop 1 holds on the server. tapTag and pickerParts reach widgets without ids: the tags of a
 * flow layout, and the wheels and confirm button of the picker dialog.
 */
package com.zalnelia.pethousemanager.shopsetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LocationInfoTest extends ServerTest {

    /** Taps the tag of a flow layout that reads {@code text}, where a finger would. */
    static void tapTag(View flow, String text) {
        ViewGroup layout = (ViewGroup) flow;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View tag = layout.getChildAt(i);
            if (Screens.visibleTexts(tag).contains(text)) {
                // The tag's centre in the layout's coordinates, because getLeft and getTop are
                // relative to the parent, which is where the events are dispatched.
                float x = tag.getLeft() + tag.getWidth() / 2f;
                float y = tag.getTop() + tag.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                // A down event and an up event 50 ms later at that point form a tap that the
                // layout itself handles, as it would a finger.
                layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                Screens.waitUntil(() -> true);
                return;
            }
        }
        // No child shows the text, so the test fails here.
        throw new AssertionError("no tag " + text);
    }

    /** The shop's location page, from the shop settings, once the shop's place shows. */
    private static Activity location() {
        // Both location permissions are granted before the page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity setting = ShopSettingTest.shopSetting();
        Screens.click(setting, "地理位置");
        Activity location = Screens.next(setting);
        assertEquals(LocationInfoActivity.class, location.getClass());
        Screens.waitUntil(() -> Screens.shows(location, "三里屯"));
        return location;
    }

    @Test
    public void theOwnerAddsANearbyLandmarkToHisShopsLocation() {
        Activity location = location();
        assertEquals(true, Screens.shows(location, "北京市 北京市 朝阳区"));

        location.findViewById(R.id.next).performClick();
        Screens.waitUntil(() -> location.findViewById(R.id.step_2_container).isShown());
        location.findViewById(R.id.next).performClick();
        // Landmarks within 2 km of the shop come from the map's place search.
        Screens.waitUntil(() -> Screens.shows(location, "工人体育场"));
        // 中关村广场 lies outside that radius and must not be offered.
        assertEquals(false, Screens.shows(location, "中关村广场"));
        tapTag(location.findViewById(R.id.flow_near), "工人体育场");
        location.findViewById(R.id.next).performClick();
        Screens.waitUntil(location::isFinishing);
        assertEquals("店铺地理位置信息修改成功", ShadowToast.getTextOfLatestToast());

        JSONObject shop = server.store().shopDetail(1);
        // The tapped landmark is appended after the one already saved.
        assertEquals("[\"三里屯太古里\",\"工人体育场\"]", shop.getJSONArray("Around").toJSONString());
        assertEquals(39.937, shop.getDoubleValue("Latitude"), 1e-9);
        assertEquals(110105, shop.getIntValue("DistrictId"));
    }

    /** The area picker's wheels and its 确定 button, in the order they are laid out. */
    private static void pickerParts(View view, List<View> parts) {
        // Collects the picker's NumberPickers and its 确定 TextView in depth-first layout order,
        // without descending into a match.
        if (view instanceof NumberPicker || view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
            parts.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickerParts(((ViewGroup) view).getChildAt(i), parts);
            }
        }
    }

    @Test
    public void theOwnerMovesHisShopToAnotherDistrict() {
        Activity location = location();

        location.findViewById(R.id.area).performClick();
        List<View> parts = new ArrayList<>();
        pickerParts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), parts);
        ((NumberPicker) parts.get(3)).setValue(1);
        // The 确定 button comes first at index 0, and index 3 is the third wheel after it. Setting
        // that wheel to 1 picks 海淀区, and clicking index 0 applies the choice.
        parts.get(0).performClick();
        Screens.waitUntil(() -> Screens.shows(location, "北京市 北京市 海淀区"));
        // With the district changed, three presses of next walk steps 1 to 3 and save; DistrictId
        // then becomes 110108 and CityCircleId is stored as 0.
        location.findViewById(R.id.next).performClick();
        Screens.waitUntil(() -> location.findViewById(R.id.step_2_container).isShown());
        location.findViewById(R.id.next).performClick();
        Screens.waitUntil(() -> location.findViewById(R.id.step_3_container).isShown());
        location.findViewById(R.id.next).performClick();
        Screens.waitUntil(location::isFinishing);

        JSONObject shop = server.store().shopDetail(1);
        assertEquals(110108, shop.getIntValue("DistrictId"));
        assertEquals(0, shop.getIntValue("CityCircleId"));
    }
}
