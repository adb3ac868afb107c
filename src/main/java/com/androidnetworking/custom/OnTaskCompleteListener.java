/*
 * Callbacks for one request: a successful body, upload progress, or an error, each carrying the
 * caller's code.
 */
package com.androidnetworking.custom;

import com.androidnetworking.error.ANError;

public interface OnTaskCompleteListener {
    void onTaskComplete(String result, int taskCode);

    void onReceived(long bytesUploaded, long totalBytes, long elapsedSeconds, boolean statusUpload, int uploadCode);

    void onError(ANError anError, int errorCode);
}
