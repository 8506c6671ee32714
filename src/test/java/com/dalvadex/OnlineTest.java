/*
 * Tests the three ways out of an active profile into normal mode: tapping the online image, a boot
 * broadcast and the online action of the profile notification. Each must leave no profile active,
 * no answered numbers and no notification, and must stop replies to new senders.
 */
package com.dalvadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ImageView;

import com.dalvadex.activity.OnlineActivity;
import com.dalvadex.automessage.R;
import com.dalvadex.fragments.OnlineFragment;
import com.dalvadex.fragments.ProfileFragment;
import com.dalvadex.model.ProfileSetting;
import com.dalvadex.util.Settings;
import com.example.automessage.MainFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

    private static final String SENDER = "+905321234567";
    private MainFragmentActivity activity;

    /** The car profile active with auto message, and one number answered. */
    @Before
    public void activateAProfile() {
        // onlineFlag is static and outlives each test's activity, so it is reset before the main
        // activity starts.
        OnlineFragment.onlineFlag = false;
        activity = TestSupport.startMain();
        TestSupport.showPage(activity, 1);
        // Opens the car tile, turns auto message on, activates the profile and saves, using the
        // option taps ProfileFragmentTest checks.
        TestSupport.tap(ProfileFragment.lnrCar);
        TestSupport.tap(ProfileFragment.lnrCarBack);
        TestSupport.tap(ProfileFragment.lnrSchoolBack);
        TestSupport.tap(ProfileFragment.lnrWorkBack);
        // Every content query now returns an empty cursor, so the sender matches no contact.
        shadowOf(activity.getContentResolver()).setCursor(new RoboCursor());
        TestSupport.broadcast(TestSupport.sms(SENDER, "hello"));
        // The answered sender is stored once, giving normal mode something to clear.
        assertEquals(1, Settings.getDateTelNumberClass(activity).size());
    }

    private void assertNormalMode(Context context) {
        for (ProfileSetting setting : Settings.getProfileSettings(context)) {
            assertFalse(setting.isActive());
        }
        assertTrue(Settings.getDateTelNumberClass(context).isEmpty());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // Clears the last sent parts so the null check only sees a reply to the new SMS.
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        // A new sender is used so a missing reply cannot come from the rule that answers each
        // number once.
        TestSupport.broadcast(TestSupport.sms("+905329999999", "are you there"));
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
    }

    @Test
    public void tappingOnlineSwitchesToNormalModeAndTappingAgainShowsOnline() {
        TestSupport.showPage(activity, 0);
        TestSupport.tap(OnlineFragment.imgOnline);
        // The first tap shows the active online image and clears the car tick on the profiles
        // page.
        assertEquals(R.drawable.onlineactive, shadowOf(OnlineFragment.imgOnline.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, ProfileFragment.lnrCar.getChildAt(0).getVisibility());
        assertNormalMode(activity);

        TestSupport.tap(OnlineFragment.imgOnline);
        // A second tap brings back the plain online image.
        assertEquals(R.drawable.online, shadowOf(OnlineFragment.imgOnline.getBackground()).getCreatedFromResId());
    }

    @Test
    public void bootCompletedReturnsToNormalMode() {
        TestSupport.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNormalMode(activity);
    }

    @Test
    public void theNotificationsOnlineActionOpensOnlineActivityInNormalMode() throws Exception {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The only notification is the ongoing one posted on activation, and action 0 is its
        // online button, which targets notificationService.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        notification.actions[0].actionIntent.send();
        // Idling lets that service run and start OnlineActivity, which the application's shadow
        // then records.
        TestSupport.idle();
        Intent started = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(OnlineActivity.class.getName(), started.getComponent().getClassName());

        // Built from the captured intent so the screen gets the same extras it was started with.
        OnlineActivity online = Robolectric.buildActivity(OnlineActivity.class, started).setup().get();
        ImageView image = (ImageView) online.findViewById(R.id.imgOnline);
        assertEquals(R.drawable.onlineactive, shadowOf(image.getBackground()).getCreatedFromResId());
        assertTrue(TestSupport.showsText(online.getWindow().getDecorView(),
                online.getString(R.string.onlineNotificationButton)));
        assertNormalMode(online);
    }
}
