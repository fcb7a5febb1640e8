// Stand-in for the ReYun tracking SDK's settings class: only the debug switch that LoginActivity sets.
package com.reyun.tracking.common;

public class ReYunConst {
	public static boolean DebugMode = false;
}
