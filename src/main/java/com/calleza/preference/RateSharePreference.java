/*
 * A preference row with rate and share image buttons. onCreateView finds both in the inflated
 * layout, gives them one shared RateTouchListener for press shading, and gives each its own click
 * listener holding this preference.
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

public class RateSharePreference extends Preference {

	public RateSharePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(PrefLayouts.pref_rate_share);
		setTitle("Rate & Share");
		setSummary("Recommend wallpaper");
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		// The superclass inflates the layout set in the constructor, so both IDs must exist in
		// that layout.
		View view = super.onCreateView(parent);
		ImageView rate = (ImageView) view.findViewById(ViewIds.iv_rate);
		ImageView share = (ImageView) view.findViewById(ViewIds.iv_share);
		// One instance serves both buttons because it keeps no state between events.
		RateTouchListener t = new RateTouchListener();
		rate.setOnTouchListener(t);
		share.setOnTouchListener(t);
		rate.setOnClickListener(new RateClickListener(this));
		share.setOnClickListener(new ShareClickListener(this));
		return view;
	}
}
