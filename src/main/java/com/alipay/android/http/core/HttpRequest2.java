/*
 * A mutable request: url, optional body bytes, a params map, a header list, a keep-alive flag and
 * a content type that starts as form-urlencoded. equals compares the body and url, while hashCode
 * uses only the "id" param and the url.
 */
package com.alipay.android.http.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * Request Entity
 * 
 */
public final class HttpRequest2 extends RpcCall {
    private String        url;

    private byte[]        body;

    private Map           params;
    private ArrayList headers;      
    private boolean       keepAlive;
    private String        contentType;
  
    
    public HttpRequest2(String url){
        this.url = url;
        // headers is never re-created by addHeader, so it must be non-null from construction or
        // setHeaders.
        headers = new ArrayList ();  
        params = new HashMap();
        contentType = "application/x-www-form-urlencoded";
    }
    private HttpRequest2(String url, byte[] body, ArrayList headers, HashMap params) {
    	this.url=url;
        this.body = body;
        this.headers = headers;   
        this.contentType = "application/x-www-form-urlencoded";
        this.params=params;
    }

    private void setHeaders(ArrayList headers) {
        this.headers = headers;
    }

    private void setParams(Map params) {
        this.params = params;
    }

    private String setUrl(String url) {
        this.url = url;
        return url;
    }

    public final String getUrl() {
        return url;
    }
    
    public final void setContentType(String ct) {
        this.contentType = ct;
    }

    public final void addParam(String key, String value) {
        // params can be null after setParams or the private constructor, so it is created on
        // demand.
        if (params == null)
            params = new HashMap();
        params.put(key, value);
    }

    public final void addHeader(Header header) {
    	 headers.add(header);
    }
  
    
    public final void setKeepAlive(boolean ka) {
        this.keepAlive = ka;
    }

    public final void setBody(byte[] body) {
        this.body = body;
    }

    private String buildCacheKey() {
        // Array hashCode is identity-based, so two equal byte contents in different arrays give
        // different keys.
        return url + Integer.toHexString(body.hashCode());
    }

    public final String getParam(String name) {
        return params == null ? null : (String) params.get(name);
    }

    public final byte[] getBody() {
        return body;
    }

    public final String getContentType() {
        return contentType;
    }

    /**
     * The live list is returned, so changes by the caller affect this request.
     */
    public final ArrayList getHeaders() {
        return headers;
    }

    public final boolean isKeepAlive() {
        return keepAlive;
    }    

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        HttpRequest2 other = (HttpRequest2) obj;
        if (body == null) {
            if (other.body != null) {
                return false;
            }
        } else if (!body.equals(other.body)) {
            return false;
        }
        if (url == null) {
            if (other.url != null) {
                return false;
            }
        } else if (!url.equals(other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        String uid;
        // The value is cast to String, which holds for entries put by addParam. Example: with no
        // "id" and url "u", the result is 31 * 1 + 117 = 148.
        if (params != null && params.containsKey("id")) {
            uid = (String) params.get("id");
            result = prime * result + uid.hashCode();
        } else {
            result = 1;
        }
        result = prime * result + ((url == null) ? 0 : url.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return String.format("Url : %s,HttpHeader: %s", this.url, headers);
    }   

}
