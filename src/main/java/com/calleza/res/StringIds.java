/*
 * String resource IDs; the application title is read when building share messages.
 */
package com.calleza.res;

public final class StringIds {
    public static final int pref_recommended_wallpaper = 0x7f060001;
    public static final int wallpaper_application_title = 0x7f060000;
}
