/*
 * An EditText that masks its text and reveals it only while a touch that began on the right-hand
 * icon is held down. setupIcons loads the hide and show icons and starts in masked mode.
 * onTouchEvent swaps the icon and the transformation on press and restores both on release. Every
 * event is then passed to the base class.
 */
package com.android.yxcz.pay2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;

import com.android.image.utils.ResourceCache;

public final class PasswordEditText extends EditText {
	
	private Drawable hideIcon;
	private Drawable showIcon;
	/**
	 * X position of the last touch-down, measured from the view's left edge.
	 */
	private int touchX = 0;
	private Context context;

	private PasswordEditText(Context context2) {
		super(context2);
		context = context2;
		setupIcons();
	}

	private PasswordEditText(Context context2, AttributeSet attrs) {
		super(context2, attrs);
		setupIcons();
	}

	private PasswordEditText(Context context2, AttributeSet attrs,
			int defStyleAttr) {
		super(context2, attrs, defStyleAttr);
		setupIcons();
	}

	private void setupIcons() {
		this.hideIcon = ResourceCache.getDrawable(context, 7);
		this.showIcon = ResourceCache.getDrawable(context, 8);
		// Starts masked, with the hide icon placed on the right at its intrinsic size.
		setTransformationMethod(PasswordTransformationMethod.getInstance());
		setCompoundDrawablesWithIntrinsicBounds(null, null, this.hideIcon, null);
	}

	// Shows the password while the right-hand icon is held down
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && hideIcon != null) {
			touchX = (int) event.getX();
			Log.e("xUp", new StringBuilder(String.valueOf(touchX)).toString());
			// A press counts as on the icon when it falls within the right compound padding. For
			// example, width 600 and compound padding 80 accept any x from 520 up.
			if (getWidth() - touchX <= getCompoundPaddingRight()) {
				setCompoundDrawablesWithIntrinsicBounds(null, null, showIcon,
						null);
				setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
			}
		} else if (hideIcon != null && event.getAction() == MotionEvent.ACTION_UP) {
			// Any release, wherever the press began, masks the text again and restores the hide
			// icon.
			setTransformationMethod(PasswordTransformationMethod.getInstance());
			setCompoundDrawablesWithIntrinsicBounds(null, null, hideIcon, null);
		}
		return super.onTouchEvent(event);
	}
}
