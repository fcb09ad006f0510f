/*
 * Prepares a purchase/android request whose response type is PaymentRs; setParams forwards the
 * purchase data and its signature as two string parameters.
 */
package prirevia.api.payment;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

import java.util.HashMap;
import java.util.Map;

public class PaymentRequest extends JFouNetwork<PaymentRs> {
    public static final String API_NAME = "purchase/android";

    public PaymentRequest(RequestQueue requestQueue, Preferences preferences) {
        super(API_NAME, requestQueue, preferences);
        super.setClass(PaymentRs.class);
    }

    /**
     * Both keys are put unconditionally, so a null argument is stored as a null value instead of
     * being left out of the map.
     */
    public void setParams(String purchaseData, String signature) {
        Map<String, String> params = new HashMap<>();
        params.put("purchaseData", purchaseData);
        params.put("signature", signature);
        super.setParams(params);
    }
}
