package com.android.yxcz.login;

final class WrapperThread2 extends Thread {
private LoginManager owner;

WrapperThread2(LoginManager loginManagerPro,Runnable runnable) {
super(runnable);
}

};
