/*
 * Shows six profile tiles, each with a front layout and a back layout, marks the active profile
 * with a tick image, and hosts an ad banner. init stores the views in static fields, which other
 * classes such as OnlineFragment read directly. The order of steps in init matters: first the
 * front layouts and font, then the back layouts and their shared listener, then the text and
 * images found inside the back layouts. After that, clean hides every tick and
 * getSettingsForOpening shows the tick of the stored active profile. decide and setEnable map a
 * given front layout to its back layout and move the tick to that tile.
 */
package com.dalvadex.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dalvadex.animation.Rotate3dAnimation;
import com.dalvadex.automessage.R;
import com.dalvadex.model.Profile;
import com.dalvadex.model.ProfileSetting;
import com.dalvadex.util.Settings;
import com.dalvadex.util.methods;

import java.util.ArrayList;

public class ProfileFragment extends Fragment {

	public static Rotate3dAnimation rotate3DAnimation, myAnimation;

	public static LinearLayout lnrCar, lnrMeeting, lnrSchool, lnrSleeping,
			lnrWork, lnrCustom, lnrCarBack, lnrSchoolBack, lnrSleepBack,
			lnrMeetingBack, lnrWorkBack, lnrCustomBack, emptyLayout, myLayout,
			myWorkLayout, lnrBanner;

	public static TextView txtCar, txtSchool, txtMeeting, txtSleeping,
			txtWork, txtCustom, txtProfile, txtActive, txtVibrate, txtMute,
			txtAutoMessage, txtEditMessage;

	public static ImageView imgActive, imgMute, imgVibrate, imgSms, imgMessage;

	public static boolean messageFlag, smsFlag, vibrateFlag, muteFlag,
			activeFlag;

	public static ArrayList<LinearLayout> myBackLayouts, myLayouts;

	public boolean buildVersionIs4;

	public static int rotatedLayout = 0;

	public static int index;

	public static Typeface font = null;

	/**
	 * Read in onStop; init resets it to false each time the view is built.
	 */
	public static boolean tersmi = false;

	private AdView adView;

	/**
	 * Taken from methods.getInstance for the current view and registered as the click listener of
	 * all six front and six back layouts.
	 */
	public methods tileClickListener;

	public static Profile profile;

	/**
	 * Written by decide: the front layout last matched and its back layout. setEnable reads
	 * tempMyLayout.
	 */
	public static LinearLayout tempMyBackLayout, tempMyLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View tempView = inflater.inflate(R.layout.activity_profile, container,
				false);
		initAdd(tempView);
		init(tempView);
		return tempView;
	}

	private void initAdd(View tempView) {
		adView = new AdView(tempView.getContext());
		adView.setAdUnitId(getResources().getString(R.string.admob));
		adView.setAdSize(AdSize.BANNER);
		LinearLayout layout = (LinearLayout) tempView
				.findViewById(R.id.lnrBanner);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	public void onPause() {
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	public void onDestroyView() {
		adView.destroy();
		super.onDestroyView();
	}

	@Override
	public void onStop() {
		// When tersmi is set, a click on lnrWorkBack is fired through its listener before the
		// fragment stops, and methods.isObjectInMotion is cleared.
		if (tersmi) {
			lnrWorkBack.callOnClick();
			methods.isObjectInMotion = false;
		}
		super.onStop();
	}

	private void init(View tempView) {

		// addListener, which initBackLayout calls, registers tileClickListener, so it comes first.
		tileClickListener = methods.getInstance(tempView);

		messageFlag = false;

		smsFlag = false;

		vibrateFlag = false;

		muteFlag = false;

		activeFlag = false;

		tersmi = false;

		profile = Profile.getProfileInstance(tempView.getContext());

		// initLayout must come first because it sets the font used by initTxt and the front
		// layouts used by addListener and clean.
		initLayout(tempView);

		initBackLayout(tempView);

		initTxt(tempView);

		initImages(tempView);

		// Hiding every tick first lets getSettingsForOpening show only the active one.
		clean();

		getSettingsForOpening(tempView.getContext());

		methods.updateView(tempView);
	}

	private void initImages(View tempView) {
		// Each image is looked up inside one tile's back layout, not the whole view, so
		// initBackLayout must already have run.
		imgActive = (ImageView) lnrSchoolBack.findViewById(R.id.imgActive);
		imgMute = (ImageView) lnrMeetingBack.findViewById(R.id.imgMute);
		imgVibrate = (ImageView) lnrSleepBack.findViewById(R.id.imgVibrate);
		imgSms = (ImageView) lnrCarBack.findViewById(R.id.imgMessage);
		imgMessage = (ImageView) lnrCustomBack.findViewById(R.id.imgEdit);
		methods.updateView(tempView);
	}

	private void initTxt(View tempView) {
		txtProfile = (TextView) lnrWorkBack.findViewById(R.id.txtProfile);
		txtActive = (TextView) lnrSchoolBack.findViewById(R.id.txtActive);
		txtMute = (TextView) lnrMeetingBack.findViewById(R.id.txtMute);
		txtVibrate = (TextView) lnrSleepBack.findViewById(R.id.txtVibrate);
		txtAutoMessage = (TextView) lnrCarBack.findViewById(R.id.txtMessage);
		txtEditMessage = (TextView) lnrCustomBack.findViewById(R.id.txtEditMessage);

		txtProfile.setTypeface(font);
		txtActive.setTypeface(font);
		txtMute.setTypeface(font);
		txtVibrate.setTypeface(font);
		txtAutoMessage.setTypeface(font);
		txtEditMessage.setTypeface(font);
		methods.updateView(tempView);

	}

	/**
	 * Child 0 of each front layout is taken to be its tick ImageView. emptyLayout is skipped
	 * because it is an empty layout with no child. clean uses GONE, which removes the ticks from
	 * the layout, while setEnable uses INVISIBLE, which keeps their space.
	 */
	public static void clean() {
		for (LinearLayout temp : myLayouts) {
			if (temp != emptyLayout)
				((ImageView) temp.getChildAt(0)).setVisibility(View.GONE);
		}
	}

	private void initBackLayout(View tempView) {
		myBackLayouts = new ArrayList<LinearLayout>();

		lnrCarBack = (LinearLayout) tempView.findViewById(R.id.lnrCarBack);
		lnrSchoolBack = (LinearLayout) tempView
				.findViewById(R.id.lnrSchoolBack);
		lnrSleepBack = (LinearLayout) tempView.findViewById(R.id.lnrSleepBack);
		lnrMeetingBack = (LinearLayout) tempView
				.findViewById(R.id.lnrMeetingBack);
		lnrWorkBack = (LinearLayout) tempView.findViewById(R.id.lnrWorkBack);
		lnrCustomBack = (LinearLayout) tempView
				.findViewById(R.id.lnrCustomBack);

		// This order (car, school, meeting, work, custom, sleep) differs from myLayouts; nothing
		// here reads the list by position.
		myBackLayouts.add(lnrCarBack);
		myBackLayouts.add(lnrSchoolBack);
		myBackLayouts.add(lnrMeetingBack);
		myBackLayouts.add(lnrWorkBack);
		myBackLayouts.add(lnrCustomBack);
		myBackLayouts.add(lnrSleepBack);

		methods.updateView(tempView);

		addListener(tempView);

	}

	private void addListener(View tempView) {

		methods.updateView(tempView);

		ProfileFragment.lnrCar.setOnClickListener(tileClickListener);
		ProfileFragment.lnrMeeting.setOnClickListener(tileClickListener);
		ProfileFragment.lnrSchool.setOnClickListener(tileClickListener);
		ProfileFragment.lnrSleeping.setOnClickListener(tileClickListener);
		ProfileFragment.lnrWork.setOnClickListener(tileClickListener);
		ProfileFragment.lnrCustom.setOnClickListener(tileClickListener);
		ProfileFragment.lnrCustomBack.setOnClickListener(tileClickListener);
		ProfileFragment.lnrWorkBack.setOnClickListener(tileClickListener);
		ProfileFragment.lnrSleepBack.setOnClickListener(tileClickListener);
		ProfileFragment.lnrCarBack.setOnClickListener(tileClickListener);
		ProfileFragment.lnrSchoolBack.setOnClickListener(tileClickListener);
		ProfileFragment.lnrMeetingBack.setOnClickListener(tileClickListener);
	}

	private void initLayout(View tempView) {
		myLayouts = new ArrayList<LinearLayout>();
		font = Settings.getFont(tempView.getContext());
		lnrCar = (LinearLayout) tempView.findViewById(R.id.lnrCar);
		lnrSleeping = (LinearLayout) tempView.findViewById(R.id.lnrSleep);
		lnrSchool = (LinearLayout) tempView.findViewById(R.id.lnrSchool);
		lnrMeeting = (LinearLayout) tempView.findViewById(R.id.lnrMeeting);
		lnrCustom = (LinearLayout) tempView.findViewById(R.id.lnrCustom);
		lnrWork = (LinearLayout) tempView.findViewById(R.id.lnrWork);
		txtCar = (TextView) tempView.findViewById(R.id.txtCar);
		txtSchool = (TextView) tempView.findViewById(R.id.txtSchool);
		txtMeeting = (TextView) tempView.findViewById(R.id.txtMeeting);
		txtSleeping = (TextView) tempView.findViewById(R.id.txtSleep);
		txtCustom = (TextView) tempView.findViewById(R.id.txtCustom);
		txtWork = (TextView) tempView.findViewById(R.id.txtWork);

		txtCar.setTypeface(font);
		txtSchool.setTypeface(font);
		txtMeeting.setTypeface(font);
		txtSleeping.setTypeface(font);
		txtCustom.setTypeface(font);
		txtWork.setTypeface(font);

		myLayouts.add(lnrCar);
		myLayouts.add(lnrCustom);
		myLayouts.add(lnrMeeting);
		myLayouts.add(lnrSchool);
		myLayouts.add(lnrSleeping);
		myLayouts.add(lnrWork);

		// emptyLayout is an empty LinearLayout created in code with no id from the layout file. It
		// is added to myLayouts and skipped by the tick loops.
		emptyLayout = new LinearLayout(getActivity());

		myLayouts.add(emptyLayout);

		methods.updateView(tempView);
	}

	public static void setEnable(LinearLayout temp) {
		// decide sets tempMyLayout. If temp matches none of the known ids, the previous
		// tempMyLayout is kept.
		decide(temp);
		ImageView tick = (ImageView) tempMyLayout.getChildAt(0);
		for (LinearLayout tempLayout : myLayouts) {
			if (tempLayout != tempMyLayout && tempLayout != emptyLayout)
				((ImageView) tempLayout.getChildAt(0))
						.setVisibility(View.INVISIBLE);
		}
		tick.setVisibility(View.VISIBLE);
	}

	public static int getSettingsForOpening(Context temp) {
		int tempIndex = -1;
		ArrayList<ProfileSetting> myProfiles = Settings
				.getProfileSettings(temp);

		if (myProfiles != null) {

			// The loop does not stop at the first match, so the last active profile wins: with
			// entries 1 and 4 active, tempIndex ends as 4 and lnrSleeping gets the tick.
			for (int i = 0; i < myProfiles.size(); i++) {
				if (myProfiles.get(i).isActive()) {
					tempIndex = i;
				}
			}

			// Stored indices map to tiles as 0 car, 1 meeting, 2 custom, 3 school, 4 sleeping and
			// 5 work, an order unlike myLayouts. An index of -1 (none active) or above 5 shows no
			// tick.
			switch (tempIndex) {
			case 0:
				setEnable(lnrCar);
				break;

			case 1:
				setEnable(lnrMeeting);
				break;

			case 2:
				setEnable(lnrCustom);
				break;

			case 3:
				setEnable(lnrSchool);
				break;

			case 4:
				setEnable(lnrSleeping);
				break;

			case 5:
				setEnable(lnrWork);
				break;

			default:
				break;
			}
			// Returns 0 whenever profile settings are stored, even if none is active, and 1 when
			// none are stored.
			return 0;
		} else {
			return 1;
		}

	}

	public static void decide(LinearLayout temp) {
		// Tiles are matched by view id, not by reference, in the order car, custom, meeting,
		// school, sleeping, work, emptyLayout; the first match wins.
		if (lnrCar.getId() == temp.getId()) {
			tempMyLayout = lnrCar;
			tempMyBackLayout = lnrCarBack;
		} else if (lnrCustom.getId() == temp.getId()) {
			tempMyLayout = lnrCustom;
			tempMyBackLayout = lnrCustomBack;
		} else if (lnrMeeting.getId() == temp.getId()) {
			tempMyLayout = lnrMeeting;
			tempMyBackLayout = lnrMeetingBack;
		} else if (lnrSchool.getId() == temp.getId()) {
			tempMyLayout = lnrSchool;
			tempMyBackLayout = lnrSchoolBack;
		} else if (lnrSleeping.getId() == temp.getId()) {
			tempMyLayout = lnrSleeping;
			tempMyBackLayout = lnrSleepBack;
		} else if (lnrWork.getId() == temp.getId()) {
			tempMyLayout = lnrWork;
			tempMyBackLayout = lnrWorkBack;
		} else if (emptyLayout.getId() == temp.getId()) {
			tempMyLayout = emptyLayout;
			tempMyBackLayout = emptyLayout;
		}
	}

	/**
	 * Clears the active, auto-message, mute and vibrate flags and the message text of every stored
	 * profile, then saves the list back. When no settings are stored, nothing is written.
	 */
	public static void deleteAllSettings(Context context){
		ArrayList<ProfileSetting> mySettings = Settings.getProfileSettings(context);
		if (mySettings != null){
			for(ProfileSetting tempSetting: mySettings){
				tempSetting.setActive(false);
				tempSetting.setAutoMessage(false);
				tempSetting.setMute(false);
				tempSetting.setVibrate(false);
				tempSetting.setMessage("");
			}
			Settings.setProfileSettings(context, mySettings);
		}
	}

}
