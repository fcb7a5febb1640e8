/*
 * Empty annotation with default class retention, invisible to runtime reflection.
 */
package com.alipay.meta.annotation;

public @interface Marker {
}
