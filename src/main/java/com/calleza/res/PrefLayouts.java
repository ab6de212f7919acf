/*
 * Layout resource IDs, one for each preference row class that inflates it.
 */
package com.calleza.res;

public final class PrefLayouts {
    public static final int pref_offer = 0x7f030003;
    public static final int pref_rate_share = 0x7f030004;
    public static final int pref_social = 0x7f030006;
}
