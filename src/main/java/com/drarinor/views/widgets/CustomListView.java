/*
 * A ListView that always measures itself to the full height of all its rows, by passing an AT_MOST
 * height spec whose size, Integer.MAX_VALUE >> 2, fits within MeasureSpec's size bits.
 */
package com.drarinor.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView{


	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	  @Override
	    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	                MeasureSpec.AT_MOST);
	        super.onMeasure(widthMeasureSpec, expandSpec);

	    }

}
