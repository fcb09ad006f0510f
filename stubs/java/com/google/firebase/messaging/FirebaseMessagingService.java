/* Stand-in for Firebase's messaging service (Firebase is served by no registry): each push it is started with goes to onMessageReceived. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent.getExtras();
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            if (!"from".equals(key)) data.put(key, extras.getString(key));
        }
        onMessageReceived(new RemoteMessage(extras.getString("from"), data));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
