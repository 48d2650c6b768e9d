/*
 * Runs one HTTP call for a DataDroid request. It reads the URL and optional form-style post data
 * that AjaxRequester stored in the Request, turns the post data into a parameter map, and adds
 * "time" and "sync" headers. The sync value is the MD5 of a key, the time and a string from the
 * native CCryptNDK library. The key comes from AjaxRequester's user agent when the user agent
 * holds one, and from its appKey otherwise. The response body, or null on any exception, goes back
 * in a Bundle under RESULT_STRING_RESPONSE for AjaxRequester.onRequestFinished.
 */
package booster.net.ajax;

import android.content.Context;
import android.os.Bundle;

import booster.log.Logger;
import booster.security.CCryptNDK;
import booster.security.Md5Hasher;
import booster.util.TimeFormat;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.HashMap;

public final class AjaxOperation implements RequestService.Operation {
    private NetworkConnection httpRequest;
    /**
     * Bundle key shared with AjaxRequester, which reads the body back out under the same name.
     */
    public static final String RESULT_STRING_RESPONSE = "ajax.data.extra.string_response";
    /**
     * Request keys written by AjaxRequester.sendNetworkRequest and read here; postDataKey is
     * absent for a GET.
     */
    public static String paramUrlKey = "ajax.data.operation.paramUrl";
    public static String postDataKey = "ajax.data.operation.postdata";
    private static final String logTag = AjaxOperation.class.getSimpleName();

    @Override
    public Bundle execute(Context context, Request request) {
        String postData = request.getString(postDataKey);
        HashMap<String, String> postParams = null;
        // Pairs are split on "&" and then on "=", with no decoding. Only pieces that split into
        // exactly two parts are kept, so "a=1&b=2" gives {a=1, b=2}. "c", "d=1=2" and "e=" are
        // logged and skipped; for "e=", split drops the trailing empty string. The map stays null
        // when no pair survives.
        if (postData != null && postData.length() > 0) {
            String[] params = postData.split("&");
            for (String p : params) {
                String[] pa = p.split("=");
                if (pa.length == 2) {
                    if (postParams == null) {
                        postParams = new HashMap<String, String>();
                    }
                    postParams.put(pa[0], pa[1]);
                } else {
                    Logger.warn(logTag, "Wrong POST param: " + p);
                }
            }
        }

        HashMap<String, String> header = new HashMap<String, String>();
        httpRequest = new NetworkConnection(context, request.getString(paramUrlKey));
        httpRequest.setUserAgent(AjaxRequester.userAgent);
        String time = String.valueOf(TimeFormat.nowSeconds());
        String key = AjaxRequester.appKey;
        // The app key is embedded in the user agent between "build$" and "$"
        int idx = AjaxRequester.userAgent.indexOf("build$");
        // The search only counts a "build$" found after the first character, and the key is
        // replaced only when a closing "$" follows. For example, "...; build$demo$) ..." gives the
        // key "demo".
        if (idx > 0) {
            int sidx = idx + "build$".length();
            int eidx = AjaxRequester.userAgent.indexOf("$", sidx);
            if (eidx > 0 && sidx < eidx) {
                key = AjaxRequester.userAgent.substring(sidx, eidx);
            }
        }

        header.put("time", time);
        // The key, the time string and the native padding are joined in that order before hashing,
        // so changing any part or the order changes the header.
        String sync =
                Md5Hasher.md5Hex(key + time + new CCryptNDK().getMD5Padding(context));
        header.put("sync", sync);

        Logger.debug(logTag, "time: " + time);
        httpRequest.setHeaderList(header);
        // Post data that yielded no valid pair leaves postParams null, so the call goes out as a
        // GET with no body.
        if (postParams != null) {
            httpRequest.setMethod(NetworkConnection.Method.POST);
            httpRequest.setParameters(postParams);
        } else {
            httpRequest.setMethod(NetworkConnection.Method.GET);
        }
        Bundle bundle = new Bundle();
        try {
            // Any exception yields a null response, which AjaxRequester hands to the handler as a
            // connection error.
            bundle.putString(AjaxOperation.RESULT_STRING_RESPONSE, httpRequest.execute().body);
        } catch (Exception e) {
            Logger.error(logTag, "ERROR:" + e.getMessage());
            bundle.putString(AjaxOperation.RESULT_STRING_RESPONSE, null);
        }

        return bundle;
    }
}
