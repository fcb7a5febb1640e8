/*
 * Swaps a gift button's background on touch. Pressing shows a grey shape with zero inset, and
 * lifting restores the 2-pixel outline in 0xFFFFA200; both use corners of 15 density-scaled units.
 */
package com.android.yxcz.login;

import android.view.MotionEvent;
import android.view.View;

import com.android.image.utils.DeviceUtils;

final class TouchHighlightListener implements View.OnTouchListener {
   private ListProActivity activity;
   
   TouchHighlightListener(ListProActivity listProActivity)
   {
     this.activity = listProActivity;
   }
 
   public final boolean onTouch(View view, MotionEvent motionEvent)
   {
     // Other actions such as ACTION_CANCEL leave the background unchanged.
     if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
     {
    	 view.setBackground(ListProActivity.createRoundedBackground(15 * DeviceUtils.getDensityDpi(this.activity) / 320, 0, 0xffaaaaaa));
       	}
     else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
       {
       	view.setBackground(ListProActivity.createRoundedBackground(15 * DeviceUtils.getDensityDpi(this.activity) / 320, 2, 0xffffa200));
       }
 
     // Returning false leaves the event unconsumed, so the view's own touch handling and click
     // listener still run.
     return false;
   }
 }
