/*
 * Swaps the given PayDialog's wechatButton to bitmap 15 while pressed and back to 14, its initial
 * image, on release. Returning false lets the click still reach PayDialog.onClick.
 */
package com.android.yxcz.agreement2;

import android.view.MotionEvent;
import android.view.View;
import com.android.image.utils.ResourceCache;

/**
 * 微信按钮触控器
 */
final class WechatTouchListener implements View.OnTouchListener {

	private PayDialog dialog;
	
	WechatTouchListener(PayDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			dialog.wechatButton.setImageBitmap(ResourceCache.loadBitmap(15));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			dialog.wechatButton.setImageBitmap(ResourceCache.loadBitmap(14));
		}
		return false;
	}

}
