/*
 * Horizontal row that shows a grey, right-aligned key next to a red, left-aligned value, both at
 * 15sp. Each addRow call appends a new key box and a new value box to the same inner container, so
 * repeated calls place the pairs side by side. The fields keep only the views from the most recent
 * call.
 */
package com.android.yxcz.pay2;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class KeyValueRow extends LinearLayout{
	private Context context;
	private LinearLayout rowContainer;
	private LinearLayout keyBox;
	private TextView keyText;
	private LinearLayout valueBox;
	private TextView valueText;
	
	public KeyValueRow(Context context)
	{
		super(context);
		this.context=context;
		rowContainer=new LinearLayout(this.context);
		this.addView(rowContainer, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.setOrientation(HORIZONTAL);
	}
	
	/**
	 * Each call creates new boxes and text views. Views from earlier calls stay in the container,
	 * and only the field references move to the newest pair.
	 */
	public final void addRow(String key,String value,int width)
	{
		keyBox=new LinearLayout(context);
		keyBox.setGravity(Gravity.RIGHT);
		rowContainer.addView(keyBox, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		keyText=new TextView(context);
		keyBox.addView(keyText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		keyText.setText(key);
		keyText.setTextSize(15.0f);
		keyText.setTextColor(0xff434343);
		
		valueBox=new LinearLayout(context);
		valueBox.setGravity(Gravity.LEFT);
		rowContainer.addView(valueBox, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		valueText=new TextView(context);
		valueBox.addView(valueText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		valueText.setText(value);
		valueText.setTextSize(15.0f);
		valueText.setTextColor(0xffda544a);
	}
}
