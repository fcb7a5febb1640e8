/*
 * Dismisses whatever dialog the controller holds at run time. The field is not cleared, so a later
 * ShowDialogTask shows the same dialog again.
 */
package com.alipay.sdk.k;

final class DismissDialogTask implements Runnable {

	private LoadingController controller;

	DismissDialogTask(LoadingController controller) {
		this.controller = controller;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void run() {
		// Skips a missing dialog; exceptions from dismiss are ignored.
		if (controller.dialog != null) {
			try {
				controller.dialog.dismiss();
			}
			catch (Exception e) {
			}
		}
	}

}
