// Stand-in for XUpdate (com.xuexiang.xupdate): the global settings (get()...init(app)) and an
// update check (newBuild(context)...update()). The check asks the registered IUpdateHttpService
// for the update URL with the global params (GET, or POST after isGet(false)), gives the answer to
// the parser and, when it reports a new version, shows a dialog with its version name and notes.
// "升级" downloads the file through the http service into the cache dir (showing the progress);
// in auto mode the download starts without asking. The downloaded file is not installed.
// Everything that stops the check (no Wi-Fi with isWifiOnly, request or parse error, no new
// version, failed download) goes to the OnUpdateFailureListener with an UpdateError code.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {

    private static final XUpdate sInstance = new XUpdate();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private Application mApplication;
    private boolean mDebug;
    private boolean mWifiOnly;
    private boolean mIsGet = true;
    private boolean mAutoMode;
    private final Map<String, Object> mParams = new LinkedHashMap<>();
    private OnUpdateFailureListener mFailureListener;
    private IUpdateHttpService mHttpService;

    public static XUpdate get() {
        return sInstance;
    }

    public XUpdate debug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        mWifiOnly = wifiOnly;
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    public XUpdate isAutoMode(boolean autoMode) {
        mAutoMode = autoMode;
        return this;
    }

    public XUpdate param(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mFailureListener = listener;
        return this;
    }

    /** Accepted for the app's init chain; this stand-in never installs, silently or not. */
    public XUpdate supportSilentInstall(boolean silentInstall) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        mHttpService = httpService;
        return this;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    private void onFailure(int code, String message) {
        if (mDebug) {
            Log.e("XUpdate", "update failed, code " + code + ": " + message);
        }
        if (mFailureListener != null) {
            mFailureListener.onFailure(new UpdateError(code, message));
        }
    }

    public static class Builder {

        private final Context mContext;
        private String mUpdateUrl;
        private IUpdateParser mParser;

        Builder(Context context) {
            mContext = context;
        }

        public Builder updateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            mParser = parser;
            return this;
        }

        public void update() {
            XUpdate x = get();
            if (x.mWifiOnly && !isWifi()) {
                x.onFailure(UpdateError.CHECK_NO_WIFI, "not on Wi-Fi");
                return;
            }
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    sMainHandler.post(() -> parse(result));
                }

                @Override
                public void onError(Throwable error) {
                    sMainHandler.post(() -> x.onFailure(UpdateError.CHECK_NET_REQUEST, String.valueOf(error)));
                }
            };
            if (x.mIsGet) {
                x.mHttpService.asyncGet(mUpdateUrl, x.mParams, callback);
            } else {
                x.mHttpService.asyncPost(mUpdateUrl, x.mParams, callback);
            }
        }

        private boolean isWifi() {
            ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }

        private void parse(String json) {
            try {
                if (mParser.isAsyncParser()) {
                    mParser.parseJson(json, entity -> sMainHandler.post(() -> onParsed(entity)));
                } else {
                    onParsed(mParser.parseJson(json));
                }
            } catch (Exception e) {
                get().onFailure(UpdateError.CHECK_PARSE, String.valueOf(e));
            }
        }

        private void onParsed(UpdateEntity entity) {
            if (entity == null || !entity.isHasUpdate()) {
                get().onFailure(UpdateError.CHECK_NO_NEW_VERSION, "no new version");
                return;
            }
            // A screen that has closed meanwhile can no longer show a dialog.
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                return;
            }
            if (get().mAutoMode) {
                download(entity);
                return;
            }
            new AlertDialog.Builder(mContext)
                    .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                    .setMessage(entity.getUpdateContent())
                    .setPositiveButton("升级", (dialog, which) -> download(entity))
                    .setNegativeButton("关闭", null)
                    .show();
        }

        private void download(UpdateEntity entity) {
            IUpdateHttpService httpService = get().mHttpService;
            String url = entity.getDownloadUrl();
            String fileName = Uri.parse(url).getLastPathSegment();
            if (TextUtils.isEmpty(fileName)) {
                fileName = "update_" + entity.getVersionName() + ".apk";
            }
            AlertDialog progressDialog = new AlertDialog.Builder(mContext)
                    .setTitle("正在下载新版本")
                    .setMessage("0%")
                    .setCancelable(false)
                    .setNegativeButton("取消", (dialog, which) -> httpService.cancelDownload(url))
                    .show();
            httpService.download(url, mContext.getCacheDir().getAbsolutePath(), fileName, new IUpdateHttpService.DownloadCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(float progress, long total) {
                    sMainHandler.post(() -> progressDialog.setMessage(Math.round(progress * 100) + "%"));
                }

                @Override
                public void onSuccess(File file) {
                    sMainHandler.post(() -> {
                        progressDialog.dismiss();
                        // XUpdate itself goes on to install the downloaded APK, while this stub
                        // only shows the saved path in a toast.
                        Toast.makeText(get().mApplication, "新版本已下载：" + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                    });
                }

                @Override
                public void onError(Throwable throwable) {
                    sMainHandler.post(() -> {
                        progressDialog.dismiss();
                        get().onFailure(UpdateError.DOWNLOAD_FAILED, String.valueOf(throwable));
                    });
                }
            });
        }
    }
}
