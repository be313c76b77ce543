/*
 * A banner that pages through images in a ViewPager, shows one indicator dot per image and moves
 * to the next page after 3 seconds at rest. setImageResources relies on the layout inflated by the
 * two-argument constructor; it builds the dots, installs a CyclePagerAdapter and starts the timer.
 * CycleAutoScrollTask moves the pager through the shared currentIndex and indicators, while
 * CyclePageChangeListener keeps currentIndex and the dots in step with the page on screen and
 * restarts the timer once scrolling settles. CycleTouchListener pauses the timer during touches.
 */
package com.drarinor.views.widgets;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarinor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ImageCycleView
 */
public class ImageCycleView extends LinearLayout {
	/**装载图片的控件ViewPager**/
	ViewPager viewPager = null;//ViewPager控件
	private ImageView indicator = null;//图片预览小控件
	/**上下文与屏幕密度**/
	private Context context;
	private float density;//屏幕密度
	ImageView[] indicators = null;//图片预览小控件集合
	private ViewGroup indicatorContainer;//图片预览小控件集合容器
	int currentIndex = 0;//装载图片的控件ViewPager当前索引位置
    private CyclePagerAdapter adapter;//适配器
    /**
     * A Handler made this way is bound to the looper of the thread that constructs the view, and
     * the auto-scroll task runs on that thread.
     */
    private Handler handler = new Handler();//处理器
    
    /**
     * There is a single task instance, so removeCallbacks in stopAutoScroll can cancel the one
     * pending post.
     */
    private CycleAutoScrollTask autoScrollTask = new CycleAutoScrollTask(this);
	
	
	/**
	 * 获取对象
	 * @param context
	 */
	public ImageCycleView(Context context) {
		super(context);
	}
	
	public ImageCycleView(Context context, AttributeSet attrs) {
		
		
		super(context, attrs);

		this.context = context;
		// Screen density converts the dot sizes from dp to pixels in setImageResources.
		this.density = context.getResources().getDisplayMetrics().density;

		LayoutInflater.from(context).inflate(R.layout.cycle_view, this);
		
		viewPager = (ViewPager) findViewById(R.id.adv_pager);
		viewPager.setOnPageChangeListener(new CyclePageChangeListener());
		viewPager.setOnTouchListener(new CycleTouchListener(this));
		
		indicatorContainer=(ViewGroup) findViewById(R.id.viewGroup);

	}
	
	/**
	 * 设置需要加载的图片资源
	 * @param urls
	 * @param imageCycleListener
	 */
	public void setImageResources( List<String> urls,
			ImageCycleListener imageCycleListener){
		indicatorContainer.removeAllViews();
		
		int count=urls.size();
		indicators = new ImageView[count];

		// 设置图片预览小控件
		for (int i = 0; i < count; i++) {
			indicator = new ImageView(context);
			// Rounds dp to pixels: at density 2.0 a dot is 20 px with 10 px padding, and at 1.5,
			// 10 * 1.5 + 0.5 = 15.5 truncates to 15 px.
			int width_height =(int) (10 * density + 0.5f);
			int padding=(int) (5 * density + 0.5f);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					width_height,width_height);
			indicator.setLayoutParams(params);
			indicator.setPadding(padding, padding, padding, padding);
			indicators[i] = indicator;
			if (i == 0) {
				indicators[i].setBackgroundResource(R.mipmap.feature_point_cur);
			} else {
				indicators[i].setBackgroundResource(R.mipmap.feature_point);
			}

			indicatorContainer.addView(indicators[i]);
		}
		
		adapter = new CyclePagerAdapter(context, urls,imageCycleListener);
		viewPager.setAdapter(adapter);
		
		startAutoScroll();

	}
	
	
	public void startImageCycle(){
		this.startAutoScroll();
	}
	
	public void pushImageCycle(){
		this.stopAutoScroll();
	}
	
	/**
	 * Removing any pending run first keeps at most one step queued, so repeated calls from touches
	 * and settled pages restart the 3000 ms delay rather than stacking up.
	 */
	final void startAutoScroll() {
		stopAutoScroll();
		handler.postDelayed(autoScrollTask, 3000);
	}
	
	/**
	 * 停止自动滚动任务
	 */
	final void stopAutoScroll() {
		handler.removeCallbacks(autoScrollTask);
	}
	
	
	/**
	 * 自定义适配器
	 */
	class CyclePagerAdapter extends PagerAdapter {

		private List<String> urls = new ArrayList<String>();
		private Context context;
		ImageCycleListener listener;
		/**
		 * Holds ImageViews removed by destroyItem; instantiateItem hands these out again before it
		 * creates new ones.
		 */
		private ArrayList<ImageView> viewCache;

		public CyclePagerAdapter(Context context, List<String> urls,
				ImageCycleListener listener) {
			this.context = context;
			this.urls = urls;
			this.listener = listener;
			this.viewCache = new ArrayList<ImageView>();
		}

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/*
		 * (non-Javadoc)
		 * 视图创建
		 * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.ViewGroup, int)
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			String url = urls.get(position);
			ImageView imageView = null;
			if (viewCache.isEmpty()) {
				imageView = new ImageView(context);
				imageView.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				// A reused view keeps its old image until displayImage below loads the new one,
				// and its click listener is replaced with one for the new position.
				imageView = viewCache.remove(0);
			}


			imageView.setOnClickListener(new ImageCycleClickListener(this, position));
			// 给imageview设置路径
			container.addView(imageView);
			// Image loading is left to the caller's listener, which receives a view already
			// attached to the container.
			listener.displayImage(url, imageView);

			return imageView;
		}

		 /*
		 * (non-Javadoc)
		 * 视图销毁 
		 * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup, int, java.lang.Object)
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			ImageView view = (ImageView) object;
			container.removeView(view);
			viewCache.add(view);
		}
	}

	public interface ImageCycleListener {
		/**
		 * 加载图片资源
		 * 
		 * @param imageURL
		 * @param imageView
		 */
		public void displayImage(String imageURL, ImageView imageView);

		/**
		 * 单击图片事件
		 * 
		 * @param position
		 * @param imageView
		 */
		public void onImageClick(int position, View imageView);
	}
	
    /**
     * 滑动Listener监听
     */
	 private final class CyclePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int scrollState) {
            // The task does not repost itself, so auto scroll continues only because each settled
            // scroll, automatic or swiped, schedules the next step here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            	startAutoScroll();
            }
        }

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


		}

		@Override
		public void onPageSelected(int postion) {
			// Keeping currentIndex equal to the page on screen makes the next automatic step start
			// from a page the user swiped to.
			currentIndex=postion;
			indicators[postion].setBackgroundResource(R.mipmap.feature_point_cur);
			for (int i = 0; i < indicators.length; i++) {
				if (postion != i) {
					indicators[i]
							.setBackgroundResource(R.mipmap.feature_point);
				}
			}
		}

	}

}
