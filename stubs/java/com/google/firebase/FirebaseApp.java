/*
 * Stand-in for Firebase's app object (Firebase is served by no registry): keeps the application
 * context and, standing in for the push service's connection, takes this install's pushes from
 * the stand-in server's queue (POST <server.url>/push/receive) and hands each to the app's
 * messaging service, as FCM does. Without the server.url setting no push is fetched.
 */
package com.google.firebase;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Here a call with a different application context replaces the instance, and each
        // replacement starts its own poller. Firebase instead hands back the default app it
        // already has.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new FirebaseApp(context.getApplicationContext());
            final String server = System.getProperty("server.url");
            if (server != null) instance.receivePushes(server + "/push/receive");
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) throw new IllegalStateException("FirebaseApp is not initialized");
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    /** Starts the app's service that handles the action (its manifest's intent filter), as Google Play services does. */
    public void startService(String action, Bundle extras) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) return;
        // Only the first matching service is started. Firebase's own FirebaseApp has no such
        // method.
        intent.setComponent(new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name));
        context.startService(intent.putExtras(extras));
    }

    private void receivePushes(final String url) {
        Thread poller = new Thread(new Runnable() {
            @Override
            public void run() {
                while (instance == FirebaseApp.this) {
                    try {
                        deliver(post(url, "token=" + URLEncoder.encode(FirebaseInstanceId.getInstance().getToken(), "UTF-8")));
                        Thread.sleep(200);
                    } catch (Exception e) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException stop) {
                            return;
                        }
                    }
                }
            }
        }, "push-receiver");
        poller.setDaemon(true);
        poller.start();
    }

    private void deliver(JSONObject answer) throws Exception {
        JSONArray messages = answer.getJSONArray("messages");
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            Bundle extras = new Bundle();
            extras.putString("from", message.getString("from"));
            JSONObject data = message.getJSONObject("data");
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extras.putString(key, data.getString(key));
            }
            startService("com.google.firebase.MESSAGING_EVENT", extras);
        }
    }

    private static JSONObject post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        return new JSONObject(body.toString("UTF-8"));
    }
}
