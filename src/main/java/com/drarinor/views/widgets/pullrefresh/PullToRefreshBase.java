package com.drarinor.views.widgets.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Wraps a scrollable view with a header that a pull down at the top reveals (refresh) and a
 * footer that a pull up at the bottom reveals (load more). The header and footer sit outside the
 * view's bounds through negative padding; pulling scrolls this layout to show them.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Receives the refresh (pull down) and load-more (pull up or scroll to the end) requests.
     * Each request is finished with onPullDownRefreshComplete or onPullUpRefreshComplete.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Content moves half the finger distance: a 120 px drag scrolls 60 px.
     */
    private static final float FRICTION = 2f;
    private static final int SCROLL_DURATION = 250;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int loadingHeight;
    private final int touchSlop;
    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean hasMoreData = true;
    private boolean refreshing;
    private boolean loading;
    private boolean beingDragged;
    private boolean pullingDown;
    private float lastY;
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Header and footer are 60 dp tall; pulling past this height arms a refresh or a load.
        loadingHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        // Called from the constructor before a subclass's own fields are set, so
        // createRefreshableView must not rely on them.
        refreshableView = createRefreshableView(context);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight));
        // Weight 1 with the negative padding below makes the view exactly as tall as this layout.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight));
        // Both ends are hidden by padding equal to their height; a scrollY below 0 shows the
        // header, above 0 the footer.
        setPadding(0, -loadingHeight, 0, -loadingHeight);
    }

    /**
     * Creates the wrapped view; called once from the constructor.
     */
    protected abstract T createRefreshableView(Context context);

    /**
     * Whether the wrapped view shows its first row at the top, so a pull down may start.
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * Whether the wrapped view shows its last row at the bottom, so a pull up may start.
     */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public boolean isPullLoadEnabled() {
        return pullLoadEnabled;
    }

    /**
     * False stops further load-more requests until the next pull-down refresh.
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        // The footer hint follows at once.
        setFooterState(hasMoreData ? LoadingLayout.STATE_PULL : LoadingLayout.STATE_NO_MORE);
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerLayout.setLastUpdatedLabel(label);
    }

    /**
     * Shows the header as refreshing and calls onPullDownToRefresh after delayMillis, as if the
     * user had pulled down.
     */
    public void doPullRefreshing(final boolean smoothScroll, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped if a refresh started during the delay.
                if (!refreshing) {
                    startRefreshing(smoothScroll);
                }
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        // The header is reset, and the layout scrolls back only while the header is still showing.
        refreshing = false;
        headerLayout.setState(LoadingLayout.STATE_PULL);
        if (getScrollY() < 0) {
            scrollToY(0, true);
        }
    }

    public void onPullUpRefreshComplete() {
        // The footer shows the no-more hint if setHasMoreData(false) was called during the load.
        loading = false;
        setFooterState(hasMoreData ? LoadingLayout.STATE_PULL : LoadingLayout.STATE_NO_MORE);
        if (getScrollY() > 0) {
            scrollToY(0, true);
        }
    }

    private void startRefreshing(boolean smoothScroll) {
        refreshing = true;
        // A refresh loads the first page again, so later pages may follow.
        setHasMoreData(true);
        headerLayout.setState(LoadingLayout.STATE_LOADING);
        // The header stays fully shown while refreshing.
        scrollToY(-loadingHeight, smoothScroll);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    /**
     * Asks the listener for the next page, unless a request is running or no data is left.
     */
    protected boolean startLoading() {
        // Refresh and load never run together, and nothing loads after setHasMoreData(false) until
        // a refresh.
        if (refreshing || loading || !hasMoreData) {
            return false;
        }
        loading = true;
        setFooterState(LoadingLayout.STATE_LOADING);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
        return true;
    }

    /**
     * Sets the state of the footer and of any footer a subclass adds to its view.
     */
    protected void setFooterState(int state) {
        footerLayout.setState(state);
    }

    private void scrollToY(int y, boolean smooth) {
        // A running animation is cancelled so two animators never drive the scroll at once.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (!smooth) {
            scrollTo(0, y);
            return;
        }
        // Animates from the current scroll, so a release eases from where the finger left off.
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_DURATION);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    /**
     * Starts a drag when the finger has moved past the touch slop in a direction that is enabled
     * and the wrapped view is at that end.
     */
    private boolean startDragIfNeeded(float y) {
        float dy = y - lastY;
        // No drag starts inside the slop or while a request runs.
        if (Math.abs(dy) <= touchSlop || refreshing || loading) {
            return false;
        }
        if (dy > 0 && pullRefreshEnabled && isReadyForPullDown()) {
            pullingDown = true;
        } else if (dy < 0 && pullLoadEnabled && isReadyForPullUp()) {
            pullingDown = false;
        } else {
            return false;
        }
        // lastY moves to this point so the slop distance is not applied as a jump.
        lastY = y;
        beingDragged = true;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    startDragIfNeeded(event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the wrapped view.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // The down is claimed only when some pull is enabled, so the later moves reach
                // this method.
                return pullRefreshEnabled || pullLoadEnabled;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && !startDragIfNeeded(event.getY())) {
                    return false;
                }
                float y = event.getY();
                // A finger moving down lowers scrollY: at scrollY 0, 40 px down gives 0 − 20 =
                // −20.
                int scroll = getScrollY() - (int) ((y - lastY) / FRICTION);
                lastY = y;
                // A pull is capped at three loading heights, 180 dp.
                int max = loadingHeight * 3;
                if (pullingDown) {
                    // Pulling down keeps scrollY in [−max, 0] and pulling up keeps it in [0, max],
                    // so a drag cannot cross to the other end.
                    scroll = Math.max(-max, Math.min(0, scroll));
                    headerLayout.setState(-scroll >= loadingHeight
                            ? LoadingLayout.STATE_RELEASE : LoadingLayout.STATE_PULL);
                } else {
                    scroll = Math.min(max, Math.max(0, scroll));
                    // With no more data the footer keeps its no-more hint.
                    if (hasMoreData) {
                        footerLayout.setState(scroll >= loadingHeight
                                ? LoadingLayout.STATE_RELEASE : LoadingLayout.STATE_PULL);
                    }
                }
                scrollTo(0, scroll);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                // Released past the header height: a refresh starts and the scroll settles at
                // −loadingHeight.
                if (pullingDown && -getScrollY() >= loadingHeight) {
                    startRefreshing(true);
                } else if (!pullingDown && getScrollY() >= loadingHeight && startLoading()) {
                    scrollToY(loadingHeight, true);
                } else {
                    // Short of the threshold, or a refused load: back to 0.
                    scrollToY(0, true);
                }
                return true;
        }
        return false;
    }
}
