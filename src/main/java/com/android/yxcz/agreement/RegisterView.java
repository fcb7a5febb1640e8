/*
 * Builds a registration form as a custom LinearLayout, with account and password fields, a show or
 * hide password toggle, a register-and-login button, an agreement link and a one-key register
 * label, then validates the fields when the button is tapped. The constructor builds the whole
 * view tree at once and sizes everything by scaling design pixels against a 320 baseline of the
 * device density dpi. onClick is the only behaviour: the toggle tap flips the password masking,
 * and the button tap checks the field lengths and shows toasts. When the input is accepted, it
 * starts LoginManager polling if needed and passes both strings and the stored LoginCallback to
 * registerAccount.
 */
package com.android.yxcz.agreement;

import android.content.Context;
import android.graphics.Color;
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
import com.android.game.mpay.alipay.AliPay;
import com.android.yxcz.login.LoginManager;
import com.android.yxcz.login.listener.LoginCallback;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.Logger;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;
import com.android.yxcz.pay2.ShapedImageLayout;

public final class RegisterView extends LinearLayout implements View.OnClickListener {
	/**
	 * View ids given to children through setId and matched in onClick and in RelativeLayout rules.
	 * The account input rule, the button's setId and the onClick cases repeat the literal values
	 * 8781868, 8781858 and 8781863, so those literals must stay in step with these constants.
	 */
	private static int LOGO_ID = 8781857;
	private static int BUTTON_ID = 8781858;
	private static int AGREEMENT_ID = 8781859;
	private static int ACCOUNT_ID = 8781860;
	private static int PASSWORD_ID = 8781861;
	private static int SPARE_ID = 8781862;
	private static int TOGGLE_ID = 8781863;
	private static int RESERVED_ID = 8781864;
	private static int RESERVED_ID_2 = 8781865;
	private static int RESERVED_ID_3 = 8781856;
	private static int RESERVED_ID_4 = 8781866;
	private static int ONE_KEY_ID = 8781867;
	private static int ACCOUNT_ICON_ID = 8781868;
	private static int PASSWORD_ICON_ID = 8781869;
	private ShapedImageLayout dataListenerA;
	private ShapedImageLayout dataListenerB;
	private LinearLayout spareRowLayout;
    /**
     * Callback supplied by the constructor and handed unchanged to LoginManager.registerAccount
     * when the input is accepted.
     */
    private LoginCallback loginCallback;
	private LinearLayout spareLayout2;
	private LinearLayout spareLayout3;
	private LinearLayout spareLayout;
	private LinearLayout.LayoutParams spareParams3;
	private LinearLayout.LayoutParams spareParams4;
	private LinearLayout.LayoutParams spareParams2;
	private TextView subtitleView;
	private TextView hintView;
	private TextView extraText;
	private EditText accountInputSpare;
	private EditText passwordInputSpare;
	private Button spareButton;
	private RelativeLayout spareContainer;
	private LinearLayout.LayoutParams spacerParams2;
	private LinearLayout.LayoutParams spacerParams;
	private RelativeLayout.LayoutParams contentParams2;
	private RelativeLayout.LayoutParams contentParams3;
	private RelativeLayout.LayoutParams contentParams;
	private LinearLayout.LayoutParams spareParams;
	private TextView titleView;
	Context context;
	private RelativeLayout logoContainer;
	private RelativeLayout.LayoutParams logoContainerParams;
	private ImageView logoView;
	private RelativeLayout.LayoutParams logoParams;
	private ImageView titleImageView;
	private RelativeLayout.LayoutParams titleParams;
	private LinearLayout.LayoutParams iconParams;
	private ImageView iconView;
	private EditText accountInput;
	private EditText passwordInput;
	private ImageView passwordToggleView;
	private Button registerButton;
	private LinearLayout.LayoutParams buttonParams;
	private RelativeLayout agreementContainer;
	private RelativeLayout.LayoutParams agreementParams;
	private LinearLayout agreementLayout;
	private TextView registerHintView;
	private TextView agreementLinkView;
	private TextView oneKeyView;
	private RelativeLayout.LayoutParams oneKeyParams;
	private LinearLayout formLayout;
	/**
	 * Holds the most recently shown validation toast, and each message replaces it.
	 */
	private Toast toast = null;
	/**
	 * Tap parity counter for the password toggle: odd means masked, even means shown. It starts at
	 * 1 so the first tap makes it even and reveals the password.
	 */
	private int toggleCount = 1;

	/**
	 * Every size below is designPx * densityDpi / 320 in integer arithmetic. For example, at 480
	 * dpi the form is 480*800/320 = 1200 px wide and 480*490/320 = 735 px tall. Integer division
	 * truncates, so small values at low density can round down to 0.
	 */
	public RegisterView(Context context, LoginCallback callback) {
		super(context, null, 0);
		this.context = context;
		this.loginCallback = callback;
		this.formLayout = new LinearLayout(context);
		this.formLayout.setOrientation(LinearLayout.VERTICAL);
		// The rounded white card that holds every other child. The form layout is the only view
		// added directly to this LinearLayout.
		this.formLayout.setBackground(UiUtils.createRoundRectDrawable(5.0F, 0.0F, -1));
		super.addView(this.formLayout, DeviceUtils.getDensityDpi(this.context) * 800 / 320,
				DeviceUtils.getDensityDpi(this.context) * 490 / 320);
		// A RelativeLayout header that places the logo at the top left and centres the title image
		// within the same area.
		this.logoContainer = new RelativeLayout(this.context);
		this.logoContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.logoContainerParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 15 / 320,
				DeviceUtils.getDensityDpi(this.context) * 27 / 320, 0, 0);
		this.formLayout.addView(this.logoContainer, this.logoContainerParams);
		this.logoView = new ImageView(this.context);
		this.logoView.setId(LOGO_ID);
		this.logoView.setImageBitmap(ResourceCache.loadBitmap(44));
		this.logoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		this.logoParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 40 / 320,
				DeviceUtils.getDensityDpi(this.context) * 47 / 320, 0, 0);
		this.logoContainer.addView(this.logoView, this.logoParams);
		this.titleImageView = new ImageView(this.context);
		this.titleImageView.setImageBitmap(ResourceCache.loadBitmap(40));
		this.titleParams = new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(this.context) * 265 / 320,
				DeviceUtils.getDensityDpi(this.context) * 90 / 320);
		this.titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.titleParams.setMargins(0, DeviceUtils.getDensityDpi(this.context) * 13 / 320,
				0, DeviceUtils.getDensityDpi(this.context) * 10 / 320);
		this.logoContainer.addView(this.titleImageView, this.titleParams);
		// A full-width image with 45 design-px side margins, matching the row and button margins
		// so the left and right edges line up.
		this.iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.iconParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 45 / 320, 0,
				DeviceUtils.getDensityDpi(this.context) * 45 / 320,
				DeviceUtils.getDensityDpi(this.context) * 20  / 320);
		this.iconView = new ImageView(this.context);
		this.iconView.setImageBitmap(ResourceCache.loadBitmap(45));
		this.formLayout.addView(this.iconView, this.iconParams);
		LinearLayout accountRow = new LinearLayout(this.context);
		accountRow.setOrientation(LinearLayout.HORIZONTAL);
		accountRow.setGravity(Gravity.CENTER_VERTICAL);
		// One LayoutParams object is shared by the account row and the password row, so any change
		// to its height or margins resizes both rows.
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(this.context) * 85
				/ 320);
		rowParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 45 / 320,
				0,
				DeviceUtils.getDensityDpi(this.context) * 45 / 320,
				DeviceUtils.getDensityDpi(this.context) * 15 / 320);
		this.formLayout.addView(accountRow, rowParams);
		// Both rows get a rounded, outlined background: a 15 design-px corner radius and a 2
		// design-px stroke in the same grey as the hint text.
		accountRow.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.context) * 15 / 320,
				DeviceUtils.getDensityDpi(this.context) * 2 / 320, -5592406));
		RelativeLayout accountRowContent = new RelativeLayout(this.context);
		accountRow.addView(accountRowContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageView accountIcon = new ImageView(this.context);
		accountIcon.setId(ACCOUNT_ICON_ID);
		accountIcon.setImageBitmap(ResourceCache.loadBitmap(59));
		// This params object is reused for the password icon as well. That works because each icon
		// sits in its own RelativeLayout, and the rules only refer to the parent.
		RelativeLayout.LayoutParams rowIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rowIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rowIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rowIconParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 39 / 320, 0, DeviceUtils.getDensityDpi(this.context)
				* 22 / 320, 0);
		accountRowContent.addView(accountIcon, rowIconParams);
		this.accountInput = new EditText(this.context);
		this.accountInput.setBackground(null);
		this.accountInput.setId(ACCOUNT_ID);
		this.accountInput.setSingleLine(true);
		this.accountInput.setHint("请输入账号");
		this.accountInput.setHintTextColor(-5592406);
		// IME_FLAG_NO_EXTRACT_UI keeps the keyboard from taking over the screen with its
		// full-screen editor in landscape, so the form stays visible while typing.
		this.accountInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		this.accountInput.setTextSize(15.0F);
		RelativeLayout.LayoutParams accountInputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Places the input to the right of the account icon; 8781868 is ACCOUNT_ICON_ID.
		accountInputParams.addRule(RelativeLayout.RIGHT_OF, 8781868);
		accountRowContent.addView(this.accountInput, accountInputParams);
		LinearLayout passwordRow = new LinearLayout(this.context);
		passwordRow.setOrientation(LinearLayout.HORIZONTAL);
		passwordRow.setGravity(Gravity.CENTER_VERTICAL);
		passwordRow.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.context) * 15 / 320,
				DeviceUtils.getDensityDpi(this.context) * 2 / 320, -5592406));
		this.formLayout.addView(passwordRow, rowParams);
		RelativeLayout passwordRowContent = new RelativeLayout(this.context);
		passwordRow.addView(passwordRowContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageView passwordIcon = new ImageView(this.context);
		passwordIcon.setId(PASSWORD_ICON_ID);
	    passwordIcon.setImageBitmap(ResourceCache.loadBitmap(47));
		passwordRowContent.addView(passwordIcon, rowIconParams);
		this.passwordInput = new EditText(this.context);
		this.passwordInput.setBackground(null);
		this.passwordInput.setId(PASSWORD_ID);
		this.passwordInput.setHint("请输入密码");
		this.passwordInput.setHintTextColor(-5592406);
		this.passwordInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		this.passwordInput.setTextSize(15.0F);
		this.passwordInput.setSingleLine(true);
		// The password starts masked, which matches toggleCount starting odd and the toggle
		// showing bitmap 61.
		this.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams passwordInputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		passwordInputParams.addRule(RelativeLayout.RIGHT_OF, PASSWORD_ICON_ID);
		// The 110 design-px right margin keeps the text clear of the toggle icon, which is pinned
		// to the right edge of the same row.
		passwordInputParams.setMargins(0, 0, DeviceUtils.getDensityDpi(this.context) * 110 / 320, 0);
		passwordRowContent.addView(this.passwordInput, passwordInputParams);
		this.passwordToggleView = new ImageView(this.context);
		this.passwordToggleView.setId(TOGGLE_ID);
		this.passwordToggleView.setImageBitmap(ResourceCache.loadBitmap(61));
		RelativeLayout.LayoutParams toggleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		toggleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		toggleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		toggleParams.setMargins(0, 0, DeviceUtils.getDensityDpi(this.context) * 37 / 320, 0);
		passwordRowContent.addView(this.passwordToggleView, toggleParams);
		// The toggle reports to onClick through this view's shared listener, and onClick tells it
		// apart by its id.
		this.passwordToggleView.setOnClickListener(this);
		this.registerButton = new Button(this.context);
		this.registerButton.setId(8781858);
		this.registerButton.setText("注册并登录");
		this.registerButton.setTextColor(Color.WHITE);
		this.registerButton.setTextSize(18.0F);
		this.registerButton.setBackgroundColor(-2468790);
		this.buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(this.context) * 80 / 320);
		this.buttonParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 45 / 320, 0,
				DeviceUtils.getDensityDpi(this.context) * 45 / 320, 0);
		this.formLayout.addView(this.registerButton, this.buttonParams);
		this.registerButton.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.context) * 15 / 320,
				0.0F, -2468790));
		// The button has both a touch listener and a click listener. The registration logic runs
		// in onClick, and the touch listener receives this view.
		this.registerButton.setOnTouchListener(new RegisterButtonTouchListener(this));
		this.registerButton.setOnClickListener(this);
		this.agreementContainer = new RelativeLayout(this.context);
		this.formLayout.addView(this.agreementContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.agreementLayout = new LinearLayout(this.context);
		this.agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.agreementParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.agreementParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		this.agreementParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 49 / 320,
				DeviceUtils.getDensityDpi(this.context) * 20 / 320, 0, 0);
		this.agreementContainer.addView(this.agreementLayout, this.agreementParams);
		this.registerHintView = new TextView(this.context);
		this.registerHintView.setText("注册即同意");
		this.registerHintView.setTextSize(14.0F);
		this.registerHintView.setTextColor(-10197916);
		this.agreementLayout.addView(this.registerHintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.agreementLinkView = new TextView(this.context);
		this.agreementLinkView.setId(AGREEMENT_ID);
		this.agreementLinkView.setText("《用户协议》");
		this.agreementLinkView.setTextSize(14.0F);
		this.agreementLinkView.setTextColor(-2468790);
		// Flag value 8 is Paint.UNDERLINE_TEXT_FLAG. setFlags replaces the paint's flags instead
		// of adding to them, so underline becomes the only flag set.
		this.agreementLinkView.getPaint().setFlags(8);
		this.agreementLayout.addView(this.agreementLinkView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.oneKeyView = new TextView(this.context);
		this.oneKeyView.setText("一键注册>");
		this.oneKeyView.setId(ONE_KEY_ID);
		this.oneKeyView.setTextSize(14.0F);
		this.oneKeyView.setTextColor(-10197916);
		this.oneKeyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.oneKeyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		this.oneKeyParams.setMargins(0, DeviceUtils.getDensityDpi(this.context) * 20 / 320,
				DeviceUtils.getDensityDpi(this.context) * 49 / 320, 0);
		// The one-key label shares the agreement row's top margin and is pinned to the right edge.
		// It has an id but no click listener.
		this.agreementContainer.addView(this.oneKeyView, this.oneKeyParams);
	}

	/**
	 * Receives taps from the password toggle and the register button only, since those are the two
	 * views that set this as their click listener. Any other id falls into default and does
	 * nothing.
	 */
	@Override
	public final void onClick(View clickView) {
		switch (clickView.getId()) {
			case 8781863:
				// Each tap flips between showing and masking the password.
				++this.toggleCount;
				// For example, toggleCount 2 shows plain text with bitmap 43, and toggleCount 3
				// masks again with bitmap 61. HideReturnsTransformationMethod shows the characters
				// and hides only line breaks.
				if (this.toggleCount % 2 == 0) {
					this.passwordToggleView.setImageBitmap(ResourceCache.loadBitmap(43));
					this.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					this.passwordToggleView.setImageBitmap(ResourceCache.loadBitmap(61));
					this.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			// The toggle case has no break, so it falls through into default, whose break ends the
			// switch.
			default:
				break;
			case 8781858:
				// The whole registration path runs only when AliPay.isIntervalElapsed() returns
				// true. Otherwise the tap is ignored with no message.
				if (AliPay.isIntervalElapsed()) {
					// The checks run in a fixed order and each stops at its first failure: both
					// fields empty, then account empty, then password empty, then either field
					// shorter than 6, then either field longer than 20. Lengths are String
					// lengths, so they count UTF-16 units and not bytes.
					if (this.accountInput.getText().toString().length() == 0
							&& this.passwordInput.getText().toString().length() == 0) {
						this.toast = Toast.makeText(this.context, "请输入您的账号和密码", Toast.LENGTH_SHORT);
						UiUtils.styleToast(this.toast);
						this.toast.show();
					} else {
						if (this.accountInput.getText().toString().length() == 0
								&& this.passwordInput.getText().toString().length() != 0) {
							this.toast = Toast.makeText(this.context, "请输入您的账号", Toast.LENGTH_SHORT);
							UiUtils.styleToast(this.toast);
							this.toast.show();
							return;
						}
						if (this.accountInput.getText().toString().length() != 0
								&& this.passwordInput.getText().toString().length() == 0) {
							this.toast = Toast.makeText(this.context, "请输入您的密码", Toast.LENGTH_SHORT);
							UiUtils.styleToast(this.toast);
							this.toast.show();
							return;
						}
						if ((this.accountInput.getText().toString().length() > 0
								&& this.accountInput.getText().toString().length() < 6)
								|| (this.passwordInput.getText().toString().length() > 0
										&& this.passwordInput.getText().toString().length() < 6)) {
							// The length argument here is 1000 rather than a Toast.LENGTH
							// constant, and it is passed straight through to Toast.makeText.
							this.toast = Toast.makeText(this.context, "账号和密码至少为6位", 1000);
							UiUtils.styleToast(this.toast);
							this.toast.show();
							return;
						}
						// The earlier checks have already guaranteed that both fields are
						// non-empty and at least 6 long, so only the upper bound is left to test.
						if (this.accountInput.getText().toString().length() > 20
								|| this.passwordInput.getText().toString().length() > 20) {
							this.toast = Toast.makeText(this.context, "账号和密码不得超过20位", 2000);
							UiUtils.styleToast(this.toast);
							this.toast.show();
							return;
						}
						// By this point both lengths fall between 6 and 20 inclusive. For example,
						// "player1" (7) with "secret12" (8) passes, while "abc" with any password
						// was already stopped by the minimum-length check.
						if ((this.accountInput.getText().toString().length() >= 6
								&& this.accountInput.getText().toString().length() <= 20)
								|| (this.passwordInput.getText().toString().length() >= 6
										&& this.passwordInput.getText().toString().length() <= 20)) {
							this.toast = Toast.makeText(this.context, "正在请求注册", 2000);
							UiUtils.styleToast(this.toast);
							this.toast.show();
							// If LoginManager's enabled flag is false, startPoll is called before
							// registering, so the register request is issued after polling has
							// begun.
							if (!LoginManager.getInstance(this.context).enabled) {
								Logger.logInfo("进行sdk的初始化");
								LoginManager.getInstance(this.context).startPoll();
							}

							// The account and password are sent exactly as typed, with no
							// trimming, and the result is delivered through the callback given to
							// the constructor.
							LoginManager.getInstance(this.context).registerAccount(this.accountInput.getText().toString(),
									this.passwordInput.getText().toString(), this.loginCallback);
						}
					}
				}
		}

	}
}
