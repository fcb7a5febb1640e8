/*
 * An EditText that shows a clear icon at its right end only while the field has focus and holds
 * text. Releasing a touch over that icon empties the field. The constructor builds the icon and
 * registers the view as its own focus listener and text listener. Focus changes and text edits
 * then swap the right compound drawable in and out. The touch handler treats a non-null right
 * drawable as the sign that the icon is showing.
 */
package com.android.yxcz.pay2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;

public final class ClearableEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {
	/**
	 * Icon placed in the right compound slot while it is visible. Its bounds are set once in
	 * setupClearIcon, because setCompoundDrawables draws each drawable with its existing bounds.
	 */
	private Drawable clearIcon;
	/**
	 * Last focus state reported to onFocusChange. Text edits change the icon only while this is
	 * true.
	 */
	private boolean focused;
	private Context context;

	public ClearableEditText(Context context2) {
		super(context2);
		this.context = context2;

		setupClearIcon();
	}

	private void setupClearIcon() {
		// A right drawable already set on the view is reused. The cached bitmap is scaled in only
		// when the slot is empty.
		this.clearIcon = getCompoundDrawables()[2];
		if (this.clearIcon == null) {
			Bitmap clearIconBitmap = ResourceCache.loadBitmap(4);
			// Target width is 80 scaled by densityDpi/320, using integer division before the cast.
			// For example, 80*480/320 = 120 px at 480 dpi.
			double resizeX = (double) ((80 * DeviceUtils
					.getDensityDpi(this.context)) / 320);
			double resizeY = (double) ((80 * DeviceUtils
					.getDensityDpi(this.context)) / 320);
			float inputWidth = (float) clearIconBitmap.getWidth();
			float inputHeight = (float) clearIconBitmap.getHeight();
			Matrix m = new Matrix();
			// One factor serves both axes, so the aspect ratio is kept. A 100x60 bitmap at 480 dpi
			// scales by 1.2 to 120x72.
			float scaleWidth = ((float) resizeX) / inputWidth;
			m.postScale(scaleWidth, scaleWidth);
			this.clearIcon = new BitmapDrawable(Bitmap.createBitmap(
					clearIconBitmap, 0, 0, (int) inputWidth, (int) inputHeight,
					m, true));
		}
		// Drawable bounds start empty and setCompoundDrawables uses them as given, so they are set
		// to the intrinsic size here.
		this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(),
				this.clearIcon.getIntrinsicHeight());
		// The icon starts hidden and appears only after focus arrives while the field has text.
		setClearIconVisible(false);
		// The view listens to its own focus changes. A later setOnFocusChangeListener call on this
		// view replaces this listener, and the icon then stops following focus.
		super.setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	private void setClearIconVisible(boolean visible) {
		// The left, top and bottom drawables are kept and only the right slot is swapped. A null
		// right slot is what onTouchEvent checks to ignore taps while the icon is hidden.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], visible ? this.clearIcon : null,
				getCompoundDrawables()[3]);
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Text changes made while the field is unfocused, including setText from code, leave the
		// icon as it is.
		if (this.focused) {
			if (s.length() <= 0) {
				setClearIconVisible(false);
			} else {
				setClearIconVisible(true);
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		boolean z = false;
		// Gaining focus shows the icon only when there is text. Losing focus always hides it.
		this.focused = hasFocus;
		if (hasFocus) {
			if (getText().length() > 0) {
				z = true;
			}
			setClearIconVisible(z);
			return;
		}
		setClearIconVisible(false);
	}

	// Clears the text when a touch is released over the clear icon
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_UP strictly between the outer and inner edges of the right compound area
		// clears the text. super still receives every event.
		if (event.getAction() != MotionEvent.ACTION_UP
				|| getCompoundDrawables()[2] == null
				|| !(event.getX() > ((float) (getWidth() - getTotalPaddingRight())) && event
						.getX() < ((float) (getWidth() - getPaddingRight())))) {
			return super.onTouchEvent(event);
		}
		// Emptying the text fires onTextChanged, which hides the icon while the field is focused.
		// For example, with width 600, paddingRight 10 and totalPaddingRight 90, a release at x
		// strictly between 510 and 590 reaches this line.
		setText("");
		return super.onTouchEvent(event);
	}
}
