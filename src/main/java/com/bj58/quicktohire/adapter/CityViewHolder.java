/*
 * Caches a city row's name TextView so recycled rows skip lookup.
 */
package com.bj58.quicktohire.adapter;

import android.widget.TextView;

class CityViewHolder{

	TextView cityName;
}
