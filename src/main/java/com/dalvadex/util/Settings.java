package com.dalvadex.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;

import com.dalvadex.automessage.R;
import com.dalvadex.fragments.ProfileFragment;
import com.dalvadex.model.ProfileSetting;
import com.dalvadex.model.dateTelNumber;
import com.dalvadex.service.PhoneService;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * 
 * Saves and loads settings from shared preferences and device storage
 * 
 * 
 */
public class Settings {

	public static Typeface getFont(Context con) {

		return Typeface.createFromAsset(con.getAssets(),
				"fonts/caviardreams.ttf");
	}

	/**
	 * Saves String Shared preference
	 * 
	 * @param context
	 * @param key
	 * @param data
	 */
	public static void saveString(Context context, String key, String data) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				"sharedpref", Activity.MODE_PRIVATE);
		SharedPreferences.Editor myEditor = mySharedPreferences.edit();
		myEditor.putString(key, data);
		myEditor.commit();

	}

	/**
	 * Gets String Value from Shared preference
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getString(Context context, String key) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				"sharedpref", Activity.MODE_PRIVATE);
		return mySharedPreferences.getString(key, "1");

	}

	/**
	 * Saves int Value
	 * 
	 * @param context
	 * @param key
	 * @param data
	 */
	public static void saveInt(Context context, String key, int data) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				"sharedpref", Activity.MODE_PRIVATE);
		SharedPreferences.Editor myEditor = mySharedPreferences.edit();
		myEditor.putInt(key, data);
		myEditor.commit();

	}

	/**
	 * Gets Int value from Shared preference
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static Integer getInt(Context context, String key) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				"sharedpref", Activity.MODE_PRIVATE);
		return mySharedPreferences.getInt(key, -1);

	}

	/**
	 * Saves boolean value
	 * 
	 * @param context
	 * @param key
	 * @param data
	 */
	public static void saveBoolean(Context context, String key, Boolean data) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				"sharedpref", Activity.MODE_PRIVATE);
		SharedPreferences.Editor myEditor = mySharedPreferences.edit();
		myEditor.putBoolean(key, data);

		myEditor.commit();

	}

	/**
	 * Gets Boolean value from Shred Preference
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static Boolean getBoolean(Context context, String key) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				"sharedpref", Activity.MODE_PRIVATE);
		return mySharedPreferences.getBoolean(key, true);

	}

	/**
	 * Saves Settings to Device
	 * 
	 * @param con
	 * @param data
	 */
	public static void setProfileSettings(Context con,
			ArrayList<ProfileSetting> data) {

		try {
			FileOutputStream fos = con.openFileOutput("settings",
					Context.MODE_PRIVATE);

			ObjectOutputStream os = new ObjectOutputStream(fos);

			os.writeObject(data);
			os.close();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Gets Settings from Device
	 * 
	 * @param con
	 * @return
	 */
	@SuppressWarnings({ "unchecked", "finally" })
	public static ArrayList<ProfileSetting> getProfileSettings(Context con) {
		ArrayList<ProfileSetting> data = null;
		try (FileInputStream fis = con.openFileInput("settings");
				ObjectInputStream is = new ObjectInputStream(fis)) {
			data = (ArrayList<ProfileSetting>) is.readObject();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			return data;
		}

	}

	/**
	 * Saves dateTelNumber list to device
	 * 
	 * @param con
	 * @param data
	 */
	public static void setDateTelNumberClass(Context con,
			ArrayList<dateTelNumber> data) {

		try {
			FileOutputStream fos = con.openFileOutput("dateTelNumber",
					Context.MODE_PRIVATE);

			ObjectOutputStream os = new ObjectOutputStream(fos);

			os.writeObject(data);
			os.close();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Gets saved dateTelNumber list from Device
	 * 
	 * @param con
	 * @return
	 */
	@SuppressWarnings({ "unchecked", "finally" })
	public static ArrayList<dateTelNumber> getDateTelNumberClass(Context con) {
		ArrayList<dateTelNumber> data = null;
		try (FileInputStream fis = con.openFileInput("dateTelNumber");
				ObjectInputStream is = new ObjectInputStream(fis)) {
			data = (ArrayList<dateTelNumber>) is.readObject();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			return data;
		}

	}

	/**
	 * Deactivates all profiles, cancels notifications and the pending alarm,
	 * and clears the saved dateTelNumber list
	 */
	public static void setNonActiveMods(Context con) {
		Log.v("Log6", "Non Active Mode Tetiklendi");
		ArrayList<ProfileSetting> mySettings = Settings
				.getProfileSettings(con);
		Settings.saveBoolean(con, "onlineFlag", true);
		Log.v("log7", "onlineFlag=true");

		if (mySettings != null) {

			for (ProfileSetting object : mySettings) {
				object.setActive(false);
			}

			Settings.setProfileSettings(con, mySettings);

			try {
				ProfileFragment.clean();
			} catch (Exception e) {

			}

			NotificationManager notifManager = (NotificationManager) con
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notifManager.cancelAll();
		}

		ArrayList<dateTelNumber> tempList = getDateTelNumberClass(con);
		Log.v("log6", "Alarm Manager Durduruldu");
		if (tempList != null) {
			try {

				PhoneService.alarm.cancel(PhoneService.pIntent);

			} catch (Exception e) {
			}

			tempList.removeAll(tempList);
			Settings.setDateTelNumberClass(con, tempList);

		}

	}

	/**
	 * Returns the default message for the given index, or null if there is none
	 * @param index
	 * @param context
	 * @return
	 */
	public static String getDefaultMessage(int index,Context context)
	{
		String results=null;
		switch(index)
		{
		case 0:
			results=context.getResources().getString(R.string.carSms);
			break;
		case 1:
			results=context.getResources().getString(R.string.meetingSms);
			break;
		case 2:
			break;
		case 3:
			results=context.getResources().getString(R.string.schoolSms);
			break;
		case 4:
			results=context.getResources().getString(R.string.sleepingSms);
			break;
		case 5:
			results=context.getResources().getString(R.string.workSms);
			break;
		
		
		}
		
		return results;
	}

}
