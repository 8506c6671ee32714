/*
 * Maps an integer profile code to a display label and to the reply message stored for that
 * profile. The code is set with setProfile. getName returns a fixed English label, and getMessage
 * reloads the profile settings list through Settings on every call and picks an entry by an index
 * that does not follow the constants' order.
 */
package com.dalvadex.model;

import android.content.Context;

import com.dalvadex.util.Settings;

public class Profile {

    private Context context;

    public static final int CUSTOM = 0;
    public static final int SLEEP = 1;
    public static final int VEHICLE = 2;
    public static final int SCHOOL = 3;
    public static final int WORK = 4;
    public static final int MEETING = 5;
    /**
     * Defaults to 0 (CUSTOM) until setProfile is called. Any value outside 0 to 5 makes both
     * getters return null.
     */
    private int currentProfile;

    public Profile(Context context) {
        this.context = context;
    }

    public void setProfile(int profile) {
        this.currentProfile = profile;
    }

    public String getName() {
        String deger = null;
        switch (currentProfile) {
            case CUSTOM:
                deger = "Custom";
                break;
            case SLEEP:
                deger = "Sleep";
                break;
            case VEHICLE:
                deger = "Vehicle";
                break;
            case SCHOOL:
                deger = "School";
                break;
            case WORK:
                deger = "Work";
                break;
            case MEETING:
                deger = "Meeting";
                break;
        }

        return deger;
    }

    public String getMessage() {
        String deger = null;
        switch (currentProfile) {
            case CUSTOM:
                // The settings list is ordered differently from the constants. For example, CUSTOM
                // (0) reads entry 2 and VEHICLE (2) reads entry 0, so the list must hold at least
                // six entries.
                deger = Settings.getProfileSettings(context).get(2).getMessage();
                break;
            case SLEEP:
                deger = Settings.getProfileSettings(context).get(4).getMessage();
                break;
            case VEHICLE:
                deger = Settings.getProfileSettings(context).get(0).getMessage();
                break;
            case SCHOOL:
                deger = Settings.getProfileSettings(context).get(3).getMessage();
                break;
            case WORK:
                deger = Settings.getProfileSettings(context).get(5).getMessage();
                break;
            case MEETING:
                deger = Settings.getProfileSettings(context).get(1).getMessage();
                break;
        }

        return deger;
    }

    /**
     * Returns a new instance on each call, with no profile code set beyond the default.
     */
    public static Profile getProfileInstance(Context applicationContext) {
        return new Profile(applicationContext);
    }

}
