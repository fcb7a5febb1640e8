/*
 * Builds a centered white card in code for resetting a password, then handles its button clicks.
 * The card has a header icon and title, a banner, an account line, a verification-code row with a
 * request button, a new-password row and a submit button. Every size is given in 320-dpi units and
 * scaled by the device's density dpi. Clicks are routed by view id to this view's onClick.
 * Requesting a code starts a 90-second countdown and asks LoginManager for an SMS. Submitting
 * validates the inputs, reads the bound phone number through UserDao and passes it, with the
 * account, code, new password and the constructor's callback, to LoginManager.findPassword.
 */
package com.android.yxcz.agreement2;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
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
import com.android.yxcz.data.ResponseInfo;
import com.android.yxcz.login.LoginManager;
import com.android.yxcz.login.listener.LoginCallback;
import com.android.yxcz.pay2.LabelImageView;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.Logger;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.SmsCountDownTimer;
import com.android.image.utils.UiUtils;

import java.util.List;

public final class PasswordResetView extends LinearLayout implements View.OnClickListener {

    /**
     * Package-private so TouchFeedbackListener can read it when it scales its pressed and released
     * backgrounds.
     */
    Context context;
    private LinearLayout cardLayout;

    private LinearLayout.LayoutParams bannerParams;
    private TextView accountLabel;
    private TextView accountText;

    /**
     * Passed unchanged to LoginManager.findPassword; this view never invokes it itself.
     */
    private LoginCallback loginCallback;

    private EditText codeInput;

    // 新密码输入框
    private EditText passwordInput;
    // 获取验证码按钮
    private Button getCodeButton;

    // 修改密码并登录按钮
    private Button submitButton;

    /**
     * Holds the latest validation toast; each new message overwrites the reference before it is
     * shown.
     */
    private Toast toast = null;

    private ImageView headerIcon;

    private ImageView bannerImage;

    private RelativeLayout titleContainer;

    private TextView titleView;

    private TextView hintText;

    private TextView subtitleText;

    private RelativeLayout.LayoutParams containerParams;
    private RelativeLayout.LayoutParams headerIconParams;
    private RelativeLayout.LayoutParams titleParams;
    private RelativeLayout.LayoutParams spareLayoutParams;

    // 切换密码可见性的按钮
    private LabelImageView iconSwitcher;

    /**
     * Parity counter for password visibility: it starts odd (masked), each toggle click increments
     * it, and an even value means plain text.
     */
    private int toggleCount = 1;

    /**
     * @desc    : 构造函数
     * @param   : context 窗口上下文
     * @param listener 监听器
     */
    public PasswordResetView(Context context,  LoginCallback listener) {
        super(context);
        this.context = context;
        this.loginCallback = listener;

        cardLayout = new LinearLayout(this.context);
        cardLayout.setOrientation(VERTICAL);
        cardLayout.setBackground(UiUtils.createRoundRectDrawable(15, 0, Color.WHITE));

        // The full-size RelativeLayout exists so the fixed-size card can be centered with
        // CENTER_IN_PARENT.
        RelativeLayout rootLayout = new RelativeLayout(this.context);
        addView(rootLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Sizes follow value*densityDpi/320, multiplying before dividing so integer truncation
        // happens once; at 480 dpi the card is 660*480/320 = 990 px wide and 624*480/320 = 936 px
        // tall.
        RelativeLayout.LayoutParams cardLayoutParams = new RelativeLayout.LayoutParams(660*DeviceUtils.getDensityDpi(this.context)/320, 624*DeviceUtils.getDensityDpi(this.context)/320);
        cardLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(cardLayout, cardLayoutParams);

        // 创建标题栏布局
        titleContainer = new RelativeLayout(this.context);
        // A 15-unit left margin only; the title block inside is centered, so this shifts the whole
        // header slightly right.
        containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(15*DeviceUtils.getDensityDpi(this.context)/320, 0, 0, 0);
        cardLayout.addView(titleContainer, containerParams);

        // 添加标题栏图标
        headerIcon = new ImageView(this.context);
        headerIcon.setId(ID_HEADER_ICON);
        headerIcon.setImageBitmap(ResourceCache.loadBitmap(63));
        headerIconParams = new RelativeLayout.LayoutParams(45*DeviceUtils.getDensityDpi(this.context)/320,45*DeviceUtils.getDensityDpi(this.context)/320);
        headerIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        headerIconParams.setMargins(40*DeviceUtils.getDensityDpi(this.context)/320, 59*DeviceUtils.getDensityDpi(this.context)/320, 0, 0);
        titleContainer.addView(headerIcon, headerIconParams);

        // 添加标题文字（居中）
        titleView = new TextView(this.context);
        titleView.setText("找回密码");
        titleView.setTextSize(22);
        titleView.setTextColor(Color.BLACK);

        // The title sits in a fixed 288x90-unit box centered in the header, and the inner
        // LinearLayout centers the text inside that box.
        titleParams = new RelativeLayout.LayoutParams(288*DeviceUtils.getDensityDpi(this.context)/320,  90*DeviceUtils.getDensityDpi(this.context)/320);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleParams.setMargins(0,28*DeviceUtils.getDensityDpi(this.context)/320,0,20*DeviceUtils.getDensityDpi(this.context)/320);

        LinearLayout titleLayout = new LinearLayout(this.context);
        titleLayout.setGravity(Gravity.CENTER);
        titleContainer.addView(titleLayout, titleParams);

        titleLayout.addView(titleView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // 添加横幅图片
        bannerParams= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Side margins of 30 units match the account line, both input rows and the submit button,
        // so all edges line up.
        bannerParams.setMargins(30*DeviceUtils.getDensityDpi(this.context)/320, 0, 30*DeviceUtils.getDensityDpi(this.context)/320,35*DeviceUtils.getDensityDpi(this.context)/320);
        bannerImage = new ImageView(this.context);
        bannerImage.setImageBitmap(ResourceCache.loadBitmap(45));
        cardLayout.addView(bannerImage, bannerParams);

        // 添加账户区域（水平排列）
        LinearLayout accountLayout = new LinearLayout(this.context);
        accountLayout.setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams accountParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        accountParams.setMargins(30*DeviceUtils.getDensityDpi(this.context)/320, 0, 0, 25*DeviceUtils.getDensityDpi(this.context)/320);
        cardLayout.addView(accountLayout, accountParams);

        // 账户标签
        accountLabel = new TextView(this.context);
        accountLabel.setText("账户 :");
        accountLabel.setTextSize(15);
         accountLabel.setTextColor(Color.BLACK);
        accountLayout.addView(accountLabel, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // 账户显示区域
        accountText = new TextView(this.context);
        accountText.setId(ID_ACCOUNT_TEXT);
        accountText.setTextSize(15);
         accountText.setTextColor(Color.BLACK);
        accountLayout.addView(accountText);

        LinearLayout phoneContainer = new LinearLayout(this.context);
        phoneContainer.setOrientation(HORIZONTAL);
        phoneContainer.setGravity(Gravity.CENTER_VERTICAL);
        // One params object sets each row to 85 units high with 30-unit side and bottom margins;
        // it is reused for the password row below.
        LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 85*DeviceUtils.getDensityDpi(this.context)/320);

        phoneParams.setMargins(30*DeviceUtils.getDensityDpi(this.context)/320, 0, 30*DeviceUtils.getDensityDpi(this.context)/320, 30*DeviceUtils.getDensityDpi(this.context)/320);
        cardLayout.addView(phoneContainer, phoneParams);

        // 输入框外层圆角边框
        phoneContainer.setBackground(UiUtils.createRoundRectDrawable(15*DeviceUtils.getDensityDpi(this.context)/320, 2*DeviceUtils.getDensityDpi(this.context)/320, 0xFFAAAAAA));

        RelativeLayout phoneInputLayout = new RelativeLayout(this.context);
        phoneContainer.addView(phoneInputLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView phoneIcon = new ImageView(this.context);
        // The id must be set because codeInput's RIGHT_OF rule refers to ID_CODE_ICON.
        phoneIcon.setId(ID_CODE_ICON);
        phoneIcon.setImageBitmap(ResourceCache.loadBitmap(68));
        RelativeLayout.LayoutParams phoneIconParams = new RelativeLayout.LayoutParams(45*DeviceUtils.getDensityDpi(this.context)/320, 45*DeviceUtils.getDensityDpi(this.context)/320);
        phoneIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        phoneIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        phoneIconParams.setMargins(24*DeviceUtils.getDensityDpi(this.context)/320, 0, 0, 0);
        phoneInputLayout.addView(phoneIcon, phoneIconParams);

        codeInput = new EditText(this.context);
        // Drops the EditText's own background so only the container's rounded border is drawn.
        codeInput.setBackground(null);
        codeInput.setHint("请输入6位验证码");
        codeInput.setHintTextColor(0xFFAAAAAA);
        // Numeric keyboard only; the 6-digit length in the hint is not enforced, and submit checks
        // only that the code is not empty.
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to a full-screen editor in
        // landscape.
        codeInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        codeInput.setTextSize(15);
        RelativeLayout.LayoutParams accountInputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The field spans from the icon to the right edge of the row; getCodeButton is added later
        // to the same RelativeLayout, so it is drawn over the right end of the field.
        accountInputParams.addRule(RelativeLayout.RIGHT_OF, ID_CODE_ICON);
        accountInputParams.setMargins(0, 10*DeviceUtils.getDensityDpi(this.context)/320, 0, 0);
        phoneInputLayout.addView(codeInput, accountInputParams);

        // 获取验证码按钮
        getCodeButton = new Button(this.context);
        getCodeButton.setId(ID_GET_CODE_BUTTON);
        getCodeButton.setText("获取验证码");
        getCodeButton.setSingleLine(true);
        getCodeButton.setTextSize(16);
         getCodeButton.setTextColor(Color.WHITE);
        getCodeButton.setBackgroundColor(0xFFDA544A);
        // This rounded drawable replaces the plain color set on the previous line.
        getCodeButton.setBackground(UiUtils.createRoundRectDrawable(50*DeviceUtils.getDensityDpi(this.context)/320, 0, 0xFFDA544A));

        // 75 units high, which is less than the row's 85, so the button fits inside the row when
        // vertically centered.
        RelativeLayout.LayoutParams getCodeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 75*DeviceUtils.getDensityDpi(this.context)/320);
        getCodeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getCodeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        getCodeParams.setMargins(0,0,22*DeviceUtils.getDensityDpi(this.context)/320,0);
        phoneInputLayout.addView(getCodeButton, getCodeParams);
        // The click reaches onClick, which recognizes this button by its id 105.
        getCodeButton.setOnClickListener(this);

        LinearLayout accountContainer = new LinearLayout(this.context);
        accountContainer.setOrientation(HORIZONTAL);
        accountContainer.setGravity(Gravity.CENTER_VERTICAL);
        // 输入框外层圆角边框
        accountContainer.setBackground(UiUtils.createRoundRectDrawable(15*DeviceUtils.getDensityDpi(this.context)/320, 2*DeviceUtils.getDensityDpi(this.context)/320, 0xFFAAAAAA));
        // Reusing phoneParams gives the password row the same height and margins as the code row.
        cardLayout.addView(accountContainer, phoneParams);

        RelativeLayout accountInputLayout = new RelativeLayout(this.context);
        accountContainer.addView(accountInputLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView accountIcon = new ImageView(this.context);
        accountIcon.setId(ID_PASSWORD_ICON);
        accountIcon.setImageBitmap(ResourceCache.loadBitmap(67));
        // Shares phoneIconParams with the code icon: same size, left alignment, vertical centering
        // and 24-unit left margin.
        accountInputLayout.addView(accountIcon, phoneIconParams);

        passwordInput = new EditText(this.context);
        passwordInput.setBackground(null);
        passwordInput.setId(ID_NEW_PASSWORD_FIELD);
        passwordInput.setHint("请输入新密码");
        passwordInput.setHintTextColor(0xFFAAAAAA);
        passwordInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        passwordInput.setTextSize(15);
        passwordInput.setSingleLine(true);
        // Starts masked, which matches the odd starting value of toggleCount.
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());


        RelativeLayout.LayoutParams accountInput = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        accountInput.addRule(RelativeLayout.RIGHT_OF, ID_PASSWORD_ICON);
        // The 110-unit right margin keeps the field from reaching the row's right end.
        accountInput.setMargins(0, 10*DeviceUtils.getDensityDpi(this.context)/320, 110*DeviceUtils.getDensityDpi(this.context)/320, 0);
        accountInputLayout.addView(passwordInput, accountInput);


        submitButton = new Button(this.context);
        submitButton.setId(ID_SUBMIT_BUTTON);
        submitButton.setText("修改密码并登录");
        submitButton.setTextSize(18);
         submitButton.setTextColor(Color.WHITE);
        submitButton.setBackground(UiUtils.createRoundRectDrawable(15*DeviceUtils.getDensityDpi(this.context)/320, 0, 0xFFDA544A));
        LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80*DeviceUtils.getDensityDpi(this.context)/320);
        submitParams.setMargins(30*DeviceUtils.getDensityDpi(this.context)/320, 10*DeviceUtils.getDensityDpi(this.context)/320, 30*DeviceUtils.getDensityDpi(this.context)/320, 0);
        cardLayout.addView(submitButton, submitParams);
        // The touch listener swaps the background on press and release and returns false, so this
        // click listener still fires.
        submitButton.setOnTouchListener(new TouchFeedbackListener(this));
        submitButton.setOnClickListener(this);
    }

    // 添加常量用于标识视图ID
    private static int ID_NEW_PASSWORD_FIELD = 103;
    /**
     * Static fields are set when the class loads, before any constructor runs, so the constructor
     * can use them even though they are declared after it. onClick matches the literals 105, 106
     * and 107, which must stay equal to these values.
     */
    private static int ID_SUBMIT_BUTTON = 106;
    private static int ID_VISIBILITY_TOGGLE = 107;
    private static int ID_GET_CODE_BUTTON = 105;
    private static int ID_HEADER_ICON = 101;
    private static int ID_ACCOUNT_TEXT = 102;
    private static int ID_RESERVED_108 = 108;
    private static int ID_RESERVED_104 = 104;

    private static int ID_CODE_ICON = 109;
    private static int ID_PASSWORD_ICON = 100;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 106: // 提交修改密码
                // Submission goes ahead only when AliPay.isIntervalElapsed() returns true;
                // otherwise the click is ignored and no message is shown.
                if (AliPay.isIntervalElapsed()) {
                    // Checks run in order and only the first failure is shown: empty account,
                    // empty code, empty password, fewer than 6 characters, more than 20.
                    if (accountText.getText().toString().length() == 0){

                        toast = Toast.makeText(this.context, "账号不存在", 2000);
                        UiUtils.styleToast(toast);
                        toast.show();
                    }else  if (codeInput.getText().toString().length() == 0) {

                        toast = Toast.makeText(this.context, "请输入验证码", 2000);
                        UiUtils.styleToast(toast);
                        toast.show();
                    }else  if (passwordInput.getText().toString().length() == 0) {

                        toast = Toast.makeText(this.context, "请输入新密码", 2000);
                        UiUtils.styleToast(toast);
                        toast.show();
                    }  else if (passwordInput.getText().toString().length() > 0 && passwordInput.getText().toString().length() < 6) {

                        toast = Toast.makeText(this.context, "密码长度至少为6位", 2000);
                        UiUtils.styleToast(toast);
                        toast.show();
                    } else if (passwordInput.getText().toString().length() > 20) {

                        toast = Toast.makeText(this.context, "密码长度不得超过20位", 2000);
                        UiUtils.styleToast(toast);
                        toast.show();

                    } else if (passwordInput.getText().toString().length() > 0 && passwordInput.getText().toString().length() <= 20 && codeInput.getText().toString().length() > 0) {

                        // At this point the password has 6 to 20 characters (for example "abc123"
                        // has 6) and the code is not empty, so this branch is taken whenever every
                        // earlier check passes.
                        com.android.yxcz.database.UserDao accountDao = new com.android.yxcz.database.UserDao(context);
                        List<ResponseInfo> accountInfo = accountDao.findUsersByUsername(accountText.getText().toString());
                        // Logs the mobile of the first matching record, or null if the lookup
                        // found none; only the first record is used in both actions.
                        Logger.logInfo("当前绑定的手机号" + (accountInfo.size() == 0 ? null : accountInfo.get(0).getMobile()));

                        // No stored entry or a null phone means there is no bound number, so the
                        // request is not sent and the user is told instead.
                        if (accountInfo.size() == 0 || accountInfo.get(0).getMobile() == null){
                            toast = Toast.makeText(this.context, "没有绑定信息", 2000);
                            UiUtils.styleToast(toast);
                            toast.show();
                        } else {
                            // Arguments go in this order: account, new password, bound mobile,
                            // code and the constructor's callback. This method does nothing
                            // further after the call.
                            LoginManager.getInstance(context).findPassword(accountText.getText().toString(),
                                    passwordInput.getText().toString(),
                                    accountInfo.get(0).getMobile(),
                                    codeInput.getText().toString(), loginCallback);
                        }
                    }
                }
                break;
             case 107: // 密码可见性切换
                // With a start of 1, the first click makes it 2 (even), which shows the text; the
                // second makes it 3 (odd), which masks it again.
                toggleCount++;
                if (toggleCount%2==0) {
                    ((LabelImageView) null).setImage(ResourceCache.loadBitmap(29));
                    // HideReturnsTransformationMethod shows the typed characters as they are.
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {

                    ((LabelImageView) null).setImage(ResourceCache.loadBitmap(20));
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case 105: // 验证码请求
                // The lookup uses the displayed account text as the user name, the same key the
                // submit path uses.
                com.android.yxcz.database.UserDao accountDao = new com.android.yxcz.database.UserDao(context);
                List<ResponseInfo> accountInfo = accountDao.findUsersByUsername(accountText.getText().toString());

                // 3*30*1000 = 90000 ms in 1000 ms ticks. The timer is given getCodeButton and
                // starts before the request, whether or not a stored record was found.
                SmsCountDownTimer smsCountDownTimer = new SmsCountDownTimer(3 * 30 * 1000, 1000, context, getCodeButton);
                smsCountDownTimer.start();

                // With no stored record, the request is sent with an empty mobile string.
                // Otherwise it uses the first record's mobile, which the submit path shows can be
                // null.
                if (accountInfo.size() == 0){

                    LoginManager.getInstance(context).requestSmsCode(accountText.getText().toString(), "", 0);
                }else {
                    LoginManager.getInstance(context).requestSmsCode(accountText.getText().toString(), accountInfo.get(0).getMobile(), 0);
                }
                break;
            default:
                break;
        }
    }
}
