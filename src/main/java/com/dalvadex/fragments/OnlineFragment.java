/*
 * Provides one on/off image that switches the phone back to normal mode with no profile, plus an
 * ad banner. The static setNonActiveMods does the switch: it marks setup as done, stores the
 * online flag that the SMS and call answers read, cancels the
 * alarm, empties the stored date/number list, deactivates every stored profile, clears the profile
 * ticks and cancels notifications. onCreateView also runs it on first launch or when
 * notificationService.flagForStartingFragment is set. The static fields onlineFlag and imgOnline
 * carry the state and the image between the instance and that static path.
 */
package com.dalvadex.fragments;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dalvadex.automessage.R;
import com.dalvadex.model.ProfileSetting;
import com.dalvadex.model.dateTelNumber;
import com.dalvadex.service.PhoneService;
import com.dalvadex.service.notificationService;
import com.dalvadex.util.Settings;
import com.dalvadex.util.methods;

import java.util.ArrayList;

public class OnlineFragment extends Fragment implements View.OnClickListener {
    private TextView txtOnline;
    /**
     * Set to true by setNonActiveMods; onClick reads it to decide which way to toggle.
     */
    public static boolean onlineFlag = false;
    /**
     * Static so that setNonActiveMods can change the icon. It holds the image from the most
     * recently created view and must be set before setNonActiveMods runs.
     */
    public static ImageView imgOnline = null;
    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View tempView = inflater.inflate(R.layout.activity_online_fragment,
                container, false);
        initAdd(tempView);
        // init runs before the setup check so that imgOnline is already assigned when
        // setNonActiveMods changes its background.
        init(tempView);
        Boolean isSetup = Settings.getBoolean(tempView.getContext(), "isSetup");
        // The notification flag is cleared first so each request forces one reset.
        // setNonActiveMods saves isSetup as true, so the first-launch branch runs only once.
        if (!isSetup || notificationService.flagForStartingFragment == true) {
            notificationService.flagForStartingFragment = false;
            setNonActiveMods(tempView.getContext());
            Log.v("Log6", "isSetup onlineFragment");
        }
        return tempView;
    }

    private void initAdd(View tempView) {
        adView = new AdView(tempView.getContext());
        adView.setAdUnitId(getResources().getString(R.string.admob));
        adView.setAdSize(AdSize.BANNER);
        LinearLayout layout = (LinearLayout) tempView.findViewById(R.id.lnrBanner);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onDestroyView() {
        adView.destroy();
        super.onDestroyView();
    }

    private void init(View tempView) {
        txtOnline = (TextView) tempView.findViewById(R.id.txtOnline);
        imgOnline = (ImageView) tempView.findViewById(R.id.imgOnline);
        imgOnline.setOnClickListener(this);
        txtOnline.setTypeface(Settings.getFont(tempView.getContext()));
    }

    @Override
    public void onClick(View v) {
        Log.v("Log6", onlineFlag + "");
        // When off, setNonActiveMods switches everything off and sets the flag. When on, only the
        // icon and the flag change back, and no profiles are restored.
        if (!onlineFlag) {
            setNonActiveMods(getActivity().getApplicationContext());
        } else {
            imgOnline.setBackgroundResource(R.drawable.online);
            onlineFlag = false;
        }
    }

    public static void setNonActiveMods(Context applicationContext) {
        Log.v("Log6", "Non Active Mode Tetiklendi");
        Settings.saveBoolean(applicationContext, "isSetup", true);
        Settings.saveBoolean(applicationContext, "onlineFlag", true);
        ArrayList<ProfileSetting> mySettings = Settings.getProfileSettings(applicationContext);
        ArrayList<dateTelNumber> tempList = Settings.getDateTelNumberClass(applicationContext);
        Log.v("log6", "Alarm Manager Durduruldu");
        methods.setProfileMessage("0");
        imgOnline.setBackgroundResource(R.drawable.onlineactive);
        onlineFlag = true;
        if (tempList != null) {
            try {
                // Any exception from cancelling the alarm is ignored, so the stored list is still
                // emptied and saved.
                PhoneService.alarm.cancel(PhoneService.pIntent);
            } catch (Exception x) {

            }
            // Calling removeAll with the list itself empties it, and saving the empty list
            // replaces the stored entries.
            tempList.removeAll(tempList);
            Settings.setDateTelNumberClass(applicationContext, tempList);
        }
        if (mySettings != null) {
            for (ProfileSetting setting : mySettings) {
                setting.setActive(false);
            }
            Settings.setProfileSettings(applicationContext, mySettings);
            Log.v("log6", "Online Mode BackGround is Green");
            // clean reads ProfileFragment's static layouts, so that fragment's view must already
            // exist. Notifications are cancelled only when profile settings are stored.
            ProfileFragment.clean();
            NotificationManager notificationManager = (NotificationManager) applicationContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        }
    }
}
