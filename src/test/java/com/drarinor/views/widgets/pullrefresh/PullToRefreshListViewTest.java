/*
 * Tests PullToRefreshListView's refresh and paging rules inside a bare Robolectric activity. setUp
 * registers a listener that logs "down" for each pull-down refresh and "up" for each pull-up load,
 * and each test compares that log after driving the view. Time on the main looper advances only
 * when the test idles it, so delayed refreshes fire exactly when asked. The first test covers
 * delayed pull-down refreshes that are not repeated while pending; the second covers loading at
 * the end of the list, the has-more flag, and how a refresh re-enables paging.
 */
package com.drarinor.views.widgets.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private PullToRefreshListView refreshView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built in code with null attributes and set as the whole content view, so it is attached
        // and laid out.
        refreshView = new PullToRefreshListView(activity, null);
        activity.setContentView(refreshView);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
                calls.add("up");
            }
        });
    }

    @Test
    public void doPullRefreshingRefreshesOnceAfterTheDelayUntilCompleted() {
        refreshView.doPullRefreshing(true, 500);
        // The second request comes while the first is still pending and adds no call.
        refreshView.doPullRefreshing(true, 500);
        // At 499 ms nothing has run; the last millisecond fires the single refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(new ArrayList<String>(), calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList("down"), calls);

        // Completing the pull-down is what allows the next doPullRefreshing to call the listener
        // again.
        refreshView.onPullDownRefreshComplete();
        // Even a zero delay runs only after the looper is idled.
        refreshView.doPullRefreshing(true, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("down", "down"), calls);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageWhileThereIsMoreData() {
        final List<Integer> ownStates = new ArrayList<>();
        ListView listView = refreshView.getRefreshableView();
        // Scroll loading must be enabled for an idle stop at the end to ask for the next page.
        refreshView.setScrollLoadEnabled(true);
        // The screen's own listener is set on the inner list, next to the wrapper's scroll
        // handling.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ownStates.add(scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        // Idling lays out the three rows, which all fit, so the list is already at its end.
        shadowOf(Looper.getMainLooper()).idle();

        // A stop at the end with more data starts the pull-up load.
        refreshView.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // A second stop while the page is loading asks for nothing.
        refreshView.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(Arrays.asList("up"), calls);

        refreshView.onPullUpRefreshComplete();
        // With the load completed and no more data, a stop at the end asks for nothing.
        refreshView.setHasMoreData(false);
        refreshView.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(Arrays.asList("up"), calls);

        // A refresh starts from the first page, so paging works again.
        refreshView.doPullRefreshing(false, 0);
        shadowOf(Looper.getMainLooper()).idle();
        refreshView.onPullDownRefreshComplete();
        refreshView.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(Arrays.asList("up", "down", "up"), calls);
        // The screen's own scroll listener still hears every state change.
        assertEquals(4, ownStates.size());
    }
}
