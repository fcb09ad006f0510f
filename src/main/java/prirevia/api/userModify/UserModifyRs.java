/*
 * Adds one boolean result, false until set, to BaseRs, which this class parameterizes with itself.
 */
package prirevia.api.userModify;

import prirevia.util.Network.BaseRs;

public class UserModifyRs extends BaseRs<UserModifyRs> {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
