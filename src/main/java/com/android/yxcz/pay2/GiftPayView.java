/*
 * A full-size panel with an exit label at the top and three centered, stacked gift buttons, all
 * built in the constructor. Each gift button gets a touch listener that changes its background
 * while pressed, and this view as its click listener. onClick finishes the hosting Activity for
 * the exit label. For the first gift it sends a payment request with fixed arguments through
 * ReqPayManager. The exit path casts the context to Activity, so the view must be created with an
 * Activity.
 */
package com.android.yxcz.pay2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.game.paymanager.ReqPayManager;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.UiUtils;

public final class GiftPayView extends LinearLayout implements View.OnClickListener {
	private LinearLayout rootLayout;
	private LinearLayout headerLayout;
	private TextView exitButton;
	private RelativeLayout giftContainer;
	private LinearLayout giftList;
	private TextView gift1Button;
	private TextView gift2Button;
	private TextView gift3Button;
	/**
	 * Package-visible so that the touch listeners can scale their corner radius by this context's
	 * density.
	 */
	Context context;
	/**
	 * View ids matched in onClick. The switch there uses the same numbers as literals, so changing
	 * one of these ids needs the matching case changed too.
	 */
	private static int GIFT_EXIT_ID = 7667777;
	private static int GIFT_1_ID = 7667779;
	private static int GIFT_2_ID = 7667780;
	private static int GIFT_3_ID = 7667781;

	private TextView titleText;
	private TextView subtitleText;
	private StyledEditText inputField;
	private int state;
	private boolean paying;
	private String orderId;

	public GiftPayView(Context context) {
		super(context);
		this.context = context;

		this.rootLayout = new LinearLayout(context);
		this.rootLayout.setOrientation(LinearLayout.VERTICAL);
		this.rootLayout.setBackground(UiUtils.createRoundRectDrawable(5.0F,
				0.0F, -1));
		addView(this.rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		this.headerLayout = new LinearLayout(this.context);
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Side margins of 50 and a top margin of 30, scaled by densityDpi/320. At 480 dpi these
		// give 75 px and 45 px.
		headerParams.setMargins(50 * DeviceUtils.getDensityDpi(this.context)
				/ 320, 30 * DeviceUtils.getDensityDpi(this.context) / 320,
				50 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
		this.rootLayout.addView(this.headerLayout, headerParams);
		// Width 0 with weight 1 lets the exit label fill the header row.
		LinearLayout.LayoutParams exitButtonParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
		
		exitButton = new TextView(this.context);
		exitButton.setId(GIFT_EXIT_ID);
		exitButton.setText("退出登录");
		exitButton.setTextSize(20.0f);
		exitButton.setTextColor(-3407872);
		exitButton.setTypeface(Typeface.DEFAULT_BOLD);
		this.headerLayout.addView(exitButton, exitButtonParams);
		exitButton.setOnClickListener(this);
		
		this.giftContainer = new RelativeLayout(context);
		this.rootLayout.addView(this.giftContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		RelativeLayout.LayoutParams giftListParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		giftListParams.setMargins(10 * DeviceUtils.getDensityDpi(this.context)
				/ 320, 0, 10 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
		// Centers the gift column inside the container, which fills the rest of the root layout.
		giftListParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		this.giftList = new LinearLayout(context);
		this.giftList.setOrientation(LinearLayout.VERTICAL);
		this.giftContainer.addView(this.giftList, giftListParams);
		
		// Each gift button is 285 by 85 scaled by density. At 480 dpi integer division truncates
		// 136800/320 = 427.5 to 427 and 40800/320 = 127.5 to 127.
		LinearLayout.LayoutParams giftParams = new LinearLayout.LayoutParams(
				285 * DeviceUtils.getDensityDpi(this.context) / 320, 85 * DeviceUtils.getDensityDpi(this.context) / 320);
		giftParams.setMargins(0, 20 * DeviceUtils.getDensityDpi(this.context)
				/ 320, 0, 20 * DeviceUtils.getDensityDpi(this.context) / 320);
		
		gift1Button = new TextView(context);
		gift1Button.setGravity(Gravity.CENTER);
		gift1Button.setTypeface(Typeface.DEFAULT_BOLD);
		gift1Button.setId(GIFT_1_ID);
		gift1Button.setText("礼包1");
		gift1Button.setTextColor(-24064);
		gift1Button.setTextSize(18);
		gift1Button.setBackground(UiUtils.createRoundRectDrawable((15 * DeviceUtils.getDensityDpi(this.context)) / 320, 2, -24064));
		// The touch listeners return false, so the click listener set below still fires after the
		// pressed background is applied.
		gift1Button.setOnTouchListener(new GiftTouchListener1(this));
		// All three buttons share this params object, so they have equal sizes and the same
		// vertical margins of 20 scaled by density.
		this.giftList.addView(this.gift1Button, giftParams);
		gift1Button.setOnClickListener(this);
		
		gift2Button =  new TextView(context);
		gift2Button.setId(GIFT_2_ID);
		gift2Button.setGravity(Gravity.CENTER);
		gift2Button.setTypeface(Typeface.DEFAULT_BOLD);
		gift2Button.setText("礼包2");
		gift2Button.setTextColor(-24064);
		gift2Button.setTextSize(18);
		gift2Button.setBackground(UiUtils.createRoundRectDrawable((15 * DeviceUtils.getDensityDpi(this.context)) / 320, 2, -24064));
		gift2Button.setOnTouchListener(new GiftTouchListener2(this));
		this.giftList.addView(this.gift2Button, giftParams);
		gift2Button.setOnClickListener(this);
		
		gift3Button = new TextView(context);
		gift3Button.setId(GIFT_3_ID);
		gift3Button.setGravity(Gravity.CENTER);
		gift3Button.setTypeface(Typeface.DEFAULT_BOLD);
		gift3Button.setText("礼包3");
		gift3Button.setTextColor(-24064);
		gift3Button.setTextSize(18);
		gift3Button.setBackground(UiUtils.createRoundRectDrawable((15 * DeviceUtils.getDensityDpi(this.context)) / 320, 2, -24064));
		gift3Button.setOnTouchListener(new GiftTouchListener2(this));
		this.giftList.addView(this.gift3Button, giftParams);
		gift3Button.setOnClickListener(this);
	}
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// Casts the context to Activity. Any other context type throws ClassCastException here.
		case 7667777:
			((Activity) this.context).finish();
			break;
		case 7667779:
			// Sends the first gift's payment request through the instance returned by
			// ReqPayManager.getInstance for this context.
			ReqPayManager.getInstance(this.context)
			.sendReq("YOUR_WECHAT_APP_ID", "libao1", 1.0, "545", "5645", 100, "456", null, null, null);
			break;
		default:
			break;
		}
	}
}
