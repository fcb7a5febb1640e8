/*
 * Builds a static customer-service card: a fixed-size white card with a header row (logo on the
 * left, centred title), a banner image and four KeyValueRow lines for QQ, phone, official account
 * and service hours. Every size is a unit count on a 320-dpi base, scaled by
 * DeviceUtils.getDensityDpi. onClick has only a default branch, so a click routed to it changes
 * nothing.
 */
package com.android.register.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yxcz.pay2.KeyValueRow;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

public final class ContactServiceView extends LinearLayout implements View.OnClickListener {
    /**
     * Id given to the logo; onClick has no case that matches it.
     */
    private static int contactIconId = 31;
    private Context context;
    private ImageView spareIcon;
    private LinearLayout cardLayout;
    private RelativeLayout titleRow;
    private RelativeLayout spareRow;
    private RelativeLayout spareLayout;
    private ImageView logoView;
    private TextView titleText;
    private ImageView bannerView;
    private KeyValueRow qqRow;
    private KeyValueRow phoneRow;
    private KeyValueRow wechatRow;
    private KeyValueRow hoursRow;
    private LinearLayout.LayoutParams logoParams;

    public ContactServiceView(Context context) {
        // Passes no attribute set and default style 0, so the view takes no XML styling.
        super(context, null, 0);
        this.context = context;
        cardLayout = new LinearLayout(this.context);
        cardLayout.setBackground(UiUtils.createRoundRectDrawable(15, 0, Color.WHITE));
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        // Same 660 by 624 unit card as the binding form; at 320 dpi the units equal pixels, and at
        // 160 dpi it is 330 by 312.
        addView(cardLayout, 660 * DeviceUtils.getDensityDpi(this.context) / 320, 624 * DeviceUtils.getDensityDpi(this.context) / 320);
        titleRow = new RelativeLayout(this.context);
        // Added with LinearLayout's default params, which give full width in a vertical parent, so
        // CENTER_IN_PARENT centres the title across the whole card.
        cardLayout.addView(titleRow);
        // These params place the logo: left-aligned, with 40-unit left and 59-unit top insets.
        RelativeLayout.LayoutParams titleRowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleRowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleRowParams.setMargins(40 * DeviceUtils.getDensityDpi(this.context) / 320, 59 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
        logoView = new ImageView(this.context);
        logoView.setId(contactIconId);
        logoView.setImageBitmap(ResourceCache.loadBitmap(44));
        titleRow.addView(logoView, titleRowParams);
        titleText = new TextView(this.context);
        titleText.setText("联系客服");
        titleText.setTextSize(22);
        titleText.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleTextParams.setMargins(0, 60 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 20 * DeviceUtils.getDensityDpi(this.context) / 320);
        titleRow.addView(titleText, titleTextParams);
        // These params place the banner: 30-unit side margins and a 40-unit gap below, before the
        // first contact row.
        logoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoParams.setMargins(30 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 30 * DeviceUtils.getDensityDpi(this.context) / 320, 40 * DeviceUtils.getDensityDpi(this.context) / 320);
        bannerView = new ImageView(this.context);
        bannerView.setImageBitmap(ResourceCache.loadBitmap(45));
        cardLayout.addView(bannerView, logoParams);
        qqRow = new KeyValueRow(this.context);
        LinearLayout.LayoutParams qqParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each row gets its own fixed left inset (180, 166, 138 and 166 units) rather than
        // centring. The first row sits 50 units below the banner and the rest are 20 apart.
        qqParams.setMargins(180 * DeviceUtils.getDensityDpi(this.context) / 320, 50 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
        qqRow.addRow("客服QQ:", "  10001", 15);
        cardLayout.addView(qqRow, qqParams);
        LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        phoneParams.setMargins(166 * DeviceUtils.getDensityDpi(this.context) / 320, 20 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
        phoneRow = new KeyValueRow(this.context);
        phoneRow.addRow("客服电话:", "  000-0000000", 15);
        cardLayout.addView(phoneRow, phoneParams);
        LinearLayout.LayoutParams wechatParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wechatParams.setMargins(138 * DeviceUtils.getDensityDpi(this.context) / 320, 20 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
        wechatRow = new KeyValueRow(this.context);
        wechatRow.addRow("微信公众号:", "  examplegame", 15);
        cardLayout.addView(wechatRow, wechatParams);
        LinearLayout.LayoutParams hoursParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hoursParams.setMargins(166 * DeviceUtils.getDensityDpi(this.context) / 320, 20 * DeviceUtils.getDensityDpi(this.context) / 320, 0, 0);
        hoursRow = new KeyValueRow(this.context);
        hoursRow.addRow("服务时间:", "  每天9:00-22:00", 15);
        cardLayout.addView(hoursRow, hoursParams);
    }

    @Override
    public final void onClick(View v) {
        // No case is listed, so every id falls to default and nothing happens.
        switch (v.getId()) {
        default:
            break;
        }
    }
}
