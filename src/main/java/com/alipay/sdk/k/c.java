package com.alipay.sdk.k;

final class c implements Runnable {

	private a a_3;

	c(a controller) {
		this.a_3 = controller;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void run() {
		// Creates the dialog once and reuses it on later runs.
		if (a_3.c == null) {
			a_3.c = new b(a_3, a_3.g);
			a_3.c.setCancelable(a_3.b);

		}
		// Exceptions from show are ignored.
		try {
			if (!a_3.c.isShowing()) {
				a_3.c.show();
			}
		}
		catch (Exception e) {
		}
	}

}
