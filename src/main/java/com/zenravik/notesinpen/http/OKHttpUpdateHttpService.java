/*
 * Implements the update library's IUpdateHttpService over one shared OkHttpClient. asyncGet puts
 * params into the query string and asyncPost into a form body; both go through request, which
 * reads the whole body as text and reports success only for 2xx codes. download streams the
 * response straight into path/fileName, reports progress after each chunk, and keeps its in-flight
 * Call under the url so cancelDownload can stop it.
 */
package com.zenravik.notesinpen.http;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The network side of the version check and of the apk download, over OkHttp. The answers come
 * on OkHttp's threads.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Keyed by url, so a second download of the same url replaces the first entry, and only the
     * newer Call can then be cancelled.
     */
    private final Map<String, Call> downloads = new ConcurrentHashMap<>();

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url on the caller's thread,
        // before any callback runs.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null", which is then sent as is.
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        request(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // As in asyncGet, a null value is sent as the text "null".
            builder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        request(new Request.Builder().url(url).post(builder.build()).build(), callBack);
    }

    private void request(Request request, Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the body releases the connection on both the success path and the error
                // path.
                try (ResponseBody body = response.body()) {
                    // The body is read before the status is checked, so error bodies are consumed
                    // too, though their text is then dropped.
                    String result = body.string();
                    if (response.isSuccessful()) {
                        callBack.onSuccess(result);
                    } else {
                        // A non-2xx answer becomes an IOException such as "HTTP 404".
                        callBack.onError(new IOException("HTTP " + response.code()));
                    }
                }
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, DownloadCallback callback) {
        Call call = client.newCall(new Request.Builder().url(url).build());
        // Registered before enqueue, so a cancel issued right after download returns still finds
        // the Call.
        downloads.put(url, call);
        // Runs on the caller's thread before the request starts; the later callbacks come from
        // OkHttp's threads.
        callback.onStart();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloads.remove(url);
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path, fileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The result of mkdirs is ignored; if the folder cannot be made,
                    // FileOutputStream throws FileNotFoundException, an IOException, which the
                    // catch below reports.
                    file.getParentFile().mkdirs();
                    // Returns -1 when the server sends no length.
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // read returns -1 at end of stream, which ends the loop.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Worked case: total 200000 and done 50000 gives 0.25. An unknown
                            // total of -1 reports 0 throughout.
                            callback.onProgress(total > 0 ? done / (float) total : 0, total);
                        }
                    }
                    // Called only after both streams are closed, so the file on disk is complete.
                    callback.onSuccess(file);
                } catch (IOException e) {
                    // A cancel during streaming surfaces here as an IOException, so a cancelled
                    // download ends in onError.
                    callback.onError(e);
                } finally {
                    // Removes the entry whether the download succeeded or failed.
                    downloads.remove(url);
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        // Removing the entry first means a later cancel of the same url does nothing.
        Call call = downloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
