/*
 * Feeds a fixed list of prebuilt ImageViews to a ViewPager, one page per view. Each page's key
 * object is the view itself, which is why isViewFromObject compares by identity.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter{

	private List<ImageView> pageViews;

	private Context context;

	public GuideViewPagerAdapter(List<ImageView> pageViews, Context context){
		this.pageViews = pageViews;
		this.context = context;
	}

	@Override
	public int getCount(){
		return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object){
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int position){
		// Adds the prebuilt view to the container and returns that same view as the page key.
		viewGroup.addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container,int position,Object object){
		// Removes the view looked up by position; it is the same view that instantiateItem
		// returned as the key.
		container.removeView(pageViews.get(position));
	}

}
