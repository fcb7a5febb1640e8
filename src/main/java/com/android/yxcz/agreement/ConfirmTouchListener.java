package com.android.yxcz.agreement;

import android.view.MotionEvent;
import android.view.View;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

/**
 * Gives the confirm button a grey pressed shape on ACTION_DOWN and restores the normal fill from
 * RealNameView on ACTION_UP.
 */
final class ConfirmTouchListener
  implements View.OnTouchListener
{
  private RealNameView realNameView;
  
  ConfirmTouchListener(RealNameView realnameView)
  {
    this.realNameView = realnameView;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent)
  {
    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
      view.setBackground(UiUtils.createRoundRectDrawable(15 * DeviceUtils.getDensityDpi(this.realNameView.context) / 320, 0.0F, -5592406));
    else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
      view.setBackground(UiUtils.createRoundRectDrawable(15 * DeviceUtils.getDensityDpi(this.realNameView.context) / 320, 0.0F, -24064));    
    // Returning false leaves the event unconsumed, so onClick still fires on release.
    return false;
  }
}
