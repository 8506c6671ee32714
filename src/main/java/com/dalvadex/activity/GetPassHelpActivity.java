/*
 * Shows a scrollable help text in the app's font and closes as soon as that text is tapped,
 * returning to the screen that opened it.
 */
package com.dalvadex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dalvadex.automessage.R;
import com.dalvadex.util.Settings;

public class GetPassHelpActivity extends Activity {

	private TextView txtHelp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getpasshelp);
		
		txtHelp=(TextView) findViewById(R.id.txtHelp);
		txtHelp.setTypeface(Settings.getFont(GetPassHelpActivity.this));
		// Lets the text scroll inside its own view when it is longer than the space it has.
		txtHelp.setMovementMethod(new ScrollingMovementMethod());
	}

	
	public void onClickHelpText(View v){
		finish();
	}
}
