/*
 * Builds an account login panel entirely in code: a header with logo and underlined contact text,
 * a banner, a disabled account field with a tappable dropdown area, a login button, and a row of
 * bind or unbind phone, change-password and switch-account buttons. Tapping the dropdown area
 * reloads every record from UserDao into accountNames in reverse record order. It then shows them
 * in a PopupWindow whose ItemListAdapter receives a LoginViewHandler. That handler reads and
 * writes this view's package-private fields to fill the account name, password and phone-button
 * state when an entry is picked or deleted. Tapping login checks the name, fills a null password
 * from UserMsgStore, then either logs in through LoginManager or starts its polling when it is not
 * yet enabled. Pixel sizes are computed as DeviceUtils.getDensityDpi(context) * n / 320.
 */
package com.android.yxcz.agreement2;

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

import com.android.game.mpay.alipay.AliPay;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.Logger;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;
import com.android.image.utils.UserMsgStore;
import com.android.yxcz.adapter.ItemListAdapter;
import com.android.yxcz.data.ResponseInfo;
import com.android.yxcz.login.LoginStateCallback;
import com.android.yxcz.login.LoginManager;
import com.android.yxcz.login.listener.LoginCallback;
import com.android.yxcz.pay2.ImageCaptionView;
import com.android.yxcz.pay2.LabelImageView;
import com.android.yxcz.pay2.ShapedImageLayout;

import com.android.yxcz.database.UserDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the login button and the dropdown area, both registered in the
 * constructor; onClick tells them apart by the literal ids given there.
 */
public final class AccountLoginView extends LinearLayout implements View.OnClickListener,View.OnTouchListener{
    /**
     * The ids that the constructor gives as literals and onClick matches.
     */
    private static int backTextId = 8781937;
    private static int accountInputId = 8781938;
    private static int dropdownId = 8781939;
    private static int loginButtonId = 8781940;
    private static int bindPhoneId = 8781941;
    private static int changePasswordId = 8781942;
    private static int reserveId = 8781943;
    private static int unbindPhoneId = 8781944;
    private static int phoneContainerId = 8781945;
    private static int switchAccountId = 8781936;
    private static int accountIconId = 8781946;
    private static int contactServiceId = 8781947;
    /**
     * Package-private so LoginButtonTouchListener and LoginViewHandler can read it for density
     * scaling and to open UserDao.
     */
    Context context;
    /**
     * LoginViewHandler calls onModeChanged(1) on it once the last saved account has been deleted.
     */
    LoginStateCallback accountSwitchListener;

    private ImageView headerIcon;
    private ImageView footerIcon;
    private ImageView arrowIcon;
    private LinearLayout.LayoutParams iconParams;
    private LinearLayout.LayoutParams rowParams;
    private TextView titleView;
    private ShapedImageLayout pageCallback;
    private LabelImageView panelState;
    private LinearLayout contentLayout;
    private RelativeLayout headerLayout;
    private RelativeLayout.LayoutParams headerParams;
    private TextView backText;
    private RelativeLayout.LayoutParams backParams;
    private ImageView logoView;
    private RelativeLayout.LayoutParams logoParams;
    private TextView contactText;
    private LinearLayout.LayoutParams bannerParams;
    private ImageView bannerView;
    private LinearLayout.LayoutParams loginButtonParams;
    private LinearLayout accountRow;
    /**
     * Package-private: LoginViewHandler writes the picked or remaining account name here, and
     * onClick reads it as the login name.
     */
    EditText accountInput;
    private ImageView arrowImage;
    private Button loginButton;
    private RelativeLayout.LayoutParams phoneRowParams;
   private RelativeLayout phoneContainer;
    /**
     * Package-private, like bindButton, so LoginViewHandler can switch which of the two
     * overlapping buttons is visible.
     */
    ImageCaptionView unbindButton;
    ImageCaptionView bindButton;
    private ImageCaptionView passwordButton;
    private ImageCaptionView switchButton;
    /**
     * Stays null until the first dropdown tap builds it; dismissPopup and showPopup dereference
     * it, so they depend on that tap having happened.
     */
    private PopupWindow accountPopup=null;
    /**
     * Package-private so LoginViewHandler can call notifyDataSetChanged after removing an entry.
     */
    ItemListAdapter adapter=null;
   //总共的账号昵称
    ArrayList accountNames = new ArrayList();
    //总共的账号记录
    List accountRecords = new ArrayList();
    private ListView accountListView=null;
    //选中的账号或者游客模式的uidString
    String selectedPassword = null;

    /**
     * Built during field initialization with Handler's no-argument constructor, which binds to the
     * current thread's Looper, so this view must be created on a thread that has one, such as the
     * main thread.
     */
    private Handler handler = new LoginViewHandler(this);
    /**
     * Passed unchanged to LoginManager.loginWithCallback when a login starts.
     */
    private LoginCallback loginCallback;

    /**
     * phoneBindState 0 shows bindButton and 1 shows unbindButton; any other value leaves both
     * visible. lastLoginPassword seeds selectedPassword and may be null.
     */
    public AccountLoginView(Context context, int phoneBindState, String lastLoginPassword, LoginStateCallback listener, LoginCallback loginCallback) {
        super(context);
        this.context = context;
        this.accountSwitchListener = listener;
        this.loginCallback = loginCallback;
        //最底层是contentLayout
        contentLayout = new LinearLayout(this.context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackground(UiUtils.createRoundRectDrawable(15F, 0.0F, -1));
        //第二层是RelativeLayout
        RelativeLayout layout = new RelativeLayout(this.context);
        // The RelativeLayout fills this view so contentLayout can be centered inside it with a
        // fixed scaled size.
        this.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Multiplying before dividing keeps integer precision: with a density value of 480 the
        // panel is 480 * 660 / 320 = 990 by 480 * 624 / 320 = 936 pixels, and a smaller term such
        // as 200 * 15 / 320 truncates 9.375 to 9.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(this.context) * 660 / 320, DeviceUtils.getDensityDpi(this.context) * 624 / 320);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(this.contentLayout, params);
        this.headerLayout = new RelativeLayout(this.context);
        this.headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.headerParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 15 / 320, DeviceUtils.getDensityDpi(this.context) * 27 / 320, 0, 0);
        this.contentLayout.addView(this.headerLayout, this.headerParams);
        this.backText = new TextView(this.context);
        // These literal ids must stay equal to the cases in onClick and to the RIGHT_OF rule that
        // refers to the account icon.
        this.backText.setId(8781937);
        this.backText.setText("<登录");
        this.backText.setTextSize(15);
        this.backText.setTextColor(-10197916);
        this.backText.setTypeface(Typeface.DEFAULT_BOLD);
        this.backParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.backParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 15 / 320, DeviceUtils.getDensityDpi(this.context) * 27 / 320, 0, 0);
        this.logoView = new ImageView(this.context);
        this.logoView.setImageBitmap(ResourceCache.loadBitmap(70));
        this.logoParams = new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(this.context) * 288 / 320, DeviceUtils.getDensityDpi(this.context) * 90 / 320);
        this.logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.logoParams.setMargins(0, DeviceUtils.getDensityDpi(this.context) * 28 / 320, 0, DeviceUtils.getDensityDpi(this.context) * 20 / 320);
        this.headerLayout.addView(this.logoView, this.logoParams);
        this.contactText = new TextView(this.context);
        this.contactText.setId(8781947);
        this.contactText.setText("联系客服");
        this.contactText.setTextColor(-10197916);
        this.contactText.setTypeface(Typeface.DEFAULT_BOLD);
        // Flag value 8 is Paint.UNDERLINE_TEXT_FLAG, so the contact text is drawn underlined.
        this.contactText.getPaint().setFlags(8);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params1.setMargins(0, DeviceUtils.getDensityDpi(this.context) * 70 / 320,
                DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0);
        this.headerLayout.addView(this.contactText, params1);
        // bannerParams keeps the 30/320 side margins shared by the rows below, plus a 40/320 gap
        // under the banner.
        this.bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.bannerParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0, DeviceUtils.getDensityDpi(this.context) * 30 / 320,
                DeviceUtils.getDensityDpi(this.context) * 40 / 320);
        this.bannerView = new ImageView(this.context);
        this.bannerView.setImageBitmap(ResourceCache.loadBitmap(45));
        this.contentLayout.addView(this.bannerView, this.bannerParams);
        // Prepared here but only applied when loginButton is added after the account row, so the
        // button sits below that row.
        this.loginButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(this.context) * 85 / 320);
        this.loginButtonParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0, DeviceUtils.getDensityDpi(this.context) * 30 / 320,
                DeviceUtils.getDensityDpi(this.context) * 15 / 320);
        this.accountRow = new LinearLayout(this.context);
        this.accountRow.setOrientation(LinearLayout.HORIZONTAL);
        this.accountRow.setGravity(Gravity.CENTER_VERTICAL);
        // Same 85/320 height as the login button, with a 30/320 gap beneath it.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(this.context) * 85 / 320);
        params2.setMargins(DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0, DeviceUtils.getDensityDpi(this.context) * 30 / 320,
                DeviceUtils.getDensityDpi(this.context) * 30 / 320);
        this.contentLayout.addView(this.accountRow, params2);
        this.accountRow.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.context) * 15 / 320, DeviceUtils.getDensityDpi(this.context) * 2 / 320, -5592406));
        // An inner RelativeLayout lets the icon, text field and dropdown area be placed by
        // alignment rules inside the horizontal row.
        RelativeLayout layout1 = new RelativeLayout(this.context);
        this.accountRow.addView(layout1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView view = new ImageView(this.context);
        view.setId(8781946);
        view.setImageBitmap(ResourceCache.loadBitmap(66));
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(this.context) * 45 / 320, DeviceUtils.getDensityDpi(this.context) * 45 / 320);
        params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        params3.setMargins(DeviceUtils.getDensityDpi(this.context) * 24 / 320, 0, 0, 0);
        layout1.addView(view, params3);
        this.accountInput = new EditText(this.context);
        this.accountInput.setBackground(null);
        this.accountInput.setId(8781938);
        // Disabled, so the user cannot type a name; LoginViewHandler fills it from the dropdown
        // list.
        this.accountInput.setEnabled(false);
        this.accountInput.setSingleLine(true);
        this.accountInput.setHint("请输入账号");
        this.accountInput.setHintTextColor(-5592406);
        // IME_FLAG_NO_EXTRACT_UI keeps the full-screen extract editor from
        // replacing the panel in landscape.
        this.accountInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        this.accountInput.setTextSize(15);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // RIGHT_OF refers to the icon's id 8781946 set above, so the field starts just after the
        // icon.
        params4.addRule(RelativeLayout.RIGHT_OF, 8781946);
        // The 110/320 right margin keeps text clear of the 85/320-wide dropdown area aligned to
        // the row's right edge; at a density value of 320 that is 110 versus 85 pixels.
        params4.setMargins(0, DeviceUtils.getDensityDpi(this.context) * 10 / 320, DeviceUtils.getDensityDpi(this.context) * 110 / 320, 0);
        layout1.addView(this.accountInput, params4);
        LinearLayout layout2 = new LinearLayout(this.context);
        layout2.setGravity(Gravity.CENTER);
        // Matched by the 8781939 case in onClick, which rebuilds and shows the account popup.
        layout2.setId(8781939);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(this.context) * 85 / 320, RelativeLayout.LayoutParams.MATCH_PARENT);
        params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params5.addRule(RelativeLayout.CENTER_VERTICAL);
        params5.setMargins(0, 0, 0, 0);
        layout1.addView(layout2, params5);
        ImageView view1 = new ImageView(this.context);
        view1.setImageBitmap(ResourceCache.loadBitmap(56));
        layout2.addView(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The listener sits on the whole 85/320-wide container rather than the arrow image, so the
        // full area responds to taps.
        layout2.setOnClickListener(this);
        this.loginButton = new Button(this.context);
        this.loginButton.setId(8781940);
        this.loginButton.setGravity(Gravity.CENTER);
        this.loginButton.setText("登录");
        this.loginButton.setTextColor(Color.WHITE);
        this.loginButton.setTextSize(18);
        this.loginButton.setBackgroundColor(-2468790);
        this.contentLayout.addView(this.loginButton, this.loginButtonParams);
        // LoginButtonTouchListener swaps this rounded background for a pressed one on ACTION_DOWN
        // and rebuilds this same one on ACTION_UP or ACTION_CANCEL.
        this.loginButton.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.context) * 15 / 320, 0.0F, -2468790));
        // The touch listener returns false, so the click listener registered next still receives
        // the tap.
        this.loginButton.setOnTouchListener(new LoginButtonTouchListener(this));
        this.loginButton.setOnClickListener(this);
        // A divider row: the same bitmap on both sides with a centered caption.
        RelativeLayout layout3 = new RelativeLayout(this.context);
        this.contentLayout.addView(layout3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView view2 = new ImageView(this.context);
        view2.setImageBitmap(ResourceCache.loadBitmap(60));
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params6.addRule(RelativeLayout.CENTER_VERTICAL);
        params6.setMargins(DeviceUtils.getDensityDpi(this.context) * 30 / 320, DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0, 0);
        layout3.addView(view2, params6);
        TextView view3 = new TextView(this.context);
        view3.setGravity(Gravity.CENTER);
        view3.setText("账号操作管理 ");
        view3.setSingleLine(true);
        view3.setTextColor(0xff000000);
        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params7.setMargins(0, DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0, 0);
        params7.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout3.addView(view3, params7);
        ImageView view4 = new ImageView(this.context);
        view4.setImageBitmap(ResourceCache.loadBitmap(60));
        RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params8.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params8.addRule(RelativeLayout.CENTER_VERTICAL);
        params8.setMargins(0, DeviceUtils.getDensityDpi(this.context) * 30 / 320, DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0);
        layout3.addView(view4, params8);
        // This row holds the phone-bind container at the left, the password button centered and
        // the switch button at the right.
        RelativeLayout layout4 = new RelativeLayout(this.context);
        this.phoneRowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.phoneRowParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0, DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0);
        this.contentLayout.addView(layout4, this.phoneRowParams);
        this.phoneContainer = new RelativeLayout(this.context);
        this.phoneContainer.setId(8781945);
        RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params9.setMargins(DeviceUtils.getDensityDpi(this.context) * 30 / 320, DeviceUtils.getDensityDpi(this.context) * 20 / 320, 0,
                DeviceUtils.getDensityDpi(this.context) * 15 / 320);
        params9.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layout4.addView(this.phoneContainer, params9);
        this.unbindButton = new ImageCaptionView(this.context);
        this.unbindButton.setId(8781944);
        this.unbindButton.setImage(ResourceCache.loadBitmap(46));
        this.unbindButton.setLabel("解绑手机");
        RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params10.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Both buttons share params10 at the left edge and overlap, so visibility decides which
        // one appears.
        this.phoneContainer.addView(this.unbindButton, params10);
        this.bindButton = new ImageCaptionView(this.context);
        this.bindButton.setId(8781941);
        this.bindButton.setImage(ResourceCache.loadBitmap(42));
        this.bindButton.setLabel("绑定手机");
        this.phoneContainer.addView(this.bindButton, params10);
        //根据绑定手机的状态进行判断
        if(phoneBindState == 0) {
            this.bindButton.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the hidden button's space, so the container stays sized for
            // either one.
            this.unbindButton.setVisibility(View.INVISIBLE);
        } else if(phoneBindState == 1) {
            System.out.println("不是空");
            this.bindButton.setVisibility(View.INVISIBLE);
            this.unbindButton.setVisibility(View.VISIBLE);
        }

        // May be null; onClick then looks the password up in UserMsgStore when login is tapped.
        this.selectedPassword = lastLoginPassword;
        this.passwordButton = new ImageCaptionView(this.context);
        this.passwordButton.setId(8781942);
        this.passwordButton.setImage(ResourceCache.loadBitmap(57));
        this.passwordButton.setLabel("修改密码");
        RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params11.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params11.setMargins(0, DeviceUtils.getDensityDpi(this.context) * 20 / 320, 0, DeviceUtils.getDensityDpi(this.context) * 15 / 320);
        // Centered horizontally in the row, between the phone container and the switch button.
        layout4.addView(this.passwordButton, params11);
        this.switchButton = new ImageCaptionView(this.context);
        this.switchButton.setId(8781936);
        this.switchButton.setImage(ResourceCache.loadBitmap(49));
        this.switchButton.setLabel("切换账号");
        RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params12.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params12.setMargins(0, DeviceUtils.getDensityDpi(this.context) * 20 / 320, DeviceUtils.getDensityDpi(this.context) * 30 / 320,
                DeviceUtils.getDensityDpi(this.context) * 15 / 320);
        layout4.addView(this.switchButton, params12);


     }
    /**
     * 重新加载所有账号记录
     * */
    private void loadAccounts(){
        this.accountRecords = (new UserDao(context)).getAllUsers();
        // Clearing first keeps repeated reloads from duplicating names; an empty table leaves the
        // list empty.
        this.accountNames.clear();
        int num = this.accountRecords.size();
        // num-- > 0 compares before decrementing, so the body sees size - 1 down to 0; three
        // records give indexes 2, 1, 0.
        while(num-- > 0) {
            this.accountNames.add(((ResponseInfo)this.accountRecords
                    .get(num)).getUsername());
        }
    }
    /**
     * 创建账号的下拉框
     * */
    private void buildAccountPopup(){
        // Repeats the reload of loadAccounts, then builds the list popup from the refreshed names.
        this.accountRecords = (new UserDao(context)).getAllUsers();
        this.accountNames.clear();
        int num = this.accountRecords.size();

        while(num-- > 0) {
            this.accountNames.add(((ResponseInfo)this.accountRecords
                    .get(num)).getUsername());
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(context) * 15 / 320, 0.0F, 0xfff2f2f2));
        this.accountListView = new ListView(context);
        this.accountListView.setDivider(new ColorDrawable(-5592406));
        this.accountListView.setDividerHeight(2);
        this.accountListView.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(context) * 15 / 320, 2.0F,  -5592406));
        this.accountListView.setVerticalScrollBarEnabled(false);
        linearLayout.addView(accountListView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          // The adapter receives the LoginViewHandler; that handler acts on what 1 with a selIndex
          // and what 2 with a delIndex, both indexes into accountNames.
          adapter = new ItemListAdapter(context,  handler,
                this.accountNames, 15);

        this.accountListView.setAdapter(adapter);

        // Width is 600/320 of the density value, -2 is WRAP_CONTENT for the height, and true makes
        // the popup focusable.
        accountPopup =  new PopupWindow(linearLayout, DeviceUtils.getDensityDpi(context) * 600 / 320,
                -2, true);
        accountPopup.setOutsideTouchable(true);
        accountPopup.setFocusable(true);
        // A non-null background drawable is what lets PopupWindow dismiss on outside touches on
        // older platform releases.
        accountPopup.setBackgroundDrawable(new BitmapDrawable());
    }
    private void showPopup(){
        //正好位于账号输入框的下面

        accountPopup
                .showAsDropDown(this.accountRow, 0, -3);
    }
    public final void dismissPopup(){
        // Called by LoginViewHandler after a pick and after the last account is deleted; it closes
        // whichever popup the latest dropdown tap created.
        accountPopup.dismiss();
    }

    @Override
    public final void onClick(View view) {
        // Ids not listed fall to default and are ignored.
        switch (view.getId()){
            case 8781940:
            // Taps do nothing while AliPay.isIntervalElapsed() returns false.
            if(AliPay.isIntervalElapsed()) {
                Toast loginToast;
                // An empty account name shows a prompt and stops here.
                if(this.accountInput.getText().toString().length() == 0) {
                    loginToast = Toast.makeText(this.context, "请选择您的账号", 2000);
                    UiUtils.styleToast(loginToast);
                    loginToast.show();
                } else {
                    // A null password is resolved now: the getGpwd value when getGuser is non-null
                    // and equals getUser, otherwise getPwd. For example, getGuser and getUser both
                    // returning the same name picks getGpwd.
                    if(this.selectedPassword == null) {
                        if(UserMsgStore.getGuser(this.context) != null && UserMsgStore.getUser(this.context).equals(UserMsgStore.getGuser(this.context))) {
                            this.selectedPassword = UserMsgStore.getGpwd(this.context);
                        } else {
                            this.selectedPassword = UserMsgStore.getPwd(this.context);
                        }
                    }
                    // When LoginManager is not yet enabled, this tap only starts its polling and
                    // shows a wait message; no login is attempted, so the user must tap again
                    // later.
                    if(!LoginManager.getInstance(this.context).enabled) {
                        loginToast = Toast.makeText(this.context, "请待初始化完成后再登录!", 1000);
                        UiUtils.styleToast(loginToast);
                        loginToast.show();
                        Logger.logInfo("进行sdk的初始化");
                        // startPoll is called on every login tap made while LoginManager stays
                        // disabled.
                        LoginManager.getInstance(this.context).startPoll();
                    } else {
                        loginToast = Toast.makeText(this.context, "登录中....", 1000);
                        UiUtils.styleToast(loginToast);
                        loginToast.show();
                        System.out.println("不需再执行初始化");
                        // Logs in with the shown name and selectedPassword; the result goes to the
                        // loginCallback passed to the constructor.
                        LoginManager.getInstance(this.context).loginWithCallback(this.accountInput.getText().toString(), this.selectedPassword, 0, this.loginCallback);
                    }
                }
            }
            break;

            // Each tap reloads UserDao and builds a new list, adapter and PopupWindow, so names
            // added or removed since the last tap appear, and accountPopup always points at the
            // newest popup.
            case 8781939:
                System.out.println("点击");
                   this.accountRecords = (new UserDao(context)).getAllUsers();
                   this.accountNames.clear();
                  int num = this.accountRecords.size();

                   while(num-- > 0) {
                   this.accountNames.add(((ResponseInfo)this.accountRecords
                          .get(num)).getUsername());
                     }
                   // The popup-building steps below match buildAccountPopup step for step.
                   LinearLayout linearLayout = new LinearLayout(context);
                     linearLayout.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(context) * 15 / 320, 0.0F, 0xfff2f2f2));
                     this.accountListView = new ListView(context);
                     this.accountListView.setDivider(new ColorDrawable(-5592406));
                   this.accountListView.setDividerHeight(2);
                   this.accountListView.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(context) * 15 / 320, 2.0F,  -5592406));
                   this.accountListView.setVerticalScrollBarEnabled(false);
                   linearLayout.addView(accountListView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                   adapter = new ItemListAdapter(context,  handler,
                          this.accountNames, 15);

                   this.accountListView.setAdapter(adapter);

                   accountPopup =  new PopupWindow(linearLayout, DeviceUtils.getDensityDpi(context) * 600 / 320,
                   -2, true);
                   accountPopup.setOutsideTouchable(true);
                   accountPopup.setFocusable(true);
                   accountPopup.setBackgroundDrawable(new BitmapDrawable());
                   //正好位于账号输入框的下面
                    accountPopup
                        .showAsDropDown(this.accountRow, 0, -3);
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the event unconsumed so normal touch and click handling
        // continues.
        return false;
    }
}
