/*
 * Contract exposing a response's primary and secondary extended status records.
 */
package com.alipay.model.contract;

import com.alipay.model.status.ExtendedInfo;

public interface ResponseSource {

	ExtendedInfo getSecondary();

	ExtendedInfo getPrimary();
}
