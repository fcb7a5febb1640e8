/*
 * Serializable request record with public string fields and raw-typed params and headers maps.
 */
package com.alipay.model.request;

import java.io.Serializable;
import java.util.Map;

public final class RequestInfo implements Serializable {

    public String type;

    public String value;

    public String name;

    public Map params;

    public Map headers;
}
