/*
 * Builds a phone-binding card in code and handles its two buttons. The constructor nests a
 * fixed-size white card holding a header with logo and title, a banner, an account label, a phone
 * field, a code field overlaid by a get-code button, a bind button and a tip line, all sized in
 * units on a 320-dpi base. onClick reads the account label and both fields. The get-code path
 * validates, starts a 90-second countdown and requests an SMS code from LoginManager. The bind
 * path validates, loads the stored user for the account and passes its password and session id,
 * the phone, the code and the constructor's callback to LoginManager.bindPhone.
 */
package com.android.register.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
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

import java.util.List;

import com.android.game.mpay.alipay.AliPay;
import com.android.yxcz.data.ResponseInfo;
import com.android.yxcz.login.LoginManager;
import com.android.yxcz.login.listener.LoginCallback;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.SmsCountDownTimer;
import com.android.image.utils.UiUtils;

public final class BindPhoneView extends LinearLayout implements View.OnClickListener {
    /**
     * View ids for the children. onClick switches on the literals 85 and 86, and the input rows
     * use RIGHT_OF 87 and 88, so these values must stay equal to those literals or clicks and
     * placement break.
     */
    private static int logoId = 81;
    private static int accountId = 82;
    private static int phoneInputId = 83;
    private static int unusedId = 84;
    private static int codeButtonId = 85;
    private static int bindButtonId = 86;
    private static int phoneIconId = 87;
    private static int codeIconId = 88;
    /**
     * Package-private so BindButtonTouchListener can read it to scale the pressed-state corner
     * radius.
     */
    Context context;
    /**
     * Holds the latest toast; every failed check in onClick replaces it with a newly made one.
     */
    private Toast toast;
    private EditText phoneInput;
    private TextView andText;
    private EditText codeInput;
    private TextView titleView;
    private TextView tipText;
    private TextView periodText;
    private TextView accountLabel;
    private TextView accountValue;
    private TextView loginText;
    private Button codeButton;
    private Button bindButton;
    private ImageView logoView;
    private ImageView bannerView;
    private LinearLayout formLayout;
    private RelativeLayout logoRow;
    /**
     * Given to the constructor and passed on only to LoginManager.bindPhone.
     */
    private LoginCallback callback;
    private TextView passwordText;
    private LinearLayout.LayoutParams bannerParams;
    private RelativeLayout.LayoutParams unusedParams;
    private RelativeLayout.LayoutParams logoParams;
    private RelativeLayout.LayoutParams headerParams;
    private RelativeLayout.LayoutParams titleParams;

    public BindPhoneView(Context context, LoginCallback callback) {
        super(context);
        this.toast = null;
        this.context = context;
        this.callback = callback;
        formLayout = new LinearLayout(this.context);
        formLayout.setOrientation(LinearLayout.VERTICAL);
        // float radius, float stroke, int fillColor
        formLayout.setBackground(UiUtils.createRoundRectDrawable(15, 0, Color.WHITE));
        // The card is 660 by 624 units. The product is taken before dividing by 320, so integer
        // division loses under one pixel: at 480 dpi, 660*480/320 = 990 and 624*480/320 = 936
        // pixels.
        addView(formLayout, 660 * DeviceUtils.getDensityDpi(this.context) / 320, 624 * DeviceUtils.getDensityDpi(this.context) / 320);
        logoRow = new RelativeLayout(this.context);
        headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the left edge is inset, by 15 units; at 240 dpi that is 15*240/320 = 3600/320,
        // truncated to 11 pixels.
        headerParams.setMargins(15 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0, 0);
        formLayout.addView(logoRow, headerParams);
        logoView = new ImageView(this.context);
        logoView.setId(logoId);
        logoView.setImageBitmap(ResourceCache.loadBitmap(44));
        logoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The logo is pinned to the row's left while the title is centred in the whole row, so the
        // two share the row without a RIGHT_OF link. The logo's 59-unit top margin nearly matches
        // the title's 60.
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        logoParams.setMargins(40 * DeviceUtils.getDensityDpi(this.context) / 320, 59 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
        logoRow.addView(logoView, logoParams);
        titleView = new TextView(this.context);
        titleView.setText("绑定手机");
        titleView.setTextSize(22);
        titleView.setTextColor(Color.BLACK);
        titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleParams.setMargins(0, 60 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 20 * DeviceUtils.getDensityDpi(this.context) / 320);
        logoRow.addView(titleView, titleParams);
        // The banner spans the card less 30-unit side margins and leaves a 30-unit gap below it
        // before the account row.
        bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParams.setMargins(30 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 30 * DeviceUtils.getDensityDpi(this.context) / 320, 30 * DeviceUtils.getDensityDpi(this.context) / 320);
        bannerView = new ImageView(this.context);
        bannerView.setImageBitmap(ResourceCache.loadBitmap(45));
        formLayout.addView(bannerView, bannerParams);
        // Account row: a fixed label followed by accountValue, whose text both click paths read as
        // the account name and reject when empty.
        LinearLayout accountRow = new LinearLayout(this.context);
        accountRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams accountParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        accountParams.setMargins(30 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0, 15 * DeviceUtils.getDensityDpi(this.context) / 320);
        formLayout.addView(accountRow, accountParams);
        accountLabel = new TextView(this.context);
        accountLabel.setText("账户 :");
        accountLabel.setTextSize(15);
        accountLabel.setTextColor(Color.BLACK);
        accountRow.addView(accountLabel);
        accountValue = new TextView(this.context);
        accountValue.setId(accountId);
        accountValue.setTextSize(15);
        accountValue.setTextColor(Color.BLACK);
        accountRow.addView(accountValue);
        // One params object serves both field rows: 85 units high, with 30-unit sides and a
        // 25-unit gap below. The later reassignment of this variable for the bind button creates a
        // new object, so the two rows keep these values.
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 85 * DeviceUtils.getDensityDpi(this.context) / 320);
        inputParams.setMargins(30 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 30 * DeviceUtils.getDensityDpi(this.context) / 320, 25 * DeviceUtils.getDensityDpi(this.context) / 320);
        LinearLayout phoneLayout = new LinearLayout(this.context);
        phoneLayout.setOrientation(LinearLayout.HORIZONTAL);
        phoneLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Field rows get a rounded drawable with radius 15 and stroke 2 units in grey 0xFFAAAAAA.
        // The EditText inside has its own background cleared, so this shape is what shows behind
        // the text.
        phoneLayout.setBackground(UiUtils.createRoundRectDrawable(15 * DeviceUtils.getDensityDpi(this.context) / 320, 2 * DeviceUtils.getDensityDpi(this.context) / 320, 0xFFAAAAAA));
        formLayout.addView(phoneLayout, inputParams);
        // Shared by the phone and code icons, each in its own RelativeLayout: left-aligned,
        // vertically centred, 24 units from the left.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.setMargins(24 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0, 0);
        RelativeLayout phoneInputRow = new RelativeLayout(this.context);
        phoneLayout.addView(phoneInputRow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView phoneIcon = new ImageView(this.context);
        phoneIcon.setId(phoneIconId);
        phoneIcon.setImageBitmap(ResourceCache.loadBitmap(50));
        phoneInputRow.addView(phoneIcon, iconParams);
        phoneInput = new EditText(this.context);
        // Clearing the background removes the EditText's default underline.
        phoneInput.setBackground(null);
        phoneInput.setId(phoneInputId);
        phoneInput.setHint("请输入绑定的手机号");
        phoneInput.setHintTextColor(0xFFAAAAAA);
        // IME_FLAG_NO_EXTRACT_UI: a landscape keyboard does not
        // replace the screen with a full-size edit field.
        phoneInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        phoneInput.setTextSize(15);
        phoneInput.setSingleLine(true);
        // TYPE_CLASS_PHONE brings up the phone keypad; the text is still checked by
        // UiUtils.isPhoneNumber before an SMS request.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        RelativeLayout.LayoutParams inputParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // 87 equals phoneIconId, so the field starts just right of the phone icon. The 110-unit
        // right margin keeps it clear of the row's right end.
        inputParams2.addRule(RelativeLayout.RIGHT_OF, 87);
        inputParams2.setMargins(0, 0, 110 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
        phoneInputRow.addView(phoneInput, inputParams2);
        LinearLayout codeLayout = new LinearLayout(this.context);
        codeLayout.setOrientation(LinearLayout.HORIZONTAL);
        codeLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Reuses the phone row's params, so both rows get the same height and margins.
        formLayout.addView(codeLayout, inputParams);
        codeLayout.setBackground(UiUtils.createRoundRectDrawable(15 * DeviceUtils.getDensityDpi(this.context) / 320, 2 * DeviceUtils.getDensityDpi(this.context) / 320, 0xFFAAAAAA));
        RelativeLayout codeInputRow = new RelativeLayout(this.context);
        codeLayout.addView(codeInputRow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView codeIcon = new ImageView(this.context);
        codeIcon.setId(codeIconId);
        codeIcon.setImageBitmap(ResourceCache.loadBitmap(58));
        codeInputRow.addView(codeIcon, iconParams);
        codeInput = new EditText(this.context);
        codeInput.setBackground(null);
        codeInput.setHint("请输入6位验证码");
        codeInput.setHintTextColor(0xFFAAAAAA);
        // TYPE_CLASS_NUMBER gives a digit keypad; the bind path checks only that the field is not
        // empty.
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        codeInput.setTextSize(15);
        RelativeLayout.LayoutParams codeInputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // 88 equals codeIconId. The field fills the rest of the row, and the code button, added
        // later to the same RelativeLayout and pinned right, draws over its right end.
        codeInputParams.addRule(RelativeLayout.RIGHT_OF, 88);
        codeInputRow.addView(codeInput, codeInputParams);
        codeButton = new Button(this.context);
        codeButton.setId(codeButtonId);
        codeButton.setText("获取验证码");
        codeButton.setSingleLine(true);
        codeButton.setTextSize(16);
        codeButton.setTextColor(Color.WHITE);
        codeButton.setBackgroundColor(0xFFDA544A);
        // This drawable replaces the plain colour set on the previous line, so the button shows a
        // rounded shape of radius 50 units.
        codeButton.setBackground(UiUtils.createRoundRectDrawable(50 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0xFFDA544A));
        RelativeLayout.LayoutParams codeButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 75 * DeviceUtils.getDensityDpi(this.context) / 320);
        codeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        codeButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        codeButtonParams.setMargins(0, 0, 22 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
        codeInputRow.addView(codeButton, codeButtonParams);
        codeButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        bindButton = new Button(this.context);
        bindButton.setId(bindButtonId);
        bindButton.setText("绑定并登录");
        bindButton.setTextSize(18);
        bindButton.setTextColor(Color.WHITE);
        bindButton.setBackground(UiUtils.createRoundRectDrawable(15 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0xFFDA544A));
        // New params for the bind button: 80 units high, the same 30-unit side margins and no
        // bottom gap.
        inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80 * DeviceUtils.getDensityDpi(this.context) / 320);
        inputParams.setMargins(30 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 30 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
        formLayout.addView(bindButton, inputParams);
        // The touch listener swaps the background on press and release and returns false, so the
        // click still reaches onClick.
        bindButton.setOnTouchListener(new BindButtonTouchListener(this));
        bindButton.setOnClickListener(this);
        // Five text views placed side by side form one tip sentence, with the two phrases in
        // 0xFFDA544A colour and the rest in black.
        LinearLayout tipRow = new LinearLayout(this.context);
        tipRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipParams.setMargins(30 * DeviceUtils.getDensityDpi(this.context) / 320, 20 * DeviceUtils.getDensityDpi(this.context) / 320, 30 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
        formLayout.addView(tipRow, tipParams);
        tipText = new TextView(this.context);
        tipText.setText("温馨提示:绑定后即可使用");
        tipText.setTextSize(13);
        tipText.setTextColor(Color.BLACK);
        tipRow.addView(tipText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginText = new TextView(this.context);
        loginText.setText("手机号登录");
        loginText.setTextSize(13);
        loginText.setTextColor(0xFFDA544A);
        tipRow.addView(loginText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        andText = new TextView(this.context);
        andText.setText("以及");
        andText.setTextSize(13);
        andText.setTextColor(Color.BLACK);
        tipRow.addView(andText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        passwordText = new TextView(this.context);
        passwordText.setText("密码找回");
        passwordText.setTextSize(13);
        passwordText.setTextColor(0xFFDA544A);
        tipRow.addView(passwordText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        periodText = new TextView(this.context);
        periodText.setText("。");
        periodText.setTextSize(13);
        periodText.setTextColor(Color.BLACK);
        tipRow.addView(periodText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onClick(View v) {
        List userList;
        // Dispatches on view id: 85 is codeButton and 86 is bindButton; any other id does nothing.
        switch (v.getId()) {
            // Checks run in order, and the first failure shows a toast and breaks: empty account,
            // empty phone, then UiUtils.isPhoneNumber on the phone text.
            case 85: {
                if (accountValue.getText().toString().length() == 0) {
                    toast = Toast.makeText(context, "\u8d26\u53f7\u4e0d\u5b58\u5728", 2000);
                    UiUtils.styleToast(toast);
                    toast.show();
                    break;
                }
                if (phoneInput.getText().toString().length() == 0) {
                    toast = Toast.makeText(context, "请输入手机号码", 2000);
                    UiUtils.styleToast(toast);
                    toast.show();
                    break;
                }
                if (!UiUtils.isPhoneNumber(phoneInput.getText().toString())) {
                    toast = Toast.makeText(context, "手机格式不正确", 2000);
                    UiUtils.styleToast(toast);
                    toast.show();
                    break;
                }
                // The countdown runs 90 * 1000 ms in total with a 1000 ms tick on codeButton. It
                // starts before the request is sent, and nothing here looks at the request's
                // outcome.
                new SmsCountDownTimer(90 * 1000, 1000, context, codeButton).start();
                LoginManager.getInstance(context).requestSmsCode(accountValue.getText().toString(), phoneInput.getText().toString(), 1);
                break;
            }
            case 86: {
                // When AliPay.isIntervalElapsed reports false, the click is dropped silently,
                // before any check or toast.
                if (!AliPay.isIntervalElapsed()) {
                    return;
                }
                // Checks here run account, code, then phone, each stopping at its first failure
                // with a toast; this path does not call UiUtils.isPhoneNumber.
                if (accountValue.getText().toString().length() == 0) {
                    toast = Toast.makeText(context, "\u8d26\u53f7\u4e0d\u5b58\u5728", 2000);
                    UiUtils.styleToast(toast);
                    toast.show();
                    break;
                }
                if (codeInput.getText().toString().length() == 0) {
                    toast = Toast.makeText(context, "请输入验证码", 2000);
                    UiUtils.styleToast(toast);
                    toast.show();
                    break;
                }
                if (phoneInput.getText().toString().length() == 0) {
                    toast = Toast.makeText(context, "请输入手机号码", 2000);
                    UiUtils.styleToast(toast);
                    toast.show();
                    break;
                }
                if (phoneInput.getText().toString().length() <= 0 || codeInput.getText().toString().length() <= 0) break;
                // Looks up stored users by the account name. At least one must match, because the
                // first entry supplies the password and session id sent to bindPhone.
                userList = new com.android.yxcz.database.UserDao(context).findUsersByUsername(accountValue.getText().toString());
                // Passes the account, stored password, phone, code and stored session id with the
                // constructor's callback; nothing after the call runs here.
                LoginManager.getInstance(context).bindPhone(accountValue.getText().toString(), ((ResponseInfo)userList.get(0)).getPassword(), phoneInput.getText().toString(), codeInput.getText().toString(), 1, ((ResponseInfo)userList.get(0)).getSessionId(), null, callback);
            }
        }
    }
}
