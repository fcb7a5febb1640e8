/*
 * Contract for one link in JsonMapper's chain: supports is asked with the raw target class, and
 * deserialize returns the converted value, or null to let the next converter try.
 */
package com.alipay.json.codec;

import java.lang.reflect.Type;

public interface TypeConverter {

	/**
	 * Interface fields are implicitly public static final, so every implementing converter
	 * inherits these int constants.
	 */
	public int CODE_1000 = 1000;
	public int CODE_0 = 0;
	public int CODE_1 = 1;
	public int CODE_2 = 2;
	public int CODE_3 = 3;
	public int CODE_4 = 4;
	public int CODE_5 = 5;
	public int CODE_6 = 6;
	public int CODE_7 = 7;
	public int CODE_8 = 8;
	public int CODE_9 = 9;
	public int CODE_10 = 10;
	public int CODE_11 = 11;
	public int CODE_12 = 12;
	public int CODE_13 = 13;
	public int CODE_14 = 14;
	public int CODE_15 = 15;
	public int CODE_16 = 16;
	public int CODE_1001 = 1001;
	public int CODE_1002 = 1002;

	public int CODE_2000 = 2000;
	public int CODE_3000 = 3000;
	public int CODE_3001 = 3001;
	public int CODE_3002 = 3002;
	public int CODE_4001 = 4001;
	public int CODE_4002 = 4002;
	public int CODE_4003 = 4003;

	public int CODE_5000 = 5000;

	public int CODE_6000 = 6000;
	public int CODE_6001 = 6001;
	public int CODE_6002 = 6002;
	public int CODE_6003 = 6003;
	public int CODE_6004 = 6004;
	public int CODE_6005 = 6005;
	public int CODE_6666 = 6666;

	boolean supports(Class<?> type);

	Object deserialize(Object obj, Type type);
}
