/*
 * Payment method picker drawn on a white rounded card. It has a header row with a cancel link and
 * the amount read from the activity's intent, an orange banner with a prompt, and two tappable
 * rows for WeChat and Alipay, each followed by an orange line. One onClick handles all three by
 * view id. Cancel finishes the activity. The WeChat row, when AliPay.isIntervalElapsed allows it,
 * looks for the WeChat package and shows an alert that closes the activity if it is missing. The
 * Alipay row logs the libao extra. The context must be an Activity, because the constructor and
 * the helpers cast it.
 */
package com.android.yxcz.pay2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.game.mpay.alipay.AliPay;
import com.android.image.utils.DeviceUtils;
import com.android.image.utils.Logger;
import com.android.image.utils.ResourceCache;
import com.android.image.utils.UiUtils;

import java.util.List;

public final class PayMethodView extends LinearLayout implements View.OnClickListener{
	Context context;
	private LinearLayout cardLayout;//支付页面视图区
	private LinearLayout headerRow;//包含取消支付和金额的行
	/**
	 * These ids, 61, 62 and 63, appear again as literal case labels in onClick, so changing only
	 * the fields would break the click dispatch.
	 */
	private static int cancelId=61;//取消支付的ID
	private TextView cancelView,amountView,banner,hintView;
	private LinearLayout.LayoutParams cancelParams,amountParams;
	private LinearLayout wechatRow,alipayRow;
	private ImageView wechatIcon,alipayIcon;
	private LinearLayout.LayoutParams rowParams,iconParams,labelParams;
	private TextView wechatLabel,alipayLabel;
	private RelativeLayout rootLayout;
	private WebView webView;
	
	private boolean enabled;
	
	private static int wechatId=62,alipayId=63;
	
	
	private PayMethodView(Context context)
	{
		super(context);
		this.context=context;
		cardLayout=new LinearLayout(this.context);//最底层的框
		setGravity(Gravity.CENTER);//内容居中对其
		cardLayout.setOrientation(VERTICAL);//垂直方向的线性布局
		cardLayout.setBackground(UiUtils.createRoundRectDrawable(5.0f, 0, Color.WHITE));
		this.addView(cardLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headerRow=new LinearLayout(this.context);//在最底层线性布局的上框内增加一行
		cardLayout.addView(headerRow, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cancelView=new TextView(this.context);
		cancelView.setId(cancelId);
		cancelParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Margins scale with the density value. At 320 the link gets 70 pixels on the left and 50
		// pixels below.
		cancelParams.setMargins(DeviceUtils.getDensityDpi(this.context)*70/320, 0, 0, DeviceUtils.getDensityDpi(this.context)*50/320);
		cancelView.setText("取消支付");
		cancelView.setTextSize(14.0f);
		cancelView.setTypeface(Typeface.DEFAULT_BOLD);
		cancelView.setTextColor(0xff646464);
		cancelView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		headerRow.addView(cancelView, cancelParams);
		cancelView.setOnClickListener(this);
		amountView=new TextView(this.context);
		amountParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		amountParams.setMargins(DeviceUtils.getDensityDpi(this.context)*240/320, 0, 0, 0);
		// Casts the context to Activity to read the intent extra. If the extra is absent, string
		// concatenation shows the word null.
		String remoney =	((Activity) context).getIntent().getStringExtra("money");
		amountView.setText("金额:"+remoney);
		amountView.setTextSize(18.0f);
		amountView.setTypeface(Typeface.DEFAULT_BOLD);
		amountView.setTextColor(0xffffa200);
		headerRow.addView(amountView, amountParams);
		RelativeLayout layout=new RelativeLayout(this.context);
		cardLayout.addView(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		banner=new TextView(this.context);
		banner.setGravity(Gravity.CENTER);
		banner.setBackground(UiUtils.createRoundRectDrawable(15.0f, 0, 0xffffa200));
		// The banner size scales from the density value over 320. For example, 480 gives 1023 by
		// 87 pixels.
		layout.addView(banner, DeviceUtils.getDensityDpi(this.context)*682/320, DeviceUtils.getDensityDpi(this.context)*58/320);
		hintView=new TextView(this.context);
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(DeviceUtils.getDensityDpi(this.context)*70/320, 0, 0, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Pins the prompt to the left edge and centers it vertically within the same
		// RelativeLayout as the banner.
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		hintView.setText("请选择支付方式");
		hintView.setTextColor(Color.WHITE);
		hintView.setTextSize(17.0f);
		hintView.setTypeface(Typeface.DEFAULT_BOLD);
		layout.addView(hintView, params);
		wechatRow=new LinearLayout(this.context);
		wechatRow.setId(wechatId);
		rowParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// These row margins are raw pixels, not scaled by density. The Alipay row reuses the same
		// params.
		rowParams.setMargins(0, 10, 0, 10);
		cardLayout.addView(wechatRow, rowParams);
		wechatRow.setGravity(Gravity.CENTER_VERTICAL);
		wechatIcon=new ImageView(this.context);
		// iconParams and labelParams are reused by the Alipay row, so changing them affects both
		// rows.
		iconParams=new LinearLayout.LayoutParams(DeviceUtils.getDensityDpi(this.context)*63/320, DeviceUtils.getDensityDpi(this.context)*64/320);
		iconParams.setMargins(DeviceUtils.getDensityDpi(this.context)*74/320, 0, 0, 0);
		// Loads the bitmap from ResourceCache by index.
		wechatIcon.setImageBitmap(ResourceCache.loadBitmap(10));
		wechatRow.addView(wechatIcon, iconParams);//设置微信图标
		wechatLabel=new TextView(this.context);
		labelParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelParams.setMargins(DeviceUtils.getDensityDpi(this.context)*30/320, 0, 0, 0);
		wechatLabel.setText("微信");
		wechatLabel.setTextSize(14.0f);
		wechatLabel.setTypeface(Typeface.DEFAULT_BOLD);
		wechatLabel.setTextColor(0xff646464);
		wechatRow.addView(wechatLabel, labelParams);
		wechatRow.setOnClickListener(this);
		View line=new View(this.context);//分隔线
		line.setBackgroundColor(0xffffa200);
		cardLayout.addView(line, DeviceUtils.getDensityDpi(this.context)*682/320, DeviceUtils.getDensityDpi(this.context)*3/320);
		
		alipayRow=new LinearLayout(this.context);
		alipayRow.setId(alipayId);
		cardLayout.addView(alipayRow, rowParams);
		alipayRow.setGravity(Gravity.CENTER_VERTICAL);
		alipayIcon=new ImageView(this.context);
		alipayIcon.setImageBitmap(ResourceCache.loadBitmap(11));
		alipayRow.addView(alipayIcon, iconParams);
		alipayLabel=new TextView(this.context);
		alipayLabel.setText("支付宝");
		alipayLabel.setTextSize(14.0f);
		alipayLabel.setTypeface(Typeface.DEFAULT_BOLD);
		alipayLabel.setTextColor(0xff646464);
		alipayRow.addView(alipayLabel, labelParams);
		alipayRow.setOnClickListener(this);
		View line2=new View(this.context);//分隔线
		line2.setBackgroundColor(0xffffa200);
		cardLayout.addView(line2, DeviceUtils.getDensityDpi(this.context)*682/320, DeviceUtils.getDensityDpi(this.context)*3/320);
	}
	/**
	 * A plain cast, so any context that is not an Activity throws ClassCastException here.
	 */
	private static Activity toActivity(Context context) {

	    return (Activity) context;
	}
	private String getLibao()
	{
		return PayMethodView.toActivity(context).getIntent().getStringExtra("libao");
	}
	private String getMoney()
	{
		return PayMethodView.toActivity(context).getIntent().getStringExtra("money");
	}
	private String getAppId()
	{
		return PayMethodView.toActivity(context).getIntent().getStringExtra("appid");
	}
	
	@Override
	public final void onClick(View view) {

		// The case labels are the literal ids set in the constructor.
		switch(view.getId()){

		case 61:

			PayMethodView.toActivity(context).finish();

			break;

		case 62:
			
			Logger.logInfo("请求微信支付"); 
			// Goes on only when AliPay.isIntervalElapsed returns true. Otherwise only the log line
			// above has run.
			if(AliPay.isIntervalElapsed())
			{
			     PackageManager pm = context.getPackageManager();
			     // Flag 0 asks for basic package info. The loop stops at the first package named
			     // com.tencent.mm, and a null list leaves the flag false.
			     List<PackageInfo> list = pm.getInstalledPackages(0);
			     boolean checkweixin=false;
			     if(list != null)
			     {   // 判断安装包名of com.tencent.mm 的程序并存在list中
			     	for (int i = 0; i < list.size(); i++)
			     	{
			     	    PackageInfo info = list.get(i);
			     	    if (info.packageName.equals("com.tencent.mm"))
			     	    {
			     	    	checkweixin=true;
			     	        break;
			     	    }
			     	}
			     }
			     // The alert appears only when the package was not found. Its button dismisses the
			     // alert and finishes the activity through ExitDialogListener.
			     if(checkweixin==false)//判断结果 true 说明安装
					{
			    	 AlertDialog.Builder builder =  new AlertDialog.Builder(context).setTitle("提示").setMessage("请安装微信客户端").setPositiveButton("确定", new ExitDialogListener(this));
			    	 builder.show();
					}
			}

			break;

		case 63:
			// The log call is gated by the interval check, but the println below runs on every
			// click.
			if(AliPay.isIntervalElapsed())
			{
				Logger.logInfo("请求支付宝支付"+getLibao()); 
			}
			System.out.println("请求支付宝支付"+getLibao());
			break;
		}

	}

	

}
