/*
 * Robolectric tests of the alarm screen and its sound service: the screen shows the contact,
 * starts AlarmService, holds a wake lock and keeps the keyguard off, and a recognised swipe stops
 * the sound and finishes, a left one opening an SMS draft and a right one a call to the sender.
 */
package com.dalvadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalvadex.activity.IncomingCallActivity;
import com.dalvadex.automessage.R;
import com.dalvadex.model.Contact;
import com.dalvadex.service.AlarmService;
import com.dalvadex.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallActivityTest {

    private static final String NUMBER = "+905321234567";

    /** The alarm screen as PhoneService starts it after an SMS from NUMBER. */
    private ActivityController<IncomingCallActivity> screen(String name) {
        // Saves NUMBER under phoneNumber before the build, because setup runs the screen through
        // create, start and resume at once.
        Settings.saveString(TestSupport.app(), "phoneNumber", NUMBER);
        Intent intent = new Intent(TestSupport.app(), IncomingCallActivity.class);
        // The extra's key is the text of the contact string resource, the same key
        // PhoneServiceTest reads from the intent that opens this screen.
        intent.putExtra(TestSupport.app().getString(R.string.contact), new Contact(name, NUMBER));
        return Robolectric.buildActivity(IncomingCallActivity.class, intent).setup();
    }

    private IncomingCallActivity open(String name) {
        return screen(name).get();
    }

    private static String text(IncomingCallActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void swipe(IncomingCallActivity activity, float dx, float dy) {
        View screen = activity.findViewById(R.id.lnrIncomingCall);
        // Both events carry one down time and are 100 ms apart, so a 400 px move runs at 4000 px
        // per second, far over the listener's 100 px and 100 px per second limits.
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 600, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300 + dx, 600 + dy, 0));
    }

    private static void assertAlarmStopped(IncomingCallActivity activity) {
        assertEquals(AlarmService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheContactAndStartsTheAlarmSound() {
        IncomingCallActivity activity = open("Ayse");
        assertEquals("Ayse", text(activity, R.id.txtContactName));
        assertEquals(NUMBER, text(activity, R.id.txtContactNumber));
        assertEquals(AlarmService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // A name that is only a space shows the unknown-number text instead.
        assertEquals(activity.getString(R.string.unknownNumber), text(open(" "), R.id.txtContactName));
    }

    @Test
    public void alarmServiceLoopsTheSoundUntilItIsStopped() {
        // Registers a 500 ms clip with no preparation delay for the raw resource's URI so the
        // shadow player can load the alarm sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + TestSupport.app().getPackageName() + "/" + R.raw.phonemode), new ShadowMediaPlayer.MediaInfo(500, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // The listener captures the player the service creates, which the test has no other way to
        // reach.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
        assertTrue(player[0].isLooping());

        service.destroy();
        // END is the state after release, so destroying the service must both stop and release the
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
    }

    @Test
    public void swipeUpStopsTheSoundAndTheClosedScreenLetsThePhoneSleepAndLock() {
        ActivityController<IncomingCallActivity> screen = screen("Ayse");
        KeyguardManager keyguard = (KeyguardManager) TestSupport.app().getSystemService(Context.KEYGUARD_SERVICE);
        // Until a swipe the screen keeps a wake lock held and the keyguard disabled.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());

        swipe(screen.get(), 0, -400);
        assertAlarmStopped(screen.get());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        // Only after the rest of the lifecycle runs are the lock released and the keyguard enabled
        // again.
        screen.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
    }

    @Test
    public void swipeLeftOpensTheSmsAppAndSwipeRightCallsBack() {
        // A negative dx is a left swipe and a positive dx a right one, each on a new screen.
        assertSwipeStopsTheSoundAndOpens(-400, Intent.ACTION_SENDTO, "sms:");
        assertSwipeStopsTheSoundAndOpens(400, Intent.ACTION_CALL, "tel:");
    }

    private void assertSwipeStopsTheSoundAndOpens(float dx, String action, String scheme) {
        IncomingCallActivity activity = open("Ayse");
        swipe(activity, dx, 0);
        assertAlarmStopped(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, started.getAction());
        assertEquals(scheme + NUMBER, started.getDataString());
    }

    @Test
    public void aSlowOrShortMoveIsNoSwipe() {
        IncomingCallActivity activity = open("Ayse");
        // 50 px in 100 ms is 500 px per second, fast enough, but the distance stays under 100 px,
        // so no hook runs and the screen stays open.
        swipe(activity, 50, 0);
        assertFalse(activity.isFinishing());
    }
}
