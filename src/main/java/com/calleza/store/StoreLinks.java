/*
 * Supplies prefixes for store listing links, in app-scheme and web form; each prefix ends where
 * the app id goes.
 */
package com.calleza.store;

public final class StoreLinks
{
	public static final String appLinkPrefix()
	{
		// Both sides are fixed strings, so this branch always applies.
		if ( "ANDROID".equals("ANDROID") )
		{
			return "market://details?id=";
		}
		else
		if ( "ANDROID".equals("SAMSUNG") )
		{
			return "samsungapps://ProductDetail/";
		}

		return "market://details?id=";
	}

	public static final String webLinkPrefix()
	{
		if ( "ANDROID".equals("ANDROID") )
		{
			return "http://play.google.com/store/apps/details?id=";
		}
		else
		if ( "ANDROID".equals("SAMSUNG") )
		{
			return "http://www.samsungapps.com/appquery/appDetail.as?appId=";
		}

		return "http://play.google.com/store/apps/details?id=";
	}
}
