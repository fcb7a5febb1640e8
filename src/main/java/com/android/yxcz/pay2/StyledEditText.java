/*
 * An EditText whose constructors all lead to the three-argument one. That constructor passes a
 * fixed default style attribute to the base class, then reads one styled attribute and recycles
 * it.
 */
package com.android.yxcz.pay2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

public final class StyledEditText extends EditText {
	private Drawable unusedDrawable;
	private Context context;

	private StyledEditText(Context context2) {
		this(context2, null);
	}

	private StyledEditText(Context context2, AttributeSet attrs) {
		this(context2, null, 16842862);
	}

	private StyledEditText(Context context2, AttributeSet attrs, int defStyleAttr) {
		super(context2, attrs, 16842862);
		context2.obtainStyledAttributes(attrs, new int[] { 16973939 }, 0, 16842862).recycle();
	}
}
