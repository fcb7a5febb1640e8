/*
 * Shows the controller's dialog. cancelable is applied only when the dialog is created, so
 * changing it later has no effect on that dialog.
 */
package com.alipay.sdk.k;

final class ShowDialogTask implements Runnable {

	private LoadingController controller;

	ShowDialogTask(LoadingController controller) {
		this.controller = controller;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void run() {
		// Creates the dialog once and reuses it on later runs.
		if (controller.dialog == null) {
			controller.dialog = new SpinnerDialog(controller, controller.context);
			controller.dialog.setCancelable(controller.cancelable);

		}
		// Exceptions from show are ignored.
		try {
			// The isShowing check makes extra runs harmless while the dialog is already up.
			if (!controller.dialog.isShowing()) {
				controller.dialog.show();
			}
		}
		catch (Exception e) {
		}
	}

}
