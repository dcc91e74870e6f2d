/*
 * Runs one call for an HttpRequest as an AsyncTask. doInBackground builds a GET, PUT or multipart
 * POST from name/value pairs and executes it with the request's shared httpClient, and
 * onPostExecute hands the body string to the callbacks on the main thread. Network failures post a
 * code to request.handler and yield null, which selects the fail callback. Before the success
 * callback runs, app_action, token expiry and a thaw-account cache reset are written through
 * Cache.
 */
package com.fendetia.facesdk.net;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;

import javax.net.ssl.SSLException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class HttpRequestTask extends AsyncTask {
    private HttpRequest request;
    private final File file;
    private final String fileField;
    private final HttpRequest.FailCallback failCallback;
    private final HttpMethod method;
    private final String[] params;
    private final String url;
    private final HttpRequest.SuccessCallback successCallback;
    private final Context context;

    HttpRequestTask(HttpRequest httpRequest, String[] params, HttpMethod method, String url, File file, String fileField, HttpRequest.SuccessCallback successCallback, Context context, HttpRequest.FailCallback failCallback) {
        this.request = httpRequest;
        this.params = params;
        this.method = method;
        this.url = url;
        this.file = file;
        this.fileField = fileField;
        this.successCallback = successCallback;
        this.context = context;
        this.failCallback = failCallback;
    }

    /**
     * params holds alternating names and values, so its length must be even. The query string is
     * built once here for every method, but only GET and PUT put it in the URL.
     */
    private String executeRequest() {
        StringBuffer query = new StringBuffer();
        int i = 0;
        while (i < this.params.length) {
            // Each pair becomes name=encodedValue&, so {"a","1","b","x y"} gives "a=1&b=x%20y&",
            // with the trailing ampersand kept.
            query.append(this.params[i]).append("=").append(Uri.encode(this.params[i + 1])).append("&");
            i += 2;
        }
        try {
            switch (this.method) {
                case GET:
                    // The "?" is added even when params is empty, so the URL then ends in "?".
                    this.request.response = this.request.httpClient.execute(new HttpGet(String.valueOf(this.url) + "?" + query.toString()));
                    break;
                case PUT:
                    // the non-null parameters are appended a second time to the query
                    for (int paramIndex = 0; paramIndex < this.params.length; paramIndex += 2) {
                        if (this.params[paramIndex + 1] != null) {
                            query.append(this.params[paramIndex]).append("=").append(Uri.encode(this.params[paramIndex + 1])).append("&");
                        }
                    }
                    this.request.response = this.request.httpClient.execute(new HttpPut(String.valueOf(this.url) + "?" + query.toString()));
                    break;
                case POST:
                    // POST sends no query string. Instead, each non-null value becomes a UTF-8
                    // text part of the multipart body.
                    HttpPost post = new HttpPost(this.url);
                    MultipartEntity mpEntity = new MultipartEntity();
                    for (int paramIndex = 0; paramIndex < this.params.length; paramIndex += 2) {
                        if (this.params[paramIndex + 1] != null) {
                            mpEntity.addPart(this.params[paramIndex], new StringBody(this.params[paramIndex + 1], Charset.forName("UTF-8")));
                        }
                    }
                    // The file goes into the part named fileField, so a caller that passes a file
                    // must also pass its field name.
                    if (this.file != null) {
                        mpEntity.addPart(this.fileField, new FileBody(this.file));
                    }
                    post.setEntity(mpEntity);
                    this.request.response = this.request.httpClient.execute(post);
                    break;
                default:
                    break;
            }
            // The body is read from the response stored on the shared HttpRequest, which is the
            // field each branch above assigns.
            return EntityUtils.toString(this.request.response.getEntity());
        } catch (ConnectTimeoutException e) {
            // These four catch blocks post a code to request.handler, which shows a toast on its
            // own thread. Each returns null, so onPostExecute also runs the fail callback.
            this.request.handler.sendEmptyMessage(SDKConfig.CONNECTTIMEOUT);
            return null;
        } catch (SocketTimeoutException e) {
            this.request.handler.sendEmptyMessage(SDKConfig.SOCKETTIMEOUT);
            return null;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (SSLException e) {
            this.request.handler.sendEmptyMessage(SDKConfig.SSLException);
            return null;
        } catch (UnknownHostException e) {
            this.request.handler.sendEmptyMessage(SDKConfig.UnknownHostException);
            return null;
        } catch (IOException e) {
            // Any other I/O error lands here with no message posted. Java requires this catch to
            // come after its subclasses above.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected final Object doInBackground(Object... objs) {
        return executeRequest();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String response = (String) obj;
        if (response != null) {
            if (this.successCallback != null) {
                try {
                    JSONObject json = new JSONObject(response);
                    // optString and optInt give "" and 0 for missing keys, so app_action is cached
                    // only when it is non-empty and app_token_expired only when it is non-zero.
                    String appAction = json.optString("app_action");
                    int expired = json.optInt("app_token_expired");
                    if (!"".equals(appAction)) {
                        Cache.saveCached(this.context, "app_action", appAction);
                    }
                    if (expired != 0) {
                        Cache.saveIntCached(this.context, "expired", expired);
                    }
                    // A non-zero error_code is only logged here. The body still goes to the
                    // success callback, which maps the code.
                    if (json.optInt("error_code") != 0) {
                        DebugMode.error("netErrorCode:" + json.optInt("error_code") + " message:" + json.optString("message"));
                    }
                    // ONTHAWACCOUNT also removes the cached access_token and phone entries before
                    // the callback runs.
                    if (json.optInt("error_code") == SDKConfig.ONTHAWACCOUNT) {
                        Cache.deleCached(this.context, "access_token", "phone");
                    }
                } catch (JSONException e) {
                    // an unparsable body is reported to the callback as a generic error
                    response = "{error_code: 1000,message:\"502 Bad Gateway\"}";
                }
                // All the caching above happens only when a success callback is set. The callback
                // gets either the raw body or the substitute error body.
                this.successCallback.onSuccess(response);
            }
        } else if (this.failCallback != null) {
            this.failCallback.onFail();
        }
        super.onPostExecute(response);
    }
}
