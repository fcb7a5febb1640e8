/*
 * Caches a row's title view and container so recycled rows skip view lookups.
 */
package com.android.yxcz.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {
	TextView titleView;
	LinearLayout container;
}
