/*
 * Hosts the whole login flow in one Activity, with every page built as a child view of a single
 * RelativeLayout and identified by a string tag. showPage hides the page named by currentTag and
 * then either reveals the requested page or builds it on first use. Building a page also stores
 * its widgets in fields and registers this class as the click listener. onClick routes clicks by
 * view id to page switches, local account lookups through UserDao, and login starts or stops
 * through LoginManager. currentTag is saved and restored under "currShowTag", and onResume uses it
 * to pick the first page to show. Labelling values kept in UserMsgStore record which page a screen
 * was entered from, so its back button can return there.
 */
package com.android.yxcz.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yxcz.database.UserDao;
import com.android.game.mpay.alipay.AliPay;
import com.android.yxcz.data.ResponseInfo;
import com.android.yxcz.data.SignedRequest;
import com.android.yxcz.login.listener.LoginCallback;
import com.android.yxcz.pay2.ConfirmDialog;
import com.android.yxcz.pay2.ConfirmListener;
import com.android.yxcz.pay2.ImageCaptionView;
import com.android.yxcz.pay2.SavedAccountView;
import com.android.yxcz.agreement2.AccountChoiceView;
import com.android.yxcz.agreement2.AccountLoginView;
import com.android.yxcz.agreement2.AgreementView;
import com.android.yxcz.agreement2.BindPhoneView;
import com.android.yxcz.agreement2.ChangePasswordView;
import com.android.yxcz.agreement2.ContactServiceView;
import com.android.yxcz.agreement2.LoginProgressView;
import com.android.yxcz.agreement2.LoginView;
import com.android.yxcz.agreement2.PasswordResetView;
import com.android.yxcz.agreement2.PhoneBindView;
import com.android.yxcz.agreement2.RegisterView;
import com.android.yxcz.agreement2.WelcomeView;
import com.android.image.utils.Logger;
import com.android.image.utils.UiUtils;
import com.android.image.utils.UserMsgStore;
import com.base.lib.core.util.StringUtils;
import com.reyun.tracking.common.ReYunConst;
import com.reyun.tracking.sdk.Tracking;

import java.util.List;

public class LoginActivity extends Activity implements View.OnClickListener, ConfirmListener {
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Values of loginMode as read from the "mode" intent extra; onResume can also set 3 on large
     * screens, which matches none of these.
     */
    private static final int MODE_AUTO = 0;
    private static final int MODE_PORTRAIT = 1;
    private static final int MODE_LANDSCAPE = 2;
    private static final int DIALOG_BIND_ACTION = 1;
    /**
     * Mobile number of the first stored entry for the account on the manager page, read on the
     * unbind click and masked before display.
     */
    private String boundMobile;
    /**
     * Tag of the page now visible under rootLayout; empty until the first showPage call, which
     * updates it only after hiding the previous page.
     */
    private String currentTag = "";
    int loginMode = MODE_AUTO;
    /**
     * Each of these is assigned only when showPage first builds the page that owns it, and is null
     * before that, so a handler that uses one relies on that page having been built.
     */
    private EditText accountInput, passwordInput, registerAccountInput, registerPasswordInput, bindMobileInput, bindCodeInput;
    EditText managerPhoneInput;
    private RelativeLayout rootLayout;
    /**
     * Like the inputs above, these point at widgets of already-built pages; the same view id 140
     * is reused by two pages, but each lookup is scoped to its own layout.
     */
    private TextView autoLoginAccountText, forgotPwdLink, findPwdAccountText, changePwdAccountText, unbindAccountText, titleText,
            maskedMobileText;
    TextView welcomeText, bindMobileText;
    /**
     * Only one of the two is visible at a time, chosen from boundState (1 shows unbind, 0 shows
     * bind).
     */
    private ImageCaptionView bindButton, unbindButton;
    /**
     * Off-screen card rendered to a bitmap by saveAccountCard; each call creates and adds a new
     * one.
     */
    private SavedAccountView accountCardView;

    /**
     * 0 means no bound phone and 1 means bound; it is passed to AccountLoginView only when the
     * manager page is first built, so later changes only toggle bindButton and unbindButton.
     */
    private int boundState = 0;
    /**
     * Not reassigned in this class; forwarded to LoginManager.startLoginTask when the auto-login
     * page is built.
     */
    private boolean isAutoLogin = true;
    //登录回调
    private AccountCallback sdkCallback = new AccountLoginCallback(this);
    //登录页回调
    private LoginCallback loginViewListener = new AutoLoginCallback(this);
    /**
     * sdkCallback is given to LoginManager for auto-login and by initOrLogin, loginViewListener
     * goes to most page views, and switchListener goes to the login and manager pages.
     */
    private LoginStateCallback switchListener = new LoginModeCallback(this);

    /**
     * Sets up state that onResume depends on, so the page choice there sees the restored tag and
     * the requested mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored here as well as in onRestoreInstanceState, so currentTag is ready whichever
        // callback runs before onResume.
        if (savedInstanceState != null) {
            Log.i(TAG, "savedInstanceState before - " + currentTag);
            currentTag = savedInstanceState.getString("currShowTag");
            Log.i(TAG, "savedInstanceState after - " + currentTag);
        }
        Intent intent = getIntent();
        // A missing extra falls back to MODE_AUTO, which onResume later turns into portrait on
        // phones.
        loginMode = intent.getIntExtra("mode", MODE_AUTO);
        // Polling starts only when LoginManager is not enabled and AliPay.isIntervalElapsed() is
        // true; if either check fails, initOrLogin can still start it later.
        if (!LoginManager.getInstance(this).enabled) {
            Log.i(TAG, "进行sdk的初始化");
            if (AliPay.isIntervalElapsed()) {
                LoginManager.getInstance(LoginActivity.this).startPoll();
            }
        }
        rootLayout = new RelativeLayout(this);
        // ARGB value with alpha 0x4C (76 of 255, about 30%), dimming whatever lies behind the
        // pages.
        rootLayout.setBackgroundColor(0x4C000000);
        setContentView(rootLayout);
        Log.i(TAG, "LoginActivity调用了OnCreate方法");
        ReYunConst.DebugMode = true;
        Logger.logInfo("热云的key:" + UserMsgStore.getTrackingKey(this));
        // The channel id is converted with String.valueOf because the tracking init takes it as a
        // string.
        Tracking.initWithKeyAndChannelId(this, UserMsgStore.getTrackingKey(this), String.valueOf(UserMsgStore.getChannelId(this)));
    }

    /**
     * onDestroy, onPause, onRestart, onStart and onStop only call super and log; page state lives
     * in currentTag and in the views kept under rootLayout.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "LoginActivity调用了OnDestroy方法");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "LoginActivity调用了OnPause方法");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, "LoginActivity调用了OnRestart方法");
    }

    /**
     * Runs after onStart and before onResume, so the tag it restores decides which page onResume
     * shows.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedinstance) {
        super.onRestoreInstanceState(savedinstance);
        currentTag = savedinstance.getString("currShowTag");
    }

    /**
     * Fixes the orientation from loginMode and then shows a page. Re-showing an existing page only
     * makes it visible, so an auto-login page that already exists does not start a new login task.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Large screens skip orientation locking entirely and keep whatever orientation the system
        // gives.
        if (UiUtils.isLargeScreen(this)) {
            Log.i(TAG, "当前的设备为android平板 ");
            loginMode = 3;
        } else {
            Log.i(TAG, "当前的设备为手机设备 ");
            if (loginMode == MODE_PORTRAIT) {
                // The inequality guard avoids requesting the same orientation again on every
                // resume.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (loginMode == MODE_LANDSCAPE) {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else {
                // MODE_AUTO on a phone becomes portrait without a request here; for example, the
                // first resume sets loginMode to 1, and only the next resume enters the portrait
                // branch and locks it.
                loginMode = MODE_PORTRAIT;
            }
        }

        Log.i(TAG, "mode-------------->" + loginMode);
        Log.i(TAG, "LoginActivity调用了OnResume方法   " + currentTag);
        // With no saved page, a stored user from UserMsgStore leads to auto-login, otherwise the
        // login choice page; a restored tag wins over both.
        if (StringUtils.isEmpty(currentTag)) {
            if (UserMsgStore.getUser(this) != null) {
                showPage("autologin");
            } else {
                showPage("loginselect");
            }
        } else {
            showPage(currentTag);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super so the tag is part of the state the framework keeps.
        outState.putString("currShowTag", currentTag);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "LoginActivity调用了OnStart方法");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "LoginActivity调用了OnStop方法");
    }

    /**
     * Reached from click ids 132, 8781841 and 8781867. When AliPay.isIntervalElapsed() is false it
     * does nothing and gives no feedback. When LoginManager is not yet enabled it asks the user to
     * wait and starts polling again. Otherwise it shows a progress toast and hands sdkCallback to
     * LoginManager.setCallback, starting no login task itself.
     */
    private void initOrLogin() {
        if (AliPay.isIntervalElapsed()) {
            if (!LoginManager.getInstance(this).enabled) {
                Toast toast = Toast.makeText(this, "请待初始化完成后再登录!", 1000);
                UiUtils.styleToast(toast);
                toast.show();
                Logger.logInfo("进行sdk的初始化");
                LoginManager.getInstance(this).startPoll();
            } else {
                Toast toast = Toast.makeText(this, "登录中...", 1000);
                UiUtils.styleToast(toast);
                toast.show();
                System.out.println("不需再执行初始化");
                LoginManager.getInstance(this).setCallback(sdkCallback);
            }
        }
    }

    /**
     * Raises the option-1 dialog that onChoice handles by returning to the manager page; case 81
     * of onClick builds the same dialog inline.
     */
    private void showUnfinishedBindDialog(Context mContext) {
        ConfirmDialog dialog = new ConfirmDialog(mContext, "温馨提示", "您还未完成绑定手机步骤，返回后可以在“绑定手机”继续完成，确认返回吗？", "我再想想", "去意已决", 1, this);
        dialog.show();
    }

    /**
     * Single switch point between pages: it hides the current page, then either reveals the
     * existing page with tagStr or builds it once, wires its listeners and adds it. Pages are
     * never removed, so typed text and field references survive later visits. Twelve tags are
     * recognized here.
     */
    void showPage(String tagStr) {
        // rootLayout is normally created in onCreate; this only supplies a bare container if it is
        // missing.
        if (rootLayout == null) {
            rootLayout = new RelativeLayout(this);
            setContentView(rootLayout);
        }
        // Hiding comes first so at most one page is visible; if tagStr equals currentTag, the else
        // branch below makes it visible again.
        if (!StringUtils.isEmpty(currentTag) && rootLayout.findViewWithTag(currentTag) != null) {
            rootLayout.findViewWithTag(currentTag).setVisibility(View.GONE);
        }
        // Building happens only when no child has the tag, so the listeners are set and the fields
        // assigned once per page in each Activity instance.
        if (rootLayout.findViewWithTag(tagStr) == null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout root = rootLayout;
            LinearLayout layout = null;
            if ("autologin".equals(tagStr)) {
                layout = new LoginProgressView(this);
                layout.setTag("autologin");

                // The account handed to startLoginTask below is whatever text LoginProgressView
                // put into view 140 while it was constructed.
                autoLoginAccountText = (TextView) layout.findViewById(140);
                layout.findViewById(141);
                layout.findViewById(142).setOnClickListener(this);
                String password;
                // If a G-user is stored and equals the stored user, its G-password is used,
                // otherwise the plain stored password. This calls getUser(...).equals, so a stored
                // user is needed, which onResume checks before choosing this page.
                if (UserMsgStore.getGuser(this) != null && UserMsgStore.getUser(this).equals(UserMsgStore.getGuser(this))) {
                    password = UserMsgStore.getGpwd(this);
                } else {
                    password = UserMsgStore.getPwd(this);
                }
                // The login starts as soon as the page is built, not each time it is shown, and
                // its result arrives at sdkCallback; click 142 stops it.
                LoginManager.getInstance(this).startLoginTask(autoLoginAccountText.getText().toString(), password, 0,
                        sdkCallback, isAutoLogin);
            } else if ("autologinwelcome".equals(tagStr)) {
                layout = new WelcomeView(this);
                layout.setTag("autologinwelcome");

                welcomeText = (TextView) layout.findViewById(140);
            } else if ("loginselect".equals(tagStr)) {
                layout = new AccountChoiceView(this);
                layout.setTag("loginselect");

                layout.findViewById(130).setOnClickListener(this);
                layout.findViewById(131).setOnClickListener(this);
                layout.findViewById(132).setOnClickListener(this);
                layout.findViewById(133).setOnClickListener(this);
            } else if ("login".equals(tagStr)) {
                layout = new LoginView(this, loginViewListener, switchListener);
                layout.setTag("login");

                layout.findViewById(8781850).setOnClickListener(this);
                forgotPwdLink = (TextView) layout.findViewById(8781840);
                forgotPwdLink.setOnClickListener(this);
                ((TextView) layout.findViewById(8781844)).setOnClickListener(this);
                // Read by click handlers 8781840, 8781937 and 8781843.
                accountInput = (EditText) layout.findViewById(8781845);
                passwordInput = (EditText) layout.findViewById(8781846);
                passwordInput = (EditText) layout.findViewById(8781846);
            } else if ("register".equals(tagStr)) {
                layout = new RegisterView(this, loginViewListener);
                layout.setTag("register");

                layout.findViewById(8781857).setOnClickListener(this);
                registerAccountInput = (EditText) layout.findViewById(8781860);
                registerPasswordInput = (EditText) layout.findViewById(8781861);
                ((TextView) layout.findViewById(8781859)).setOnClickListener(this);
                layout.findViewById(8781867).setOnClickListener(this);
            } else if ("cus".equals(tagStr)) {
                layout = new ContactServiceView(this);
                layout.setTag("cus");

                layout.findViewById(31).setOnClickListener(this);
            } else if ("protocol".equals(tagStr)) {
                layout = new AgreementView(this);
                layout.setTag("protocol");
                layout.findViewById(51).setOnClickListener(this);
            } else if ("manager".equals(tagStr)) {
                // The manager page takes boundState as it is at this moment, plus the stored
                // password from UserMsgStore.
                layout = new AccountLoginView(this, boundState, UserMsgStore.getPwd(this), switchListener, loginViewListener);
                layout.setTag("manager");

                bindButton = (ImageCaptionView) layout.findViewById(8781941);
                bindButton.setOnClickListener(this);
                unbindButton = (ImageCaptionView) layout.findViewById(8781944);
                unbindButton.setOnClickListener(this);
                layout.findViewById(8781942).setOnClickListener(this);
                layout.findViewById(8781936).setOnClickListener(this);
                ((RelativeLayout) layout.findViewById(8781945)).setOnClickListener(this);
                // Holds the account being managed; the bind, change-password, unbind and
                // find-password handlers read it as the username for UserDao lookups.
                managerPhoneInput = (EditText) layout.findViewById(8781938);
                layout.findViewById(8781947).setOnClickListener(this);
            } else if ("bindmobile".equals(tagStr)) {
                layout = new BindPhoneView(this, loginViewListener);
                layout.setTag("bindmobile");

                // Shows the account being bound; onChoice option 1 reads it back to reopen the
                // manager page for that account.
                bindMobileText = (TextView) layout.findViewById(82);

                layout.findViewById(81).setOnClickListener(this);
                bindMobileInput = (EditText) layout.findViewById(83);
                bindCodeInput = (EditText) layout.findViewById(84);
            } else if ("changepwd".equals(tagStr)) {
                layout = new ChangePasswordView(this, loginViewListener);
                layout.setTag("changepwd");

                changePwdAccountText = (TextView) layout.findViewById(92);

                layout.findViewById(91).setOnClickListener(this);
            } else if ("findpwd".equals(tagStr)) {
                layout = new PasswordResetView(this, loginViewListener);
                findPwdAccountText = (TextView) layout.findViewById(102);
                layout.setTag("findpwd");

                layout.findViewById(101).setOnClickListener(this);

            } else if ("unbindmobile".equals(tagStr)) {
                // Gets its own new LoginCheckCallback rather than one of the shared callback
                // fields.
                layout = new PhoneBindView(this, new LoginCheckCallback(this), loginViewListener);
                layout.setTag("unbindmobile");

                unbindAccountText = (TextView) layout.findViewById(112);
                maskedMobileText = (TextView) layout.findViewById(117);
                layout.findViewById(111).setOnClickListener(this);
            }
            // Every page fills the parent and is centered, stacked over earlier pages, which stay
            // hidden.
            root.addView(layout, params);
        } else {
            // The existing page is shown unchanged; fields and listeners are not looked up again.
            rootLayout.findViewWithTag(tagStr).setVisibility(View.VISIBLE);
        }
        currentTag = tagStr;
    }

    /**
     * Raises the option-2 dialog; onChoice answers it by opening the bind-phone page for the
     * managed account. Case 8781942 builds the same dialog inline.
     */
    private void showAccountBindDialog(Context mContext) {
        ConfirmDialog dialog = new ConfirmDialog(mContext, "温馨提示", "账号绑定后方可使用密码修改功能并享受更多的福利哦！", "以后再说", "账号绑定", 2, this);
        dialog.show();
    }

    /**
     * Opens the manager page only when UserDao has a local entry for user. The bind state comes
     * from the first entry's mobile: null or empty gives 0, anything else gives 1. For example,
     * mobile "" leaves the bind button visible and hides unbind. showPage must run before
     * managerPhoneInput and the buttons are used, because they are assigned only when that page is
     * built.
     */
    private void showManagerForAccount(String user) {
        UserDao dao = new UserDao(this);
        List<ResponseInfo> list = dao.findUsersByUsername(user);
        //如果没有账号登录缓存，弹出提示
        if (list.size() == 0) {
            Toast toast = Toast.makeText(this, "请先登录账号，再进行账号管理。", 4000);
            UiUtils.styleToast(toast);
            toast.show();
        } else {
            showPage("manager");
            managerPhoneInput.setText(user);
            //根据本地的存储的绑定手机号判断用户当前登录账号的绑定状态
            if (list.get(0).getMobile() == null || list.get(0).getMobile().length() == 0) {
                boundState = 0;
            } else {
                boundState = 1;
                Logger.logInfo("当前绑定的手机号" + list.get(0).getMobile());
            }

            if (boundState == 1) {
                bindButton.setVisibility(View.INVISIBLE);
                unbindButton.setVisibility(View.VISIBLE);
            } else if (boundState == 0) {
                bindButton.setVisibility(View.VISIBLE);
                unbindButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds the same page views as the building branch of showPage, but returns the layout
     * without adding it to rootLayout or changing currentTag. It still reassigns the widget fields
     * to the new layout's views, and for "autologin" it starts a login task at once. A tag it does
     * not match gives null.
     */
    private LinearLayout createPage(String tagStr) {
        LinearLayout layout = null;
        if ("autologin".equals(tagStr)) {
            layout = new LoginProgressView(this);
            layout.setTag("autologin");

            autoLoginAccountText = (TextView) layout.findViewById(140);
            layout.findViewById(141);
            layout.findViewById(142).setOnClickListener(this);
            String password;
            if (UserMsgStore.getGuser(this) != null && UserMsgStore.getUser(this).equals(UserMsgStore.getGuser(this))) {
                password = UserMsgStore.getGpwd(this);
            } else {
                password = UserMsgStore.getPwd(this);
            }
            LoginManager.getInstance(this).startLoginTask(autoLoginAccountText.getText().toString(), password, 0, sdkCallback, isAutoLogin);
        } else if ("autologinwelcome".equals(tagStr)) {
            layout = new WelcomeView(this);
            layout.setTag("autologinwelcome");

            welcomeText = (TextView) layout.findViewById(140);
        } else if ("loginselect".equals(tagStr)) {
            layout = new AccountChoiceView(this);
            layout.setTag("loginselect");

            layout.findViewById(130).setOnClickListener(this);
            layout.findViewById(131).setOnClickListener(this);
            layout.findViewById(132).setOnClickListener(this);
            layout.findViewById(133).setOnClickListener(this);
        } else if ("login".equals(tagStr)) {
            layout = new LoginView(this, loginViewListener, switchListener);
            layout.setTag("login");

            layout.findViewById(8781850).setOnClickListener(this);
            forgotPwdLink = (TextView) layout.findViewById(8781840);
            forgotPwdLink.setOnClickListener(this);
            ((TextView) layout.findViewById(8781844)).setOnClickListener(this);
            accountInput = (EditText) layout.findViewById(8781845);
            passwordInput = (EditText) layout.findViewById(8781846);
            passwordInput = (EditText) layout.findViewById(8781846);
        } else if ("register".equals(tagStr)) {
            layout = new RegisterView(this, loginViewListener);
            layout.setTag("register");

            layout.findViewById(8781857).setOnClickListener(this);
            registerAccountInput = (EditText) layout.findViewById(8781860);
            registerPasswordInput = (EditText) layout.findViewById(8781861);
            ((TextView) layout.findViewById(8781859)).setOnClickListener(this);
            layout.findViewById(8781867).setOnClickListener(this);
        } else if ("cus".equals(tagStr)) {
            layout = new ContactServiceView(this);
            layout.setTag("cus");

            layout.findViewById(31).setOnClickListener(this);
        } else if ("protocol".equals(tagStr)) {
            layout = new AgreementView(this);
            layout.setTag("protocol");

            layout.findViewById(51).setOnClickListener(this);
        } else if ("manager".equals(tagStr)) {
            layout = new AccountLoginView(this, boundState, UserMsgStore.getPwd(this), switchListener, loginViewListener);
            layout.setTag("manager");
            bindButton = (ImageCaptionView) layout.findViewById(8781941);
            bindButton.setOnClickListener(this);

            unbindButton = (ImageCaptionView) layout.findViewById(8781944);
            unbindButton.setOnClickListener(this);

            layout.findViewById(8781942).setOnClickListener(this);
            layout.findViewById(8781936).setOnClickListener(this);
            ((RelativeLayout) layout.findViewById(8781945)).setOnClickListener(this);
            managerPhoneInput = (EditText) layout.findViewById(8781938);
            layout.findViewById(8781947).setOnClickListener(this);
        } else if ("bindmobile".equals(tagStr)) {
            layout = new BindPhoneView(this, loginViewListener);
            layout.setTag("bindmobile");

            bindMobileText = (TextView) layout.findViewById(82);

            layout.findViewById(81).setOnClickListener(this);
            bindMobileInput = (EditText) layout.findViewById(83);
            bindCodeInput = (EditText) layout.findViewById(84);
        } else if ("changepwd".equals(tagStr)) {
            layout = new ChangePasswordView(this, loginViewListener);
            layout.setTag("changepwd");

            changePwdAccountText = (TextView) layout.findViewById(92);

            layout.findViewById(91).setOnClickListener(this);
        } else if ("findpwd".equals(tagStr)) {
            layout = new PasswordResetView(this, loginViewListener);
            findPwdAccountText = (TextView) layout.findViewById(102);
            layout.setTag("findpwd");

            layout.findViewById(101).setOnClickListener(this);

        } else if ("unbindmobile".equals(tagStr)) {
            layout = new PhoneBindView(this, new LoginCheckCallback(this), loginViewListener);
            layout.setTag("unbindmobile");

            unbindAccountText = (TextView) layout.findViewById(112);
            maskedMobileText = (TextView) layout.findViewById(117);
            layout.findViewById(111).setOnClickListener(this);
        }
        return layout;
    }

    /**
     * Answers the two confirm dialogs. Option 1 with result false reopens the manager page for the
     * account on the bind page; option 2 with result false opens the bind page for the managed
     * account. A true result does nothing.
     */
    @Override
    public final void onChoice(int option, boolean result) {
        if (option == 1 && result == false) {
            // The inline option-1 dialog is raised from view 81 on the bind-phone page, so
            // bindMobileText has already been assigned.
            String curUser = bindMobileText.getText().toString();
            UserDao dao = new UserDao(this);
            List<ResponseInfo> list = dao.findUsersByUsername(curUser);
            //如果没有账号登录缓存，弹出提示
            if (list.size() == 0) {
                Toast toast = Toast.makeText(this, "请先登录账号，再进行账号管理。", 4000);
                UiUtils.styleToast(toast);
                toast.show();
            } else {
                showPage("manager");
                managerPhoneInput.setText(curUser);
                //根据本地的存储的绑定手机号判断用户当前登录账号的绑定状态
                if (list.get(0).getMobile() == null || list.get(0).getMobile().length() == 0) {
                    boundState = 0;
                } else {
                    boundState = 1;
                    Logger.logInfo("当前绑定的手机号" + list.get(0).getMobile());
                }

                if (boundState == 1) {
                    bindButton.setVisibility(View.INVISIBLE);
                    unbindButton.setVisibility(View.VISIBLE);
                } else if (boundState == 0) {
                    bindButton.setVisibility(View.VISIBLE);
                    unbindButton.setVisibility(View.INVISIBLE);
                }
            }
        } else if (option == 2 && result == false) {
            showPage("bindmobile");
            // The inline option-2 dialog comes from view 8781942 on the manager page, so
            // managerPhoneInput is set; showPage runs first so bindMobileText exists.
            bindMobileText.setText(managerPhoneInput.getText().toString());
        }
    }

    /**
     * Renders a card with the account and its password into a bitmap and passes it to SignedRequest.saveBitmap.
     */
    public final void saveAccountCard(String account, String password) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        accountCardView = new SavedAccountView(this);
        accountCardView.setCredentials(account, password);
        // Hidden from the user while still being part of the view hierarchy.
        accountCardView.setVisibility(View.INVISIBLE);
        rootLayout.addView(accountCardView, lp);
        //截图
        Logger.logInfo("转化照片");
        // UNSPECIFIED with size 0 lets the card take its own natural width and height.
        accountCardView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Measure and layout are done by hand so the card has its final size now; without them its
        // size would still be zero when the drawing cache is taken on the next lines.
        accountCardView.layout(0, 0, accountCardView.getMeasuredWidth(), accountCardView.getMeasuredHeight());
        accountCardView.buildDrawingCache();
        Bitmap cardBitmap = accountCardView.getDrawingCache();
        SignedRequest.saveBitmap(this, cardBitmap);
    }

    /**
     * Routes clicks by view id. Labelling values of 1 or 2 stored in UserMsgStore when a page is
     * entered tell its back button where to return. For example, 130 stores register labelling 1,
     * so 8781857 on the register page goes to loginselect. 8781844 stores 2, so the same button
     * goes to login.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        switch (viewId) {
            case 51:
                // Back from the agreement page: 1 was stored by 133 on the choice page and 2 by
                // 8781859 on the register page; any other value leaves the page as it is.
                if (UserMsgStore.getProtocolLabelling(this) == 1) {
                    showPage("loginselect");
                } else if (UserMsgStore.getProtocolLabelling(this) == 2) {
                    showPage("register");
                }
                break;
            case 91:
                showPage("manager");
                break;
            case 81:
                //点击绑定手机界面的取消返回
                ConfirmDialog dialog = new ConfirmDialog(this, "温馨提示", "您还未完成绑定手机步骤，返回后可以在“绑定手机”继续完成，确认返回吗？", "我再想想", "去意已决", 1, this);
                dialog.show();
                break;
            case 31:
                //公共的客服电话显示页—————》AccountManagementVIew
                showPage("manager");
                break;
            case 8781840:

                // The find-password page needs an account name, so an empty login field only shows
                // a toast.
                if (accountInput.getText().toString().length() == 0) {
                    Toast toast = Toast.makeText(this, "请输入账号", 4000);
                    UiUtils.styleToast(toast);
                    toast.show();
                } else {
                    showPage("findpwd");
                    findPwdAccountText.setText(accountInput.getText().toString());
                }
                break;

            case 108:
                showPage("cus");
                break;

            case 101:
                showPage("login");
                break;

            // Index 0 clears the login fields and hides the forgot-password link. Any other index
            // fills them from the last entry of getAllUsers; for example, with three entries,
            // entry 2 is used. The fields are filled before showPage("login"), so they must
            // already point at a built login page.
            case 8781937:
                List<ResponseInfo> accountList = new UserDao(this).getAllUsers();
                if (UserMsgStore.getIndex(this) == 0) {
                    accountInput.setText("");
                    passwordInput.setText("");
                    forgotPwdLink.setVisibility(View.INVISIBLE);
                } else {
                    accountInput.setText(accountList.get(accountList.size() - 1).getUsername());
                    passwordInput.setText(accountList.get(accountList.size() - 1).getPassword());
                }
                showPage("login");
                break;
            // Same lookup and bind-state rule as showManagerForAccount, for the account shown on
            // the auto-login page. stopLoginTask runs in both branches, even when no entry is
            // found.
            case 142:
                UserDao dao = new UserDao(this);
                List<ResponseInfo> list = dao.findUsersByUsername(autoLoginAccountText.getText().toString());

                //如果没有账号登录缓存，弹出提示
                if (list.size() == 0) {
                    Toast toast = Toast.makeText(this, "请先登录账号，再进行账号管理。", 4000);
                    UiUtils.styleToast(toast);
                    toast.show();
                } else {
                    showPage("manager");
                    managerPhoneInput.setText(autoLoginAccountText.getText().toString());
                    //根据本地的存储的绑定手机号判断用户当前登录账号的绑定状态
                    if (list.get(0).getMobile() == null || list.get(0).getMobile().length() == 0) {
                        boundState = 0;
                    } else {
                        boundState = 1;
                        Logger.logInfo("当前绑定的手机号" + list.get(0).getMobile());
                    }

                    if (boundState == 1) {
                        bindButton.setVisibility(View.INVISIBLE);
                        unbindButton.setVisibility(View.VISIBLE);
                    } else if (boundState == 0) {
                        bindButton.setVisibility(View.VISIBLE);
                        unbindButton.setVisibility(View.INVISIBLE);
                    }
                }
                LoginManager.getInstance(this).stopLoginTask();
                break;

            // Labelling 1 makes the login page's back button (8781850) return to the choice page.
            case 131:
                UserMsgStore.setLabelling(this, 1);
                showPage("login");
                break;
            case 130:
                //登录页面进入注册页面
                UserMsgStore.setRegisterLabelling(this, 1);
                showPage("register");
                break;

            // From the choice page this goes straight through initOrLogin instead of opening
            // another page.
            case 132:

                initOrLogin();

                break;
            case 133:
                UserMsgStore.setProtocolLabelling(this, 1);
                showPage("protocol");
                break;
            // The register fields are cleared after showPage so they refer to the page's widgets
            // even on its first build.
            case 8781844:
                UserMsgStore.setRegisterLabelling(this, 2);
                showPage("register");
                registerAccountInput.setText("");
                registerPasswordInput.setText("");
                break;
            case 8781859:
                UserMsgStore.setProtocolLabelling(this, 2);
                showPage("protocol");
                break;
            case 8781857:
                if (UserMsgStore.getRegisterLabelling(this) == 1) {
                    showPage("loginselect");
                } else if (UserMsgStore.getRegisterLabelling(this) == 2) {
                    showPage("login");
                }
                break;
            case 111:
                showPage("manager");
                break;
            // Back from login: 1 was stored by 131 on the choice page, 2 by 8781936 on the manager
            // page.
            case 8781850:
                if (UserMsgStore.getLabelling(this) == 1) {
                    showPage("loginselect");
                } else if (UserMsgStore.getLabelling(this) == 2) {
                    showPage("manager");
                }
                break;
            case 8781841:
                initOrLogin();
                break;

            case 8781867:
                initOrLogin();
                break;
            case 8781843:
                // Unlike the other handlers, the bind state here comes from comparing the typed
                // account with the stored bind mobile number, not from UserDao: equal gives 1.
                if (accountInput.getText().toString().equals(UserMsgStore.getBindMobileNumber(this))) {
                    boundState = 1;
                } else {
                    boundState = 0;
                }
                showPage("manager");
                managerPhoneInput.setText(accountInput.getText().toString());
                if (boundState == 1) {
                    bindButton.setVisibility(View.INVISIBLE);
                    unbindButton.setVisibility(View.VISIBLE);
                } else if (boundState == 0) {
                    bindButton.setVisibility(View.VISIBLE);
                    unbindButton.setVisibility(View.INVISIBLE);
                }
                break;

            case 8781941:
                showPage("bindmobile");
                bindMobileText.setText(managerPhoneInput.getText().toString());
                // The bind page is reused once built, so earlier input is cleared on each entry.
                bindMobileInput.setText("");
                bindCodeInput.setText("");
                break;
            case 8781942:
                List<ResponseInfo> list1 = new UserDao(this).findUsersByUsername(managerPhoneInput.getText().toString());
                //如果没有账号登录缓存，弹出提示
                if (list1.size() == 0) {
                    Toast toast = Toast.makeText(this, "请先登录账号，再进行账号管理。", 4000);
                    UiUtils.styleToast(toast);
                    toast.show();
                    // This break ends the case early, so no dialog or page change follows a
                    // missing entry.
                    break;
                }
                Logger.logInfo("当前绑定的手机号" + list1.get(0).getMobile());
                // A login flag of 0 raises the option-2 bind dialog instead of opening the
                // change-password page.
                if (list1.get(0).getLoginFlag() == 0) {
                    ConfirmDialog dialog5 = new ConfirmDialog(this, "温馨提示", "账号绑定后方可使用密码修改功能并享受更多的福利哦！", "以后再说", "账号绑定", 2, this);
                    dialog5.show();
                } else {
                    showPage("changepwd");
                    changePwdAccountText.setText(managerPhoneInput.getText().toString());
                }
                break;
            // Without a stored entry, or without a bound number long enough to mask, the page
            // does not open.
            case 8781944:
                List<ResponseInfo> list3 = new UserDao(this).findUsersByUsername(managerPhoneInput.getText().toString());
                if (list3.size() != 0) {
                    Logger.logInfo("当前绑定的手机号" + list3.get(0).getMobile());
                    // When the list is empty, boundMobile keeps its earlier value, but the list
                    // size check below still stops the page from opening.
                    boundMobile = list3.get(0).getMobile();
                }
                if (list3.size() == 0 || boundMobile == null || boundMobile.length() < 7) {
                    Toast toast = Toast.makeText(this, "没有绑定信息", 2000);
                    UiUtils.styleToast(toast);
                    toast.show();
                    break;
                }
                showPage("unbindmobile");
                unbindAccountText.setText(managerPhoneInput.getText().toString());
                // The number is masked as its first 3 characters, "****" and its last 4;
                // "13812345678" becomes "138****5678". The length check of at least 7 keeps both
                // substrings in range, so "1234567" becomes "123****4567" with nothing hidden.
                StringBuilder buf = new StringBuilder();
                buf.append(boundMobile.substring(0, 3));
                buf.append("****");
                buf.append(boundMobile.substring(boundMobile.length() - 4, boundMobile.length()));
                maskedMobileText.setText(buf.toString());
                break;
            case 8781943:
                showPage("findpwd");
                findPwdAccountText.setText(managerPhoneInput.getText().toString());
                break;
            case 8781849:
                showPage("cus");
                break;
            // Labelling 2 makes the login page's back button return to this manager page.
            case 8781936:
                UserMsgStore.setLabelling(this, 2);
                showPage("login");
                break;
            case 8781947:
                showPage("cus");
                break;
            default:
                break;
        }
    }

    /**
     * Beyond super's handling, nothing here changes fields, views or the orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int i = getResources().getConfiguration().orientation;
        }
    }
}
