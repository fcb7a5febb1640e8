// Stand-in for the ipaynow plugin's pre-sign message holder: only the reserved field IpaynowPay reads.
package com.ipaynow.plugin.utils;

public class PreSignMessageUtil {
	public String mhtReserved;
}
