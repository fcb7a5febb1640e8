/*
 * Callback that receives a numeric choice together with a boolean flag.
 */
package com.android.yxcz.pay2;

public abstract interface ChoiceListener {
	
	public abstract void onChoice(int choice,boolean isExit);
	
}
