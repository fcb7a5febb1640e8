/*
 * Builds a fixed-size real-name verification panel in code and handles clicks on two of its views.
 * The constructor stacks these inside rootLayout, top to bottom: a title bar, a description, a
 * name row and an ID row (each row is an icon, a borderless EditText and a divider), and a confirm
 * button. The back view finishes the hosting Activity. The confirm button, once
 * AliPay.isIntervalElapsed allows it, validates both fields and passes them to
 * LoginManager.verifyRealName. Its RealNameTouchListener reads the package-private context field.
 */
package com.android.register.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.android.yxcz.pay2.ShapedImageLayout;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

/**
 * Real-name form. The name and an 18-character ID are checked locally and then passed to
 * verifyRealName. It uses the same value * dpi / 320 scaling, so the 640 by 526 panel is 960 by
 * 789 px at 480 dpi.
 */
public final class RealNameView extends LinearLayout implements View.OnClickListener{
	
	private LinearLayout rootLayout;
	private RelativeLayout.LayoutParams titleBarParams;
	private RelativeLayout titleBar;
	private RelativeLayout.LayoutParams backParams;
	private TextView backView;
	private RelativeLayout.LayoutParams titleParams;
	private TextView titleText;
	/**
	 * Package-private so RealNameTouchListener can read it for density scaling; onClick also casts
	 * it to Activity for the back action.
	 */
	Context context;
	private Toast toast = null;
	
	/**
	 * The constants are handed to setId in the constructor, but onClick switches on the literal
	 * values 121 and 122, so renumbering an ID here also needs the matching case label changed.
	 */
	private static int ID_BACK = 121;
	
	private static int ID_CONFIRM = 122;
	
	private static int ID_TITLE = 123;
	
	private static int ID_NAME_INPUT = 124;
	
	private static int ID_ID_INPUT = 125;

	private TextView descriptionText;

	private ShapedImageLayout verifyCallback;

	private LinearLayout.LayoutParams descriptionParams;

	private LinearLayout nameRow;

	private ImageView idIcon;

	private ImageView nameIcon;

	private EditText nameInput;

	private LinearLayout.LayoutParams nameRowParams;
	
	private LinearLayout.LayoutParams idRowParams;

	private EditText idInput;

	private LinearLayout.LayoutParams dividerParams;

	private Button confirmButton;

	private LinearLayout idRow;

	private ShapedImageLayout verifyListener;

	private LinearLayout.LayoutParams confirmParams;

	public RealNameView(final Context context) {
		super(context, null, 0);

		this.context = context;
		rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(VERTICAL);
		rootLayout.setBackground(UiUtils.createRoundRectDrawable(5, 0, Color.WHITE));
		// The size is in fixed pixels and integer division truncates it: at 420 dpi the width is
		// 640 * 420 / 320 = 840 and the height 526 * 420 / 320 = 690 (690.375 cut down).
		addView(rootLayout, DeviceUtils.getDensityDpi(context) * 640 / 320,
				DeviceUtils.getDensityDpi(context) * 526 / 320);
		
		titleBar = new RelativeLayout(context);
		titleBarParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleBarParams.setMargins(0, DeviceUtils.getDensityDpi(context) * 40
				/ 320, 0, DeviceUtils.getDensityDpi(context) * 10 / 320);
		rootLayout.addView(titleBar, titleBarParams);
		
		backView = new TextView(context);
		backView.setId(ID_BACK);
		// backView carries no text, so the cached drawable is all it shows; clicks on it reach
		// this view's onClick.
		backView.setBackground(ResourceCache.getDrawable(context, 36));
		backView.setOnClickListener(this);
		backParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		backParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backParams.setMargins(0, DeviceUtils.getDensityDpi(context) * 20
				/ 320, DeviceUtils.getDensityDpi(context) * 28 / 320, 0);
		titleBar.addView(backView, backParams);
		
		titleText = new TextView(context);
		titleText.setText("实名认证");
		titleText.setTextSize(23);
		titleText.setTextColor(Color.BLACK);
		titleText.setTypeface(Typeface.DEFAULT_BOLD);
		titleParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The title is centered in the whole title bar, independently of backView, which sits at
		// the right edge of the same RelativeLayout.
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleParams.setMargins(0, DeviceUtils.getDensityDpi(context) * 25
				/ 320, 0, DeviceUtils.getDensityDpi(context) * 25 / 320);
		titleBar.addView(titleText, titleParams);
		
		descriptionText = new TextView(context);
		descriptionText.setText("根据国家规定，网游用户需要进行实名认证。");
		descriptionText.setTextSize(15);
		descriptionText.setTextColor(Color.BLACK);
		descriptionText.setTypeface(Typeface.DEFAULT_BOLD);
		descriptionParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		descriptionParams.setMargins(DeviceUtils.getDensityDpi(context) * 32
				/ 320, 0, 0, 0);
		rootLayout.addView(descriptionText, descriptionParams);
		
		
		// 姓名布局
		nameRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,DeviceUtils.getDensityDpi(context) * 85/ 320);
		nameRowParams.setMargins(DeviceUtils.getDensityDpi(context) * 57/ 320,
				DeviceUtils.getDensityDpi(context) * 25 / 320,
				DeviceUtils.getDensityDpi(context) * 50 / 320,
				DeviceUtils.getDensityDpi(context) * 0 / 320);
		nameRow = new LinearLayout(context);
		nameRow.setOrientation(HORIZONTAL);
		rootLayout.addView(nameRow, nameRowParams);
		// 姓名图标
		nameIcon = new ImageView(context);
		nameIcon.setImageBitmap(ResourceCache.loadBitmap(37));
		nameRow.addView(nameIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// 输入姓名
		nameInput = new EditText(context);
		// Removing the EditText's default background drops its built-in underline; the separate
		// divider views added after each row draw the line instead.
		nameInput.setBackground(null);
		nameInput.setId(ID_NAME_INPUT);
		nameInput.setSingleLine(true);
		nameInput.setHint("请输入真实姓名");
		nameInput.setHintTextColor(-9803158);
		// IME_FLAG_NO_EXTRACT_UI keeps the soft keyboard from opening a full-screen edit box in
		// landscape, so the panel stays visible while typing.
		nameInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		nameInput.setTextSize(15);
		nameInput.setTypeface(Typeface.DEFAULT_BOLD);
		nameRow.addView(nameInput, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 输入框
		
		// 姓名下方灰条
		View line = new View(context);
		line.setBackgroundColor(-9342607);
		// Divider thickness is 3 * dpi / 320, e.g. 4 px at 480 dpi, since 4.5 is truncated.
		dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,DeviceUtils.getDensityDpi(context) * 3 / 320);
		dividerParams.setMargins(DeviceUtils.getDensityDpi(context) * 45/ 320,DeviceUtils.getDensityDpi(context) * 5/ 320,
				DeviceUtils.getDensityDpi(context) * 45 / 320, 0);
		rootLayout.addView(line, dividerParams);
		
		// 身份证布局
		idRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,DeviceUtils.getDensityDpi(context) * 85/ 320);
		idRowParams.setMargins(DeviceUtils.getDensityDpi(context) * 50/ 320,
				DeviceUtils.getDensityDpi(context) * 5 / 320,
				DeviceUtils.getDensityDpi(context) * 50 / 320,
				0);
		idRow = new LinearLayout(context);
		idRow.setOrientation(HORIZONTAL);
		rootLayout.addView(idRow, idRowParams);
		// 卡片图标
		idIcon = new ImageView(context);
		idIcon.setImageBitmap(ResourceCache.loadBitmap(38));
		idRow.addView(idIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// 输入ID
		idInput = new EditText(context);
		idInput.setBackground(null);
		idInput.setId(ID_ID_INPUT);
		idInput.setSingleLine(true);
		idInput.setHint("请输入18位数的身份证号");
		idInput.setHintTextColor(-9803158);
		idInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		idInput.setTextSize(15);
		idInput.setTypeface(Typeface.DEFAULT_BOLD);
		idRow.addView(idInput, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);// 输入框
		
		// ID下方灰条
		View line2 = new View(context);
		line2.setBackgroundColor(-9342607);
		// dividerParams is the same object used for the first divider, so both lines share size
		// and margins, and a later change to it moves both.
		rootLayout.addView(line2, dividerParams);
		
		// 验证确认按钮
		confirmParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DeviceUtils.getDensityDpi(context) * 85 / 320);
		confirmParams.setMargins(DeviceUtils.getDensityDpi(context) * 45 / 320,
				DeviceUtils.getDensityDpi(context) * 35 / 320,
				DeviceUtils.getDensityDpi(context) * 45 / 320, 0);
		confirmButton = new Button(context);
		confirmButton.setId(ID_CONFIRM);
		confirmButton.setText("确定");
		confirmButton.setTextColor(-12124160);
		confirmButton.setTextSize(18);
		confirmButton.setTypeface(Typeface.DEFAULT_BOLD);
		confirmButton.setBackgroundColor(-24064);
		rootLayout.addView(confirmButton, confirmParams);// 验证按钮
		// This drawable replaces the plain color set a few lines earlier; its radius and fill
		// match what RealNameTouchListener reapplies on ACTION_UP, so the released look equals the
		// initial one.
		confirmButton.setBackground(UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(context) * 15 / 320, 0,-24064));
		// The touch listener returns false, so the touch still reaches the button and onClick
		// below still fires.
		confirmButton.setOnTouchListener(new RealNameTouchListener(this));
		confirmButton.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case 121: // ID_BACK
			((Activity) context).finish();
			break;
			
		case 122: // ID_CONFIRM
		   
			  // While isIntervalElapsed returns false, a confirm click does nothing at all: no
			  // toast and no check.
			  boolean aa=AliPay.isIntervalElapsed();
			  if(aa)
			  {
				// Checks run in this order and only the first failure is shown: empty name, name
				// length 1 or over 15, ID length not 18, then UiUtils.isChineseName. Lengths count
				// UTF-16 units, so a two-character Chinese name has length 2.
				if (nameInput.getText().toString().length() == 0) {
					toast = Toast.makeText(context, "请输入真实姓名", 2000);
					UiUtils.styleToast(toast);
					toast.show();	
				}else if((nameInput.getText().toString().length() > 0 && nameInput.getText().toString().length() < 2)||(nameInput.getText().toString().length() > 15)){
					toast = Toast.makeText(context, "姓名需由2-15位的中文字符组成", 2000);
					UiUtils.styleToast(toast);
					toast.show();
				}else if (idInput.getText().toString().length() != 18) {
					toast = Toast.makeText(context, "请输入18位数的身份证号", 2000);
					UiUtils.styleToast(toast);
					toast.show();
				}else if(!UiUtils.isChineseName(nameInput.getText().toString())){
					toast = Toast.makeText(context, "姓名需由2-15位的中文字符组成", 2000);
					UiUtils.styleToast(toast);
					toast.show();
				}
				else if(nameInput.getText().toString().length() >= 2 && nameInput.getText().toString().length() <= 15&& idInput.getText().toString().length()==18){
					toast = Toast.makeText(context, "提交信息...", 2000);
					UiUtils.styleToast(toast);
					toast.show();
					// The texts are read again from the fields and passed as typed; this method
					// neither clears the fields nor blocks the button after the call.
					LoginManager.getInstance(context).verifyRealName(nameInput.getText().toString(), idInput.getText().toString());
				}
			  }
			break;
}
}
}
