/*
 * Builds, entirely in code, a centred white rounded card for changing an account password. The
 * card holds a title row with a logo, an image, an account line, masked old and new password
 * fields and a confirm button. Every pixel size is written for a 320 dpi screen and scaled by the
 * device density. Clicking confirm checks the fields in a fixed order and shows a toast for the
 * first problem found. Only when both passwords pass does it read the stored session id for the
 * shown account and pass the request, with the caller's callback, to LoginManager.
 */
package com.android.yxcz.agreement2;

import android.content.Context;
import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

import com.android.yxcz.login.LoginManager;
import com.android.yxcz.login.listener.LoginCallback;
import com.android.yxcz.data.ResponseInfo;
import com.android.yxcz.pay2.LabelImageView;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

import java.util.List;

/**
 * The view registers itself as the confirm button's click listener, and onClick picks the action
 * by the id of the clicked view.
 */
public final class ChangePasswordView extends LinearLayout implements View.OnClickListener {
	private LinearLayout formLayout;
	Context context;
	private LinearLayout.LayoutParams iconParams;
	private RelativeLayout.LayoutParams titleParams;
	private RelativeLayout.LayoutParams titleContainerParams;
	private RelativeLayout.LayoutParams spareParams;
	private RelativeLayout.LayoutParams logoParams;
	private EditText newPasswordField;
	private EditText oldPasswordField;
	private TextView accountLabel;
	private Button confirmButton;
	private LabelImageView iconSwitcher;
	private TextView accountText;
	private ImageView iconView;
	private ImageView logoView;
	private TextView titleText;
	private RelativeLayout titleContainer;
	/**
	 * Holds the most recent toast; each validation branch in onClick replaces it with a new one
	 * before showing it.
	 */
	private Toast toast = null;
	/**
	 * Ids are set on child views so RelativeLayout rules such as RIGHT_OF, and the switch in
	 * onClick, can refer to them; onClick matches the literals 96 and 97, which equal
	 * confirmButtonId and toggleButtonId, so changing these fields alone would stop those cases
	 * matching.
	 */
	private static int logoId = 91;
	private static int accountId = 92;
	private static int unusedId = 93;
	private static int passwordFieldId = 94;
	private static int confirmButtonId = 96;
	private static int toggleButtonId = 97;
	private static int oldPasswordIconId = 98;
	private static int newPasswordIconId = 99;
	/** 密码显隐切换变量 */
	private int toggleCount = 1;
	/** 接口回调 */
	private LoginCallback callback;

	/**
	 * The callback is only stored here; it is first used when a valid confirm click hands it to
	 * LoginManager.changePassword.
	 */
	public ChangePasswordView(Context context,
			LoginCallback callback) {
		super(context);
		this.context = context;
		this.callback = callback;

		formLayout = new LinearLayout(this.context);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		formLayout.setBackground(UiUtils.createRoundRectDrawable(
				15.0F, 0, 0xffffffff));
		RelativeLayout rl = new RelativeLayout(this.context);
		// The outer RelativeLayout fills this view so the fixed-size card below can be centred in
		// it.
		addView(rl, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// Sizes are scaled as value * densityDpi / 320 with integer division, e.g. at 480 dpi this
		// card is 660*480/320 = 990 by 624*480/320 = 936 px, at 320 dpi the values stay as
		// written, and at 240 dpi a 45 becomes 10800/320 = 33 after truncation.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(660*DeviceUtils.getDensityDpi(context)/320, 624*DeviceUtils.getDensityDpi(context)/320);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl.addView(formLayout, lp);
		titleContainer = new RelativeLayout(context);
		titleContainerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleContainerParams.setMargins(15*DeviceUtils.getDensityDpi(context)/320, 0, 0, 0);
		formLayout.addView(titleContainer, titleContainerParams);
		logoView = new ImageView(this.context);
		logoView.setId(logoId);
		// The logo bitmap is fetched from ResourceCache by a numeric key; the other images in this
		// view are loaded the same way.
		logoView.setImageBitmap(ResourceCache.loadBitmap(63));
		logoParams = new RelativeLayout.LayoutParams(
				45*DeviceUtils.getDensityDpi(context)/320,45*DeviceUtils.getDensityDpi(context)/320);
		logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		logoParams.setMargins(40*DeviceUtils.getDensityDpi(context)/320, 59*DeviceUtils.getDensityDpi(context)/320, 0, 0);
		titleContainer.addView(logoView, logoParams);

		titleText = new TextView(this.context);
		titleText.setText("修改密码");
		titleText.setTextSize(22);
		titleText.setTextColor(Color.BLACK);
		titleParams = new RelativeLayout.LayoutParams(288*DeviceUtils.getDensityDpi(context)/320, 90*DeviceUtils.getDensityDpi(context)/320);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleParams.setMargins(0, 28*DeviceUtils.getDensityDpi(context)/320, 0, 20*DeviceUtils.getDensityDpi(context)/320);
		// The title sits in a centred LinearLayout so the text is centred within the fixed 288 by
		// 90 box given by titleParams.
		LinearLayout titleTextContainer = new LinearLayout(context);
		titleTextContainer.setGravity(Gravity.CENTER);
		titleContainer.addView(titleTextContainer, titleParams);
		titleTextContainer.addView(titleText, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		iconParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		iconParams.setMargins(30*DeviceUtils.getDensityDpi(context)/320, 0, 30*DeviceUtils.getDensityDpi(context)/320, 30*DeviceUtils.getDensityDpi(context)/320);
		iconView = new ImageView(this.context);
		iconView.setImageBitmap(ResourceCache.loadBitmap(45));
		formLayout.addView(iconView, iconParams);

		LinearLayout lll = new LinearLayout(this.context);
		lll.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lllp.setMargins(30*DeviceUtils.getDensityDpi(context)/320, 0, 0, 15*DeviceUtils.getDensityDpi(context)/320);
		formLayout.addView(lll, lllp);
		accountLabel = new TextView(this.context);
		accountLabel.setText("账户 :");
		accountLabel.setTextSize(15);
		accountLabel.setTextColor(Color.BLACK);
		lll.addView(accountLabel);

		accountText = new TextView(this.context);
		accountText.setId(accountId);
		accountText.setTextSize(15);
		accountText.setTextColor(Color.BLACK);
		lll.addView(accountText);

		// 旧密码输入框
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 85*DeviceUtils.getDensityDpi(context)/320);
		// This one params object is given to both password rows, so any later change to it resizes
		// both rows together.
		linearLayoutParams.setMargins(30*DeviceUtils.getDensityDpi(context)/320, 0, 30*DeviceUtils.getDensityDpi(context)/320, 30*DeviceUtils.getDensityDpi(context)/320);

		// rlp1 is likewise shared by both password icons; each field's RIGHT_OF rule points at the
		// icon id inside its own RelativeLayout.
		RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
				45*DeviceUtils.getDensityDpi(context)/320, 45*DeviceUtils.getDensityDpi(context)/320);
		rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlp1.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp1.setMargins(24*DeviceUtils.getDensityDpi(context)/320, 0, 0, 0);

		LinearLayout oldPasswordContainer = new LinearLayout(this.context);
		oldPasswordContainer.setOrientation(LinearLayout.HORIZONTAL);
		oldPasswordContainer.setGravity(Gravity.CENTER_VERTICAL);
		oldPasswordContainer.setBackground(UiUtils.createRoundRectDrawable(
				15*DeviceUtils.getDensityDpi(context)/320, 2*DeviceUtils.getDensityDpi(context)/320, 0xffaaaaaa));
		formLayout.addView(oldPasswordContainer, linearLayoutParams);

		RelativeLayout oldPasswordContainer1 = new RelativeLayout(this.context);
		oldPasswordContainer.addView(oldPasswordContainer1,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		//旧密码图标
		ImageView logoView1 = new ImageView(this.context);
		logoView1.setId(oldPasswordIconId);
		logoView1.setImageBitmap(ResourceCache
				.loadBitmap(67));

		oldPasswordContainer1.addView(logoView1, rlp1);

		oldPasswordField = new EditText(this.context);
		// Removing the EditText's own background drops its default underline, so the grey rounded
		// border of the row acts as the field's outline.
		oldPasswordField.setBackground(null);
		oldPasswordField.setId(passwordFieldId);
		oldPasswordField.setHint("请输入原密码");
		oldPasswordField.setHintTextColor(0xffaaaaaa);
		// IME_FLAG_NO_EXTRACT_UI keeps the keyboard from swapping the form for a full-screen edit
		// box, e.g. in landscape.
		oldPasswordField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		oldPasswordField.setTextSize(15);
		oldPasswordField.setSingleLine(true);
		oldPasswordField.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		RelativeLayout.LayoutParams oldLlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		oldLlp.addRule(RelativeLayout.RIGHT_OF, oldPasswordIconId);
		// The top margin of 10 lowers the text within the 85-high row, and the right margin of 110
		// keeps the field clear of the row's right end.
		oldLlp.setMargins(0, 10*DeviceUtils.getDensityDpi(context)/320, 110*DeviceUtils.getDensityDpi(context)/320, 0);
		oldPasswordContainer1.addView(oldPasswordField, oldLlp);
		
		// 新密码输入框
		LinearLayout newPasswordContainer = new LinearLayout(this.context);
		newPasswordContainer.setOrientation(LinearLayout.HORIZONTAL);
		newPasswordContainer.setGravity(Gravity.CENTER_VERTICAL);
		newPasswordContainer.setBackground(UiUtils.createRoundRectDrawable(
				15*DeviceUtils.getDensityDpi(context)/320, 2*DeviceUtils.getDensityDpi(context)/320, 0xffaaaaaa));
		formLayout.addView(newPasswordContainer, linearLayoutParams);

		RelativeLayout newPasswordContainer1 = new RelativeLayout(this.context);
		newPasswordContainer.addView(newPasswordContainer1,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		ImageView logoView2 = new ImageView(this.context);
		logoView2.setId(newPasswordIconId);
		logoView2.setImageBitmap(ResourceCache
				.loadBitmap(67));
		newPasswordContainer1.addView(logoView2, rlp1);

		newPasswordField = new EditText(this.context);
		newPasswordField.setBackground(null);
		newPasswordField.setId(passwordFieldId);
		newPasswordField.setHint("请输入新密码");
		newPasswordField.setHintTextColor(0xffaaaaaa);
		newPasswordField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		newPasswordField.setTextSize(15);
		newPasswordField.setSingleLine(true);
		newPasswordField.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp1.addRule(RelativeLayout.RIGHT_OF, newPasswordIconId);
		lp1.setMargins(0, 10*DeviceUtils.getDensityDpi(context)/320, 110*DeviceUtils.getDensityDpi(context)/320, 0);
		newPasswordContainer1.addView(newPasswordField, lp1);

		confirmButton = new Button(this.context);
		confirmButton.setId(confirmButtonId);
		confirmButton.setText("确认");
		confirmButton.setTextSize(18);
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setBackground(UiUtils.createRoundRectDrawable(
				15*DeviceUtils.getDensityDpi(context)/320, 0, 0xffda544a));
		LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 80*DeviceUtils.getDensityDpi(context)/320);
		llp2.setMargins(30*DeviceUtils.getDensityDpi(context)/320, 10*DeviceUtils.getDensityDpi(context)/320, 30*DeviceUtils.getDensityDpi(context)/320, 0);
		formLayout.addView(confirmButton, llp2);

		// onTouch returns false, so adding the touch listener leaves the click listener below
		// still able to receive the click.
		PasswordTouchListener listener = new PasswordTouchListener(this);
		confirmButton.setOnTouchListener(listener);
		confirmButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// 密码显隐切换按钮
		case 97:
			// Parity of the counter decides the state: starting at 1, the first toggle makes it 2
			// and shows the new password as plain text, and the next makes it 3 and masks it
			// again; the old password field is never unmasked here.
			toggleCount++;
			if (toggleCount % 2 == 0) {
				iconSwitcher.setImage(ResourceCache.loadBitmap(29));
				newPasswordField.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
			} else {
				iconSwitcher.setImage(ResourceCache.loadBitmap(20));
				newPasswordField.setTransformationMethod(PasswordTransformationMethod
						.getInstance());

			}
			break;
		// 确认按钮
		case 96:
			// Checks run in this order and only the first failing one shows a message, e.g. old
			// "abc" with an empty new password reports the missing new password, not the short old
			// one.
			if (accountText.getText().toString().length() == 0) {
				toast = Toast.makeText(context, "账号不存在", 2000);
				UiUtils.styleToast(toast);
				toast.show();
			} else if (oldPasswordField.getText().toString().length() == 0) {
				toast = Toast.makeText(context, "请输入原密码", 2000);
				UiUtils.styleToast(toast);
				toast.show();
			} else if (newPasswordField.getText().toString().length() == 0) {
				toast = Toast.makeText(context, "请输入新密码", 2000);
				UiUtils.styleToast(toast);
				toast.show();
			} else if ((oldPasswordField.getText().toString().length() > 0 && oldPasswordField
					.getText().toString().length() < 6)
					|| (newPasswordField.getText().toString().length() > 0 && newPasswordField
							.getText().toString().length() < 6)) {
				// Reached when either password has 1 to 5 characters, since empty fields were
				// rejected above, e.g. an old password of 5 characters fails here even if the new
				// one is valid.
				toast = Toast.makeText(context, "密码长度至少为6位", 2000);
				UiUtils.styleToast(toast);
				toast.show();
			} else if (oldPasswordField.getText().toString().length() > 20||newPasswordField.getText().toString().length()>20) {
				// Reached when either password has 21 or more characters.
				toast = Toast.makeText(context, "密码长度不得超过20位", 2000);
				UiUtils.styleToast(toast);
				toast.show();

			} else if (oldPasswordField.getText().toString().length() >= 6
					&& oldPasswordField.getText().toString().length() <= 20||newPasswordField.getText().toString().length()>=6&&newPasswordField.getText().toString().length()<=20) {

				// By this point both passwords have 6 to 20 characters, so every input that passed
				// the checks above takes this branch.
				toast = Toast.makeText(context, "正在修改密码", 1000);
				UiUtils.styleToast(toast);
				toast.show();
				// The first stored record for the account supplies the session id; the cast
				// expects ResponseInfo elements, and an empty result list makes get(0) throw
				// IndexOutOfBoundsException.
				com.android.yxcz.database.UserDao accountDao = new com.android.yxcz.database.UserDao(context);
				List s = accountDao.findUsersByUsername(accountText.getText()
						.toString());
				// 发送修改密码请求
				LoginManager.getInstance(context).changePassword(
						accountText.getText().toString(),
						oldPasswordField.getText().toString(),
						newPasswordField.getText().toString(),
						Integer.valueOf(((ResponseInfo) s.get(0)).getSessionId()), callback);
			}
			break;
		default:
			break;
		}

	}

}
