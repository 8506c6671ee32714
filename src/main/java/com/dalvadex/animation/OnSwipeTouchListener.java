/*
 * Remembers where and when a touch went down and, on release, calls the left, right or upward
 * hook, whose result becomes the touch result; downward moves, short or slow moves and other
 * actions return false.
 */
package com.dalvadex.animation;

import android.view.MotionEvent;
import android.view.View;

/**
 * Recognises a fling, a quick move of at least SWIPE_DISTANCE pixels, and
 * reports its direction
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

	private static final int SWIPE_DISTANCE = 100;
	private static final int SWIPE_VELOCITY = 100;

	private float downX, downY;
	private long downTime;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			downTime = event.getEventTime();
			return true;
		case MotionEvent.ACTION_UP:
			float diffX = event.getX() - downX;
			float diffY = event.getY() - downY;
			// Elapsed time is at least 1 ms, so speed never divides by zero; 400 px in 100 ms
			// gives 4000 px per second.
			float seconds = Math.max(event.getEventTime() - downTime, 1) / 1000f;
			// Horizontal wins only when it is strictly larger, so an exact diagonal is judged as
			// vertical.
			if (Math.abs(diffX) > Math.abs(diffY)) {
				if (Math.abs(diffX) > SWIPE_DISTANCE && Math.abs(diffX) / seconds > SWIPE_VELOCITY)
					return diffX > 0 ? onSwipeRight() : onSwipeLeft();
			} else if (-diffY > SWIPE_DISTANCE && -diffY / seconds > SWIPE_VELOCITY) {
				return onSwipeTop();
			}
			return false;
		default:
			return false;
		}
	}

	public boolean onSwipeLeft() {
		return true;
	}

	public boolean onSwipeRight() {
		return true;
	}

	public boolean onSwipeTop() {
		return true;
	}
}
