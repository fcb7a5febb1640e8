/*
 * Gives the Alipay button press feedback: finger down sets one bitmap, and release or cancel
 * restores bitmap 16, the one the dialog starts with.
 */
package com.android.yxcz.agreement;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.ResourceCache;

final class AlipayTouchListener implements View.OnTouchListener {

	private PayChannelView payDialog;
	
	AlipayTouchListener(PayChannelView payDialog) {
		this.payDialog = payDialog;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			payDialog.alipayButton.setImageBitmap(ResourceCache.loadBitmap(17));
		}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
			payDialog.alipayButton.setImageBitmap(ResourceCache.loadBitmap(16));
		}
		// Returning false lets the button's click listener still fire.
		return false;
	}

}
