/*
 * A Thread whose run executes the Runnable passed to its constructor.
 */
package com.android.yxcz.login;

final class WrapperThread extends Thread {
private LoginManager owner;
WrapperThread(LoginManager loginManagerPro,Runnable runnable) {
super(runnable);
}

};
