/*
 * Row for one end of a pull-to-refresh list: a small spinner beside a column holding a hint text
 * and an update-time text. setState picks the hint for a state code and shows the spinner only
 * while loading; the header flag chooses refresh wording over load wording. The time text stays
 * hidden until setLastUpdatedLabel gets a non-empty label.
 */
package com.drarinor.views.widgets.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarinor.R;

/**
 * Header or footer row of a pull-to-refresh view: a spinner, a hint that follows the pull state
 * and, for the header, the last update time.
 */
class LoadingLayout extends LinearLayout {

    /**
     * State codes for setState; any other value shows the pull hint.
     */
    static final int STATE_PULL = 0;
    static final int STATE_RELEASE = 1;
    static final int STATE_LOADING = 2;
    static final int STATE_NO_MORE = 3;

    private final boolean header;
    private final ProgressBar progressBar;
    private final TextView hintText;
    private final TextView timeText;

    LoadingLayout(Context context, boolean header) {
        super(context);
        this.header = header;
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        hintText = new TextView(context);
        hintText.setTextColor(Color.DKGRAY);
        timeText = new TextView(context);
        timeText.setTextColor(Color.GRAY);
        timeText.setTextSize(12);
        // Hidden until setLastUpdatedLabel receives text.
        timeText.setVisibility(GONE);
        texts.addView(hintText);
        texts.addView(timeText);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 10 dp gap between the spinner and the texts.
        params.leftMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(texts, params);
        // A new row starts with the pull hint and no spinner.
        setState(STATE_PULL);
    }

    void setState(int state) {
        // The spinner shows only in STATE_LOADING and is GONE in every other state.
        progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        int hint;
        switch (state) {
            case STATE_RELEASE:
                hint = header ? R.string.ptr_release_to_refresh : R.string.ptr_release_to_load;
                break;
            case STATE_LOADING:
                hint = R.string.ptr_loading;
                break;
            case STATE_NO_MORE:
                hint = R.string.ptr_no_more_data;
                break;
            default:
                hint = header ? R.string.ptr_pull_down_to_refresh : R.string.ptr_pull_up_to_load;
                break;
        }
        hintText.setText(hint);
    }

    void setLastUpdatedLabel(CharSequence label) {
        // The label is formatted into ptr_last_updated; a null or empty label still sets this text
        // but hides the line.
        timeText.setText(getContext().getString(R.string.ptr_last_updated, label));
        timeText.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
    }
}
