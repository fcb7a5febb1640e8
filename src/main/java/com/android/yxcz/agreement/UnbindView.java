/*
 * Builds a fixed-size white dialog in code for unbinding a phone from an account, and handles its
 * two buttons. The constructor stacks every section inside one vertical container and scales each
 * pixel size by the device's density over 320. Both buttons go to onClick. It first looks up
 * stored records for the name in accountText and stops with a toast if there are none. The
 * send-code button then starts a countdown and asks LoginManager for an SMS code. The unbind
 * button sends the typed code, the first record's stored fields and the two constructor callbacks
 * to LoginManager.bindPhone.
 */
package com.android.yxcz.agreement;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import com.android.yxcz.login.LoginStateCallback;
import com.android.yxcz.login.listener.LoginCallback;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.Logger;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.SmsCountDownTimer;
import com.android.image.utils.UiUtils;

import java.util.List;

/**
 * The outer LinearLayout holds only dialogContainer. It is its own OnClickListener, so both
 * buttons share one onClick that tells them apart by view id.
 */
public final class UnbindView extends LinearLayout implements OnClickListener {

    /**
     * Vertical column that receives every section. The order of the addView calls below is the
     * top-to-bottom order on screen: header, phone image, account row, bound-phone row, code row,
     * unbind button, risk notice.
     */
    private LinearLayout dialogContainer;
    private StringBuilder messageBuilder;
    /**
     * Package-private rather than private because UnbindButtonTouchListener reads it to scale its
     * corner radius the same way this view does.
     */
    Context context;
    private RelativeLayout headerLayout;
    private RelativeLayout.LayoutParams headerParams;
    private ImageView logoImage;
    private RelativeLayout.LayoutParams logoParams;
    private TextView titleText;
    /**
     * The ids let RelativeLayout rules and onClick find views. onClick switches on the literals
     * 115 and 116, so SEND_CODE_BUTTON_ID and UNBIND_BUTTON_ID must keep those values for the
     * buttons to be recognised.
     */
    private static int ICON_VIEW_ID = 111;
    private static int ACCOUNT_VIEW_ID = 112;
    private static int SPARE_VIEW_ID = 113;
    private static int CODE_ICON_ID = 114;
    private static int SEND_CODE_BUTTON_ID = 115;
    private static int UNBIND_BUTTON_ID = 116;
    private static int BOUND_PHONE_VIEW_ID = 117;
    private RelativeLayout.LayoutParams titleParams;
    private LinearLayout.LayoutParams iconParams;
    private ImageView iconImage;
    private TextView accountLabel;
    private TextView accountText;
    private TextView riskLabel;
    private TextView riskText;
    private TextView boundPhoneLabel, boundPhoneText;
    private EditText codeEdit;
    private EditText unusedInput;
    private RelativeLayout.LayoutParams spareParams;
    private TextView hintLabel;
    private Button sendCodeButton;
    private Button unbindButton;
    /**
     * Both callbacks are only stored here and are passed unchanged to LoginManager.bindPhone when
     * the unbind button is pressed.
     */
    private LoginStateCallback loginListener;
    private LoginCallback loginRequest;
    /**
     * Holds the most recent toast. Each message builds a new one and overwrites this reference.
     */
    private Toast toast = null;

    public UnbindView(
            Context context,
            final LoginStateCallback loginListener,
            LoginCallback loginRequest) {
        // 本UnbindView类继承自LinearLayout，
        // 所以这里使用super为它的父类LinearLayout传递Context参数。
        super(context);
        this.context = context;
        this.loginListener = loginListener;
        this.loginRequest = loginRequest;
        dialogContainer = new LinearLayout(this.context);
        dialogContainer.setOrientation(LinearLayout.VERTICAL);
        // 设置该容器的背景图
        dialogContainer.setBackground(
                UiUtils.createRoundRectDrawable(5, 0, Color.WHITE));
        // The dialog is 800 by 490 units, scaled by densityDpi/320 in integer arithmetic. At 480
        // dpi that is 800*480/320 = 1200 by 735 px, and at 160 dpi it is 400 by 245 px.
        // Multiplying before dividing keeps the fraction: 490*160/320 = 245, whereas 490/320*160
        // would give 160.
        addView(
                dialogContainer,
                800 * DeviceUtils.getDensityDpi(this.context) / 320,
                490 * DeviceUtils.getDensityDpi(this.context) / 320);

        /* 创建头部RelativeLayout**/
        headerLayout = new RelativeLayout(this.context);
        headerParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a left margin is set here. The same multiply-then-divide scaling applies to every
        // size and margin in this constructor.
        headerParams.setMargins(15 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0, 0);
        dialogContainer.addView(headerLayout, headerParams);

        /** 创建头部图片 */
        logoImage = new ImageView(this.context);
        logoImage.setId(ICON_VIEW_ID);
        logoImage.setImageBitmap(ResourceCache.loadBitmap(44));
        // RelativeLayout的护符，可对其子View进行相对布局
        logoParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The logo is pinned to the header's left and the title is centred in the same
        // RelativeLayout, so the two share a row without any rule that refers to each other.
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        logoParams.setMargins(35 * DeviceUtils.getDensityDpi(this.context) / 320, 37 *
                DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
        headerLayout.addView(logoImage, logoParams);

        /** 创建头部文字（解绑手机） */
        titleText = new TextView(this.context);
        titleText.setText("解绑手机");
        titleText.setTextSize(22);
        titleText.setTextColor(Color.BLACK);
        titleParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 在父布局中居中
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The header wraps its content, so the title's top and bottom margins set the header's
        // height.
        titleParams.setMargins(
                0,
                32 * DeviceUtils.getDensityDpi(this.context) / 320,
                0,
                15 * DeviceUtils.getDensityDpi(this.context) / 320);
        headerLayout.addView(titleText, titleParams);

        /** 取手机图标 */
        // LinearLayout的护符，可对其子View进行水平/垂直布局
        iconParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The phone image is inset 45 units on both sides with a 15-unit gap below, matching the
        // side insets of the code row and the unbind button.
        iconParams.setMargins(45 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 45 *
                DeviceUtils.getDensityDpi(this.context) / 320, 15 * DeviceUtils.getDensityDpi(this.context) / 320);

        iconImage = new ImageView(this.context);
        iconImage.setImageBitmap(ResourceCache.loadBitmap(45));
        dialogContainer.addView(iconImage, iconParams);

        // LinearLayout的护符，可对其子View进行水平/垂直布局
        LinearLayout accountLinear = new LinearLayout(this.context);
        // 将accountLinear中的元素水平排列
        accountLinear.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(
                45 * DeviceUtils.getDensityDpi(this.context) / 320,
                0,
                0,
                15 * DeviceUtils.getDensityDpi(this.context) / 320);
        dialogContainer.addView(accountLinear, linearParams);

        /** 创建账户显示TextView */
        accountLabel = new TextView(this.context);
        accountLabel.setText("账户 :");
        accountLabel.setTextSize(15);
        accountLabel.setTextColor(Color.BLACK);
        // 默认width、height为WRAP_CONTENT
        accountLinear.addView(accountLabel, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        /** 创建账户显示TextView */
        accountText = new TextView(this.context);
        // The constructor leaves accountText empty. onClick uses whatever text it holds as the
        // username for the database lookup and for both LoginManager requests, so it must be
        // filled before either button is pressed.
        accountText.setId(ACCOUNT_VIEW_ID);
        accountText.setTextSize(15);
        accountText.setTextColor(Color.BLACK);
        // 默认width、height为WRAP_CONTENT
        accountLinear.addView(accountText);

        /** 创建已绑定手机容器 */
        // LinearLayout的护符，可对其子View进行水平/垂直布局
        LinearLayout spareLinear = new LinearLayout(this.context);
        // 将spareLinear中的元素水平排列
        spareLinear.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams spareLinearParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spareLinearParams.setMargins(45 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0, 0);
        // spareLinear is added with linearParams, the same object used for the account row, so
        // this row gets that row's 45-unit left and 15-unit bottom margins.
        dialogContainer.addView(spareLinear, linearParams);

        /** 创建已绑定手机TextView，红色 */
        boundPhoneLabel = new TextView(this.context);
        boundPhoneLabel.setText("已绑定手机 :");
        boundPhoneLabel.setTextSize(15);
        boundPhoneLabel.setTextColor(0xFFDA544A);
        // 默认width、height为WRAP_CONTENT
        spareLinear.addView(boundPhoneLabel, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        /** 创建已绑定手机TextView，红色 */
        boundPhoneText = new TextView(this.context);
        // boundPhoneText also starts empty. onClick never reads it and takes the phone number from
        // the stored record instead.
        boundPhoneText.setId(BOUND_PHONE_VIEW_ID);
        boundPhoneText.setTextSize(15);
        boundPhoneText.setTextColor(0xFFDA544A);
        // 默认width、height为WRAP_CONTENT
        spareLinear.addView(boundPhoneText);

        /** 创建验证码LinearLayout及子EditText */
        // LinearLayout的护符，可对其子View进行水平/垂直布局
        LinearLayout.LayoutParams codeParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        85 * DeviceUtils.getDensityDpi(this.context) / 320);
        // The code row is 85 units tall and full width minus 45-unit side insets. At 320 dpi these
        // are exactly 85 and 45 px.
        codeParams.setMargins(
                45 * DeviceUtils.getDensityDpi(this.context) / 320,
                0,
                45 * DeviceUtils.getDensityDpi(this.context) / 320,
                15 * DeviceUtils.getDensityDpi(this.context) / 320);
        // RelativeLayout的护符，可对其子View进行相对布局
        RelativeLayout.LayoutParams codeIconParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        codeIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        codeIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The 24-unit left and 22-unit right margins set the icon's inset from the row's rounded
        // border and the gap before the text field.
        codeIconParams.setMargins(
                24 * DeviceUtils.getDensityDpi(this.context) / 320,
                0,
                22 * DeviceUtils.getDensityDpi(this.context) / 320,
                0);

        LinearLayout codeLinear = new LinearLayout(this.context);
        codeLinear.setOrientation(LinearLayout.HORIZONTAL);
        // 子View垂直居中
        codeLinear.setGravity(Gravity.CENTER_VERTICAL);
        dialogContainer.addView(codeLinear, codeParams);
        // 设置圆角边框背景
        codeLinear.setBackground(
                UiUtils.createRoundRectDrawable(15 *
                        DeviceUtils.getDensityDpi(this.context) / 320, 2 * DeviceUtils.getDensityDpi(this.context) / 320, 0xFFAAAAAA));

        // RelativeLayout的护符，可对其子View进行相对布局
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        // The inner RelativeLayout fills the whole row, so the icon, field and button can be
        // placed against its left edge, right edge and vertical centre.
        codeLinear.addView(relativeLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView codeIcon = new ImageView(this.context);
        // This id has to be on the icon because codeEdit's RIGHT_OF rule below finds its anchor by
        // CODE_ICON_ID.
        codeIcon.setId(CODE_ICON_ID);
        codeIcon.setImageBitmap(ResourceCache.loadBitmap(58));
        relativeLayout.addView(codeIcon, codeIconParams);

        /** 创建验证码EditText */
        codeEdit = new EditText(this.context);
        codeEdit.setBackground(null);
        // Nothing limits the input to six digits. onClick rejects only an empty field.
        codeEdit.setHint("请输入6位验证码");
        codeEdit.setHintTextColor(0xFFAAAAAA);
        // 设置只能输入数字
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard's full-screen extract editor from covering the
        // dialog, for example in landscape.
        codeEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        codeEdit.setTextSize(15);

        RelativeLayout.LayoutParams codeEditParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // 基于id为CODE_ICON_ID的ImageView置于右侧
        codeEditParams.addRule(RelativeLayout.RIGHT_OF, CODE_ICON_ID);
        relativeLayout.addView(codeEdit, codeEditParams);

        /** 创建发送验证码按钮 */
        sendCodeButton = new Button(this.context);
        sendCodeButton.setId(SEND_CODE_BUTTON_ID);
        sendCodeButton.setText("获取验证码");
        sendCodeButton.setSingleLine(true);
        sendCodeButton.setTextSize(16);
        sendCodeButton.setTextColor(Color.WHITE);
        sendCodeButton.setBackgroundColor(0xFFDA544A);
        // setBackground replaces the colour set on the line above with a rounded shape whose
        // radius is 25*2 = 50 units, scaled by density.
        sendCodeButton.setBackground(
                UiUtils.createRoundRectDrawable(25 * 2 *
                        DeviceUtils.getDensityDpi(this.context) / 320, 0, 0xFFDA544A));
        RelativeLayout.LayoutParams sendCodeParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        75 * DeviceUtils.getDensityDpi(this.context) / 320);
        sendCodeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sendCodeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        sendCodeParams.setMargins(0, 0, 22 * DeviceUtils.getDensityDpi(this.context) / 320, 0);
        relativeLayout.addView(sendCodeButton, sendCodeParams);
        // Clicks here reach onClick as id 115.
        sendCodeButton.setOnClickListener(this);

        /** 创建解绑按钮 */
        unbindButton = new Button(this.context);
        unbindButton.setId(UNBIND_BUTTON_ID);
        unbindButton.setText("解绑并登录");
        unbindButton.setTextSize(18);
        unbindButton.setTextColor(Color.WHITE);
        // 按钮设置
        unbindButton.setBackground(
                UiUtils.createRoundRectDrawable(15 *
                        DeviceUtils.getDensityDpi(this.context) / 320, 0, 0xFFDA544A));
        LinearLayout.LayoutParams buttonParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 80 * DeviceUtils.getDensityDpi(this.context) / 320);
        buttonParams.setMargins(
                45 * DeviceUtils.getDensityDpi(this.context) / 320,
                5 * DeviceUtils.getDensityDpi(this.context) / 320,
                45 * DeviceUtils.getDensityDpi(this.context) / 320,
                0);
        dialogContainer.addView(unbindButton, buttonParams);
        // The touch listener receives this view. Clicks are routed to onClick as id 116 through
        // the listener set next.
        unbindButton.setOnTouchListener(new UnbindButtonTouchListener(UnbindView.this));
        unbindButton.setOnClickListener(this);


        // LinearLayout的护符，可对其子View进行水平/垂直布局
        LinearLayout riskLayout = new LinearLayout(this.context);
        // 将riskLayout中的元素水平排列
        riskLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams riskWrapParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The risk notice sits 10 units below the unbind button with the same 45-unit side insets.
        riskWrapParams.setMargins(
                45 * DeviceUtils.getDensityDpi(this.context) / 320,
                10 * DeviceUtils.getDensityDpi(this.context) / 320,
                45 * DeviceUtils.getDensityDpi(this.context) / 320,
                0);
        dialogContainer.addView(riskLayout, riskWrapParams);

        /** 创建风险提示TextView，黑色 */
        riskLabel = new TextView(this.context);
        riskLabel.setText("风险提示:");
        riskLabel.setTextSize(13);
        riskLabel.setTextColor(Color.BLACK);
        riskLayout.addView(riskLabel, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        /** 创建风险内容提示TextView，红色 */
        riskText = new TextView(this.context);
        riskText.setText("解绑手机会面临安全风险,建议不要解绑。");
        riskText.setTextSize(13);
        riskText.setTextColor(0xFFDA544A);
        // 默认width、height为WRAP_CONTENT
        riskLayout.addView(riskText, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    @Override
    public final void onClick(View view) {
        // A new UserDao is created on every click. The lookup runs before the view id is checked,
        // so both buttons are refused the same way when the account has no stored record.
        UserDao accountDao = new UserDao(context);
        String account = accountText.getText().toString();
        // Both cases read list.get(0), so an account with no stored record is refused first.
        List<ResponseInfo> list = accountDao.findUsersByUsername(account);
        //如果没有账号登录缓存，弹出提示
        if (list.size() == 0) {
            // Returning here means no countdown and no request starts without a stored record.
            toast = Toast.makeText(context, "请先登录账号，再进行账号管理。", 4000);
            UiUtils.styleToast(toast);
            toast.show();
            return;
        }

        switch (view.getId()) {
            // 115 is SEND_CODE_BUTTON_ID. The timer runs for 1000*90 = 90000 ms in 1000 ms steps,
            // which is 90 ticks, and is given sendCodeButton. It starts before the request is
            // made, and each click creates and starts a new timer.
            case 115: {
                SmsCountDownTimer smsCountDownTimer =
                        new SmsCountDownTimer(1000 * 90, 1000, context, sendCodeButton);
                smsCountDownTimer.start();
                // The phone number sent is the first stored record's mobile, not the text shown in
                // boundPhoneText. The username is read from accountText again, so it equals
                // account.
                LoginManager
                        .getInstance(context)
                        .requestSmsCode(accountText.getText().toString(),
                                list.get(0).getMobile(), 1);
                break;
            }
            // 116 is UNBIND_BUTTON_ID. Only an empty code is refused here; non-empty input of any
            // length goes on to bindPhone.
            case 116: {
                if (codeEdit.getText().toString().length() == 0) {
                    toast = Toast.makeText(context, "请输入验证码", 2000);
                    UiUtils.styleToast(toast);
                    toast.show();
                } else if (codeEdit.getText().toString().length() > 0) {
                    // The value logged as the bound phone is the first record's getMobile(), the
                    // same value sent as the phone argument in both requests.
                    Logger.logInfo("当前绑定的手机号" + list.get(0).getMobile());
                    // bindPhone receives the username, the first record's stored password, mobile
                    // and session id, the typed code, and the two callbacks from the constructor.
                    // Nothing here reads a return value, so any outcome has to come back through
                    // those callbacks.
                    LoginManager.getInstance(context)
                            .bindPhone(accountText.getText().toString(), list.get(0).getPassword(),
                                    list.get(0).getMobile(), codeEdit.getText().toString(),
                                    0, list.get(0).getSessionId(),
                                    loginListener, loginRequest);
                }
                break;
            }
            // Any other id does nothing, although the database lookup above has already run by
            // this point.
            default:
                break;
        }
    }
}
