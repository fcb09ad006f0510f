/*
 * Adds a purchase token string and an int point count to BaseRs, parameterized by this class; the
 * token is null and point is 0 until set.
 */
package prirevia.api.payment;

import prirevia.util.Network.BaseRs;

public class PaymentRs extends BaseRs<PaymentRs> {
    private String purchaseToken;
    private int point;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
