/*
 * Network request named appGuide; it registers AppGuideRs as the class its responses are read
 * into.
 */
package prirevia.api.appGuide;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

public class AppGuideRequest extends JFouNetwork<AppGuideRs> {

    public static final String API_NAME = "appGuide";

    public AppGuideRequest(RequestQueue queue, Preferences mPref) {
        super(API_NAME, queue, mPref);
        super.setClass(AppGuideRs.class);
    }
}
