package prirevia.util.Network;

/**
 * JSON envelope of every API answer: statusCode is "SUCCESS" or an error whose code and message
 * are in error. The answer's own fields sit beside them, so getData returns the answer itself.
 */
public class BaseRs<T> {
    private String statusCode;
    private Error error;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    @SuppressWarnings("unchecked")
    public T getData() {
        return (T) this;
    }

    public static class Error {
        private String errorCode;
        private String message;

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
