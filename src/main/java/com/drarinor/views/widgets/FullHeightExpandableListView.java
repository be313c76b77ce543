/*
 * An ExpandableListView that always measures its height from all of its shown rows, through an
 * AT_MOST spec of Integer.MAX_VALUE >> 2, so it does not scroll within itself.
 */
package com.drarinor.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class FullHeightExpandableListView extends ExpandableListView {

	public FullHeightExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
