/*
 * Advances an ImageCycleView's pager by one page on each run and wraps from the last page back to
 * the first; it does nothing until indicators exist.
 */
package com.drarinor.views.widgets;

/**
 * 自定义task
 */
class CycleAutoScrollTask implements Runnable {
    final ImageCycleView imageCycleView;

    CycleAutoScrollTask(ImageCycleView imageCycleView) {
        this.imageCycleView = imageCycleView;
    }

    @Override
    public void run() {
        if (imageCycleView.indicators != null) {
            imageCycleView.currentIndex++;
            // Example with 3 indicators: index 2 becomes 3, which equals the length, so it wraps
            // to 0.
            if (imageCycleView.currentIndex == imageCycleView.indicators.length) {
                imageCycleView.currentIndex = 0;
            }
            imageCycleView.viewPager.setCurrentItem(imageCycleView.currentIndex);
        }

    }
}
