/*
 * Static HTTP helper built on Volley that sends GET, form POST, JSON object or array POST,
 * raw-body POST and multipart file uploads. init must run before any request, because every method
 * adds to the shared queue and the error paths start activities from the stored context. Each
 * request gets a 10 second timeout with one retry and caller headers when given, is logged and
 * then queued. Responses go either straight through Gson into the callback's type (the GET methods
 * and postArray) or through dealData, which checks the BaseResponse success codes. Every transport
 * or HTTP failure goes through errorDeal.
 */
package com.mr.xie.mybaselibrary.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.mr.xie.mybaselibrary.activity.ActivityManager;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.MyLogUtil;
import com.mr.xie.mybaselibrary.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class VolleyController {
    /**
     * One queue shared by every request method; it stays null until init runs.
     */
    private static RequestQueue queue;
    /**
     * Used only to start the login screen when the server signals an expired session.
     */
    private static Context mContext;

    /**
     * Creating a new queue on each call replaces the previous one, so requests already in the old
     * queue keep running but later requests go to the new one.
     */
    public static void init(Context context) {
        mContext = context;
        queue = Volley.newRequestQueue(context);
    }

    /**
     * Unlike the POST methods, the body is not passed to dealData, so no success code is checked
     * and onResponseData is never called; any parsed value goes to onResponse.
     */
    public static void get(String url, final BaseHttpCallback callback) {
//以get方法请求，不打印参数
        StringRequest getRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("原始数据-->", response);
                        Gson gson = new Gson();
                        Object res;
                        try {
                            // Gson returns null for an empty body, so an empty reply reaches
                            // onResponse as null rather than onError.
                            res = gson.fromJson(response, callback.getType());
                        } catch (Exception e) {
                            // A body that is not valid JSON for the target type, such as an
                            // error page, goes to onError, as in dealData.
                            callback.onError("解析错误");
                            // Returning here keeps onResponse from also running after onError.
                            return;
                        }
                        callback.onResponse(res);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorDeal(error, callback);
                    }
                }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    parsed = new String(response.data, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // UTF-8 is a charset every Java runtime must support, so this branch is not
                    // expected to run; if it did, a null string would be delivered.
                    parsed = null;
                }
                // parseCacheHeaders builds Volley's cache entry from the response headers, so the
                // cache follows the server's caching headers.
                return Response.success(parsed,
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        //超时10秒，重试1次，不重试请将第二个参数改为0
        getRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        Log.e("url  get", getRequest.getUrl());
        // add only queues the request; the listeners run later, delivered on the main thread by
        // the queue that Volley.newRequestQueue creates.
        queue.add(getRequest);
    }

    /**
     * Same flow as the header-less get, except that a non-null headers map replaces Volley's
     * default headers.
     */
    public static void get(String url, final Map<String, String> headers, final BaseHttpCallback callback) {
//以get方法请求，不打印参数
        StringRequest getRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("原始数据-->", response);
                        Gson gson = new Gson();
                        Object res;
                        try {
                            res = gson.fromJson(response, callback.getType());
                        } catch (Exception e) {
                            callback.onError("解析错误");
                            return;
                        }
                        callback.onResponse(res);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorDeal(error, callback);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // With null headers the base Request supplies its default, an empty map.
                if (headers != null) {
                    return headers;
                }
                return super.getHeaders();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    parsed = new String(response.data, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    parsed = null;
                }
                return Response.success(parsed,
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        //超时10秒，重试1次，不重试请将第二个参数改为0
        getRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        Log.e("url", getRequest.getUrl());
        queue.add(getRequest);
    }

    /**
     * Maps a Volley failure to a message in three tiers: an HTTP status when there is a response,
     * else the cause's message, else a fixed text by error type. A null callback ends the method
     * before anything is shown or started.
     */
    private static void errorDeal(VolleyError error, BaseHttpCallback callback) {
        if (callback == null) {
            return;
        }
        String errTip;
        try {
            NetworkResponse response = error.networkResponse;
            // Without an HTTP response, as on a lost connection or a timeout, networkResponse is
            // null, so this line throws and control drops to the catch block below.
            int code = response.statusCode;
            // A 401 closes every tracked activity and starts the "note_login" action marked
            // "time_out"; the callback is not told in this branch.
            if (code == 401) {
                ActivityManager.getInstance().finishAll();
                Intent intent = new Intent("note_login");
                // The context here need not be an activity, and Android needs
                // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", "time_out");
                mContext.startActivity(intent);
            } else {
                // For a 500 status with body "oops" the tip is "error  code:500\r\ndata:\r\noops";
                // the body is decoded with the platform default charset.
                errTip = "error  code:" + code + "\r\ndata:\r\n" + new String(response.data);
                callback.onError(errTip);
            }
        } catch (Exception e) {
            try {
                // When the error has no cause, getCause() is null and this call throws, which
                // sends control to the third tier.
                errTip = error.getCause().getMessage();
                // A NoConnectionError swaps the cause's message for a fixed network-failure text,
                // so the user never sees the raw exception message.
                if (error instanceof NoConnectionError) {
                    errTip = "网络连接失败，请检查网络连接";
                }
                ToastUtil.showWarning(errTip);
                callback.onError(errTip);
            } catch (Exception e1) {
                // Volley builds its TimeoutError without a cause, so timeouts normally end here
                // with the fixed timeout text; any other error without a cause gets the generic
                // unknown-error text.
                if (error instanceof TimeoutError) {
                    errTip = "连接超时，请检查网络连接";
                } else {
                    errTip = "未知错误";
                }
                ToastUtil.showWarning(errTip);
                callback.onError(errTip);
            }
        }
    }

    /**
     * The params are sent as a form: Volley's base getBody encodes the getParams map as
     * URL-encoded UTF-8, and a null or empty map gives no body at all.
     */
    public static void post(final String url, final Map<String, String> params, final Map<String, String> headers, final BaseHttpCallback callback) {
        final StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("END HTTP-->url", url);
                        Log.e("END HTTP-->header", headers == null ? " " : new JSONObject(headers).toString());
                        Log.e("params", params == null ? " " : new JSONObject(params).toString());
                        Log.e("END HTTP-->data", response);

                        // The raw text goes to dealData, which decides between onResponse, onError
                        // and the login screen.
                        dealData(response, callback, url);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorDeal(error, callback);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                if (headers != null) {
                    return headers;
                }
                return super.getHeaders();
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // Delegates unchanged to the base class, so the form encoding of params is what
                // gets sent.
                return super.getBody();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    parsed = new String(response.data, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    parsed = null;
                }
                return Response.success(parsed,
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        //超时10秒，重试1次，不重试请将第二个参数改为0
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        Log.e("url", postRequest.getUrl());
        try {
            // getHeaders here returns either the caller's map or the empty default; the catch only
            // satisfies the checked AuthFailureError and skips the param log if it is thrown.
            Log.e("headers", new JSONObject(postRequest.getHeaders()).toString());
            Log.e("params", params == null ? " " : new JSONObject(params).toString());
        } catch (AuthFailureError authFailureError) {
        }
        queue.add(postRequest);
    }

    /**
     * Hands the raw text to onResponseData first, then parses it into the callback's type.
     * onResponse runs only when the parsed object is a BaseResponse that meets one of the success
     * codes, so the callback type must extend BaseResponse to ever get onResponse here.
     */
    private static void dealData(String response, BaseHttpCallback callback, String url) {
        if (callback == null) {
            return;
        }
        callback.onResponseData(response);
        Gson gson = new Gson();
        Object res = null;
        try {
            res = gson.fromJson(response, callback.getType());
        } catch (Exception e) {
            Log.e("END HTTP", "解析错误");
            Log.e("END HTTP-->url", url);
            Log.e("END HTTP", "解析错误");
            // After a parse failure res stays null, so the instanceof check below returns and the
            // callback gets only this onError.
            callback.onError("解析错误");
        }
        // A parsed type that is not a BaseResponse ends here silently: after onResponseData, no
        // onResponse or onError follows.
        if (!(res instanceof BaseResponse)) {
            return;
        }
        BaseResponse result = (BaseResponse) res;
        int errcode = result.getErrcode();
        int code = result.getCode();
        int result1 = result.getResult();
        // Any one field is enough: {"code":1} succeeds even if errcode is 0, and result 2 counts
        // as success just like result 1; errcode 500, code 0 and result 3 goes to the error
        // branch.
        if (errcode == 200 || code == 1 || result1 == 1 || result1 == 2) {
            //返回正确
            try {
                // This JSONObject is discarded; a body that is not a JSON object only prints a
                // stack trace, and onResponse still runs.
                new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onResponse(res);
        } else {
            //登录过期
            if (code == 401) {
                Intent intent = new Intent("note_login");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", "time_out");
                mContext.startActivity(intent);
            } else {
                String msg = result.getMsg();
                String errorMess = "";
                if (TextUtils.isEmpty(msg)) {
                    errorMess = msg;
                } else {
                    // With code 5 and msg "bad" the error text is "error  code:5,msg:bad".
                    errorMess = "error  code:" + code + "," + "msg:" + msg;
                }
                // The toast shows the server's msg as it stands, not the composed error text.
                ToastUtil.showToast(msg);
                MyLogUtil.e("请求错误" + errorMess);
                callback.onError(errorMess);
            }

        }
    }

    /**
     * Sends params as a JSON object body with a JSON content type. The reply must itself be a JSON
     * object: if not, Volley reports a ParseError whose cause is the JSONException, and errorDeal,
     * finding no networkResponse, shows that exception's message.
     */
    public static void postObject(final String url, final JSONObject params, final Map<String, String> headers, final BaseHttpCallback callback) {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The JSON object is turned back into text so that it can go through the same
                // dealData path as the string requests.
                String data = response.toString();
                Log.e("END HTTP-->url", url);
                Log.e("END HTTP-->header", headers == null ? " " : new JSONObject(headers).toString());
                Log.e("END HTTP-->params", params.toString());
                Log.e("END HTTP-->data", data);
                dealData(data, callback, url);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorDeal(error, callback);
            }
        }) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                if (headers != null) {
                    return headers;
                }
                return super.getHeaders();
            }

            @Override
            public byte[] getBody() {
                // The base getBody returns the params JSON as UTF-8 bytes; it is logged here and
                // returned unchanged.
                byte[] body = super.getBody();
                MyLogUtil.e("body->  " + new String(body));
                return body;
            }
        };
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        Log.e("url", jsonRequest.getUrl());
        try {
            Log.e("headers", new JSONObject(jsonRequest.getHeaders()).toString());
            Log.e("params", params.toString());
        } catch (Exception e) {
        }
        queue.add(jsonRequest);

    }

    /**
     * 提交json数组
     *
     * @param url
     * @param params
     * @param headers
     * @param callback
     */
    public static void postArrayWithObject(final String url, final JSONArray params, final Map<String, String> headers, final BaseHttpCallback callback) {
        // The empty JSONObject only fills the constructor; getBody below replaces it with the
        // array, while the response is still read as a JSON object and passed to dealData.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String data = response.toString();
                Log.e("END HTTP-->url", url);
                Log.e("END HTTP-->header", headers == null ? " " : new JSONObject(headers).toString());
                Log.e("END HTTP-->params", params.toString());
                Log.e("END HTTP-->data", data);
                dealData(response.toString(), callback, url);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorDeal(error, callback);
            }
        }) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                if (headers != null) {
                    return headers;
                }
                return super.getHeaders();
            }

            @Override
            public byte[] getBody() {
                MyLogUtil.e("body->  " + params.toString());
                // getBytes() uses the platform default charset, which is UTF-8 on Android,
                // matching the JSON content type Volley's JsonRequest declares.
                return params.toString().getBytes();
            }
        };
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        Log.e("url", jsonRequest.getUrl());
        try {
            Log.e("headers", new JSONObject(jsonRequest.getHeaders()).toString());
            Log.e("params", params.toString());
        } catch (Exception e) {
        }
        queue.add(jsonRequest);

    }

    /**
     * 提交json数组
     *
     * @param url
     * @param params
     * @param headers
     * @param callback
     */
    public static void postArray(final String url, final JSONArray params, final Map<String, String> headers, final BaseHttpCallback callback) {
        // The reply is a JSON array, which cannot parse into a BaseResponse, so it goes straight
        // through Gson and skips dealData and its success-code check.
        JsonArrayRequest jsonRequest = new JsonArrayRequest(Request.Method.POST, url, params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e("原始数据-->", response.toString());
                Gson gson = new Gson();
                Object res = null;
                try {
                    // If Gson fails, the exception is dropped and res stays null, so onResponse
                    // receives null rather than onError being called.
                    res = gson.fromJson(response.toString(), callback.getType());
                } catch (Exception e) {

                }
                callback.onResponse(res);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorDeal(error, callback);
            }
        }) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                if (headers != null) {
                    return headers;
                }
                return super.getHeaders();
            }

            @Override
            public byte[] getBody() {
                byte[] body = super.getBody();
                MyLogUtil.e("body->  " + new String(body));
                return body;
            }
        };
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        Log.e("url", jsonRequest.getUrl());
        try {
            Log.e("headers", new JSONObject(jsonRequest.getHeaders()).toString());
            Log.e("params", params.toString());
        } catch (Exception e) {
        }
        queue.add(jsonRequest);

    }

    /**
     * 图片上传
     */
    public static void postUploadImg(final String url, final String imgStr, final Map<String, String> headers, final BaseHttpCallback callback) {
        // The empty JSONObject only fills the constructor; getBody sends imgStr as it stands,
        // under the JSON content type, and the JSON-object reply goes through dealData.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("原始数据-->", response.toString());
                dealData(response.toString(), callback, url);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorDeal(error, callback);
            }
        }) {

            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                if (headers != null) {
                    return headers;
                }
                return super.getHeaders();
            }

            @Override
            public byte[] getBody() {
                // getBytes() encodes imgStr with the platform default charset, UTF-8 on Android.
                return imgStr.getBytes();
            }
        };
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        Log.e("url", jsonRequest.getUrl());
        try {
            Log.e("headers", new JSONObject(jsonRequest.getHeaders()).toString());
        } catch (Exception e) {
        }
        queue.add(jsonRequest);

    }

    /**
     * 上传文件
     */
    public static void uploadFile(final String url, final String filePath, final String fileName, final Map<String, String> headers, final BaseHttpCallback callback) {
        // Sends one file as a multipart body built by hand in getBody, with a single part named
        // "file" that carries fileName. The whole file is read into memory before sending, and the
        // text reply goes through dealData.
        StringRequest fileRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("END HTTP-->url", url);
                Log.e("END HTTP-->header", headers == null ? " " : new JSONObject(headers).toString());
                Log.e("END HTTP-->filePath", filePath);
                Log.e("END HTTP-->data", response);
                dealData(response, callback, url);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorDeal(error, callback);
            }
        }) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                if (headers != null) {
                    return headers;
                }
                return super.getHeaders();
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                StringBuffer sb = new StringBuffer();
                // Must equal the boundary in getBodyContentType, or the server cannot split the
                // parts.
                String BOUNDARY = "-----------uploadFile"; //定义边界
                // Layout of the part header: "--" plus boundary, CRLF, the Content-Disposition
                // line, a Content-Type line, then a blank line after which the file bytes start.
                String start = sb.append("--" + BOUNDARY).append("\r\n")
                        .append("Content-Disposition: form-data;")
                        .append("name=\"file\";" + "fileName=\"" + fileName + "\"")
                        .append("\r\n").append("Content-Type:\"multipart/form-data; boundary=" + BOUNDARY + "\"")
                        .append("\r\n").append("\r\n").toString();

                try {
                    bos.write(start.getBytes("UTF-8"));
                    // If the file is missing or unreadable, the IOException is only printed and
                    // the bytes written so far are sent, so a missing file yields just the part
                    // header.
                    FileInputStream fis = new FileInputStream(new File(filePath));
                    int buffersize = 1024;
                    int len = 0;
                    byte buffer[] = new byte[buffersize];
                    // Copies the file 1024 bytes at a time; read returns -1 at end of file, which
                    // ends the loop.
                    while ((len = fis.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                    fis.close();
                    String end = "\r\n";
                    bos.write(end.getBytes("UTF-8"));

                    // The closing delimiter is the boundary wrapped as "--" + boundary + "--", and
                    // it ends the body.
                    String endsb = new StringBuffer().append("--").append(BOUNDARY).append("--").append("\r\n").toString();
                    bos.write(endsb.getBytes("UTF-8"));
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                return bos.toByteArray();
            }

            @Override
            public String getBodyContentType() {
                String BOUNDARY = "-----------uploadFile"; //定义边界
                String TYPE = "multipart/form-data; boundary=" + BOUNDARY;
                return TYPE;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // As in the other string requests, the reply is always decoded as UTF-8.
                String parsed;
                try {
                    parsed = new String(response.data, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    parsed = null;
                }
                return Response.success(parsed,
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        fileRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        Log.e("url", fileRequest.getUrl());
        try {
            Log.e("headers", new JSONObject(fileRequest.getHeaders()).toString());
            Log.e("filePath", filePath);
        } catch (AuthFailureError authFailureError) {
        }
        queue.add(fileRequest);
    }

    /**
     * 多文件上传
     */
    public static void uploadFileList(final String url, final List<String> filePaths, final String fileName, final Map<String, String> headers, final BaseHttpCallback callback) {
        // Like uploadFile, but writes one part per path into a single body. Every part is named
        // "file" and carries the same fileName, and all files are read into memory before sending.
        StringRequest fileRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("END HTTP-->url", url);
                Log.e("END HTTP-->header", headers == null ? " " : new JSONObject(headers).toString());
                Log.e("END HTTP-->filePaths", filePaths.toString());
                Log.e("END HTTP-->data", response);
                dealData(response, callback, url);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorDeal(error, callback);
            }
        }) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                if (headers != null) {
                    return headers;
                }
                return super.getHeaders();
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // An empty list writes nothing, so the body is empty with no closing delimiter.
                for (int i = 0; i < filePaths.size(); i++) {
                    StringBuffer sb = new StringBuffer();
                    String BOUNDARY = "-----------uploadFile"; //定义边界
                    String start = sb.append("--" + BOUNDARY).append("\r\n")
                            .append("Content-Disposition: form-data;")
                            .append("name=\"file\";" + "fileName=\"" + fileName + "\"")
                            .append("\r\n").append("Content-Type:\"multipart/form-data; boundary=" + BOUNDARY + "\"")
                            .append("\r\n").append("\r\n").toString();

                    try {
                        bos.write(start.getBytes("UTF-8"));
                        // An IOException for one file ends that part early but the loop goes on
                        // with the next path; if the last file fails before the check below, the
                        // closing delimiter is not written.
                        FileInputStream fis = new FileInputStream(new File(filePaths.get(i)));
                        int buffersize = 1024;
                        int len = 0;
                        byte buffer[] = new byte[buffersize];
                        while ((len = fis.read(buffer)) != -1) {
                            bos.write(buffer, 0, len);
                        }
                        fis.close();
                        String end = "\r\n";
                        bos.write(end.getBytes("UTF-8"));

                        // The closing boundary ends the whole body, so only the last file writes it.
                        if (i == filePaths.size() - 1) {
                            String endsb = new StringBuffer().append("--").append(BOUNDARY).append("--").append("\r\n").toString();
                            bos.write(endsb.getBytes("UTF-8"));
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

                return bos.toByteArray();
            }

            @Override
            public String getBodyContentType() {
                String BOUNDARY = "-----------uploadFile"; //定义边界
                String TYPE = "multipart/form-data; boundary=" + BOUNDARY;
                return TYPE;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    parsed = new String(response.data, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    parsed = null;
                }
                return Response.success(parsed,
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        fileRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        Log.e("url", fileRequest.getUrl());
        try {
            Log.e("headers", new JSONObject(fileRequest.getHeaders()).toString());
            Log.e("filePath", filePaths.toString());
        } catch (AuthFailureError authFailureError) {
        }
        // As with every method here, the listeners run only after the queued request finishes.
        queue.add(fileRequest);
    }


}
