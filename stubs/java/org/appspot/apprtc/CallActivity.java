/*
 * Stand-in for AppRTC's call screen (WebRTC camera, renderer and peer connection; not served by any
 * registry): takes RTCLauncherActivity's intent and shows the room it would join.
 */
package org.appspot.apprtc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CallActivity extends Activity {
    public static final String EXTRA_ROOMID = "org.appspot.apprtc.ROOMID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView room = new TextView(this);
        room.setText("Room " + getIntent().getStringExtra(EXTRA_ROOMID));
        setContentView(room);
    }
}
