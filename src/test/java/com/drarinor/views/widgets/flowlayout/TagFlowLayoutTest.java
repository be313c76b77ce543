/*
 * Checks TagFlowLayout's single-choice toggling with three text tags in a plain Robolectric
 * activity. setUp wires a listener that records each click as "position:checked" and sets an
 * adapter, and each string becomes one TagView child holding the adapter's TextView. The tests
 * click those children and compare their checked states and the recorded list.
 */
package com.drarinor.views.widgets.flowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    /**
     * Filled in click order; for example "1:false" records a second click that unchecked tag 1.
     */
    private final List<String> clicks = new ArrayList<>();
    private TagFlowLayout layout;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new TagFlowLayout(activity);
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayout2 parent) {
                clicks.add(position + ":" + ((TagView) view).isChecked());
                // Returning false still lets the layout toggle the tag, as the tests' state checks
                // show.
                return false;
            }
        });
        layout.setAdapter(new TagAdapter<String>(new String[]{"100", "200", "300"}) {
            @Override
            public View getView(TagFlowLayout2 parent, int position, String amount) {
                TextView textView = new TextView(parent.getContext());
                textView.setText(amount);
                return textView;
            }
        });
    }

    private TagView tag(int position) {
        // Each adapter item becomes the TagView child at the same index, with the adapter's view
        // as its first child.
        return (TagView) layout.getChildAt(position);
    }

    @Test
    public void clickTogglesOneTagAtATimeAndTellsTheListenerTheNewState() {
        assertEquals("200", ((TextView) tag(1).getChildAt(0)).getText().toString());
        tag(0).performClick();
        // Checking tag 1 unchecks tag 0, since at most one tag is checked at a time.
        tag(1).performClick();
        assertFalse(tag(0).isChecked());
        assertTrue(tag(1).isChecked());
        tag(1).performClick();
        assertFalse(tag(1).isChecked());
        assertEquals(Arrays.asList("0:true", "1:true", "1:false"), clicks);
    }

    @Test
    public void clearSelectedListUnchecksAndForgetsTheSelection() {
        tag(0).performClick();
        layout.clearSelectedList();
        assertFalse(tag(0).isChecked());
        // A tag checked by the screen itself is left alone by the next click.
        tag(2).setChecked(true);
        tag(1).performClick();
        assertTrue(tag(2).isChecked());
        assertTrue(tag(1).isChecked());
    }
}
