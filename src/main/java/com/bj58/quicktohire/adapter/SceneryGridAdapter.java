/*
 * Shows scenery entries two per row, so row n holds entries 2n and 2n+1 and the row count rounds
 * up. Each row binds image, explanation count, name and synopsis into a left and a right card, and
 * each card gets a listener that records the tapped entry's id in selectedId and opens the detail
 * screen. After a data change the adapter looks up the entry with that id and, if it finds one,
 * posts a CitySceneryEvent on the default EventBus.
 */
package com.bj58.quicktohire.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj58.quicktohire.local.ImageLoader;
import com.bj58.quicktohire.model.CitySceneryBean;
import com.bj58.quicktohire.model.pay.CitySceneryEvent;
import com.five.zztt.R;

import io.realm.RealmModel;

import java.util.List;

public class SceneryGridAdapter extends BaseAdapter{

	private List<CitySceneryBean> sceneries;

	Context context;

	/**
	 * Id of the last tapped entry, written by the card click listeners; a value of zero or below
	 * means nothing is selected.
	 */
	long selectedId;

	public SceneryGridAdapter(Context context,List<CitySceneryBean> sceneries){
		this.context = context;
		this.sceneries = sceneries;
	}

	@Override
	public int getCount(){
		int size = sceneries.size();
		// Two entries per row, rounding up: 5 entries give 3 rows, and the last row has only a
		// left entry.
		return size % 2 == 0?size / 2:size / 2 + 1;
	}

	@Override
	public Object getItem(int position){
		return getSceneryAt(position);
	}

	public RealmModel getSceneryAt(int position){
		return null;
	}

	@Override
	public long getItemId(int position){
		return 0;
	}

	@Override
	public View getView(int position,View convertView,ViewGroup parent){
		SceneryGridHolder sceneryGridHolder = null;
		// The holder is created and all ten views are looked up only for a fresh view; a recycled
		// view reuses the holder from its tag.
		if (convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_home_scenery, parent, false);
			sceneryGridHolder = new SceneryGridHolder();
			convertView.setTag(sceneryGridHolder);
			sceneryGridHolder.leftCard = (CardView)convertView.findViewById(R.id.card_view1);
			sceneryGridHolder.leftImage = (ImageView)convertView.findViewById(R.id.iv_background1);
			sceneryGridHolder.leftCount = (TextView)convertView.findViewById(R.id.tv_des_num1);
			sceneryGridHolder.leftName = (TextView)convertView.findViewById(R.id.tv_scenery_name1);
			sceneryGridHolder.leftDesc = (TextView)convertView.findViewById(R.id.tv_scenery_des1);

			sceneryGridHolder.rightCard = (CardView)convertView.findViewById(R.id.card_view2);
			sceneryGridHolder.rightImage = (ImageView)convertView.findViewById(R.id.iv_background2);
			sceneryGridHolder.rightCount = (TextView)convertView.findViewById(R.id.tv_des_num2);
			sceneryGridHolder.rightName = (TextView)convertView.findViewById(R.id.tv_scenery_name2);
			sceneryGridHolder.rightDesc = (TextView)convertView.findViewById(R.id.tv_scenery_des2);
		}else{
			sceneryGridHolder = (SceneryGridHolder)convertView.getTag();
		}
		// Row 2 covers entries 4 and 5; limit bounds both indexes.
		int left = position * 2, right = position * 2 + 1, limit = sceneries.size();
		if (left < limit){
			sceneryGridHolder.leftCard.setVisibility(View.VISIBLE);
			final CitySceneryBean leftScenery = sceneries.get(left);
			ImageLoader.loadSceneryImage((Activity)context, leftScenery.realmGet$defualtPic(), sceneryGridHolder.leftImage);
			sceneryGridHolder.leftCount.setText(leftScenery.realmGet$explaincount() + "处讲解");
			sceneryGridHolder.leftName.setText(leftScenery.realmGet$name());
			sceneryGridHolder.leftDesc.setText(leftScenery.realmGet$synopsis());
			// A new listener on each bind ties the card to the entry now in this slot, since row
			// views are recycled.
			sceneryGridHolder.leftCard.setOnClickListener(new SceneryLeftClickListener(this, leftScenery));
		}
		if (right < limit){
			sceneryGridHolder.rightCard.setVisibility(View.VISIBLE);
			final CitySceneryBean rightScenery = sceneries.get(right);
			ImageLoader.loadSceneryImage((Activity)context, rightScenery.realmGet$defualtPic(),sceneryGridHolder.rightImage);
			sceneryGridHolder.rightCount.setText(rightScenery.realmGet$explaincount() + "处讲解");
			sceneryGridHolder.rightName.setText(rightScenery.realmGet$name());
			sceneryGridHolder.rightDesc.setText(rightScenery.realmGet$synopsis());
			sceneryGridHolder.rightCard.setOnClickListener(new SceneryRightClickListener(this, rightScenery));
		}else{
			sceneryGridHolder.rightCard.setVisibility(View.INVISIBLE);
		}
		// Removes any click listener from the row view itself; taps are handled by the card
		// listeners.
		convertView.setOnClickListener(null);
		return convertView;
	}

	public CitySceneryBean getSelectedBean() {
		// Linear scan by id; returns null when nothing is selected or when no entry in the current
		// list has that id.
		if (selectedId > 0){
			for (CitySceneryBean citySceneryBean : sceneries) {
				if (citySceneryBean.realmGet$id() == selectedId) return citySceneryBean;
			}
		}
		return null;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		CitySceneryBean selectedBean = getSelectedBean();
		if (selectedBean != null){
			de.greenrobot.event.EventBus.getDefault().post(new CitySceneryEvent(selectedBean));
		}
	}
}
