/*
 * Builds, in code alone, a white rounded card for changing a password: a title row, an account
 * line, masked fields for the old and new password, and a confirm button. The constructor creates
 * and lays out every view. onClick then checks the account text and both passwords in a fixed
 * order and shows a toast for the first failure. Otherwise it looks up the stored entries for the
 * account and hands the account, both passwords, the first entry's session id and the supplied
 * callback to LoginManager. A separate touch listener repaints the confirm button while it is
 * pressed.
 */
package com.android.yxcz.agreement;

import android.content.Context;
import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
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
import com.android.yxcz.login.listener.LoginCallback;
import com.android.yxcz.pay2.LabelImageView;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

import java.util.List;

/**
 * Each size in this class is densityDpi*n/320, so n is the size in pixels at 320 dpi and it scales
 * linearly with density. The multiply runs before the integer division, so each value is rounded
 * toward zero only once.
 */
public final class ChangePasswordView extends LinearLayout implements View.OnClickListener{
    private LinearLayout container;   
    private RelativeLayout titleLayout;
    private RelativeLayout.LayoutParams titleLayoutParams;
    private ImageView titleIcon;
    private RelativeLayout.LayoutParams titleIconParams;
    private TextView titleText;
    private RelativeLayout.LayoutParams titleTextParams;
    private ImageView headerIcon;
    private LinearLayout.LayoutParams dividerParams;
    /**
     * View ids passed to setId. onClick switches on the literal values 96 and 97, so those cases
     * must stay equal to ID_CONFIRM_BUTTON and ID_TOGGLE_VISIBILITY if either constant changes.
     */
    private static int  ID_ICON = 91;
    private static int  ID_ACCOUNT = 92;
    private static int  ID_SPARE = 93;
    private static int  ID_PASSWORD_INPUT = 94;
    private static int ID_CONFIRM_BUTTON = 96;
    private static int ID_TOGGLE_VISIBILITY = 97;
    private static int ID_OLD_PASSWORD_ICON = 98;
    private static int ID_NEW_PASSWORD_ICON = 99;
    private RelativeLayout.LayoutParams spareParams;
    private TextView accountLabel;
    private TextView accountValue;
    private LoginCallback callback;
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private Button confirmButton;
    /**
     * Holds the most recently created toast; each branch of onClick replaces it before showing it.
     */
    private Toast toast = null;
    /**
     * Counts visibility taps. Starting at 1 means the first tap makes it even, which reveals the
     * new password.
     */
    private int toggleCount = 1;
    private LabelImageView toggleIcon;
    /**
     * Package-visible because PasswordButtonTouchListener reads it to size the button's corner
     * radius.
     */
    Context context;
    public ChangePasswordView(Context context, LoginCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
   
        container = new LinearLayout(this.context);
        container.setOrientation(VERTICAL);
        container.setBackground(UiUtils.createRoundRectDrawable(5.0f, 0.0f,
                Color.WHITE));
        // Fixed card size: 800 by 490 pixels at 320 dpi, and 480*800/320 = 1200 by 480*490/320 =
        // 735 pixels at 480 dpi.
        this.addView(container, DeviceUtils.getDensityDpi(this.context)*800/320, DeviceUtils.getDensityDpi(this.context)*490/320);
        titleLayout = new RelativeLayout(this.context);
        titleLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleLayoutParams.setMargins(DeviceUtils.getDensityDpi(this.context)*15/320, 0, 0, 0);
        container.addView(titleLayout, titleLayoutParams);

        titleIcon = new ImageView(this.context);
        titleIcon.setId(ID_ICON);
        titleIcon.setImageBitmap(ResourceCache.loadBitmap(44));
        titleIconParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        titleIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//RelativeLayout水平对齐方式
        titleIconParams.setMargins(DeviceUtils.getDensityDpi(this.context)*35/320, DeviceUtils.getDensityDpi(this.context)*37/320, 0, 0);
        titleLayout.addView(titleIcon, titleIconParams);

        titleText = new TextView(this.context);
        titleText.setText("修改密码");
        titleText.setTextSize(22);
        titleText.setTextColor(Color.BLACK);
        titleTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);//RelativeLayout居中对齐方式
        titleTextParams.setMargins(0, DeviceUtils.getDensityDpi(this.context)* 30/320, 0,  DeviceUtils.getDensityDpi(this.context)*10/320);
        titleLayout.addView(titleText, titleTextParams);
        
        // Insets the header image by 30 units on both sides, with 10 below it.
        dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        dividerParams.setMargins(DeviceUtils.getDensityDpi(this.context)*30/320, 0,
                DeviceUtils.getDensityDpi(this.context)*30/320,  DeviceUtils.getDensityDpi(this.context)*10/320);
        headerIcon = new ImageView(this.context);
        headerIcon.setImageBitmap(ResourceCache.loadBitmap(45));
        container.addView(headerIcon, dividerParams);
        
        // A label and value side by side. onClick treats an empty value text as an account that
        // does not exist.
        LinearLayout accountLayout = new LinearLayout(this.context);
        accountLayout.setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams accountLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        accountLayoutParams.setMargins(DeviceUtils.getDensityDpi(this.context)*45/320, 0, 0, DeviceUtils.getDensityDpi(this.context)*15/320);
        container.addView(accountLayout, accountLayoutParams);
        accountLabel = new TextView(this.context);
        accountLabel.setText("账户 :");
        accountLabel.setTextSize(15);
        accountLabel.setTextColor(0xFF646464);
        accountLayout.addView(accountLabel);
        accountValue = new TextView(this.context);
        accountValue.setId(ID_ACCOUNT);
        accountValue.setTextSize(15);
        accountValue.setTextColor(0xFF646464);
        accountLayout.addView(accountValue);

        // One params object serves both password entries, giving each the same height (85 pixels
        // at 320 dpi) and side margins. inputIconParams below is likewise shared by both icons, so
        // editing either object changes both rows.
        LinearLayout.LayoutParams inputEntryParams = new LinearLayout.LayoutParams(
        		LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(this.context)*85/320);
        inputEntryParams.setMargins(DeviceUtils.getDensityDpi(this.context)*45/320, 0,  DeviceUtils.getDensityDpi(this.context)*45/320, 
        		DeviceUtils.getDensityDpi(this.context)*15/320);
        RelativeLayout.LayoutParams inputIconParams = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        inputIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        inputIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        inputIconParams.setMargins(DeviceUtils.getDensityDpi(this.context)*24/320, 0, DeviceUtils.getDensityDpi(this.context)*22/320, 0);
        
        LinearLayout oldPsdLinearLayout = new LinearLayout(context);
        oldPsdLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        oldPsdLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        oldPsdLinearLayout.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.context)*15/320, DeviceUtils.getDensityDpi(this.context)*2/320,0xFFaaaaaa));
        this.container.addView(oldPsdLinearLayout, inputEntryParams);//添加的容器是线性布局
        RelativeLayout oldPsdRelativeLayout = new RelativeLayout(context);//创建输入原密码所在的相对布局
        oldPsdLinearLayout.addView(oldPsdRelativeLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ImageView oldPsdIcon = new ImageView(context);//依据图片创建“原密码”左边小图标
        // RIGHT_OF on the input resolves against this id inside the same RelativeLayout, which is
        // why each icon gets its own id (98 and 99).
        oldPsdIcon.setId(ID_OLD_PASSWORD_ICON);
        oldPsdIcon.setImageBitmap(ResourceCache.loadBitmap(47));
        oldPsdRelativeLayout.addView(oldPsdIcon, inputIconParams);//小图标放进相对布局中    

        oldPasswordInput = new EditText(context);//依据输入提示，创建原密码输入提示框
        oldPasswordInput.setBackground(null);
        oldPasswordInput.setId(ID_PASSWORD_INPUT);
        oldPasswordInput.setHint("请输入原密码");
        oldPasswordInput.setHintTextColor(0xFFaaaaaa);
        oldPasswordInput.setImeOptions(0x10000000);//全屏时不显示输入法的提取界面
        oldPasswordInput.setTextSize(15);
        oldPasswordInput.setSingleLine(true);//设置为单行
        oldPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置原密码隐藏
        RelativeLayout.LayoutParams oldPasswordInputParams = new RelativeLayout.LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);//调整输入框的属性
        oldPasswordInputParams.addRule(RelativeLayout.RIGHT_OF, ID_OLD_PASSWORD_ICON);//输入框放在图标的右边  
        // The right margin keeps the typed text clear of the right end of the entry.
        oldPasswordInputParams.setMargins(0, 0, DeviceUtils.getDensityDpi(this.context)*110/320, 0);
        oldPsdRelativeLayout.addView(oldPasswordInput, oldPasswordInputParams);//输入框放进相对布局中   
        
        
        LinearLayout newPsdLinearLayout = new LinearLayout(context);
        newPsdLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        newPsdLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        newPsdLinearLayout.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.context)*15/320, DeviceUtils.getDensityDpi(this.context)*2/320,0xFFaaaaaa));
        this.container.addView(newPsdLinearLayout, inputEntryParams);//添加的容器是线性布局
        RelativeLayout newPsdRelativeLayout = new RelativeLayout(context);//创建输入新密码所在的相对布局
        newPsdLinearLayout.addView(newPsdRelativeLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ImageView newPsdIcon = new ImageView(context);//依据图片创建“新密码”左边小图标
        newPsdIcon.setId(ID_NEW_PASSWORD_ICON);
        newPsdIcon.setImageBitmap(ResourceCache.loadBitmap(47));
        newPsdRelativeLayout.addView(newPsdIcon, inputIconParams);//小图标放进相对布局中   
        
        newPasswordInput = new EditText(context);//依据输入提示，创建新密码输入提示框
        newPasswordInput.setBackground(null);
        newPasswordInput.setId(ID_PASSWORD_INPUT);
        newPasswordInput.setHint("请输入新密码");
        newPasswordInput.setHintTextColor(0xFFaaaaaa);
        newPasswordInput.setImeOptions(0x10000000);//全屏时不显示输入法的提取界面
        newPasswordInput.setTextSize(15);
        newPasswordInput.setSingleLine(true);//设置为单行
        newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置密码隐藏
        RelativeLayout.LayoutParams newPasswordInputParams = new RelativeLayout.LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);//调整输入框的属性
        newPasswordInputParams.addRule(RelativeLayout.RIGHT_OF, ID_NEW_PASSWORD_ICON);//输入框放在图标的右边  
        newPasswordInputParams.setMargins(0, 0, DeviceUtils.getDensityDpi(this.context)*110/320, 0);
        newPsdRelativeLayout.addView(newPasswordInput, newPasswordInputParams);//输入框放进相对布局中    
    
        // The normal background colour here is repeated in PasswordButtonTouchListener, which
        // restores it on release, so a change must be made in both places.
        confirmButton = new Button(context);
        confirmButton.setId(ID_CONFIRM_BUTTON);
        confirmButton.setText("确认");
        confirmButton.setTextSize(18);
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(this.context)*15/320, 0,0xffda544a));
        LinearLayout.LayoutParams confirmButtonParams = new LinearLayout.LayoutParams(
        		LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(this.context)*80/320);
        confirmButtonParams.setMargins(DeviceUtils.getDensityDpi(this.context)*45/320, DeviceUtils.getDensityDpi(this.context)*5/320, DeviceUtils.getDensityDpi(this.context)*45/320, 0);
        this.container.addView(confirmButton, confirmButtonParams);
        // The touch listener returns false, so the button's own click handling still runs and
        // reaches onClick below.
        confirmButton.setOnTouchListener(new PasswordButtonTouchListener(this));
        confirmButton.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		// The checks run in order and only the first failing one shows its message. Lengths count
		// characters of the raw text with no trimming, so spaces count too.
		switch (v.getId()) {
        case 96: // ID_CONFIRM_BUTTON
        	// An empty account value stops everything before either password is checked.
        	if(accountValue.getText().toString().length()==0){
        		toast=Toast.makeText(context, "账号不存在", 2000);
        		UiUtils.styleToast(toast);
         	   toast.show();	
        	}
        	else if(oldPasswordInput.getText().toString().length()==0){
        		toast=Toast.makeText(context, "请输入原密码", 2000);
        		UiUtils.styleToast(toast);
        		toast.show();
        	}
        	else if(newPasswordInput.getText().toString().length()==0){
        		toast=Toast.makeText(context, "请输入新密码", 2000);
        		UiUtils.styleToast(toast);
        		toast.show();
        	}
        	else if((oldPasswordInput.getText().toString().length()>0&&oldPasswordInput.getText().toString().length()<6)||
        			(newPasswordInput.getText().toString().length()>0&&newPasswordInput.getText().toString().length()<6)){
        		toast=Toast.makeText(context, "密码长度至少为6位", 2000);
        		UiUtils.styleToast(toast);
        		toast.show();	      
        	}
        	else if(oldPasswordInput.getText().toString().length()>20||newPasswordInput.getText().toString().length()>20){
        		toast=Toast.makeText(context, "密码长度不得超过20位", 2000);
        		UiUtils.styleToast(toast);
           	   toast.show();
           	   }         
        	else if((oldPasswordInput.getText().toString().length()>=6&&oldPasswordInput.getText().toString().length()<=20)||
        			(newPasswordInput.getText().toString().length()>=6&&newPasswordInput.getText().toString().length()<=20)){
        		toast=Toast.makeText(context, "正在修改密码", 1000);
        		UiUtils.styleToast(toast);
           	   toast.show(); 
           	   // An account with no stored entry is refused. The first entry's status is passed on
           	   // with the account and both passwords.
           	   UserDao dao=new UserDao(context);
     		   List <ResponseInfo> list=dao.findUsersByUsername(accountValue.getText().toString());
     		   //如果没有账号登录缓存，弹出提示
     		   if (list.size() == 0) {
     			   toast=Toast.makeText(context, "请先登录账号，再进行账号管理。", 4000);
     			   UiUtils.styleToast(toast);
     			   toast.show();
     			   // break leaves the switch, so no change request is sent without a stored entry.
     			   break;
     		   }
           	   // The text fields are read again rather than cached. The outcome is reported
           	   // through callback, not in this method.
           	   LoginManager.getInstance(context).changePassword(accountValue.getText().toString(),oldPasswordInput.getText().toString(),newPasswordInput.getText().toString(),Integer.valueOf(list.get(0).getSessionId()), callback); 
           	} 
        	break;
        // Flips the new password's visibility on each tap: a count of 2 shows plain text, 3 masks
        // it again, and so on. Only the new-password field and the toggle icon change.
        case 97: // ID_TOGGLE_VISIBILITY
        	toggleCount++;
        	if (toggleCount % 2 == 0) {
        		toggleIcon.setImage(ResourceCache.loadBitmap(29));
        		newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        	} else {
        		toggleIcon.setImage(ResourceCache.loadBitmap(20));
        		newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());          	     
        	}
	        break;
		// Clicks from any other id are ignored.
		default:
			break;
		}   	
	}          	     
        	
    }
