/*
 * Maps the carousel's selected page to a dot on the owning MapDetailActivity, reducing the page
 * index modulo the current picture count, e.g. page 502 with 3 pictures gives dot 1.
 */
package com.bj58.quicktohire.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

public class MapDetailPageChangeListener implements OnPageChangeListener {
	final MapDetailActivity activity;

	public MapDetailPageChangeListener(MapDetailActivity activity) {
		this.activity =activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.updatePoint(position % activity.picUrls.size());
	}
}
