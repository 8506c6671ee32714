/*
 * Hosts the main ViewPager filled by FragmentAdapter and records whether the OS is Jelly Bean or
 * later, both in a static flag and under "buildVersion" in Settings. Back must be pressed twice to
 * close the activity.
 */
package com.example.automessage;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;

import com.dalvadex.adapter.FragmentAdapter;
import com.dalvadex.automessage.R;
import com.dalvadex.util.AppMsg;
import com.dalvadex.util.Settings;

public class MainFragmentActivity extends FragmentActivity {

	private ViewPager vp;
	private FragmentAdapter fa;
	/**
	 * An odd value means the next Back press only warns; an even value means it finishes.
	 */
	private int mode=1;
	public static boolean buildVersionIsOk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_fragment);

		init();

	}

	@Override
	public void onBackPressed() {

		// first press shows a hint, the next one closes the activity
		if ((mode%2)!=0) {
			mode++;
			String backPressed=getResources().getString(R.string.backPressed);

			AppMsg backPressedMessage;
			backPressedMessage= AppMsg.makeText(this, backPressed, AppMsg.STYLE_ALERT);
			backPressedMessage.setDuration(1500);
			backPressedMessage.setLayoutGravity(Gravity.BOTTOM);
			backPressedMessage.show();

		} else{
			mode=1;
			finish();
		}

	}

	private void init() {

		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
			buildVersionIsOk=true;
		else
			buildVersionIsOk=false;

		Settings.saveBoolean(getApplicationContext(), "buildVersion", buildVersionIsOk);

		vp = (ViewPager)findViewById(R.id.pager);
		fa = new FragmentAdapter(getSupportFragmentManager());
		vp.setAdapter(fa);

	}

}
