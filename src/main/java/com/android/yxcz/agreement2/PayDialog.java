/*
 * Builds a centred payment dialog in code and turns button clicks into order requests. The
 * constructor lays out a header with the amount and a close button, a divider line, a prompt, and
 * two image buttons. WechatTouchListener and AlipayTouchListener swap the press images of those
 * buttons through the package-visible wechatButton and alipayButton fields. Order values are read
 * from the hosting Activity's intent extras, so the context must be an Activity. onClick
 * dispatches on view id: close finishes the Activity, and the other two ask PayManager for a
 * Weixin or Alipay order.
 */
package com.android.yxcz.agreement2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.game.mpay.alipay.AliPay;
import com.android.yxcz.pay.PayManager;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.Logger;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

public final class PayDialog extends LinearLayout implements View.OnClickListener {
	private Context context;
	
	private LinearLayout.LayoutParams dialogParams;
	private LinearLayout dialogLayout;
	private RelativeLayout headerLayout;
	private TextView amountText;
	/**
	 * The ids 61 to 63 are matched as literals in onClick, so any change here must be repeated
	 * there.
	 */
	private static int closeButtonId = 61;
	private ImageView closeButton;
	private LinearLayout.LayoutParams closeParams;
	private LinearLayout.LayoutParams titleParams;
	private LinearLayout channelSection;
	private TextView channelTitleText;
	private LinearLayout buttonRow;
	private LinearLayout.LayoutParams wechatParams;
	private LinearLayout.LayoutParams alipayParams;
	private static int wechatButtonId = 62;
	private static int alipayButtonId = 63;
	/**
	 * These fields are package-private so the two touch listeners can replace their bitmaps.
	 */
	ImageView alipayButton;
	ImageView wechatButton;


	
	public PayDialog(Context context) {
		super(context);
		
		this.context = context;

		dialogLayout = new LinearLayout(this.context);
		// CENTER gravity on this outer layout centres the fixed-size dialogLayout inside it.
		setGravity(Gravity.CENTER);
		dialogLayout.setOrientation(LinearLayout.VERTICAL);
		dialogLayout.setBackground(UiUtils.createRoundRectDrawable(
				10f, 0f, 0xFFFFFFFF));
		
		// The dialog is 600 x 540 at 320 dpi, which is 900 x 810 pixels at 480 dpi. onClick passes
		// the same two scaled values to PayManager.
		addView(dialogLayout, 
				600 * DeviceUtils.getDensityDpi(this.context) / 320, 
				540 * DeviceUtils.getDensityDpi(this.context) / 320);
		
		headerLayout = new RelativeLayout(this.context);
		dialogLayout.addView(headerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		amountText = new TextView(this.context);
		RelativeLayout.LayoutParams amountParams = 
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		amountParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		amountParams.setMargins(
				29 * DeviceUtils.getDensityDpi(this.context) / 320, 
				41 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 
				26 * DeviceUtils.getDensityDpi(this.context) / 320);
		// The amount is read once, at construction. If the intent's money extra is 6.0 the label
		// reads 金额:6.0元, and with no extra it shows 0.0.
		amountText.setText("金额:" + this.getMoney() + "元");
		amountText.setTextSize(15f);
		amountText.setTypeface(Typeface.DEFAULT_BOLD);
		amountText.setTextColor(0xFFFFA200);
		headerLayout.addView(amountText, amountParams);
		
		closeButton = new ImageView(this.context);
		closeButton.setId(closeButtonId);
		closeButton.setImageBitmap(ResourceCache.loadBitmap(13));
		RelativeLayout.LayoutParams closeParams = 
				new RelativeLayout.LayoutParams(
						40 * DeviceUtils.getDensityDpi(this.context) / 320, 
						40 * DeviceUtils.getDensityDpi(this.context) / 320);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.setMargins(
				0, 27 * DeviceUtils.getDensityDpi(this.context) / 320, 
				30 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
		headerLayout.addView(closeButton, closeParams);
		closeButton.setOnClickListener(this);
		
		LinearLayout dividerLayout = new LinearLayout(this.context);
		dividerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		dialogLayout.addView(dividerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		View dividerView = new View(this.context);
		dividerView.setBackgroundColor(0xFF797979);
		// The 1-unit line height truncates to 0 below 320 dpi; for example, 1*240/320 = 0.
		dividerLayout.addView(dividerView, 
				544 * DeviceUtils.getDensityDpi(this.context) / 320, 
				1 * DeviceUtils.getDensityDpi(this.context) / 320);
		
		channelSection = new LinearLayout(this.context);
		LinearLayout.LayoutParams channelSectionParams = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		channelSectionParams.setMargins(
				29 * DeviceUtils.getDensityDpi(this.context) / 320, 
				18 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
		dialogLayout.addView(channelSection, channelSectionParams);
		
		channelTitleText = new TextView(this.context);
		channelTitleText.setText("请选择支付方式");
		channelTitleText.setTextColor(0xFF9A9696);
		channelTitleText.setTextSize(12f);
		channelTitleText.setTypeface(Typeface.DEFAULT_BOLD);
		channelSection.addView(channelTitleText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		buttonRow = new LinearLayout(this.context);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams buttonRowParams = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
						88 * DeviceUtils.getDensityDpi(this.context) 
						/ 320);
		buttonRowParams.setMargins(
				40 * DeviceUtils.getDensityDpi(this.context) / 320, 
				53 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
		dialogLayout.addView(buttonRow, buttonRowParams);
		
		wechatButton = new ImageView(this.context);
		wechatButton.setId(wechatButtonId);
		wechatButton.setImageBitmap(ResourceCache.loadBitmap(14));
		// This button has no margins of its own, so it starts at the row's 40-unit left margin.
		// alipayParams then adds another 40 units between the two buttons.
		buttonRow.addView(wechatButton, 
				240 * DeviceUtils.getDensityDpi(this.context) / 320, ViewGroup.LayoutParams.MATCH_PARENT);
		// The touch listener only swaps the bitmap and returns false, so the click listener set
		// next still fires.
		wechatButton.setOnTouchListener(new WechatTouchListener(this));
		wechatButton.setOnClickListener(this);
		
		alipayButton = new ImageView(this.context);
		alipayParams = new LinearLayout.LayoutParams(
				240 * DeviceUtils.getDensityDpi(this.context) / 320, LinearLayout.LayoutParams.MATCH_PARENT);
		alipayParams.setMargins(
				40 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0, 0);
		alipayButton.setId(alipayButtonId);
		alipayButton.setImageBitmap(ResourceCache.loadBitmap(16));
		buttonRow.addView(alipayButton, alipayParams);
		alipayButton.setOnTouchListener(new AlipayTouchListener(this));
		alipayButton.setOnClickListener(this);
	}

	private static Activity toActivity(Context context) {
		return (Activity)context;
	}
	
	/**
	 * Each getter casts context to Activity and reads the intent again on every call. A missing
	 * string extra yields null, while money and glv fall back to 0.
	 */
	private String getLibao() {
		return ((Activity) this.context).getIntent().getStringExtra("libao");
	}
	
	private double getMoney() {
		return ((Activity) this.context).getIntent().getDoubleExtra(
				"money", 0);
	}
	
	private String getAppId() {
		return ((Activity) this.context).getIntent().getStringExtra("appid");
	}
	
	private String getGcid() {
		return ((Activity) this.context).getIntent().getStringExtra("gcid");
	}
	
	private String getGname() {
		return ((Activity) this.context).getIntent().getStringExtra("gname");
	}
	
	private int getGlv() {
		return ((Activity) this.context).getIntent().getIntExtra("glv", 0);
	}
	
	private String getGrid() {
		return ((Activity) this.context).getIntent().getStringExtra("grid");
	}
	
	private String getOrderType() {
		return ((Activity) this.context).getIntent().getStringExtra("order_type");
	}
	
	private String getExtendParams() {
		return ((Activity) this.context).getIntent().
				getStringExtra("extend_params");
	}
	
	@Override
	public final void onClick(View view) {
		// The cases use the literal values of the static ids: 61 is closeButton, 62 is
		// wechatButton and 63 is alipayButton.
		switch (view.getId()) {
			case 61:
			    // 关闭
				((Activity) this.context).finish();
				break;
			case 62:
			    // 微信支付
			    Logger.logInfo( "请求微信支付");
			    // The Weixin order is requested only when AliPay.isIntervalElapsed() returns true;
			    // otherwise the click only logs.
			    if(AliPay.isIntervalElapsed()){
			    	// The call passes the intent values, the dialog's scaled 600 x 540 size and
			    	// the context.
			    	PayManager.getInstance(context).createWeixinOrder(getLibao(),getMoney(), getGcid(), 
						getGname(), getGlv(), getGrid(), getOrderType(), getExtendParams(), 
						600 * DeviceUtils.getDensityDpi(this.context) / 320, 
						540 * DeviceUtils.getDensityDpi(this.context) / 320, context);
			    }
				break;
			case 63:
			    // 支付宝支付
			    if(AliPay.isIntervalElapsed()){
			    	Logger.logInfo( "请求支付宝支付"+ getLibao());
			    }
			    System.out.println( "请求支付宝支付"+ getLibao());
				PayManager.getInstance(context).createAlipayOrder(getLibao(),
						getMoney(), getGcid(),getGname(), 
						getGlv(), getGrid(), getOrderType(), 
						getExtendParams(), 
						600 * DeviceUtils.getDensityDpi(this.context) / 320, 
						540 * DeviceUtils.getDensityDpi(this.context) / 320, context);
				break;
            default:
                break;
		}
	}

}
