/*
 * Builds an SMS from the saved message and password preferences and sends it to one number, split
 * into as many parts as its length needs.
 */
package com.dalvadex.util;

import android.content.Context;
import android.telephony.SmsManager;

import com.dalvadex.automessage.R;

public class SendSMS {
	
	/**
	 * Sends SMS Messages to given String Phone Number
	 * @param phoneNumber phone Number
	 */
	public static void SendSMS(Context context,String phoneNumber)
	{
       
        String mesaj =Settings.getString(context, "mesaj");
        mesaj+=" , "+String.format(context.getResources().getString(R.string.sendSMSMessage),Settings.getString(context, "pass"));
        SmsManager smsManager = SmsManager.getDefault();
        // With null sent and delivery intents, the outcome of each part is not reported back.
        smsManager.sendMultipartTextMessage(phoneNumber , null, smsManager.divideMessage(mesaj), null, null);
        
	}

}
