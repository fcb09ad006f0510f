/*
 * Error code and message pair passed to network listeners; tests compare getErrorCd against codes
 * such as "incorrectPw".
 */
package prirevia.util.Network;

public class BaseError {
    private String errorCd;
    private String errorMsg;

    public String getErrorCd() {
        return errorCd;
    }

    public void setErrorCd(String errorCd) {
        this.errorCd = errorCd;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
