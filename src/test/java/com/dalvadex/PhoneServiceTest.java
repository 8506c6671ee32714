/*
 * Tests how incoming SMS and calls are handled while the meeting profile is active with auto
 * message and a saved password. The password opens the alarm screen at full music volume, any
 * other SMS or a ringing call is answered once per number with the profile message and a password
 * hint, and a repeating lookForAction service drops numbers kept over seven minutes.
 */
package com.dalvadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.dalvadex.activity.IncomingCallActivity;
import com.dalvadex.automessage.R;
import com.dalvadex.fragments.ProfileFragment;
import com.dalvadex.model.Contact;
import com.dalvadex.model.ProfileSetting;
import com.dalvadex.model.dateTelNumber;
import com.dalvadex.service.lookForAction;
import com.dalvadex.util.Settings;
import com.example.automessage.MainFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneServiceTest {

    private static final String SENDER = "+905321234567";
    /**
     * The message is long enough that the reply needs more than one SMS part, which a later check
     * relies on.
     */
    private static final String MESSAGE = "In a meeting until five. I will call you back as soon as it ends,"
            + " so please leave your name and what it is about";
    private MainFragmentActivity activity;

    /** The meeting profile active with auto message and its own long message, and a password saved. */
    @Before
    public void activateAProfile() {
        activity = TestSupport.startMain();
        // The password is stored under pass and quoted back in each auto reply.
        Settings.saveString(activity, "pass", "wake up");
        TestSupport.showPage(activity, 1);
        TestSupport.tap(ProfileFragment.lnrMeeting);
        TestSupport.tap(ProfileFragment.lnrCarBack);
        // The message is replaced in storage between the taps; index 1 is the meeting profile, and
        // the later activate and save taps keep it.
        ArrayList<ProfileSetting> settings = Settings.getProfileSettings(activity);
        settings.get(1).setMessage(MESSAGE);
        Settings.setProfileSettings(activity, settings);
        TestSupport.tap(ProfileFragment.lnrSchoolBack);
        TestSupport.tap(ProfileFragment.lnrWorkBack);
        // Only the sms content URI gets an empty cursor, so a test that wants a contact name sets
        // a cursor for its lookup URI.
        shadowOf(activity.getContentResolver()).setCursor(Uri.parse("content://sms/"), new RoboCursor());
        // Parts left from earlier steps are cleared so each check sees only this test's replies.
        smsManager().clearLastSentMultipartTextMessageParams();
    }

    private static ShadowSmsManager smsManager() {
        return shadowOf(SmsManager.getDefault());
    }

    @Test
    public void thePasswordOpensTheAlarmScreenWithTheSendersContactAtFullVolume() {
        RoboCursor contacts = new RoboCursor();
        contacts.setColumnNames(Arrays.asList(ContactsContract.PhoneLookup.DISPLAY_NAME));
        contacts.setResults(new Object[][] {{"Ayse"}});
        // The cursor answers the exact PhoneLookup URI built for SENDER, with Ayse as the display
        // name.
        shadowOf(activity.getContentResolver()).setCursor(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(SENDER)), contacts);

        // The spaces around the password still count as a match.
        TestSupport.broadcast(TestSupport.sms(SENDER, " wake up "));
        Intent started = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), started.getComponent().getClassName());
        Contact contact = (Contact) started.getSerializableExtra(activity.getString(R.string.contact));
        assertEquals("Ayse", contact.getName());
        assertEquals(SENDER, contact.getPhoneNumber());
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The music stream must be at its maximum volume.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The password SMS itself gets no reply.
        assertNull(smsManager().getLastSentMultipartTextMessageParams());
    }

    @Test
    public void anotherBodyIsAnsweredOnceInPartsAndSchedulesTheCleanUpUnlessAutoMessageIsOff() {
        TestSupport.broadcast(TestSupport.sms(SENDER, "where are you?"));
        assertEquals(SENDER, smsManager().getLastSentMultipartTextMessageParams().getDestinationAddress());
        List<String> parts = smsManager().getLastSentMultipartTextMessageParams().getParts();
        assertTrue(parts.size() > 1);
        // Joined, the parts are the profile message, a space-comma-space separator and the
        // sendSMSMessage text formatted with the password.
        assertEquals(MESSAGE + " , " + activity.getString(R.string.sendSMSMessage, "wake up"), String.join("", parts));
        assertEquals(SENDER, Settings.getDateTelNumberClass(activity).get(0).telNo);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // 180000 ms repeats the cleanup every three minutes.
        assertEquals(180000, alarm.getIntervalMs());
        assertEquals(lookForAction.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        smsManager().clearLastSentMultipartTextMessageParams();
        // A second SMS from the same sender and one from the short number +90532 both go
        // unanswered.
        TestSupport.broadcast(TestSupport.sms(SENDER, "hello?"));
        TestSupport.broadcast(TestSupport.sms("+90532", "hello?"));
        assertNull(smsManager().getLastSentMultipartTextMessageParams());

        // Reopens the meeting options, turns auto message off and saves, after which even a new
        // sender gets no reply.
        TestSupport.tap(ProfileFragment.lnrMeeting);
        TestSupport.tap(ProfileFragment.lnrCarBack);
        TestSupport.tap(ProfileFragment.lnrWorkBack);
        TestSupport.broadcast(TestSupport.sms("+905329876543", "hello?"));
        assertNull(smsManager().getLastSentMultipartTextMessageParams());
    }

    @Test
    public void aRingingCallIsAnsweredBySms() {
        // The broadcast comes first and the ringing state with the caller second, and the reply is
        // expected after that second step.
        TestSupport.broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, SENDER);
        assertEquals(SENDER, smsManager().getLastSentMultipartTextMessageParams().getDestinationAddress());
    }

    @Test
    public void theCleanUpDropsNumbersKeptLongerThanSevenMinutesAndStopsWhenNoneIsLeft() {
        TestSupport.broadcast(TestSupport.sms(SENDER, "where are you?"));
        ArrayList<dateTelNumber> kept = Settings.getDateTelNumberClass(activity);
        // Backdates the stored entry to eight minutes ago, past the seven-minute limit.
        kept.get(0).getDate = new Date(System.currentTimeMillis() - 8 * 60 * 1000);
        // Of the two added entries, only the one kept for one minute is young enough to stay.
        kept.add(kept(SENDER + "1", 9));
        kept.add(kept(SENDER + "2", 1));
        Settings.setDateTelNumberClass(activity, kept);

        // Runs one cleanup pass directly instead of waiting for the alarm.
        Robolectric.buildService(lookForAction.class).create().startCommand(0, 1);
        kept = Settings.getDateTelNumberClass(activity);
        assertEquals(1, kept.size());
        assertEquals(SENDER + "2", kept.get(0).telNo);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // With one entry left, the repeating alarm stays scheduled.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        // Aging the last entry to eight minutes empties the list, and the pass then cancels the
        // alarm.
        kept.set(0, kept(SENDER + "2", 8));
        Settings.setDateTelNumberClass(activity, kept);
        Robolectric.buildService(lookForAction.class).create().startCommand(0, 2);
        assertTrue(Settings.getDateTelNumberClass(activity).isEmpty());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    /**
     * Builds an entry dated minutesAgo minutes before now; 8 gives 480000 ms earlier.
     */
    private static dateTelNumber kept(String number, int minutesAgo) {
        dateTelNumber kept = new dateTelNumber();
        kept.telNo = number;
        kept.getDate = new Date(System.currentTimeMillis() - minutesAgo * 60 * 1000);
        return kept;
    }
}
