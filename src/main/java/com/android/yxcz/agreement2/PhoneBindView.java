/*
 * Builds a centered card for unbinding or changing the phone bound to an account, and sends
 * SMS-code and bind requests through LoginManager. The constructor lays out, in order, a header, a
 * banner, account and bound-phone labels, a code row with a send-code button, a change-bind button
 * and a risk notice. Every click looks up stored user records by accountView's text through
 * UserDao. The first match supplies the mobile number and, for binding, the password and session
 * id. The two constructor callbacks are only forwarded to LoginManager.bindPhone.
 */
package com.android.yxcz.agreement2;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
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
import com.android.yxcz.login.LoginStateCallback;
import com.android.yxcz.login.listener.LoginCallback;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.Logger;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.SmsCountDownTimer;
import com.android.image.utils.UiUtils;

import java.util.List;

public final class PhoneBindView extends LinearLayout implements View.OnClickListener {

	private Toast toast = null;
	/**
	 * Package-private and used for every child view, for the density lookups, and for the UserDao
	 * and LoginManager calls.
	 */
	Context context;

	/**
	 * Only ID_CODE_ICON serves as a layout anchor, for codeInput's RIGHT_OF rule; onClick matches
	 * ID_SEND_CODE and ID_CHANGE_BIND through the literal values 115 and 116, so renumbering
	 * either needs the case label changed too.
	 */
	private static int ID_ICON = 111;

	private static int ID_ACCOUNT = 112;

	private static int ID_CODE_HINT = 113;

	private static int ID_CODE_ICON = 114;

	private static int ID_SEND_CODE = 115;

	private static int ID_CHANGE_BIND = 116;
	
	private static int ID_BOUND_PHONE = 117;

	private RelativeLayout.LayoutParams headerParams;

	private RelativeLayout headerLayout;

	private RelativeLayout.LayoutParams titleParams;

	private LinearLayout cardLayout;

	private RelativeLayout.LayoutParams iconParams;

	private LinearLayout.LayoutParams bannerParams;

	private ImageView bannerView;

	private ImageView iconView;

	private TextView titleView;

	private StringBuilder textBuffer;

	private TextView accountLabel;

	private TextView accountView;

	private TextView boundLabel;

	private TextView riskLabel;

	private TextView riskText;

	private TextView boundPhoneView;
	
	private EditText inputField;

	private EditText codeInput;

	private TextView hintView;

	private RelativeLayout.LayoutParams hintParams;

	private Button sendCodeButton;

	private Button changeButton;

	/**
	 * Neither callback is used by this view directly; both are forwarded unchanged to
	 * LoginManager.bindPhone.
	 */
	private LoginStateCallback loginCallback;

	private LoginCallback loginSession;

	public PhoneBindView(final Context context, LoginStateCallback c1,
			LoginCallback c2) {
		super(context);

		this.context = context;
		this.loginCallback = c1;
		this.loginSession = c2;
		cardLayout = new LinearLayout(this.context);
		cardLayout.setOrientation(VERTICAL);
		// The corner radius here is passed as a raw 15 rather than scaled by dpi / 320 like most
		// sizes in this view.
		cardLayout.setBackground(UiUtils.createRoundRectDrawable(15, 0,Color.WHITE));
		RelativeLayout fullRelativeLayout = new RelativeLayout(this.context);
		// A full-size RelativeLayout is needed so that CENTER_IN_PARENT can center the fixed-size
		// card inside this LinearLayout.
		addView(fullRelativeLayout, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// The card is 660 * dpi / 320 by 624 * dpi / 320 pixels, e.g. 990 by 936 at 480 dpi.
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(this.context) * 660 / 320,DeviceUtils.getDensityDpi(this.context) * 624 / 320);
		relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		fullRelativeLayout.addView(cardLayout, relativeParams);
		// 解绑手机名称布局
		headerLayout = new RelativeLayout(this.context);
		headerParams =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		headerParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 15/ 320, 0, 0, 0);
		cardLayout.addView(headerLayout, headerParams);
		iconView = new ImageView(this.context);
		iconView.setId(ID_ICON);
		iconView.setImageBitmap(ResourceCache.loadBitmap(63));
		iconParams =new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(this.context) * 45/ 320,DeviceUtils.getDensityDpi(this.context) * 45/ 320);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Icon margins scale like its size: at 480 dpi the 45 by 45 icon becomes 67 px square
		// (67.5 truncated), 60 px from the left and 88 px from the top.
		iconParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 40/ 320,DeviceUtils.getDensityDpi(this.context) * 59/ 320, 0, 0);
		headerLayout.addView(iconView, iconParams);
		titleView = new TextView(this.context);
		titleView.setText("解绑手机");
		titleView.setTextSize((float) 22.0);
		titleView.setTextColor(Color.BLACK);
		titleParams =new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(this.context) * 288/ 320,DeviceUtils.getDensityDpi(this.context) * 90/ 320);
		// The title sits in a fixed 288 by 90 (scaled) box centered in the header, and
		// Gravity.CENTER on the inner LinearLayout centers the text within that box.
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleParams.setMargins(0,DeviceUtils.getDensityDpi(this.context) * 28/ 320, 0,DeviceUtils.getDensityDpi(this.context) * 20/ 320);
		LinearLayout titleLinearLayout = new LinearLayout(this.context);
		titleLinearLayout.setGravity(Gravity.CENTER);
		headerLayout.addView(titleLinearLayout, titleParams);
		titleLinearLayout.addView(titleView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);// 标题
		// 解绑手机图标布局
		bannerParams =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		bannerParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 30/ 320, 0,DeviceUtils.getDensityDpi(this.context) * 30/ 320,DeviceUtils.getDensityDpi(this.context) * 30/ 320);
		bannerView = new ImageView(this.context);
		bannerView.setImageBitmap(ResourceCache.loadBitmap(45));
		cardLayout.addView(bannerView, bannerParams);
		// 账户布局
		LinearLayout accountLinearLayout = new LinearLayout(this.context);
		accountLinearLayout.setOrientation(HORIZONTAL);
		LayoutParams linearParams =new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		linearParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 30/ 320, 0, 0,DeviceUtils.getDensityDpi(this.context) * 25/ 320);
		cardLayout.addView(accountLinearLayout, linearParams);
		accountLabel = new TextView(this.context);
		accountLabel.setText("账户 :");
		accountLabel.setTextSize((float) 15.0);
		accountLabel.setTextColor(Color.BLACK);
		accountLinearLayout.addView(accountLabel,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		accountView = new TextView(this.context);
		accountView.setId(ID_ACCOUNT);
		accountView.setTextSize((float) 15.0);
		accountView.setTextColor(Color.BLACK);
		// accountView starts without text; onClick uses whatever text it holds as the username for
		// the UserDao lookup and for both LoginManager calls.
		accountLinearLayout.addView(accountView);
		LinearLayout linearLayout2 = new LinearLayout(this.context);
		linearLayout2.setOrientation(HORIZONTAL);
		LayoutParams aaParams =new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		aaParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 30/ 320, 0, 0, 0);
		// Added with linearParams, the same object as the account row, so both rows share its
		// margins and any later change to it.
		cardLayout.addView(linearLayout2, linearParams);
		boundLabel = new TextView(this.context);
		boundLabel.setText("已绑定手机 :");
		boundLabel.setTextSize((float) 15.0);
		boundLabel.setTextColor(-2468790);
		linearLayout2.addView(boundLabel,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		boundPhoneView = new TextView(this.context);
		boundPhoneView.setId(ID_BOUND_PHONE);
		boundPhoneView.setTextSize((float) 15.0);
		boundPhoneView.setTextColor(-2468790);
		// boundPhoneView also starts empty and is not read in onClick, which takes the mobile
		// number from the stored record instead.
		linearLayout2.addView(boundPhoneView);
		// 输入验证码
		LinearLayout.LayoutParams linearLayoutParams2 =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,DeviceUtils.getDensityDpi(this.context) * 85/ 320);
		linearLayoutParams2.setMargins(DeviceUtils.getDensityDpi(this.context) * 30/ 320, 0,DeviceUtils.getDensityDpi(this.context) * 30/ 320,DeviceUtils.getDensityDpi(this.context) * 25/ 320);
		RelativeLayout.LayoutParams codeIconParams =new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(this.context) * 45/ 320,DeviceUtils.getDensityDpi(this.context) * 45/ 320);
		codeIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		codeIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		codeIconParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 24/ 320, 0, 0,0);
		LinearLayout codeLayout = new LinearLayout(this.context);
		codeLayout.setOrientation(HORIZONTAL);
		codeLayout.setGravity(Gravity.CENTER_VERTICAL);
		cardLayout.addView(codeLayout, linearLayoutParams2);
		codeLayout.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.context) * 15 / 320,DeviceUtils.getDensityDpi(this.context) * 2 / 320, -5592406));
		RelativeLayout codeInputLayout = new RelativeLayout(this.context);
		// A RelativeLayout inside the row lets the icon, code input and send button be positioned
		// against each other rather than stacked.
		codeLayout.addView(codeInputLayout, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		ImageView codeIcon = new ImageView(this.context);
		codeIcon.setId(ID_CODE_ICON);
		codeIcon.setImageBitmap(ResourceCache.loadBitmap(68));
		codeInputLayout.addView(codeIcon, codeIconParams);
		codeInput = new EditText(this.context);
		codeInput.setBackground(null);
		codeInput.setHint("请输入6位验证码");
		codeInput.setHintTextColor(-5592406);
		// TYPE_CLASS_NUMBER brings up a numeric keyboard; nothing limits the length, and onClick
		// only checks that the field is not empty.
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		codeInput.setTextSize((float) 15.0);
		RelativeLayout.LayoutParams inputParams =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		inputParams.addRule(RelativeLayout.RIGHT_OF,ID_CODE_ICON);
		inputParams.setMargins(0,DeviceUtils.getDensityDpi(this.context) * 10/ 320, 0,0);
		// codeInput is match_parent and anchored only to the icon's right, so it spans under
		// sendCodeButton, which is added afterwards and therefore drawn over it.
		codeInputLayout.addView(codeInput, inputParams);
		// 获取验证码按钮
		sendCodeButton = new Button(this.context);
		sendCodeButton.setId(ID_SEND_CODE);
		sendCodeButton.setText("获取验证码");
		sendCodeButton.setSingleLine(true);
		sendCodeButton.setTextSize((float) 16.0);
		sendCodeButton.setTextColor(Color.WHITE);
		sendCodeButton.setBackgroundColor(-2468790);
		// This rounded drawable replaces the plain color set just before; its radius is 50 * dpi /
		// 320, e.g. 75 px at 480 dpi.
		sendCodeButton.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.context) * 50 / 320, 0, -2468790));
		RelativeLayout.LayoutParams sendCodeParams =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,DeviceUtils.getDensityDpi(this.context) * 75/ 320);
		sendCodeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		sendCodeParams.addRule(RelativeLayout.CENTER_VERTICAL);
		sendCodeParams.setMargins(0, 0,DeviceUtils.getDensityDpi(this.context) * 22/ 320, 0);
		codeInputLayout.addView(sendCodeButton, sendCodeParams);
		sendCodeButton.setOnClickListener(this);
		// 更改绑定手机
		changeButton = new Button(this.context);
		changeButton.setId(ID_CHANGE_BIND);
		changeButton.setText("更改绑定手机");
		changeButton.setTextSize((float) 18.0);
		changeButton.setTextColor(Color.WHITE);
		changeButton.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.context) * 15 / 320, 0,-2468790));
		LinearLayout.LayoutParams changeButtonParams =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,DeviceUtils.getDensityDpi(this.context) * 80/ 320);
		changeButtonParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 30/ 320,DeviceUtils.getDensityDpi(this.context) * 10/ 320,DeviceUtils.getDensityDpi(this.context) * 30/ 320, 0);
		cardLayout.addView(changeButton, changeButtonParams);
		changeButton.setOnTouchListener(new PressBackgroundListener(this));
		changeButton.setOnClickListener(this);

		// 风险提示
		LinearLayout riskLinearLayout = new LinearLayout(this.context);
		riskLinearLayout.setOrientation(HORIZONTAL);
		LayoutParams riskLayoutParams2 =new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		riskLayoutParams2.setMargins(DeviceUtils.getDensityDpi(this.context) * 30/ 320,DeviceUtils.getDensityDpi(this.context) * 45/ 320,DeviceUtils.getDensityDpi(this.context) * 30/ 320, 0);
		cardLayout.addView(riskLinearLayout, riskLayoutParams2);
		riskLabel = new TextView(this.context);
		riskLabel.setText("风险提示:");
		riskLabel.setTextSize(13);
		riskLabel.setTextColor(Color.BLACK);
		riskLinearLayout.addView(riskLabel,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		riskText = new TextView(this.context);
		riskText.setText("解绑手机会面临安全风险,建议不要解绑。");
		riskText.setTextSize(13);
		riskText.setTextColor(-2468790);
		riskLinearLayout.addView(riskText,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {

		// A new UserDao is created and queried on every click, before the switch, so the lookup
		// also runs for clicks that end in the empty-code toast.
		com.android.yxcz.database.UserDao accountdb = new com.android.yxcz.database.UserDao(context);
		// Both cases read RI.get(0), so they need at least one stored record for the account text;
		// when several match, only the first is used.
		List<ResponseInfo> RI = accountdb.findUsersByUsername(accountView.getText().toString());

		switch (v.getId()) {
		case 115: // ID_SEND_CODE
			// 90000 ms with 1000 ms ticks gives 90 ticks. The timer starts before requestSmsCode is
			// called, whatever the request's outcome.
			new SmsCountDownTimer(90000, 1000, context, sendCodeButton).start();
			// The code is requested for the stored mobile number, not a number typed on screen,
			// together with the account text.
			LoginManager.getInstance(context).requestSmsCode(
					accountView.getText().toString(), RI.get(0).getMobile(),1);
			break;
		case 116: // ID_CHANGE_BIND
			// Only the length is checked; the else-if below always holds when reached, so any
			// non-empty code of any length goes to bindPhone, e.g. a 2-digit entry.
			if (codeInput.getText().toString().length() == 0) {
				toast = Toast.makeText(context, "请输入验证码", 2000);
				UiUtils.styleToast(toast);
				toast.show();
			} else if (codeInput.getText().toString().length() > 0) {
				
				// The stored mobile number is logged before each bind request.
				Logger.logInfo("当前绑定的手机号"+RI.get(0).getMobile());
				// Password, mobile and session id all come from the first stored record and the
				// code from the input field; this method handles no result itself and leaves the
				// fields unchanged.
				LoginManager.getInstance(context).bindPhone(accountView.getText().toString(), RI.get(0).getPassword(),RI.get(0).getMobile(), codeInput.getText().toString(),0,RI.get(0).getSessionId(),loginCallback,loginSession);
				
			}
			break;

		}
	}

}
