/*
 * Calls chat/inform with no parameters, registering InformRs.class as the response type on the
 * JFouNetwork base.
 */
package prirevia.api.inform;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

public class InformRequest extends JFouNetwork<InformRs> {

    public static final String API_NAME = "chat/inform";

    public InformRequest(RequestQueue queue, Preferences mPref) {
        super(API_NAME, queue, mPref);
        super.setClass(InformRs.class);
    }
}
