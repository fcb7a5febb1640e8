package com.alipay.sdk.k;

final class d implements Runnable {

	private a a_3;

	d(a controller) {
		this.a_3 = controller;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void run() {
		// Skips a missing dialog; exceptions from dismiss are ignored.
		if (a_3.c != null) {
			try {
				a_3.c.dismiss();
			}
			catch (Exception e) {
			}
		}
	}

}
