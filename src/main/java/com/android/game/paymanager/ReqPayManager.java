/*
 * Public entry point for a payment request. A lazily created single instance holds the PayLauncher
 * singleton and forwards every sendReq argument unchanged to startPay. Both singletons are built
 * from the first Context they receive.
 */
package com.android.game.paymanager;

import android.content.Context;

/**
 * 支付管理模块，只保留唯一实例执行后续工作
 *
 */
public class ReqPayManager {

	/**
	 * 全局唯一的接口实例，单例模式。
	 */
	private static ReqPayManager instance = null;
	/**
	 * SDK的具体实现。
	 */
	private PayLauncher launcher = null;

	/**
	 * 返回接口实例。
	 * 
	 * @param c 上下文环境
	 * @return 接口实例
	 */
	public static ReqPayManager getInstance(Context c) {

		// Later calls return the existing instance whatever Context they pass.
		if (null == instance)
			instance = new ReqPayManager(c);

		return instance;
	}

	/**
	 * 私有构造有参方法。
	 * 
	 * @param context 上下文
	 */
	private ReqPayManager(Context context) {

		// The launcher is itself a singleton, so it keeps whichever context reached PayLauncher
		// first, even if it was not this one.
		this.launcher = PayLauncher.getInstance(context);
	}

	/**
	 * 发送支付请求
	 * 
	 * @param mcode 分配的商户代码
	 * @param gcid 游戏计费点代码
	 * @param money 计费点对应的价格
	 * @param gname 游戏中产品的名称
	 * @param glv 游戏用户等级
	 * @param grid 游戏用户区服信息
	 * @param orderType 订单类型
	 * @param extendParams 扩展参数
	 * @param listener 支付监听器
	 */
	public void sendReq(String mcode, String gcid, double money,
			String gichName, String gname, int glv, String grid,String orderType,String extendParams,
			PayListener listener) {
		// 具体实现由PayLauncher类控制支付界面的跳转。
		launcher.startPay(mcode, gcid, money, gichName, gname, glv, grid,orderType,extendParams,
				listener);
	}
}
