/*
 * After boot completes, resets the app by calling Settings.setNonActiveMods. Also provides
 * setOffline, which marks the app online, deactivates every saved profile, and empties the tracked
 * number list. When that list exists, it also tries to cancel PhoneService's alarm.
 */
package com.dalvadex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalvadex.model.ProfileSetting;
import com.dalvadex.model.dateTelNumber;
import com.dalvadex.util.Settings;

import java.util.ArrayList;

public class isPhoneBootedService extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Log.e("log7", "Telefon Boot Edildi");
            //Uygulama PowerOff Edildiginde veriler sifilaniyor
            Settings.setNonActiveMods(context);
        }
    }

    public static void setOffline(Context context) {
        Log.v("Log6", "Non Active Mode Tetiklendi");
        ArrayList<ProfileSetting> mySettings = Settings.getProfileSettings(context);
        // Setting onlineFlag to true makes PhoneService and CustomPhoneStateListener ignore
        // incoming SMS and calls.
        Settings.saveBoolean(context, "onlineFlag", true);
        Log.v("log7", "onlineFlag=true");
        // Flaglerin tamami false yapiliyor
        if (mySettings != null) {
            for (ProfileSetting setting : mySettings) {
                setting.setActive(false);
            }
            Settings.setProfileSettings(context, mySettings);
        }

        // Yeni mesaj gelme durumunda tutulan numaralarda temizleniyor
        ArrayList<dateTelNumber> tempList = Settings.getDateTelNumberClass(context);
        Log.v("log6", "Alarm Manager Durduruldu");
        if (tempList != null) {
            // PhoneService.alarm is static and stays null until an SMS schedules it in this
            // process, so the catch absorbs a cancel with nothing set.
            try {
                PhoneService.alarm.cancel(PhoneService.pIntent);
            } catch (Exception e) {
            }
            // removeAll on itself empties the list. The empty list is saved rather than dropped,
            // so setDateTelNumber sees it as empty and schedules the alarm again on the next add.
            tempList.removeAll(tempList);
            Settings.setDateTelNumberClass(context, tempList);
        }
    }

}
