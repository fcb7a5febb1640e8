/*
 * Started by PayManager.showOrderDialogAndStart when no network is found. After three seconds it
 * closes the loading dialog and sends MSG_PAYNETWORK_TIMEOUT for a timeout toast; an interrupt
 * skips both.
 */
package com.android.yxcz.pay;

import android.os.Message;

final class DelayedDismissFallbackTask implements Runnable {
	
	private PayManager manager;
	
	DelayedDismissFallbackTask(PayManager manager) {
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
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	}
}
