package com.drarinor.views.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Flow layout of checkable tags built by a TagAdapter. A click toggles the tag and unchecks the
 * one selected before (one tag at a time), then tells the OnTagClickListener.
 */
public class TagFlowLayout extends TagFlowLayout2 {

    public interface OnTagClickListener {
        /**
         * Called after the clicked tag's checked state has changed.
         */
        boolean onTagClick(View view, int position, TagFlowLayout2 parent);
    }

    /**
     * Indexes into the child list of the checked tags; with single selection it holds at most one.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        // A new adapter drops every old tag and the selection, since the old positions no longer
        // match.
        removeAllViews();
        selectedPositions.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView tagView = new TagView(getContext());
            // The tag's own size and margins move to the frame, which the flow lays out.
            ViewGroup.LayoutParams params = tag.getLayoutParams();
            MarginLayoutParams frameParams = params == null
                    ? new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    : (MarginLayoutParams) generateLayoutParams(params);
            tag.setDuplicateParentStateEnabled(true);
            tagView.addView(tag, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked((TagView) v, position);
                }
            });
            addView(tagView, frameParams);
        }
    }

    /**
     * Forgets the selection and unchecks the tags that were selected.
     */
    public void clearSelectedList() {
        // Each stored position must still be a TagView child; positions come only from clicks
        // after the last setAdapter.
        for (int position : selectedPositions) {
            ((TagView) getChildAt(position)).setChecked(false);
        }
        selectedPositions.clear();
    }

    private void onTagClicked(TagView tagView, int position) {
        // Clicking the checked tag unchecks it and leaves nothing selected.
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            selectedPositions.remove(position);
        } else {
            // Clearing first keeps at most one tag checked.
            clearSelectedList();
            tagView.setChecked(true);
            selectedPositions.add(position);
        }
        if (onTagClickListener != null) {
            // The listener's return value is ignored.
            onTagClickListener.onTagClick(tagView, position, this);
        }
    }
}
