/*
 * Takes a parsed server response, treats it as a BaseRs and, in the constructor, checks its
 * status. Any status other than "SUCCESS" produces a BaseError holding the server's error code and
 * a localized message for known codes, or "Error" otherwise. settingData then hands that error, or
 * null on success, to the listener together with the caller's data and parameters.
 */
package prirevia.util.Network;

import android.content.Context;

import fr.welralin.androidrtc.R;

import java.util.Map;

public class BasePostProcessor<T> {
    private BasePostListener mListener;
    private BaseRs mBaseRs;
    private BaseError mError;
    private Context mCtx;

    // 입력처리
    public BasePostProcessor(T response, BasePostListener listener, Context ctx) {
        // The response type must be a BaseRs subtype, or this cast throws ClassCastException
        // during construction.
        mBaseRs = (BaseRs)response;
        mListener = listener;
        mCtx = ctx;
        // Runs last so the context is already set for loading message strings, and so mError is
        // ready before settingData reads it.
        checkError();
    }

    public void settingData(Map param, Object data){
        if(result())
            mListener.onBaseResult(null, data, param);
        else
            mListener.onBaseResult(mError, data, param);

    }

    public void checkError(){
        // A null status code also counts as failure, since "SUCCESS".equals(null) is false.
        if(!"SUCCESS".equals(mBaseRs.getStatusCode())){
            String error = mBaseRs.getError() == null ? null : mBaseRs.getError().getErrorCode();
            String msg = mBaseRs.getError() == null ? null : mBaseRs.getError().getMessage();
            mError = new BaseError();
            mError.setErrorCd(error);
            // String.valueOf turns a null code into "null", so a response with no error object
            // reaches the generic "Error" message instead of throwing NullPointerException in the
            // switch.
            switch(String.valueOf(error)){
                case "nicknameNotFound":
                    mError.setErrorMsg(mCtx.getString(R.string.error_msg_nickname_not_found));
                    return;
                case "incorrectPw":
                    mError.setErrorMsg(mCtx.getString(R.string.error_msg_incorrect_pw));
                    return;
                case "InvalidNickname":
                    mError.setErrorMsg(mCtx.getString(R.string.error_msg_invalid_nickname));
                    return;
                case "NicknameAlreadyExist":
                    mError.setErrorMsg(mCtx.getString(R.string.error_msg_nickname_already_exist));
                    return;
                // Matching is case-sensitive; this code shares the message used for
                // nicknameNotFound.
                case "noUserFound":
                    mError.setErrorMsg(mCtx.getString(R.string.error_msg_nickname_not_found));
                    return;
                case "alreadypaidOrderId":
                    mError.setErrorMsg(mCtx.getString(R.string.error_msg_already_paid_order_id));
                    return;
                case "LEAK_POINT":
                    mError.setErrorMsg(mCtx.getString(R.string.error_msg_hear_leak));
                    return;

            }
            // Reached for any code not matched above, e.g. "ServerDown" gets the message "Error"
            // while keeping its code.
            mError.setErrorMsg("Error");
        }
    }

    /**
     * Rechecks the status directly rather than testing mError, giving the same answer as
     * checkError.
     */
    public boolean result(){
        if("SUCCESS".equals(mBaseRs.getStatusCode()))
            return true;
        else
            return false;
    }
}
