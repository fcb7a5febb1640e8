/*
 * Builds a registration dialog entirely in code and handles its clicks. The constructor nests a
 * white, fixed-size panel inside a full-size root, then adds a header with a back label and two
 * tab labels, a container where a phone form and a username form occupy the same spot, a register
 * button and a footer row. Every size is a design value scaled by the screen density over 320.
 * Touch listeners in the same package flip the forms through package-private fields, while onClick
 * validates the username form before handing it to LoginManager and also toggles password masking.
 */
package com.android.yxcz.agreement2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.android.yxcz.pay2.ClearableEditText;
import com.android.yxcz.pay2.LabelImageView;
import com.android.yxcz.pay2.ShapedImageLayout;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.Logger;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

/**
 * Acts as its own click listener; onClick tells the register button and the password eye apart by
 * view ID.
 */
public final class RegisterView2 extends LinearLayout implements View.OnClickListener {
    /**
     * These IDs let RelativeLayout rules place views beside each other and let onClick identify
     * the tapped view. A switch case needs a constant expression and these fields are not final,
     * so onClick repeats their values as literals; changing a value here without the matching case
     * breaks that dispatch.
     */
    private static int BACK_TO_LOGIN_ID = 8781857;
    private static int REGISTER_BUTTON_ID = 8781858;
    private static int AGREEMENT_ID = 8781859;
    private static int ACCOUNT_INPUT_ID = 8781860;
    private static int PASSWORD_INPUT_ID = 8781861;
    private static int PASSWORD_ICON_ID = 8781862;
    private static int PASSWORD_EYE_ID = 8781863;
    private static int PHONE_TAB_ID = 8781864;
    private static int USERNAME_TAB_ID = 8781865;
    private static int PHONE_INPUT_ID = 8781856;
    private static int GET_CODE_ID = 8781866;
    private static int ONE_CLICK_ID = 8781867;


    /**
     * Callback handed on to LoginManager.registerAccount so the caller receives the registration
     * outcome.
     */
    private  LoginCallback loginListener;
    private LinearLayout contentLayout;

    //title bar layout
    private RelativeLayout headerLayout;
    private RelativeLayout.LayoutParams headerParams;
    private TextView backLabel;
    private RelativeLayout.LayoutParams backParams;
    private RelativeLayout.LayoutParams phoneTitleParams;
    private RelativeLayout.LayoutParams titleDividerParams;
    private RelativeLayout.LayoutParams usernameTitleParams;

    //container of the two tab forms
    private RelativeLayout tabContainer;
    private RelativeLayout.LayoutParams tabParams;
    /**
     * Package-private, like usernameForm and the two tab labels, so the tab touch listeners can
     * swap visibility and colors directly.
     */
    LinearLayout phoneForm;
    private LinearLayout.LayoutParams inputRowParams;
    private EditText phoneInput;
    private EditText codeInput;
    private Button codeButton;
    private LinearLayout.LayoutParams codeButtonParams;
    LinearLayout usernameForm;
    private LinearLayout.LayoutParams usernameFormParams;
    private ShapedImageLayout accountIcon;
    private ClearableEditText accountInput;
    private ShapedImageLayout passwordIcon;
    private EditText passwordInput;
    private LabelImageView passwordToggle;

    private Button loginButton;
    private LinearLayout.LayoutParams loginButtonParams;

    //the root of agreement and onekeyLogin
    private RelativeLayout footerContainer;
    private RelativeLayout.LayoutParams footerParams;
    private LinearLayout agreementRow;
    private RelativeLayout.LayoutParams footerLeftParams;
    private TextView agreeLabel;
    private TextView agreementLink;
    private TextView oneClickLabel;
    private RelativeLayout.LayoutParams footerRightParams;
    private TextView hintLabel;
    private TextView tipLabel;

    private LinearLayout usernameRow;
    private LinearLayout tabRow;
    private LinearLayout footerRow;
    private LinearLayout dialogRow;
    private LinearLayout.LayoutParams usernameRowParams;
    private LinearLayout.LayoutParams accountRowParams;
    private LinearLayout.LayoutParams passwordRowParams;


    //click counter of the password visibility toggle
    private int toggleCount=1;
    TextView phoneTabLabel;
    TextView usernameTabLabel;

    //toast
    private Toast toast=null;

    /**
     * Package-private so PressHighlightTouchListener can read the density when it rebuilds the
     * button background.
     */
    Context context;

    /**
     * Builds the whole view tree. The tab listeners attached near the end dereference both forms
     * and both tab labels, so those fields must be assigned before the listeners are set.
     */
    private RegisterView2(Context context,LoginCallback loginListener) {
        super(context, null, 0);

        this.context=context;
        this.loginListener=loginListener;

        //produce all page content
        contentLayout=new LinearLayout(context);
        // Vertical stacking fixes the panel's order: header, divider line, tab forms, register
        // button, footer.
        contentLayout.setOrientation(VERTICAL);
        contentLayout.setBackground(UiUtils.createRoundRectDrawable((float) 5,0f, 0xffffffff));

        // The root fills this view so the fixed-size panel can be centered inside it.
        RelativeLayout loginFormRoot=new RelativeLayout(this.context);
        this.addView(loginFormRoot,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        // Panel size scales design units by density: at 320 dpi it is 660 by 624 pixels, and at
        // 480 dpi it is 990 by 936. Multiplying first keeps integer division from truncating
        // early.
        RelativeLayout.LayoutParams loginParams=new RelativeLayout.LayoutParams(  (660* DeviceUtils.getDensityDpi(this.context)/320), (624* DeviceUtils.getDensityDpi(this.context)/320));
        loginParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loginFormRoot.addView(this.contentLayout, loginParams);

        this.headerLayout = new RelativeLayout(this.context);
        this.headerParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The header starts 15 units in and 27 down, and the back label adds its own margins of
        // the same size inside it.
        this.headerParams.setMargins((15* DeviceUtils.getDensityDpi(this.context))/ 320, (27*DeviceUtils.getDensityDpi(this.context))/320, 0, 0);
        this.contentLayout.addView(this.headerLayout,this.headerParams);

        //back to login label
        backLabel=new TextView(this.context);
        // The phone tab label's RIGHT_OF rule points at this ID.
        backLabel.setId(BACK_TO_LOGIN_ID);
        backLabel.setText("<\u767b\u5f55");
        backLabel.setTextSize(15);
        backLabel.setTextColor(0xff646464);
        backLabel.setTypeface(Typeface.DEFAULT_BOLD);
        this.backParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.backParams.setMargins( (15*DeviceUtils.getDensityDpi(this.context))/320, (27*DeviceUtils.getDensityDpi(this.context))/320, 0, 0);
        this.headerLayout.addView(this.backLabel,this.backParams);

        //add phoneTitle and divider
        phoneTabLabel=new TextView(this.context);
        phoneTabLabel.setText("\u624b\u673a\u53f7\u6ce8\u518c");
        // This ID anchors both the divider and the username tab label, which are each placed
        // RIGHT_OF this label.
        phoneTabLabel.setId(PHONE_TAB_ID);
        phoneTabLabel.setTextSize((float)22);
        // Starts in the selected color because the phone form is the one shown first; the touch
        // listeners reuse this same value.
        phoneTabLabel.setTextColor(0xffcc0a0a);
        phoneTabLabel.setTypeface(Typeface.DEFAULT_BOLD);
        this.phoneTitleParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Placing it right of the back label makes both tab labels follow the back label across
        // the header.
        this.phoneTitleParams.addRule(RelativeLayout.RIGHT_OF, BACK_TO_LOGIN_ID);
        this.phoneTitleParams.setMargins((30*DeviceUtils.getDensityDpi(this.context))/320,  (30*DeviceUtils.getDensityDpi(this.context))/320, 0, (10*DeviceUtils.getDensityDpi(this.context))/320);
        this.headerLayout.addView(phoneTabLabel, this.phoneTitleParams);

        View divider=new View(this.context);
        divider.setBackgroundColor(0xffd9d9d9);
        this.titleDividerParams =new RelativeLayout.LayoutParams((3*DeviceUtils.getDensityDpi(this.context))/ 320,  (50*DeviceUtils.getDensityDpi(this.context))/320);
        // The divider and the username label are both placed relative to the phone label, not to
        // each other. The divider therefore lands between them only through margins: it is 35
        // units out and 3 wide, against the label's 70.
        this.titleDividerParams.addRule(RelativeLayout.RIGHT_OF,PHONE_TAB_ID);
        this.titleDividerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.titleDividerParams.setMargins((35*DeviceUtils.getDensityDpi(this.context))/320, (30*DeviceUtils.getDensityDpi(this.context))/320, 0, 0);
        this.headerLayout.addView(divider,this.titleDividerParams);

        //usernameTitle
        usernameTabLabel=new TextView(this.context);
        usernameTabLabel.setText("\u7528\u6237\u540d\u6ce8\u518c");
        usernameTabLabel.setId(USERNAME_TAB_ID);
        usernameTabLabel.setTextSize((float)22);
        // Black marks the unselected tab.
        usernameTabLabel.setTextColor(0xff000000);
        usernameTabLabel.setTypeface(Typeface.DEFAULT_BOLD);
        this.usernameTitleParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.usernameTitleParams.addRule(RelativeLayout.RIGHT_OF,PHONE_TAB_ID);
        this.usernameTitleParams.setMargins( (70*DeviceUtils.getDensityDpi(this.context))/ 320,  (30*DeviceUtils.getDensityDpi(this.context))/320, 0, (10*DeviceUtils.getDensityDpi(this.context))/320);
        this.headerLayout.addView(usernameTabLabel,this.usernameTitleParams);


        // Horizontal separator
        View tabDivider=new View(this.context);
        tabDivider.setBackgroundColor(0xffd9d9d9);
        // Draws a full-width line three density units tall under the header.
        this.contentLayout.addView(tabDivider,ViewGroup.LayoutParams.MATCH_PARENT, (3*DeviceUtils.getDensityDpi(this.context))/ 320);

        //the tab forms container
        this.tabContainer=new RelativeLayout(this.context);
        this.tabParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Both forms go into this RelativeLayout with no placement rules, so they overlap at its
        // top left and only their visibility decides which one shows.
        this.contentLayout.addView(this.tabContainer,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        /**********************phone tab**************/
        //phone registration form, shown by default
        this.phoneForm=new LinearLayout(this.context);
        this.phoneForm.setOrientation(VERTICAL);
        this.tabContainer.addView(this.phoneForm,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Visible by default to match the phone tab's highlighted label.
        this.phoneForm.setVisibility(VISIBLE);

        LinearLayout phoneRow=new LinearLayout(this.context);
        phoneRow.setOrientation(HORIZONTAL);
        phoneRow.setBackground(UiUtils.createRoundRectDrawable((15*DeviceUtils.getDensityDpi(this.context))/320, (2*DeviceUtils.getDensityDpi(this.context))/320,0xffffa200));
        // This field is reassigned twice below with new objects, so each row keeps its own
        // parameters; only the last assignment stays in the field afterwards.
        this.inputRowParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(80*DeviceUtils.getDensityDpi(this.context))/320);
        this.inputRowParams.setMargins(  (30*DeviceUtils.getDensityDpi(this.context))/320,  (30*DeviceUtils.getDensityDpi(this.context))/320,  (30*DeviceUtils.getDensityDpi(this.context))/320, 0);
        this.phoneForm.addView(phoneRow,this.inputRowParams);

        ImageView phoneIcon=new ImageView(this.context);
        phoneIcon.setImageBitmap(ResourceCache.loadBitmap(25));
        LinearLayout.LayoutParams iconParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
        iconParams.setMargins((25*DeviceUtils.getDensityDpi(this.context))/320, 0, 0, 0);
        phoneRow.addView(phoneIcon,iconParams);

        phoneInput=new EditText(this.context);
        phoneInput.setId(PHONE_INPUT_ID);
        phoneInput.setBackground(null);
        phoneInput.setHint("\u8bf7\u8f93\u5165\u7ed1\u5b9a\u7684\u624b\u673a\u53f7\u7801");
        phoneInput.setSingleLine(true);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from replacing the dialog with a full-screen
        // editor in landscape.
        phoneInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        phoneInput.setTextSize((float)15);
        LinearLayout.LayoutParams phoneInputParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        phoneInputParams.setMargins((5*DeviceUtils.getDensityDpi(this.context))/320, 0, 0, 0);
        phoneRow.addView(phoneInput,phoneInputParams);

        //verification code row
        LinearLayout phoneButtonRow=new LinearLayout(this.context);
        // This row uses side margins of only 15 because its two children add their own 15-unit
        // outer margins. That brings its edges level with the phone row's 30-unit margins (15 + 15
        // on each side).
        this.inputRowParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(85*DeviceUtils.getDensityDpi(this.context))/320);
        this.inputRowParams.setMargins( (15*DeviceUtils.getDensityDpi(this.context))/320, (15*DeviceUtils.getDensityDpi(this.context))/320,  (15*DeviceUtils.getDensityDpi(this.context))/320, (20*DeviceUtils.getDensityDpi(this.context))/320);
        this.phoneForm.addView(phoneButtonRow,this.inputRowParams);

        //verification code input box
        LinearLayout messageRow=new LinearLayout(this.context);
        messageRow.setOrientation(HORIZONTAL);
        messageRow.setBackground(UiUtils.createRoundRectDrawable((15*DeviceUtils.getDensityDpi(this.context))/320, (2*DeviceUtils.getDensityDpi(this.context))/320,0xffffa200));
        // Zero width with weights 1.5 and 1.0 splits the row's remaining width 3:2 between the
        // code box and the button.
        this.inputRowParams=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT, 1.5f);
        this.inputRowParams.setMargins( (15*DeviceUtils.getDensityDpi(this.context))/320, 0,  (5*DeviceUtils.getDensityDpi(this.context))/320, 0);
        phoneButtonRow.addView(messageRow,this.inputRowParams);

        ImageView codeIcon=new ImageView(this.context);
        codeIcon.setImageBitmap(ResourceCache.loadBitmap(22));
        iconParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
        iconParams.setMargins(  (20*DeviceUtils.getDensityDpi(this.context))/320, 0, 0, 0);
        messageRow.addView(codeIcon,iconParams);

        codeInput=new EditText(this.context);
        codeInput.setBackground(null);
        codeInput.setHint("6\u4f4d\u9a8c\u8bc1\u7801");
        codeInput.setSingleLine(true);
        // The numeric input type limits the soft keyboard to digits.
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        codeInput.setTextSize((float)15);
        // The code input fills what remains of the row after the icon.
        messageRow.addView(codeInput,  ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        //get verification code button
        codeButton =new Button(this.context);
        codeButton.setId(GET_CODE_ID);
        codeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
        codeButton.setTextSize((float)18);
        codeButton.setTypeface(Typeface.DEFAULT_BOLD);
        codeButton.setTextColor(0xffffffff);
        // The drawable set on the next line replaces this plain color.
        codeButton.setBackgroundColor(0xffffa200);
        codeButton.setBackground(UiUtils.createRoundRectDrawable((15*DeviceUtils.getDensityDpi(this.context))/320, 0,0xffffa200));
        this.codeButtonParams=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.0f);
        this.codeButtonParams.setMargins(  (5*DeviceUtils.getDensityDpi(this.context))/320, 0,   (15*DeviceUtils.getDensityDpi(this.context))/320, 0);
        phoneButtonRow.addView(codeButton, this.codeButtonParams);
        codeButton.setOnClickListener(this);

        /************************username form tab***********************/

        //username registration form, hidden by default
        this.usernameForm=new LinearLayout(this.context);
        this.usernameForm.setOrientation(VERTICAL);
        this.tabContainer.addView(this.usernameForm,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // INVISIBLE rather than GONE keeps the hidden form measured. The container then stays as
        // tall as the larger form, and the button below does not jump when the tabs switch.
        this.usernameForm.setVisibility(INVISIBLE);



        // Used by the account row only: 85 units tall with 30-unit side margins, matching the
        // password icon's 30-unit left inset.
        this.usernameFormParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(85*DeviceUtils.getDensityDpi(this.context))/320);
        this.usernameFormParams.setMargins(  (30*DeviceUtils.getDensityDpi(this.context))/320,  (30*DeviceUtils.getDensityDpi(this.context))/320, (30*DeviceUtils.getDensityDpi(this.context))/320, (20*DeviceUtils.getDensityDpi(this.context))/320);

        //account row
        LinearLayout userRow=new LinearLayout(this.context);
        this.accountIcon =new ShapedImageLayout(this.context);
        this.accountIcon.setImage(ResourceCache.loadBitmap(2));
        // The icon is a fixed 80 units wide and the input takes the rest of the row.
        userRow.addView(this.accountIcon,  (80*DeviceUtils.getDensityDpi(this.context))/320,ViewGroup.LayoutParams.MATCH_PARENT);

        //account Input
        this.accountInput=new ClearableEditText(this.context);
        this.accountInput.setBackground(UiUtils.createRightRoundedDrawable((15*DeviceUtils.getDensityDpi(this.context))/320, (2*DeviceUtils.getDensityDpi(this.context))/320,0xffffa200));
        this.accountInput.setId(ACCOUNT_INPUT_ID);
        this.accountInput.setSingleLine(true);
        this.accountInput.setHint("\u8bf7\u8f93\u51656~20\u4f4d\u8d26\u53f7");
        this.accountInput.setHintTextColor(0xffffa200);
        this.accountInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        this.accountInput.setTextSize((float)15);
        this.accountInput.setTypeface(Typeface.DEFAULT_BOLD);
        userRow.addView(this.accountInput,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        // Added only after both children are in place; the default horizontal orientation lays the
        // icon and input side by side.
        this.usernameForm.addView(userRow, this.usernameFormParams);


        //password row
        LinearLayout.LayoutParams passwordFormParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(80*DeviceUtils.getDensityDpi(this.context))/320);
        passwordFormParams.setMargins( (30*DeviceUtils.getDensityDpi(this.context))/320, (2*DeviceUtils.getDensityDpi(this.context))/320,  (30*DeviceUtils.getDensityDpi(this.context))/320, 0);


        this.passwordIcon =new ShapedImageLayout(this.context);
        this.passwordIcon.setId(PASSWORD_ICON_ID);
        this.passwordIcon.setImage(ResourceCache.loadBitmap(3));
        // A RelativeLayout lets the input stretch between the icon on the left and the eye toggle
        // pinned to the right.
        RelativeLayout passwordRow=new RelativeLayout(this.context);
        this.usernameForm.addView(passwordRow,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams passwordSegmentParams=new RelativeLayout.LayoutParams((80*DeviceUtils.getDensityDpi(this.context))/320, (85*DeviceUtils.getDensityDpi(this.context))/320);
        // The icon sits 30 units in from the left, is 80 wide and 85 tall, and leaves 20 units
        // below.
        passwordSegmentParams.setMargins( (30*DeviceUtils.getDensityDpi(this.context))/320, 0, 0,  (20*DeviceUtils.getDensityDpi(this.context))/320);
        passwordRow.addView(this.passwordIcon,passwordSegmentParams);

        //password input and visibility toggle
        this.passwordInput=new EditText(this.context);
        this.passwordInput.setBackground(UiUtils.createRoundRectDrawable((float)0, (2*DeviceUtils.getDensityDpi(this.context))/320,0xffffa200));
        this.passwordInput.setId(PASSWORD_INPUT_ID);
        this.passwordInput.setSingleLine(true);
        this.passwordInput.setHint("\u8bf7\u8f93\u51656~20\u4f4d\u5bc6\u7801");
        this.passwordInput.setHintTextColor(0xffffa200);
        this.passwordInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        this.passwordInput.setTextSize(15);
        this.passwordInput.setTypeface(Typeface.DEFAULT_BOLD);
        // Masked from the start, which matches the toggle's first bitmap (7) and the odd starting
        // value of toggleCount.
        this.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordSegmentParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (85*DeviceUtils.getDensityDpi(this.context))/320);
        passwordSegmentParams.addRule(RelativeLayout.RIGHT_OF,this.passwordIcon.getId());
        // The 110-unit right margin reserves room for the eye toggle: its 80-unit width plus its
        // 30-unit margin from the right edge.
        passwordSegmentParams.setMargins( (0*DeviceUtils.getDensityDpi(this.context))/320, 0,  (110*DeviceUtils.getDensityDpi(this.context))/320,  (20*DeviceUtils.getDensityDpi(this.context))/320);
        passwordRow.addView(this.passwordInput,passwordSegmentParams);

        this.passwordToggle =new LabelImageView(this.context);
        this.passwordToggle.setId(PASSWORD_EYE_ID);
        this.passwordToggle.setImage(ResourceCache.loadBitmap(7));
        passwordSegmentParams=new RelativeLayout.LayoutParams( (80*DeviceUtils.getDensityDpi(this.context))/320,  (85*DeviceUtils.getDensityDpi(this.context))/320);
        // Pinned to the right edge so its position does not depend on the input's width.
        passwordSegmentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        passwordSegmentParams.setMargins( (0*DeviceUtils.getDensityDpi(this.context))/320, 0,  (30*DeviceUtils.getDensityDpi(this.context))/320,  (20*DeviceUtils.getDensityDpi(this.context))/320);
        passwordRow.addView(this.passwordToggle,passwordSegmentParams);
        // Taps reach onClick's PASSWORD_EYE_ID case, which flips masking.
        this.passwordToggle.setOnClickListener(this);

        View u_divider=new View(this.context);
        passwordSegmentParams=new RelativeLayout.LayoutParams( (5*DeviceUtils.getDensityDpi(this.context))/320,  (81*DeviceUtils.getDensityDpi(this.context))/320);
        passwordSegmentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // A white bar 5 units wide and 81 tall, set 2 units down. With a 108-unit right margin it
        // covers 108 to 113 units from the right edge, straddling the input's right end at 110.
        passwordSegmentParams.setMargins( (0*DeviceUtils.getDensityDpi(this.context))/320,  (2*DeviceUtils.getDensityDpi(this.context))/320,  (108*DeviceUtils.getDensityDpi(this.context))/320, 0);

        u_divider.setBackgroundColor(0xffffffff);
        passwordRow.addView(u_divider,passwordSegmentParams);

        // Touch listeners rather than click listeners switch the tabs, so the switch happens on
        // every touch event, including the first finger down.
        this.phoneTabLabel.setOnTouchListener(new PhoneTabTouchListener(this));
        this.usernameTabLabel.setOnTouchListener(new UsernameTabTouchListener(this));

        this.loginButton=new Button(this.context);
        this.loginButton.setId(REGISTER_BUTTON_ID);
        this.loginButton.setText("\u7acb\u5373\u767b\u5f55");
        this.loginButton.setTextColor(0xffffffff);
        this.loginButton.setTextSize((float)18);
        this.loginButton.setTypeface(Typeface.DEFAULT_BOLD);
        this.loginButton.setBackgroundColor(0xffffa200);
        // Added after tabContainer in the vertical panel, so it sits below whichever form is
        // shown.
        this.contentLayout.addView(this.loginButton,passwordFormParams);
        this.loginButton.setBackground(UiUtils.createRoundRectDrawable((15*DeviceUtils.getDensityDpi(this.context))/320, 0,0xffffa200));

        // The press listener only swaps the background and returns false, so the click listener
        // added next still receives the tap.
        this.loginButton.setOnTouchListener(new PressHighlightTouchListener(this));
        this.loginButton.setOnClickListener(this);

        //footer: agreement and one-click register
        this.footerContainer=new RelativeLayout(this.context);
        // A RelativeLayout lets the agreement row pin to the left and the one-click label to the
        // right on the same line.
        this.contentLayout.addView(this.footerContainer,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        this.agreementRow = new LinearLayout(this.context);
        this.agreementRow.setOrientation(HORIZONTAL);
        this.footerLeftParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.footerLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.footerLeftParams.setMargins( (34*DeviceUtils.getDensityDpi(this.context))/320,  (30*DeviceUtils.getDensityDpi(this.context))/320, 0, 0);
        this.footerContainer.addView(this.agreementRow,this.footerLeftParams);

        this.agreeLabel=new TextView(this.context);
        this.agreeLabel.setText("\u6ce8\u518c\u5373\u540c\u610f");
        agreeLabel.setTextSize((float)14);
        agreeLabel.setTextColor(0xff646464);
        agreeLabel.setTypeface(Typeface.DEFAULT_BOLD);


        this.agreementRow.addView(this.agreeLabel,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        this.agreementLink=new TextView(this.context);
        this.agreementLink.setId(AGREEMENT_ID);
        this.agreementLink.setText("\u300a\u7528\u6237\u534f\u8bae\u300b");
        agreementLink.setTextSize((float)14);
        agreementLink.setTypeface(Typeface.DEFAULT_BOLD);
        agreementLink.setTextColor(0xffffa200);
        agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.agreementRow.addView(this.agreementLink,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);


        this.oneClickLabel = new TextView(this.context);
        this.oneClickLabel.setText("\u4e00\u952e\u6ce8\u518c>");
        this.oneClickLabel.setId(ONE_CLICK_ID);
        oneClickLabel.setTextSize((float)14);
        oneClickLabel.setTextColor(0xff646464);
        oneClickLabel.setTypeface(Typeface.DEFAULT_BOLD);
        this.footerRightParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.footerRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Mirrors the agreement row's 34-unit side margin and 30-unit top margin, on the right
        // side.
        this.footerRightParams.setMargins(0,  (30*DeviceUtils.getDensityDpi(this.context))/320,  (34*DeviceUtils.getDensityDpi(this.context))/320, 0);
        this.footerContainer.addView(this.oneClickLabel, this.footerRightParams);
    }


    /**
     * Dispatches on the tapped view's ID; a view whose ID has no case here is ignored.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // Registration proceeds only when AliPay.isIntervalElapsed() returns true; otherwise
            // the tap does nothing and shows no message. The checks below then run in order and
            // stop at the first match, each showing a styled toast built into the toast field.
            case 8781858: { // REGISTER_BUTTON_ID
                if (AliPay.isIntervalElapsed()) {
                    //validate account and password before registering
                        if ((accountInput.getText().toString().length() == 0) && (passwordInput.getText().toString().length() == 0)) {
                            // Both fields are empty.
                            toast = Toast.makeText(context, "\u8bf7\u8f93\u5165\u60a8\u7684\u8d26\u53f7\u548c\u5bc6\u7801", Toast.LENGTH_SHORT);
                            UiUtils.styleToast(toast);
                            toast.show();
                        } else if ((accountInput.getText().toString().length() == 0) && (passwordInput.getText().toString().length()!= 0)) {
                            // Only the account is empty.
                            toast = Toast.makeText(context, "\u8bf7\u8f93\u5165\u60a8\u7684\u8d26\u53f7", Toast.LENGTH_SHORT);
                            UiUtils.styleToast(toast);
                            toast.show();
                        } else if ((accountInput.getText().toString().length()!= 0) && (passwordInput.getText().toString().length() == 0)) {
                            // Only the password is empty.
                            toast = Toast.makeText(context, "\u8bf7\u8f93\u5165\u60a8\u7684\u5bc6\u7801", Toast.LENGTH_SHORT);
                            UiUtils.styleToast(toast);
                            toast.show();
                        } else if (((accountInput.getText().toString().length()> 0) && (accountInput.getText().toString().length()< 6)) || ((passwordInput.getText().toString().length()> 0) && (passwordInput.getText().toString().length()< 6))) {
                            // Reached only when both fields are non-empty. Either one holding 1 to
                            // 5 characters fails here, for example a 3-character account with an
                            // 8-character password.
                            toast = Toast.makeText(context, "\u8d26\u53f7\u548c\u5bc6\u7801\u81f3\u5c11\u4e3a6\u4f4d", 1000);
                            UiUtils.styleToast(toast);
                            toast.show();
                        } else if (((accountInput.getText().toString().length()> 20)) || (passwordInput.getText().toString().length()> 20)) {
                            // Both fields have at least 6 characters by this point, so this
                            // catches either one over 20, for example a 25-character account.
                            toast = Toast.makeText(context, "\u8d26\u53f7\u548c\u5bc6\u7801\u4e0d\u5f97\u8d85\u8fc720\u4f4d", 2000);
                            UiUtils.styleToast(toast);
                            toast.show();
                        } else if (((accountInput.getText().toString().length()>= 6) && (accountInput.getText().toString().length()<= 20)) || ((passwordInput.getText().toString().length()>= 6) && (passwordInput.getText().toString().length()<= 20))) {
                            // By now both lengths lie between 6 and 20, so this condition always
                            // holds and any input reaching it is sent for registration.
                            toast = Toast.makeText(context, "\u6b63\u5728\u8bf7\u6c42\u6ce8\u518c", 2000);
                            UiUtils.styleToast(toast);
                            toast.show();
                            // When the LoginManager instance reports enabled as false, startPoll
                            // is called first, so in that case polling is started before the
                            // registration request.
                            if(!LoginManager.getInstance(this.context).enabled)
                            {
                                Logger.logInfo("\u8fdb\u884csdk\u7684\u521d\u59cb\u5316");
                                LoginManager.getInstance(this.context).startPoll();
                            }
                            // Sends the untrimmed text of both fields together with the callback
                            // given to the constructor.
                            LoginManager.getInstance(this.context).registerAccount(this.accountInput.getText().toString(),this.passwordInput.getText().toString(),this.loginListener);
                        }
                }
            }
            break;
            case 8781863: { // PASSWORD_EYE_ID
                // toggleCount starts at 1, so the first tap makes it 2 (even) and reveals the
                // password with bitmap 8, and the next makes it 3 and restores masking with bitmap
                // 7. Wrapping past Integer.MAX_VALUE keeps the alternation, because MIN_VALUE is
                // even and a negative odd count gives -1, not 0.
                this.toggleCount += 1;
                if (toggleCount % 2 == 0) {
                    this.passwordToggle.setImage(ResourceCache.loadBitmap(8));
                    // HideReturnsTransformationMethod shows the characters as typed.
                    this.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    this.passwordToggle.setImage(ResourceCache.loadBitmap(7));
                    this.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
            break;
        }

    }
}
