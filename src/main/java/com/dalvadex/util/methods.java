/*
 * Drives a profile screen whose tiles flip with a 3D rotation to show a back face of options, and
 * applies the chosen profile to the phone. Taps arrive at onClick, which either flips every tile
 * or toggles one option. Each toggle reloads the stored ProfileSetting list, changes the entry at
 * ProfileFragment.index and saves the list back. State is shared through static fields here and on
 * ProfileFragment, and the static view supplies every Context and resource lookup, so a view must
 * be set before any method runs. Activating a profile also sets the ringer, stores the profile
 * message and posts an ongoing notification.
 */
package com.dalvadex.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvadex.activity.OnlineActivity;
import com.dalvadex.activity.SetMessageActivity;
import com.dalvadex.activity.notificationActivity;
import com.dalvadex.animation.Rotate3dAnimation;
import com.dalvadex.automessage.R;
import com.dalvadex.fragments.ProfileFragment;
import com.dalvadex.model.Profile;
import com.dalvadex.model.ProfileSetting;
import com.dalvadex.model.dateTelNumber;
import com.dalvadex.service.PhoneService;
import com.dalvadex.service.notificationService;

import java.util.ArrayList;

/**
 * Click handler for the tiles and their back faces; the fields below are static, so every instance
 * and every static caller shares one view, one settings list and one motion flag.
 */
public class methods implements View.OnClickListener {

    /**
     * Shared source of Context, resources and the width and height used as rotation pivots;
     * replaced by the constructor and by updateView.
     */
    public static View view;
    /**
     * In-memory copy of the stored settings, one entry per profile at its index (0 car, 1 meeting,
     * 2 custom, 3 school, 4 sleep, 5 work); reloaded from Settings before each change.
     */
    public static ArrayList<ProfileSetting> myProfileSettings;

    /**
     * Settings of the profile at ProfileFragment.index; once loaded it is the same object as the
     * list entry, so edits to it change the list.
     */
    public static ProfileSetting myProfileOptions;
    /**
     * Set true when a flip starts and cleared only when the Work tile's final rotation ends, so
     * taps are ignored while tiles are turning.
     */
    public static boolean isObjectInMotion = false;

    public static Intent intentAvailableMode;
    public static PendingIntent pendingIntentAvailable;
    private Rotate3dAnimation rotate3DAnimation;

    /**
     * Each construction replaces the shared view for all instances.
     */
    public methods(View view) {
        methods.view = view;
    }

    public static methods getInstance(View tempView) {

        return new methods(tempView);
    }

    public static void updateView(View updatedView) {
        methods.view = updatedView;
    }

    /**
     * Nothing happens while isObjectInMotion is true; every branch that starts a flip sets it
     * first.
     */
    public void onClick(View v) {
        if (!isObjectInMotion) {
            /**
             * Front Layout'lara dokununca (Yani Back altinda bir islem yokken)
             */
            switch (v.getId()) {
                // Front tiles pass their profile index, which clickMethodForLayouts stores and
                // applySettings and pushNotification later map back to a profile.
                case R.id.lnrCar:
                    clickMethodForLayouts(ProfileFragment.lnrCar, 0);
                    break;
                case R.id.lnrWork:
                    clickMethodForLayouts(ProfileFragment.lnrWork, 5);
                    break;
                case R.id.lnrMeeting:
                    clickMethodForLayouts(ProfileFragment.lnrMeeting, 1);
                    break;
                case R.id.lnrSleep:
                    clickMethodForLayouts(ProfileFragment.lnrSleeping, 4);
                    break;
                case R.id.lnrSchool:
                    clickMethodForLayouts(ProfileFragment.lnrSchool, 3);
                    break;
                case R.id.lnrCustom:
                    clickMethodForLayouts(ProfileFragment.lnrCustom, 2);
                    break;
                /**
                 * Back Layoutlar tiklandiginda
                 */
                case R.id.lnrWorkBack:
                    // The Work back face flips everything back; the current options are written
                    // into the list and saved before the flip so nothing changed on the back faces
                    // is lost.
                    getSettingsForProfiles();
                    isObjectInMotion = true;
                    myProfileSettings.set(ProfileFragment.index, myProfileOptions);
                    Settings.setProfileSettings(view.getContext(), myProfileSettings);
                    if (!ProfileFragment.tersmi) {
                        startAnimation();
                        ProfileFragment.tersmi = true;
                    } else {
                        // Settings reach the phone only when flipping back with the shown profile
                        // active.
                        if (ProfileFragment.activeFlag == true) {
                            applySettings(myProfileOptions, ProfileFragment.index);
                        }
                        getBackToNormal();
                        ProfileFragment.tersmi = false;
                    }
                    break;
                // The School back face toggles whether the shown profile is active.
                case R.id.lnrSchoolBack:
                    getSettingsForProfiles();
                    // Any stored date and number list is emptied and saved, and the PhoneService
                    // alarm is cancelled; a failure of the cancel is ignored so the list is still
                    // cleared.
                    ArrayList<dateTelNumber> tempList = Settings.getDateTelNumberClass(view.getContext());
                    Log.v("log6", "Alarm Manager Durduruldu");
                    if (tempList != null) {
                        try {
                            PhoneService.alarm.cancel(PhoneService.pIntent);
                        } catch (Exception e) {
                        }
                        tempList.removeAll(tempList);
                        Settings.setDateTelNumberClass(view.getContext(), tempList);
                    }
                    // Activating: enables the tile, marks every other profile inactive, applies
                    // ringer and message, clears the stored online flag and posts the
                    // notification.
                    if (ProfileFragment.activeFlag == false) {
                        Log.v("log6", "School Back Active Tetiklendi");
                        ProfileFragment.setEnable(ProfileFragment.myLayout);
                        ProfileFragment.activeFlag = true;
                        ProfileFragment.imgActive.setImageResource(R.drawable.active);
                        myProfileOptions.setActive(true);
                        // Must run after myProfileOptions.setActive(true) and before the list is
                        // saved, so exactly the shown profile stays active in storage.
                        methods.setActiveIcons();
                        methods.applySettings(myProfileOptions, ProfileFragment.index);
                        Settings.saveBoolean(view.getContext(), "onlineFlag", false);
                        pushNotification();

                    } else {
                        // Deactivating only updates the icon, the flag and the Settings non-active
                        // state; the notification and ringer are not touched here.
                        ProfileFragment.activeFlag = false;
                        ProfileFragment.imgActive.setImageResource(R.drawable.noactive);
                        myProfileOptions.setActive(false);
                        Settings.setNonActiveMods(view.getContext());
                    }
                    // Writes the toggled options back at the current index and saves the whole
                    // list.
                    myProfileSettings.set(ProfileFragment.index, myProfileOptions);
                    Settings.setProfileSettings(view.getContext(), myProfileSettings);

                    break;
                default:
                    // Remaining back faces (meeting, sleep, car, custom) are handled by option
                    // slot.
                    clickMethodsForBackLayouts(v);
                    break;
            }

        }
    }

    /**
     * Builds the notification text from the profile index saved by clickMethodForLayouts; an
     * unknown index falls back to the online string.
     */
    public static void pushNotification() {

        Log.v("log4", "Push Notified");
        String remainder, deactivate;
        String messageTextForNotification;
        remainder = view.getResources().getString(R.string.remainder);
        deactivate = view.getResources().getString(R.string.online);
        switch (Settings.getInt(view.getContext(), "index")) {
            case 0:
                messageTextForNotification = view.getResources().getString(R.string.inCar);
                break;
            case 1:
                messageTextForNotification = view.getResources().getString(R.string.inMeeting);
                break;
            case 2:
                messageTextForNotification = view.getResources().getString(R.string.custom);
                break;
            case 3:
                messageTextForNotification = view.getResources().getString(R.string.atSchool);
                break;
            case 4:
                messageTextForNotification = view.getResources().getString(R.string.sleeping);
                break;
            case 5:
                messageTextForNotification = view.getResources().getString(R.string.atWork);
                break;
            default:
                messageTextForNotification = deactivate;
                break;
        }
        // The stored "buildVersion" flag chooses between Notification.Builder with an action
        // button and the legacy constructor path.
        boolean buildVersion = Settings.getBoolean(view.getContext(), "buildVersion");
        if (buildVersion) {
            Intent intentNotification = new Intent(view.getContext(), notificationActivity.class);
            // The action button broadcasts to notificationService with request code 12345;
            // FLAG_UPDATE_CURRENT keeps reusing that PendingIntent while replacing its extras.
            intentAvailableMode = new Intent(view.getContext(), notificationService.class);
            pendingIntentAvailable = PendingIntent.getBroadcast(view.getContext(), 12345,
                    intentAvailableMode, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pIntent = PendingIntent.getActivity(view.getContext(), 0, intentNotification, 0);
            Notification n = new Notification.Builder(view.getContext()).setContentTitle(remainder)
                    .setContentText(messageTextForNotification).setSmallIcon(R.drawable.ic_launcher)
                    .setContentIntent(pIntent).setAutoCancel(true)
                    .addAction(R.drawable.tick, deactivate, pendingIntentAvailable).build();
            NotificationManager notificationManager = (NotificationManager) view.getContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // FLAG_NO_CLEAR keeps the notification through clear-all, while setAutoCancel removes
            // it when tapped; both paths use id 0, so a new post replaces the old one.
            n.flags |= Notification.FLAG_NO_CLEAR;
            notificationManager.notify(0, n);
        } else {
            // The legacy path has no action button, so the close hint string is appended to the
            // text, joined by a space character.
            pushNotificationForApi10(messageTextForNotification + ' ' + view.getResources().getString(R.string.toClose),
                    remainder);
        }
    }

    /**
     * Legacy notification whose tap opens OnlineActivity; assigning flags replaces all flags with
     * FLAG_NO_CLEAR.
     */
    @SuppressWarnings("deprecation")
    public static void pushNotificationForApi10(String messageTextForNotification, String remainder) {

        Intent intent = new Intent(view.getContext(), OnlineActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(view.getContext(), 0, intent, 0);
        NotificationManager notificationManager = (NotificationManager) view.getContext().getSystemService(
                Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.drawable.ic_launcher, "Message received",
                System.currentTimeMillis());
        notification.flags = Notification.FLAG_NO_CLEAR;
        notification.setLatestEventInfo(view.getContext(), remainder, messageTextForNotification, pendingIntent);
        notificationManager.notify(0, notification);
    }

    /**
     * Reloads settings first so the flags passed to clickedForBack reflect what is stored; the
     * last argument is an option slot (0 auto message, 1 mute, 2 custom message, 3 vibrate, 4
     * active), not a profile index.
     */
    private void clickMethodsForBackLayouts(View v) {
        getSettingsForProfiles();

        switch (v.getId()) {
            case R.id.lnrSchoolBack:
                clickedForBack(ProfileFragment.imgActive, R.drawable.active, R.drawable.noactive,
                        ProfileFragment.activeFlag, 4);
                break;
            case R.id.lnrMeetingBack:
                clickedForBack(ProfileFragment.imgMute, R.drawable.mute, R.drawable.sound, ProfileFragment.muteFlag,
                        1);
                break;
            case R.id.lnrSleepBack:
                clickedForBack(ProfileFragment.imgVibrate, R.drawable.vibrate, R.drawable.devibrate,
                        ProfileFragment.vibrateFlag, 3);
                break;
            case R.id.lnrCarBack:

                // The alert text shows the state after the toggle: false smsFlag means auto
                // message is being switched on.
                String message;
                if (ProfileFragment.smsFlag == false) {
                    message = view.getContext().getResources().getString(R.string.autoMessageActive);
                } else {
                    message = view.getContext().getResources().getString(R.string.autoMessageDeActive);
                }
                // The shared view's Context is cast to Activity, so the view must belong to an
                // Activity.
                AppMsg appMessage = AppMsg.makeText((Activity) view.getContext(), message, AppMsg.STYLE_ALERT);
                appMessage.setDuration(1500);
                appMessage.setLayoutGravity(Gravity.BOTTOM);
                appMessage.show();
                clickedForBack(ProfileFragment.imgSms, R.drawable.automessage, R.drawable.automessageoff,
                        ProfileFragment.smsFlag, 0);
                break;
            case R.id.lnrCustomBack:
                // Slot 2 has no icon to flip, so null and zero resources are passed;
                // clickedForBack never uses them for slot 2.
                clickedForBack(null, 0, 0, false, 2);
                break;
            default:
                break;
        }
    }

    /**
     * Flips one option: the flag is the current state, so false shows the active icon and stores
     * true, and true does the reverse, then the list is saved and reloaded so the ProfileFragment
     * flags and icons match storage.
     */
    private void clickedForBack(ImageView tempView, int idForIconActive, int idForIconDeActive, boolean flag,
                                int indexForOption) {
        if (indexForOption != 2) {
            if (flag == false) {
                tempView.setImageResource(idForIconActive);
                setProfileOption(true, indexForOption);
            } else {
                tempView.setImageResource(idForIconDeActive);
                setProfileOption(false, indexForOption);
            }
            myProfileSettings.set(ProfileFragment.index, myProfileOptions);
            Settings.setProfileSettings(view.getContext(), myProfileSettings);
            getSettingsForProfiles();
        } else {
            // The custom slot only opens the message editor, and only while auto message is on.
            if (ProfileFragment.smsFlag == true) {
                getSettingsForProfiles();
                ProfileFragment.imgMessage.setImageResource(R.drawable.edit);
                Intent intent = new Intent(view.getContext(), SetMessageActivity.class);
                view.getContext().startActivity(intent);
            }
        }
    }

    /**
     * Slot 2 is absent because it is not a stored flag; unknown slots change nothing.
     */
    private void setProfileOption(boolean booleanValue, int indexForOption) {
        switch (indexForOption) {
            case 0:
                myProfileOptions.setAutoMessage(booleanValue);
                break;
            case 1:
                myProfileOptions.setMute(booleanValue);
                break;
            case 3:
                myProfileOptions.setVibrate(booleanValue);
                break;
            case 4:
                myProfileOptions.setActive(booleanValue);
                break;
        }
    }

    /**
     * Handles a front tile tap by setting the index, then loading settings, then flipping.
     */
    public void clickMethodForLayouts(LinearLayout tempLayout, int index) {
        // A fresh blank setting stays in use only when getSettingsForProfiles has to create the
        // list, because that path does not read an entry.
        myProfileOptions = new ProfileSetting();
        isObjectInMotion = true;
        // The index must be set before getSettingsForProfiles, which reads the list entry at
        // ProfileFragment.index.
        ProfileFragment.index = index;
        // Saved so pushNotification can name the profile later.
        Settings.saveInt(view.getContext(), "index", index);
        getSettingsForProfiles();
        // Records the tapped tile; the Work tile's back face copies its look during the flip.
        ProfileFragment.myLayout = tempLayout;
        // tersmi tracks whether tiles show their back faces; the same tap flips them forward or
        // back.
        if (!ProfileFragment.tersmi) {
            startAnimation();
            ProfileFragment.tersmi = true;
        } else {
            getBackToNormal();
            ProfileFragment.tersmi = false;
        }
    }

    /**
     * Pushes a profile's options to the phone and storage; index chooses the Profile value whose
     * message is saved.
     */
    public static void applySettings(ProfileSetting tempOptions, int index) {
        Context context = view.getContext();
        AudioManager manager = (AudioManager) view.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Auto message is kept as the string "true" or "false", not as a boolean.
        if (tempOptions.isAutoMessage() == false) {

            Settings.saveString(context, "autoMessage", "false");
        } else {
            Settings.saveString(context, "autoMessage", "true");
        }
        // Only mutes the ring stream; a false mute flag leaves the stream as it is.
        if (tempOptions.isMute() == true) {
            manager.setStreamMute(AudioManager.STREAM_RING, true);
        }
        // Ringer mode is set to vibrate or silent on every call.
        if (tempOptions.isVibrate() == true) {
            manager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        } else {
            manager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        }

        switch (index) {
            case 0:
                ProfileFragment.profile.setProfile(Profile.VEHICLE);
                setProfileMessage(ProfileFragment.profile.getMessage());
                break;
            case 1:
                ProfileFragment.profile.setProfile(Profile.MEETING);
                setProfileMessage(ProfileFragment.profile.getMessage());
                break;
            case 2:
                ProfileFragment.profile.setProfile(Profile.CUSTOM);
                setProfileMessage(ProfileFragment.profile.getMessage());
                break;
            case 3:
                ProfileFragment.profile.setProfile(Profile.SCHOOL);
                setProfileMessage(ProfileFragment.profile.getMessage());
                break;
            case 4:
                ProfileFragment.profile.setProfile(Profile.SLEEP);
                setProfileMessage(ProfileFragment.profile.getMessage());
                break;
            case 5:
                ProfileFragment.profile.setProfile(Profile.WORK);
                setProfileMessage(ProfileFragment.profile.getMessage());
                break;
        }

    }

    /**
     * Stored under the key "mesaj".
     */
    public static void setProfileMessage(String mesaj) {
        Settings.saveString(view.getContext(), "mesaj", mesaj);
    }

    public void dropProfile() {
        Settings.saveString(view.getContext(), "mesaj", "0");
    }

    /**
     * Marks every profile inactive except the entry at ProfileFragment.index; the test is by
     * object identity, so a separate equal object would still be deactivated.
     */
    public static void setActiveIcons() {
        for (ProfileSetting temp : myProfileSettings) {
            if (temp != myProfileSettings.get(ProfileFragment.index)) {
                temp.setActive(false);
            }
        }

    }

    /**
     * Turns each back face that has a pair back to its front; layouts for which tempMyLayout is
     * emptyLayout are skipped.
     */
    private void getBackToNormal() {
        for (LinearLayout temp : ProfileFragment.myLayouts) {
            ProfileFragment.decide(temp);
            // tempMyLayout and tempMyBackLayout are read right after decide(temp), so the pair
            // they hold at that point is the one animated.
            if (ProfileFragment.tempMyLayout != ProfileFragment.emptyLayout) {
                rotateBackObject0to90(ProfileFragment.tempMyBackLayout, temp);
            }
        }
    }

    /**
     * First half of a flip back: the back face turns 0 to 90 degrees, then it is hidden and the
     * front face turns in.
     */
    private void rotateBackObject0to90(LinearLayout tempBack, LinearLayout tempNormal) {
        final LinearLayout myBackLayout = tempBack;
        final LinearLayout myLayout = tempNormal;
        // Pivot is a quarter of the shared view's width and a sixth of its height; a 480 by 800
        // view pivots at (120, 133.33).
        rotate3DAnimation = new Rotate3dAnimation(0, 90, view.getWidth() / 4.0F, view.getHeight() / 6.0F,
                0, false);
        rotate3DAnimation.setDuration(250);
        rotate3DAnimation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
                Log.v("log", "AnimationStart tetiklendi");

            }

            public void onAnimationRepeat(Animation animation) {

            }

            // At 90 degrees the face is edge-on, so swapping visibility here hides the change.
            public void onAnimationEnd(Animation animation) {
                Log.v("log", "AnimationEnd tetiklendi");
                myBackLayout.setVisibility(View.GONE);
                ProfileFragment.decide(myLayout);
                ProfileFragment.tempMyLayout.setVisibility(View.VISIBLE);
                rotate90to360(ProfileFragment.tempMyLayout);
            }
        });
        tempBack.startAnimation(rotate3DAnimation);
    }

    /**
     * Starts the forward flip for every tile at the same time.
     */
    private void startAnimation() {
        for (LinearLayout temp : ProfileFragment.myLayouts) {
            ProfileFragment.decide(temp);
            rotateObject0to90(temp);
        }

    }

    /**
     * First half of a forward flip; at 90 degrees the front is hidden and its back face turns in.
     */
    private void rotateObject0to90(LinearLayout temp) {
        final LinearLayout tempLayout = temp;
        rotate3DAnimation = new Rotate3dAnimation(0, 90, view.getWidth() / 4.0F, view.getHeight() / 6.0F, 0,
                false);
        rotate3DAnimation.setDuration(250);
        rotate3DAnimation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
                Log.v("log", "AnimationStart tetiklendi");
            }

            public void onAnimationRepeat(Animation animation) {
                Log.v("log2", "AnimationRepeat Tetiklendi");

            }

            public void onAnimationEnd(Animation animation) {
                Log.v("log", "AnimationEnd tetiklendi");
                ProfileFragment.decide(tempLayout);
                // Every tile except Work shows its own back face.
                if (ProfileFragment.tempMyLayout != ProfileFragment.lnrWork) {
                    ProfileFragment.tempMyLayout.setVisibility(View.GONE);
                    ProfileFragment.tempMyBackLayout.setVisibility(View.VISIBLE);
                    rotate90to360(ProfileFragment.tempMyBackLayout);
                } else {
                    // The Work back face takes the tapped tile's background, icon (child 1), text
                    // and text colours (child 2) and hides its tick (child 0), so it shows the
                    // chosen profile; the casts depend on that child order.
                    ProfileFragment.tempMyLayout.setVisibility(View.GONE);
                    ProfileFragment.tempMyBackLayout.setBackgroundDrawable(ProfileFragment.myLayout.getBackground());
                    ImageView transferIconImage = (ImageView) ProfileFragment.myLayout.getChildAt(1);
                    TextView transferTextView = (TextView) ProfileFragment.myLayout.getChildAt(2);
                    ImageView getTickImage = (ImageView) ProfileFragment.tempMyBackLayout.getChildAt(0);
                    getTickImage.setVisibility(View.GONE);
                    ImageView getIconImage = (ImageView) ProfileFragment.tempMyBackLayout.getChildAt(1);
                    TextView getTextView = (TextView) ProfileFragment.tempMyBackLayout.getChildAt(2);
                    getIconImage.setImageDrawable(transferIconImage.getDrawable());
                    getTextView.setText(transferTextView.getText());
                    getTextView.setTextColor(transferTextView.getTextColors());
                    ProfileFragment.tempMyBackLayout.setVisibility(View.VISIBLE);
                    rotate90to360(ProfileFragment.tempMyBackLayout);

                }

            }
        });
        temp.startAnimation(rotate3DAnimation);
    }

    /**
     * Second half of any flip, 90 to 360 degrees over 500 ms, so a full flip lasts 750 ms.
     */
    private void rotate90to360(LinearLayout layout) {
        final LinearLayout tempLayout = layout;
        Log.v("log", "StartBackAnimation2 tetiklendi");
        rotate3DAnimation = new Rotate3dAnimation(90, 360, view.getWidth() / 4.0F, view.getHeight() / 6.0F,
                0, false);
        rotate3DAnimation.setDuration(500);
        rotate3DAnimation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
                Log.v("log", "BackAnimationStart tetiklendi");

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                Log.v("log", "BackAnimationEnd tetiklendi");
                ProfileFragment.decide(tempLayout);
                // The Work tile's front and back are the only ones that clear isObjectInMotion, so
                // taps stay blocked until that tile finishes.
                if (tempLayout == ProfileFragment.lnrWork || tempLayout == ProfileFragment.lnrWorkBack) {
                    isObjectInMotion = false;
                }
            }
        });
        layout.startAnimation(rotate3DAnimation);
    }

    /**
     * Loads the stored list into myProfileSettings and mirrors the current entry into the
     * ProfileFragment flags and icons.
     */
    public static String getSettingsForProfiles() {
        myProfileSettings = Settings.getProfileSettings(view.getContext());
        // With nothing stored, six blank inactive entries are created and saved, one per profile
        // index; the method then returns null and leaves myProfileOptions and the icons unchanged.
        if (myProfileSettings == null) {

            myProfileSettings = new ArrayList<ProfileSetting>();
            for (int i = 0; i < 6; i++) {
                ProfileSetting settings = new ProfileSetting();
                settings.setActive(false);
                settings.setAutoMessage(false);
                settings.setMute(false);
                settings.setMessage("");
                settings.setVibrate(false);
                myProfileSettings.add(settings);
            }
            Settings.setProfileSettings(view.getContext(), myProfileSettings);

        } else {

            // ProfileFragment.index must be 0 to 5 here, or get throws.
            myProfileOptions = myProfileSettings.get(ProfileFragment.index);
            if (myProfileOptions.isActive()) {
                ProfileFragment.activeFlag = true;
                ProfileFragment.imgActive.setImageResource(R.drawable.active);
            } else {
                ProfileFragment.activeFlag = false;
                ProfileFragment.imgActive.setImageResource(R.drawable.noactive);
            }

            if (myProfileOptions.isAutoMessage()) {
                ProfileFragment.smsFlag = true;
                ProfileFragment.imgSms.setImageResource(R.drawable.automessage);
                ProfileFragment.imgMessage.setImageResource(R.drawable.edit);
            } else {
                ProfileFragment.smsFlag = false;
                ProfileFragment.imgSms.setImageResource(R.drawable.automessageoff);
                ProfileFragment.imgMessage.setImageResource(R.drawable.noedit);

            }

            if (myProfileOptions.isMute()) {
                ProfileFragment.muteFlag = true;
                ProfileFragment.imgMute.setImageResource(R.drawable.mute);

            } else {
                ProfileFragment.muteFlag = false;
                ProfileFragment.imgMute.setImageResource(R.drawable.sound);
            }

            if (myProfileOptions.isVibrate()) {
                ProfileFragment.vibrateFlag = true;
                ProfileFragment.imgVibrate.setImageResource(R.drawable.vibrate);

            } else {
                ProfileFragment.vibrateFlag = false;
                ProfileFragment.imgVibrate.setImageResource(R.drawable.devibrate);
            }

            // A non-null result signals that an existing list was loaded.
            return "Array List Bos Degil";
        }
        return null;
    }

}
