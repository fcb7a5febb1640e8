/*
 * Builds a fixed-size login panel in code and routes its clicks. The constructor assembles a
 * header, account and password rows, a login button and a links row, scaling every size as value ×
 * densityDpi / 320. The account arrow reloads saved users from UserDao into accountRecords and a
 * reversed accountNames list, then shows them in a PopupWindow. That popup's ItemListAdapter posts
 * events to an AccountMenuHandler, which edits this view's package-level fields. The login button
 * checks both inputs, starts LoginManager polling when it is not enabled and submits the
 * credentials, while the toggle icon switches password masking.
 */
package com.android.register.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.android.yxcz.pay2.LabelImageView;
import com.android.yxcz.pay2.ShapedImageLayout;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.Logger;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public final class LoginView extends LinearLayout implements View.OnClickListener, View.OnTouchListener{
	/**
	 * These ids are set on the children, but onClick compares v.getId() against the same numbers
	 * written as literal case labels, so changing a value here also means changing its matching
	 * case.
	 */
	private static int ID_SPARE_ONE = 8781841;
	private static int ID_LOGIN_BUTTON = 8781842;
	private static int ID_SPARE_TWO = 8781843;
	private static int ID_REGISTER_LINK = 8781844;
	private static int ID_ACCOUNT_INPUT = 8781845;
	private static int ID_PASSWORD_INPUT = 8781846;
	private static int ID_DROPDOWN_ARROW = 8781847;
	private static int ID_LOGO = 8781848;
	private static int ID_SPARE_THREE = 8781849;
	private static int ID_FORGOT_PASSWORD_LINK = 8781840;
	private static int ID_HEADER_IMAGE = 8781850;
	private static int ID_ACCOUNT_ICON = 8781851;
	private static int ID_PASSWORD_ICON = 8781852;
	private static int ID_PASSWORD_TOGGLE = 8781853;

	/**
	 * Package-level, like the inputs, lists, adapter and forgot-password link, so
	 * AccountMenuHandler can read and change them directly.
	 */
	Context context;
	private AccountCallback loginListener;

	// ========主容器======
	private LinearLayout rootLayout;
	private LinearLayout.LayoutParams rootParams;

	// =======横幅========
	// ----背景容器----
	private RelativeLayout headerLayout;
	private RelativeLayout.LayoutParams headerParams;
	// -----横幅装饰图
	private ImageView headerImage;
	private RelativeLayout.LayoutParams headerImageParams;
	// ----logo
	private ImageView logoImage;
	private RelativeLayout.LayoutParams logoParams;

	// ---横幅款---
	private LinearLayout.LayoutParams bannerParams;
	private ImageView bannerImage;

	// =======账号输入行=======
	private LinearLayout.LayoutParams accountRowParams;
	private LinearLayout accountRow;// account container
	EditText accountInput;
	// 账号列表
	ItemListAdapter accountAdapter = null;
	/**
	 * Kept in the reverse order of accountRecords: entry i names record accountRecords.size()-1-i.
	 * Both lists are always rebuilt together so this mapping holds.
	 */
	ArrayList<String> accountNames = new ArrayList<String>();
	List<ResponseInfo> accountRecords = new ArrayList<ResponseInfo>();
	// 账号选择列表
	private ListView accountList = null;

	// ======密码输入行=======
	private LinearLayout passwordRow;// password container
	EditText passwordInput;
	private ImageView passwordToggle;

	// ======登录按钮========
	private LinearLayout loginButtonRow;
	private LinearLayout.LayoutParams loginRowParams;
	private Button loginButton;

	// =============链接行==========
	private RelativeLayout linksLayout;
	TextView forgotPasswordLink;
	private TextView registerLink;
	// ================弹窗============================
	private PopupWindow dropdownPopup = null;
	// ========闲置区域========
	private LinearLayout spareRowS, spareRowT;
	private LinearLayout.LayoutParams spareParams;
	private RelativeLayout spareLayout;
	private LabelImageView spareTaskP, spareTaskO;
	private Button spareButton;
	private TextView spareTextY, spareLabel;
	private ShapedImageLayout spareStateN, spareStateL;
	private ImageView spareIcon;

	/**
	 * Created during field initialization with this view as owner, and handed to each
	 * ItemListAdapter so list events reach AccountMenuHandler.
	 */
	private Handler handler = new AccountMenuHandler(this);

	private Toast toast = null;

	/**
	 * Starts at 1, so the first toggle click makes it even and reveals the password. Each later
	 * click flips between revealed and masked.
	 */
	private int clickCount = 1;

	public LoginView(Context context, AccountCallback callback) {
		super(context, null, 0);
		this.context = context;
		this.loginListener = callback;

		rootLayout = new LinearLayout(this.context);
		// Every size is scaled by densityDpi / 320, multiplying first so integer division loses
		// less. At densityDpi 480 the panel becomes 660*480/320 = 990 by 624*480/320 = 936 pixels.
		// At 240, a height of 85 gives 63.75, which is truncated to 63.
		rootParams = new LinearLayout.LayoutParams(
				660 * DeviceUtils.getDensityDpi(this.context) / 320,
				624 * DeviceUtils.getDensityDpi(this.context) / 320);

		rootLayout.setBackground(UiUtils.createRoundRectDrawable(
				15,0,
				-1));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		addView(rootLayout, rootParams);
		
		//=======主体顶栏，横幅=========
		  headerLayout = new RelativeLayout(this.context);
		  headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		  headerParams.setMargins(15*DeviceUtils.getDensityDpi(this.context) / 320,27*DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
		  rootLayout.addView(headerLayout, headerParams);
		  headerImage = new ImageView(this.context);
		  headerImage.setId(ID_HEADER_IMAGE); 
		  headerImage.setImageBitmap(ResourceCache.loadBitmap(44));
		  headerImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		  headerImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		  headerImageParams.setMargins(40*DeviceUtils.getDensityDpi(this.context) / 320, 57*DeviceUtils.getDensityDpi(this.context) / 320, 0,0);
		  headerLayout.addView(headerImage, headerImageParams);
		  logoImage = new ImageView(this.context);
		  logoImage.setId(ID_LOGO);
		  logoImage.setImageBitmap(ResourceCache.loadBitmap(40));
		  logoParams = new RelativeLayout.LayoutParams(288*DeviceUtils.getDensityDpi(this.context) / 320, 90*DeviceUtils.getDensityDpi(this.context) / 320); 
		  // Rule 13 is RelativeLayout.CENTER_IN_PARENT and -1 is RelativeLayout.TRUE, so the logo
		  // is centred in the header.
		  logoParams.addRule(13, -1);
		  logoParams.setMargins(0,28*DeviceUtils.getDensityDpi(this.context) / 320, 0, 20*DeviceUtils.getDensityDpi(this.context) / 320);
		  headerLayout.addView(logoImage, logoParams);
		  
		  bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		  bannerParams.setMargins(30*DeviceUtils.getDensityDpi(this.context) / 320, 0, 30*DeviceUtils.getDensityDpi(this.context) / 320, 40*DeviceUtils.getDensityDpi(this.context) / 320);
		  bannerImage = new ImageView(this.context); 
		  bannerImage.setImageBitmap(ResourceCache.loadBitmap(45));
		  rootLayout.addView(bannerImage, bannerParams);

		// =================账号输入区===============
		// =====父布局-账号容器------
		accountRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				85*DeviceUtils.getDensityDpi(this.context) / 320);
		accountRowParams.setMargins(
				30*DeviceUtils.getDensityDpi(this.context) / 320, 0, 
				30*DeviceUtils.getDensityDpi(this.context) / 320, 
				27*DeviceUtils.getDensityDpi(this.context) / 320);

		accountRow = new LinearLayout(this.context);
		accountRow.setOrientation(LinearLayout.HORIZONTAL);
		accountRow.setGravity(Gravity.CENTER_VERTICAL);
		// The account and password rows are both added with this one params object. Its 30-unit
		// bottom margin applies to each row, and editing it changes both.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				85*DeviceUtils.getDensityDpi(this.context) / 320);
		params.setMargins(
				30*DeviceUtils.getDensityDpi(this.context) / 320, 0, 
				30*DeviceUtils.getDensityDpi(this.context) / 320, 
				30*DeviceUtils.getDensityDpi(this.context) / 320);
		rootLayout.addView(accountRow, params);
		//------账号容器背景————
		accountRow.setBackground(UiUtils.createRoundRectDrawable(
				15*DeviceUtils.getDensityDpi(this.context) / 320,
				2*DeviceUtils.getDensityDpi(this.context) / 320,
				-5592406));
		//-----账号输入父布局--
		RelativeLayout accountInputLayout = new RelativeLayout(this.context);
		accountRow.addView(accountInputLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		//-----人物头像-----
		ImageView accountIcon = new ImageView(this.context);
		accountIcon.setId(ID_ACCOUNT_ICON);
		accountIcon.setImageBitmap(ResourceCache.loadBitmap(59));
		RelativeLayout.LayoutParams accountIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		accountIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		accountIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		accountIconParams.setMargins(24*DeviceUtils.getDensityDpi(this.context) / 320, 0, 0, 0);
		accountInputLayout.addView(accountIcon, accountIconParams);
		//-----账号输入框-----
		accountInput = new EditText(this.context);
		// With the EditText background cleared, only the row's rounded drawable frames the field.
		accountInput.setBackground(null);
		accountInput.setId(ID_ACCOUNT_INPUT);
		accountInput.setSingleLine(true);
		accountInput.setHint("请输入账号");
		accountInput.setHintTextColor(-5592406);
		accountInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		accountInput.setTextSize(15);
		RelativeLayout.LayoutParams accountInputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		accountInputParams.addRule(RelativeLayout.RIGHT_OF, ID_ACCOUNT_ICON);
		accountInputParams.setMargins(0, 0, 110*DeviceUtils.getDensityDpi(this.context) / 320, 0);
		accountInputLayout.addView(accountInput, accountInputParams);
		
		//-----账号下拉箭头-----
		ImageView dropdownArrow = new ImageView(this.context);
		dropdownArrow.setImageBitmap(ResourceCache.loadBitmap(56));
		dropdownArrow.setId(ID_DROPDOWN_ARROW);
		RelativeLayout.LayoutParams dropdownArrowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		dropdownArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		dropdownArrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
		dropdownArrowParams.setMargins(0, 0, 22*DeviceUtils.getDensityDpi(this.context) / 320, 0);
		accountInputLayout.addView(dropdownArrow, dropdownArrowParams);
		dropdownArrow.setOnClickListener(this);
		//===============密码输入行===============
		passwordRow = new LinearLayout(this.context);
		passwordRow.setOrientation(LinearLayout.HORIZONTAL);
		passwordRow.setGravity(Gravity.CENTER_VERTICAL);
		
		passwordRow.setBackground(UiUtils.createRoundRectDrawable(
				15*DeviceUtils.getDensityDpi(this.context) / 320, 
				2*DeviceUtils.getDensityDpi(this.context) / 320,
				-5592406));
		rootLayout.addView(passwordRow, params);
		//-----密码输入父布局-------
		RelativeLayout passwordInputLayout = new RelativeLayout(this.context);
		passwordRow.addView(passwordInputLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		//-----密码头图标-----
		ImageView passwordIcon = new ImageView(this.context);
		passwordIcon.setId(ID_PASSWORD_ICON);
		passwordIcon.setImageBitmap(ResourceCache.loadBitmap(47));
		// Reuses accountIconParams, so the password icon gets the same left alignment, vertical
		// centring and left margin as the account icon.
		passwordInputLayout.addView(passwordIcon, accountIconParams);
		//-----密码输入框-----
		passwordInput = new EditText(this.context);
		passwordInput.setBackground(null);
		passwordInput.setId(ID_PASSWORD_INPUT);
		passwordInput.setHint("请输入密码");
		passwordInput.setHintTextColor(-5592406);
		passwordInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		passwordInput.setTextSize(15);
		passwordInput.setSingleLine(true);
		// Starts masked, which matches clickCount's odd starting value and the toggle image set
		// below.
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams passwordInputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		passwordInputParams.addRule(RelativeLayout.RIGHT_OF, ID_PASSWORD_ICON);
		passwordInputParams.setMargins(0, 0, 110*DeviceUtils.getDensityDpi(this.context) / 320, 0);
		passwordInputLayout.addView(passwordInput, passwordInputParams);
		//-----密码切换按钮-----
		passwordToggle = new ImageView(this.context);
		passwordToggle.setId(ID_PASSWORD_TOGGLE);
		passwordToggle.setImageBitmap(ResourceCache.loadBitmap(61));
		// Shares dropdownArrowParams, so the toggle sits at the right edge of the password row
		// just as the arrow does in the account row. The 110-unit right margin on both inputs
		// keeps their text from running under these icons.
		passwordInputLayout.addView(passwordToggle, dropdownArrowParams);
		passwordToggle.setOnClickListener(this);
		
		//======登陆按钮======
		loginButtonRow = new LinearLayout(this.context);
		loginButtonRow.setOrientation(LinearLayout.HORIZONTAL);
		loginRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		loginRowParams.setMargins(
				30*DeviceUtils.getDensityDpi(this.context) / 320, 0, 
				30*DeviceUtils.getDensityDpi(this.context) / 320, 0);
		rootLayout.addView(loginButtonRow, loginRowParams);
		//------登陆按钮体------
		loginButton = new Button(this.context);
		loginButton.setId(ID_LOGIN_BUTTON);
		loginButton.setText("登录");
		loginButton.setTextSize(18);
		loginButton.setTextColor(Color.WHITE);
		loginButton.setBackgroundColor(-2468790);
		loginButtonRow.addView(loginButton, ViewGroup.LayoutParams.MATCH_PARENT, 80*DeviceUtils.getDensityDpi(this.context) / 320);
		// Replaces the flat background colour set above with a rounded shape of the same colour.
		loginButton.setBackground(UiUtils.createRoundRectDrawable(15, 0, -2468790));
		loginButton.setOnTouchListener(new LoginButtonTouchListener(this));
		loginButton.setOnClickListener(this);
		//============链接栏=============
		linksLayout = new RelativeLayout(this.context);
		rootLayout.addView(linksLayout);
		//-----忘记密码----
		RelativeLayout.LayoutParams forgotPasswordParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		forgotPasswordParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		forgotPasswordParams.setMargins(34*DeviceUtils.getDensityDpi(this.context) / 320, 
				50*DeviceUtils.getDensityDpi(this.context) / 320, 
				0, 
				10*DeviceUtils.getDensityDpi(this.context) / 320);
		forgotPasswordLink = new TextView(this.context);
		forgotPasswordLink.setId(ID_FORGOT_PASSWORD_LINK);
		forgotPasswordLink.setText("找回密码?");
		forgotPasswordLink.setTextColor(-2468790);
		linksLayout.addView(forgotPasswordLink, forgotPasswordParams);
		//-----注册链接-----
		registerLink = new TextView(this.context);
		registerLink.setId(ID_REGISTER_LINK);
		registerLink.setText("账号注册>");
		registerLink.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams registerLinkParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		registerLinkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		registerLinkParams.setMargins(0,
				50*DeviceUtils.getDensityDpi(this.context) / 320, 
				34*DeviceUtils.getDensityDpi(this.context) / 320, 
				10*DeviceUtils.getDensityDpi(this.context) / 320);
		linksLayout.addView(registerLink, registerLinkParams);
		registerLink.setOnClickListener(this);
	}

	/**
	 * Reloads all saved users and refills accountNames by walking j from size down to 1 and
	 * appending record j-1, so records [A,B,C] give names [C,B,A]. The list is cleared and
	 * refilled in place rather than replaced, so an adapter already holding it sees the current
	 * data.
	 */
	private void loadAccounts() {
		accountRecords = new com.android.yxcz.database.UserDao(context).getAllUsers();
		accountNames.clear();
		for (int j = accountRecords.size(); j > 0; j--) {
			accountNames.add(accountRecords.get(j - 1).getUsername());
		}
	}

	/**
	 * Performs the same reload as loadAccounts and builds the same popup as the arrow case in
	 * onClick, but does not show it. showDropdown and dismissDropdown act on the popup built here.
	 */
	private void createDropdown() {
		// 获取数据源
		accountRecords = new com.android.yxcz.database.UserDao(context).getAllUsers();
		accountNames.clear();
		for (int j = accountRecords.size(); j > 0; j--) {
			accountNames.add(accountRecords.get(j - 1).getUsername());
		}
		// 列表容器
		LinearLayout listContainer = new LinearLayout(context);
		listContainer.setBackground(UiUtils.createRoundRectDrawable(
				15 * DeviceUtils.getDensityDpi(context) / 320, 0, -855310));
		// 列表
		accountList = new ListView(context);
		accountList.setDivider(new ColorDrawable(-5592406));// 设置分格线颜色和高度
		accountList.setDividerHeight(2);
		accountList.setBackground(UiUtils.createRoundRectDrawable(
				15 * DeviceUtils.getDensityDpi(context) / 320,
				2, -5592406));
		// 隐藏滚动条
		accountList.setVerticalScrollBarEnabled(false);
		listContainer.addView(accountList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 传入数据源，绑定适配器
		accountAdapter = new ItemListAdapter(context, handler,
				accountNames, 15);
		accountList.setAdapter(accountAdapter);

		// 弹窗内容、宽度、高度，可获取焦点
		dropdownPopup = new PopupWindow(listContainer,
				600 * DeviceUtils.getDensityDpi(context) / 320, -2, true);
		// 设置响应外部的点击事件
		dropdownPopup.setOutsideTouchable(true);
		// 设置可获取焦点
		dropdownPopup.setFocusable(true);
		// 设置弹窗背景
		dropdownPopup.setBackgroundDrawable(new BitmapDrawable());
	}
	
	private void showDropdown() {
		// Anchored under the account row and shifted 3 pixels up, so its top overlaps the row's
		// lower edge.
		dropdownPopup.showAsDropDown(accountRow, 0, -3);
	}
	
	/**
	 * dropdownPopup starts null, so it must first be built by createDropdown or an arrow click.
	 * AccountMenuHandler calls this after a selection and after the last account is deleted.
	 */
	public final void dismissDropdown() {
		dropdownPopup.dismiss();
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// Matches ID_LOGIN_BUTTON.
		case 8781842: // 登录按钮
			// 满足登录条件时才执行登录
			if(com.android.game.mpay.alipay.AliPay.isIntervalElapsed() ){
				final String accounName = accountInput.getText().toString();
				final String passWord = passwordInput.getText().toString();
				// If either field is empty, only the prompt is shown. Text is not trimmed, so a
				// field holding just spaces counts as filled and is sent on.
				if (accountInput.getText().toString().length() == 0
						|| passwordInput.getText().toString().length() == 0) {
					toast = Toast.makeText(context, "请输入您的账号和密码", 2000);
					UiUtils.styleToast(toast);
					toast.show();
				}else{
					toast = Toast.makeText(context, "登录中...", 1000);
					UiUtils.styleToast(toast);
					toast.show();
					// startPoll runs only while the shared LoginManager is not enabled. The login
					// request below is sent in both cases.
					if(!LoginManager.getInstance(context).enabled){
						Logger.logInfo("进行sdk的初始化");
						LoginManager.getInstance(context).startPoll();
					}
					System.out.println("不需再执行初始化");
					LoginManager.getInstance(context).loginWithCredentials(accounName,
							passWord,0);
				}
			}
			break;
		// Matches ID_DROPDOWN_ARROW. Every click reloads users from UserDao and builds a new list,
		// adapter and popup. The dropdown therefore shows deletions made since it was last opened,
		// and AccountMenuHandler's notifyDataSetChanged reaches the newest adapter.
		case 8781847: // 账号下拉箭头
			// 获取数据源
			accountRecords = new com.android.yxcz.database.UserDao(context).getAllUsers();
			accountNames.clear();
			for (int j = accountRecords.size(); j > 0; j--) {
				accountNames.add(accountRecords.get(j - 1).getUsername());
			}
			// 列表容器
			LinearLayout listContainer = new LinearLayout(context);
			listContainer.setBackground(UiUtils.createRoundRectDrawable(
					15 * DeviceUtils.getDensityDpi(context) / 320, 0, -855310));
			// 列表
			accountList = new ListView(context);
			accountList.setDivider(new ColorDrawable(-5592406));// 设置分格线颜色和高度
			accountList.setDividerHeight(2);
			accountList.setBackground(UiUtils.createRoundRectDrawable(
					15 * DeviceUtils.getDensityDpi(context) / 320,
					2, -5592406));
			// 隐藏滚动条
			accountList.setVerticalScrollBarEnabled(false);
			listContainer.addView(accountList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// 传入数据源，绑定适配器
			accountAdapter = new ItemListAdapter(context, handler,
					accountNames, 15 );
			accountList.setAdapter(accountAdapter);

			// 弹窗内容、宽度、高度，可获取焦点
			dropdownPopup = new PopupWindow(listContainer,
					600 * DeviceUtils.getDensityDpi(context) / 320, -2, true);
			// 设置响应外部的点击事件
			dropdownPopup.setOutsideTouchable(true);
			// 设置可获取焦点
			dropdownPopup.setFocusable(true);
			// 设置弹窗背景
			dropdownPopup.setBackgroundDrawable(new BitmapDrawable());
			// 在账号行下方显示
			dropdownPopup.showAsDropDown(accountRow, 0, -3);
			break;
		// Matches ID_PASSWORD_TOGGLE. Even counts show plain text via
		// HideReturnsTransformationMethod with image 43. Odd counts restore masking and image 61,
		// the image set in the constructor.
		case 8781853: { // 密码显示切换
			clickCount++;
			if (clickCount % 2 == 0) {
				passwordToggle.setImageBitmap(ResourceCache.loadBitmap(43));
				passwordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				passwordToggle.setImageBitmap(ResourceCache.loadBitmap(61));
				passwordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			break;
		}
		default:
			break;
		}
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so normal touch and click handling carries
		// on.
		return false;
	}
}
