/*
 * Keeps the application instance in a static field set by the constructor, and getContext returns
 * null until then.
 */
package com.calleza.gl2;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application
{
	private static Context context;

	public BaseApplication()
	{
		context = this;
	}

	public static Context getContext()
	{
		return context;
	}

}
