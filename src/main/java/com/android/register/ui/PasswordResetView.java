/*
 * Builds a fixed-size password-reset panel entirely in code: a header with a back icon and title,
 * a logo, a row showing the account, a verification-code row with a send button, a new-password
 * row and a submit button. Every size is scaled as n * densityDpi / 320, so the numbers are exact
 * pixels at 320 dpi. Taps on the code and submit buttons reach onClick. onClick looks up the
 * account's stored phone through UserDao and passes requests to the LoginManager singleton. The
 * result of a submit goes to the LoginCallback given to the constructor.
 */
package com.android.register.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yxcz.database.UserDao;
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

public final class PasswordResetView extends LinearLayout implements OnClickListener {

    /**
     * View ids assigned with setId. onClick switches on the literal values 105, 106 and 107, so a
     * constant changed here without changing its case label stops that view's taps from being
     * handled.
     */
    private static int ID_PASSWORD_ICON = 100;

    private static int ID_BACK_ICON = 101;

    private static int ID_ACCOUNT_TEXT = 102;

    private static int ID_NEW_PASSWORD_INPUT = 103;

    private static int ID_UNUSED_104 = 104;

    private static int ID_CODE_BUTTON = 105;

    private static int ID_SUBMIT_BUTTON = 106;

    private static int ID_VISIBILITY_TOGGLE = 107;

    private static int ID_UNUSED_108 = 108;

    private static int ID_CODE_ICON = 109;

    private ImageView backIcon;

    private RelativeLayout.LayoutParams backIconParams;

    private TextView titleText;

    private RelativeLayout.LayoutParams titleParams;

    private RelativeLayout headerLayout;

    private RelativeLayout.LayoutParams headerParams;

    private LinearLayout.LayoutParams iconParams;

    private ImageView logoView;

    private TextView accountLabel;

    private TextView accountText;

    private EditText codeInput;

    private EditText passwordInput;

    private Button codeButton;

    private Button submitButton;

    /**
     * Image whose picture onClick swaps on each tap of the view with id 107, alongside the
     * password masking.
     */
    private LabelImageView iconHost;

    private TextView titleView;

    private TextView subtitleView;

    private RelativeLayout.LayoutParams pageParams;

    /**
     * Package-private so TouchHighlightListener can read it to scale the button background it
     * draws.
     */
    Context context;

    private LinearLayout panel;

    /**
     * Holds the most recent validation toast; each failed check in onClick replaces it with a new
     * one.
     */
    private Toast toast = null;

    /**
     * Receives the outcome of the findPassword request made from the submit branch of onClick.
     */
    private LoginCallback loginCallback;

    // Odd count: password hidden, even count: password shown
    private int toggleCount = 1;

    /**
     * All child views are created here, so every view field is set once the constructor returns
     * and onClick can use them.
     */
    public PasswordResetView(Context context, LoginCallback loginCallback) {
        super(context);
        this.context = context;
        this.loginCallback = loginCallback;
        createViews();
    }

    /**
     * The panel is a vertical LinearLayout, so the add order below is also the top-to-bottom order
     * on screen.
     */
    private void createViews() {
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackground(UiUtils.createRoundRectDrawable(15.0F, 0.0F, -1));
        // Integer scaling, e.g. at 480 dpi the panel is 660*480/320 = 990 by 624*480/320 = 936 px;
        // at 240 dpi it is 495 by 468 px, with any fraction truncated.
        addView(panel, (660 * DeviceUtils.getDensityDpi(context)) / 320,
                (DeviceUtils.getDensityDpi(context) * 624) / 320);
        headerLayout = new RelativeLayout(context);
        headerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerParams.setMargins((15 * DeviceUtils.getDensityDpi(context))
                / 320, 0, 0, 0);
        panel.addView(headerLayout, headerParams);

        backIcon = new ImageView(context);
        backIcon.setId(ID_BACK_ICON);
        backIcon.setImageBitmap(ResourceCache.loadBitmap(44));
        backIconParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The back icon is pinned to the header's left edge while the title is centred, so the two
        // do not shift each other.
        backIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backIconParams.setMargins(
                (40 * DeviceUtils.getDensityDpi(context)) / 320,
                (DeviceUtils.getDensityDpi(context) * 59) / 320, 0, 0);
        headerLayout.addView(backIcon, backIconParams);

        titleText = new TextView(context);
        titleText.setText("找回密码");
        titleText.setTextSize(22);
        titleText.setTextColor(Color.BLACK);
        titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleParams.setMargins(0,
                (DeviceUtils.getDensityDpi(context) * 60) / 320, 0,
                (DeviceUtils.getDensityDpi(context) * 30) / 320);
        headerLayout.addView(titleText, titleParams);
        iconParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        iconParams.setMargins(
                (DeviceUtils.getDensityDpi(context) * 30) / 320, 0,
                (DeviceUtils.getDensityDpi(context) * 30) / 320,
                (DeviceUtils.getDensityDpi(context) * 35) / 320);
        logoView = new ImageView(context);
        logoView.setImageBitmap(ResourceCache.loadBitmap(45));
        panel.addView(logoView, iconParams);
        // Wraps its content, so the account row is only as wide as the label plus the account
        // text.
        LinearLayout accountRow = new LinearLayout(context);
        accountRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams accountRowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        accountRowParams.setMargins(
                (DeviceUtils.getDensityDpi(context) * 30) / 320, 0, 0,
                DeviceUtils.getDensityDpi(context) * 25 / 320);
        panel.addView(accountRow, accountRowParams);
        accountLabel = new TextView(context);
        accountLabel.setText("账户 :");
        accountLabel.setTextSize(15);
        accountLabel.setTextColor(Color.BLACK);
        accountRow.addView(accountLabel, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        accountText = new TextView(context);
        // Its text is read as the username in both onClick branches, so an empty text fails the
        // submit check at once.
        accountText.setId(ID_ACCOUNT_TEXT);
        accountText.setTextSize(15);
        accountText.setTextColor(Color.BLACK);
        accountRow.addView(accountText);
        LinearLayout codeRow = new LinearLayout(context);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        codeRow.setGravity(Gravity.CENTER_VERTICAL);
        // Height is 85 scaled units. The same LayoutParams object is passed again for the password
        // row, so any edit to it changes both rows.
        LinearLayout.LayoutParams codeRowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (DeviceUtils.getDensityDpi(context) * 85) / 320);
        codeRowParams.setMargins(
                (DeviceUtils.getDensityDpi(context) * 30) / 320, 0,
                (DeviceUtils.getDensityDpi(context) * 30) / 320,
                (DeviceUtils.getDensityDpi(context) * 30) / 320);
        panel.addView(codeRow, codeRowParams);
        // The rounded border is built by UiUtils from scaled values, so its corner and stroke grow
        // with density like every other size.
        codeRow.setBackground(UiUtils.createRoundRectDrawable(
                (DeviceUtils.getDensityDpi(context) * 15) / 320,
                (DeviceUtils.getDensityDpi(context) * 2) / 320,
                Color.parseColor("#AAAAAA")));
        RelativeLayout codeInputRow = new RelativeLayout(context);
        codeRow.addView(codeInputRow, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        ImageView codeIcon = new ImageView(context);
        codeIcon.setId(ID_CODE_ICON);
        codeIcon.setImageBitmap(ResourceCache.loadBitmap(58));
        RelativeLayout.LayoutParams codeIconParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        codeIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        codeIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        codeIconParams.setMargins(
                (DeviceUtils.getDensityDpi(context) * 24) / 320, 0, 0, 0);
        codeInputRow.addView(codeIcon, codeIconParams);
        codeInput = new EditText(context);
        codeInput.setBackground(null);
        codeInput.setHint("请输入6位验证码");
        codeInput.setHintTextColor(Color.parseColor("#AAAAAA"));
        // Digits-only input opens a numeric keyboard. IME_FLAG_NO_EXTRACT_UI keeps the keyboard
        // from switching to a full-screen editor in landscape.
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        codeInput.setTextSize(15);
        RelativeLayout.LayoutParams codeInputParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // RIGHT_OF resolves through the id set on the code icon above. Without that setId the
        // input would start at the row's left edge, under the icon.
        codeInputParams.addRule(RelativeLayout.RIGHT_OF, ID_CODE_ICON);
        codeInputRow.addView(codeInput, codeInputParams);
        codeButton = new Button(context);
        codeButton.setId(ID_CODE_BUTTON);
        codeButton.setText("获取验证码");
        codeButton.setSingleLine(true);
        codeButton.setTextSize(16);
        codeButton.setTextColor(Color.WHITE);
        codeButton.setBackgroundColor(Color.parseColor("#DA544A"));
        codeButton.setBackground(UiUtils.createRoundRectDrawable(
                (50 * DeviceUtils.getDensityDpi(context)) / 320, 0.0F,
                Color.parseColor("#DA544A")));
        RelativeLayout.LayoutParams codeButtonParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                (DeviceUtils.getDensityDpi(context) * 75) / 320);
        // The input fills the rest of the row. Added later, this right-aligned button is drawn
        // over the input's right end.
        codeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        codeButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        codeButtonParams.setMargins(
                0,
                0,
                (22 * DeviceUtils.getDensityDpi(context)) / 320, 0);
        codeInputRow.addView(codeButton, codeButtonParams);
        // Taps land in the 105 case of onClick.
        codeButton.setOnClickListener(this);
        LinearLayout passwordRow = new LinearLayout(context);
        passwordRow.setOrientation(LinearLayout.HORIZONTAL);
        passwordRow.setGravity(Gravity.CENTER_VERTICAL);
        passwordRow
                .setBackground(UiUtils.createRoundRectDrawable(
                        (DeviceUtils.getDensityDpi(context) * 15) / 320,
                        (DeviceUtils.getDensityDpi(context) * 2) / 320,
                        Color.parseColor("#AAAAAA")));
        panel.addView(passwordRow, codeRowParams);
        RelativeLayout passwordInputRow = new RelativeLayout(context);
        passwordRow.addView(passwordInputRow,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        ImageView passwordIcon = new ImageView(context);
        passwordIcon.setId(ID_PASSWORD_ICON);
        passwordIcon.setImageBitmap(ResourceCache.loadBitmap(47));
        // The same LayoutParams instance as the code icon, so both icons share the left alignment,
        // vertical centring and left margin.
        passwordInputRow.addView(passwordIcon, codeIconParams);
        passwordInput = new EditText(context);
        passwordInput.setBackground(null);
        passwordInput.setId(ID_NEW_PASSWORD_INPUT);
        passwordInput.setHint("请输入新密码");
        passwordInput.setHintTextColor(Color.parseColor("#AAAAAA"));
        passwordInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        passwordInput.setTextSize(15);
        passwordInput.setSingleLine(true);
        // Starts masked, which matches toggleCount starting odd.
        passwordInput
                .setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
        RelativeLayout.LayoutParams passwordInputParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Places the input after the password icon and stops it 110 scaled units short of the
        // row's right edge.
        passwordInputParams.addRule(RelativeLayout.RIGHT_OF, ID_PASSWORD_ICON);
        passwordInputParams.setMargins(0, 0,
                (110 * DeviceUtils.getDensityDpi(context)) / 320, 0);
        passwordInputRow.addView(passwordInput, passwordInputParams);
        submitButton = new Button(context);
        submitButton.setId(ID_SUBMIT_BUTTON);
        submitButton.setText("修改密码并登录");
        submitButton.setTextSize(18);
        submitButton.setTextColor(Color.WHITE);
        submitButton.setBackground(UiUtils.createRoundRectDrawable(
                (DeviceUtils.getDensityDpi(context) * 15) / 320, 0.0F,
                Color.parseColor("#DA544A")));
        LinearLayout.LayoutParams submitButtonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils
                .getDensityDpi(context) * 80 / 320);
        submitButtonParams.setMargins(
                (DeviceUtils.getDensityDpi(context) * 30) / 320,
                (DeviceUtils.getDensityDpi(context) * 10) / 320,
                (DeviceUtils.getDensityDpi(context) * 30) / 320, 0);
        panel.addView(submitButton, submitButtonParams);
        // Only recolours the button while it is pressed. The listener returns false, so the click
        // still reaches onClick.
        submitButton.setOnTouchListener(new TouchHighlightListener(this));
        submitButton.setOnClickListener(this);
        return;
    }

    /**
     * Dispatches on the tapped view's id; only ids 105, 106 and 107 do anything.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 107 :
                // Parity example: the count starts at 1. The first tap makes it 2 (even), so the
                // text is shown. The second makes it 3 (odd), so it is masked again.
                toggleCount++;
                if (toggleCount % 2 == 0) {
                    iconHost.setImage(ResourceCache.loadBitmap(29));
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iconHost.setImage(ResourceCache.loadBitmap(20));
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case 105 :
                // Reads the stored entries for the shown username so the code request can carry
                // the bound phone.
                UserDao accountDao = new UserDao(context);
                List<ResponseInfo> passwordInfoss = accountDao.findUsersByUsername(accountText.getText().toString());
                // The 90-second countdown (90000 ms, ticking each 1000 ms) is tied to the code
                // button and starts before the request, whether or not the account has a stored
                // entry.
                new SmsCountDownTimer(90000, 1000, context, codeButton).start();
                // No stored entry sends an empty phone string; otherwise the first entry's phone
                // is sent.
                if ( passwordInfoss.size() == 0) {
                    LoginManager.getInstance(context).requestSmsCode(
                            accountText.getText().toString(), "", 0);
                } else {
                    LoginManager.getInstance(context).requestSmsCode(
                            accountText.getText().toString(),
                            passwordInfoss.get(0).getMobile(), 0);
                }

                break;
            case 106 :
                // When AliPay.isIntervalElapsed() reports that the interval has not elapsed, the tap is dropped
                // without any message.
                if (AliPay.isIntervalElapsed()) {
                    // Checks run in a fixed order: account, code, empty password, too short, too
                    // long. The first to fail shows its toast, and break ends the case without any
                    // request.
                    if (accountText.getText().toString().length() == 0) {
                        toast = Toast.makeText(context, "账号不存在", 2000);
                        UiUtils.styleToast(toast);

                        toast.show();
                        break;
                    }

                    if (
                         codeInput.getText().toString().length() == 0) {
                        toast = Toast.makeText(context, "请输入验证码", 2000);
                        UiUtils.styleToast(toast);

                        toast.show();
                        break;
                    }

                    if (passwordInput.getText().toString().length() == 0) {
                        toast = Toast.makeText(context, "请输入新密码", 2000);
                        UiUtils.styleToast(toast);

                        toast.show();
                        break;
                    }
                    // Example: a five-character password such as "abc12" stops here with the
                    // at-least-6 message. A 21-character one passes this check and stops at the
                    // next one.
                    if (passwordInput.getText().toString().length() > 0
                            && passwordInput.getText().toString().length() < 6) {
                        toast = Toast.makeText(context, "密码长度至少为6位", 2000);
                        UiUtils.styleToast(toast);

                        toast.show();
                        break;
                    }

                    if (passwordInput.getText().toString().length() > 20) {
                        toast = Toast.makeText(context, "密码长度不得超过20位", 2000);
                        UiUtils.styleToast(toast);

                        toast.show();
                        break;
                    }

                    // Reached only with a non-empty code and a password of 6 to 20 characters.
                    if (passwordInput.getText().toString().length() > 0
                            && passwordInput.getText().toString().length() <= 20
                            &&  codeInput.getText().toString().length() > 0) {
                        // The stored entry is looked up again at submit time, so the phone used is
                        // whatever is stored now, not when the code was requested.
                        UserDao accountDaos = new UserDao(context);
                        List<ResponseInfo> passwordInfos = accountDaos.findUsersByUsername(accountText.getText().toString());
                        // Logs the bound phone, or null when the username has no stored entry.
                        Logger.logInfo("当前绑定的手机号" + (passwordInfos.size() == 0 ? null : passwordInfos.get(0).getMobile()));

                        // No stored entry, or one without a phone, ends here with a toast, and no
                        // request is made.
                        if (passwordInfos.size() == 0 || passwordInfos.get(0).getMobile() == null ) {
                            toast = Toast.makeText(context, "没有绑定信息", 2000);
                            UiUtils.styleToast(toast);

                            toast.show();
                            break;
                        } else {
                            // Sends the username, the new password, the stored phone and the
                            // entered code. The result arrives asynchronously through
                            // loginCallback.
                            LoginManager.getInstance(context).findPassword(
                                    accountText.getText().toString(),
                                    passwordInput.getText().toString(),
                                    passwordInfos.get(0).getMobile(),
                                    codeInput.getText().toString(), loginCallback);

                        }
                    }
                }
                break;
        }
    }
}
