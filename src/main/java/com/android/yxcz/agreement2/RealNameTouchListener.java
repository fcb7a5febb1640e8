/*
 * Gives RealNameView's confirm button pressed feedback by swapping its rounded background on press
 * and release. It scales the 15-unit corner radius using the owner's context.
 */
package com.android.yxcz.agreement2;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

final class RealNameTouchListener
  implements View.OnTouchListener
{
  private RealNameView owner;

  RealNameTouchListener(RealNameView owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      Drawable pressedDrawable = UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(owner.context) * 15 / 320, 0.0F, -5592406);
      view.setBackground(pressedDrawable);
    }
    else if (event.getAction() == MotionEvent.ACTION_UP)
    {
      // This colour matches the button's initial background in RealNameView, so releasing restores
      // the resting look.
      Drawable releasedDrawable = UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(owner.context) * 15 / 320, 0.0F, -24064);
      view.setBackground(releasedDrawable);
    }
    // Returning false lets the button's click listener still receive the tap.
    return false;
  }
}
