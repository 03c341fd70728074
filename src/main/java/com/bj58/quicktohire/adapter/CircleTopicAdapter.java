/*
 * Supplies banner pages built from image URL strings to a recycling pager, inflating the page
 * layout only when no recycled view is passed and loading each URL into the page image. When
 * infinite looping is on, the count becomes Integer.MAX_VALUE and each position wraps onto the
 * list by modulo, so the pager can keep scrolling past the last URL.
 */
package com.bj58.quicktohire.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bj58.common.utils.AppUtils;
import com.bj58.common.view.RecyclingPagerAdapter;
import com.bj58.quicktohire.local.ImageLoader;
import com.five.zztt.R;

import java.util.List;

public class CircleTopicAdapter extends RecyclingPagerAdapter{

	private List<String> circleTopicBeanList;
	private Context context;
	private boolean isInfiniteLoop;

	public CircleTopicAdapter( Context context,List<String> circleTopicBeanList){
		this.context = context;
		this.circleTopicBeanList = circleTopicBeanList;
	}

	@Override
	public int getCount(){
		return isInfiniteLoop() ? Integer.MAX_VALUE : AppUtils.sizeOf(circleTopicBeanList);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}


	@Override
	public View getView(final int position,View view,ViewGroup viewGroup){
		final BannerHolder holder;
		// A null view means no recycled page is available; the holder goes into the view's tag so
		// later reuse skips findViewById.
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.item_circle_topic, viewGroup, false);
			holder = new BannerHolder();
			holder.banner = (ImageView)view.findViewById(R.id.iv_banner);
			view.setTag(holder);
		}else{
			holder = (BannerHolder)view.getTag();
		}
		final int size = circleTopicBeanList.size();
		// Modulo maps any pager position onto the list: with 3 URLs, position 7 shows index 1.
		final String bean = circleTopicBeanList.get(position%size);
		ImageLoader.loadSceneryDetailThumb((Activity) context, bean, holder.banner);

		return view;
	}

	public boolean isInfiniteLoop(){
		return this.isInfiniteLoop;
	}

	/**
	 * Returns this so the call can be chained after the constructor.
	 */
	public CircleTopicAdapter setInfiniteLoop(boolean isInfiniteLoop){
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}
}
