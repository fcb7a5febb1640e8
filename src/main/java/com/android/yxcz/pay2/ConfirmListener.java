/*
 * Callback that receives a dialog's request code and whether the positive button was chosen.
 */
package com.android.yxcz.pay2;

public interface ConfirmListener {
	void onChoice(int requestCode, boolean choice);
}
