/*
 * Builds a fixed-size white panel that shows customer-service contact details as four label and
 * value rows under a logo, title and banner. All of the work happens in the constructor. It nests
 * the views in the order they appear and scales every size and margin by the device density over
 * 320 through DeviceUtils.getDensityDpi. Each row's strings are fixed in the code and passed to
 * KeyValueRow.addRow along with the number 15, and the click handler does nothing.
 */
package com.android.yxcz.agreement;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yxcz.pay2.KeyValueRow;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

/**
 * Built the same way as BindPhoneView, with the same 800 by 490 design size and the same logo and
 * banner bitmap indices.
 */
public final class ContactServiceView extends LinearLayout implements View.OnClickListener {
    private static int ICON_ID = 31;
    private ImageView iconView;
    private LinearLayout rootLayout;
    private ImageView bannerView;
    private TextView titleView;
    private RelativeLayout headerLayout;
    private Context context;
    private LinearLayout.LayoutParams bannerParams;
    private RelativeLayout spareLayout;
    private ImageView spareImage;
    private RelativeLayout spareLayout2;
    private KeyValueRow qqRow;
    private KeyValueRow phoneRow;
    private KeyValueRow wechatRow;
    private KeyValueRow hoursRow;

    public ContactServiceView(Context context) {
        super(context, null, 0);

        this.context = context;
        rootLayout = new LinearLayout(this.context);
        rootLayout.setBackground(UiUtils.createRoundRectDrawable(5.0F, 0.0F, Color.WHITE));
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        // At 320 dpi the scale factor is 1, so the panel is 800 by 490 pixels. At 240 dpi it is
        // 800*240/320 = 600 by 490*240/320 = 367, with the remainder dropped by integer division.
        this.addView(rootLayout, DeviceUtils.getDensityDpi(this.context) * 800 / 320, DeviceUtils.getDensityDpi(this.context) * 490 / 320);

        headerLayout = new RelativeLayout(this.context);
        // headerLayout is added without LayoutParams, so the vertical rootLayout gives it full
        // width and wrapped height. That full width is what lets the CENTER_IN_PARENT title sit in
        // the middle of the panel.
        rootLayout.addView(headerLayout);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 30 / 320, DeviceUtils.getDensityDpi(this.context) * 47 / 320, 0, 0);
        iconView = new ImageView(this.context);
        iconView.setId(ICON_ID);
        iconView.setImageBitmap(ResourceCache.loadBitmap(44));
        headerLayout.addView(iconView, iconParams);
        titleView = new TextView(this.context);
        titleView.setText("联系客服");
        titleView.setTextSize(22);
        titleView.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleParams.setMargins(0, DeviceUtils.getDensityDpi(this.context) * 55 / 320, 0, DeviceUtils.getDensityDpi(this.context) * 10 / 320);

        headerLayout.addView(titleView, titleParams);

        bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 45 / 320, 0, DeviceUtils.getDensityDpi(this.context) * 45 / 320, DeviceUtils.getDensityDpi(this.context) * 20 / 320);
        bannerView = new ImageView(this.context);
        bannerView.setImageBitmap(ResourceCache.loadBitmap(45));
        rootLayout.addView(bannerView, bannerParams);

        // Each contact line is its own KeyValueRow, given a single addRow call with the same third
        // argument, 15.
        qqRow = new KeyValueRow(this.context);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each row's horizontal position is set only by its own left margin. At 320 dpi these
        // margins are 200, 178, 142 and 178 pixels for the four rows.
        rowParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 200 / 320, DeviceUtils.getDensityDpi(this.context) * 50 / 320, 0, 0);
        qqRow.addRow("客服QQ:", "  123456789", 15);
        rootLayout.addView(qqRow, rowParams);

        // A fresh LayoutParams is made before each row because addView keeps the instance it is
        // given. Reusing one and calling setMargins again would move every earlier row to the last
        // row's margins.
        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 178 / 320, DeviceUtils.getDensityDpi(this.context) * 20 / 320, 0, 0);
        phoneRow = new KeyValueRow(this.context);
        phoneRow.addRow("客服电话:", "  010-55550100", 15);
        rootLayout.addView(phoneRow, rowParams);

        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 142 / 320, DeviceUtils.getDensityDpi(this.context) * 20 / 320, 0, 0);
        wechatRow = new KeyValueRow(this.context);
        wechatRow.addRow("微信公众号:", "  example_service", 15);
        rootLayout.addView(wechatRow, rowParams);

        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(DeviceUtils.getDensityDpi(this.context) * 178 / 320, DeviceUtils.getDensityDpi(this.context) * 20 / 320, 0, 0);
        hoursRow = new KeyValueRow(this.context);
        hoursRow.addRow("服务时间:", "  每天9:00-22:00", 15);
        rootLayout.addView(hoursRow, rowParams);
    }

    /**
     * Does nothing for any view, and the constructor never registers this object as a click
     * listener on a child.
     */
    @Override
    public final void onClick(View view) {

    }
}
