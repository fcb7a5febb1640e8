/*
 * Builds a centered login panel entirely in code, sizing every measurement as value × densityDpi /
 * 320, and routes clicks on the dropdown toggle, login button and eye toggle through one onClick
 * switch keyed on literal view ids. Saved accounts are read from UserDao each time the dropdown
 * opens. Their usernames are kept in accountNames in reverse order, and a MessageHandler bound to
 * this view fills the fields from that list or deletes entries from it when it receives messages.
 * The login button checks an interval, then field lengths, then whether LoginManager is enabled,
 * and only then calls loginWithCallback with the outside LoginCallback.
 */
package com.android.yxcz.agreement2;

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

import com.android.yxcz.database.UserDao;
import com.android.game.mpay.alipay.AliPay;
import com.android.yxcz.adapter.ItemListAdapter;
import com.android.yxcz.data.ResponseInfo;
import com.android.yxcz.login.LoginManager;
import com.android.yxcz.login.LoginStateCallback;
import com.android.yxcz.login.listener.LoginCallback;
import com.android.yxcz.pay2.LabelImageView;
import com.android.yxcz.pay2.ShapedImageLayout;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.Logger;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Login screen built in code: account and password fields, a dropdown of saved
 * accounts, a password visibility toggle, the login button and the
 * forgot-password / register links.
 */
public final class LoginView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    // --- ID constants ---
    private static int accountInputId = 8781845;
    private static int accountIconId = 8781851;
    private static int accountToggleId = 8781847;
    private static int passwordInputId = 8781846;
    private static int passwordIconId = 8781852;
    private static int passwordToggleId = 8781853;
    private static int loginButtonId = 8781842;
    private static int registerTextId = 8781844;
    private static int forgotTextId = 8781840;
    private static int logoImageId = 8781850;
    private static int titleImageId = 8781848;
    private static int reservedViewId = 8781841;
    private static int spareViewId = 8781843;
    private static int extraViewId = 8781849;

    // --- Layout hierarchy ---
    private LinearLayout rootLayout;
    private LinearLayout spareLayout;
    private LinearLayout extraLayout;
    private RelativeLayout spareRelativeLayout;

    private LinearLayout.LayoutParams dividerParams;
    private ImageView dividerImage;

    // header
    private RelativeLayout headerLayout;
    private RelativeLayout.LayoutParams headerParams;
    private ImageView logoImage;
    private RelativeLayout.LayoutParams logoParams;
    private ImageView titleImage;
    private RelativeLayout.LayoutParams titleParams;

    // account row
    private LinearLayout accountRow;
    private LinearLayout.LayoutParams accountRowParams;
    private ImageView unusedAvatar;
    private TextView spareText;
    private TextView extraText;
    private LinearLayout.LayoutParams unusedAccountParams;
    private LinearLayout.LayoutParams unusedPasswordParams;

    // password row
    private LinearLayout passwordRow;

    // button row
    private LinearLayout buttonRow;
    private LinearLayout.LayoutParams buttonRowParams;

    // links
    private RelativeLayout linksLayout;

    // --- Input fields ---
    EditText accountInput;
    EditText passwordInput;

    // --- Buttons & views ---
    private Button loginButton;
    private ImageView eyeIcon;
    private Button spareButton;
    private TextView forgotPasswordText;
    private TextView registerText;

    // popup
    private PopupWindow popupWindow = null;
    /**
     * Replaced each time the dropdown is built. MessageHandler calls notifyDataSetChanged on it
     * after removing a name, so the open list redraws.
     */
    ItemListAdapter adapter = null;
    /**
     * Holds usernames in the reverse order of accountRecords, so name index i belongs to record
     * size − 1 − i. With records [a, b, c], index 0 is c. MessageHandler relies on this mapping
     * when it selects or deletes, so both lists must always change together.
     */
    ArrayList accountNames = new ArrayList();
    /**
     * Holds ResponseInfo records in the order UserDao.getAllUsers returns them, reloaded every
     * time the dropdown opens.
     */
    List accountRecords = new ArrayList();
    private ListView accountListView = null;

    // delegates
    private LoginCallback loginCallback;
    /**
     * MessageHandler calls onModeChanged(1) on this when the last saved account is deleted.
     */
    LoginStateCallback loginListener;
    /**
     * Package-private, like the input fields and account lists, because MessageHandler and
     * TouchHighlightListener read these fields directly.
     */
    Context context;

    private ShapedImageLayout accountStateListener;
    private ShapedImageLayout passwordStateListener;
    private LabelImageView accountErrorListener;
    private LabelImageView passwordErrorListener;

    /**
     * Reassigned by every message the login button shows, so only the latest toast is referenced.
     */
    private Toast toast = null;
    /**
     * Created in the constructor, so it is bound to the Looper of the thread that builds this
     * view. It is handed to every ItemListAdapter the dropdown creates.
     */
    private Handler messageHandler;
    /**
     * Starts at 1 and is incremented on each eye click. An even value means the password is shown
     * and an odd value means it is masked.
     */
    private int eyeClickCount;

    /**
     * Builds the whole view tree at once; the only thing added later is the dropdown popup. Both
     * callbacks are only stored here: loginCallback is passed to LoginManager on login, and
     * loginListener is used by MessageHandler.
     */
    public LoginView(Context context, LoginCallback aLoginOutsideListener,
            LoginStateCallback listener) {
        super(context, null, 0);
        // Must exist before any dropdown is built, because each adapter receives it.
        messageHandler = new MessageHandler(this);
        // Starting at 1 keeps the counter odd, which matches the masked transformation the
        // password field is given below.
        eyeClickCount = 1;

        this.context = context;
        this.loginCallback = aLoginOutsideListener;
        this.loginListener = listener;

        // --- root container ---
        rootLayout = new LinearLayout(this.context);
        new LinearLayout.LayoutParams((DeviceUtils.getDensityDpi(this.context) * 660) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 624) / 320);
        rootLayout.setBackground(UiUtils.createRoundRectDrawable(15.0F, 0.0F, -1));
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout container = new RelativeLayout(this.context);
        // A full-size RelativeLayout lets the fixed-size panel be centered within whatever space
        // this view is given.
        this.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Panel size in pixels, scaled from a 320 dpi baseline. At 480 dpi it is 660 × 480 / 320 =
        // 990 wide and 624 × 480 / 320 = 936 high. Integer division truncates, so at 240 dpi a 45
        // becomes 33 rather than 33.75.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                (DeviceUtils.getDensityDpi(this.context) * 660) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 624) / 320);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(rootLayout, containerParams);

        // --- header ---
        headerLayout = new RelativeLayout(this.context);
        headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerParams.setMargins((DeviceUtils.getDensityDpi(this.context) * 15) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 27) / 320, 0, 0);
        rootLayout.addView(headerLayout);

        // logo
        logoImage = new ImageView(this.context);
        logoImage.setId(8781850);
        logoImage.setImageBitmap(ResourceCache.loadBitmap(63));
        logoParams = new RelativeLayout.LayoutParams((DeviceUtils.getDensityDpi(this.context) * 45) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 45) / 320);
        // The logo is pinned to the left and the title is centered on its own, so neither is
        // positioned relative to the other.
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        logoParams.setMargins((DeviceUtils.getDensityDpi(this.context) * 40) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 59) / 320, 0, 0);
        headerLayout.addView(logoImage, logoParams);

        // title image
        titleImage = new ImageView(this.context);
        titleImage.setId(8781848);
        titleImage.setImageBitmap(ResourceCache.loadBitmap(70));
        titleParams = new RelativeLayout.LayoutParams((DeviceUtils.getDensityDpi(this.context) * 288) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 90) / 320);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleParams.setMargins(0, (DeviceUtils.getDensityDpi(this.context) * 28) / 320, 0,
                (DeviceUtils.getDensityDpi(this.context) * 20) / 320);
        headerLayout.addView(titleImage, titleParams);

        // --- divider ---
        dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 30-unit side margins match the rows and button row below, so the divider lines up
        // with them. The 40-unit bottom margin separates it from the account row.
        dividerParams.setMargins((DeviceUtils.getDensityDpi(this.context) * 30) / 320, 0,
                (DeviceUtils.getDensityDpi(this.context) * 30) / 320, (DeviceUtils.getDensityDpi(this.context) * 40) / 320);
        dividerImage = new ImageView(this.context);
        dividerImage.setImageBitmap(ResourceCache.loadBitmap(45));
        rootLayout.addView(dividerImage, dividerParams);

        // --- account row ---
        accountRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (DeviceUtils.getDensityDpi(this.context) * 85) / 320);
        accountRowParams.setMargins((DeviceUtils.getDensityDpi(this.context) * 30) / 320, 0,
                (DeviceUtils.getDensityDpi(this.context) * 30) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 27) / 320);
        accountRow = new LinearLayout(this.context);
        accountRow.setOrientation(LinearLayout.HORIZONTAL);
        accountRow.setGravity(Gravity.CENTER_VERTICAL);

        // One params object serves both the account and password rows, so their 85-unit height and
        // their margins always match. Editing it changes both rows.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (DeviceUtils.getDensityDpi(this.context) * 85) / 320);
        rowParams.setMargins((DeviceUtils.getDensityDpi(this.context) * 30) / 320, 0,
                (DeviceUtils.getDensityDpi(this.context) * 30) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 30) / 320);
        rootLayout.addView(accountRow, rowParams);
        accountRow.setBackground(UiUtils.createRoundRectDrawable(
                (DeviceUtils.getDensityDpi(this.context) * 15) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 2) / 320, 0xFFAAAAAA));

        // A RelativeLayout inside the row lets the icon, input and toggle be placed by rules
        // instead of by the order they are added.
        RelativeLayout accountContent = new RelativeLayout(this.context);
        accountRow.addView(accountContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // account icon
        ImageView avatarIcon = new ImageView(this.context);
        // The account input's RIGHT_OF rule below refers to this id, so the two values must stay
        // equal.
        avatarIcon.setId(8781851);
        avatarIcon.setImageBitmap(ResourceCache.loadBitmap(66));
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                (DeviceUtils.getDensityDpi(this.context) * 45) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 45) / 320);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The same params object is reused for the lock icon in the password row, so changes here
        // move both icons.
        iconParams.setMargins((DeviceUtils.getDensityDpi(this.context) * 24) / 320, 0, 0, 0);
        accountContent.addView(avatarIcon, iconParams);

        // account input field
        accountInput = new EditText(this.context);
        accountInput.setBackground(null);
        accountInput.setGravity(Gravity.CENTER_VERTICAL);
        accountInput.setId(8781845);
        accountInput.setSingleLine(true);
        accountInput.setHint("\u8bf7\u8f93\u5165\u5e10\u53f7\u6216\u624b\u673a\u53f7");
        accountInput.setHintTextColor(0xFFAAAAAA);
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from covering the screen with a full-screen
        // editor, as it otherwise tends to do in landscape.
        accountInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        accountInput.setTextSize(15.0F);
        RelativeLayout.LayoutParams accountInputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        accountInputParams.addRule(RelativeLayout.RIGHT_OF, 8781851);
        // The 110-unit right margin keeps typed text clear of the 85-unit-wide toggle pinned to
        // the right edge, and both scale by the same factor.
        accountInputParams.setMargins(0, (DeviceUtils.getDensityDpi(this.context) * 10) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 110) / 320, 0);
        accountContent.addView(accountInput, accountInputParams);

        // account dropdown toggle
        LinearLayout accountToggle = new LinearLayout(this.context);
        accountToggle.setGravity(Gravity.CENTER);
        // onClick dispatches on this literal id, so the two values must change together.
        accountToggle.setId(8781847);
        RelativeLayout.LayoutParams accountToggleParams = new RelativeLayout.LayoutParams(
                (DeviceUtils.getDensityDpi(this.context) * 85) / 320, RelativeLayout.LayoutParams.MATCH_PARENT);
        accountToggleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        accountToggleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        accountContent.addView(accountToggle, accountToggleParams);

        ImageView accountToggleIcon = new ImageView(this.context);
        accountToggleIcon.setImageBitmap(ResourceCache.loadBitmap(56));
        accountToggle.addView(accountToggleIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Opening the dropdown is handled in onClick, which reloads the accounts and builds a new
        // popup on every click.
        accountToggle.setOnClickListener(this);

        // --- password row ---
        passwordRow = new LinearLayout(this.context);
        passwordRow.setOrientation(LinearLayout.HORIZONTAL);
        passwordRow.setGravity(Gravity.CENTER_VERTICAL);
        passwordRow.setBackground(UiUtils.createRoundRectDrawable(
                (DeviceUtils.getDensityDpi(this.context) * 15) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 2) / 320, 0xFFAAAAAA));
        rootLayout.addView(passwordRow, rowParams);

        RelativeLayout passwordContent = new RelativeLayout(this.context);
        passwordRow.addView(passwordContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // password icon
        ImageView lockIcon = new ImageView(this.context);
        // The password input's RIGHT_OF rule below refers to this id.
        lockIcon.setId(8781852);
        lockIcon.setImageBitmap(ResourceCache.loadBitmap(67));
        passwordContent.addView(lockIcon, iconParams);

        // password input field
        passwordInput = new EditText(this.context);
        passwordInput.setBackground(null);
        passwordInput.setId(8781846);
        passwordInput.setGravity(Gravity.CENTER_VERTICAL);
        passwordInput.setHint("\u8bf7\u533a\u5206\u5927\u5c0f\u5199");
        passwordInput.setHintTextColor(0xFFAAAAAA);
        passwordInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        passwordInput.setTextSize(15.0F);
        passwordInput.setSingleLine(true);
        // The password is masked from the start. The eye case in onClick switches between this
        // method and a plain-text one.
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        RelativeLayout.LayoutParams passwordInputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        passwordInputParams.addRule(RelativeLayout.RIGHT_OF, 8781852);
        passwordInputParams.setMargins(0, (DeviceUtils.getDensityDpi(this.context) * 10) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 110) / 320, 0);
        passwordContent.addView(passwordInput, passwordInputParams);

        // password eye toggle
        LinearLayout passwordToggle = new LinearLayout(this.context);
        passwordToggle.setGravity(Gravity.CENTER);
        // Matched by the eye-toggle case in onClick.
        passwordToggle.setId(8781853);
        RelativeLayout.LayoutParams passwordToggleParams = new RelativeLayout.LayoutParams(
                (DeviceUtils.getDensityDpi(this.context) * 85) / 320, RelativeLayout.LayoutParams.MATCH_PARENT);
        passwordToggleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        passwordToggleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        passwordToggleParams.setMargins(0, 0, 0, 0);
        passwordContent.addView(passwordToggle, passwordToggleParams);

        // Kept as a field because onClick swaps its bitmap whenever the visibility changes.
        eyeIcon = new ImageView(this.context);
        eyeIcon.setImageBitmap(ResourceCache.loadBitmap(65));
        passwordToggle.addView(eyeIcon, (DeviceUtils.getDensityDpi(this.context) * 45) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 45) / 320);
        // Clicks are handled by the eye case in onClick, which flips the counter's parity.
        passwordToggle.setOnClickListener(this);

        // --- button row ---
        buttonRow = new LinearLayout(this.context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonRowParams.setMargins((DeviceUtils.getDensityDpi(this.context) * 30) / 320, 0,
                (DeviceUtils.getDensityDpi(this.context) * 30) / 320, 0);
        rootLayout.addView(buttonRow, buttonRowParams);

        // login button
        loginButton = new Button(this.context);
        // Matched by the login case in onClick.
        loginButton.setId(8781842);
        loginButton.setText("\u767b\u5f55");
        loginButton.setTextSize(18.0F);
        loginButton.setTextColor(Color.WHITE);
        loginButton.setBackgroundColor(0xFFDA544A);
        // The button is 80 scaled units tall and fills the row's width inside the row's 30-unit
        // side margins.
        buttonRow.addView(loginButton, ViewGroup.LayoutParams.MATCH_PARENT, (DeviceUtils.getDensityDpi(this.context) * 80) / 320);
        loginButton.setBackground(UiUtils.createRoundRectDrawable(15.0F, 0.0F, 0xFFDA544A));
        // The listener only recolors the background and returns false, so the click listener set
        // next still receives the tap.
        loginButton.setOnTouchListener(new TouchHighlightListener(this));
        loginButton.setOnClickListener(this);

        // --- link row ---
        linksLayout = new RelativeLayout(this.context);
        rootLayout.addView(linksLayout);
        RelativeLayout.LayoutParams forgotParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        forgotParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The forgot-password link sits left-aligned, 34 units in and 50 units below the button
        // row.
        forgotParams.setMargins((DeviceUtils.getDensityDpi(this.context) * 34) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 50) / 320, 0,
                (DeviceUtils.getDensityDpi(this.context) * 10) / 320);

        forgotPasswordText = new TextView(this.context);
        forgotPasswordText.setId(8781840);
        forgotPasswordText.setText("\u627e\u56de\u5bc6\u7801?");
        forgotPasswordText.setTextColor(0xFFDA544A);
        linksLayout.addView(forgotPasswordText, forgotParams);

        registerText = new TextView(this.context);
        registerText.setId(8781844);
        registerText.setText("\u8d26\u53f7\u6ce8\u518c>");
        registerText.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams registerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        registerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Mirrors the forgot-password margins on the right side, so both links sit on the same
        // line.
        registerParams.setMargins(0, (DeviceUtils.getDensityDpi(this.context) * 50) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 34) / 320,
                (DeviceUtils.getDensityDpi(this.context) * 10) / 320);
        linksLayout.addView(registerText, registerParams);
        registerText.setOnClickListener(this);
    }

    /** Load the saved accounts into the local lists, names in reverse order */
    private void loadAccountRecords() {
        accountRecords = new UserDao(context).getAllUsers();

        accountNames.clear();
        // Walks from the last record down to the first, so the last record's name comes first. For
        // 3 records, indexes 2, 1 and 0 are read in that order.
        for (int index = accountRecords.size(); index > 0; --index) {
            accountNames.add(((ResponseInfo) accountRecords.get(index - 1)).getUsername());
        }
    }

    /** Build the account dropdown popup window. */
    private void createAccountPopup() {
        // Follows the same steps as the dropdown-toggle case of onClick, but does not show the
        // window.
        accountRecords = new UserDao(context).getAllUsers();

        accountNames.clear();
        for (int index = accountRecords.size(); index > 0; --index) {
            accountNames.add(((ResponseInfo) accountRecords.get(index - 1)).getUsername());
        }

        LinearLayout popupContent = new LinearLayout(context);
        popupContent.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(context) * 15 / 320, 0.0F,
                0xFFF2F2F2));

        accountListView = new ListView(context);
        accountListView.setDivider(new ColorDrawable(0xFFAAAAAA));
        accountListView.setDividerHeight(2);
        accountListView.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(context) * 15 / 320,
                2.0F, 0xFFAAAAAA));
        accountListView.setVerticalScrollBarEnabled(false);
        popupContent.addView(accountListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        adapter = new ItemListAdapter(context, messageHandler, accountNames, 15);
        accountListView.setAdapter(adapter);

        // Width is 600 scaled units (900 px at 480 dpi). The height -2 is WRAP_CONTENT, and true
        // makes the window focusable so it receives touches and the back key.
        popupWindow = new PopupWindow(popupContent, (DeviceUtils.getDensityDpi(context) * 600) / 320, -2, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // An empty BitmapDrawable gives the window a background; on older platform versions a
        // PopupWindow without one does not close on outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /** Display the previously created account dropdown popup */
    private void showAccountPopup() {
        // Anchors the popup below the account row, shifted 3 px up so its top overlaps the row's
        // bottom edge. popupWindow must already be built.
        popupWindow.showAsDropDown(accountRow, 0, -3);
    }

    /**
     * Called by MessageHandler after a selection or after the last account is deleted. It needs
     * the dropdown to have been opened once, because popupWindow starts as null.
     */
    public final void dismissAccountPopup() {
        popupWindow.dismiss();
    }

    // --- OnClickListener ---

    @Override
    public final void onClick(View v) {
        // The cases are the literal ids assigned in the constructor: the account toggle, the login
        // button and the eye toggle. Any other id reaches default and does nothing.
        switch (v.getId()) {
            case 8781847:
                // account dropdown toggle
                accountRecords = new UserDao(context).getAllUsers();
                accountNames.clear();

                for (int index = accountRecords.size(); index > 0; --index) {
                    accountNames.add(((ResponseInfo) accountRecords.get(index - 1)).getUsername());
                }

                LinearLayout popupContent = new LinearLayout(context);
                popupContent.setBackground(UiUtils.createRoundRectDrawable(
                        DeviceUtils.getDensityDpi(context) * 15 / 320, 0.0F, 0xFFF2F2F2));

                accountListView = new ListView(context);
                accountListView.setDivider(new ColorDrawable(0xFFAAAAAA));
                accountListView.setDividerHeight(2);
                accountListView.setBackground(UiUtils.createRoundRectDrawable(
                        DeviceUtils.getDensityDpi(context) * 15 / 320, 2.0F, 0xFFAAAAAA));
                accountListView.setVerticalScrollBarEnabled(false);
                popupContent.addView(accountListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // The adapter receives messageHandler, which turns selection and deletion messages
                // back into changes to this view's fields and lists.
                adapter = new ItemListAdapter(context, messageHandler, accountNames, 15);
                accountListView.setAdapter(adapter);

                // A new window is created on each click, replacing the one popupWindow held
                // before.
                popupWindow = new PopupWindow(popupContent, (DeviceUtils.getDensityDpi(context) * 600) / 320, -2,
                        true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                showAccountPopup();
                return;

            case 8781842:
                // login button
                boolean allowed = AliPay.isIntervalElapsed();

                if (allowed) {
                    String accountName = accountInput.getText().toString();
                    String password = passwordInput.getText().toString();

                    // If either the account or the password is empty, a prompt toast is shown and
                    // nothing else happens.
                    if (accountInput.getText().toString().length() != 0
                            && passwordInput.getText().toString().length() != 0) {
                        // Neither <= 0 test can be true after the non-empty check above, so this
                        // reduces to both lengths being at least 6, with no upper limit. For
                        // example, an account of "abc12" (5 characters) takes the else branch and
                        // shows the length toast.
                        if ((accountInput.getText().toString().length() <= 0
                                || accountInput.getText().toString().length() >= 6)
                                && (passwordInput.getText().toString().length() <= 0
                                        || passwordInput.getText().toString().length() >= 6)) {
                            // If LoginManager is not enabled yet, this click only shows a wait
                            // toast and calls startPoll. It does not log in, so the user has to
                            // press the button again later.
                            if (!LoginManager.getInstance(context).enabled) {
                                toast = Toast.makeText(context, "\u8bf7\u5f85\u521d\u59cb\u5316\u5b8c\u6210\u540e\u518d\u767b\u5f55!",
                                        1000);
                                UiUtils.styleToast(toast);
                                toast.show();
                                Logger.logInfo("\u8fdb\u884csdk\u7684\u521d\u59cb\u5316");
                                LoginManager.getInstance(context).startPoll();
                            } else {
                                toast = Toast.makeText(context, "\u767b\u5f55\u4e2d...", 1000);
                                UiUtils.styleToast(toast);
                                toast.show();
                                System.out.println("\u4e0d\u9700\u518d\u6267\u884c\u521d\u59cb\u5316");
                                // Uses the account and password captured at the start of this
                                // branch and passes the outside loginCallback along.
                                LoginManager.getInstance(context).loginWithCallback(accountName, password, 0,
                                        loginCallback);
                            }

                        } else {
                            toast = Toast.makeText(context, "\u5e10\u53f7\u8bf7\u4f7f\u75286-20\u4f4d\u6570\u5b57\u6216\u5b57\u6bcd", 1000);
                            UiUtils.styleToast(toast);
                            toast.show();
                            return;
                        }

                    } else {
                        toast = Toast.makeText(context, "\u8bf7\u8f93\u5165\u60a8\u7684\u8d26\u53f7\u548c\u5bc6\u7801", 2000);
                        UiUtils.styleToast(toast);
                        toast.show();
                    }
                }
                return;

            case 8781853:
                // password visibility toggle
                ++eyeClickCount;
                if (eyeClickCount % 2 == 0) {
                    eyeIcon.setImageBitmap(ResourceCache.loadBitmap(64));
                    // HideReturnsTransformationMethod displays the characters exactly as typed.
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    eyeIcon.setImageBitmap(ResourceCache.loadBitmap(65));
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                return;

            default:
        }
    }

    // --- OnTouchListener ---

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning false means that, for any view this listener is set on, the touch still
        // reaches that view's normal click handling.
        return false;
    }
}
