/*
 * Tests the profiles page through the fragment's static views. Tapping a tile flips it to its
 * options: in these tests the meeting, sleep and car back tiles toggle mute, vibrate and auto
 * message, the school back tile activates, the custom back tile edits the message and the work
 * back tile saves and flips back. The tests check the stored flags, images, ringer settings,
 * notification and message editor these options drive.
 */
package com.dalvadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvadex.activity.SetMessageActivity;
import com.dalvadex.activity.notificationActivity;
import com.dalvadex.automessage.R;
import com.dalvadex.fragments.ProfileFragment;
import com.dalvadex.model.ProfileSetting;
import com.dalvadex.service.notificationService;
import com.dalvadex.util.Settings;
import com.example.automessage.MainFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private MainFragmentActivity activity;

    @Before
    public void openProfilesPage() {
        activity = TestSupport.startMain();
        TestSupport.showPage(activity, 1);
    }

    /**
     * Child 0 of each tile is the tick shown on the active profile.
     */
    private static boolean tickShown(LinearLayout tile) {
        return tile.getChildAt(0).getVisibility() == View.VISIBLE;
    }

    /**
     * Reads which drawable resource an image was created from.
     */
    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private List<ProfileSetting> stored() {
        return Settings.getProfileSettings(activity);
    }

    @Test
    public void tappingATileShowsItsOptionsAndTheWorkTileSavesAndFlipsBack() {
        TestSupport.tap(ProfileFragment.lnrCar);
        // Opening hides the tile and shows the options on its back.
        assertEquals(View.GONE, ProfileFragment.lnrCar.getVisibility());
        assertEquals(View.VISIBLE, ProfileFragment.lnrSchoolBack.getVisibility());
        assertEquals(View.VISIBLE, ProfileFragment.lnrCustomBack.getVisibility());
        // The header names the profile that was opened.
        assertEquals(activity.getString(R.string.inCar), ProfileFragment.txtProfile.getText().toString());

        TestSupport.tap(ProfileFragment.lnrWorkBack);
        assertEquals(View.VISIBLE, ProfileFragment.lnrCar.getVisibility());
        assertEquals(View.VISIBLE, ProfileFragment.lnrWork.getVisibility());
        assertEquals(View.GONE, ProfileFragment.lnrWorkBack.getVisibility());
        // Saving stores all six profiles, not just the opened one.
        assertEquals(6, stored().size());
    }

    @Test
    public void activatingAProfileAppliesItAndPostsTheOngoingNotification() {
        // Activates the meeting profile first, so activating car below must clear it.
        TestSupport.tap(ProfileFragment.lnrMeeting);
        TestSupport.tap(ProfileFragment.lnrSchoolBack);
        TestSupport.tap(ProfileFragment.lnrWorkBack);
        assertTrue(stored().get(1).isActive());

        // Opens car, turns on mute, vibrate and auto message, and activates it with no save tap
        // after.
        TestSupport.tap(ProfileFragment.lnrCar);
        TestSupport.tap(ProfileFragment.lnrMeetingBack);
        TestSupport.tap(ProfileFragment.lnrSleepBack);
        TestSupport.tap(ProfileFragment.lnrCarBack);
        TestSupport.tap(ProfileFragment.lnrSchoolBack);

        // The tick moves from meeting to car and the active image is set.
        assertTrue(tickShown(ProfileFragment.lnrCar));
        assertFalse(tickShown(ProfileFragment.lnrMeeting));
        assertEquals(R.drawable.active, imageOf(ProfileFragment.imgActive));
        // Only index 0, the car profile, may be active; the assertion message names any wrong
        // index.
        for (int i = 0; i < 6; i++) {
            assertEquals("profile " + i, i == 0, stored().get(i).isActive());
        }
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Mute and vibrate together give vibrate ringer mode with the ring stream muted.
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertTrue(audio.isStreamMute(AudioManager.STREAM_RING));
        // Activation also copies flags to flat keys: autoMessage as the text true, mesaj empty for
        // this profile, and onlineFlag false.
        assertEquals("true", Settings.getString(activity, "autoMessage"));
        assertEquals("", Settings.getString(activity, "mesaj"));
        assertFalse(Settings.getBoolean(activity, "onlineFlag"));

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // FLAG_NO_CLEAR keeps the notification from being cleared by the user, and it shows the
        // active profile's name.
        assertEquals(Notification.FLAG_NO_CLEAR, notification.flags & Notification.FLAG_NO_CLEAR);
        assertEquals(activity.getString(R.string.inCar), shadowOf(notification).getContentText().toString());
        assertEquals(activity.getString(R.string.online), notification.actions[0].title.toString());
        // The body opens notificationActivity while the online action goes to notificationService.
        assertEquals(notificationActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(notificationService.class.getName(),
                shadowOf(notification.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void optionsToggleTheirStoredFlagAndImage() {
        TestSupport.tap(ProfileFragment.lnrMeeting);
        TestSupport.tap(ProfileFragment.lnrMeetingBack);
        TestSupport.tap(ProfileFragment.lnrSleepBack);
        // Clicked directly, and the autoMessageActive text is looked for before TestSupport.idle
        // is called.
        ProfileFragment.lnrCarBack.performClick();
        assertTrue(TestSupport.showsText(activity.getWindow().getDecorView(),
                activity.getString(R.string.autoMessageActive)));
        TestSupport.idle();
        ProfileSetting meeting = stored().get(1);
        assertTrue(meeting.isMute() && meeting.isVibrate() && meeting.isAutoMessage());
        // Each flag has an on and an off image: mute and sound, vibrate and devibrate, automessage
        // and automessageoff.
        assertEquals(R.drawable.mute, imageOf(ProfileFragment.imgMute));
        assertEquals(R.drawable.vibrate, imageOf(ProfileFragment.imgVibrate));
        assertEquals(R.drawable.automessage, imageOf(ProfileFragment.imgSms));

        // A second tap on each option clears its flag again, without reopening the tile.
        TestSupport.tap(ProfileFragment.lnrMeetingBack);
        TestSupport.tap(ProfileFragment.lnrSleepBack);
        TestSupport.tap(ProfileFragment.lnrCarBack);
        meeting = stored().get(1);
        assertFalse(meeting.isMute() || meeting.isVibrate() || meeting.isAutoMessage());
        assertEquals(R.drawable.sound, imageOf(ProfileFragment.imgMute));
        assertEquals(R.drawable.devibrate, imageOf(ProfileFragment.imgVibrate));
        assertEquals(R.drawable.automessageoff, imageOf(ProfileFragment.imgSms));
    }

    @Test
    public void aNewProfilesPageTicksTheStoredActiveProfile() {
        TestSupport.tap(ProfileFragment.lnrSleeping);
        TestSupport.tap(ProfileFragment.lnrSchoolBack);
        TestSupport.tap(ProfileFragment.lnrWorkBack);

        // A fresh main activity rebuilds the page, which must tick the stored active profile.
        activity = TestSupport.startMain();
        TestSupport.showPage(activity, 1);
        assertTrue(tickShown(ProfileFragment.lnrSleeping));
        assertFalse(tickShown(ProfileFragment.lnrCar));
        // The rebuilt page shows tile faces, with the sleep options hidden.
        assertEquals(View.GONE, ProfileFragment.lnrSleepBack.getVisibility());
    }

    @Test
    public void editMessageOpensOnlyWithAutoMessageAndDoneStoresTheMessage() {
        TestSupport.tap(ProfileFragment.lnrSchool);
        // Without auto message, edit message starts no activity.
        TestSupport.tap(ProfileFragment.lnrCustomBack);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // With auto message on, edit message opens SetMessageActivity for the school profile.
        TestSupport.tap(ProfileFragment.lnrCarBack);
        TestSupport.tap(ProfileFragment.lnrCustomBack);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetMessageActivity.class.getName(), started.getComponent().getClassName());

        SetMessageActivity screen = Robolectric.buildActivity(SetMessageActivity.class, started).setup().get();
        EditText field = (EditText) screen.findViewById(R.id.txtEditMessage);
        // The field starts with the school profile's default text.
        assertEquals(activity.getString(R.string.schoolSms), field.getText().toString());
        field.setText("In class until noon ");
        // Done closes the editor and stores the text without its trailing space; index 3 is the
        // school profile.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(screen.isFinishing());
        assertEquals("In class until noon", stored().get(3).getMessage());
    }
}
