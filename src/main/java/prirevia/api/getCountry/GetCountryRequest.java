/*
 * Calls getCountries with ErrorLogRs-style setup: it registers GetCountryRs.class and never sets
 * any parameters.
 */
package prirevia.api.getCountry;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

public class GetCountryRequest extends JFouNetwork<GetCountryRs> {

    public static final String API_NAME = "getCountries";

    public GetCountryRequest(RequestQueue queue, Preferences mPref) {
        super(API_NAME, queue, mPref);
        super.setClass(GetCountryRs.class);
    }

}
