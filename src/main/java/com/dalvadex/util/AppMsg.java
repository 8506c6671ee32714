/*
 * makeText builds the bar and wraps it, the setters adjust timing and placement, and show adds it
 * to the activity's content and posts its removal on the bar's own queue.
 */
package com.dalvadex.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvadex.automessage.R;

/**
 * Shows a short text in a coloured bar over the activity's content and
 * removes it once its duration is over
 */
public class AppMsg {

	/**
	 * Each style is a colour resource id that makeText turns into the bar's background colour.
	 */
	public static final int STYLE_ALERT = R.color.alert;
	public static final int STYLE_INFO = R.color.info;

	private final Activity activity;
	private final TextView view;
	/**
	 * In milliseconds; the bar stays for 3 seconds unless setDuration runs before show.
	 */
	private int duration = 3000;
	private int gravity = Gravity.TOP;

	private AppMsg(Activity activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	public static AppMsg makeText(Activity activity, CharSequence text, int style) {
		TextView view = (TextView) activity.getLayoutInflater().inflate(R.layout.app_msg, null);
		view.setText(text);
		view.setBackgroundColor(activity.getResources().getColor(style));
		return new AppMsg(activity, view);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setLayoutGravity(int gravity) {
		this.gravity = gravity;
	}

	public void show() {
		// Gravity and duration are read only here, so setters called after show have no effect on
		// this bar.
		activity.addContentView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
		view.postDelayed(new Runnable() {

			@Override
			public void run() {
				((ViewGroup) view.getParent()).removeView(view);
			}
		}, duration);
	}
}
