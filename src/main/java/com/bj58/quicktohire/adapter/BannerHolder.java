/*
 * Holds the banner ImageView found once per inflated topic page, for reuse.
 */
package com.bj58.quicktohire.adapter;

import android.widget.ImageView;

class BannerHolder{

	ImageView banner;
}
