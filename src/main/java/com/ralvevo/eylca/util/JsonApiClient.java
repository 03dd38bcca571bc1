/*
 * Fetches JSON over HTTP GET or POST through the request methods of HttpRequestTask and unwraps a
 * status envelope. Both methods send an X-Requested-With header, parse the body as JSON and, if
 * that fails, decode it with the response key and parse again. The data object is returned only
 * when status.code is 200 and data is present; otherwise the result is null. The GET variant also
 * appends the app's version name and package name to the query.
 */
package com.ralvevo.eylca.util;

import android.content.pm.PackageInfo;
import android.net.Uri;

import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.net.Settings;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * this class is Json Api client
 */
public abstract class JsonApiClient extends HttpRequestTask {
    /**
     * request url and return {@link JSONObject} by url
     *
     * @param url the url
     * @return {@link JSONObject} by url
     */
    public JSONObject requestJson(String url) {

        JSONObject payload = null;
        PackageInfo pInfo;
        try {
            pInfo = BaseApp.getAppContext().getPackageManager()
                    .getPackageInfo(BaseApp.getAppContext().getPackageName(), 0);

            // The encoded URL, keeping : / ? & = intact, serves only to test whether a query is
            // already present; the request itself uses the unencoded url.
            URI uri = new URI(Uri.encode(url, ":/?&="));
            List<NameValuePair> params = URLEncodedUtils.parse(uri, "UTF-8");
            if (params.size() > 0) {
                url += "&version=" + pInfo.versionName + "&pkg=" + pInfo.packageName;
            } else {
                url += "?version=" + pInfo.versionName + "&pkg=" + pInfo.packageName;
            }
            String output =
                    this.requestGet(url, new Pair[]{new Pair("X-Requested-With",
                            "XMLHttpRequest")});
            if (output != null && !output.equals("")) {
                JSONObject jObject;
                try {
                    jObject = new JSONObject(output);

                } catch (JSONException je) {
                    // A body that is not JSON is decoded and parsed a second time; if that parse
                    // also fails, the JSONException leaves the method through the catch below.
                    output = StringCodec.decodeWithKeyUnchecked(Settings.RESPONSE_KEY, output);
                    jObject = new JSONObject(output);
                }
                // A missing status object or code throws JSONException rather than giving null.
                boolean status = (jObject.getJSONObject("status").getInt("code") == 200);
                if (status) {
                    if (jObject.has("data")) {
                        payload = jObject.getJSONObject("data");
                    }
                }
            }
        } catch (Throwable t) {
            // Rethrows checked exceptions such as IOException, JSONException, URISyntaxException
            // or NameNotFoundException unchanged, although this method declares none of them.
            throw sneakyThrow(t);
        }

        return payload;
    }

    /**
     * Request json json object.
     *
     * @param url    the url
     * @param params the params
     * @return the json object
     * @throws JSONException the json exception
     * @throws IOException   the request failed
     */
    public JSONObject requestJson(String url, ArrayList<NameValuePair> params) throws JSONException, IOException {

        // Unlike the GET variant, this adds no version parameters and declares its checked
        // exceptions instead of passing them through sneakyThrow.
        String output = this.requestPost(url, params, new Pair[]{new Pair("X-Requested-With",
                "XMLHttpRequest")});

        if (output != null && !output.equals("")) {
            JSONObject jObject;
            try {
                jObject = new JSONObject(output);

            } catch (JSONException je) {

                output = StringCodec.decodeWithKeyUnchecked(Settings.RESPONSE_KEY, output);
                jObject = new JSONObject(output);
            }
            boolean status = (jObject.getJSONObject("status").getInt("code") == 200);

            if (status) {

                if (jObject.has("data")) {
                    return jObject.getJSONObject("data");
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        // A null or empty body gives null, the same as a non-200 status or a missing data field.
        return null;

    }

    /**
     * Rethrows any throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept a checked exception with no throws
        // clause; the RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
