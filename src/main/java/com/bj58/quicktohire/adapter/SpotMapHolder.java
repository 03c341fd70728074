/*
 * Wraps one spot item view and looks up its badge layout, number text, icon, image, name, border
 * image and label once, at construction, so binding only sets values. The badge must be a
 * RelativeLayout because the adapter casts its layout params to RelativeLayout.LayoutParams.
 */
package com.bj58.quicktohire.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.five.zztt.R;

class SpotMapHolder extends RecyclerView.ViewHolder{
	RelativeLayout numberLayout;
	TextView numberText;
	ImageView headsetIcon;
	ImageView sceneryImage;
	TextView sceneryName;
	ImageView borderImage;
	View labelView;

	public SpotMapHolder(View itemView) {
		super(itemView);
		numberLayout = (RelativeLayout) itemView.findViewById(R.id.rl_num);
		numberText = (TextView) itemView.findViewById(R.id.tv_num);
		headsetIcon = (ImageView) itemView.findViewById(R.id.iv_headset);
		sceneryImage = (ImageView) itemView.findViewById(R.id.iv_scenery);
		sceneryName = (TextView) itemView.findViewById(R.id.tv_scenery_name);
		borderImage = (ImageView) itemView.findViewById(R.id.iv_scenery_borner);
		labelView = itemView.findViewById(R.id.label);
	}
}
