/*
 * Swaps the given PayDialog's alipayButton to bitmap 17 on press and back to 16, its initial
 * image, on release. Returning false lets the click still reach PayDialog.onClick.
 */
package com.android.yxcz.agreement2;

import android.view.MotionEvent;
import android.view.View;
import com.android.image.utils.ResourceCache;

/**
 * 支付宝按钮触控器
 */
final class AlipayTouchListener implements View.OnTouchListener {

	private PayDialog dialog;
	
	AlipayTouchListener(PayDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			dialog.alipayButton.setImageBitmap(ResourceCache.loadBitmap(17));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			dialog.alipayButton.setImageBitmap(ResourceCache.loadBitmap(16));
		}
		return false;
	}

}
