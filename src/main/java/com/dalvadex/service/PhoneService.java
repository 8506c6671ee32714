/*
 * Broadcast receiver for incoming SMS and phone-state broadcasts, and it acts only while
 * onlineFlag is false. An SMS whose trimmed body matches the stored password raises media volume
 * to maximum and opens IncomingCallActivity with the sender's contact. Any other SMS from a valid
 * number gets an automatic reply once per number, tracked in a dated list. The first phone-state
 * broadcast with auto messages enabled registers a CustomPhoneStateListener. Static alarm fields
 * schedule lookForAction every three minutes to prune that list, and they are shared with
 * isPhoneBootedService and lookForAction.
 */
package com.dalvadex.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dalvadex.activity.IncomingCallActivity;
import com.dalvadex.automessage.R;
import com.dalvadex.model.Contact;
import com.dalvadex.model.dateTelNumber;
import com.dalvadex.util.ContactManager;
import com.dalvadex.util.SendSMS;
import com.dalvadex.util.Settings;

import java.util.ArrayList;
import java.util.Calendar;

public class PhoneService extends BroadcastReceiver {

    /**
     * Once set, nothing in this class clears it, so the null check in onReceive limits
     * registration to one listener per process.
     */
    public static CustomPhoneStateListener listener;
    private ContactManager contactManager;

    private Cursor c;
    private Uri myMessage;
    private ContentResolver cr;
    private String messageBody;
    /**
     * Holds the media volume from before playSound raised it. It is passed to IncomingCallActivity
     * under the R.string.sound key.
     */
    private int tempSoundVolume;
    /**
     * Shared scratch result, written by phoneSms and CustomPhoneStateListener just before each of
     * them reads it.
     */
    public static boolean phoneNumberOk;
    public static Intent intent;
    /**
     * These stay null until setDateTelNumber first schedules the alarm. They are static so that
     * other classes can cancel the same alarm.
     */
    public static PendingIntent pIntent;
    public static AlarmManager alarm;

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.v("log2", "PhoneService tetiklendi");
        if (!Settings.getBoolean(context, "onlineFlag")) {
            // Gelen SMS ve Arama Servisi icin
            if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                phoneSms(context, intent);
            }
            if (Settings.getString(context, "autoMessage").equals("true")) {
                Log.v("log2", "AutoSms==true");
                Log.v("log2", Settings.getString(context, "mesaj"));
                if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
                    if (listener == null) {
                        Log.v("log2", "setPhoneStateBusy ye gidiyor");
                        setPhoneStateBusy(context, intent);
                    }
                }
            }
        }
    }

    private void playSound(Context context) {
        // Sesi yuksek verip text dinleyen techizatlar icin
        // oldugu gibi sesi high yapar ardindan Activity acilinca geri duruma
        // geetiririz
        // <-- sesin Maximum yapilacagi yer -->
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // The current level is saved first so it can be passed on, then set to the stream maximum
        // with flags 0, so no volume UI is shown.
        tempSoundVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        // <-- bitis -->
    }

    private void startContactActivity(Context context, Contact contact) {
        Intent startingActivity = new Intent(context, IncomingCallActivity.class);
        // NEW_TASK is needed because a receiver's context is not an Activity.
        startingActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startingActivity.putExtra(context.getResources().getString(R.string.sound),
                tempSoundVolume);
        startingActivity.putExtra(context.getResources().getString(R.string.contact), contact);
        context.startActivity(startingActivity);
        Log.v("log7", "incomingCallBaslatiliyor");
    }

    private void phoneSms(Context context, Intent intent) {
        Settings.saveString(context, "action", "1");
        Log.v("log2", "PhoneSms tetiklendi");
        cr = context.getContentResolver();
        myMessage = Uri.parse("content://sms/");
        c = cr.query(myMessage, null, null, null, null);
        contactManager = new ContactManager(context);
        // Besides returning the sender, this sets messageBody, which checkMessage reads on the
        // next step, so the order matters.
        String tempPhone = learnPhoneNumberViaSms(intent);
        Settings.saveString(context, "phoneNumber", tempPhone);
        c.close();

        Contact contact;
        // 1 means the body equals the stored password, and 0 means any other text.
        switch (checkMessage(messageBody.trim(), context)) {
            case 0:
                dateTelNumber temp = new dateTelNumber();
                temp.telNo = tempPhone;
                temp.getDate = Calendar.getInstance().getTime();
                Log.v("log6", temp.toString());
                phoneNumberOk = false;
                if (context.getResources().getString(R.string.language).equals("1"))
                    phoneNumberOk = isPhoneNumberOkForTr(temp.telNo);
                else
                    phoneNumberOk = isPhoneNumberOk(temp.telNo);
                if (phoneNumberOk && Settings.getString(context, "autoMessage").equals("true")) {
                    // A reply is sent only when setDateTelNumber returns 0, meaning the number was
                    // newly added. For example, a first SMS from +905551112233 is added and
                    // answered, while a second one inside the tracking window only refreshes its
                    // time and gets no reply.
                    if (setDateTelNumber(context, temp) == 0)
                        SendSMS.SendSMS(context, tempPhone);
                }
                break;

            case 1:
                Log.v("log", "incomingsms=0");
                contact = contactManager.getContactInfo(tempPhone);
                playSound(context);
                startContactActivity(context, contact);
                break;

            default:
                break;
        }
    }

    /**
     * Requires at least 11 characters, and everything after the first character must parse as a
     * long, so a leading '+' is allowed. For example, "+905551112233" passes, "12345" is too
     * short, and more than 19 digits overflow and fail.
     */
    public static boolean isPhoneNumberOk(String temp) {
        boolean isOk = true;
        if (temp.length() >= 11) {
            try {
                Long.parseLong(temp.substring(1));
            } catch (Exception e) {
                isOk = false;
            }
        } else
            isOk = false;

        return isOk;
    }

    /**
     * Same as isPhoneNumberOk, plus index 3 must be '5'. For example, "+905551112233" has '5'
     * there and passes, while "+902121112233" has '2' and fails.
     */
    public static boolean isPhoneNumberOkForTr(String temp) {
        boolean isOk = true;
        if (temp.length() >= 11 && temp.substring(3, 4).equals("5")) {
            try {
                Long.parseLong(temp.substring(1));
            } catch (Exception e) {
                isOk = false;
            }
        } else
            isOk = false;

        return isOk;
    }

    /**
     * Returns 1 if the number is already listed, after replacing each matching entry with one
     * stamped with the current time. Returns 0 if the number was appended. The alarm is scheduled
     * only when the list was missing or empty, so later additions rely on the alarm that is
     * already running. The list is always saved back.
     */
    private int setDateTelNumber(Context context, dateTelNumber temp) {
        int isSizeOne = 0;
        ArrayList<dateTelNumber> tempList = Settings.getDateTelNumberClass(context);
        if (tempList != null) {
            if (tempList.size() != 0) {
                for (int i = 0; i < tempList.size(); i++) {
                    if (tempList.get(i).telNo.equals(temp.telNo)) {
                        dateTelNumber temp2 = new dateTelNumber();
                        temp2.telNo = temp.telNo;
                        temp2.getDate = Calendar.getInstance().getTime();
                        tempList.set(i, temp2);
                        Log.v("log6", temp.telNo + "Listede numara var");
                        isSizeOne = 1;
                    }
                }
                if (isSizeOne == 0) {
                    Log.v("log6", "Numara listede yok");
                    tempList.add(temp);
                }
            } else {
                tempList.add(temp);
                Log.v("log6", "Listeye eklendi");
                intent = new Intent(context, lookForAction.class);
                pIntent = PendingIntent.getService(context, 0, intent, 0);
                alarm = (AlarmManager) context
                        .getSystemService(Context.ALARM_SERVICE);
                // Fires at once, then every 180000 ms (three minutes), waking the device, to start
                // lookForAction.
                alarm.setRepeating(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), 180000,
                        pIntent);
                Log.v("log6", "Alarm Manager Yeniden Baslatiliyor");
            }
        } else {
            Log.v("log6", "Liste Null");
            tempList = new ArrayList<dateTelNumber>();
            tempList.add(temp);
            intent = new Intent(context, lookForAction.class);
            pIntent = PendingIntent.getService(context, 0, intent, 0);
            alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarm.setRepeating(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), 180000,
                    pIntent);
        }
        Settings.setDateTelNumberClass(context, tempList);
        return isSizeOne;
    }

    /**
     * Cancels the repeating lookForAction alarm through the static fields set by setDateTelNumber.
     */
    public static void deneme() {
        Log.v("log6", "deneme");
        alarm.cancel(pIntent);
    }

    /**
     * Every PDU is decoded, but only the first part's body and sender are used, so for a multipart
     * message messageBody holds only the first segment.
     */
    private String learnPhoneNumberViaSms(Intent intent) {
        Object messages[] = (Object[]) intent.getExtras().get("pdus");
        SmsMessage smsMessage[] = new SmsMessage[messages.length];
        for (int n = 0; n < messages.length; n++) {
            smsMessage[n] = SmsMessage.createFromPdu((byte[]) messages[n]);
        }
        messageBody = smsMessage[0].getMessageBody();
        return smsMessage[0].getOriginatingAddress();
    }

    /**
     * Exact, case-sensitive comparison. The caller trims the body, and the stored password is
     * trimmed here.
     */
    private int checkMessage(String msgBody, Context context) {
        String pass = Settings.getString(context, "pass");
        Log.v("log7", "checkMessage");
        if (msgBody.equals(pass.trim())) {
            return 1;

        } else {
            return 0;
        }
    }

    private void setPhoneStateBusy(Context context, Intent intent) {
        Log.v("log2", "setPhoneStateBusy Tetiklendi");
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is kept in the static field, so later PHONE_STATE broadcasts see it and do
        // not register another.
        listener = new CustomPhoneStateListener(context);
        manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }

}
