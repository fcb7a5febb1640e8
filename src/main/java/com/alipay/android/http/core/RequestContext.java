package com.alipay.android.http.core;

import android.content.Context;

/**
 * Android RequestContext
 * 
 */
public interface RequestContext {
    
    /**
     * Gets url
     * 
     * @return url
     */
    public String getUrl();

    /**
     * Gets Manager
     * 
     * @return Manager
     */
    public RpcExecutor getManager();

    /**
     * Gets Config
     * 
     * @return Config
     */
    public RpcParams getConfig();

    /**
     * check isEncrypt
     * 
     * @return true if encrypted; false otherwise
     */
    public boolean isSecure();

    /**
     * Gets context
     * 
     * @return context
     */
    public Context getContext();

}
