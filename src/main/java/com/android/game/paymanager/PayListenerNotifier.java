/*
 * Runnable that PayLauncher posts to its Handler; when run, it hands the listener to PayManager,
 * obtained with the launcher's stored context.
 */
package com.android.game.paymanager;

import com.android.yxcz.pay.PayManager;

final class PayListenerNotifier implements Runnable {
	private PayLauncher launcher;
	private final PayListener listener;

	PayListenerNotifier(PayLauncher launcher, PayListener listener) {
		this.launcher = launcher;
		this.listener = listener;
	}

	@Override
	public final void run() {
		PayManager.getInstance(launcher.context).setPayListener(listener);
	}
}
