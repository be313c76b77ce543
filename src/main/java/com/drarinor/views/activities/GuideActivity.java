/*
 * Two-page intro pager with a row of dots that marks the current page. initGuidePages builds one
 * ImageView page and one dot for each image resource, and the adapter serves those pages directly.
 * onPageSelected moves the highlighted dot and shows the experience button only on the last page.
 * Pressing that button opens login when no user is stored and the main screen otherwise, then
 * closes this screen.
 */
package com.drarinor.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.views.activities.my.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页　
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.btnExperience)
    Button btnExperience;
    //存放页面
    private List<ImageView> guidePages;
    /**
     * 当前选中的小圆点位置
     */
    private int currentPosition = 0;
    @Bind(R.id.ll_points)
    LinearLayout llPoints;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the base layout set in super.onCreate, so ButterKnife binds against the guide
        // layout and the base toolbar and containers are not part of this screen.
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化View
     */
    public void initView() {
        initGuidePages();
        final GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter();
        viewpager.setAdapter(guidePagerAdapter);
        viewpager.setOnPageChangeListener(this);
        viewpager.setCurrentItem(0);
    }

    /**
     * 初始化引导页面和小圆点
     */
    private void initGuidePages() {
        guidePages = new ArrayList<>();
        // The page count equals this array's length; the array must not be empty, since dot 0 is
        // highlighted without a check.
        int[] guideImages = getGuideImages();
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(guideImages[i]);
            guidePages.add(imageView);
            //加入数据源　point小圆点
            ImageView point = new ImageView(this);
            point.setBackgroundResource(R.mipmap.feature_point);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            point.setLayoutParams(layoutParams);
            // The margin is set after setLayoutParams but on the same params object, so each dot
            // still gets it.
            layoutParams.leftMargin = 10;
            llPoints.addView(point);
        }
        //  初始化第1个为被选中的
        llPoints.getChildAt(0).setBackgroundResource(R.mipmap.feature_point_cur);
    }

    /**
     * 返回一个int[]型的数组 以便确定界面
     */
    private int[] getGuideImages() {
        return new int[]{R.mipmap.guide_1, R.mipmap.guide_2};
    }

    /**
     * 监听体验Button
     */
    @OnClick(R.id.btnExperience)
    public void onClick() {
        // With no stored user it goes to login, otherwise to MainActivity; finish removes the
        // guide so back cannot return to it.
        if (CXYApplication.getInstance().getUserBean() == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With two pages, selecting position 1 resets dot currentPosition (0) to normal, marks dot
        // 1 as current, stores 1 and shows the button; going back to 0 hides the button again. The
        // modulo leaves positions unchanged, since the count equals the page list size.
        llPoints.getChildAt(currentPosition).setBackgroundResource(R.mipmap.feature_point);
        llPoints.getChildAt(position % guidePages.size()).setBackgroundResource(R.mipmap.feature_point_cur);
        currentPosition = position % guidePages.size();
        if (position == guidePages.size() - 1) {
            btnExperience.setVisibility(View.VISIBLE);
        } else {
            btnExperience.setVisibility(View.GONE);
        }
    }

    //创建一个新的适配器　管理引导页面
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count equals the page list size, so every position passed in is a valid index.
            return guidePages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(guidePages.get(position % guidePages.size()));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(guidePages.get(position % guidePages.size()));
            return guidePages.get(position % guidePages.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields after the base cleanup has run.
        ButterKnife.unbind(this);
    }
}
