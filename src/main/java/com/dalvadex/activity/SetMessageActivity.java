/*
 * Edits the message stored for the profile at ProfileFragment.index. It loads the saved profile
 * list and shows that profile's message, or the default for that index when the message is blank.
 * On the keyboard Done action it trims the text, writes it into the list, saves the whole list and
 * finishes.
 */
package com.dalvadex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.dalvadex.automessage.R;
import com.dalvadex.fragments.ProfileFragment;
import com.dalvadex.model.ProfileSetting;
import com.dalvadex.util.Settings;

import java.util.ArrayList;

public class SetMessageActivity extends Activity {

	private EditText txtMessage;
	private String message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_message);

		init();
	}

	private void init() {
		
		ArrayList<ProfileSetting> mySetting=Settings.getProfileSettings(getApplicationContext());
		// ProfileFragment.index must point at an existing entry, or get throws.
		message=mySetting.get(ProfileFragment.index).getMessage();
		
		if(message==null||message.trim().equals("")){
			message=Settings.getDefaultMessage(ProfileFragment.index, getApplicationContext());
		}
		txtMessage=(EditText) findViewById(R.id.txtEditMessage);
		txtMessage.setTypeface(Settings.getFont(getApplicationContext()));
		txtMessage.setText(message);
		txtMessage.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId==EditorInfo.IME_ACTION_DONE){
					// Only Done saves and closes. Returning false leaves the keyboard's own
					// handling of the action in place.
					setMessagetoProfile(txtMessage.getText().toString().trim());
					finish();
				}
					
				return false;
			}
		});
	}
	
	private void setMessagetoProfile(String message){
		// Reloads the list instead of reusing the one read in init, then saves all entries. An
		// empty trimmed string is stored as is, and init shows the default again on the next
		// visit.
		ArrayList<ProfileSetting> mySettings=Settings.getProfileSettings(getApplicationContext());
		ProfileSetting mySetting=mySettings.get(ProfileFragment.index);
		mySetting.setMessage(message);
		mySettings.set(ProfileFragment.index, mySetting);
		Settings.setProfileSettings(getApplicationContext(), mySettings);
	}
}
