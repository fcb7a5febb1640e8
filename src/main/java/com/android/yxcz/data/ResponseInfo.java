package com.android.yxcz.data;

public final class ResponseInfo
{
    private String code;
    private String message;
    private int status;
    private String title;
    private int level;

    public final void setStatus(int status)
    {
        this.status = status;
    }

    public final void setLevel(int level)
    {
        this.level = level;
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final void setCode(String code)
    {
        this.code = code;
    }

    public final void setMessage(String message)
    {
        this.message = message;
    }

    public final String getCode()
    {
        return this.code;
    }

    public final String getMessage()
    {
        return this.message;
    }

    public final String getTitle()
    {
        return this.title;
    }

    public final int getStatus()
    {
        return this.status;
    }

    public final int getLevel()
    {
        return this.level;
    }
}
