/*
 * Starts slide-in and slide-out translate animations on a view and sets its visibility in the same
 * call. Horizontal moves take 500 ms and vertical ones 300 ms, each over a fixed 1000-pixel
 * offset.
 */
package com.drarinor.util;

import android.view.View;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
	public static void brandModelShowAction(View view) {
		// Starts 1000 pixels to the right and ends at the view's own position.
		TranslateAnimation an = new TranslateAnimation(1000, 0, 0, 0);
		an.setDuration(500);
		view.startAnimation(an);
		view.setVisibility(View.VISIBLE);
	}

	public static void brandModelHideAction(View view) {
		TranslateAnimation an = new TranslateAnimation(0, 1000, 0, 0);
		an.setDuration(500);
		view.startAnimation(an);
		view.setVisibility(View.GONE);
	}

	/**
	 * 从下方向上滑入并显示
	 */
	public static void showUp(View view) {
		TranslateAnimation an = new TranslateAnimation(0, 0, 1000, 0);
		an.setDuration(300);
		view.startAnimation(an);
		view.setVisibility(View.VISIBLE);
	}

	public static void hideDown(View view) {
		TranslateAnimation an = new TranslateAnimation(0, 0, 0, 1000);
		an.setDuration(300);
		view.startAnimation(an);
		view.setVisibility(View.GONE);
	}
}
