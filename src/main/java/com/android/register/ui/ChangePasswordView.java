/*
 * Builds, in code, a white rounded form for changing an account's password: a title row, a banner
 * image, an account line, two masked password rows and a confirm button. Every size comes from
 * scaling a pixel count by the DeviceUtils density value over 320. The constructor wires the
 * button to a touch listener and to this view's onClick, which checks the fields in a fixed order
 * and shows a styled Toast for the first failure. Only when every check passes does onClick look
 * up the account through UserDao and hand the account, both passwords, the stored session id and
 * the caller's LoginCallback to LoginManager.changePassword. A second click case flips whether the
 * new password is shown.
 */
package com.android.register.ui;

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

import com.android.yxcz.database.UserDao;
import com.android.yxcz.data.ResponseInfo;
import com.android.yxcz.login.LoginManager;
import com.android.yxcz.login.listener.LoginCallback;
import com.android.yxcz.pay2.LabelImageView;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

import java.util.List;

/**
 * Acts as its own OnClickListener, so a single onClick dispatches on the clicked view's id.
 */
public final class ChangePasswordView extends LinearLayout implements
		View.OnClickListener {

	Context	context;

	private LinearLayout	formLayout;
	private RelativeLayout	titleLayout;
	private RelativeLayout.LayoutParams	titleLayoutParams;
	private ImageView				iconView;

	private RelativeLayout.LayoutParams	iconLayoutParams;
	private TextView					titleView;

	private RelativeLayout.LayoutParams	titleTextParams;
	private LinearLayout.LayoutParams	bannerParams;

	private ImageView	bannerView;

	private TextView	accountLabel;
	private TextView	accountValue;
                                         
	private EditText	oldPasswordEdit;
	private EditText	newPasswordEdit;
	
	private Button confirmButton;

	/**
	 * These ids serve both the RelativeLayout RIGHT_OF rules and the onClick switch. OLD_ICON_ID
	 * and NEW_ICON_ID must stay distinct so each edit field is placed right of its own icon.
	 */
	private static final int	ICON_ID			= 91;
	private static final int	ACCOUNT_ID		= 92;
	private static final int	CONTENT_ID		= 93;
	private static final int	PASSWORD_ID		= 94;
	private static final int	CONFIRM_ID		= 96;
	private static final int	VISIBILITY_ID	= 97;
	private static final int OLD_ICON_ID = 98;
	private static final int NEW_ICON_ID = 99;

	/**
	 * Holds the most recently created Toast; each new message replaces the reference.
	 */
	private Toast				currentToast	= null;
	/**
	 * Starts at 1 so the first visibility click makes it even and reveals the new password.
	 * Successive clicks take it to 2 (shown), 3 (hidden) and 4 (shown).
	 */
	private int					toggleCount		= 1;
	private LabelImageView parentPage;
	/**
	 * One params object is set on both password icons, so editing it moves both. It aligns them
	 * left and centres them vertically, with a left margin of 24/320 of the density value.
	 */
	private RelativeLayout.LayoutParams spareParams;
	/**
	 * Passed unchanged to LoginManager.changePassword; this view never invokes it itself.
	 */
	private LoginCallback callback;

	/**
	 * Builds the whole view tree at once. Children are added top to bottom because formLayout is a
	 * vertical LinearLayout. Sizes use integer math, density * n / 320, so a density value of 480
	 * turns 660 into 990 px, and 240 turns 15 into 11 after truncation.
	 */
	public ChangePasswordView(Context context,LoginCallback callback) {
		super(context);
		this.context = context;
		this.callback=callback;

		formLayout = new LinearLayout(this.context);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		formLayout.setBackground(UiUtils.createRoundRectDrawable(15.0F, 0, Color.WHITE));
		// The card gets fixed pixel dimensions scaled from 660 wide and 624 high rather than
		// wrapping its content.
		addView(formLayout, (DeviceUtils.getDensityDpi(this.context) * 660 / 320),
				(DeviceUtils.getDensityDpi(this.context) * 624 / 320));

		titleLayout = new RelativeLayout(this.context);
		titleLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleLayoutParams.setMargins(DeviceUtils.getDensityDpi(context) * 15
				/ 320, 0, 0, 0);
		formLayout.addView(titleLayout, titleLayoutParams);

		iconView = new ImageView(this.context);
		iconView.setId(ICON_ID);
		iconView.setImageBitmap(ResourceCache.loadBitmap(44));
		iconLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The icon is anchored to the left and the title text centred independently within the
		// same RelativeLayout.
		iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		iconLayoutParams
				.setMargins(DeviceUtils.getDensityDpi(context) * 40 / 320,
						DeviceUtils.getDensityDpi(context) * 59 / 320, 0, 0);
		titleLayout.addView(iconView, iconLayoutParams);

		titleView = new TextView(this.context);
		titleView.setText("修改密码");
		titleView.setTextSize(22);
		titleView.setTextColor(Color.BLACK);
		titleTextParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleTextParams.setMargins(0, DeviceUtils.getDensityDpi(context) * 60
				/ 320, 0, DeviceUtils.getDensityDpi(context) * 20 / 320);
		titleLayout.addView(titleView, titleTextParams);

		bannerParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bannerParams.setMargins(DeviceUtils.getDensityDpi(context) * 30 / 320,
				0, DeviceUtils.getDensityDpi(context) * 30 / 320,
				DeviceUtils.getDensityDpi(context) * 30 / 320);
		bannerView = new ImageView(this.context);
		bannerView.setImageBitmap(ResourceCache.loadBitmap(45));
		formLayout.addView(bannerView, bannerParams);
		
		LinearLayout accountLayout = new LinearLayout(this.context);
		accountLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams accountLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		accountLayoutParams.setMargins(DeviceUtils.getDensityDpi(context) * 30
				/ 320,
				0, 0, DeviceUtils.getDensityDpi(context) * 15 / 320);
		formLayout.addView(accountLayout, accountLayoutParams);
		
		accountLabel = new TextView(context);
		accountLabel.setText("账户 :");
		accountLabel.setTextSize(15);
		accountLabel.setTextColor(Color.BLACK);
		accountLayout.addView(accountLabel);
		
		accountValue = new TextView(context);
		accountValue.setId(ACCOUNT_ID);
		accountValue.setTextSize(15);
		accountValue.setTextColor(Color.BLACK);
		accountLayout.addView(accountValue);
		
		// Shared by both password rows, so they get the same height (85/320 of the density value)
		// and the same side and bottom margins.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				DeviceUtils.getDensityDpi(context) * 85 / 320);
		layoutParams.setMargins(DeviceUtils.getDensityDpi(context) * 30 / 320, 0,
				DeviceUtils.getDensityDpi(context) * 30 / 320,
				DeviceUtils.getDensityDpi(context) * 30 / 320);
		spareParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		spareParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		spareParams.addRule(RelativeLayout.CENTER_VERTICAL);
		spareParams.setMargins(DeviceUtils.getDensityDpi(context) * 24 / 320, 0, 0, 0);
		
		LinearLayout oldPasswordLayout = new LinearLayout(this.context);
		oldPasswordLayout.setOrientation(LinearLayout.HORIZONTAL);
		oldPasswordLayout.setGravity(Gravity.CENTER_VERTICAL);
		oldPasswordLayout.setBackground(UiUtils.createRoundRectDrawable(
				DeviceUtils.getDensityDpi(context) * 15 / 320,
				DeviceUtils.getDensityDpi(context) * 2 / 320,
				0xffaaaaaa));
		formLayout.addView(oldPasswordLayout, layoutParams);

		RelativeLayout oldPasswordRelativeLayout = new RelativeLayout(this.context);
		oldPasswordLayout.addView(oldPasswordRelativeLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		
		ImageView oldPasswordLabelView = new ImageView(this.context);
		oldPasswordLabelView.setId(OLD_ICON_ID);
		oldPasswordLabelView.setImageBitmap(ResourceCache.loadBitmap(47));
		oldPasswordRelativeLayout.addView(oldPasswordLabelView,spareParams);
		
		oldPasswordEdit = new EditText(this.context);
		// With the EditText's own background removed, the row's rounded drawable acts as the
		// field's border.
		oldPasswordEdit.setBackground(null);
		oldPasswordEdit.setId(PASSWORD_ID);
		oldPasswordEdit.setHint("请输入原密码");
		oldPasswordEdit.setHintTextColor(0xffaaaaaa);
		oldPasswordEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		oldPasswordEdit.setTextSize(15);
		oldPasswordEdit.setSingleLine(true);
		// Masks the old password; no branch in onClick ever reveals this field.
		oldPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams passwordEditParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		passwordEditParams.addRule(RelativeLayout.RIGHT_OF,OLD_ICON_ID);
		// The right margin of 110/320 of the density value keeps the text clear of the row's right
		// end.
		passwordEditParams.setMargins(
				0,
				0,
				DeviceUtils.getDensityDpi(context) * 110 / 320, 0);
		oldPasswordRelativeLayout.addView(oldPasswordEdit, passwordEditParams);
		
		
		LinearLayout newPasswordLayout = new LinearLayout(this.context);
		newPasswordLayout.setOrientation(LinearLayout.HORIZONTAL);
		newPasswordLayout.setGravity(Gravity.CENTER_VERTICAL);
		newPasswordLayout.setBackground(UiUtils.createRoundRectDrawable(
				DeviceUtils.getDensityDpi(context) * 15 / 320,
				DeviceUtils.getDensityDpi(context) * 2 / 320,
				0xffaaaaaa));
		formLayout.addView(newPasswordLayout, layoutParams);

		RelativeLayout newPasswordRelativeLayout = new RelativeLayout(this.context);
		newPasswordLayout.addView(newPasswordRelativeLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		
		ImageView newPasswordLabelView = new ImageView(this.context);
		newPasswordLabelView.setId(NEW_ICON_ID);
		newPasswordLabelView.setImageBitmap(ResourceCache.loadBitmap(47));
		newPasswordRelativeLayout.addView(newPasswordLabelView,spareParams);
		
		newPasswordEdit = new EditText(this.context);
		newPasswordEdit.setBackground(null);
		newPasswordEdit.setId(PASSWORD_ID);
		newPasswordEdit.setHint("请输入新密码");
		newPasswordEdit.setHintTextColor(0xffaaaaaa);
		newPasswordEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		newPasswordEdit.setTextSize(15);
		newPasswordEdit.setSingleLine(true);
		newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams newPasswordEditParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// RIGHT_OF resolves ids among siblings, so this rule must name the icon inside
		// newPasswordRelativeLayout, not the old row's icon.
		newPasswordEditParams.addRule(RelativeLayout.RIGHT_OF,NEW_ICON_ID);
		newPasswordEditParams.setMargins(
				0,
				0,
				DeviceUtils.getDensityDpi(context) * 110 / 320, 0);
		newPasswordRelativeLayout.addView(newPasswordEdit, newPasswordEditParams);
		
		confirmButton = new Button(this.context);
		confirmButton.setId(CONFIRM_ID);
		confirmButton.setText("确认");
		confirmButton.setTextSize(18);
		confirmButton.setTextColor(Color.WHITE);
		// This colour must match the one ConfirmButtonTouchListener restores on ACTION_UP.
		confirmButton.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils
				.getDensityDpi(this.context) * 15 / 320, 0, 0xffda544a));
		LinearLayout.LayoutParams confirmButtonParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(context)
						* 80 / 320);
		confirmButtonParams.setMargins(
				DeviceUtils.getDensityDpi(context) * 30 / 320,
				((DeviceUtils.getDensityDpi(context) * 10 / 320)), DeviceUtils
						.getDensityDpi(context) * 30 / 320, 0);
		formLayout.addView(confirmButton, confirmButtonParams);
		confirmButton.setOnTouchListener(new ConfirmButtonTouchListener(this));
		// Clicks reach onClick below through CONFIRM_ID.
		confirmButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Checks run in this order and stop at the first failure: empty account, empty old
		// password, empty new password, either password of 1 to 5 characters, then either over 20.
		// For example, old "abc" with new "abcdefg" stops at the minimum-length message. Six and
		// seven characters pass through to the request.
		switch (v.getId()) {
		case CONFIRM_ID:
			if(accountValue.getText().toString().length()==0){
				currentToast = Toast.makeText(context, "账号不存在", 2000);
				UiUtils.styleToast(currentToast);
				currentToast.show();
			}else if(oldPasswordEdit.getText().toString().length()==0){
				currentToast = Toast.makeText(context, "请输入原密码", 2000);
				UiUtils.styleToast(currentToast);
				currentToast.show();
			}
			else if(newPasswordEdit.getText().toString().length()==0){
				currentToast = Toast.makeText(context, "请输入新密码", 2000);
				UiUtils.styleToast(currentToast);
				currentToast.show();
			}else if(((oldPasswordEdit.getText().toString().length()>0&&oldPasswordEdit.getText().toString().length()<6)||((newPasswordEdit.getText().toString().length()>0&&newPasswordEdit.getText().toString().length()<6)))){
				currentToast = Toast.makeText(context, "密码长度至少为6位", 2000);
				UiUtils.styleToast(currentToast);
				currentToast.show();
			}else if(oldPasswordEdit.getText().toString().length() > 20 || newPasswordEdit.getText().toString().length() > 20){
				currentToast = Toast.makeText(context, "密码长度不得超过20位", 2000);
				UiUtils.styleToast(currentToast);
				currentToast.show();
				
			}
			else if(((oldPasswordEdit.getText().toString().length()>=6&&oldPasswordEdit.getText().toString().length()<=20)||(newPasswordEdit.getText().toString().length()>=6&&newPasswordEdit.getText().toString().length()<=20))){
				// The progress toast is shown before the lookup, so it appears even when the
				// account check below then refuses.
				currentToast = Toast.makeText(context, "正在修改密码", 1000);
				UiUtils.styleToast(currentToast);
				currentToast.show();
				
				// A fresh UserDao is built on every confirm click that gets this far.
				UserDao mAlipay=new UserDao(context);
				// An account with no stored entry is refused; the cast fails unless the first
				// element is a ResponseInfo.
				List mResponseInfo = mAlipay.findUsersByUsername(accountValue.getText().toString());
				//如果没有账号登录缓存，弹出提示
				if (mResponseInfo.size() == 0) {
					// The break leaves the switch, so no request is sent for an account without
					// entries.
					currentToast = Toast.makeText(context, "请先登录账号，再进行账号管理。", 4000);
					UiUtils.styleToast(currentToast);
					currentToast.show();
					break;
				}
				// The session id of the first stored entry is passed as an Integer. The outcome
				// reaches the caller only through callback; this view does nothing further.
				LoginManager.getInstance(context).changePassword(accountValue.getText().toString(), oldPasswordEdit.getText().toString(), newPasswordEdit.getText().toString(), Integer.valueOf(((ResponseInfo) mResponseInfo.get(0)).getSessionId()), callback);
			}
			break;
			

		case VISIBILITY_ID:
			// Only the new password field changes; the old one stays masked. The parentPage image
			// swaps with the state: bitmap 29 while the password is shown, 20 while it is hidden.
			toggleCount++;
			// toggles the new password between visible and hidden
			if (toggleCount % 2 == 0) {
				parentPage.setImage(ResourceCache.loadBitmap(29));
				// HideReturnsTransformationMethod shows the typed characters as plain text.
				newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
			} else {
				parentPage.setImage(ResourceCache.loadBitmap(20));
				newPasswordEdit.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			}
			break;
		}

	}

}
