/*
 * ViewPager that advances one page every interval milliseconds by posting a self-reposting
 * runnable on a main-looper handler. startAutoScroll begins the cycle and stopAutoScroll ends it.
 */
package com.bj58.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的 ViewPager
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 3000;

    private final Runnable scrollNext = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            // Reposts even when there are fewer than two pages, so the loop runs until
            // stopAutoScroll; a changed interval applies from the next post.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from stacking several loops.
        handler.removeCallbacks(scrollNext);
        handler.postDelayed(scrollNext, interval);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollNext);
    }
}
