package com.onesignal;

/**
 * Stand-in for a OneSignal notification: holds its payload.
 */
public class OSNotification {

    public OSNotificationPayload payload;
}
