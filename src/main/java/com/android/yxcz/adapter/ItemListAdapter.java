/*
 * Adapts a list of texts to rows built as TitleBarView views, with each row's title showing one
 * item. Clicks on the whole row or on its inner container become Handler messages, sent through
 * SelectClickListener and DeleteClickListener. Those listeners reach the Handler through the
 * package-visible field.
 */
package com.android.yxcz.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yxcz.pay2.TitleBarView;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter {
	Handler handler;
	private Context context;
	/**
	 * Raw list whose elements getView casts to CharSequence, so it must hold text values.
	 */
	private ArrayList items = null;
	private int limit;

	public ItemListAdapter(Context context, Handler handler,
			ArrayList datalist, int limit) {
		this.context = context;
		this.handler = handler;
		this.items = datalist;
		this.limit = limit;
	}

	@Override
	public final int getCount() {
		// A null list shows as empty instead of throwing.
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View relativeLayout, ViewGroup parent) {
		ViewHolder viewHolder;
		if (relativeLayout == null) {
			viewHolder = new ViewHolder();
			relativeLayout = new TitleBarView(context, limit);
			// Views with ids 151 and 152 are looked up once per new row and cached in the
			// ViewHolder, so recycled rows skip findViewById.
			viewHolder.titleView = (TextView) relativeLayout.findViewById(151);
			viewHolder.container = (LinearLayout) relativeLayout
					.findViewById(152);
			relativeLayout.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) relativeLayout.getTag();
		}
		viewHolder.titleView.setText((CharSequence) items.get(position));
		// Both listeners are replaced on every bind, including recycled views, so they always
		// carry the row's current position.
		relativeLayout.setOnClickListener(new SelectClickListener(this, position));
		viewHolder.container.setOnClickListener(new DeleteClickListener(this,
				position));
		return relativeLayout;
	}
}
