/*
 * Array resource IDs for the parallel arrays that OfferPreference reads at one shared index.
 */
package com.calleza.res;

public final class WallpaperRes {
    public static final int wallpaper_descriptions = 0x7f070002;
    public static final int wallpaper_icons = 0x7f070003;
    public static final int wallpaper_titles = 0x7f070001;
    public static final int wallpapers = 0x7f070000;
}
