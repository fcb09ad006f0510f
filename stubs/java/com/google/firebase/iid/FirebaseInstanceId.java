/*
 * Stand-in for Firebase's instance id (Firebase is served by no registry): the push token of this
 * install, made once and kept in the app's storage, so it stays the same on every launch. A new
 * token is announced to the app's token service (onTokenRefresh), as FCM does.
 */
package com.google.firebase.iid;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    private SharedPreferences store() {
        return FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("firebase_instance_id", 0);
    }

    public synchronized String getToken() {
        String token = store().getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store().edit().putString("token", token).commit();
            FirebaseApp.getInstance().startService("com.google.firebase.INSTANCE_ID_EVENT", new Bundle());
        }
        return token;
    }

    /** Drops this install's id and token: the next getToken makes a new one. */
    public synchronized void deleteInstanceId() {
        store().edit().remove("token").commit();
    }
}
