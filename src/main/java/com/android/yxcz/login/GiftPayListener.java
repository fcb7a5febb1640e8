/*
 * Payment callback for ListProActivity that writes the result code and message to standard output.
 */
package com.android.yxcz.login;

import com.android.game.paymanager.PayListener;

final class GiftPayListener implements PayListener {
   private ListProActivity activity;
   
   GiftPayListener(ListProActivity activity)
   {
   }
 
   /**
    * Only prints the status code and message. No other action is taken on any result.
    */
   public final  void payResult(int code, String message)
   {
     System.out.println("当前的支付情况:" + code);
     System.out.println("当前的支付信息:" + message);
   }
 }
