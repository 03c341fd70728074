/*
 * Binds spots to RecyclerView items, each with a numbered badge, a name, an image, a state icon
 * and an optional label. The badge's background, text color and margins depend on whether the item
 * is first, last or in between, and on the spot's playState; playState also picks the icon and
 * whether the border shows. A tap on the icon goes through SpotPlayClickListener to the hosting
 * SceneryMapActivity, while price, changeable through setPrice, decides whether each label shows.
 */
package com.bj58.quicktohire.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bj58.quicktohire.local.ImageLoader;
import com.bj58.quicktohire.model.SpotBean;
import com.five.zztt.R;

import java.util.List;

public class SpotMapAdapter extends RecyclerView.Adapter{

	private List<SpotBean> spots;
	Context context;
	private double price;

	public SpotMapAdapter(Context context, List<SpotBean> spots, double price) {
		this.context = context;
		this.spots = spots;
		this.price = price;
	}

	/**
	 * Changing the price rebinds every item because it decides whether the label view appears.
	 */
	public void setPrice(double price) {
		this.price = price;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The view is inflated once per holder; all per-position state is set in onBindViewHolder.
		View view = LayoutInflater.from(context).inflate(R.layout.item_map_scenery, parent, false);
		return new SpotMapHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SpotMapHolder spotMapHolder = (SpotMapHolder)holder;

		final SpotBean spotBean = spots.get(position);

		// With a single spot this is 0, so the first-item branch wins and the last-item style is
		// never applied.
		int lastPosition = spots.size() - 1;
		// In the badge styling, playState 0 gives the white background and map text color, and any
		// other value gives yellow with white text.
		int playState = spotBean.playState;

		// Margins, layout params and the image background are set on every bind because holders are
		// recycled between positions.
		spotMapHolder.sceneryImage.setBackgroundResource(0);
		// The first item gets a left margin on the badge and a left-end background; only this
		// branch puts a background on the image, which the reset above clears for every other
		// position.
		if (position == 0){
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) spotMapHolder.numberLayout.getLayoutParams();
			layoutParams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.spot_margin_left), 0, 0, 0);
			spotMapHolder.numberLayout.setLayoutParams(layoutParams);
			if (playState == 0){
				spotMapHolder.numberLayout.setBackgroundResource(R.drawable.white_left);
				spotMapHolder.numberText.setTextColor(context.getResources().getColor(R.color.map_text));
			} else {
				spotMapHolder.numberLayout.setBackgroundResource(R.drawable.yellow_left);
				spotMapHolder.numberText.setTextColor(context.getResources().getColor(R.color.white));
			}

			// Fresh layout params drop any rule left from an earlier middle-item bind, such as
			// CENTER_IN_PARENT.
			RelativeLayout.LayoutParams rparams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			rparams.setMargins(0, 0, 0, 0);
			spotMapHolder.numberText.setLayoutParams(rparams);

			// Badges show one-based numbers: position 0 shows 1.
			spotMapHolder.numberText.setText(position + 1 + "");

			spotMapHolder.sceneryImage.setBackgroundResource(R.drawable.shape_map_item_background);
		} else if (position == lastPosition){
			// The last item gets a right margin on the badge and a right-end background instead.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) spotMapHolder.numberLayout.getLayoutParams();
			layoutParams.setMargins(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.spot_margin_left), 0);
			spotMapHolder.numberLayout.setLayoutParams(layoutParams);
			if (playState == 0){
				spotMapHolder.numberLayout.setBackgroundResource(R.drawable.white_right);
				spotMapHolder.numberText.setTextColor(context.getResources().getColor(R.color.map_text));
			} else {
				spotMapHolder.numberLayout.setBackgroundResource(R.drawable.yellow_right);
				spotMapHolder.numberText.setTextColor(context.getResources().getColor(R.color.white));
			}

			RelativeLayout.LayoutParams rparams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The number's left offset depends on its digit count: position 9 shows 10 and uses
			// spot_margin_right, while position 8 shows 9 and uses spot_margin_right_two.
			if (position + 1 > 9){
				rparams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.spot_margin_right), 0, 0, 0);
			} else {
				rparams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.spot_margin_right_two), 0, 0, 0);
			}
			spotMapHolder.numberText.setLayoutParams(rparams);

			spotMapHolder.numberText.setText(position + 1 + "");
		} else {
			// Middle items clear any badge margin set when this holder last showed an end item.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) spotMapHolder.numberLayout.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, 0);
			spotMapHolder.numberLayout.setLayoutParams(layoutParams);
			if (playState == 0){
				spotMapHolder.numberLayout.setBackgroundResource(R.drawable.white);
				spotMapHolder.numberText.setTextColor(context.getResources().getColor(R.color.map_text));
			} else {
				spotMapHolder.numberLayout.setBackgroundResource(R.drawable.yellow);
				spotMapHolder.numberText.setTextColor(context.getResources().getColor(R.color.white));
			}

			RelativeLayout.LayoutParams rparams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			rparams.setMargins(0, 0, 0, 0);
			// Only middle items center the number inside the badge.
			rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
			spotMapHolder.numberText.setLayoutParams(rparams);

			spotMapHolder.numberText.setText(position + 1 + "");
		}
		// States 2 and 3 share the headset icon with state 0 but show the border; only state 1
		// shows the play icon. Any other value leaves the icon and border as the previous bind set
		// them.
		if (spotBean.playState == 0){
			spotMapHolder.headsetIcon.setImageResource(R.drawable.map_headset);
			spotMapHolder.borderImage.setVisibility(View.GONE);
		} else if (spotBean.playState == 1){
			spotMapHolder.headsetIcon.setImageResource(R.drawable.map_play);
			spotMapHolder.borderImage.setVisibility(View.VISIBLE);
		} else if (spotBean.playState == 2){
			spotMapHolder.headsetIcon.setImageResource(R.drawable.map_headset);
			spotMapHolder.borderImage.setVisibility(View.VISIBLE);
		} else if (spotBean.playState == 3){
			spotMapHolder.headsetIcon.setImageResource(R.drawable.map_headset);
			spotMapHolder.borderImage.setVisibility(View.VISIBLE);
		}
		spotMapHolder.sceneryName.setText(spotBean.realmGet$name());
		ImageLoader.loadMapExplainImage((Activity) context, spotBean.realmGet$pic(), spotMapHolder.sceneryImage);
		// New listeners on each bind capture the current spot and position, since holders move
		// between positions.
		spotMapHolder.sceneryImage.setOnClickListener(new NoOpClickListener(this));
		spotMapHolder.headsetIcon.setOnClickListener(new SpotPlayClickListener(this, spotBean, position));
		// The label appears only when price is positive and the spot's isfree value is 0.
		if (price > 0 && spotBean.realmGet$isfree() == 0){
			spotMapHolder.labelView.setVisibility(View.VISIBLE);
		} else {
			spotMapHolder.labelView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return spots.size();
	}
}
