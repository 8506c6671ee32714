/*
 * Creates and starts one looping player on the first start command, ignores later start commands
 * while it exists, and stops and releases it when the service is destroyed.
 */
package com.dalvadex.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.dalvadex.automessage.R;

/**
 * Plays the alarm sound in a loop until the service is stopped
 */
public class AlarmService extends Service {

    private MediaPlayer player;

    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.phonemode);
            player.setLooping(true);
            player.start();
        }
        // If the system kills the service it is recreated, and the new instance starts its own
        // player again.
        return START_STICKY;
    }

    public void onDestroy() {
        player.stop();
        player.release();
        super.onDestroy();
    }
}
