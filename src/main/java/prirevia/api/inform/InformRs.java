/*
 * Holds three integer values for the chat inform call: a current point count, a video price and a
 * message price.
 */
package prirevia.api.inform;

import prirevia.util.Network.BaseRs;

public class InformRs extends BaseRs<InformRs> {

    /**
     * These are plain ints, so any value the response does not set stays 0 instead of null.
     */
    private int curPoint;
    private int videoPrice;
    private int msgPrice;

    public int getCurPoint() {
        return curPoint;
    }

    public void setCurPoint(int curPoint) {
        this.curPoint = curPoint;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(int videoPrice) {
        this.videoPrice = videoPrice;
    }

    public int getMsgPrice() {
        return msgPrice;
    }

    public void setMsgPrice(int msgPrice) {
        this.msgPrice = msgPrice;
    }
}
