/*
 * Shades a touched ImageView's drawable with translucent black (SRC_ATOP) on down and clears it on
 * up or cancel. During a move it keeps the shade only while the point is strictly inside the view.
 */
package com.calleza.preference;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class RateTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		ImageView button = (ImageView) view;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			button.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
			button.invalidate();
			break;
		}

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			button.getDrawable().clearColorFilter();
			button.invalidate();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// Coordinates are relative to the view, so a point exactly on an edge, such as x = 0,
			// counts as outside.
			if (0 < event.getX() && event.getX() < view.getWidth()
					&& 0 < event.getY() && event.getY() < view.getHeight()) {
				button.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
				button.invalidate();
			} else {
				button.getDrawable().clearColorFilter();
				button.invalidate();
			}
			break;
		}
		}
		// Returning false leaves the event to the view itself, which still fires its click
		// listener.
		return false;
	}
}
