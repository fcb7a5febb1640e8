/*
 * Title bar holding a left icon, a single-line title to its right, and an icon box pinned to the
 * right edge. Placement depends on view ids: the title is laid out RIGHT_OF the id set on the left
 * icon, and both share one inner RelativeLayout. The title's text size comes from the constructor
 * argument. Every dimension scales from the DeviceUtils density value over a base of 320.
 */
package com.android.yxcz.pay2;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;

public  final class TitleBarView extends RelativeLayout{
	private Context context;
	private RelativeLayout bar;
	private TextView titleView;
	private LinearLayout rightBox;
	private ImageView rightIcon;
	private static int titleId=151,rightId=152,iconId=153;
	
	public TitleBarView(Context context,int textSize)
	{
		super(context);
		this.context=context;
		bar=new RelativeLayout(context);
		// The bar height scales with density. At 480 it is 480*80/320 = 120 pixels.
		this.addView(bar,LayoutParams.MATCH_PARENT,DeviceUtils.getDensityDpi(context)*80/320);
		RelativeLayout layout=new RelativeLayout(this.context);
		bar.addView(layout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		ImageView lefticon=new ImageView(this.context);
		lefticon.setId(iconId);
		lefticon.setImageBitmap(ResourceCache.loadBitmap(66));
		// The left icon is a 45 by 45 scaled square, held at the left edge with a 24-unit margin
		// and centered vertically.
		RelativeLayout.LayoutParams params5=new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(context)*45/320,DeviceUtils.getDensityDpi(context)*45/320);
		params5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params5.addRule(RelativeLayout.CENTER_VERTICAL);
		params5.setMargins(DeviceUtils.getDensityDpi(this.context)*24/320, 0, 0, 0);
		layout.addView(lefticon, params5);
		titleView=new TextView(context);
		titleView.setId(titleId);
		titleView.setSingleLine(true);//单行显示
		titleView.setTextSize(textSize);
		titleView.setTextColor(0xff646464);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Works because lefticon carries iconId and sits in the same parent. Without that id the
		// rule would have nothing to anchor to.
		params1.addRule(RelativeLayout.RIGHT_OF, iconId);
		// The right margin of 80 scaled units matches the width of the right box, so a long title
		// stops before the icon instead of running under it.
		params1.setMargins(DeviceUtils.getDensityDpi(this.context)*20/320, 0, DeviceUtils.getDensityDpi(this.context)*80/320, 0);
		params1.addRule(RelativeLayout.CENTER_VERTICAL);
		layout.addView(titleView, params1);
		rightBox=new LinearLayout(this.context);
		rightBox.setGravity(Gravity.CENTER);
		rightBox.setId(rightId);
		rightIcon=new ImageView(this.context);
		rightIcon.setImageBitmap(ResourceCache.loadBitmap(41));
		// The right box is 80 scaled units wide and full height. Its CENTER gravity centers the
		// icon inside it.
		RelativeLayout.LayoutParams params2=new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(this.context)*80/320, LayoutParams.MATCH_PARENT);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		layout.addView(rightBox, params2);
		rightBox.addView(rightIcon, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
}
