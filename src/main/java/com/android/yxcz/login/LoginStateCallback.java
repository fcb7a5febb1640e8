/*
 * Two callbacks: a change of login mode, and an account check result together with its mode.
 */
package com.android.yxcz.login;

public abstract interface LoginStateCallback
  {
    public abstract void onModeChanged(int loginMode);

    public abstract void onAccountChecked(boolean flag, int loginMode);
  }
