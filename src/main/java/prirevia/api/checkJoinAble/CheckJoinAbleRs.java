/*
 * Adds one boolean result, false until set, to BaseRs, which is parameterized by this class
 * itself.
 */
package prirevia.api.checkJoinAble;

import prirevia.util.Network.BaseRs;

public class CheckJoinAbleRs extends BaseRs<CheckJoinAbleRs> {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
