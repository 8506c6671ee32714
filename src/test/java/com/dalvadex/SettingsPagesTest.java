/*
 * Drives the settings and about pages of the main pager and checks what their controls store, show
 * and start. Each test starts the launcher afresh with TestSupport.startMain. It switches pages
 * with showPage, which also idles the main looper, and then clicks views. Results are read back
 * from Settings, from the texts shown under the decor view, and from the next intent that was
 * started.
 */
package com.dalvadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvadex.activity.GetPassHelpActivity;
import com.dalvadex.automessage.R;
import com.dalvadex.fragments.ProfileFragment;
import com.dalvadex.model.ProfileSetting;
import com.dalvadex.util.Settings;
import com.example.automessage.MainFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    private MainFragmentActivity activity;

    @Before
    public void start() {
        // A new launch per test, because startMain also resets app statics that an earlier test
        // may have changed.
        activity = TestSupport.startMain();
    }

    @Test
    public void savingStoresThePasswordWithTheSaveHint() {
        // Page 2 of the pager holds the password field and the save, reset and help controls used
        // below.
        View settings = TestSupport.showPage(activity, 2).getView();
        ((EditText) settings.findViewById(R.id.txtPass)).setText("ring me");
        settings.findViewById(R.id.btnSavePass).performClick();
        assertEquals("ring me", Settings.getString(activity, "pass"));
        // The hint is searched for by its text anywhere in the window, and it counts only if it is
        // actually shown.
        assertTrue(TestSupport.showsText(activity.getWindow().getDecorView(), activity.getString(R.string.saveMessage)));
    }

    @Test
    public void resetClearsEveryProfileSettingAndLeavesNormalMode() {
        // The taps on page 1 put profile state in place so that the reset has something to clear,
        // and tap idles the looper after each click.
        TestSupport.showPage(activity, 1);
        TestSupport.tap(ProfileFragment.lnrWork);
        TestSupport.tap(ProfileFragment.lnrMeetingBack);
        TestSupport.tap(ProfileFragment.lnrSchoolBack);
        TestSupport.tap(ProfileFragment.lnrWorkBack);

        View settings = TestSupport.showPage(activity, 2).getView();
        settings.findViewById(R.id.btnFactory).performClick();
        assertTrue(TestSupport.showsText(activity.getWindow().getDecorView(), activity.getString(R.string.resetMessage)));
        // Every stored profile must end with all four flags false and an empty message.
        for (ProfileSetting setting : Settings.getProfileSettings(activity)) {
            assertFalse(setting.isActive() || setting.isMute() || setting.isVibrate() || setting.isAutoMessage());
            assertEquals("", setting.getMessage());
        }
        // The reset must also reach page 1's view, which was already built: the work row's first
        // child is back to GONE.
        assertEquals(View.GONE, ProfileFragment.lnrWork.getChildAt(0).getVisibility());
        assertEquals("", ((EditText) settings.findViewById(R.id.txtPass)).getText().toString());
        // The reset also stores onlineFlag as true.
        assertTrue(Settings.getBoolean(activity, "onlineFlag"));
    }

    @Test
    public void theQuestionMarkOpensTheHelpThatATapCloses() {
        TestSupport.showPage(activity, 2).getView().findViewById(R.id.lnrQuestionMark).performClick();
        Intent started = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(GetPassHelpActivity.class.getName(), started.getComponent().getClassName());

        // The help screen is built from the captured intent, so it starts with exactly what the
        // click sent.
        GetPassHelpActivity help = Robolectric.buildActivity(GetPassHelpActivity.class, started).setup().get();
        TextView text = (TextView) help.findViewById(R.id.txtHelp);
        assertEquals(help.getString(R.string.getHelp), text.getText().toString());
        text.performClick();
        // isFinishing is true only if the tap on the text finished the activity.
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutRowsOpenTheWebPageAndAnEmailChooser() {
        // Page 3 holds the about rows. Each click is checked by the intent it starts, in click
        // order, because getNextStartedActivity takes the oldest intent not yet read.
        View about = TestSupport.showPage(activity, 3).getView();
        about.findViewById(R.id.lnrDalvadex).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.vendor.example", web.getDataString());

        about.findViewById(R.id.lnrEmail).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser as EXTRA_INTENT, so its action, recipient and
        // subject are read from it.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("contact@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Phone Mode", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
