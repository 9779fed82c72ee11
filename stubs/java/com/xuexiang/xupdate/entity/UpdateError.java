// Stand-in for XUpdate (com.xuexiang.xupdate): why an update check or download did not go on,
// handed to the OnUpdateFailureListener.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {

    /** The check was skipped because the device is not on Wi-Fi (isWifiOnly). */
    public static final int CHECK_NO_WIFI = 2001;
    /** The http service reported an error for the update URL. */
    public static final int CHECK_NET_REQUEST = 2002;
    /** The parser threw on the answer. */
    public static final int CHECK_PARSE = 2003;
    /** The answer says there is no newer version. */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** The new version could not be downloaded (or the download was cancelled). */
    public static final int DOWNLOAD_FAILED = 4000;

    private final int mCode;

    public UpdateError(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
