/*
 * Spins the floating menu's main icon as the menu opens and closes. Opening animates the
 * ImageView's rotation from 0 to 45 degrees, and closing animates it from 45 back to 0. Each
 * handler first sets the start angle itself, so the animation begins from a known pose even if the
 * previous one had not finished.
 */
package com.drarinor.views.activities.my;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.ImageView;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

/**
 * Fab主菜单动画监听
 */
class FabMenuRotationListener implements FloatingActionMenu.MenuStateChangeListener {
    /**
     * The Activity.
     */
    final com.drarinor.views.activities.my.ExhibitionActivity activity;

    /**
     * The Image view.
     */
    final ImageView imageView;

    /**
     * Instantiates a new Fab menu rotation listener.
     *
     * @param activity  the activity
     * @param imageView the image view
     */
     FabMenuRotationListener(ExhibitionActivity activity, ImageView imageView){
        this.activity = activity;
        this.imageView = imageView;
    }



    @Override
    public void onMenuOpened(FloatingActionMenu floatingActionMenu) {
        // 旋转动画,从0度顺时针旋转到45度
        imageView.setRotation(0);
        // With a single value, ofFloat animates from the view's current rotation, which is why
        // setRotation must run first to fix the starting angle.
        PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 45);
        ObjectAnimator.ofPropertyValuesHolder(imageView, pvhR).start();
    }

    @Override
    public void onMenuClosed(FloatingActionMenu floatingActionMenu) {
        // 旋转动画,从45度转回0度
        imageView.setRotation(45);
        PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 0);
        ObjectAnimator.ofPropertyValuesHolder(imageView, pvhR).start();
    }
}
