/*
 * Shows a full-screen alert for a contact passed in the launching intent. It wakes the device,
 * disables the keyguard, starts AlarmService for sound and pulses the two arrow labels in colour.
 * A swipe on the main layout picks the outcome: left opens an SMS composer, right places a call
 * and up only dismisses. Each swipe and Back first stops AlarmService and finishes, and the number
 * used is read from Settings under "phoneNumber", not from the contact. The wake lock is released
 * in onPause and taken again in onResume, and the keyguard lock from onCreate is re-enabled in
 * onDestroy.
 */
package com.dalvadex.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvadex.animation.OnSwipeTouchListener;
import com.dalvadex.automessage.R;
import com.dalvadex.model.Contact;
import com.dalvadex.service.AlarmService;
import com.dalvadex.util.Settings;

@SuppressLint("InlinedApi")
public class IncomingCallActivity extends Activity {

	private TextView txtContactName;
	private TextView txtContactNumber;
	private TextView txtSwipeCall;
	private TextView txtSwipeMessage;
	private TextView txtMessage;
	private TextView txtCall;
	private LinearLayout lnrIncomingCall;

	/**
	 * Kept so stopMusic stops the same AlarmService intent that playSound started.
	 */
	private Intent intentAlarm;
	private String phoneNumber;
	private Contact contact;

	PowerManager.WakeLock wakeLock;
	PowerManager pm;
	KeyguardManager km;
	KeyguardManager.KeyguardLock kl;

	/**
	 * ARGB values with full alpha; the arrow labels fade from WHITE toward these end colours.
	 */
	private static final int GREEN=0xff6dd173;
	private static final int WHITE=0xfffafafa;
	private static final int BLACK=0xff000000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_incomingcall);

		// Sets the wakeLock and kl fields once here; onPause, onResume and onDestroy use both
		// fields.
		wakeScreen();
		unlockScreen();

		init();
	}

	private void init() {

		phoneNumber=Settings.getString(getApplicationContext(), "phoneNumber");
		txtContactName=(TextView) findViewById(R.id.txtContactName);
		txtContactNumber=(TextView) findViewById(R.id.txtContactNumber);
		txtSwipeCall=(TextView) findViewById(R.id.txtSwipeCall);
		txtSwipeMessage=(TextView) findViewById(R.id.txtSwipeMessage);
		txtMessage=(TextView) findViewById(R.id.txtMessageArow);
		txtCall=(TextView) findViewById(R.id.txtCallArrow);

		txtCall.setTypeface(Settings.getFont(getApplicationContext()));
		txtMessage.setTypeface(Settings.getFont(getApplicationContext()));
		txtContactName.setTypeface(Settings.getFont(getApplicationContext()));
		txtContactNumber.setTypeface(Settings.getFont(getApplicationContext()));
		txtSwipeCall.setTypeface(Settings.getFont(getApplicationContext()));
		txtSwipeMessage.setTypeface(Settings.getFont(getApplicationContext()));

		// The intent must carry extras, or getExtras returns null and this line throws. The
		// contact itself may be absent, which the null check below handles.
		contact=(Contact)getIntent().getExtras().getSerializable(getResources().getString(R.string.contact));

		lnrIncomingCall=(LinearLayout)findViewById(R.id.lnrIncomingCall);

		textColorAnimation(txtMessage, WHITE, BLACK);
		textColorAnimation(txtCall, WHITE, GREEN);

		if(contact!=null)
		{
			txtContactName.setText(contact.getName());

			// A blank name is replaced by the unknown-number text, while the number line is filled
			// either way.
			if(txtContactName.getText().toString().trim().equals("")||txtContactName.getText()==null)
				txtContactName.setText(getResources().getString(R.string.unknownNumber));

			txtContactNumber.setText(contact.getPhoneNumber());
		}

		// The alarm starts even when no contact was passed.
		playSound();

		// left: send SMS, right: call back, up: dismiss
		lnrIncomingCall.setClickable(true);
		// Each handler adds its side effect and still returns the base class's result.
		lnrIncomingCall.setOnTouchListener(new OnSwipeTouchListener() {

			@Override
			public boolean onSwipeLeft() {
				sendSmsToNumber();
				return super.onSwipeLeft();
			}

			@Override
			public boolean onSwipeRight() {
				callNumber();
				return super.onSwipeRight();
			}

			@Override
			public boolean onSwipeTop() {
				stopMusic();
				return super.onSwipeTop();
			}
		});
	}

	/**
	 * Every swipe and Back end here, so the sound never keeps playing after the screen closes.
	 */
	private void stopMusic() {
		stopService(intentAlarm);
		finish();
	}

	private void playSound() {

		intentAlarm=new Intent(IncomingCallActivity.this, AlarmService.class);
		startService(intentAlarm);
	}

	/**
	 * The alarm stops before dialling, and ACTION_CALL places the call without a confirmation
	 * step. For example, a stored number 555 gives the URI tel:555.
	 */
	private void callNumber() {

		stopMusic();
		Intent call = new Intent(Intent.ACTION_CALL);
		call.setData(Uri.parse("tel:" + phoneNumber));
		startActivity(call);
	}

	private void sendSmsToNumber() {
		stopMusic();
		// ACTION_SENDTO with an sms: URI opens a messaging app addressed to the stored number,
		// with no body text set.
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
		smsIntent.setData(Uri.parse("sms:" + phoneNumber));
		startActivity(smsIntent);

	}

	/**
	 * Animates the textColor property from start to end over 1000 ms, then back again, without
	 * end. ArgbEvaluator blends each channel on its own, so halfway from WHITE to GREEN is a pale
	 * green rather than the integer midpoint of the two values.
	 */
	public void textColorAnimation(TextView textView, int ColorStart,
			int ColorEnd) {

		ValueAnimator colorAnim = ObjectAnimator.ofInt(textView, "textColor",
				ColorStart, ColorEnd);
		colorAnim.setDuration(1000);
		colorAnim.setEvaluator(new ArgbEvaluator());
		colorAnim.setRepeatCount(ValueAnimator.INFINITE);
		colorAnim.setRepeatMode(ValueAnimator.REVERSE);
		colorAnim.start();
	}

	private void wakeScreen() {

		PowerManager powerManager = (PowerManager) getApplicationContext()
				.getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on rather than only keeping it on. Because the
		// lock is not reference-counted, one release undoes any number of acquires, so onResume
		// can acquire again without counting.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire();
	}

	private void unlockScreen() {

		KeyguardManager keyguardmanager = (KeyguardManager) getApplicationContext()
				.getSystemService(Context.KEYGUARD_SERVICE);
		kl = keyguardmanager
				.newKeyguardLock("TAG");
		// The keyguard stays off while this activity lives; onDestroy turns it back on through the
		// same kl field.
		kl.disableKeyguard();
	}

	@Override
	public void onBackPressed() {

		stopMusic();
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		kl.reenableKeyguard();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Paired with the acquire in onResume, so the screen may sleep while the activity is in
		// the background.
		wakeLock.release();
		super.onPause();
	}

	@Override
	protected void onResume() {
		wakeLock.acquire();
		super.onResume();
	}

}
