/*
 * View IDs looked up with findViewById in the preference layouts: the offer row's icon, title and
 * summary, and the rate, share and social image buttons.
 */
package com.calleza.res;

public final class ViewIds {
    public static final int icon = 0x7f0c0007;
    public static final int iv_facebook = 0x7f0c000f;
    public static final int iv_google_plus = 0x7f0c0010;
    public static final int iv_rate = 0x7f0c000b;
    public static final int iv_share = 0x7f0c000a;
    public static final int iv_twitter = 0x7f0c000e;
    public static final int summary = 0x7f0c0009;
    public static final int title = 0x7f0c0008;
}
