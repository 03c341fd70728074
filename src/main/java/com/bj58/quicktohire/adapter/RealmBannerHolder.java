/*
 * Holds the banner ImageView of a Realm-backed topic page for view reuse.
 */
package com.bj58.quicktohire.adapter;

import android.widget.ImageView;

class RealmBannerHolder{

	ImageView banner;
}
