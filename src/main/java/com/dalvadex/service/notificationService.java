/*
 * Broadcast receiver that opens OnlineActivity in a new task for every broadcast it gets, whatever
 * its action, and ignores any failure to launch it.
 */
package com.dalvadex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalvadex.activity.OnlineActivity;

public class notificationService extends BroadcastReceiver {


    public static boolean flagForStartingFragment = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.v("Log6", "Servisden Tetiklendi Notification Service Java");
            callToastActivity(context);
        } catch (Exception e) {
        }
    }

    private void callToastActivity(Context appContext) {
        Intent intent = new Intent(appContext, OnlineActivity.class);
        // NEW_TASK is needed because a receiver's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }


}
