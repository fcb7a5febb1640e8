/*
 * Builds a centred white rounded card for creating an account: a header with logo and title
 * images, a banner, account and password rows, a register button, and a footer with an agreement
 * link and a one-key text. Every size is written as a value for 320 dpi and scaled as value *
 * densityDpi / 320. onClick handles the register button and the password toggle area, while
 * ButtonTouchListener handles the button's press colours and reads this class's package-private
 * context. A register click is checked by length, then either starts LoginManager polling when it
 * is not yet enabled or passes account, password and the constructor's callback to
 * registerAccount.
 */
package com.android.yxcz.agreement2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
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

/**
 * RegisterView is a form-based registration UI containing a header, input
 * fields, and a "Register and Login" button, used for new account creation.
 */
public final class RegisterView extends LinearLayout implements View.OnClickListener {

    /**
     * Package-private so ButtonTouchListener can read it when scaling the button's corner radius;
     * set once in the constructor.
     */
    Context context;

    private ShapedImageLayout loginListenerA;
    private ShapedImageLayout loginListenerB;
    private LinearLayout spareLayoutA;
    private LinearLayout spareLayoutB;
    private LinearLayout spareLayoutC;
    private LinearLayout spareLayoutD;

    private LinearLayout formLayout;
    private RelativeLayout headerLayout;
    private ImageView logoImage;
    private RelativeLayout.LayoutParams logoParams;
    private ImageView titleImage;
    private LinearLayout.LayoutParams welcomeParams;
    private RelativeLayout.LayoutParams titleParams;
    private ImageView bannerImage;
    private LinearLayout.LayoutParams bannerParams;
    private EditText accountInput;
    private EditText passwordInput;
    private Button registerButton;
    private RelativeLayout footerLayout;
    private LinearLayout agreementLayout;
    private TextView agreementPrefixText;
    private TextView agreementLinkText;
    private TextView oneKeyRegisterText;
    private TextView spareLabelA;
    private TextView spareLabelB;
    private TextView spareLabelC;
    private TextView spareLabelD;
    private EditText spareInputA;
    private EditText spareInputB;
    private Button spareButton;

    private RelativeLayout spareLayout;

    private LinearLayout.LayoutParams registerButtonParams;
    private LinearLayout.LayoutParams spareLinParams1;
    private RelativeLayout.LayoutParams spareParams1;
    private LinearLayout.LayoutParams spareLinParams2;
    private RelativeLayout.LayoutParams spareParams2;
    private LinearLayout.LayoutParams spareLinParams3;
    private RelativeLayout.LayoutParams spareParams3;
    private LinearLayout.LayoutParams spareLinParams4;
    private LinearLayout.LayoutParams spareLinParams5;
    private RelativeLayout.LayoutParams agreementParams;
    private RelativeLayout.LayoutParams oneKeyParams;
    private RelativeLayout.LayoutParams headerParams;

    /**
     * Ids are set on views so RelativeLayout rules can reference them. onClick switches on the
     * literal values of registerButtonId (8781858) and passwordToggleId (8781863), so changing
     * either field requires changing the matching case label.
     */
    private static int logoId = 8781857;
    private static int registerButtonId = 8781858;
    private static int agreementLinkId = 8781859;
    private static int accountInputId = 8781860;
    private static int passwordInputId = 8781861;
    private static int spareId1 = 8781862;
    private static int passwordToggleId = 8781863;
    private static int spareId2 = 8781864;
    private static int spareId3 = 8781865;
    private static int spareId4 = 8781856;
    private static int spareId5 = 8781866;
    private static int oneKeyTextId = 8781867;
    private static int accountIconId = 8781868;
    private static int passwordIconId = 8781869;

    private LoginCallback loginCallback;

    /**
     * Holds the most recent validation or status toast; each message creates a new one.
     */
    private Toast toast = null;
    private ImageView passwordToggleIcon;
    /**
     * Starts at 1 so the first toggle click makes it 2, which is even and reveals the password;
     * odd values match the masked state set up in the constructor.
     */
    private int toggleClicks = 1;

    /**
     * Constructs the registration UI. Sizes are scaled from
     * {@link DeviceUtils#getDensityDpi(Context)}.
     *
     * @param context the Android Context
     * @param callback callback passed on to the registration request
     */
    public RegisterView(Context context, LoginCallback callback) {
        super(context, null, 0);

        this.context = context;

        this.loginCallback = callback;

        // Inner card that stacks every form row vertically. Its corner radius is a raw 15, not
        // scaled by density like the other radii.
        formLayout = new LinearLayout(context);
        formLayout.setOrientation(LinearLayout.VERTICAL);
        formLayout.setBackground(UiUtils.createRoundRectDrawable(15, 0, Color.WHITE));

        RelativeLayout loginFormLayout = new RelativeLayout(this.context);
        this.addView(loginFormLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The card is 660 x 624 units at 320 dpi. Multiplying before dividing keeps precision: at
        // 480 dpi it becomes 990 x 936 px, whereas dividing 480/320 first would give 1 in integer
        // math and leave it at 660 x 624.
        RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(this.context) * 660 / 320, DeviceUtils.getDensityDpi(this.context) * 624 / 320);
        wrapperParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loginFormLayout.addView(formLayout, wrapperParams);

        headerLayout = new RelativeLayout(this.context);
        headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The header spans the card width and is offset 15 units from the card's left and 27 units
        // from its top.
        headerParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 15 / 320, DeviceUtils.getDensityDpi(this.context) * 27 / 320, 0, 0);
        formLayout.addView(headerLayout, headerParams);

        logoImage = new ImageView(this.context);
        logoImage.setId(logoId);
        Bitmap logoBitmap = ResourceCache.loadBitmap(63);
        logoImage.setImageBitmap(logoBitmap);
        logoParams = new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(this.context) * 45 / 320, DeviceUtils.getDensityDpi(this.context) * 45 / 320);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The logo is anchored to the header's left and pushed 40 units right and 59 units down.
        logoParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 40 / 320, DeviceUtils.getDensityDpi(this.context) * 59 / 320, 0, 0);
        headerLayout.addView(logoImage, logoParams);

        titleImage = new ImageView(this.context);
        Bitmap titleBitmap = ResourceCache.loadBitmap(70);
        titleImage.setImageBitmap(titleBitmap);
        titleParams = new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(this.context) * 288 / 320 ,DeviceUtils.getDensityDpi(this.context) * 90 / 320);
        // CENTER_IN_PARENT centres the title in the header independently of the logo. Because the
        // header wraps its content, the title's top and bottom margins help set the header's
        // height.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleParams.setMargins(0, DeviceUtils.getDensityDpi(this.context) * 28 / 320, 0, DeviceUtils.getDensityDpi(this.context) * 20 / 320);
        headerLayout.addView(titleImage, titleParams);

        bannerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The banner is inset 30 units on both sides, and its 40-unit bottom margin separates it
        // from the account row.
        bannerParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0, DeviceUtils.getDensityDpi(this.context) * 30 / 320, DeviceUtils.getDensityDpi(this.context) * 40 / 320);
        bannerImage = new ImageView(this.context);
        Bitmap bannerBitmap = ResourceCache.loadBitmap(45);
        bannerImage.setImageBitmap(bannerBitmap);
        formLayout.addView(bannerImage, bannerParams);

        LinearLayout accountInputLayout = new LinearLayout(this.context);
        accountInputLayout.setOrientation(HORIZONTAL);
        accountInputLayout.setGravity(Gravity.CENTER_VERTICAL);

        // The row is 85 high at 320 dpi, and at 480 dpi 85*480/320 = 127.5
        // truncates to 127 px.
        LinearLayout.LayoutParams accountInputParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(this.context) * 85 / 320);
        // These params are reused for the password row below, so both rows share the same height
        // and margins; editing them changes both rows.
        accountInputParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0,
                DeviceUtils.getDensityDpi(this.context) * 30 / 320, DeviceUtils.getDensityDpi(this.context) * 30 / 320);
        formLayout.addView(accountInputLayout, accountInputParams);
        // Uses the same rounded-drawable helper as the button, with 2 scaled units as the second
        // argument instead of 0, and the same colour as the hint text.
        accountInputLayout.setBackground(UiUtils.createRoundRectDrawable(
                DeviceUtils.getDensityDpi(this.context) * 15 / 320,
                DeviceUtils.getDensityDpi(this.context) * 2 / 320, -5592406));

        RelativeLayout accountFormWrapper = new RelativeLayout(this.context);
        accountInputLayout.addView(accountFormWrapper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView accountIcon = new ImageView(this.context);
        // The id is required because the account input is placed RIGHT_OF accountIconId.
        accountIcon.setId(accountIconId);
        Bitmap accountBitmap = ResourceCache.loadBitmap(66);
        accountIcon.setImageBitmap(accountBitmap);
        RelativeLayout.LayoutParams accountIconParams = new RelativeLayout.LayoutParams(
                DeviceUtils.getDensityDpi(this.context) * 45 / 320,
                DeviceUtils.getDensityDpi(this.context) * 45 / 320);
        accountIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        accountIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The icon is inset 24 units from the left and centred vertically. The password icon
        // reuses these params, so both icons sit in the same place in their rows.
        accountIconParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 24 / 320, 0, 0, 0);
        accountFormWrapper.addView(accountIcon, accountIconParams);


        accountInput = new EditText(this.context);
        accountInput.setBackground(null); // 去除底部横线
        accountInput.setId(accountInputId);
        accountInput.setSingleLine(true);
        // The hint asks for 6-20 letters or digits, but onClick checks only the length, not which
        // characters are used.
        accountInput.setHint("请输入6-20位字母或数字");
        accountInput.setHintTextColor(-5592406);
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from replacing the screen with a full-screen
        // editor, mainly in landscape, so the form stays visible while typing.
        accountInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        accountInput.setTextSize(15);

        RelativeLayout.LayoutParams accountParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        accountParams.addRule(RelativeLayout.RIGHT_OF, accountIconId);
        // The 10-unit top margin nudges the text down within the row. The 110-unit right margin
        // leaves the row's right end free of text.
        accountParams.setMargins(0, DeviceUtils.getDensityDpi(this.context) * 10 / 320,
                DeviceUtils.getDensityDpi(this.context) * 110 / 320, 0);
        accountFormWrapper.addView(accountInput, accountParams);

        LinearLayout passwordInputLayout = new LinearLayout(this.context);
        passwordInputLayout.setOrientation(HORIZONTAL);
        passwordInputLayout.setGravity(Gravity.CENTER_VERTICAL);
        passwordInputLayout.setBackground(UiUtils.createRoundRectDrawable(
                DeviceUtils.getDensityDpi(this.context) * 15 / 320,
                DeviceUtils.getDensityDpi(this.context) * 2 / 320, -5592406));
        // Adds the second row with the account row's params, giving it the same 85-unit height and
        // 30-unit side and bottom margins.
        formLayout.addView(passwordInputLayout, accountInputParams);

        RelativeLayout passwordFormWrapper = new RelativeLayout(this.context);
        passwordInputLayout.addView(passwordFormWrapper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView passwordIcon = new ImageView(this.context);
        passwordIcon.setId(passwordIconId);
        Bitmap passwordBitmap = ResourceCache.loadBitmap(67);
        passwordIcon.setImageBitmap(passwordBitmap);
        // Reuses accountIconParams, which carry ALIGN_PARENT_LEFT and CENTER_VERTICAL.
        // passwordIconId must be set on this icon, because passwordInput's RIGHT_OF rule refers to
        // it.
        passwordFormWrapper.addView(passwordIcon, accountIconParams);

        passwordInput = new EditText(this.context);
        passwordInput.setBackground(null); // 去除底部横线
        passwordInput.setId(passwordInputId);
        passwordInput.setHint("请区分大小写");
        passwordInput.setHintTextColor(-5592406);
        passwordInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        passwordInput.setTextSize(15);
        passwordInput.setSingleLine(true);
        // Starts masked. Together with toggleClicks = 1 and icon 65, this is the state that the
        // odd branch of onClick restores.
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        RelativeLayout.LayoutParams passwordParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        passwordParams.addRule(RelativeLayout.RIGHT_OF, passwordIconId);
        // The 110-unit right margin is wider than the 85-unit toggle area aligned to the row's
        // right, so typed text does not run under the eye icon.
        passwordParams.setMargins(0, DeviceUtils.getDensityDpi(this.context) * 10 / 320,
                DeviceUtils.getDensityDpi(this.context) * 110 / 320, 0);
        passwordFormWrapper.addView(passwordInput, passwordParams);

        LinearLayout passwordIconLayout = new LinearLayout(this.context);
        passwordIconLayout.setGravity(Gravity.CENTER);
        // The whole 85-unit-wide area is the click target, not just the icon. Its id
        // passwordToggleId is what onClick matches.
        passwordIconLayout.setId(passwordToggleId);
        RelativeLayout.LayoutParams passwordIconParams = new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(this.context) * 85 / 320, RelativeLayout.LayoutParams.MATCH_PARENT);
        passwordIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        passwordIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        passwordFormWrapper.addView(passwordIconLayout, passwordIconParams);

        passwordToggleIcon = new ImageView(this.context);
        Bitmap showBitmap = ResourceCache.loadBitmap(65);
        passwordToggleIcon.setImageBitmap(showBitmap);
        // The 45 x 45 unit icon is centred in the toggle area by the area's CENTER gravity.
        passwordIconLayout.addView(passwordToggleIcon, DeviceUtils.getDensityDpi(this.context) * 45 / 320, DeviceUtils.getDensityDpi(this.context) * 45 / 320);
        passwordIconLayout.setOnClickListener(this);

        registerButton = new Button(this.context);
        registerButton.setId(registerButtonId);
        registerButton.setText("注册并登录");
        registerButton.setTextColor(Color.WHITE);
        registerButton.setTextSize(18);
        // This flat colour is replaced by the rounded drawable in the same colour a few lines
        // below. ButtonTouchListener restores that same colour on release.
        registerButton.setBackgroundColor(-2468790);
        registerButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(this.context) * 80 / 320);
        registerButtonParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 30 / 320 ,0, DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0);
        formLayout.addView(registerButton, registerButtonParams);
        // The corner radius is 15 units, for example 15*480/320 = 22.5, which truncates to 22 px
        // at 480 dpi; ButtonTouchListener computes the same value.
        registerButton.setBackground(UiUtils.createRoundRectDrawable(
                DeviceUtils.getDensityDpi(this.context) * 15 / 320, 0, -2468790));
        // The touch listener only swaps the background and returns false, so the click listener
        // registered next still receives the click.
        registerButton.setOnTouchListener(new ButtonTouchListener(this));
        registerButton.setOnClickListener(this);


        footerLayout = new RelativeLayout(this.context);
        formLayout.addView(footerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        agreementLayout = new LinearLayout(this.context);
        agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
        agreementParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        agreementParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The agreement text sits at the footer's left and the one-key text at its right. Both are
        // 50 units below the footer top and 34 units in from their edge.
        agreementParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 34 / 320, DeviceUtils.getDensityDpi(this.context) * 50 / 320, 0, 0);
        footerLayout.addView(agreementLayout, agreementParams);

        agreementPrefixText = new TextView(this.context);
        agreementPrefixText.setText("注册即同意");
        agreementPrefixText.setTextSize(14);
        agreementPrefixText.setTextColor(-10197916);
        agreementLayout.addView(agreementPrefixText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        agreementLinkText = new TextView(this.context);
        agreementLinkText.setId(agreementLinkId);
        agreementLinkText.setText("《用户协议》");
        agreementLinkText.setTextSize(14);
        agreementLinkText.setTextColor(-2468790);
        agreementLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementLayout.addView(agreementLinkText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        oneKeyRegisterText = new TextView(this.context);
        oneKeyRegisterText.setText("一键注册>");
        oneKeyRegisterText.setId(oneKeyTextId);
        oneKeyRegisterText.setTextSize(14);
        oneKeyRegisterText.setTextColor(-10197916);
        oneKeyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        oneKeyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        oneKeyParams.setMargins(0, DeviceUtils.getDensityDpi(this.context) * 50 / 320, DeviceUtils.getDensityDpi(this.context) * 34 / 320, 0);
        footerLayout.addView(oneKeyRegisterText, oneKeyParams);

    }

    /**
     * Handles the register button and the password visibility toggle.
     *
     * @param view the clicked view
     */
    @Override
    public final void onClick(View view) {
        // Ids other than the register button and the toggle area fall to default and do nothing.
        switch (view.getId()) {
            case 8781858:

                // All register handling depends on AliPay.isIntervalElapsed(). When it returns
                // false, the click does nothing and shows no toast.
                if (AliPay.isIntervalElapsed()) {

                    // Checks run in order and the first match wins: both empty, account empty,
                    // password empty, account length outside 6-20, password length outside 6-20.
                    // For example, account "abc" with password "secret12" stops at the
                    // account-length check.
                    if (accountInput.getText().toString().length() == 0 && passwordInput.getText().toString().length() == 0) {

                        toast = Toast.makeText(context, "请输入您的账号和密码", Toast.LENGTH_SHORT);
                        UiUtils.styleToast(toast);
                        toast.show();

                    } else if (accountInput.getText().toString().length() == 0 && passwordInput.getText().toString().length() != 0) {

                        toast = Toast.makeText(context, "请输入您的账号", Toast.LENGTH_SHORT);
                        UiUtils.styleToast(toast);
                        toast.show();

                    } else if (accountInput.getText().toString().length() != 0 && passwordInput.getText().toString().length() == 0) {

                        toast = Toast.makeText(context, "请输入您的密码", Toast.LENGTH_SHORT);
                        UiUtils.styleToast(toast);
                        toast.show();

                    } else if ((accountInput.getText().toString().length()>0 && accountInput.getText().toString().length()<6) || accountInput.getText().toString().length()>20) {

                        toast = Toast.makeText(context, "帐号请使用6-20位数字或字母", 1000);
                        UiUtils.styleToast(toast);
                        toast.show();

                    } else if ((passwordInput.getText().toString().length()>0 && passwordInput.getText().toString().length()<6) || passwordInput.getText().toString().length()>20) {

                        toast = Toast.makeText(context, "密码长度请输入6-20位字符", 2000);
                        UiUtils.styleToast(toast);
                        toast.show();

                    } else if (((accountInput.getText().toString().length()>=6) &&(accountInput.getText().toString().length()<=20)) || ((passwordInput.getText().toString().length()>=6)&&(passwordInput.getText().toString().length()<=20))) {

                        // If LoginManager is not enabled yet, the click only shows a wait message
                        // and starts its polling. No registration is sent, so the user has to tap
                        // again later.
                        if (!LoginManager.getInstance(this.context).enabled) {

                            toast = Toast.makeText(context, "请待初始化完成后再注册!", 1000);
                            UiUtils.styleToast(toast);
                            toast.show();

                            Logger.logInfo("进行sdk的初始化");
                            LoginManager.getInstance(this.context).startPoll();
                        } else {

                            toast = Toast.makeText(context, "正在请求注册", 1000);
                            UiUtils.styleToast(toast);
                            toast.show();

                            System.out.println("不需再执行初始化");

                            // Sends the account and password text unchanged, together with the
                            // callback given to the constructor.
                            LoginManager.getInstance(this.context).registerAccount(accountInput.getText().toString(), passwordInput.getText().toString(), loginCallback);
                        }
                    }
                }

                break;

            case 8781863:
                // An even click count shows the password, an odd one hides it
                toggleClicks++;
                // Click 1 moves the count from 1 to 2 and shows plain text with icon 64. Click 2
                // makes it 3 and restores the mask with icon 65.
                if(toggleClicks%2==0){

                    Bitmap hideBitmap = ResourceCache.loadBitmap(64);
                    passwordToggleIcon.setImageBitmap(hideBitmap);
                    // HideReturnsTransformationMethod only hides line breaks, so the password
                    // appears as plain text.
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }else{

                    Bitmap showBimap = ResourceCache.loadBitmap(65);
                    passwordToggleIcon.setImageBitmap(showBimap);
                    // Uses the same icon and transformation as the constructor, so the odd state
                    // matches the initial one.
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            default:
                break;
        }
    }
}
