/*
 * Builds a registration form in code and handles its taps. The constructor creates the whole view
 * tree once: a white rounded panel with a logo and title row, a banner, an account row, a password
 * row with a show/hide toggle, a register button and a bottom row of two text labels. Sizes and
 * margins come from DeviceUtils.getDensityDpi(context) * N / 320, so N is a size in a 320-based
 * unit. onClick switches on view ids: the toggle flips password masking, and the register button
 * validates both fields before passing them to LoginManager.registerAccount with the callback
 * supplied at construction.
 */
package com.android.register.ui;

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
import com.android.yxcz.pay2.ShapedImageLayout;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.Logger;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

public final class RegisterView extends LinearLayout implements View.OnClickListener {
	/**
	 * Ids are set on views so RelativeLayout rules can refer to siblings and onClick can tell
	 * views apart; onClick matches passwordToggleId and registerButtonId by their literal values,
	 * so changing either value here also means changing the matching case label.
	 */
	private static int logoViewId = 8781857;
	private static int registerButtonId = 8781858;
	private static int agreementTextId = 8781859;
	private static int accountEditId = 8781860;
	private static int passwordEditId = 8781861;
	private static int reservedId1 = 8781862;
	private static int passwordToggleId = 8781863;
	private static int reservedId2 = 8781864;
	private static int reservedId3 = 8781865;
	private static int reservedId0 = 8781856;
	private static int reservedId4 = 8781866;
	private static int oneKeyRegisterId = 8781867;
	private static int accountIconId = 8781868;
	private static int passwordIconId = 8781869;

	/**
	 * Package-private rather than private because RegisterTouchListener reads it to scale its
	 * corner radius.
	 */
	Context context;
	private LinearLayout formLayout;

	private RelativeLayout logoContainer;
	private RelativeLayout.LayoutParams logoContainerParams;

	private ImageView logoView;
	private RelativeLayout.LayoutParams logoViewParams;

	private ImageView titleImage;
	private RelativeLayout.LayoutParams titleImageParams;

	private LinearLayout.LayoutParams bannerParams;
	private ImageView bannerImage;

	private EditText accountEdit;
	private EditText passwordEdit;

	private ImageView passwordToggle;

	private Button registerButton;
	private LinearLayout.LayoutParams registerButtonParams;

	private RelativeLayout bottomContainer;

	private LinearLayout agreementRow;
	private RelativeLayout.LayoutParams agreementRowParams;

	private RelativeLayout.LayoutParams oneKeyRegisterParams;

	private TextView oneKeyHintText;
	private TextView agreementText;
	private TextView oneKeyRegisterText;

	private TextView spareTextView1;
	private TextView spareTextView2;
	private TextView spareTextView3;
	private TextView spareTextView4;
	private LinearLayout.LayoutParams spareLinearParams1;
	private LinearLayout.LayoutParams spareLinearParams2;
	private LinearLayout spareLinearLayout1;
	private LinearLayout spareLinearLayout2;
	private RelativeLayout spareRelativeLayout1;
	private ShapedImageLayout spareRegisterPanel1;
	private LinearLayout.LayoutParams spareLinearParams3;
	private LinearLayout.LayoutParams spareLinearParams4;

	private LinearLayout spareLinearLayout3;
	private ShapedImageLayout spareRegisterPanel2;
	private RelativeLayout.LayoutParams spareRelativeParams1;
	private LinearLayout spareLinearLayout4;
	private RelativeLayout.LayoutParams spareRelativeParams2;
	private RelativeLayout.LayoutParams spareRelativeParams3;
	private EditText spareEditText1;
	private EditText spareEditText2;

	private LinearLayout.LayoutParams spareLinearParams5;
	private LinearLayout.LayoutParams spareLinearParams6;

	private Button spareButton;

	private Toast toast = null;

	/**
	 * Parity of this counter tracks the mask state: odd means masked, which matches the masked
	 * input and toggle bitmap set in the constructor while the count is still 1.
	 */
	private int toggleClickCount = 1;
	/**
	 * Never used by this view itself; it is passed unchanged to LoginManager.registerAccount.
	 */
	private LoginCallback loginCallback;

	/**
	 * Every scaled value uses integer arithmetic and truncates: with a density value of 240, a
	 * 15-unit radius becomes 15*240/320 = 3600/320 = 11.25, stored as 11.
	 */
	public RegisterView(Context context, LoginCallback callback) {
		super(context, null, 0);
		this.context = context;
		this.loginCallback = callback;

		formLayout = new LinearLayout(context);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		// This radius is a fixed 15.0F and is not density-scaled, unlike the radii of the rows and
		// the button.
		formLayout.setBackground(UiUtils.createRoundRectDrawable(15.0F, 0.0F, 0xFFFFFFFF));

		// The panel has a fixed size of 660 by 624 units; with a density value of 480 that is
		// 660*480/320 = 990 by 624*480/320 = 936.
		this.addView(formLayout, DeviceUtils.getDensityDpi(this.context) * 660 / 320,
				DeviceUtils.getDensityDpi(this.context) * 624 / 320);

		logoContainer = new RelativeLayout(this.context);
		logoContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		logoContainerParams.setMargins( DeviceUtils.getDensityDpi(this.context)*15/320, DeviceUtils.getDensityDpi(this.context)*27/320, 0, 0);
		this.formLayout.addView(logoContainer, logoContainerParams);

		logoView = new ImageView(this.context);
		logoView.setId(logoViewId);
		logoView.setImageBitmap(ResourceCache.loadBitmap(44));

		logoViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		logoViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		logoViewParams.setMargins((DeviceUtils.getDensityDpi(this.context)) * 40 / 320,
				(DeviceUtils.getDensityDpi(this.context)) * 57 / 320, 0, 0);

		logoContainer.addView(logoView, logoViewParams);

		titleImage = new ImageView(this.context);
		titleImage.setImageBitmap(ResourceCache.loadBitmap(40));

		titleImageParams = new RelativeLayout.LayoutParams(
				(DeviceUtils.getDensityDpi(this.context)) * 288 / 320,
				(DeviceUtils.getDensityDpi(this.context)) * 90 / 320);

		// CENTER_IN_PARENT places the title in the middle of logoContainer whatever the logo's
		// left-aligned position, so the two images can overlap on narrow panels.
		titleImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleImageParams.setMargins(0, (DeviceUtils.getDensityDpi(this.context)) * 28 / 320, 0,
				(DeviceUtils.getDensityDpi(this.context)) * 20 / 320);

		logoContainer.addView(titleImage, titleImageParams);

		bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		bannerParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0,
				(DeviceUtils.getDensityDpi(this.context)) * 30 / 320,
				DeviceUtils.getDensityDpi(this.context) * 40 / 320);

		bannerImage = new ImageView(this.context);
		bannerImage.setImageBitmap(ResourceCache.loadBitmap(45));

		this.formLayout.addView(bannerImage, bannerParams);

		LinearLayout accountRow = new LinearLayout(this.context);
		accountRow.setOrientation(LinearLayout.HORIZONTAL);
		accountRow.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DeviceUtils.getDensityDpi(this.context) * 85 / 320);

		rowParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0,
				DeviceUtils.getDensityDpi(this.context) * 30 / 320,
				DeviceUtils.getDensityDpi(this.context) * 30 / 320);

		this.formLayout.addView(accountRow, rowParams);

		accountRow.setBackground(UiUtils.createRoundRectDrawable(
				DeviceUtils.getDensityDpi(this.context) * 15 / 320,
				DeviceUtils.getDensityDpi(this.context) * 2 / 320, 0xFFAAAAAA));

		RelativeLayout accountRowContent = new RelativeLayout(this.context);

		// The inner RelativeLayout fills the row so the icon can be centred vertically and the
		// text field can be placed to its right.
		accountRow.addView(accountRowContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		ImageView accountIcon = new ImageView(this.context);
		accountIcon.setId(accountIconId);
		accountIcon.setImageBitmap(ResourceCache.loadBitmap(59));

		RelativeLayout.LayoutParams accountIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		accountIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		accountIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		accountIconParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 24 / 320, 0, 0, 0);

		accountRowContent.addView(accountIcon, accountIconParams);

		accountEdit = new EditText(this.context);

		// Removing the EditText's default background lets the row's rounded drawable act as the
		// field's only frame.
		accountEdit.setBackground(null);
		accountEdit.setId(accountEditId);
		accountEdit.setSingleLine(true);
		accountEdit.setHint("请输入账号");
		accountEdit.setHintTextColor(0xFFAAAAAA);
		// IME_FLAG_NO_EXTRACT_UI stops the keyboard from replacing the screen with a full-screen
		// extract editor, so the user keeps seeing this form while typing.
		accountEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		accountEdit.setTextSize(15.0F);

		RelativeLayout.LayoutParams accountEditParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		// RIGHT_OF only resolves because accountIcon received accountIconId before being added;
		// without that id the field would start at the row's left edge on top of the icon.
		accountEditParams.addRule(RelativeLayout.RIGHT_OF, accountIconId);
		accountRowContent.addView(accountEdit, accountEditParams);

		LinearLayout passwordRow = new LinearLayout(this.context);

		passwordRow.setOrientation(LinearLayout.HORIZONTAL);
		passwordRow.setGravity(Gravity.CENTER_VERTICAL);
		passwordRow.setBackground(UiUtils.createRoundRectDrawable(
				DeviceUtils.getDensityDpi(this.context) * 15 / 320,
				DeviceUtils.getDensityDpi(this.context) * 2 / 320, 0xFFAAAAAA));

		this.formLayout.addView(passwordRow, rowParams);

		RelativeLayout passwordRowContent = new RelativeLayout(this.context);

		passwordRow.addView(passwordRowContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		ImageView passwordIcon = new ImageView(this.context);
		passwordIcon.setId(passwordIconId);
		passwordIcon.setImageBitmap(ResourceCache.loadBitmap(47));

		passwordRowContent.addView(passwordIcon, accountIconParams);

		passwordEdit = new EditText(this.context);

		passwordEdit.setBackground(null);
		passwordEdit.setId(passwordEditId);
		passwordEdit.setHint("请输入密码");
		passwordEdit.setHintTextColor(0xFFAAAAAA);
		passwordEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		passwordEdit.setTextSize(15.0F);
		passwordEdit.setSingleLine(true);
		// Starting masked must stay consistent with toggleClickCount starting at 1 and with the
		// toggle showing bitmap 61, or the first toggle tap would invert the mask and icon.
		passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

		RelativeLayout.LayoutParams passwordEditParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		passwordEditParams.addRule(RelativeLayout.RIGHT_OF, passwordIconId);
		// The 110-unit right margin keeps the typed text from running under the toggle, which is
		// right-aligned in the same RelativeLayout with a 22-unit margin.
		passwordEditParams.setMargins(0, 0, (DeviceUtils.getDensityDpi(this.context)) * 110 / 320, 0);

		passwordRowContent.addView(passwordEdit, passwordEditParams);

		passwordToggle = new ImageView(this.context);
		passwordToggle.setId(passwordToggleId);
		passwordToggle.setImageBitmap(ResourceCache.loadBitmap(61));

		RelativeLayout.LayoutParams passwordToggleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		passwordToggleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		passwordToggleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		passwordToggleParams.setMargins(0, 0, (DeviceUtils.getDensityDpi(this.context)) * 22 / 320,
				0);

		passwordRowContent.addView(passwordToggle, passwordToggleParams);
		// Toggle taps go to onClick, which recognises this view by passwordToggleId.
		passwordToggle.setOnClickListener(this);

		registerButton = new Button(this.context);
		registerButton.setId(registerButtonId);
		registerButton.setText("注册并登录");
		registerButton.setTextColor(Color.WHITE);
		registerButton.setTextSize(18.0F);
		registerButton.setBackgroundColor(0xFFDA544A);

		registerButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DeviceUtils.getDensityDpi(this.context) * 80 / 320);
		registerButtonParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0,
				DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0);

		this.formLayout.addView(registerButton, registerButtonParams);
		registerButton.setBackground(UiUtils.createRoundRectDrawable(
				DeviceUtils.getDensityDpi(this.context) * 15 / 320, 0, 0xFFDA544A));
		// The touch listener only recolours the background and returns false, so the click
		// listener registered next still receives the tap.
		registerButton.setOnTouchListener(new RegisterTouchListener(this));
		registerButton.setOnClickListener(this);

		bottomContainer = new RelativeLayout(this.context);
		// The bottom container holds the agreement row on the left and the text label on the
		// right, and both use a 50-unit top margin so they line up on the same baseline band.
		this.formLayout.addView(bottomContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		agreementRow = new LinearLayout(this.context);

		agreementRow.setOrientation(LinearLayout.HORIZONTAL);

		agreementRowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		agreementRowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The 34-unit left margin here mirrors the 34-unit right margin on the right-hand label,
		// keeping the bottom row symmetric inside the panel.
		agreementRowParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 34 / 320,
				DeviceUtils.getDensityDpi(this.context) * 50 / 320, 0, 0);
		bottomContainer.addView(agreementRow, agreementRowParams);

		oneKeyHintText = new TextView(this.context);

		oneKeyHintText.setText("注册即同意");
		oneKeyHintText.setTextSize(14.0F);
		oneKeyHintText.setTextColor(0xFF646464);
		agreementRow.addView(oneKeyHintText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		agreementText = new TextView(this.context);

		agreementText.setId(agreementTextId);
		agreementText.setText("《用户协议》");
		agreementText.setTextSize(14.0F);
		agreementText.setTextColor(0xFFDA544A);
		agreementText.getPaint().setFlags(8);
		agreementRow.addView(agreementText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		oneKeyRegisterText = new TextView(this.context);

		oneKeyRegisterText.setText("一键注册" + ">");
		oneKeyRegisterText.setId(oneKeyRegisterId);
		oneKeyRegisterText.setTextSize(14.0F);
		oneKeyRegisterText.setTextColor(0xFF646464);

		oneKeyRegisterParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		oneKeyRegisterParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		oneKeyRegisterParams.setMargins(0, DeviceUtils.getDensityDpi(this.context) * 50 / 320,
				(DeviceUtils.getDensityDpi(this.context)) * 34 / 320, 0);

		bottomContainer.addView(oneKeyRegisterText, oneKeyRegisterParams);
	}

	/**
	 * Dispatches on view id. Only the toggle and the register button have this view as their click
	 * listener, and any other id falls through to the default case and does nothing.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
			case 8781863:
				// Each tap increments before testing parity. Tap 1 makes the count 2 (even),
				// showing plain text with bitmap 43; tap 2 makes it 3 (odd), masking again with
				// bitmap 61.
				toggleClickCount++;
				int testMod = toggleClickCount % 2;
				if (testMod == 0) {
					passwordToggle.setImageBitmap(ResourceCache.loadBitmap(43));
					// HideReturnsTransformationMethod shows the characters as typed, and swapping
					// the transformation keeps the text already entered in the field.
					passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					break;
				}
				passwordToggle.setImageBitmap(ResourceCache.loadBitmap(61));
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				break;
			case 8781858:
				// When AliPay.isIntervalElapsed() returns false the tap is dropped silently, with
				// no toast and no validation, so repeated taps inside that window have no effect.
				if (AliPay.isIntervalElapsed()) {
					// The checks run in order and each stops at break after showing a single
					// toast. Both fields empty, or exactly one of them empty, gets its own message
					// before any length rule is tested.
					if (accountEdit.getText().toString().length() == 0
							&& passwordEdit.getText().toString().length() == 0) {
						toast = Toast.makeText(context, "请输入您的账号和密码", Toast.LENGTH_SHORT);
						UiUtils.styleToast(toast);
						toast.show();
						break;
					}
					if (accountEdit.getText().toString().length() == 0
							&& passwordEdit.getText().toString().length() != 0) {
						toast = Toast.makeText(context, "请输入您的账号", Toast.LENGTH_SHORT);
						UiUtils.styleToast(toast);
						toast.show();
						break;
					}
					if (accountEdit.getText().toString().length() != 0
							&& passwordEdit.getText().toString().length() == 0) {
						toast = Toast.makeText(context, "请输入您的密码", Toast.LENGTH_SHORT);
						UiUtils.styleToast(toast);
						toast.show();
						break;
					}
					// Reached only when both fields are non-empty. A field of 1 to 5 characters
					// fails here: account "abc" (3) with password "abcdefg" (7) shows the
					// minimum-length toast.
					if ((accountEdit.getText().toString().length() > 0
							&& accountEdit.getText().toString().length() < 6)
							|| (passwordEdit.getText().toString().length() > 0
							&& passwordEdit.getText().toString().length() < 6)) {
						toast = Toast.makeText(context, "账号和密码至少为6位", 1000);
						UiUtils.styleToast(toast);
						toast.show();
						break;
					}
					// Both fields are at least 6 characters by now, so only the upper bound of 20
					// is left to test; a 21-character account stops here.
					if (accountEdit.getText().toString().length() > 20
							|| passwordEdit.getText().toString().length() > 20) {
						toast = Toast.makeText(context, "账号和密码不得超过20位", 2000);
						UiUtils.styleToast(toast);
						toast.show();
						break;
					}
					// By this point both fields are non-empty and both lengths lie between 6 and
					// 20, so this condition holds whenever it is reached and the request is always
					// sent.
					if ((accountEdit.getText().toString().length() >= 6
							&& accountEdit.getText().toString().length() <= 20)
							|| (passwordEdit.getText().toString().length() >= 6
							&& passwordEdit.getText().toString().length() <= 20)) {
						toast = Toast.makeText(context, "正在请求注册", 2000);
						UiUtils.styleToast(toast);
						toast.show();
						// If LoginManager is not yet enabled, startPoll is called before the
						// request is made, so registration does not run on a manager that has not
						// started.
						if (!LoginManager.getInstance(context).enabled) {
							Logger.logInfo("进行sdk的初始化");
							LoginManager.getInstance(context).startPoll();
						}
						// The raw field text is sent without trimming, and lengths are counted in
						// UTF-16 chars, so leading or trailing spaces count toward the 6 to 20
						// limits.
						LoginManager.getInstance(context).registerAccount(accountEdit.getText().toString(),
								passwordEdit.getText().toString(), loginCallback);
					}
				}
				break;
			default:
				break;
		}
	}
}
