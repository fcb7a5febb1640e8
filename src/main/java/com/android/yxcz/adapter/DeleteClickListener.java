/*
 * Click handler for a row's delete area. It captures the row position when the row is bound, and
 * on click sends the adapter's Handler a message with what 2 and the position under "delIndex".
 */
package com.android.yxcz.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * 列表项删除区域的点击事件的监听器
 * 
 */
final class DeleteClickListener implements View.OnClickListener {
	private ItemListAdapter adapter;
	private final int position;

	DeleteClickListener(ItemListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Message message = new Message();
		Bundle data = new Bundle();
		data.putInt("delIndex", position);
		message.setData(data);
		message.what = 2;
		adapter.handler.sendMessage(message);
	}

}
