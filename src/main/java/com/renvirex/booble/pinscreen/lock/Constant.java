/*
 * Holds one public static string field, which is not final.
 */
package com.renvirex.booble.pinscreen.lock;

public class Constant {
	public static String LOCK_STATUS = "LockUnlock";
}
