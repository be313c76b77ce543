// Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves for the support
// library: the row of tabs that its three layouts share, each tab a title (and an optional icon)
// with a message badge that shows a number or a dot.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.List;

abstract class TabStrip extends LinearLayout {
    static final int SELECTED_COLOR = 0xFF1E88E5;
    static final int UNSELECTED_COLOR = 0xFF616161;

    final List<TextView> titles = new ArrayList<>();
    final List<MsgView> msgViews = new ArrayList<>();
    int currentTab;
    OnTabSelectListener listener;

    TabStrip(Context context, AttributeSet attrs) {
        // The attributes reach only LinearLayout here, so tl_ styling set in layout XML has no
        // effect; FlycoTabLayout reads it.
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Adds a tab at the end; icon may be null. */
    void addTab(String title, ImageView icon) {
        final int position = titles.size();
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        if (icon != null) content.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setSingleLine();
        titleView.setPadding(dp(8), dp(4), dp(8), dp(4));
        content.addView(titleView);

        FrameLayout cell = new FrameLayout(getContext());
        cell.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MsgView msgView = new MsgView(getContext());
        msgView.setVisibility(GONE);
        cell.addView(msgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
        addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        titles.add(titleView);
        msgViews.add(msgView);
        setMsgMargin(position, 0, 0);
        updateTabs();
    }

    void removeTabs() {
        removeAllViews();
        titles.clear();
        msgViews.clear();
    }

    void onTabClick(int position) {
        if (position != currentTab) {
            setCurrentTab(position);
            if (listener != null) listener.onTabSelect(position);
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    /** Marks the tab as the current one without telling the listener. */
    public void setCurrentTab(int position) {
        currentTab = position;
        updateTabs();
    }

    void updateTabs() {
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setTextColor(i == currentTab ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public MsgView getMsgView(int position) {
        return msgViews.get(position);
    }

    /** Shows the badge with a number, "99+" above 99. */
    public void showMsg(int position, int num) {
        MsgView msgView = msgViews.get(position);
        msgView.setText(num > 99 ? "99+" : String.valueOf(num));
        msgView.setMinWidth(dp(16));
        msgView.setPadding(dp(4), 0, dp(4), 0);
        msgView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        msgView.getLayoutParams().height = dp(16);
        msgView.setVisibility(VISIBLE);
        msgView.requestLayout();
    }

    /** Shows the badge as a small dot without text. */
    public void showDot(int position) {
        MsgView msgView = msgViews.get(position);
        msgView.setText("");
        msgView.setMinWidth(0);
        msgView.setPadding(0, 0, 0, 0);
        msgView.getLayoutParams().width = dp(8);
        msgView.getLayoutParams().height = dp(8);
        msgView.setVisibility(VISIBLE);
        msgView.requestLayout();
    }

    public void hideMsg(int position) {
        msgViews.get(position).setVisibility(GONE);
    }

    /** Moves the badge right by leftPadding and up by bottomPadding (dp) from its place beside the title. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msgView = msgViews.get(position);
        msgView.setTranslationX(dp(16 + leftPadding));
        msgView.setTranslationY(dp(6 - bottomPadding));
    }
}
