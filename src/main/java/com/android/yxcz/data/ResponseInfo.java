/*
 * Holds one account's login details: username, password, mobile number, an integer session id and
 * an integer login flag, each set and read through plain accessors. Nothing is checked or derived.
 * The int fields read 0 and the strings read null until they are set.
 */
package com.android.yxcz.data;

public final class ResponseInfo
{
    private String mobile;
    private String password;
    private int sessionId;
    private String username;
    private int loginFlag;

    public final void setSessionId(int sessionId)
    {
        this.sessionId = sessionId;
    }

    public final void setLoginFlag(int loginFlag)
    {
        this.loginFlag = loginFlag;
    }

    public final void setUsername(String username)
    {
        this.username = username;
    }

    public final void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public final void setPassword(String password)
    {
        this.password = password;
    }

    public final String getMobile()
    {
        return this.mobile;
    }

    public final String getPassword()
    {
        return this.password;
    }

    public final String getUsername()
    {
        return this.username;
    }

    public final int getSessionId()
    {
        return this.sessionId;
    }

    public final int getLoginFlag()
    {
        return this.loginFlag;
    }
}
