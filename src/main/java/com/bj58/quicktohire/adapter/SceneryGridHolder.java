/*
 * Caches the card, image, count, name and description views for both halves of a two-column
 * scenery row.
 */
package com.bj58.quicktohire.adapter;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

class SceneryGridHolder{
	CardView leftCard;
	TextView leftName;
	ImageView leftImage;
	TextView leftCount;
	TextView leftDesc;
	CardView rightCard;
	TextView rightName;
	TextView rightDesc;
	TextView rightCount;
	ImageView rightImage;
}
