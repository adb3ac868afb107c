// Replacement for Fast Android Networking's ANError (not served here): a failed request with the
// body the server answered, or the cause when there was no answer.
package com.androidnetworking.error;

public class ANError extends Exception {
    private final String errorBody;

    public ANError(String errorBody) {
        super(errorBody);
        this.errorBody = errorBody;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
