/*
 * A vertical index bar of 28 entries ("#", A to Z and "★") drawn in equal slots down the view. A
 * touch or drag maps its y position to an entry, highlights that entry and reports it through
 * OnTouchingLetterChangedListener, and lifting the finger clears the highlight. dispatchTouchEvent
 * sets touchedIndex and onDraw reads it to paint that entry in a lighter color.
 */
package com.drarinor.views.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarinor.util.TextSizeUtils;

/**
 * 索引显示控件
 */
public class LetterListView extends View {
	 OnTouchingLetterChangedListener listener;
	 String[] style = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "★" };
	 int touchedIndex = -1;
	 Paint paint = new Paint();
	 boolean touching = false;

	public LetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LetterListView(Context context) {
		super(context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (touching) {
		}
		int height = getHeight();
		int width = getWidth();
		// This uses integer division: with height 560 each slot is 20 px, and with 570 it is still
		// 20, leaving the last 10 px empty.
		int singleHeight = height / style.length;
		for (int i = 0; i < style.length; i++) {

			paint.setColor(Color.parseColor("#939393"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);

			paint.setAntiAlias(true);
			//设置字体大小
			int textSize = Math.round(15 * TextSizeUtils.paintTextSize((Activity)getContext()));
			paint.setTextSize(textSize);
			if (i == touchedIndex) {
				paint.setColor(Color.parseColor("#EEEEEE"));
				paint.setFakeBoldText(true);
			}
			float xPos = width / 2 - paint.measureText(style[i]) / 2;
			// The baseline sits 5 px above the bottom of the slot: for a slot height of 20, "A"
			// (index 1) is drawn at y = 20 + 20 - 5 = 35.
			float yPos = singleHeight * i + singleHeight - 5;
			canvas.drawText(style[i], xPos, yPos, paint);
			// Resetting clears the highlight color and fake bold, so the next entry starts from
			// default paint settings.
			paint.reset();
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.View#dispatchTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldTouchedIndex=touchedIndex;
		final OnTouchingLetterChangedListener listener=this.listener;
		// Maps y to a slot by proportion: with height 560, y 45 gives 45 / 560 * 28 = 2.25, which
		// casts to 2, the entry "B".
		final int index = (int)(y/getHeight()*style.length);
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			// The listener is called only when the slot changes, and touchedIndex is updated only
			// when a listener is set.
			if (oldTouchedIndex!=index) {
				if (listener!=null) {
					// Touches above or below the bar are ignored.
					if (index>=0&&index<style.length) {
						listener.onTouchingLetterChanged(style[index]);
						touchedIndex=index;
						invalidate();
					}
					
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (oldTouchedIndex!=index) {
				if (listener!=null) {
					if (index>=0&&index<style.length) {
						listener.onTouchingLetterChanged(style[index]);
						touchedIndex=index;
						invalidate();
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			touchedIndex=-1;
			invalidate();
			break;

		
		}
		
		// Returning true takes the whole gesture, so the move and up events keep arriving here.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	 /**
     * 向外公开的方法
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener){
    	this.listener=onTouchingLetterChangedListener;
    }
    
	 /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener{
    	public void onTouchingLetterChanged(String s);
    }
    
}
