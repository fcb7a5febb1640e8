/*
 * Builds a login panel in code: a logo header, an account input row with a dropdown arrow, a login
 * button and a row of account options, all sized by scaling design values by
 * DeviceUtils.getDensityDpi over 320. The dropdown arrow reloads saved accounts from UserDao into
 * accountRecords and a reversed accountNames list, then shows the names in a PopupWindow. Its
 * ItemListAdapter is given the panel's AccountHandler, which writes back the input text,
 * selectedToken and phone-option visibility. The login button sends the input text and
 * selectedToken to LoginManager, falling back to passwords saved in UserMsgStore when no token is
 * set.
 */
package com.android.register.ui;

import android.content.Context;
import android.graphics.Color;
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

import com.android.yxcz.database.UserDao;
import com.android.game.mpay.alipay.AliPay;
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

public final class LoginPanel extends LinearLayout implements View.OnClickListener, View.OnTouchListener
{
	/**
	 * View ids given out with setId. RelativeLayout rules depend on them, and onClick matches
	 * dropdownArrowId and loginButtonId by their literal values, so changing either field means
	 * changing its case label too.
	 */
	private static int titleViewId = 8781937;
	private static int accountInputId = 8781938;
	private static int dropdownArrowId = 8781939;
	private static int loginButtonId = 8781940;
	private static int bindPhoneId = 8781941;
	private static int changePasswordId = 8781942;
	private static int spareId = 8781943;
	private static int unbindPhoneId = 8781944;
	private static int bindContainerId = 8781945;
	private static int switchAccountId = 8781936;
	private static int accountIconId = 8781946;

	private static int customerServiceId = 8781947;

	private LabelImageView panelStyle;
	private ShapedImageLayout panelLayout;
	private ImageView arrowIcon;
	private ImageView avatarIcon;
	/**
	 * Package-private so AccountHandler can write the chosen account name into it.
	 */
	EditText accountInput;
	private ImageView headerIcon;
	private TextView hintLabel;
	private TextView backTitleView;
	private Button loginButton;
	private ImageView closeIcon;
	private RelativeLayout bindContainer;
	/**
	 * The bind and unbind options are stacked in one spot in bindContainer, and visibility decides
	 * which one is seen: first from phoneBindState, later from the selected record's mobile.
	 */
	ImageCaptionView bindPhoneOption;
	ImageCaptionView unbindPhoneOption;
	private ImageCaptionView changePasswordOption;
	private ImageCaptionView switchAccountOption;
	private TextView customerServiceView;
	/**
	 * Rebuilt on every dropdown click; hideAccountPopup needs it to be built already.
	 */
	private PopupWindow accountPopup = null;
	ItemListAdapter accountAdapter = null;
	/**
	 * Usernames in reverse order of accountRecords, so names[k] is records[size - 1 - k]; both
	 * lists are rebuilt together here and edited together by AccountHandler.
	 */
	ArrayList accountNames = new ArrayList();
	List accountRecords = new ArrayList();
	private ListView accountListView = null;
	/**
	 * Password passed at login. It starts as the constructor token and is replaced by the chosen
	 * record's password, or by the new first entry's password after a deletion; null makes the
	 * login click fall back to UserMsgStore.
	 */
	String selectedToken = null;
	private Handler accountHandler= new AccountHandler(this);

	Context mContext;
	LoginStateCallback loginCallback;
	private AccountCallback userInfo;
	private LinearLayout rootLayout;
	private RelativeLayout titleContainer;
	private RelativeLayout.LayoutParams titleParams;
	private RelativeLayout.LayoutParams backTitleParams;
	private ImageView logoView;
	private RelativeLayout.LayoutParams logoParams;
	private LinearLayout.LayoutParams iconRowParams;
	private ImageView dividerView;
	private LinearLayout.LayoutParams loginButtonParams;
	private LinearLayout inputRow;
	private RelativeLayout.LayoutParams actionRowParams;
	private LinearLayout.LayoutParams popupAnchorParams;
	private LinearLayout.LayoutParams footerParams;
/**
 * 构建游戏的登录界面
 * 
 * @param context
 * @param phoneBindState 0 shows the bind option, 1 the unbind option
 * @param token
 * @param lsc
 */
	public LoginPanel(Context context, int phoneBindState,
			String token, LoginStateCallback lsc)
	{
		super(context);
		mContext = context;
		loginCallback = lsc;

		rootLayout = new LinearLayout(mContext);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackground(UiUtils.createRoundRectDrawable(15.0F, 0.0F,
				-1));
		// Sizes are design values times getDensityDpi / 320, multiplied first so integer division
		// truncates only once: 660 x 624 becomes 990 x 936 when getDensityDpi returns 480, and 330
		// x 312 when it returns 160.
		addView(this.rootLayout, DeviceUtils.getDensityDpi(mContext) * 660
				/ 320,
				DeviceUtils.getDensityDpi(mContext) * 624
						/ 320);

		titleContainer = new RelativeLayout(mContext);
		titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.setMargins(
				DeviceUtils.getDensityDpi(mContext) * 15
						/ 320,
				DeviceUtils.getDensityDpi(mContext) * 27
						/ 320, 0, 0);

		// rootLayout is vertical, so its children stack in addView order: title, divider, input
		// row, login button, caption row, options row.
		rootLayout.addView(titleContainer, titleParams);

		backTitleView = new TextView(mContext);
		backTitleView.setId(titleViewId);
		backTitleView.setText("<登录");
		backTitleView.setTextSize(15.0F);
		backTitleView.setTextColor(-10197916);
		backTitleView.setTypeface(Typeface.DEFAULT_BOLD);
		backTitleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		backTitleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backTitleParams.setMargins(
				DeviceUtils.getDensityDpi(mContext) * 15
						/ 320,
				DeviceUtils.getDensityDpi(mContext) * 27
						/ 320, 0, 0);

		logoView = new ImageView(mContext);
		logoView.setImageBitmap(ResourceCache.loadBitmap(40));
		logoParams = new RelativeLayout.LayoutParams(
				DeviceUtils.getDensityDpi(mContext) * 288
						/ 320,
				DeviceUtils.getDensityDpi(mContext) * 90
						/ 320);
		// The logo is centred in the title container, and its top and bottom margins set the
		// header's height.
		logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		logoParams.setMargins(0,
				DeviceUtils.getDensityDpi(mContext) * 28
						/ 320, 0,
				DeviceUtils.getDensityDpi(mContext) * 20
						/ 320);

		titleContainer.addView(logoView, logoParams);
		
		customerServiceView = new TextView(mContext);
		customerServiceView.setId(customerServiceId);
		customerServiceView.setText("联系客服");
		customerServiceView.setTextColor(-10197916);
		customerServiceView.setTypeface(Typeface.DEFAULT_BOLD);
		customerServiceView.getPaint().setFlags(8);
		RelativeLayout.LayoutParams customerServiceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Right-aligned in the same RelativeLayout as the centred logo, pushed down by a 70-unit
		// top margin so it sits beside the logo's lower part.
		customerServiceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		customerServiceParams.setMargins(0, DeviceUtils.getDensityDpi(mContext) * 70
				/ 320, DeviceUtils
				.getDensityDpi(mContext)
				* 30 / 320, 0);

		titleContainer.addView(customerServiceView, customerServiceParams);
		iconRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		iconRowParams.setMargins(DeviceUtils.getDensityDpi(mContext) * 30
				/ 320, 0, DeviceUtils.getDensityDpi(mContext)
				* 30 / 320, DeviceUtils
				.getDensityDpi(mContext) * 40 / 320);
		dividerView = new ImageView(mContext);
		dividerView.setImageBitmap(ResourceCache.loadBitmap(45));
		// Second row of rootLayout, with 30-unit side margins and a 40-unit gap below it.
		rootLayout.addView(dividerView, iconRowParams);

		// Prepared here but applied only when loginButton is added after inputRow; the order of
		// addView, not of this code, fixes the stacking.
		loginButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils
				.getDensityDpi(mContext) * 85 / 320);
		loginButtonParams.setMargins(DeviceUtils.getDensityDpi(mContext) * 30
				/ 320, 0, DeviceUtils.getDensityDpi(mContext)
				* 30 / 320, DeviceUtils
				.getDensityDpi(mContext) * 15 / 320);

		inputRow = new LinearLayout(mContext);
		inputRow.setOrientation(LinearLayout.HORIZONTAL);
		inputRow.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams accountInputParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(mContext) * 85
						/ 320);
		accountInputParams.setMargins(DeviceUtils.getDensityDpi(mContext) * 30
				/ 320, 0, DeviceUtils
				.getDensityDpi(mContext) * 30 / 320, DeviceUtils
				.getDensityDpi(mContext) * 30 / 320);
		// inputRow is the popup's anchor, so the account list opens directly beneath it.
		rootLayout.addView(inputRow, accountInputParams);

		inputRow.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils
				.getDensityDpi(mContext) * 15 / 320,
				DeviceUtils.getDensityDpi(mContext) * 2 / 320,
				-5592406));

		// The RelativeLayout fills the row so the icon, the input and the arrow can be placed
		// relative to each other inside the rounded background.
		RelativeLayout child = new RelativeLayout(mContext);

		inputRow.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageView imageView1 = new ImageView(mContext);
		imageView1.setId(accountIconId);
		imageView1.setImageBitmap(ResourceCache.loadBitmap(59));
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		iconParams.setMargins(DeviceUtils.getDensityDpi(mContext) * 24
				/ 320, 0, 0, 0);

		child.addView(imageView1, iconParams);

		accountInput = new EditText(mContext);
		accountInput.setBackground(null);
		accountInput.setId(accountInputId);
		accountInput.setSingleLine();
		accountInput.setHint("请输入账号");
		accountInput.setHintTextColor(-5592406);
		// IME_FLAG_NO_EXTRACT_UI stops the keyboard from switching to full-screen extracted
		// editing, which keeps the panel visible while typing.
		accountInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		
		accountInput.setTextSize(15.0F);
		RelativeLayout.LayoutParams inputLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// RIGHT_OF relies on accountIconId already being set on the icon; the 110-unit right
		// margin keeps the text clear of the right-aligned dropdown arrow.
		inputLayoutParams.addRule(RelativeLayout.RIGHT_OF, accountIconId);
		inputLayoutParams.setMargins(0, 0, DeviceUtils.getDensityDpi(mContext)
				* 110 / 320, 0);
		child.addView(accountInput, inputLayoutParams);

		ImageView imageView2 = new ImageView(mContext);
		imageView2.setImageBitmap(ResourceCache.loadBitmap(56));
		imageView2.setId(dropdownArrowId);
		RelativeLayout.LayoutParams dropdownParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		dropdownParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		dropdownParams.addRule(RelativeLayout.CENTER_VERTICAL);
		dropdownParams.setMargins(0, 0, DeviceUtils.getDensityDpi(mContext)
				* 22 / 320, 0);
		child.addView(imageView2, dropdownParams);

		// The arrow is the only view in this row with a click listener; its id routes onClick to
		// the popup case.
		imageView2.setOnClickListener(this);

		loginButton = new Button(mContext);
		loginButton.setId(loginButtonId);
		loginButton.setText("登录");
		loginButton.setTextColor(Color.WHITE);
		loginButton.setTextSize(18.0F);
		loginButton.setBackgroundColor(-2468790);
		rootLayout.addView(loginButton, loginButtonParams);

		loginButton.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils
				.getDensityDpi(mContext) * 15 / 320, 0.0F,
				-2468790));
		// Touch events go to a LoginPanelButtonTouchListener bound to this panel; clicks reach
		// onClick under loginButtonId.
		loginButton.setOnTouchListener(new LoginPanelButtonTouchListener(this));
		loginButton.setOnClickListener(this);

		// Caption row: the same image on the left and the right, with the caption centred between
		// them.
		RelativeLayout arrowLayout = new RelativeLayout(mContext);
		rootLayout.addView(arrowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		ImageView arrowLeft = new ImageView(mContext);
		arrowLeft.setImageBitmap(ResourceCache.loadBitmap(60));
		RelativeLayout.LayoutParams arrowLeftParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		arrowLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		arrowLeftParams.addRule(RelativeLayout.CENTER_VERTICAL);
		arrowLeftParams.setMargins(DeviceUtils.getDensityDpi(mContext) * 30
				/ 320, DeviceUtils
				.getDensityDpi(mContext) * 30 / 320, 0,
				0);
		arrowLayout.addView(arrowLeft, arrowLeftParams);

		TextView dividerText = new TextView(mContext);
		dividerText.setGravity(Gravity.CENTER);
		dividerText.setText("账号操作管理 ");
		dividerText.setSingleLine();
		dividerText.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams dividerTextParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		dividerTextParams.setMargins(0, DeviceUtils.getDensityDpi(mContext)
				* 30 / 320, 0, 0);
		dividerTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		arrowLayout.addView(dividerText, dividerTextParams);

		ImageView arrowRight = new ImageView(mContext);
		arrowRight.setImageBitmap(ResourceCache.loadBitmap(60));
		RelativeLayout.LayoutParams arrowRightParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		arrowRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrowRightParams.addRule(RelativeLayout.CENTER_VERTICAL);
		arrowRightParams.setMargins(0, DeviceUtils.getDensityDpi(mContext) * 30
				/ 320, DeviceUtils
				.getDensityDpi(mContext) * 30 / 320, 0);
		arrowLayout.addView(arrowRight, arrowRightParams);

		RelativeLayout optionsLayout = new RelativeLayout(mContext);
		actionRowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		actionRowParams.setMargins(DeviceUtils.getDensityDpi(mContext) * 30
				/ 320, 0, DeviceUtils
				.getDensityDpi(mContext) * 30 / 320, 0);
		// The options row places three items by parent alignment: bindContainer on the left,
		// change password in the centre and switch account on the right.
		rootLayout.addView(optionsLayout, actionRowParams);

		bindContainer = new RelativeLayout(mContext);
		bindContainer.setId(bindContainerId);
		RelativeLayout.LayoutParams bindContainerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bindContainerParams.setMargins(DeviceUtils.getDensityDpi(mContext) * 30
				/ 320, DeviceUtils
				.getDensityDpi(mContext) * 20 / 320, 0,
				DeviceUtils.getDensityDpi(mContext) * 15
						/ 320);
		bindContainerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		optionsLayout.addView(bindContainer, bindContainerParams);

		RelativeLayout.LayoutParams bindOptionParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		unbindPhoneOption = new ImageCaptionView(mContext);
		unbindPhoneOption.setId(unbindPhoneId);

		unbindPhoneOption.setImage(ResourceCache.loadBitmap(46));
		unbindPhoneOption.setLabel("解绑手机");

		// The same params object is used for both options, so they take exactly the same position.
		bindOptionParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bindContainer
				.addView(unbindPhoneOption, bindOptionParams);

		bindPhoneOption = new ImageCaptionView(mContext);

		bindPhoneOption.setId(bindPhoneId);

		bindPhoneOption.setImage(ResourceCache.loadBitmap(42));
		bindPhoneOption.setLabel("绑定手机");

		bindContainer
				.addView(bindPhoneOption, bindOptionParams);
		// Values other than 0 and 1 leave both options at their default VISIBLE state, drawn on
		// top of each other.
		if(phoneBindState == 0){
			bindPhoneOption.setVisibility(View.VISIBLE);
			unbindPhoneOption.setVisibility(View.INVISIBLE);
		}else if(phoneBindState==1){
			System.out.println("不是空");
			bindPhoneOption.setVisibility(View.INVISIBLE);
			unbindPhoneOption.setVisibility(View.VISIBLE);
		}
		// A null token is allowed; the login click then takes the password from UserMsgStore.
		this.selectedToken = token;
		changePasswordOption = new ImageCaptionView(mContext);
		changePasswordOption.setId(changePasswordId);
		changePasswordOption.setImage(ResourceCache.loadBitmap(57));
		changePasswordOption.setLabel("修改密码");

		RelativeLayout.LayoutParams optionParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		optionParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		optionParams.setMargins(0, DeviceUtils.getDensityDpi(mContext) * 20
				/ 320, 0, DeviceUtils.getDensityDpi(mContext)
				* 15 / 320);
		
		optionsLayout.addView(changePasswordOption, optionParams);

		switchAccountOption = new ImageCaptionView(mContext);
		switchAccountOption.setId(switchAccountId);
		switchAccountOption.setImage(ResourceCache.loadBitmap(49));
		switchAccountOption.setLabel("切换账号");

		RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		switchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		switchParams.setMargins(0, DeviceUtils.getDensityDpi(mContext) * 20
				/ 320, DeviceUtils
				.getDensityDpi(mContext) * 30 / 320, DeviceUtils
				.getDensityDpi(mContext) * 15 / 320);

		optionsLayout.addView(switchAccountOption, switchParams);
	}

	/**
	 * Replaces accountRecords with a fresh UserDao read and refills accountNames in reverse order,
	 * so records A, B, C give names C, B, A.
	 */
	private void loadAccountNames()
	{
		this.accountRecords = new UserDao(this.mContext).getAllUsers();
		accountNames.clear();
		// names are listed in reverse order of the stored records
		for (int i = this.accountRecords.size(); i > 0; i--)
			this.accountNames.add(((ResponseInfo) this.accountRecords
					.get(i - 1)).getUsername());
	}

	/**
	 * Reloads the accounts the same way as loadAccountNames, then builds the popup. A ListView
	 * sits inside a rounded LinearLayout, and its ItemListAdapter shares the accountNames instance
	 * that AccountHandler edits before calling notifyDataSetChanged.
	 */
	private void createAccountPopup()
	{
		this.accountRecords = new UserDao(this.mContext).getAllUsers();
		accountNames.clear();

		for (int i = this.accountRecords.size(); i > 0; i--)
			this.accountNames.add(((ResponseInfo) this.accountRecords.get(i - 1)).getUsername());
		LinearLayout popupLayout = new LinearLayout(this.mContext);
		popupLayout.setBackground(UiUtils.createRoundRectDrawable(
				DeviceUtils.getDensityDpi(mContext) * 15 / 320, 0.0F,
				-855310));
		this.accountListView = new ListView(this.mContext);
		this.accountListView.setDivider(new ColorDrawable(-5592406));
		this.accountListView.setDividerHeight(2);
		this.accountListView.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(mContext) * 15/ 320, 2.0F, -5592406));
		this.accountListView.setVerticalScrollBarEnabled(false);
		popupLayout.addView(this.accountListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// accountHandler is passed to the adapter, so selections and deletions reach
		// AccountHandler on this panel's looper.
		this.accountAdapter = new ItemListAdapter(this.mContext, this.accountHandler, this.accountNames, 15);	
		this.accountListView.setAdapter(this.accountAdapter);

		// The width is 600 scaled units (900 when getDensityDpi returns 480). The height -2 is
		// WRAP_CONTENT, and true makes the window focusable.
		this.accountPopup = new PopupWindow(popupLayout, DeviceUtils.getDensityDpi(mContext) * 600 / 320, -2, true);
		// Because the popup is outside-touchable and focusable, a tap outside it dismisses it.
		this.accountPopup.setOutsideTouchable(true);
		this.accountPopup.setFocusable(true);
		this.accountPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * accountPopup must already be built. It opens under inputRow and is shifted 3 pixels up, so
	 * it overlaps the row's bottom edge.
	 */
	private void showAccountPopup()
	{
		this.accountPopup.showAsDropDown(this.inputRow, 0, -3);
	}

	/**
	 * Called by AccountHandler after a selection, or after the last account is deleted.
	 */
	public final void hideAccountPopup()
	{
		this.accountPopup.dismiss();
	}

	@Override
	public final void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
		// dropdownArrowId: each click reloads the accounts and rebuilds the popup, the same steps
		// as createAccountPopup followed by showAccountPopup, so the list always shows the current
		// UserDao contents.
		case 8781939:
			System.out.println("点击");
			this.accountRecords = new UserDao(this.mContext).getAllUsers();
			accountNames.clear();
			for (int j = this.accountRecords.size(); j > 0; j--)
				this.accountNames.add(((ResponseInfo) this.accountRecords
						.get(j - 1)).getUsername());
			LinearLayout popupLayout = new LinearLayout(this.mContext);
			popupLayout.setBackground(UiUtils.createRoundRectDrawable(
					DeviceUtils.getDensityDpi(mContext) * 15 / 320, 0.0F,
					-855310));
			accountListView = new ListView(this.mContext);
			accountListView.setDivider(new ColorDrawable(-5592406));
			accountListView.setDividerHeight(2);
			accountListView.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(mContext) * 15/ 320, 2.0F, -5592406));
			accountListView.setVerticalScrollBarEnabled(false);
			popupLayout.addView(this.accountListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			this.accountAdapter = new ItemListAdapter(this.mContext, this.accountHandler, this.accountNames, 15);
			this.accountListView.setAdapter(this.accountAdapter);

			this.accountPopup = new PopupWindow(popupLayout, DeviceUtils.getDensityDpi(mContext) * 600 / 320, -2, true);
			this.accountPopup.setOutsideTouchable(true);
			this.accountPopup.setFocusable(true);
			this.accountPopup.setBackgroundDrawable(new BitmapDrawable());
			this.accountPopup.showAsDropDown(this.inputRow, 0, -3);
			break;
		// loginButtonId: nothing happens unless AliPay.isIntervalElapsed returns true.
		case 8781940:

			if (AliPay.isIntervalElapsed())
			{
				// The progress toast comes before the empty-input check, so it also shows when no
				// account has been entered.
				Toast toast = Toast.makeText(this.mContext, "登录中...", 1000);
				UiUtils.styleToast(toast);
				toast.show();
				// LoginManager polling is started before the login call if the manager is not yet
				// enabled.
				if (!LoginManager.getInstance(mContext).enabled)
				{
					Logger.logInfo("进行sdk的初始化");
					LoginManager.getInstance(mContext).startPoll();
				}
				if (accountInput.getText().toString().length() == 0)
				{
					Toast emptyAccountToast = Toast.makeText(this.mContext, "请选择您的账号", 2000);
					UiUtils.styleToast(emptyAccountToast);
					emptyAccountToast.show();
				} else
				{
					if (this.selectedToken == null)
					{
						// With no token chosen, the stored names pick the password: when getGuser
						// is non-null and equals getUser, getGpwd is used, otherwise getPwd.
						if (UserMsgStore.getGuser(this.mContext) != null && UserMsgStore.getUser(this.mContext).equals(UserMsgStore.getGuser(this.mContext)))
						{
							this.selectedToken = UserMsgStore.getGpwd(this.mContext);
						} else
						{
							this.selectedToken = UserMsgStore.getPwd(this.mContext);
						}
					}
					// The account name is the current input text, whether it was typed or filled
					// in from the list.
					LoginManager.getInstance(mContext).loginWithCredentials(accountInput.getText().toString(),
							this.selectedToken, 0);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns false, so this listener never consumes a touch and normal view handling goes on.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		return false;
	}

}
