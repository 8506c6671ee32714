/*
 * Displays the push notification layout and does nothing else.
 */
package com.dalvadex.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dalvadex.automessage.R;

public class notificationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pushnotification);

	}
}
