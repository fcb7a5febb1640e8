/*
 * Builds a payment chooser dialog and starts an order when a channel is tapped. The constructor
 * lays out, top to bottom, a header with the amount and a close icon, a divider, a prompt and a
 * row of two image buttons, sized as design values times densityDpi over 320. All order data comes
 * from extras on the hosting Activity's Intent, read through small getters each time they are
 * called, so the Context passed in must be an Activity. onClick routes by view id: close finishes
 * the Activity, while the WeChat and Alipay buttons pass the same extras and dialog size to
 * PayManager. The two touch listeners swap button images through the package-private button
 * fields.
 */
package com.android.register.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

public final class PayDialogView extends LinearLayout implements View.OnClickListener {
	/**
	 * onClick switches on the literals 0x3D to 0x3F, because case labels need constants and these
	 * fields are not final. Any change here must be mirrored there.
	 */
	private static int closeButtonId = 0x3D;
	private static int wechatButtonId = 0x3E;
	private static int alipayButtonId = 0x3F;

	private Context context;
	private LinearLayout dialogLayout;
	private LinearLayout.LayoutParams dialogParams;
	private RelativeLayout headerLayout;
	private LinearLayout.LayoutParams amountParams;
	private TextView amountText;
	private LinearLayout.LayoutParams closeParams;
	private ImageView closeButton;
	private LinearLayout.LayoutParams titleParams;
	private LinearLayout channelTitleRow;
	private LinearLayout.LayoutParams channelParams;
	private TextView channelTitleText;
	private LinearLayout payButtonRow;
	/**
	 * Package-private so WxTouchListener and AliPayTouchListener can swap these buttons' images.
	 */
	ImageView wechatButton;
	ImageView alipayButton;

	// All sizes are scaled from a layout designed against a base of 320.
	public PayDialogView(final Context siginContext) {
		super(siginContext);
		this.context = siginContext;
		this.dialogLayout = new LinearLayout(this.context);
		// Centres the fixed-size dialogLayout inside this view.
		this.setGravity(Gravity.CENTER);
		this.dialogLayout.setOrientation(LinearLayout.VERTICAL);
		this.dialogLayout.setBackground(UiUtils.createRoundRectDrawable(10, 0, Color.WHITE));
		// Dialog size is, for example, 900 by 810 px at densityDpi 480; onClick recomputes the
		// same pair to pass to PayManager.
		this.addView(this.dialogLayout,
				600 * DeviceUtils.getDensityDpi(this.context) / 320, 540
						* DeviceUtils.getDensityDpi(this.context) / 320);
		this.headerLayout = new RelativeLayout(this.context);
		this.dialogLayout.addView(this.headerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.amountText = new TextView(this.context);
		RelativeLayout.LayoutParams amountParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		amountParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		amountParams.setMargins(29 * DeviceUtils.getDensityDpi(this.context) / 320,
				41 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 26 * DeviceUtils.getDensityDpi(this.context) / 320);
		// The amount is read once here. A missing money extra shows as 金额:0.0元, and a later change
		// to the Intent does not update the label.
		this.amountText.setText("金额:" + getMoney() + "元");
		this.amountText.setTextSize(15);
		this.amountText.setTypeface(Typeface.DEFAULT_BOLD);
		this.amountText.setTextColor(-24064);
		this.headerLayout.addView(this.amountText, amountParams);
		this.closeButton = new ImageView(this.context);
		this.closeButton.setId(PayDialogView.closeButtonId);
		this.closeButton.setImageBitmap(ResourceCache.loadBitmap(13));
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
				40 * DeviceUtils.getDensityDpi(this.context) / 320, 40 * DeviceUtils.getDensityDpi(this.context) / 320);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.setMargins(0, 27 * DeviceUtils.getDensityDpi(this.context) / 320, 30 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
		this.headerLayout.addView(this.closeButton, closeParams);
		// At this point only the close icon listens for clicks; the pay buttons register both
		// click and touch listeners below.
		this.closeButton.setOnClickListener(this);
		LinearLayout lineContainer = new LinearLayout(this.context);
		lineContainer.setGravity(Gravity.CENTER_HORIZONTAL);
		this.dialogLayout.addView(lineContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		View line = new View(this.context);
		line.setBackgroundColor(-8816263);
		// Divider height is 1*dpi/320 in int math: 1 px from 320 up to 639 dpi, and 0 px below 320
		// (240 gives 0).
		lineContainer.addView(line, 544 * DeviceUtils.getDensityDpi(this.context) / 320, 1 * DeviceUtils.getDensityDpi(this.context) / 320);
		this.channelTitleRow = new LinearLayout(this.context);
		LinearLayout.LayoutParams channelTitleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		channelTitleParams.setMargins(29 * DeviceUtils.getDensityDpi(this.context) / 320,
				18 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
		this.dialogLayout.addView(this.channelTitleRow, channelTitleParams);
		this.channelTitleText = new TextView(this.context);
		this.channelTitleText.setText("请选择支付方式");
		this.channelTitleText.setTextColor(-6646122);
		this.channelTitleText.setTextSize(12);
		this.channelTitleText.setTypeface(Typeface.DEFAULT_BOLD);
		this.channelTitleRow.addView(this.channelTitleText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.payButtonRow = new LinearLayout(this.context);
		this.payButtonRow.setOrientation(LinearLayout.HORIZONTAL);
		// Fixed scaled height of 88; each button is MATCH_PARENT inside this row, so this value
		// sets both buttons' height.
		LinearLayout.LayoutParams payButtonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 88 * DeviceUtils.getDensityDpi(this.context) / 320);
		payButtonParams.setMargins(40 * DeviceUtils.getDensityDpi(this.context) / 320,
				53 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
		this.dialogLayout.addView(this.payButtonRow, payButtonParams);
		this.wechatButton = new ImageView(this.context);
		this.wechatButton.setId(PayDialogView.wechatButtonId);
		this.wechatButton.setImageBitmap(ResourceCache.loadBitmap(14));
		this.payButtonRow.addView(this.wechatButton,
				240 * DeviceUtils.getDensityDpi(this.context) / 320, ViewGroup.LayoutParams.MATCH_PARENT);
		// The touch listener returns false, so the press-image swap runs first and does not block
		// the click listener set next.
		this.wechatButton.setOnTouchListener(new WxTouchListener(this));
		this.wechatButton.setOnClickListener(this);
		LinearLayout.LayoutParams alipayParams = new LinearLayout.LayoutParams(
				240 * DeviceUtils.getDensityDpi(this.context) / 320, LinearLayout.LayoutParams.MATCH_PARENT);
		alipayParams.setMargins(40 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0, 0);
		this.alipayButton = new ImageView(this.context);
		this.alipayButton.setId(PayDialogView.alipayButtonId);
		// Bitmap 16 is also the image AliPayTouchListener restores on ACTION_UP, so the two must
		// stay in step.
		this.alipayButton.setImageBitmap(ResourceCache.loadBitmap(16));
		this.payButtonRow.addView(this.alipayButton, alipayParams);
		this.alipayButton.setOnTouchListener(new AliPayTouchListener(this));
		this.alipayButton.setOnClickListener(this);
	}

	/**
	 * A plain cast: a non-Activity Context throws ClassCastException at the first getter call, and
	 * the constructor already calls getMoney.
	 */
	private static Activity toActivity(Context siginContext) {
		return (Activity) siginContext;
	}

	/**
	 * Each getter re-reads the Intent on every call. Absent string extras come back null, and
	 * absent money and glv come back 0.
	 */
	private String getLibao() {
		return toActivity(this.context).getIntent().getStringExtra("libao");
	}

	private double getMoney() {
		return toActivity(this.context).getIntent().getDoubleExtra("money", 0);
	}

	private String getAppId() {
		return toActivity(this.context).getIntent().getStringExtra("appid");
	}

	private String getGcId() {
		return toActivity(this.context).getIntent().getStringExtra("gcid");
	}

	private String getGameName() {
		return toActivity(this.context).getIntent().getStringExtra("gname");
	}

	private int getGameLevel() {
		return toActivity(this.context).getIntent().getIntExtra("glv", 0);
	}

	private String getRoleId() {
		return toActivity(this.context).getIntent().getStringExtra("grid");
	}

	private String getOrderType() {
		return toActivity(this.context).getIntent().getStringExtra("order_type");
	}

	private String getExtendParams() {
		return toActivity(this.context).getIntent()
				.getStringExtra("extend_params");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 0x3E:
			Logger.logInfo("请求微信支付");
			// The WeChat order is created only when AliPay.isIntervalElapsed returns true;
			// otherwise the tap just logs.
			if (AliPay.isIntervalElapsed()) {
				PayManager.getInstance(this.context).createWeixinOrder(
						getLibao(), getMoney(), getGcId(), getGameName(),
						getGameLevel(), getRoleId(), getOrderType(),
						getExtendParams(),
						600 * DeviceUtils.getDensityDpi(this.context) / 320, 540
								* DeviceUtils.getDensityDpi(this.context) / 320,
						this.context);
			}
			break;
		case 0x3F:
			// For Alipay, the interval check decides only whether this log line is written; the
			// order below is created on every tap.
			if (AliPay.isIntervalElapsed()) {
				Logger.logInfo("请求支付宝支付" + getLibao());
			}
			System.out.println("请求支付宝支付" + getLibao());
			// Same arguments as the WeChat call: the Intent extras, then the dialog size
			// recomputed as in the constructor, then the Activity context.
			PayManager.getInstance(this.context).createAlipayOrder(
					getLibao(),
					getMoney(),
					getGcId(),
					getGameName(),
					getGameLevel(),
					getRoleId(),
					getOrderType(),
					getExtendParams(),
					600 * DeviceUtils.getDensityDpi(this.context) / 320,
					540 * DeviceUtils.getDensityDpi(this.context) / 320,
					this.context);
			break;
		case 0x3D:
			// Closing ends the whole hosting Activity, not just this view.
			toActivity(this.context).finish();
			break;
		}
	}
}
