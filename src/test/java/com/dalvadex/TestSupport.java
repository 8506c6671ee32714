package com.dalvadex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.internal.telephony.ISms;
import com.android.internal.telephony.ISmsImplBase;
import com.dalvadex.automessage.R;
import com.dalvadex.service.PhoneService;
import com.dalvadex.util.methods;
import com.example.automessage.MainFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** What the tests share: the launcher started as the app starts, the looper, an SMS as the phone delivers it. */
final class TestSupport {

    private TestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The phone's SMS service, which SmsManager asks before it divides a message: one subscription, no IMS. */
    private static final class PhoneSmsService extends ISmsImplBase {
        @Override
        public int getPreferredSmsSubscription() {
            return SubscriptionManager.getDefaultSmsSubscriptionId();
        }

        @Override
        public boolean isImsSmsSupportedForSubscriber(int subId) {
            return false;
        }
    }

    /** Starts the launcher on a new process of a phone that sends SMS: the app's statics as a fresh start leaves them. */
    static MainFragmentActivity startMain() {
        methods.isObjectInMotion = false;
        PhoneService.listener = null;
        ShadowServiceManager.addBinderService("isms", ISms.class, new PhoneSmsService());
        return Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
    }

    /** Shows the pager's page and returns its fragment. */
    static Fragment showPage(FragmentActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page, false);
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
    }

    /** Lets animations and delayed messages run. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Whether a TextView with this text is shown below root. */
    static boolean showsText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root.isShown();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Sends the broadcast to the receivers that the manifest registers. */
    static void broadcast(Intent intent) {
        app().sendBroadcast(intent);
        idle();
    }

    /** The SMS_RECEIVED broadcast of one SMS-DELIVER PDU, international sender, UCS-2 body. */
    static Intent sms(String from, String body) {
        String digits = from.replace("+", "");
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        pdu.write(digits.length());
        pdu.write(0x91);
        String padded = digits.length() % 2 == 0 ? digits : digits + "F";
        for (int i = 0; i < padded.length(); i += 2) {
            pdu.write(Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
        }
        pdu.write(0x00);
        pdu.write(0x08);
        pdu.writeBytes(new byte[] {0x62, 0x21, (byte) 0x81, 0x11, 0x00, 0x00, 0x00});
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.writeBytes(text);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[] {pdu.toByteArray()});
        return intent;
    }
}
