/*
 * Builds, in code, a centered card for binding a phone number to an account, and handles its two
 * buttons. The constructor lays out a title row, a logo, an account line, phone and code input
 * rows, a bind button and a tip line. Every size is a fixed value scaled by
 * DeviceUtils.getDensityDpi over 320. The get-code button checks the account and phone, starts an
 * SmsCountDownTimer and asks LoginManager for an SMS code. The bind button checks the inputs,
 * loads the cached user record from UserDao and passes its password and session id to
 * LoginManager.bindPhone with the caller's LoginCallback.
 */
package com.android.yxcz.agreement2;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yxcz.data.ResponseInfo;
import com.android.yxcz.login.LoginManager;
import com.android.yxcz.login.listener.LoginCallback;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.SmsCountDownTimer;
import com.android.image.utils.UiUtils;

import java.util.List;

/**
 * The card is itself a LinearLayout and acts as the click listener for both buttons, dispatching
 * on the clicked view's id.
 */
public final class BindPhoneView extends LinearLayout implements
		View.OnClickListener {
	/**
	 * View ids set with setId and used by the RelativeLayout RIGHT_OF rules and the switch in
	 * onClick. These fields are not final, so Java cannot use them as case labels, and onClick
	 * repeats 85 and 86 as literals. Changing GET_CODE_BUTTON_ID or BIND_BUTTON_ID means changing
	 * those labels too.
	 */
	private static int TITLE_ICON_ID = 81;
	private static int ACCOUNT_VIEW_ID = 82;
	private static int PHONE_INPUT_ID = 83;
	private static int CODE_INPUT_ID = 84;
	private static int GET_CODE_BUTTON_ID = 85;
	private static int BIND_BUTTON_ID = 86;
	private static int PHONE_ICON_ID = 87;
	private static int CODE_ICON_ID = 88;

	/**
	 * Package-private rather than private because BindTouchListener reads it to compute the scaled
	 * corner radius.
	 */
	Context context;
	private LinearLayout contentLayout;
	private RelativeLayout titleLayout;

	private RelativeLayout.LayoutParams titleLayoutParams;

	private ImageView titleIcon;
	private RelativeLayout.LayoutParams titleIconParams;

	private TextView titleText;
	private RelativeLayout.LayoutParams titleTextParams;
	private ImageView logoImage;
	private LinearLayout.LayoutParams logoParams;
	private TextView accountLabel;
	/**
	 * onClick uses its text as the account for both the SMS request and the UserDao lookup. The
	 * constructor gives it no text, and while it is empty both buttons stop at the account-missing
	 * toast.
	 */
	private TextView accountText;

	private RelativeLayout.LayoutParams spareParams;

	private EditText phoneInput;
	private EditText codeInput;
	private Button getCodeButton;
	private Button bindButton;
	private TextView tipText;
	private TextView phoneLoginText;
	private TextView andText;
	private TextView forgotPasswordText;
	private TextView periodText;
	/**
	 * Holds the most recent toast from onClick; each validation failure replaces it with a new
	 * one.
	 */
	private Toast toast = null;

	/**
	 * Comes from the caller and is passed unchanged to LoginManager.bindPhone; this class never
	 * calls it itself.
	 */
	private LoginCallback loginCallback;

	public BindPhoneView(Context context,
			LoginCallback loginCallback) {
		super(context);
		this.context = context;
		this.loginCallback = loginCallback;
		this.contentLayout = new LinearLayout(this.context);
		this.contentLayout.setOrientation(LinearLayout.VERTICAL);
		this.contentLayout.setBackground(UiUtils.createRoundRectDrawable(15.0F,
				0.0F, -1));
		RelativeLayout rootLayout = new RelativeLayout(this.context);
		addView(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The card is 660 by 624 in 320-dpi units. Multiplication happens before the integer
		// division, so at 480 dpi the width is 660*480/320 = 990 px and at 240 dpi it is 495 px,
		// with any fraction dropped.
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				660 * DeviceUtils.getDensityDpi(this.context) / 320, 624
						* DeviceUtils.getDensityDpi(this.context) / 320);
		contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.addView(this.contentLayout, contentParams);

		this.titleLayout = new RelativeLayout(context);
		this.titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.titleLayoutParams.setMargins(15
				* DeviceUtils.getDensityDpi(context) / 320, 0, 0, 0);
		this.contentLayout.addView(this.titleLayout, this.titleLayoutParams);

		this.titleIcon = new ImageView(context);
		this.titleIcon.setId(TITLE_ICON_ID);
		this.titleIcon.setImageBitmap(ResourceCache.loadBitmap(63));
		this.titleIconParams = new RelativeLayout.LayoutParams(45
				* DeviceUtils.getDensityDpi(context) / 320, 45
				* DeviceUtils.getDensityDpi(context) / 320);
		this.titleIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		this.titleIconParams.setMargins(40 * DeviceUtils.getDensityDpi(context)
				/ 320, 59 * DeviceUtils.getDensityDpi(context) / 320, 0, 0);

		this.titleLayout.addView(this.titleIcon, this.titleIconParams);

		this.titleText = new TextView(context);
		this.titleText.setText("绑定手机");
		this.titleText.setTextSize(22.0F);
		this.titleText.setTextColor(Color.BLACK);
		this.titleTextParams = new RelativeLayout.LayoutParams(288
				* DeviceUtils.getDensityDpi(context) / 320, 90
				* DeviceUtils.getDensityDpi(context) / 320);
		this.titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.titleTextParams.setMargins(0,
				28 * DeviceUtils.getDensityDpi(context) / 320, 0,
				20 * DeviceUtils.getDensityDpi(context) / 320);
		// The title text sits in a centered LinearLayout inside the 288 by 90 box, so the text
		// itself is centered within that box.
		LinearLayout titleTextLayout = new LinearLayout(context);
		titleTextLayout.setGravity(Gravity.CENTER);
		this.titleLayout.addView(titleTextLayout, this.titleTextParams);
		titleTextLayout.addView(this.titleText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		this.logoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.logoParams.setMargins(30 * DeviceUtils.getDensityDpi(context)
				/ 320, 0, 30 * DeviceUtils.getDensityDpi(context) / 320,
				30 * DeviceUtils.getDensityDpi(context) / 320);
		this.logoImage = new ImageView(context);
		this.logoImage.setImageBitmap(ResourceCache.loadBitmap(45));
		this.contentLayout.addView(this.logoImage, this.logoParams);

		LinearLayout accountRow = new LinearLayout(context);
		accountRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams accountRowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		accountRowParams.setMargins(
				30 * DeviceUtils.getDensityDpi(context) / 320, 0, 0,
				15 * DeviceUtils.getDensityDpi(context) / 320);
		this.contentLayout.addView(accountRow, accountRowParams);

		this.accountLabel = new TextView(context);
		this.accountLabel.setText("账户 :");
		this.accountLabel.setTextSize(15.0F);
		this.accountLabel.setTextColor(Color.BLACK);
		accountRow.addView(this.accountLabel);

		this.accountText = new TextView(context);
		this.accountText.setId(ACCOUNT_VIEW_ID);
		this.accountText.setTextSize(15.0F);
		this.accountText.setTextColor(Color.BLACK);
		accountRow.addView(this.accountText);

		// This one LayoutParams object is shared by phoneRow and codeRow below. Both rows get the
		// same 85-unit height and margins, and any change here affects both.
		LinearLayout.LayoutParams inputRowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 85 * DeviceUtils.getDensityDpi(context) / 320);
		inputRowParams.setMargins(
				30 * DeviceUtils.getDensityDpi(context) / 320, 0,
				30 * DeviceUtils.getDensityDpi(context) / 320,
				25 * DeviceUtils.getDensityDpi(context) / 320);
		LinearLayout phoneRow = new LinearLayout(context);
		phoneRow.setOrientation(LinearLayout.HORIZONTAL);
		phoneRow.setGravity(Gravity.CENTER_VERTICAL);
		phoneRow.setBackground(UiUtils.createRoundRectDrawable(15
				* DeviceUtils.getDensityDpi(context) / 320, 2
				* DeviceUtils.getDensityDpi(context) / 320, -5592406));
		this.contentLayout.addView(phoneRow, inputRowParams);
		// Shared by phoneIcon and codeIcon, which sit in separate RelativeLayouts, so both get the
		// same size, rules and 24-unit left margin.
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				45 * DeviceUtils.getDensityDpi(context) / 320, 45
						* DeviceUtils.getDensityDpi(context) / 320);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		iconParams.setMargins(24 * DeviceUtils.getDensityDpi(context)
				/ 320, 0, 0, 0);
		RelativeLayout phoneRowLayout = new RelativeLayout(context);
		phoneRow.addView(phoneRowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		ImageView phoneIcon = new ImageView(context);
		phoneIcon.setId(PHONE_ICON_ID);
		phoneIcon.setImageBitmap(ResourceCache.loadBitmap(69));
		phoneRowLayout.addView(phoneIcon, iconParams);

		// The EditText background is cleared so the field rests on the row's rounded drawable.
		this.phoneInput = new EditText(context);
		this.phoneInput.setBackground(null);
		this.phoneInput.setId(PHONE_INPUT_ID);
		this.phoneInput.setHint("请输入绑定的手机号");
		this.phoneInput.setHintTextColor(-5592406);
		// IME_FLAG_NO_EXTRACT_UI stops the full-screen landscape editor from
		// replacing the card.
		this.phoneInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		this.phoneInput.setTextSize(15.0F);
		this.phoneInput.setSingleLine(true);
		// TYPE_CLASS_PHONE only picks the phone keyboard; onClick checks the format with
		// UiUtils.isPhoneNumber.
		this.phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		RelativeLayout.LayoutParams phoneInputParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		phoneInputParams.addRule(RelativeLayout.RIGHT_OF, PHONE_ICON_ID);
		// The 110-unit right margin stops the phone text short of the row's right edge. The
		// 10-unit top margin moves the text down inside the row.
		phoneInputParams.setMargins(0, 10 * DeviceUtils.getDensityDpi(context)
				/ 320, 110 * DeviceUtils.getDensityDpi(context) / 320, 0);
		phoneRowLayout.addView(this.phoneInput, phoneInputParams);

		LinearLayout codeRow = new LinearLayout(context);
		codeRow.setOrientation(LinearLayout.HORIZONTAL);
		codeRow.setGravity(Gravity.CENTER_VERTICAL);
		this.contentLayout.addView(codeRow, inputRowParams);
		codeRow.setBackground(UiUtils.createRoundRectDrawable(15
				* DeviceUtils.getDensityDpi(context) / 320, 2
				* DeviceUtils.getDensityDpi(context) / 320, -5592406));

		RelativeLayout codeRowLayout = new RelativeLayout(context);
		codeRow.addView(codeRowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageView codeIcon = new ImageView(context);
		codeIcon.setId(CODE_ICON_ID);
		codeIcon.setImageBitmap(ResourceCache.loadBitmap(68));
		codeRowLayout.addView(codeIcon, iconParams);
		this.codeInput = new EditText(context);
		this.codeInput.setBackground(null);
		this.codeInput.setId(CODE_INPUT_ID);
		// onClick checks only that this field is not empty; the field itself sets no length limit.
		this.codeInput.setHint("请输入6位验证码");
		this.codeInput.setHintTextColor(-5592406);
		this.codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		this.codeInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		this.codeInput.setTextSize(15.0F);
		RelativeLayout.LayoutParams codeInputParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The code field runs from the icon to the row's right edge. getCodeButton is added later
		// to the same RelativeLayout and aligned right, so it is drawn over the field's right end.
		codeInputParams.addRule(RelativeLayout.RIGHT_OF, CODE_ICON_ID);
		codeInputParams.setMargins(0, 10 * DeviceUtils.getDensityDpi(context)
				/ 320, 0, 0);
		codeRowLayout.addView(this.codeInput, codeInputParams);

		this.getCodeButton = new Button(context);
		this.getCodeButton.setId(GET_CODE_BUTTON_ID);
		this.getCodeButton.setText("获取验证码");
		this.getCodeButton.setSingleLine(true);
		this.getCodeButton.setTextSize(16.0F);
		this.getCodeButton.setTextColor(Color.WHITE);
		this.getCodeButton.setBackgroundColor(-2468790);
		this.getCodeButton.setBackground(UiUtils.createRoundRectDrawable(50
				* DeviceUtils.getDensityDpi(context) / 320, 0.0F, -2468790));
		RelativeLayout.LayoutParams getCodeButtonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 75 * DeviceUtils.getDensityDpi(context) / 320);
		getCodeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		getCodeButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		getCodeButtonParams.setMargins(0, 0,
				22 * DeviceUtils.getDensityDpi(context) / 320, 0);
		codeRowLayout.addView(this.getCodeButton, getCodeButtonParams);
		this.getCodeButton.setOnClickListener(this);
		this.getCodeButton.setOnClickListener(this);

		bindButton = new Button(context);
		bindButton.setId(BIND_BUTTON_ID);
		bindButton.setText("绑定并登录");
		bindButton.setTextSize(18.0F);
		bindButton.setTextColor(Color.WHITE);
		bindButton.setBackground(UiUtils.createRoundRectDrawable(15
				* DeviceUtils.getDensityDpi(context) / 320, 0.0F, -2468790));
		LinearLayout.LayoutParams bindButtonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 80 * DeviceUtils.getDensityDpi(context) / 320);
		bindButtonParams.setMargins(30 * DeviceUtils.getDensityDpi(context)
				/ 320, 0, 30 * DeviceUtils.getDensityDpi(context) / 320, 0);
		contentLayout.addView(this.bindButton, bindButtonParams);
		// BindTouchListener swaps the background on press and release and returns false, so the
		// click still reaches onClick.
		this.bindButton.setOnTouchListener(new BindTouchListener(this));
		this.bindButton.setOnClickListener(this);
		// The tip line is five TextViews in one horizontal row, which lets the two middle phrases
		// take a different color from the rest. None of them gets a click listener in this class.
		LinearLayout tipRow = new LinearLayout(context);
		tipRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams tipRowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tipRowParams.setMargins(30 * DeviceUtils.getDensityDpi(context)
				/ 320, 20 * DeviceUtils.getDensityDpi(context) / 320,
				30 * DeviceUtils.getDensityDpi(context) / 320, 0);
		contentLayout.addView(tipRow, tipRowParams);
		tipText = new TextView(context);
		tipText.setText("温馨提示:绑定后即可使用");
		tipText.setTextSize(13.0F);
		tipText.setTextColor(Color.BLACK);
		tipRow.addView(tipText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		phoneLoginText = new TextView(context);
		phoneLoginText.setText("手机号登录");
		phoneLoginText.setTextSize(13.0F);
		phoneLoginText.setTextColor(-2468790);
		tipRow.addView(phoneLoginText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		andText = new TextView(context);
		andText.setText("以及");
		andText.setTextSize(13.0F);
		andText.setTextColor(Color.BLACK);
		tipRow.addView(andText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		forgotPasswordText = new TextView(context);
		forgotPasswordText.setText("密码找回");
		forgotPasswordText.setTextSize(13.0F);
		forgotPasswordText.setTextColor(-2468790);
		tipRow.addView(forgotPasswordText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		periodText = new TextView(context);
		periodText.setText("。");
		periodText.setTextSize(13.0F);
		periodText.setTextColor(Color.BLACK);
		tipRow.addView(periodText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Ids other than the two buttons fall through to default and do nothing.
	 */
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case 85:
			// Checks run in order and stop at the first failure: account empty, then phone empty,
			// then phone format via UiUtils.isPhoneNumber.
			if (accountText.getText().toString().length() == 0) {
				toast = Toast.makeText(context, "账号不存在", 2000);
				UiUtils.styleToast(toast);
				toast.show();
			} else if(phoneInput.getText().toString().length() == 0){
				toast = Toast.makeText(context, "请输入手机号码", 2000);
				UiUtils.styleToast(toast);
				toast.show();
			} else if(!UiUtils.isPhoneNumber(phoneInput.getText().toString())){
				toast = Toast.makeText(context, "手机格式不正确", 2000);
				UiUtils.styleToast(toast);
				toast.show();
			} else {
				// The countdown runs 90000 ms with a 1000 ms tick, which is 90 one-second ticks,
				// and is handed getCodeButton. It starts before requestSmsCode is called, and
				// nothing here depends on that request's outcome.
				SmsCountDownTimer timer = new SmsCountDownTimer(90000L, 1000L,
						context, getCodeButton);
				timer.start();
				// Sends the account and phone exactly as they appear, with no trimming.
				LoginManager
						.getInstance(context)
						.requestSmsCode(accountText.getText().toString(), phoneInput.getText().toString(), 1);
			}
			break;
		case 86:
			// Binding goes ahead only when com.android.game.mpay.alipay.AliPay.isIntervalElapsed() returns true. Otherwise
			// the tap shows nothing.
			if (com.android.game.mpay.alipay.AliPay.isIntervalElapsed()) {
				// Unlike the get-code branch, this branch checks the code before the phone and
				// does not check the phone's format.
				if (accountText.getText().toString().length() == 0) {
					toast = Toast.makeText(context, "账号不存在", 2000);
					UiUtils.styleToast(toast);
					toast.show();
				} else if(codeInput.getText().toString().length() == 0){
					toast = Toast.makeText(context, "请输入验证码", 2000);
					UiUtils.styleToast(toast);
					toast.show();
				} else if(phoneInput.getText().toString().length() == 0){
					toast = Toast.makeText(context, "请输入手机号码", 2000);
					UiUtils.styleToast(toast);
					toast.show();
				}
				else if (phoneInput.getText().toString().length() > 0
					&& codeInput.getText().toString().length() > 0) {
					// The account needs a cached record in the local user table. The first
					// matching record supplies the password and session id that bindPhone needs.
					com.android.yxcz.database.UserDao dao = new com.android.yxcz.database.UserDao(context);
					List<ResponseInfo> infos = dao.findUsersByUsername(accountText.getText().toString());
					//如果没有账号登录缓存，弹出提示
					if (infos.size() == 0) {
						toast = Toast.makeText(context, "请先登录账号，再进行账号管理。", 4000);
						UiUtils.styleToast(toast);
						toast.show();
						// break leaves the whole switch, so bindPhone is not called when no cached
						// record exists.
						break;
					}
					// Passes the account, cached password, phone, code and session id, along with
					// the fixed 1 and null shown. The outcome is reported through loginCallback.
					LoginManager
							.getInstance(context)
							.bindPhone(accountText.getText().toString(), infos.get(0).getPassword(), phoneInput.getText().toString(), 
									codeInput.getText().toString(), 1, infos.get(0).getSessionId(), null, loginCallback);
				}
			}
			break;
		default:
			break;
		}
	}
}
