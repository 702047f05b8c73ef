/*
 * Shared string keys for preferences; SHARE_PREFERENCE names the file that holds the passcode and
 * the sound setting.
 */
package com.renvirex.booble.pinscreen.lock;

public class SharePref_Pass {

   public static String KEYPAD_PASSWORD = "password";
   public static String ENABLE_KEYPAD = "keyPad";
   public static String SERVICE = "service";
   public static String SHARE_PREFERENCE = "sharePreference";
   public static String ABLE = "able";
    
}
