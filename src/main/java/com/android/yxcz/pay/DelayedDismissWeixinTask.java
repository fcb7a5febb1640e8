/*
 * Started by createWeixinOrder when no network is found. After sleeping three seconds it dismisses
 * the loading dialog and sends MSG_PAYNETWORK_TIMEOUT to the handler; an interrupt skips both.
 */
package com.android.yxcz.pay;

import android.os.Message;

final class DelayedDismissWeixinTask implements Runnable {
	
	private PayManager manager;
	
	DelayedDismissWeixinTask(PayManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(3000);
				manager.loadingDialog.dismiss();
			Message msg = Message.obtain();
			msg.what = PayManager.MSG_PAYNETWORK_TIMEOUT;
			manager.handler.sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
