/*
 * Shows a centred real-name verification form. It has a close control, a title and notice, name
 * and ID-number inputs each with an icon and underline, and a confirm button. The view itself is
 * the click listener for both the close control and the confirm button, and onClick tells them
 * apart by view ID. Close finishes the hosting Activity. Confirm, when AliPay.isIntervalElapsed()
 * allows it, validates both fields and hands them to LoginManager.verifyRealName. The confirm
 * button's pressed look comes from RealNameTouchListener, which reads the package-visible context
 * field.
 */
package com.android.yxcz.agreement2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import com.android.yxcz.login.LoginManager;
import com.android.yxcz.pay2.ShapedImageLayout;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

public final class RealNameView extends LinearLayout
  implements View.OnClickListener
{
  /**
   * Package-private so RealNameTouchListener can scale its corner radius. onClick also casts it to
   * Activity, so the view must be built with an Activity context or closing throws
   * ClassCastException.
   */
  Context context;

  private LinearLayout formLayout;
  private RelativeLayout headerLayout;
  private RelativeLayout.LayoutParams headerParams;
  private TextView closeButton;
  private RelativeLayout.LayoutParams closeParams;
  private TextView titleText;
  private RelativeLayout.LayoutParams titleParams;
  private TextView descText;
  private LinearLayout.LayoutParams descParams;
  private LinearLayout.LayoutParams avatarRowParams;
  private LinearLayout nameRow;
  private ImageView nameIcon;
  private EditText nameInput;
  private LinearLayout.LayoutParams nameInputParams;
  private LinearLayout.LayoutParams dividerParams;
  private LinearLayout.LayoutParams idRowParams;
  private LinearLayout idRow;
  private ImageView idIcon;
  private EditText idInput;
  private LinearLayout.LayoutParams buttonParams;
  private Button confirmButton;
  /**
   * IDs run 121 to 125 in declaration order. onClick switches on the literals 121 and 122, so
   * changing CLOSE_ID requires changing those labels too.
   */
  private static int CLOSE_ID = 121;
  private static int CONFIRM_ID = CLOSE_ID + 1;
  private static int SPARE_ID = CONFIRM_ID + 1;
  private static int NAME_INPUT_ID = SPARE_ID + 1;
  private static int ID_INPUT_ID = NAME_INPUT_ID + 1;
  private ShapedImageLayout primaryListener;
  private ShapedImageLayout secondaryListener;
  /**
   * Holds the most recently shown toast; each new message replaces the reference.
   */
  private Toast toast = null;

  public RealNameView(Context context)
  {
    super(context, null, 0);
    this.context = context;
    formLayout = new LinearLayout(context);
    formLayout.setOrientation(LinearLayout.VERTICAL);
    // This 5.0 radius is passed as is, not scaled by density like the other sizes.
    formLayout.setBackground(UiUtils.createRoundRectDrawable(5.0F, 0.0F, -1));
    RelativeLayout rootLayout = new RelativeLayout(context);
    addView(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // The form is 720 by 682 design units; at a density value of 480 that is 1080 by 1023 pixels,
    // centred both ways.
    RelativeLayout.LayoutParams formParams = new RelativeLayout.LayoutParams(DeviceUtils.getDensityDpi(context) * 720 / 320, DeviceUtils.getDensityDpi(context) * 682 / 320);
    formParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    rootLayout.addView(formLayout, formParams);
    headerLayout = new RelativeLayout(context);
    headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    headerParams.setMargins(0, DeviceUtils.getDensityDpi(context) * 40 / 320, 0, DeviceUtils.getDensityDpi(context) * 10 / 320);
    formLayout.addView(headerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    closeButton = new TextView(context);
    closeButton.setId(CLOSE_ID);
    // With no text, the close control's wrap-content size comes from this background's minimum
    // size.
    Drawable closeDrawable = ResourceCache.getDrawable(context, 36);
    closeButton.setBackground(closeDrawable);
    closeButton.setOnClickListener(this);
    closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
    closeParams.setMargins(0, DeviceUtils.getDensityDpi(context) * 40 / 320, DeviceUtils.getDensityDpi(context) * 28 / 320, 0);
    headerLayout.addView(closeButton, closeParams);
    titleText = new TextView(context);
    titleText.setText("实名认证");
    titleText.setTextSize(23.0F);
    titleText.setTextColor(Color.BLACK);
    titleText.setTypeface(Typeface.DEFAULT_BOLD);
    titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    titleParams.setMargins(0, DeviceUtils.getDensityDpi(context) * 50 / 320, 0, DeviceUtils.getDensityDpi(context) * 50 / 320);
    // Title and close control share one RelativeLayout, so the title stays centred while the close
    // control sits at the right.
    headerLayout.addView(titleText, titleParams);
    descText = new TextView(context);
    descText.setText("根据国家规定，网游用户需要进行实名认证。");
    descText.setTextSize(15.0F);
    descText.setTextColor(Color.BLACK);
    descText.setTypeface(Typeface.DEFAULT_BOLD);
    descParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    descParams.setMargins(DeviceUtils.getDensityDpi(context) * 37 / 320, 0, 0, 0);
    // The notice has a 37-unit left indent and no top margin, so it sits directly below the
    // header.
    formLayout.addView(descText, descParams);
    avatarRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(context) * 85 / 320);
    // The name row is 85 units tall and indented 79 units from the left. At a density of 480, 85
    // units gives 127 pixels, since 127.5 truncates.
    avatarRowParams.setMargins(DeviceUtils.getDensityDpi(context) * 79 / 320, DeviceUtils.getDensityDpi(context) * 55 / 320, DeviceUtils.getDensityDpi(context) * 50 / 320, DeviceUtils.getDensityDpi(context) * 0 / 320);
    nameRow = new LinearLayout(context);
    nameRow.setOrientation(LinearLayout.HORIZONTAL);
    formLayout.addView(nameRow, avatarRowParams);
    nameIcon = new ImageView(context);
    Bitmap nameIconBitmap = ResourceCache.loadBitmap(37);
    nameIcon.setImageBitmap(nameIconBitmap);
    // The icon takes the row's full height, and an ImageView's default centre-fit scaling sizes
    // the bitmap to it.
    nameRow.addView(nameIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    nameInput = new EditText(context);
    nameInput.setBackground(null);
    nameInput.setId(NAME_INPUT_ID);
    nameInput.setSingleLine(true);
    // The hint shows while the field is empty, and onClick's first check shows the same text as a
    // toast when the name is empty.
    nameInput.setHint("请输入真实姓名");
    // Bottom alignment puts the typed name just above the divider that follows the
    // row.
    nameInput.setGravity(Gravity.BOTTOM);
    nameInput.setHintTextColor(-9803158);
    // IME_FLAG_NO_EXTRACT_UI keeps the form visible instead of a full-screen
    // editor in landscape.
    nameInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    nameInput.setTextSize(15.0F);
    nameInput.setTypeface(Typeface.DEFAULT_BOLD);
    nameInputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    nameInputParams.setMargins(DeviceUtils.getDensityDpi(context) * 5 / 320, DeviceUtils.getDensityDpi(context) * 8 / 320, 0, 0);
    nameRow.addView(nameInput, nameInputParams);
    View nameDivider = new View(context);
    nameDivider.setBackgroundColor(-9342607);
    // Dividers are 3 units thick; at a density of 480 that is 4 pixels, since 4.5 truncates.
    dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(context) * 3 / 320);
    dividerParams.setMargins(DeviceUtils.getDensityDpi(context) * 53 / 320, DeviceUtils.getDensityDpi(context) * 10 / 320, DeviceUtils.getDensityDpi(context) * 53 / 320, 0);
    formLayout.addView(nameDivider, dividerParams);
    idRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(context) * 85 / 320);
    idRowParams.setMargins(DeviceUtils.getDensityDpi(context) * 70 / 320, DeviceUtils.getDensityDpi(context) * 10 / 320, DeviceUtils.getDensityDpi(context) * 50 / 320, 0);
    idRow = new LinearLayout(context);
    idRow.setOrientation(LinearLayout.HORIZONTAL);
    formLayout.addView(idRow, idRowParams);
    idIcon = new ImageView(context);
    Bitmap idIconBitmap = ResourceCache.loadBitmap(38);
    idIcon.setImageBitmap(idIconBitmap);
    idRow.addView(idIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    idInput = new EditText(context);
    idInput.setBackground(null);
    idInput.setId(ID_INPUT_ID);
    idInput.setSingleLine(true);
    // onClick checks only the length of this field, not its characters.
    idInput.setHint("请输入18位数的身份证号");
    idInput.setHintTextColor(-9803158);
    idInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    idInput.setTextSize(15.0F);
    idInput.setTypeface(Typeface.DEFAULT_BOLD);
    // The ID input fills the rest of its row, unlike the name input, which wraps its content.
    idRow.addView(idInput, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    View idDivider = new View(context);
    idDivider.setBackgroundColor(-9342607);
    // Both dividers share the same dividerParams object, so editing its size or margins moves both
    // lines.
    formLayout.addView(idDivider, dividerParams);
    buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getDensityDpi(context) * 85 / 320);
    buttonParams.setMargins(DeviceUtils.getDensityDpi(context) * 47 / 320, DeviceUtils.getDensityDpi(context) * 60 / 320, DeviceUtils.getDensityDpi(context) * 47 / 320, 0);
    confirmButton = new Button(context);
    confirmButton.setId(CONFIRM_ID);
    confirmButton.setText("确定");
    confirmButton.setTextColor(-12124160);
    confirmButton.setTextSize(18.0F);
    confirmButton.setTypeface(Typeface.DEFAULT_BOLD);
    // This flat colour is replaced two lines below by a rounded drawable of the same colour.
    confirmButton.setBackgroundColor(-24064);
    formLayout.addView(confirmButton, buttonParams);
    Drawable buttonDrawable = UiUtils.createRoundRectDrawable(DeviceUtils.getDensityDpi(context) * 15 / 320, 0.0F, -24064);
    confirmButton.setBackground(buttonDrawable);
    // The touch listener swaps the background on press and release and returns false, so the click
    // listener set next still fires.
    confirmButton.setOnTouchListener(new RealNameTouchListener(this));
    confirmButton.setOnClickListener(this);
  }

  @Override
  public final void onClick(View view)
  {
    String name;
    String idNumber;
    String checkedName;
    int id = view.getId();
    switch (id)
    {
      default:
        break;
      // This case handles CLOSE_ID, and the cast requires context to be an Activity.
      case 121:
        ((Activity)context).finish();
        break;
      // If AliPay.isIntervalElapsed() returns false, the tap is ignored with no message. Otherwise
      // the checks run in order, and the first failure shows its toast and stops: empty name, name
      // length, ID length, then UiUtils.isChineseName on the name.
      case 122:
        // Validate name and ID number before submitting
        if (AliPay.isIntervalElapsed())
        {
          name = nameInput.getText().toString();
          // Lengths count every character, since the text is not trimmed, so spaces count toward
          // the 2 to 15 range.
          int nameLength = name.length();
          int emptyLength = 0;
          if (nameLength == emptyLength)
          {
            toast = android.widget.Toast.makeText(context,"请输入真实姓名", 2000);
            UiUtils.styleToast(toast);
            toast.show();
            break;
          }
          // An empty name has already stopped above, so this rejects a 1-character name or one of
          // 16 or more. For example, a 16-character name gives 16 > 15 and shows the range
          // message.
          if (name.length() > 0 && name.length() < 2 || name.length() > 15)
          {
            toast = android.widget.Toast.makeText(context,"姓名需要2-15位的中文字符组成", 2000);
            UiUtils.styleToast(toast);
            toast.show();
            break;
          }
          idNumber = idInput.getText().toString();
          int idLength = idNumber.length();
          int requiredIdLength = 18;
          // Exactly 18 characters are required. Both 17 and 19 show the ID message, and the
          // characters themselves are not checked here.
          if (idLength != requiredIdLength)
          {
            toast = android.widget.Toast.makeText(context,"请输入18位数的身份证号", 2000);
            UiUtils.styleToast(toast);
            toast.show();
            break;
          }
          checkedName = nameInput.getText().toString();
          // Reached only with a 2 to 15 character name and an 18-character ID. A name that fails
          // UiUtils.isChineseName gets the same message as a length failure.
          if (!UiUtils.isChineseName(checkedName))
          {
            toast = android.widget.Toast.makeText(context,"姓名需要2-15位的中文字符组成", 2000);
            UiUtils.styleToast(toast);
            toast.show();
            break;
          }
          if (name.length() < 2 || name.length() > 15 || idNumber.length() != 18)
          {
            break;
          }
          toast = android.widget.Toast.makeText(context,"提交信息...", 2000);
          UiUtils.styleToast(toast);
          toast.show();
          // Both fields are read again here, so the values sent are the inputs' current text,
          // untrimmed.
          LoginManager.getInstance(context).verifyRealName(nameInput.getText().toString(),idInput.getText().toString());
        }
        break;
    }
  }
}
