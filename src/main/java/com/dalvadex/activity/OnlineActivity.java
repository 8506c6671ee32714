/*
 * Shows an online status screen with an active indicator image, a bottom alert message and a
 * banner ad. Settings.setNonActiveMods runs before the layout is set. The ad view follows the
 * activity's pause, resume and destroy callbacks.
 */
package com.dalvadex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dalvadex.automessage.R;
import com.dalvadex.util.AppMsg;
import com.dalvadex.util.Settings;

public class OnlineActivity extends Activity{

	public static boolean onlineFlag=false;
	private TextView txtOnline;
	private ImageView imgOnline;
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		Settings.setNonActiveMods(this);
		setContentView(R.layout.activity_online_fragment);
		initAdd();
		init();
		super.onCreate(savedInstanceState);
	}

	private void initAdd() {

		// The banner is built in code and added to lnrBanner, so the layout must contain that
		// container. The ad unit id comes from the admob string resource.
		adView=new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.admob));
		adView.setAdSize(AdSize.BANNER);

		LinearLayout lnrBanner=(LinearLayout) findViewById(R.id.lnrBanner);
		lnrBanner.addView(adView);

		AdRequest adRequest= new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}
	
	@Override
	public void onPause() {
		// The ad is paused before the superclass pauses and resumed after it resumes.
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}


	private void init() {

		txtOnline =(TextView)findViewById(R.id.txtOnline);
		imgOnline=(ImageView) findViewById(R.id.imgOnline);

		txtOnline.setTypeface(Settings.getFont(this));
		imgOnline.setBackgroundResource(R.drawable.onlineactive);

		// This alert shows at the bottom each time the activity is created, including after
		// re-creation.
		String onlineNotification=getResources().getString(R.string.onlineNotificationButton);
		AppMsg onlineApp=AppMsg.makeText(OnlineActivity.this, onlineNotification, AppMsg.STYLE_ALERT);
		onlineApp.setLayoutGravity(Gravity.BOTTOM);
		onlineApp.show();
	}


}
