package com.onesignal;

/**
 * Stand-in for a OneSignal notification-opened result: holds the notification.
 */
public class OSNotificationOpenResult {

    public OSNotification notification;
}
