/*
 * Call-state listener that sends an SMS to the caller of each ringing call, but only while
 * automatic replies are enabled, onlineFlag is false, and the number passes PhoneService's format
 * check. The check used depends on the language resource. Its result is written to the shared
 * static PhoneService.phoneNumberOk and then read back.
 */
package com.dalvadex.service;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dalvadex.automessage.R;
import com.dalvadex.util.SendSMS;
import com.dalvadex.util.Settings;

public class CustomPhoneStateListener extends PhoneStateListener {

    private Context context;
    private TelephonyManager manager;

    public CustomPhoneStateListener(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Both settings are read again on every state change, so changing them takes effect
        // without registering the listener again. Only the RINGING state leads to a reply.
        if (Settings.getString(context, "autoMessage").equals("true")
                && !Settings.getBoolean(context, "onlineFlag")) {
            Log.v("log2", "OnCallStateChanged Tetiklendi");
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.v("log", "blockCall'a gidiyor");
                    blockCall(incomingNumber);
                    break;
                default:
                    break;
            }
        }
    }

    private void blockCall(String incomingNumber) {
        Log.v("log2", "blockCall tetiklendi!");
        Log.v("log2", incomingNumber);

        // The TelephonyManager is fetched into a field but is not needed for sending the reply.
        manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Log.v("log2", "SMS Gonderiliyor");
            PhoneService.phoneNumberOk = false;
            // The language resource "1" selects the Turkish-mobile check, which also requires '5'
            // at index 3. Any other value uses the length-and-digits check.
            if (context.getResources().getString(R.string.language).equals("1"))
                PhoneService.phoneNumberOk = PhoneService.isPhoneNumberOkForTr(incomingNumber);
            else
                PhoneService.phoneNumberOk = PhoneService.isPhoneNumberOk(incomingNumber);

            if (PhoneService.phoneNumberOk) {
                Log.v("log7", "Numara uygun " + incomingNumber);
                // The inner catch logs a send failure with its stack trace, so it does not reach
                // the outer handler.
                try {
                    SendSMS.SendSMS(context, incomingNumber);
                    Log.v("log7", "SMS Gonderildi " + incomingNumber);
                } catch (Exception e) {
                    Log.e("log7", "SMS Gonderilemedi " + incomingNumber, e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("log2", e.getMessage());
        }
    }

}
