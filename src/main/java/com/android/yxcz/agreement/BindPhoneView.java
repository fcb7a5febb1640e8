/*
 * Builds a fixed-size white panel for tying a phone number to an existing account, and routes both
 * of its buttons through one onClick. The constructor creates every child view in order: title
 * row, banner, account line, phone field, code field with its send button, bind button and a line
 * of tip text. Every size comes from scaling a design value by the device density over 320.
 * onClick tells the two buttons apart by view id and checks the account, phone and code fields in
 * a fixed order, then either shows a styled toast or hands the values to LoginManager. The bind
 * path also reads the stored record for the account through UserDao before calling bindPhone with
 * the supplied callback.
 */
package com.android.yxcz.agreement;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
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
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.SmsCountDownTimer;
import com.android.image.utils.UiUtils;

import java.util.List;

/**
 * Both buttons call back into this view's onClick, and the view ids below are what let that single
 * method tell the two clicks apart.
 */
public final class BindPhoneView extends LinearLayout implements View.OnClickListener {
    /**
     * PHONE_ICON_ID and CODE_ICON_ID are anchors for RIGHT_OF rules. The onClick switch matches
     * the literals 85 and 86, which equal SEND_CODE_BUTTON_ID and LOGIN_BUTTON_ID, so changing
     * either field means changing its case label too.
     */
    private static int LOGO_ID = 81;
    private static int ACCOUNT_TEXT_ID = 82;
    private static int PHONE_INPUT_ID = 83;
    private static int SPARE_ID = 84;
    private static int SEND_CODE_BUTTON_ID = 85;
    private static int LOGIN_BUTTON_ID = 86;
    private static int PHONE_ICON_ID = 87;
    private static int CODE_ICON_ID = 88;
    private EditText codeInput;
    private EditText phoneInput;
    private Button loginButton;
    private Button sendCodeButton;
    private TextView accountView;
    private TextView titleView;
    private TextView dotLabel;
    private TextView andLabel;
    private TextView tipLabel;
    private TextView accountLabel;
    private TextView phoneLoginLabel;
    private TextView forgotPasswordLabel;
    /**
     * Holds whichever toast was made last; each validation message in onClick replaces the
     * reference with a new one.
     */
    private Toast toast = null;
    private ImageView logoView;
    private RelativeLayout titleLayout;
    private RelativeLayout.LayoutParams titleParams;
    private RelativeLayout.LayoutParams logoParams;
    private RelativeLayout.LayoutParams spareParams;
    private RelativeLayout.LayoutParams titleTextParams;
    private LinearLayout.LayoutParams logoImageParams;
    private ImageView bannerView;
    private LinearLayout container;
    /**
     * Stored by the constructor and passed unchanged to bindPhone; this class never invokes it
     * itself.
     */
    private LoginCallback callback;
    /**
     * Package-private, unlike the other fields, and assigned first in the constructor because
     * every child view below is created from it.
     */
    Context context;

    public BindPhoneView(Context context, LoginCallback callback) {
        super(context);

        this.context = context;
        this.callback = callback;

        container = new LinearLayout(this.context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackground(UiUtils.createRoundRectDrawable(5.0F, 0.0F, Color.WHITE));
        // Sizes are design units times densityDpi over 320 with integer division. At 480 dpi the
        // panel is 800*480/320 = 1200 by 490*480/320 = 735 pixels. At 160 dpi a 15-unit margin
        // becomes 2400/320 = 7, with the half pixel dropped.
        this.addView(container, DeviceUtils.getDensityDpi(this.context) * 800 / 320, DeviceUtils.getDensityDpi(this.context) * 490 / 320);

        titleLayout = new RelativeLayout(this.context);
        titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 15 / 320, 0, 0, 0);
        container.addView(titleLayout, titleParams);

        logoView = new ImageView(this.context);
        logoView.setId(LOGO_ID);
        // Bitmaps are fetched from ResourceCache by index; ContactServiceView uses the same
        // indices, 44 and 45, for its logo and banner.
        logoView.setImageBitmap(ResourceCache.loadBitmap(44));
        logoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        logoParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 30 / 320, DeviceUtils.getDensityDpi(this.context) * 37 / 320, 0, 0);
        titleLayout.addView(logoView, logoParams);

        titleView = new TextView(this.context);
        titleView.setText("绑定手机");
        titleView.setTextSize(22);
        titleView.setTextColor(Color.BLACK);
        titleTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Because titleLayout is MATCH_PARENT wide, CENTER_IN_PARENT centres the title across the
        // whole row, independent of where the logo sits.
        titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleTextParams.setMargins(0, DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0, DeviceUtils.getDensityDpi(this.context) * 5 / 320);
        titleLayout.addView(titleView, titleTextParams);

        logoImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        logoImageParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 30 / 320, 0, DeviceUtils.getDensityDpi(this.context) * 30 / 320, DeviceUtils.getDensityDpi(this.context) * 10 / 320);
        bannerView = new ImageView(this.context);
        bannerView.setImageBitmap(ResourceCache.loadBitmap(45));
        container.addView(bannerView, logoImageParams);

        // Holds a fixed label followed by accountView, whose text is the account name that onClick
        // checks and sends.
        LinearLayout accountLayout = new LinearLayout(this.context);
        accountLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams accountParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        accountParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 45 / 320, 0, 0, DeviceUtils.getDensityDpi(this.context) * 5 / 320);
        container.addView(accountLayout, accountParams);

        accountLabel = new TextView(this.context);
        accountLabel.setText("账户 :");
        accountLabel.setTextSize(15);
        accountLabel.setTextColor(0xff646464);
        accountLayout.addView(accountLabel);
        // accountView starts with no text, and while it stays empty onClick refuses both sending a
        // code and binding, with the same toast.
        accountView = new TextView(this.context);
        accountView.setId(ACCOUNT_TEXT_ID);
        accountView.setTextSize(15);
        accountView.setTextColor(0xff646464);
        accountLayout.addView(accountView);

        // One fieldParams instance is given to both the phone row and the code row. Both rows get
        // the same 85-unit height and margins, and editing it changes both.
        LinearLayout.LayoutParams fieldParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(this.context) * 85 / 320);
        fieldParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 45 / 320, 0, DeviceUtils.getDensityDpi(this.context) * 45 / 320, DeviceUtils.getDensityDpi(this.context) * 10 / 320);

        LinearLayout phoneLayout = new LinearLayout(this.context);
        phoneLayout.setOrientation(LinearLayout.HORIZONTAL);
        phoneLayout.setGravity(Gravity.CENTER_VERTICAL);
        phoneLayout.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.context) * 15 / 320, DeviceUtils.getDensityDpi(this.context) * 2 / 320, 0xffaaaaaa));
        container.addView(phoneLayout, fieldParams);

        // spareParams is likewise one instance shared by the phone icon and the code icon, each in
        // its own RelativeLayout.
        spareParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        spareParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        spareParams.addRule(RelativeLayout.CENTER_VERTICAL);
        spareParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 24 / 320, 0, DeviceUtils.getDensityDpi(this.context) * 22 / 320, 0);

        RelativeLayout phoneInputLayout = new RelativeLayout(this.context);
        // phoneInputLayout fills phoneLayout in both directions, so the CENTER_VERTICAL rule in
        // spareParams centres the icon within the full row height.
        phoneLayout.addView(phoneInputLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        ImageView phoneIcon = new ImageView(this.context);
        phoneIcon.setId(PHONE_ICON_ID);
        phoneIcon.setImageBitmap(ResourceCache.loadBitmap(50));
        phoneInputLayout.addView(phoneIcon, spareParams);

        phoneInput = new EditText(this.context);
        // Clearing the EditText's own background leaves the rounded outline of the enclosing row
        // as its only frame.
        phoneInput.setBackground(null);
        phoneInput.setId(PHONE_INPUT_ID);
        phoneInput.setHint("请输入绑定的手机号");
        phoneInput.setHintTextColor(0xffaaaaaa);
        phoneInput.setImeOptions(0x10000000);
        phoneInput.setTextSize(15);
        phoneInput.setSingleLine(true);
        // TYPE_CLASS_PHONE only picks the keyboard; the text still has to pass
        // UiUtils.isPhoneNumber before a code is requested.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        RelativeLayout.LayoutParams phoneInputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // RIGHT_OF relies on PHONE_ICON_ID already being set on the icon in the same
        // RelativeLayout, and places the field just past the icon's right margin.
        phoneInputParams.addRule(RelativeLayout.RIGHT_OF, PHONE_ICON_ID);
        phoneInputParams.setMargins(0, 0, DeviceUtils.getDensityDpi(this.context) * 125 / 320, 0);
        phoneInputLayout.addView(phoneInput, phoneInputParams);

        LinearLayout codeLayout = new LinearLayout(this.context);
        codeLayout.setOrientation(LinearLayout.HORIZONTAL);
        codeLayout.setGravity(Gravity.CENTER_VERTICAL);
        container.addView(codeLayout, fieldParams);
        codeLayout.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.context) * 15 / 320, DeviceUtils.getDensityDpi(this.context) * 2 / 320, 0xffaaaaaa));

        RelativeLayout codeInputLayout = new RelativeLayout(this.context);
        codeLayout.addView(codeInputLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        ImageView codeIcon = new ImageView(this.context);
        codeIcon.setId(CODE_ICON_ID);
        codeIcon.setImageBitmap(ResourceCache.loadBitmap(58));
        codeInputLayout.addView(codeIcon, spareParams);

        codeInput = new EditText(this.context);
        codeInput.setBackground(null);
        codeInput.setHint("请输入6位验证码");
        codeInput.setHintTextColor(0xffaaaaaa);
        // TYPE_CLASS_NUMBER limits the keyboard to digits. The length of six named in the hint is
        // not checked anywhere here; onClick only tests that the text is non-empty.
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setImeOptions(0x10000000);
        codeInput.setTextSize(15);
        RelativeLayout.LayoutParams codeInputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        codeInputParams.addRule(RelativeLayout.RIGHT_OF, CODE_ICON_ID);
        codeInputLayout.addView(codeInput, codeInputParams);

        sendCodeButton = new Button(this.context);
        sendCodeButton.setId(SEND_CODE_BUTTON_ID);
        sendCodeButton.setText("获取验证码");
        sendCodeButton.setSingleLine(true);
        sendCodeButton.setTextSize(16);
        sendCodeButton.setTextColor(0xffffffff);
        sendCodeButton.setBackgroundColor(0xffda544a);

        sendCodeButton.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.context) * 50 / 320, 0.0F, 0xffda544a));
        // The button is right-aligned and vertically centred in codeInputLayout, which it shares
        // with codeInput. codeInput spans to the right edge with no margin and is added first, so
        // the button is drawn over the right end of the code field.
        RelativeLayout.LayoutParams sendCodeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DeviceUtils.getDensityDpi(this.context) * 75 / 320);
        sendCodeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sendCodeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        sendCodeParams.setMargins(0, 0, DeviceUtils.getDensityDpi(this.context) * 22 / 320, 0);
        codeInputLayout.addView(sendCodeButton, sendCodeParams);
        sendCodeButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

        loginButton = new Button(this.context);
        loginButton.setId(LOGIN_BUTTON_ID);
        loginButton.setText("绑定并登录");
        loginButton.setTextSize(18);
        loginButton.setTextColor(0xffffffff);
        // BindButtonTouchListener rebuilds this same drawable on ACTION_UP, so keep the radius and
        // colour in step with it.
        loginButton.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.context) * 15 / 320, 0.0F, 0xffda544a));
        LinearLayout.LayoutParams loginButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(this.context) * 80 / 320);
        loginButtonParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 45 / 320, 0, DeviceUtils.getDensityDpi(this.context) * 45 / 320, 0);
        container.addView(loginButton, loginButtonParams);
        // The button has both a touch listener and a click listener. Android delivers the click to
        // onClick only when BindButtonTouchListener's onTouch returns false for the gesture.
        loginButton.setOnTouchListener(new BindButtonTouchListener(this));
        loginButton.setOnClickListener(this);

        // The tip line is five TextViews in one horizontal row. This lets the two action phrases
        // use 0xffda544a, the buttons' colour, while the words around them stay black.
        LinearLayout bottomLayout = new LinearLayout(this.context);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomLayoutParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 45 / 320, DeviceUtils.getDensityDpi(this.context) * 10 / 320, DeviceUtils.getDensityDpi(this.context) * 45 / 320, 0);
        container.addView(bottomLayout, bottomLayoutParams);

        tipLabel = new TextView(this.context);
        tipLabel.setText("温馨提示:绑定后即可使用");
        tipLabel.setTextSize(13);
        tipLabel.setTextColor(0xff000000);
        bottomLayout.addView(tipLabel, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        phoneLoginLabel = new TextView(this.context);
        phoneLoginLabel.setText("手机号登录");
        phoneLoginLabel.setTextSize(13);
        phoneLoginLabel.setTextColor(0xffda544a);
        bottomLayout.addView(phoneLoginLabel, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        andLabel = new TextView(this.context);
        andLabel.setText("以及");
        andLabel.setTextSize(13);
        andLabel.setTextColor(0xff000000);
        bottomLayout.addView(andLabel, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        forgotPasswordLabel = new TextView(this.context);
        forgotPasswordLabel.setText("密码找回");
        forgotPasswordLabel.setTextSize(13);
        forgotPasswordLabel.setTextColor(0xffda544a);
        bottomLayout.addView(forgotPasswordLabel, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dotLabel = new TextView(this.context);
        dotLabel.setText("。");
        dotLabel.setTextSize(13);
        dotLabel.setTextColor(0xff000000);
        bottomLayout.addView(dotLabel, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onClick(View view) {
        // Cases are the literal ids 85 and 86; a click from a view with any other id falls through
        // with no action.
        switch (view.getId()) {
            case 85:
                // Checks run in order and stop at the first failure: empty account, then empty
                // phone, then a phone that fails UiUtils.isPhoneNumber. With an account set and
                // phone text "123", the format toast shows and no timer starts.
                if (accountView.getText().toString().length() == 0) {
                    toast = Toast.makeText(context, "账号不存在", 2000);
                    UiUtils.styleToast(toast);
                    toast.show();
                } else if (phoneInput.getText().toString().length() == 0) {
                    toast = Toast.makeText(context, "请输入手机号码", 2000);
                    UiUtils.styleToast(toast);
                    toast.show();
                } else if (!UiUtils.isPhoneNumber(phoneInput.getText().toString())) {
                    toast = Toast.makeText(context, "手机格式不正确", 2000);
                    UiUtils.styleToast(toast);
                    toast.show();
                } else {
                    // A 90 000 ms countdown with 1000 ms ticks, which is 90 ticks; the timer is
                    // given sendCodeButton. It starts before requestSmsCode is called, so it runs
                    // whatever the request returns.
                    SmsCountDownTimer timer = new SmsCountDownTimer(90000, 1000, context, sendCodeButton);
                    timer.start();
                    // The account and phone are read from the views again here. The constant 1 is
                    // passed through just as bindPhone receives it below, and this method handles
                    // no result from the request.
                    LoginManager.getInstance(this.context).requestSmsCode(accountView.getText().toString(), phoneInput.getText().toString(), 1);
                }
                break;
            case 86:
                // When AliPay.isIntervalElapsed() returns false, the click is dropped without any
                // toast.
                if (AliPay.isIntervalElapsed()) {
                    // Order differs from the send path: account, then code, then phone. With both
                    // code and phone empty, the user is asked for the code first, and the phone
                    // format is not rechecked here.
                    if (accountView.getText().toString().length() == 0) {
                        toast = Toast.makeText(context, "账号不存在", 2000);
                        UiUtils.styleToast(toast);
                        toast.show();
                    } else if (codeInput.getText().toString().length() == 0) {
                        toast = Toast.makeText(context, "请输入验证码", 2000);
                        UiUtils.styleToast(toast);
                        toast.show();
                    } else if (phoneInput.getText().toString().length() == 0) {
                        toast = Toast.makeText(context, "请输入手机号码", 2000);
                        UiUtils.styleToast(toast);
                        toast.show();
                    } else {
                        if (phoneInput.getText().toString().length() > 0 && codeInput.getText().toString().length() > 0) {
                            // Only the first entry of the returned list is used. Its getPassword()
                            // and getSessionId() go to bindPhone along with the account, phone and
                            // code, and callback is passed on unchanged.
                            List<ResponseInfo> infoList = (new com.android.yxcz.database.UserDao(this.context)).findUsersByUsername(accountView.getText().toString());
                            // Argument order is account, stored password, phone, code, 1, stored
                            // session id, null, callback; nothing in this method reads a result
                            // from the call.
                            LoginManager.getInstance(this.context).bindPhone(accountView.getText().toString(), infoList.get(0).getPassword(), phoneInput.getText().toString(), codeInput.getText().toString(), 1, infoList.get(0).getSessionId(), null, callback);
                        }

                    }
                }
                break;
        }

    }
}
