/*
 * Robolectric tests drive the model and price type-ahead screens and the payment result screen.
 * Each search test signs up a user and types a keyword through typed, which waits until the
 * suggestion list holds an exact number of rows. It then taps a row or submits the text, and reads
 * the result intent that the activity set. The pay result test moves the main looper's clock
 * forward to check that the screen closes itself on a timer.
 */
package com.drarinor.views.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.drarinor.AppTestSupport;
import com.drarinor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.drarinor.views.common.activities.CatalogueJobsTest.rows;
import static com.drarinor.views.common.activities.CatalogueJobsTest.size;
import static com.drarinor.views.common.activities.CatalogueJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The type-ahead searches, and the two small screens. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends AppTestSupport {

    /** Types into the search box and waits for the server's suggestions. */
    private static ListView typed(Activity search, String text, int rows) {
        ((EditText) search.findViewById(R.id.search_et_input)).setText(text);
        // Both search screens are expected to hold their suggestions under Android's standard list
        // id.
        ListView list = list(search, android.R.id.list);
        // The wait is for an exact count, so passing 0 is met by an empty list.
        waitUntil(rows + " suggestions", () -> size(list) == rows);
        return list;
    }

    @Test
    public void modelSearchReturnsThePickedOrTypedModel() throws Exception {
        signUp("13800000001", "2");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Regex characters are matched as they are: nothing found, no failure.
        typed(search, "A4L(", 0);
        // Dropping the bracket turns the keyword into a plain prefix, which matches both 2016
        // models.
        ListView list = typed(search, "A4L", 2);
        // The expected text is each row's text followed by one space, in the order the server
        // returned them.
        assertEquals("奥迪A4L 2016款 35TFSI 舒适型 奥迪A4L 2016款 45TFSI 运动型 ", rows(list));
        // Index 1 is the second row, the 45TFSI model: carModel drops the leading brand and
        // series, while text keeps the whole row.
        tap(list, 1);
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("2016款 45TFSI 运动型", picked.getStringExtra("carModel"));
        assertEquals("奥迪A4L 2016款 45TFSI 运动型", picked.getStringExtra("text"));

        // A second activity is built because the first has already set its result.
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = (EditText) search.findViewById(R.id.search_et_input);
        input.setText("奥迪A4L 2017款");
        // With no row tapped, the search action returns the typed text itself as carModel and
        // finishes the screen.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        assertEquals("奥迪A4L 2017款", shadowOf(search).getResultIntent().getStringExtra("carModel"));
    }

    @Test
    public void priceSearchShowsAndReturnsTheGuidePrice() throws Exception {
        signUp("13800000001", "2");
        SearchPriceActivity search = Robolectric.buildActivity(SearchPriceActivity.class).setup().get();
        ListView list = typed(search, "A4L", 2);
        assertEquals("A4L2016款 35TFSI 舒适型30.18 A4L2016款 45TFSI 运动型39.68 ", rows(list));
        // A keyword that finds nothing leaves the last rows, now drawn with a regex character in it.
        ((EditText) search.findViewById(R.id.search_et_input)).setText("A4L(");
        // The clock is only advanced here, not waited on for a count, because the count is
        // expected to stay at 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, size(list));
        assertTrue(rows(list).contains("39.68"));
        tap(list, 1);
        Intent picked = shadowOf(search).getResultIntent();
        // The three extras joined with spaces rebuild the tapped row: series, type, then guide
        // price.
        assertEquals("A4L 2016款 45TFSI 运动型 39.68", picked.getStringExtra("carSeries") + " "
                + picked.getStringExtra("carSeriesType") + " " + picked.getStringExtra("carPrice"));
    }

    @Test
    public void payResultClosesItselfAfterThreeSeconds() {
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class).setup().get();
        // 2900 ms leaves the screen open and 200 ms more closes it, so the close falls between 2.9
        // and 3.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(result.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(result.isFinishing());
    }
}
