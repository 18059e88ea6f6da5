/*
 * Handles taps on OneSignal notifications. If the payload has a launch URL, it opens that URL with
 * ACTION_VIEW in a new task and only prints an error when nothing can open it. Otherwise it starts
 * GharActivity on a cleared task, copying five string fields from additionalData and adding a flag
 * telling whether data came with it.
 */
package com.example.info.notification;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.example.info.GharActivity;
import com.example.info.util.Constants;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {

    Context context;

    public NotificationOpenHandler(Context _context) {
        context = _context;

    }

    // This fires when a notification is opened by tapping on it.
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationPayload n = result.notification.payload;

        String urlNoti = n.launchURL;

        JSONObject data = n.additionalData;


        if (urlNoti != null) {

            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlNoti));
                // The stored context need not be an activity, so the new-task flag is needed to
                // start one from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } catch (android.content.ActivityNotFoundException anfe) {
                anfe.printStackTrace();
            }

        } else {

            Intent i = new Intent(context, GharActivity.class);
            // Clears any existing task so GharActivity becomes the only screen.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);


            boolean isData;

            if (data == null) {
                isData = false;
            } else {
                isData = true;

                // getString throws at the first missing key, so later keys are skipped while
                // earlier extras stay set and isData stays true.
                try {
                    i.putExtra("name", data.getString("name"));
                    i.putExtra("thumbUrl", data.getString("thumbUrl"));
                    i.putExtra("demoUrl", data.getString("demoUrl"));
                    i.putExtra("videoUrl", data.getString("videoUrl"));
                    i.putExtra("overlayUrl", data.getString("overlayUrl"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            i.putExtra(Constants.isDataKey, isData);
            context.startActivity(i);
        }


    }
}
