package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for a OneSignal notification payload: launch URL and additional data.
 */
public class OSNotificationPayload {

    public String launchURL;
    public JSONObject additionalData;
}
