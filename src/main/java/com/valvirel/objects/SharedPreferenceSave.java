/*
 * Shared constants: the preferences file name and one integer.
 */
package com.valvirel.objects;

public class SharedPreferenceSave {
    public static final String MY_PREFS_NAME = "MyPrefsFileKorKhor";
   public static final int BoomPlay=3;

}
