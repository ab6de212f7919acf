/*
 * Gives the same press shading as RateTouchListener: a translucent black SRC_ATOP filter on down,
 * cleared on up or cancel, kept during a move only while the point is inside the view.
 */
package com.calleza.preference;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class SocialTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		ImageView icon = (ImageView) view;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			icon.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
			icon.invalidate();
			break;
		}

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			icon.getDrawable().clearColorFilter();
			icon.invalidate();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (0 < event.getX() && event.getX() < view.getWidth()
					&& 0 < event.getY() && event.getY() < view.getHeight()) {
				icon.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
				icon.invalidate();
			} else {
				icon.getDrawable().clearColorFilter();
				icon.invalidate();
			}
			break;
		}
		}
		// Returning false lets the view go on to its own click handling.
		return false;
	}
}
