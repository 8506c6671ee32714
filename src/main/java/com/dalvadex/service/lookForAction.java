/*
 * Service started by PhoneService's repeating alarm. It prunes the saved number list, dropping
 * entries older than seven minutes so those numbers can get an automatic reply again. When the
 * last entry goes, it cancels the alarm and stops itself. The pruned list is then saved back.
 */
package com.dalvadex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.dalvadex.model.dateTelNumber;
import com.dalvadex.util.Settings;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;

public class lookForAction extends Service {

    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v("log6", "LookForAction In");
        // Used only as a holder of 420000 ms (1000 * 60 * 7, seven minutes), the age limit for an
        // entry.
        Time timeTemp = new Time(1000 * 60 * 7);
        try {
            ArrayList<dateTelNumber> tempList = Settings
                    .getDateTelNumberClass(getApplicationContext());
            Log.v("log6","Size Of The List="+String.valueOf(tempList.size()));
            for (int i = 0; i < tempList.size(); i++) {
                // The entry's age in milliseconds is the current time minus its stored time. For
                // example, an entry saved eight minutes ago gives 480000, which is over the limit.
                long longTimeForSubtraction = Calendar.getInstance().getTime().getTime()
                        - tempList.get(i).getDate.getTime();
                Log.v("log6","Fark: "+String.valueOf(longTimeForSubtraction));
                Log.v("log6", "10 dk: "+String.valueOf(timeTemp.getTime()));
                if (longTimeForSubtraction > timeTemp.getTime()) {
                        Log.v("log6", "Listeden Cikarildi" + tempList.get(i).toString());
                        // i-- keeps the index on the element that shifted into the removed slot.
                        // For example, with [A old, B], removing A at 0 sets i to -1, then the
                        // loop's ++ checks B at 0.
                        tempList.remove(i--);
                        Log.v("log6", "Size Of The List=" + String.valueOf(tempList.size()));
                        if (tempList.size() == 0) {
                            Log.v("log6", "Liste Size=0");
                            // This uses the static alarm fields of PhoneService. If they are null
                            // in this process, the exception goes to the catch below and the save
                            // is skipped.
                            PhoneService.alarm.cancel(PhoneService.pIntent);
                            this.stopSelf();
                            Log.v("log6", "Alarm Manager Durduruldu");
                        }
                    }

            }
            Settings.setDateTelNumberClass(getApplicationContext(), tempList);
        } catch (Exception e) {

        }
        // The start mode is left to Service's default.
        return super.onStartCommand(intent, flags, startId);
    }

}
