/*
 * Click handler for a row's title. It captures the row position at bind time and, on click, sends
 * the adapter's Handler a message with what 1 and the position under "selIndex".
 */
package com.android.yxcz.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * 列表上面的textView的点击事件的监听器
 * 
 */
final class SelectClickListener implements View.OnClickListener {
	private ItemListAdapter adapter;
	private final int position;

	SelectClickListener(ItemListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Message message = new Message();
		Bundle data = new Bundle();
		data.putInt("selIndex", position);
		message.setData(data);
		message.what = 1;
		adapter.handler.sendMessage(message);
	}

}
