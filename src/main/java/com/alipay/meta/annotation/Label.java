package com.alipay.meta.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The operation type of an RPC method, read by reflection at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Label {
    public String value();
}
