/*
 * Robolectric tests of CountView's bounds: taps and setters must keep getCount, and the tv_count
 * label, between 1 and the setMax value.
 */
package com.zalnelia.android.framework.ui.widget;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zalnelia.android.framework.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountViewTest {

    @Test
    public void buttonsKeepTheCountWithinItsBounds() {
        CountView view = new CountView(RuntimeEnvironment.getApplication(), null);
        TextView text = view.findViewById(R.id.tv_count);
        view.setMax(3);
        // Five adds against a max of 3 must stop at 3, with the label matching.
        for (int i = 0; i < 5; i++) view.findViewById(R.id.btn_add).performClick();
        assertEquals(3, view.getCount());
        assertEquals("3", text.getText().toString());

        for (int i = 0; i < 5; i++) view.findViewById(R.id.btn_minus).performClick();
        assertEquals(1, view.getCount());
        assertEquals("1", text.getText().toString());
    }

    @Test
    public void boundsPullAnOutOfRangeCountBackIn() {
        CountView view = new CountView(RuntimeEnvironment.getApplication(), null);
        view.setCount(20);
        // Lowering the max below the current count of 20 must clamp the count to 5.
        view.setMax(5);
        assertEquals(5, view.getCount());

        view.setCount(0);
        // Whether or not setCount(0) is clamped at once, one minus tap must end at 1.
        view.findViewById(R.id.btn_minus).performClick();
        assertEquals(1, view.getCount());
    }
}
