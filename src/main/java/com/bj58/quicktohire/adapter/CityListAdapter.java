/*
 * Lists cities by name in an AdapterView, with the CityBean list as its data. Each row's id is the
 * city's stored id, and rows reuse a holder kept in the view tag, so the name TextView is looked
 * up once per inflated row.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj58.quicktohire.model.CityBean;
import com.five.zztt.R;

import java.util.List;

public class CityListAdapter extends BaseAdapter{

	private List<CityBean> cities;
	private Context context;

	public CityListAdapter(List<CityBean> cities, Context context){
		this.cities = cities;
		this.context = context;
	}

	@Override
	public int getCount(){
		return cities.size();
	}

	@Override
	public Object getItem(int position){
		return cities.get(position);
	}

	@Override
	public long getItemId(int position){
		// The id comes from the city record, not from the row position.
		return cities.get(position).realmGet$id();
	}

	@Override
	public View getView(int position,View view,ViewGroup viewGroup){
		CityViewHolder cityViewHolder = null;
		// Only a fresh view needs a holder; a recycled view already carries one in its tag.
		if (view == null){
			cityViewHolder = new CityViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_switch_hotcity, viewGroup, false);
			view.setTag(cityViewHolder);
			cityViewHolder.cityName = (TextView)view.findViewById(R.id.tv_city_name);
		}else{
			cityViewHolder = (CityViewHolder)view.getTag();
		}
		CityBean cityBean = (CityBean)getItem(position);
		cityViewHolder.cityName.setText(cityBean.realmGet$name());
		return view;
	}
}
