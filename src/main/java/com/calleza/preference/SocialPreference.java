/*
 * A preference row with three social image buttons. onCreateView finds them in the inflated
 * layout, gives all three one shared SocialTouchListener for press shading, and gives each its own
 * click listener built with this preference.
 */
package com.calleza.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calleza.res.PrefLayouts;
import com.calleza.res.ViewIds;

public class SocialPreference extends Preference {

	public SocialPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(PrefLayouts.pref_social);
		setTitle("Socialize");
		setSummary("Follow Lumen Works");
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		// The superclass inflates the layout set in the constructor, so all three IDs must exist
		// in that layout.
		View view = super.onCreateView(parent);
		ImageView gPlus = (ImageView) view.findViewById(ViewIds.iv_google_plus);
		ImageView facebook = (ImageView) view.findViewById(ViewIds.iv_facebook);
		ImageView twitter = (ImageView) view.findViewById(ViewIds.iv_twitter);
		// Sharing one instance works because the listener keeps no state between touches.
		SocialTouchListener t = new SocialTouchListener();
		gPlus.setOnTouchListener(t);
		facebook.setOnTouchListener(t);
		twitter.setOnTouchListener(t);
		gPlus.setOnClickListener(new SocialGoogleClickListener(this));
		facebook.setOnClickListener(new SocialFacebookClickListener(this));
		twitter.setOnClickListener(new SocialTwitterClickListener(this));
		return view;
	}
}
