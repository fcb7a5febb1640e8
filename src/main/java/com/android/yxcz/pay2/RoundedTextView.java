/*
 * A TextView that, after drawing its text in onDraw, sets a white rectangle with a 2-pixel stroke
 * and rounded right-hand corners as its background.
 */
package com.android.yxcz.pay2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public final class RoundedTextView extends TextView {
    private Drawable background;

    private RoundedTextView(Context context) {
        super(context);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.WHITE);
        setBackground(shape);
        // Radius pairs run top-left, top-right, bottom-right, bottom-left, so only the right
        // corners get the 15-pixel radius.
        shape.setCornerRadii(new float[]{0.0f, 0.0f, 15.0f, 15.0f, 15.0f, 15.0f, 0.0f, 0.0f});
        shape.setStroke(2, -24064);
        setBackgroundDrawable(shape);
    }
}
