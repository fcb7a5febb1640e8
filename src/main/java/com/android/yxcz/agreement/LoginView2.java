/*
 * Builds the account login panel in code and runs its two actions: picking an account from a
 * dropdown and logging in. The constructor lays out a fixed-size box (title bar, banner, account
 * input row with a dropdown arrow, login button, and a row of bind/unbind, change-password and
 * switch-account buttons), scaling every size by densityDpi / 320. Tapping the arrow reloads
 * accounts from UserDao into accountRecords, builds accountNames in reverse order and shows them
 * in a PopupWindow whose adapter gets an AccountHandler, which writes back into accountInput,
 * selectedAccountId and the phone buttons. Tapping login sends the typed account and
 * selectedAccountId to LoginManager.
 */
package com.android.yxcz.agreement;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yxcz.adapter.ItemListAdapter;
import com.android.yxcz.data.ResponseInfo;
import com.android.yxcz.login.AccountCallback;
import com.android.yxcz.login.LoginManager;
import com.android.yxcz.login.LoginStateCallback;
import com.android.yxcz.pay2.ImageCaptionView;
import com.android.yxcz.pay2.LabelImageView;
import com.android.yxcz.pay2.ShapedImageLayout;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.Logger;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;
import com.android.image.utils.UserMsgStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页面
 */
public final class LoginView2 extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
	/**
	 * UI控件ID
	 */
	private static int BACK_ID = 8781937;
	/**
	 * View IDs applied with setId; onClick matches LOGIN_BUTTON_ID and DROPDOWN_ID by their
	 * literal values, so changing these constants also means changing those case labels.
	 */
	private static int ACCOUNT_INPUT_ID = 8781938;
	private static int DROPDOWN_ID = 8781939;
	private static int LOGIN_BUTTON_ID = 8781940;
	private static int BIND_PHONE_ID = 8781941;
	private static int CHANGE_PWD_ID = 8781942;
	private static int SPARE_ID = 8781943;
	private static int UNBIND_PHONE_ID = 8781944;
	private static int PHONE_STATUS_ID = 8781945;
	private static int SWITCH_ACCOUNT_ID = 8781936;
	private static int ACCOUNT_ICON_ID = 8781946;
	private static int SERVICE_ID = 8781947;

	private RelativeLayout titleBar;

	private TextView serviceText;

	private TextView backText;

	private LinearLayout.LayoutParams loginButtonParams;
	private RelativeLayout phoneStatusLayout;

	private ImageView bannerImage;

	private Button loginButton;

	private ImageCaptionView switchAccountButton;

	private LinearLayout.LayoutParams listParams;

	private ShapedImageLayout callback;

	private LabelImageView tracker;

	private LinearLayout.LayoutParams bannerParams;

	private TextView titleText;

	private ImageView leftIcon;

	private ImageView rightIcon;

	private ImageView arrowIcon;

	/**
	 * 窗口根控件
	 */
	private LinearLayout contentLayout;

	/**
	 * 顶层条的根布局参数
	 */
	private RelativeLayout.LayoutParams titleBarParams;

	/**
	 * 返回的textView的布局参数
	 */
	private RelativeLayout.LayoutParams backParams;

	/**
	 * 顶层条的logo imageView
	 */
	private ImageView logoImage;

	/**
	 * 顶层条的logo的布局参数
	 */
	private RelativeLayout.LayoutParams logoParams;

	private ImageView logoIcon;

	private LinearLayout.LayoutParams displayRowParams;

	/**
	 * 跳转按钮区域的布局参数
	 */
	private RelativeLayout.LayoutParams actionsParams;

	/**
	 * 在登录页面中 当前所对应的手机绑定状态的按钮
	 */
	ImageCaptionView unbindPhoneButton;

	/**
	 * Added with the same layout params as unbindPhoneButton, so the two sit in one spot and only
	 * their visibility decides which one is seen.
	 */
	ImageCaptionView bindPhoneButton;

	/**
	 * 修改密码的按钮
	 */
	private ImageCaptionView changePwdButton;

	/**
	 * 登录和选择帐号的输入框区域
	 */
	private LinearLayout inputRow;

	/**
	 * 输入框
	 */
	EditText accountInput;

	/**
	 * 帐号下拉列表的弹出窗口
	 */
	private PopupWindow accountPopup = null;

	/**
	 * Replaced on every dropdown tap; AccountHandler calls notifyDataSetChanged on it after a
	 * delete.
	 */
	ItemListAdapter accountAdapter = null;

	/**
	 * Usernames in reverse order of accountRecords: records [a, b, c] give names [c, b, a]. This
	 * list is cleared in place on each reload, while accountRecords is replaced by the list
	 * UserDao returns.
	 */
	ArrayList accountNames = new ArrayList();
	List accountRecords = new ArrayList();

	private ListView accountList = null;

	Context context;

	LoginStateCallback loginCallback;
	private AccountCallback loginInfo;

	/**
	 * Sent as the second login credential. It is filled from a record's getPassword() or from the
	 * stored pwd/gpwd values. While it stays null, onClick picks a stored value at login time.
	 */
	String selectedAccountId = null;

	/**
	 * Created with the view, so it uses the looper of the thread running the constructor, and it
	 * is handed to each new ItemListAdapter.
	 */
	private Handler handler = new AccountHandler(this);

	/**
	 * 构造方法的业务
	 * 
	 * @param context
	 */
	public LoginView2(Context context, int i, String accountId, LoginStateCallback callback,
			AccountCallback loginInfo) {
		super(context);
		this.context = context;
		this.loginCallback = callback;
		this.loginInfo = loginInfo;

		// LinearLayout
		contentLayout = new LinearLayout(this.context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackground(
				UiUtils.createRoundRectDrawable(5, 0, 0xFFFFFFFF));

		// Sizes are written at a 320 dpi base and scaled as value * densityDpi / 320 in integer
		// math: at 480 dpi this box is 1200 by 735 px, at 240 dpi 600 by 367 (367.5 truncated).
		// Multiplying before dividing keeps the truncation to a single step.
		addView(contentLayout,
				800 * DeviceUtils.getDensityDpi(context) / 320,
				490 * DeviceUtils.getDensityDpi(context) / 320
		);

		// 内部顶层条
		titleBar = new RelativeLayout(this.context);
		titleBarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
		);
		titleBarParams.setMargins(15 * DeviceUtils.getDensityDpi(this.context) / 320, 27 * DeviceUtils
				.getDensityDpi(this.context) / 320, 0, 0);
		contentLayout.addView(titleBar, titleBarParams);

		// 返回键
		backText = new TextView(this.context);
		backText.setId(BACK_ID);
		backText.setText("<登录");
		backText.setTextSize(15);
		backText.setTextColor(0xFF646464);
		backText.setTypeface(Typeface.DEFAULT_BOLD);
		backParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backParams.setMargins(15 * DeviceUtils.getDensityDpi(this.context) / 320, 27 * DeviceUtils
				.getDensityDpi(this.context) / 320, 0, 0);

		// logo
		logoImage = new ImageView(this.context);
		logoImage.setImageBitmap(ResourceCache.loadBitmap(40));
		// The logo is 265 by 90 scaled units and centred in the title bar, independent of the
		// service link aligned to its right edge.
		logoParams = new RelativeLayout.LayoutParams(265 * DeviceUtils.getDensityDpi(this.context) / 320,
				90 * DeviceUtils.getDensityDpi(this.context) / 320);
		logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		logoParams.setMargins(0, 13 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 5 * DeviceUtils
				.getDensityDpi(this.context) / 320);
		titleBar.addView(logoImage, logoParams);

		// 客服id
		serviceText = new TextView(this.context);
		serviceText.setId(SERVICE_ID);
		serviceText.setText("联系客服");
		serviceText.setTextColor(0xFF646464);

		serviceText.setTypeface(Typeface.DEFAULT_BOLD);
		serviceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		RelativeLayout.LayoutParams serviceParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		serviceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		serviceParams.setMargins(0, 55 * DeviceUtils.getDensityDpi(this.context) / 320, 45
				* DeviceUtils.getDensityDpi(this.context) / 320, 0);
		
		titleBar.addView(serviceText, serviceParams);

		// 展示图片
		bannerImage = new ImageView(this.context);
		bannerImage.setImageBitmap(ResourceCache.loadBitmap(45));
		bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		bannerParams.setMargins(30 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 30 * DeviceUtils
				.getDensityDpi(this.context) / 320, 15 * DeviceUtils.getDensityDpi(this.context) / 320);
		contentLayout.addView(bannerImage, bannerParams);

		// 登录按钮
		loginButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				85 * DeviceUtils.getDensityDpi(this.context) / 320);
		// Same 45-unit side margins as the input row, so the login button lines up under it.
		loginButtonParams.setMargins(45 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 45
				* DeviceUtils.getDensityDpi(this.context) / 320, 10 * DeviceUtils.getDensityDpi(this.context) / 320);

		// 登录和选择帐号 输入框区域
		inputRow = new LinearLayout(this.context);
		inputRow.setOrientation(HORIZONTAL);
		inputRow.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams inputRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				85 * DeviceUtils.getDensityDpi(this.context) / 320);
		inputRowParams.setMargins(45 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 45
				* DeviceUtils.getDensityDpi(this.context) / 320, 15 * DeviceUtils.getDensityDpi(this.context) / 320);
		contentLayout.addView(inputRow, inputRowParams);
		inputRow.setBackground(
				UiUtils.createRoundRectDrawable(15 * DeviceUtils.getDensityDpi(this.context) / 320, 2 * DeviceUtils
						.getDensityDpi(this.context) / 320, 0xFFAAAAAA));

		RelativeLayout pwdAccountRow = new RelativeLayout(this.context);
		inputRow.addView(pwdAccountRow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageView accountIcon = new ImageView(this.context);
		// The ID lets the input's RIGHT_OF rule below place the text after this icon.
		accountIcon.setId(ACCOUNT_ICON_ID);
		accountIcon.setImageBitmap(ResourceCache.loadBitmap(59));
		RelativeLayout.LayoutParams pwdParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		pwdParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		pwdParams.addRule(RelativeLayout.CENTER_VERTICAL);
		pwdParams.setMargins(24 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 22 * DeviceUtils
				.getDensityDpi(this.context) / 320, 0);
		pwdAccountRow.addView(accountIcon, pwdParams);

		accountInput = new EditText(this.context);
		accountInput.setBackground(null);
		accountInput.setId(ACCOUNT_INPUT_ID);
		accountInput.setSingleLine(true);
		accountInput.setHint("请输入账号");
		accountInput.setHintTextColor(0xFFAAAAAA);
		accountInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		accountInput.setTextSize(15);
		RelativeLayout.LayoutParams accountTextParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		accountTextParam.addRule(RelativeLayout.RIGHT_OF,ACCOUNT_ICON_ID);
		// The 110-unit right margin keeps typed text clear of the dropdown arrow, which sits at
		// the row's right edge with a 37-unit margin.
		accountTextParam.setMargins(0, 0, 110*DeviceUtils
				.getDensityDpi(this.context) / 320, 0);
		pwdAccountRow.addView(accountInput,accountTextParam);
		ImageView inputDropdown = new ImageView(this.context);
		inputDropdown.setImageBitmap(ResourceCache.loadBitmap(56));
		inputDropdown.setId(DROPDOWN_ID);

		RelativeLayout.LayoutParams inputDropdownParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		inputDropdownParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		inputDropdownParams.addRule(RelativeLayout.CENTER_VERTICAL);
		inputDropdownParams.setMargins(0, 0, 37 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
		pwdAccountRow.addView(inputDropdown, inputDropdownParams);

		//为箭头加一个点击事件
		inputDropdown.setOnClickListener(LoginView2.this);
		// 登录按钮
		loginButton = new Button(this.context);
		loginButton.setId(LOGIN_BUTTON_ID);
		loginButton.setText("登录");
		loginButton.setTextColor(0xFFFFFFFF);
		loginButton.setTextSize(18);
		loginButton.setBackgroundColor(0xFFDA544A);

		// loginButtonParams was filled earlier but is applied only here, after the input row, so
		// the button appears below it.
		contentLayout.addView(loginButton, loginButtonParams);
		loginButton.setBackground(
				UiUtils.createRoundRectDrawable(15 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0xFFDA544A));
		// The touch listener swaps the background colour while pressed and returns false, so the
		// click listener still receives the tap.
		loginButton.setOnTouchListener(new TouchHighlightListener(this));
		loginButton.setOnClickListener(this);

		// 账号操作管理标题栏
		RelativeLayout footer = new RelativeLayout(context);
		contentLayout.addView(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		ImageView leftDivider = new ImageView(context);
		leftDivider.setImageBitmap(ResourceCache.loadBitmap(60));
		RelativeLayout.LayoutParams leftDividerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		leftDividerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftDividerParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// Both dividers use the same 45-unit inset as the input row and login button.
		leftDividerParams.setMargins(45 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0, 0);
		footer.addView(leftDivider, leftDividerParams);

		TextView changePwd = new TextView(context);
		changePwd.setGravity(Gravity.CENTER);
		changePwd.setText("账号操作管理 ");
		changePwd.setSingleLine(true);
		changePwd.setTextColor(0xFF000000);
		RelativeLayout.LayoutParams dropdownParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		dropdownParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		footer.addView(changePwd, dropdownParams);

		ImageView rightDivider = new ImageView(context);
		rightDivider.setImageBitmap(ResourceCache.loadBitmap(60));
		RelativeLayout.LayoutParams rightDividerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rightDividerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightDividerParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rightDividerParams.setMargins(0, 0, 45 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
		footer.addView(rightDivider, rightDividerParams);

		// 添加布局
		RelativeLayout actions = new RelativeLayout(context);
		actionsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		actionsParams.setMargins(30 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 30 * DeviceUtils
				.getDensityDpi(this.context) / 320, 0);
		contentLayout.addView(actions, actionsParams);

		// 添加bindPhone布局
		phoneStatusLayout = new RelativeLayout(this.context);
		phoneStatusLayout.setId(PHONE_STATUS_ID);
		RelativeLayout.LayoutParams phoneStatusParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		phoneStatusParam.setMargins(45 * DeviceUtils.getDensityDpi(this.context) / 320,
				15 * DeviceUtils.getDensityDpi(this.context) / 320, 0,
				15 * DeviceUtils.getDensityDpi(this.context) / 320);
		phoneStatusParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		actions.addView(phoneStatusLayout, phoneStatusParam);

		// 解绑手机

		unbindPhoneButton = new ImageCaptionView(this.context);
		unbindPhoneButton.setId(UNBIND_PHONE_ID);
		unbindPhoneButton.setImage(ResourceCache.loadBitmap(46));
		unbindPhoneButton.setLabel("解绑手机");
		RelativeLayout.LayoutParams unbindIconParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		unbindIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		phoneStatusLayout.addView(unbindPhoneButton, unbindIconParams);

		// 绑定手机
		bindPhoneButton = new ImageCaptionView(this.context);
		bindPhoneButton.setId(BIND_PHONE_ID);
		bindPhoneButton.setImage(ResourceCache.loadBitmap(42));
		bindPhoneButton.setLabel("绑定手机");
		phoneStatusLayout.addView(bindPhoneButton, unbindIconParams);

		 // i picks which phone button shows: 0 shows bind, 1 shows unbind, and any other value
		 // leaves both at their default visible state, drawn over each other.
		 if (i == 0) {
		 bindPhoneButton.setVisibility(View.VISIBLE);
		 unbindPhoneButton.setVisibility(View.INVISIBLE);
		 } else if (i == 1) {
		 System.out.println("不是空");
		 bindPhoneButton.setVisibility(View.INVISIBLE);
		 unbindPhoneButton.setVisibility(View.VISIBLE);
		 }

		// accountId may be null; onClick then fills selectedAccountId from stored values on the
		// first login tap.
		selectedAccountId = accountId;

		 // 修改按钮

		 changePwdButton = new ImageCaptionView(this.context);
		 changePwdButton.setId(CHANGE_PWD_ID);
		 changePwdButton.setImage(ResourceCache.loadBitmap(57));
		 changePwdButton.setLabel("修改密码");
		 RelativeLayout.LayoutParams changePwdParams = new RelativeLayout.LayoutParams(
		 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		 // Centred horizontally, between the phone buttons on the left and the switch-account
		 // button on the right.
		 changePwdParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		 changePwdParams.setMargins(0, 15 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 15
		 * DeviceUtils.getDensityDpi(this.context)
		 / 320);
		 actions.addView(changePwdButton, changePwdParams);

		// 切换帐号

		switchAccountButton = new ImageCaptionView(this.context);
		switchAccountButton.setId(SWITCH_ACCOUNT_ID);
		switchAccountButton.setImage(ResourceCache.loadBitmap(49));
		switchAccountButton.setLabel("切换账号");
		RelativeLayout.LayoutParams switchAccountIconParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		switchAccountIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		switchAccountIconParams.setMargins(0, 15 * DeviceUtils.getDensityDpi(this.context) / 320, 45
				* DeviceUtils.getDensityDpi(this.context) / 320, 15 * DeviceUtils.getDensityDpi(this.context) / 320);

		actions.addView(switchAccountButton, switchAccountIconParams);

	}

	/**
	 * Reloads records from UserDao and rebuilds the names in reverse, walking i from size down to
	 * 1 and reading record i-1; an empty result leaves both lists empty. The dropdown branch of
	 * onClick repeats these steps itself.
	 */
	private void loadAccounts() {
		com.android.yxcz.database.UserDao dao = new com.android.yxcz.database.UserDao(context);
		accountRecords = dao.getAllUsers();
		accountNames.clear();
		for (int i = accountRecords.size(); i > 0; i--) {
			accountNames.add(((ResponseInfo) accountRecords.get(i-1)).getUsername());
		}

	}

	/**
	 * Reloads the lists the same way as loadAccounts, then builds a list popup 710 scaled units
	 * wide whose adapter posts to handler. It builds the popup but does not show it.
	 */
	private void buildAccountPopup() {
		com.android.yxcz.database.UserDao dao = new com.android.yxcz.database.UserDao(context);
		accountRecords = dao.getAllUsers();
		accountNames.clear();
		for (int i = accountRecords.size(); i > 0; i--) {
			accountNames.add(((ResponseInfo) accountRecords.get(i-1)).getUsername());
		}

		LinearLayout ll = new LinearLayout(context);
		ll.setBackground(UiUtils.createRoundRectDrawable(15 * DeviceUtils.getDensityDpi(context) / 320, 0,
				0xFFF2F2F2));

		accountList = new ListView(context);
		accountList.setDivider(new ColorDrawable(0xFFAAAAAA));
		// The divider height of 2 is in pixels and is not scaled by density, unlike the other
		// sizes.
		accountList.setDividerHeight(2);
		accountList.setBackground(UiUtils.createRoundRectDrawable(15 * DeviceUtils.getDensityDpi(context) / 320,
				2, 0xFFAAAAAA));
		accountList.setVerticalScrollBarEnabled(false);

		ll.addView(accountList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		accountAdapter = new ItemListAdapter(context, handler,
				accountNames, 15);
		accountList.setAdapter(accountAdapter);
		// Focusable, with outside touches enabled and a background drawable set, so a touch
		// outside the popup closes it.
		accountPopup = new PopupWindow(ll, 710 * DeviceUtils.getDensityDpi(context) / 320,
				LayoutParams.WRAP_CONTENT, true);
		accountPopup.setOutsideTouchable(true);
		accountPopup.setFocusable(true);
		accountPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Requires that accountPopup was built by buildAccountPopup() or a dropdown tap, since the field starts null.
	 */
	private void showPopup() {
		// Anchors the list under inputRow, lifted 3 px so its top overlaps the row's bottom edge.
		accountPopup.showAsDropDown(inputRow, 0, -3);
	}

	/**
	 * Same precondition as showPopup(). It is called from AccountHandler after a selection, and after
	 * deleting the last account.
	 */
	public final void dismissPopup() {
		accountPopup.dismiss();
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so normal click handling still runs.
		return false;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// Login runs only when com.android.game.mpay.alipay.AliPay.isIntervalElapsed() returns true. Otherwise the tap does
		// nothing.
		case 8781940: // 登录按钮
			if (com.android.game.mpay.alipay.AliPay.isIntervalElapsed()) {
				Toast tip = Toast.makeText(context, "登录中...", 1000);
				UiUtils.styleToast(tip);
				tip.show();
				// startPoll is called on each login tap for as long as the manager's enabled flag
				// stays false.
				if(!LoginManager.getInstance(context).enabled) {
					Logger.logInfo("进行sdk的初始化");
					LoginManager.getInstance(context).startPoll();
				}

				// An empty input only shows a toast; no login call is made.
				if (accountInput.getText().toString().length() == 0) {
					Toast noAccountTip = Toast.makeText(context, "请选择您的账号", 2000);
					UiUtils.styleToast(noAccountTip);
					noAccountTip.show();
				} else {
					// With no credential chosen, the stored gpwd is used when the stored user
					// equals the stored guser, otherwise the stored pwd. The value stays in the
					// field, so later taps reuse it until a dropdown selection or delete replaces
					// it.
					if (selectedAccountId == null) {
						if (UserMsgStore.getGuser(context) != null && UserMsgStore.getUser(context)
								.equals(UserMsgStore.getGuser(context))) {
							selectedAccountId = UserMsgStore.getGpwd(context);
						} else {
							selectedAccountId = UserMsgStore.getPwd(context);
						}
					}

					// The account name is read from the input as it stands, so it is sent with
					// whichever credential was last chosen or loaded.
					LoginManager.getInstance(context).loginWithCredentials(accountInput.getText()
							.toString(), selectedAccountId, 0);
				}
			}
			break;
		case 8781939: // 下拉箭头
			System.out.println("点击");

			// List and popup are rebuilt from storage on every tap. This repeats the body of buildAccountPopup(),
			// so accounts deleted in storage never reappear.
			com.android.yxcz.database.UserDao dao = new com.android.yxcz.database.UserDao(context);
			accountRecords = dao.getAllUsers();
			accountNames.clear();
			// Same reverse walk as loadAccounts: record i-1 for i from size down to 1.
			for (int i = accountRecords.size(); i > 0; i--) {
				accountNames.add(((ResponseInfo) accountRecords.get(i-1)).getUsername());
			}

			LinearLayout ll = new LinearLayout(context);
			ll.setBackground(UiUtils.createRoundRectDrawable(15 * DeviceUtils.getDensityDpi(context) / 320, 0,
					0xFFF2F2F2));

			accountList = new ListView(context);
			accountList.setDivider(new ColorDrawable(0xFFAAAAAA));
			accountList.setDividerHeight(2);
			accountList.setBackground(UiUtils.createRoundRectDrawable(15 * DeviceUtils.getDensityDpi(context) / 320,
					2, 0xFFAAAAAA));
			accountList.setVerticalScrollBarEnabled(false);

			ll.addView(accountList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			accountAdapter = new ItemListAdapter(context, handler,
					accountNames, 15);
			accountList.setAdapter(accountAdapter);
			accountPopup = new PopupWindow(ll, 710 * DeviceUtils.getDensityDpi(context) / 320,
					LayoutParams.WRAP_CONTENT, true);
			accountPopup.setOutsideTouchable(true);
			accountPopup.setFocusable(true);
			accountPopup.setBackgroundDrawable(new BitmapDrawable());
			// Unlike buildAccountPopup, this branch shows the popup right away.
			accountPopup.showAsDropDown(inputRow, 0, -3);
			break;
			default:
				break;
		}
	}

}
