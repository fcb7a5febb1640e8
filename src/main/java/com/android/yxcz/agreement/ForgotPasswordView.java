/*
 * Builds a fixed-size white card for resetting a password, with a title bar, a header image, a
 * read-only account line, a verification-code row with a send button, a masked new-password row
 * and a submit button, all sized from the device density. The view handles its own clicks and
 * dispatches on view IDs. The send button starts a 90-second countdown on itself and asks
 * LoginManager for an SMS code, using the phone number stored locally for the account when there
 * is one. Submit checks the fields in order, reads the stored phone number again, and passes
 * account, new password, phone and code to LoginManager.findPassword along with the callback given
 * at construction.
 */
package com.android.yxcz.agreement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

import com.android.yxcz.database.UserDao;
import com.android.game.mpay.alipay.AliPay;
import com.android.yxcz.data.ResponseInfo;
import com.android.yxcz.login.LoginManager;
import com.android.yxcz.login.listener.LoginCallback;
import com.android.yxcz.pay2.LabelImageView;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.Logger;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.SmsCountDownTimer;
import com.android.image.utils.UiUtils;

import java.util.List;

public final class ForgotPasswordView extends LinearLayout implements View.OnClickListener {

	/**
	 * Package-visible so TouchBackgroundListener can read the density through it.
	 */
	Context context = null;
	/**
	 * Child view IDs. onClick switches on the literals 105, 106 and 107, and layout rules use 109
	 * and 100 directly, so each literal must equal its constant here.
	 */
	private static int LOGO_ID = 101;
	private static int ACCOUNT_TEXT_ID = 102;
	private static int NEW_PASSWORD_ID = 103;
	private static int SPARE_ID_104 = 104;
	private static int SEND_CODE_ID = 105;
	private static int SUBMIT_ID = 106;
	private static int TOGGLE_PASSWORD_ID = 107;
	private static int HINT_ID = 108;
	private static int CODE_ICON_ID = 109;
	private static int PASSWORD_ICON_ID = 100;

	private LinearLayout contentLayout;
	private RelativeLayout titleBar;
	private ImageView logoView;
	private TextView titleText;
	private LabelImageView passwordToggleView;

	private LinearLayout.LayoutParams headerParams;
	private RelativeLayout.LayoutParams logoParams;
	private RelativeLayout.LayoutParams titleTextParams;
	private RelativeLayout.LayoutParams spareParams;
	private RelativeLayout.LayoutParams titleBarParams;

	private ImageView headerImage;
	private TextView accountLabel;
	private TextView accountValue;
	private EditText newPasswordInput;
	private EditText codeInput;
	private Button sendCodeButton;
	private Button submitButton;
	private TextView hintView;
	private TextView tipView;
	/**
	 * Holds whichever validation toast was shown last; each failed check replaces it.
	 */
	private Toast toast = null;
	private int toggleCount = 1;
	/**
	 * Kept only to pass on to findPassword, which reports the reset result through it.
	 */
	private LoginCallback loginListener;

	/**
	 * Every size is getDensityDpi times N / 320, multiplied before dividing so integer division
	 * does not drop small margins to 0. With a unit of 480, 15 * 480 / 320 = 22, while 15 / 320 *
	 * 480 would give 0.
	 */
	public ForgotPasswordView(Context context, LoginCallback listener) {
		super(context);
		this.context = context;
		loginListener = listener;

		contentLayout = new LinearLayout(this.context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackground(UiUtils.createRoundRectDrawable(5, 0, Color.WHITE));
		// The card is 800 by 490 units. At a density of 320 that is 800 by 490 pixels, and at 480
		// it is 1200 by 735.
		addView(contentLayout, DeviceUtils.getDensityDpi(this.context) * 800 / 320,
				DeviceUtils.getDensityDpi(this.context) * 490 / 320);

		titleBar = new RelativeLayout(this.context);
		titleBarParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titleBarParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 15 / 320, 0, 0,
				0);
		contentLayout.addView(titleBar, titleBarParams);

		logoView = new ImageView(this.context);
		logoView.setId(LOGO_ID);
		Bitmap logo = ResourceCache.loadBitmap(44);
		logoView.setImageBitmap(logo);
		logoParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The logo is pinned left while the title is centred in the whole bar, so the title stays
		// centred whatever the logo's width.
		logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		logoParams.setMargins(35 * DeviceUtils.getDensityDpi(this.context) / 320,
				37 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
		titleBar.addView(logoView, logoParams);

		titleText = new TextView(this.context);
		titleText.setText("找回密码");
		titleText.setTextSize(22);
		titleText.setTextColor(Color.BLACK);
		titleTextParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT,
				RelativeLayout.TRUE);
		titleTextParams.setMargins(0, 30 * DeviceUtils.getDensityDpi(this.context) / 320, 0,
				10 * DeviceUtils.getDensityDpi(this.context) / 320);
		titleBar.addView(titleText, titleTextParams);

		// Shared by the header image only: 45 units of margin on each side and 15 below.
		headerParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		headerParams.setMargins(45 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 45
				* DeviceUtils.getDensityDpi(this.context) / 320,
				(15 * DeviceUtils.getDensityDpi(this.context)) / 320);

		headerImage = new ImageView(this.context);
		headerImage.setImageBitmap(ResourceCache.loadBitmap(45));
		contentLayout.addView(headerImage, headerParams);

		LinearLayout accountLayout = new LinearLayout(this.context);
		accountLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams accountLLParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		accountLLParams.setMargins(45 * DeviceUtils.getDensityDpi(this.context) / 320, 0,
				0, 10 * DeviceUtils.getDensityDpi(this.context) / 320);
		contentLayout.addView(accountLayout, accountLLParams);

		accountLabel = new TextView(this.context);
		accountLabel.setText("账户 :");
		accountLabel.setTextSize(15);
		accountLabel.setTextColor(0xFF646464);
		accountLayout.addView(accountLabel, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		accountValue = new TextView(this.context);
		accountValue.setId(ACCOUNT_TEXT_ID);
		accountValue.setTextSize(15);
		accountValue.setTextColor(0xFF646464);
		accountLayout.addView(accountValue);

		LinearLayout codeInputContainer = new LinearLayout(this.context);
		codeInputContainer.setOrientation(LinearLayout.HORIZONTAL);
		codeInputContainer.setGravity(Gravity.CENTER_VERTICAL);

		// Each input row is 85 units high, which leaves room for the 75-unit send button centred
		// inside it.
		LinearLayout.LayoutParams codeInputContainerParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				85 * DeviceUtils.getDensityDpi(this.context) / 320);
		codeInputContainerParams.setMargins(45 * DeviceUtils.getDensityDpi(this.context)
				/ 320, 0, 45 * DeviceUtils.getDensityDpi(this.context) / 320,
				DeviceUtils.getDensityDpi(this.context) * 15 / 320);
		contentLayout.addView(codeInputContainer, codeInputContainerParams);

		codeInputContainer
				.setBackground(UiUtils.createRoundRectDrawable(
						(15 * DeviceUtils.getDensityDpi(this.context)) / 320,
						(2 * DeviceUtils.getDensityDpi(this.context)) / 320,
						Color.rgb(170, 170, 170)));

		RelativeLayout codeLayout = new RelativeLayout(this.context);
		codeInputContainer.addView(codeLayout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		ImageView codeIcon = new ImageView(this.context);
		codeIcon.setId(CODE_ICON_ID);
		codeIcon.setImageBitmap(ResourceCache.loadBitmap(58));
		RelativeLayout.LayoutParams codeIconParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		codeIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		codeIconParams.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		codeIconParams.setMargins(24 * DeviceUtils.getDensityDpi(this.context) / 320, 0,
				22 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
		codeLayout.addView(codeIcon, codeIconParams);

		codeInput = new EditText(this.context);
		// Clearing the EditText background removes its default underline, so only the container's
		// rounded outline frames the field.
		codeInput.setBackground(null);
		codeInput.setHint("请输入6位验证码");
		codeInput.setHintTextColor(Color.rgb(170, 170, 170));
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI); // 设置输入框不全屏
		codeInput.setTextSize(15);
		RelativeLayout.LayoutParams codeInputParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// 109 is CODE_ICON_ID, so the field begins right of the icon. The send button is added
		// after it and is pinned to the right edge over the field's right end.
		codeInputParams.addRule(RelativeLayout.RIGHT_OF, 109);
		codeLayout.addView(codeInput, codeInputParams);

		sendCodeButton = new Button(this.context);
		sendCodeButton.setId(SEND_CODE_ID);
		sendCodeButton.setText("获取验证码");
		sendCodeButton.setSingleLine(true);
		sendCodeButton.setTextSize(16);
		sendCodeButton.setTextColor(Color.rgb(255, 255, 255));
		sendCodeButton.setBackgroundColor(Color.rgb(218, 84, 74));
		sendCodeButton.setBackground(UiUtils.createRoundRectDrawable(
				(50 * DeviceUtils.getDensityDpi(this.context)) / 320, 0,
				Color.rgb(218, 84, 74)));
		RelativeLayout.LayoutParams sendCodeButtonParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 75
						* DeviceUtils.getDensityDpi(this.context) / 320);
		sendCodeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		sendCodeButtonParams.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		sendCodeButtonParams.setMargins(0, 0,
				22 * DeviceUtils.getDensityDpi(this.context) / 320, 0);

		codeLayout.addView(sendCodeButton, sendCodeButtonParams);
		sendCodeButton.setOnClickListener(this);

		LinearLayout passwordInputContainer = new LinearLayout(this.context);
		passwordInputContainer.setOrientation(LinearLayout.HORIZONTAL);
		passwordInputContainer.setGravity(Gravity.CENTER_VERTICAL);
		passwordInputContainer.setBackground(UiUtils.createRoundRectDrawable(
				(15 * DeviceUtils.getDensityDpi(this.context)) / 320,
				(2 * DeviceUtils.getDensityDpi(this.context)) / 320,
				Color.rgb(170, 170, 170)));
		// Reuses the code row's LayoutParams object, so both rows share height and margins.
		// Changing codeInputContainerParams changes both rows.
		contentLayout.addView(passwordInputContainer, codeInputContainerParams);

		RelativeLayout passwordLayout = new RelativeLayout(this.context);
		passwordInputContainer.addView(passwordLayout,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		ImageView passwordIcon = new ImageView(this.context);
		passwordIcon.setId(PASSWORD_ICON_ID);
		passwordIcon.setImageBitmap(ResourceCache.loadBitmap(47));
		// Shares codeIconParams with the code icon, so both icons get the same left alignment,
		// vertical centring and margins.
		passwordLayout.addView(passwordIcon, codeIconParams);

		newPasswordInput = new EditText(this.context);
		newPasswordInput.setBackground(null);
		newPasswordInput.setId(NEW_PASSWORD_ID);
		newPasswordInput.setHint("请输入新密码");
		newPasswordInput.setHintTextColor(Color.rgb(170, 170, 170));
		newPasswordInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI); // 设置输入框不全屏
		newPasswordInput.setTextSize(15);
		newPasswordInput.setSingleLine(true);
		// The field starts masked.
		newPasswordInput.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		RelativeLayout.LayoutParams newPasswordInputParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// 100 is PASSWORD_ICON_ID, so the password field begins right of its icon.
		newPasswordInputParams.addRule(RelativeLayout.RIGHT_OF, 100);
		newPasswordInputParams.setMargins(0, 0, 110 * DeviceUtils.getDensityDpi(this.context)
				/ 320, 0);
		passwordLayout.addView(newPasswordInput, newPasswordInputParams);

		submitButton = new Button(this.context);
		submitButton.setId(SUBMIT_ID);
		submitButton.setText("修改密码并登录");
		submitButton.setTextSize(18);
		submitButton.setTextColor(Color.WHITE);
		submitButton.setBackground(UiUtils.createRoundRectDrawable(
				(15 * DeviceUtils.getDensityDpi(this.context)) / 320, 0,
				Color.rgb(218, 84, 74)));
		LinearLayout.LayoutParams submitButtonParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				80 * DeviceUtils.getDensityDpi(this.context) / 320);
		submitButtonParams.setMargins(45 * DeviceUtils.getDensityDpi(this.context) / 320,
				10 * DeviceUtils.getDensityDpi(this.context) / 320, 45
						* DeviceUtils.getDensityDpi(this.context) / 320, 0);
		contentLayout.addView(submitButton, submitButtonParams);

		// The touch listener returns false, so the click listener below still receives the tap.
		submitButton.setOnTouchListener(new TouchBackgroundListener(this));
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case 105:
			// Looks up locally stored entries for the account shown, to find a bound phone number.
			UserDao dao = new UserDao(context);
			List<ResponseInfo> userInfo = dao.findUsersByUsername(accountValue.getText()
					.toString());
			// 90000 ms in 1000 ms steps gives a 90-second countdown shown on the button. It starts
			// before the request whatever the lookup found.
			SmsCountDownTimer timer = new SmsCountDownTimer(90000, 1000,
					context, sendCodeButton);
			timer.start();
			// With no stored entry the request goes out with an empty phone number. Otherwise it
			// uses the first entry's phone and ignores any further entries.
			if (userInfo.size() == 0) {
				LoginManager.getInstance(context).requestSmsCode(
						accountValue.getText().toString(), "", 0);
			} else {
				LoginManager.getInstance(context).requestSmsCode(
						accountValue.getText().toString(),
						userInfo.get(0).getMobile(), 0);
			}

			break;

		case 106:

			// AliPay.isIntervalElapsed() gates repeated submits. When it refuses, the tap does nothing.
			if (AliPay.isIntervalElapsed()) {
				// Checks run in order and only the first failure is shown. For example, an empty
				// code with a 3-character password shows only the prompt to enter the code.
				if (accountValue.getText().toString().length() == 0) {
					toast = Toast.makeText(context, "账号不存在", 2000);
					UiUtils.styleToast(toast);
					toast.show();
				} else if (codeInput.getText().toString().length() == 0) {
					toast = Toast.makeText(context, "请输入验证码", 2000);
					UiUtils.styleToast(toast);
					toast.show();
				} else if (newPasswordInput.getText().toString().length() == 0) {
					toast = Toast.makeText(context, "请输入新密码", 2000);
					UiUtils.styleToast(toast);
					toast.show();
				} else if (newPasswordInput.getText().toString().length() > 0
						&& newPasswordInput.getText().toString().length() < 6) {
					toast = Toast.makeText(context, "密码长度至少为6位", 2000);
					UiUtils.styleToast(toast);
					toast.show();
				} else if (newPasswordInput.getText().toString().length() > 20) {
					toast = Toast.makeText(context, "密码长度不得超过20位", 2000);
					UiUtils.styleToast(toast);
					toast.show();
				} else if (newPasswordInput.getText().toString().length() > 0
						&& newPasswordInput.getText().toString().length() <= 20
						&& codeInput.getText().toString().length() > 0) {

					UserDao accountdao = new UserDao(context);
					// The stored entry is read again at submit time rather than kept from the send
					// step, so the phone sent is whatever is stored now.
					List<ResponseInfo> entriesList = accountdao
							.findUsersByUsername(accountValue.getText().toString());
					// Logs the first entry's phone, or null when nothing is stored.
					Logger.logInfo("当前绑定的手机号"
							+ (entriesList.size() == 0 ? null : entriesList.get(0).getMobile()));
					// No stored entry or a null bound phone number stops the reset with a toast
					// instead of sending the request.
					if (entriesList.size() == 0 || entriesList.get(0).getMobile() == null) {
						toast = Toast.makeText(context, "没有绑定信息", 2000);
						UiUtils.styleToast(toast);
						toast.show();
					} else {
						// The view does nothing else after this; success or failure reaches the
						// caller only through loginListener.
						LoginManager.getInstance(context).findPassword(
								accountValue.getText().toString(),
								newPasswordInput.getText().toString(),
								entriesList.get(0).getMobile(),
								codeInput.getText().toString(), loginListener);
					}

				}
			}

			break;
		case 107:
			toggleCount++;
			if (toggleCount % 2 == 0) {
				passwordToggleView.setImage(ResourceCache.loadBitmap(29));
				newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				passwordToggleView.setImage(ResourceCache.loadBitmap(20));
				newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			break;
		}
	}
}
