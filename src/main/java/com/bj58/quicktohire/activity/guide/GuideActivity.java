/*
 * First-run guide that pages through three welcome images with a row of dot indicators.
 * initListeners builds one dot and one full-size page view for each image, hands the pages to
 * GuideViewPagerAdapter and then links the dots, and initData registers this activity as the page
 * change listener. Selecting a page moves the disabled dot that marks the current page. A drag on
 * the last page opens HomeActivity once and clears the first-open flag.
 */
package com.bj58.quicktohire.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.activity.HomeActivity;
import com.bj58.quicktohire.adapter.GuideViewPagerAdapter;
import com.bj58.quicktohire.local.AppPrefs;
import com.five.zztt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private GuideViewPagerAdapter pagerAdapter;
    private ImageView[] indicatorViews;
    private LinearLayout indicatorLayout;

    List<ImageView> pageViews = new ArrayList<>();
    private int currentPage;
    private int[] pageImages = {
            R.drawable.welcome1,
            R.drawable.welcome2,
            R.drawable.welcome3
    };
    private boolean isDragging = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initListeners() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicatorLayout = (LinearLayout) findViewById(R.id.ll_radio);
        //初始化引导图片列表
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        for (int i = 0, len = pageImages.length; i < len; i++) {
            ImageView imgView = new ImageView(this);
            // One shared LayoutParams object is set on every dot, so the 12 px side margins apply
            // to all of them.
            mParams.leftMargin = 12;
            mParams.rightMargin = 12;
            imgView.setLayoutParams(mParams);
            imgView.setImageResource(R.drawable.page_indicator_bg);
            indicatorLayout.addView(imgView);

            ImageView iv = new ImageView(this);
            iv.setImageResource(pageImages[i]);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            pageViews.add(iv);
        }
        pagerAdapter = new GuideViewPagerAdapter(pageViews, this);
        viewPager.setAdapter(pagerAdapter);

        //初始化导航指示器显示
        initIndicators(indicatorLayout);
    }

    @Override
    protected void initData() {
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void handleProxyEntity(ProxyEntity proxyEntity) {

    }

    /**
     * Initial indicators view
     */
    private void initIndicators(LinearLayout indicatorLayout) {
        int size = pageViews.size();
        indicatorViews = new ImageView[size];
        ImageView indicatorView = null;
        for (int i = 0; i < size; i++) {
            // Dots are read back from the layout by child index, so indicatorLayout must hold only
            // the dots added in initListeners, in page order.
            indicatorView = (ImageView) indicatorLayout.getChildAt(i);
            indicatorViews[i] = indicatorView;
            indicatorViews[i].setEnabled(true);
        }
        currentPage = 0;
        // A disabled dot marks the current page; every other dot stays enabled.
        indicatorViews[currentPage].setEnabled(false);
    }

    private void setCurrentIndicator(int position) {
        // Out-of-range positions and the page already current are ignored, so indicatorViews is
        // never indexed past its end and currentPage stays within 0 to size - 1.
        if (position < 0 || position > pageViews.size() - 1 || currentPage == position) {
            return;
        }
        indicatorViews[position].setEnabled(false);
        indicatorViews[currentPage].setEnabled(true);
        currentPage = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // True while the user drags and the pager rests exactly on the last page, for example
        // position 2 of 3 with a zero pixel offset, meaning an attempt to scroll past the end.
        if (isDragging && positionOffsetPixels == 0 && position == pageViews.size() - 1) {
            // onPageScrolled fires many times during one drag, and the flag lets HomeActivity
            // start only once; once the flag is false, dragging on the last page does nothing.
            if (AppPrefs.getInstance(this).isGuideFirstOpen()) {
                Intent intent = new Intent(GuideActivity.this, HomeActivity.class);
                startActivity(intent);

                AppPrefs.getInstance(this).setGuideFirstOpen(false);
                GuideActivity.this.finish();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // isDragging holds only while the finger moves the pager; settling and idle clear it, so
        // the last-page check ignores the pager's own settle scroll.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isDragging = true;
        } else {
            isDragging = false;
        }
    }
}
