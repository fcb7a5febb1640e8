/*
 * Gives the WeChat button press feedback: finger down sets one bitmap, and release or cancel
 * restores bitmap 14, the one the dialog starts with.
 */
package com.android.yxcz.agreement;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.ResourceCache;

final class WechatTouchListener implements View.OnTouchListener {

	private PayChannelView payDialog;
	
	WechatTouchListener(PayChannelView payDialog) {
		this.payDialog = payDialog;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			payDialog.wechatButton.setImageBitmap(ResourceCache.loadBitmap(15));
		}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
			payDialog.wechatButton.setImageBitmap(ResourceCache.loadBitmap(14));
		}
		// Returning false lets the button's click listener still fire.
		return false;
	}

}
