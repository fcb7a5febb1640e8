package com.android.game.mpay;

/**
 * Callback for payment results
 */
public interface PayCallback {

	/**
	 * Called when the payment succeeded
	 */
	void onPaySuccess();

	/**
	 * Called when the payment failed
	 */
	void onPayFailure(int errCode, String failMsg);

	/**
	 * Called when the user cancels. This is reported apart from onPayFailure.
	 */
	void onPayCancel();
}
