/*
 * Shows a payment-channel picker: a white rounded dialog with an amount header and close icon, a
 * divider, a title and two image buttons for WeChat and Alipay. Amount, gift-pack and game and
 * role data come from extras of the hosting Activity's launch Intent, so the context must be that
 * Activity. A click on a channel passes these values and the dialog's scaled size to the
 * PayManager singleton to create an order, and the close icon finishes the Activity. Separate
 * touch listeners swap the button bitmaps through two package-visible fields.
 */
package com.android.yxcz.agreement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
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

public final class PayChannelView extends LinearLayout implements View.OnClickListener{

	/**
	 * Ids set on the close icon and the two channel buttons; onClick switches on them.
	 */
	private static final int CLOSE_ID = 61;
	private static final int WECHAT_ID = 62; 
	private static final int ALIPAY_ID = 63;
	
	
	private RelativeLayout headerLayout = null;
	private ImageView closeButton = null;
	
    private Context context = null;
	
	private LinearLayout.LayoutParams dialogParams = null;
	private LinearLayout dialogLayout = null;
	
	
	
	private TextView moneyText = null;
	private LinearLayout channelTitleRow = null;
	private LinearLayout channelButtonRow = null;
	private LinearLayout.LayoutParams headerParams = null;
	private LinearLayout.LayoutParams channelParams = null;
	private TextView channelTitleText = null;
	/**
	 * Package-visible so the WeChat and Alipay touch listeners can swap these buttons' bitmaps.
	 */
	ImageView wechatButton = null;
	ImageView alipayButton = null;
	private LinearLayout.LayoutParams innerParams = null;
	private LinearLayout.LayoutParams dividerParams = null;
	
	
	public PayChannelView(Context context) {
		super(context);
		this.context = context;
	
		this.dialogLayout = new LinearLayout(this.context);
		// Center gravity on this outer layout centers the fixed-size dialog inside the space it is
		// given.
		this.setGravity(Gravity.CENTER);
		this.dialogLayout.setOrientation(LinearLayout.VERTICAL);
		this.dialogLayout.setBackground(UiUtils.createRoundRectDrawable(10, 0, Color.WHITE));
		// The dialog is 800 by 477 design units, 1200 by 715 px at 480 dpi; the same scaled size
		// is passed to both order calls in onClick.
		this.addView(dialogLayout, (800*DeviceUtils.getDensityDpi(this.context))/320, (DeviceUtils.getDensityDpi(this.context) * 477)/320);
		
		this.headerLayout = new RelativeLayout(this.context);
		this.dialogLayout.addView(headerLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		this.moneyText = new TextView(this.context);
		RelativeLayout.LayoutParams moneyParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		moneyParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		moneyParams.setMargins(40*DeviceUtils.getDensityDpi(this.context)/320, 41*DeviceUtils.getDensityDpi(this.context)/320, 0, 27*DeviceUtils.getDensityDpi(this.context)/320);
		// The amount is read once, at construction, and printed as a double: a money extra of 6
		// shows as 金额:6.0元, and a missing extra as 金额:0.0元.
		this.moneyText.setText("金额:"+getMoney()+"元");
		this.moneyText.setTextSize(15);
		this.moneyText.setTypeface(Typeface.DEFAULT_BOLD);
		this.moneyText.setTextColor(-24064);
		this.headerLayout.addView(this.moneyText,moneyParams);
		
		this.closeButton = new ImageView(this.context);
		this.closeButton.setId(CLOSE_ID);
		this.closeButton.setImageBitmap(ResourceCache.loadBitmap(13));
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(40*DeviceUtils.getDensityDpi(this.context)/320, 40*DeviceUtils.getDensityDpi(this.context)/320);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.setMargins(0, 27*DeviceUtils.getDensityDpi(this.context)/320, 40*DeviceUtils.getDensityDpi(this.context)/320, 0);
		this.headerLayout.addView(closeButton,closeParams);
		// Clicks on the close icon reach onClick with CLOSE_ID.
		this.closeButton.setOnClickListener(this);
		
		LinearLayout dividerLayout = new LinearLayout(this.context);
		dividerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		this.dialogLayout.addView(dividerLayout,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		// 分割线
		View divider = new View(this.context);
		divider.setBackgroundColor(-8816263);
		// The divider is 718 units wide and 1 unit tall; below 320 dpi the height truncates to 0
		// px, e.g. 1*240/320 = 0.
		dividerLayout.addView(divider, (DeviceUtils.getDensityDpi(this.context) * 718)/320, (DeviceUtils.getDensityDpi(this.context) * 1)/320);
		
		this.channelTitleRow = new LinearLayout(this.context);
		LinearLayout.LayoutParams channelTitleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		channelTitleParams.setMargins(40*DeviceUtils.getDensityDpi(this.context)/320, 17*DeviceUtils.getDensityDpi(this.context)/320, 0, 0);
		this.dialogLayout.addView(this.channelTitleRow, channelTitleParams);
		
		this.channelTitleText = new TextView(this.context);
		this.channelTitleText.setText("请选择支付方式");
		this.channelTitleText.setTextColor(-6646122);
		this.channelTitleText.setTextSize(12);
		this.channelTitleText.setTypeface(Typeface.DEFAULT_BOLD);
		this.channelTitleRow.addView(this.channelTitleText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		this.channelButtonRow = new LinearLayout(this.context);
		this.channelButtonRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams channelButtonParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (DeviceUtils.getDensityDpi(this.context) * 88)/320);
		channelButtonParams.setMargins((50*DeviceUtils.getDensityDpi(this.context))/320, (53*DeviceUtils.getDensityDpi(this.context))/320, 0, 0);
		this.dialogLayout.addView(this.channelButtonRow, channelButtonParams);
		
		this.wechatButton = new ImageView(this.context);
		this.wechatButton.setId(WECHAT_ID);
		this.wechatButton.setImageBitmap(ResourceCache.loadBitmap(14));
		this.channelButtonRow.addView(this.wechatButton, (DeviceUtils.getDensityDpi(this.context) * 240)/320, LayoutParams.MATCH_PARENT);
		// The touch listener returns false, so after swapping the bitmap the event still reaches
		// this click listener.
		this.wechatButton.setOnTouchListener(new WechatTouchListener(this));
		this.wechatButton.setOnClickListener(this);
		
		this.alipayButton = new ImageView(this.context);
		LinearLayout.LayoutParams alipayButtonParams = new LinearLayout.LayoutParams((DeviceUtils.getDensityDpi(this.context) * 240)/320, 
				LayoutParams.MATCH_PARENT);
		// A 50-unit left margin separates the Alipay button from the WeChat one, equal to the
		// row's own left margin.
		alipayButtonParams.setMargins((50*DeviceUtils.getDensityDpi(this.context))/320, 0, 0, 0);
		this.alipayButton.setId(ALIPAY_ID);
		this.alipayButton.setImageBitmap(ResourceCache.loadBitmap(16));
		this.channelButtonRow.addView(this.alipayButton, alipayButtonParams);
		this.alipayButton.setOnTouchListener(new AlipayTouchListener(this));
		this.alipayButton.setOnClickListener(this);
		
		
	}
	
	/**
	 * Every Intent getter and the close action go through this cast, so a context that is not an
	 * Activity throws ClassCastException, already during construction through getMoney().
	 */
	private static Activity asActivity(Context context) {
		return (Activity) context;
	}
	
	/**
	 * getStringExtra gives null when the extra is absent, and that null is passed on to the order
	 * call; the other String getters behave the same way.
	 */
	private String getLibao(){
		return asActivity(this.context).getIntent().getStringExtra("libao");
	}
	
	/**
	 * A missing amount defaults to 0.
	 */
	private double getMoney(){
		return asActivity(this
				.context).getIntent().getDoubleExtra("money", 0);
	}
	
	private String getAppId(){
		return asActivity(this.context).getIntent().getStringExtra("appid");
	}
	
	private String getGameCid(){
		return asActivity(this.context).getIntent().getStringExtra("gcid");
	}
	
	private String getGameName(){
		return asActivity(this.context).getIntent().getStringExtra("gname");
	}
	
	/**
	 * A missing level defaults to 0.
	 */
	private int getGameLevel(){
		return asActivity(this.context).getIntent().getIntExtra("glv", 0);
	}
	
	private String getGameRoleId(){
		return asActivity(this.context).getIntent().getStringExtra("grid");
	}
	private String getOrderType(){
		return asActivity(this.context).getIntent().getStringExtra("order_type");
	}
	private String getExtendParams(){
		return asActivity(this.context).getIntent().getStringExtra("extend_params");
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case WECHAT_ID:
			Logger.logInfo("请求微信支付");
			// A WeChat order is created only when AliPay.isIntervalElapsed() returns true;
			// otherwise the click just logs.
			if(AliPay.isIntervalElapsed()){
				PayManager.getInstance(this.context).createWeixinOrder(getLibao(),getMoney(),getGameCid(),getGameName(),getGameLevel(),
						getGameRoleId(),getOrderType(), getExtendParams(),(800* DeviceUtils.getDensityDpi(context))/320, 
						(DeviceUtils.getDensityDpi(context) * 477)/320,this.context);
			}
			break;
		case ALIPAY_ID:
			
			// Here the interval check gates only the log line; the Alipay order below is requested
			// on every click.
			if(AliPay.isIntervalElapsed()){
				Logger.logInfo("请求支付宝支付"+getLibao());
			}
			System.out.println("请求支付宝支付"+getLibao());
			PayManager.getInstance(this.context).createAlipayOrder(getLibao(),getMoney(),getGameCid(),getGameName(),getGameLevel(),
					getGameRoleId(), getOrderType(),getExtendParams(),(800* DeviceUtils.getDensityDpi(context))/320, 
					(DeviceUtils.getDensityDpi(context) * 477)/320,this.context);
			break;
		case CLOSE_ID:
			// Closing finishes the Activity obtained from the context.
			asActivity(this.context).finish();
			break;
		// Ids other than the three above are ignored.
		default:
			break;
		}
		
	}


}
