/*
 * Works like the string-based banner adapter but reads PicUrl entries from a Realm list and loads
 * each entry's URL into the page image. A page view is inflated only when the pager passes no
 * recycled one, and the holder is kept in the view tag. The looping flag, set through a chainable
 * setter, makes the count Integer.MAX_VALUE and makes positions wrap onto the list by modulo.
 */
package com.bj58.quicktohire.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bj58.common.utils.AppUtils;
import com.bj58.common.utils.Logger;
import com.bj58.common.view.RecyclingPagerAdapter;
import com.bj58.quicktohire.activity.HomeActivity;
import com.bj58.quicktohire.local.ImageLoader;
import com.bj58.quicktohire.model.PicUrl;
import com.five.zztt.R;

import io.realm.RealmList;

public class CircleTopicRealmAdapter extends RecyclingPagerAdapter{

	private RealmList<PicUrl> topicList;
	private Context context;
	private boolean infiniteLoop;

	public CircleTopicRealmAdapter( Context context, RealmList<PicUrl> topicList){
		this.context = context;
		this.topicList = topicList;
	}

	@Override
	public int getCount(){
		return infiniteLoop?Integer.MAX_VALUE:AppUtils.sizeOf(topicList);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}


	@Override
	public View getView(final int position,View view,ViewGroup viewGroup){
		final RealmBannerHolder holder;
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.item_circle_topic, viewGroup, false);
			holder = new RealmBannerHolder();
			holder.banner = (ImageView)view.findViewById(R.id.iv_banner);
			view.setTag(holder);
		}else{
			holder = (RealmBannerHolder)view.getTag();
		}
		final int size = topicList.size();
		// With 4 entries, pager position 9 maps to index 1.
		final PicUrl bean = topicList.get(position%size);
		// Logs each URL under the HomeActivity class before the image is loaded.
		Logger.logInfo(HomeActivity.class, bean.getUrl()+"devlog4");
		ImageLoader.loadSceneryDetailThumb((Activity) context, bean.getUrl(), holder.banner);

		return view;
	}

	/**
	 * Returns this so the flag can be set in the same expression as construction.
	 */
	public CircleTopicRealmAdapter setInfiniteLoop(boolean infiniteLoop){
		this.infiniteLoop = infiniteLoop;
		return this;
	}
}
