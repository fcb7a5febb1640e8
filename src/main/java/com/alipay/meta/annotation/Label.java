package com.alipay.meta.annotation;

/**
 * Without a retention annotation this is kept in class files only, so reflection cannot read it at
 * runtime.
 */
public @interface Label {
    public String value();
}
