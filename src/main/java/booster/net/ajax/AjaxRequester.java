/*
 * Fetches a URL, optionally with post data, through a file cache and the DataDroid request
 * service. fetchWithPostData looks for a cache file named from the URL and post data, and hands
 * its content to the handler's onCacheHit through an asynchronous read. It sends a network request
 * at once when the file is missing or older than the cache timeout; CacheHitHandler may send one
 * after a cache hit. The requested flag is reset on each fetch and set by sendNetworkRequest, and
 * both paths check it before sending. RequestListener callbacks report codes 0 to 3 to the current
 * result handler and cache accepted successful data.
 */
package booster.net.ajax;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import booster.file.FileUtil;
import booster.log.Logger;
import booster.security.Md5Hasher;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

import java.io.File;

public class AjaxRequester implements RequestManager.RequestListener {
    static final String logTag = AjaxRequester.class.getSimpleName();
    /**
     * Also embedded in userAgent between "build$" and "$", where AjaxOperation extracts it for the
     * sync header.
     */
    public static String appKey = "booster.net.ajax";
    public static String userAgent =
            "Mozilla/5.0 (Linux; U; "
                    + "Android " + Build.VERSION.RELEASE + "-" + Build.VERSION.CODENAME + " (API " + Build.VERSION.SDK_INT + "); "
                    + Build.MANUFACTURER + ", " + Build.BRAND + " - " + Build.MODEL + ", " + Build.DEVICE + ", " + Build.PRODUCT
                    + "; en-us; " + "build$" + appKey + "$) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";

    /**
     * Replaced by every fetch call, so callbacks for an earlier request still in flight report to
     * the handler of the latest fetch.
     */
    protected AjaxResultHandler resultHandler;
    /**
     * In seconds, 15 minutes by default. Zero or less skips both the cache read and the cache
     * write, and every fetch then goes to the network.
     */
    private int cacheTimeout = 15 * 60;

    /**
     * Static, so all requesters share the manager created with the first requester's context.
     */
    protected static AjaxRequestManager requestManager;
    private Context context;
    private Request currentRequest;
    private Request networkRequest;
    boolean requested;

    public AjaxRequester(Context context) {
        this.context = context;

        if (requestManager == null) {
            requestManager = AjaxRequestManager.getInstance(this.context);
        }
    }

    /**
     * AjaxOperation reads userAgent when each request executes, so the new key reaches the sync
     * header for requests executed after this call.
     */
    public static void setAppKey(String key) {
        appKey = key;
        userAgent =
                "Mozilla/5.0 (Linux; U; "
                        + "Android " + Build.VERSION.RELEASE + "-" + Build.VERSION.CODENAME + " (API " + Build.VERSION.SDK_INT
                        + ")" + Build.MANUFACTURER + ", " + Build.BRAND + " - " + Build.MODEL + ", " + Build.DEVICE
                        + ", " + Build.PRODUCT + "; en-us; " + "build$" + appKey + "$) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";
    }

    private void sendRequest(Request request, AjaxResultHandler h) {
        currentRequest = request;
        requestManager.execute(currentRequest, this);

        Logger.debug(logTag, "Call request: " + request.getString(AjaxOperation.paramUrlKey));
    }

    /**
     * Named by the MD5 of the URL, with the post data after a line break when there is any, so
     * POSTs to one URL with different data keep apart and a GET keeps its URL's file.
     */
    private File cacheFileFor(String url, String postData) {
        String md5 = Md5Hasher.md5Hex(postData == null ? url : url + "\n" + postData);
        return new File(FileUtil.cacheDirectory(this.context).getAbsolutePath() + "/" + md5);
    }

    public AjaxRequester setCacheTimeout(int cto) {
        cacheTimeout = cto;
        return this;
    }

    /**
     * Reports code 2 with null data. onRequestConnectionError reports 1 and onRequestCustomError
     * reports 3; the HTTP code is not passed on.
     */
    @Override
    public void onRequestDataError(Request request) {
        resultHandler.onResponse(request.getString(AjaxOperation.paramUrlKey), null, 2);
    }

    @Override
    public void onRequestConnectionError(Request request, int httpCode) {
        resultHandler.onResponse(request.getString(AjaxOperation.paramUrlKey), null, 1);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultBundle) {
        Logger.debug(logTag,
                "Request finish successfully, data: " + resultBundle.getString(AjaxOperation.RESULT_STRING_RESPONSE));
        String url = request.getString(AjaxOperation.paramUrlKey);
        String data = resultBundle.getString(AjaxOperation.RESULT_STRING_RESPONSE);

        // AjaxOperation stores null when the HTTP call throws; the handler gets it as a
        // connection error.
        if (data == null) {
            resultHandler.onResponse(url, null, 1);
            return;
        }

        // The response is cached only when caching is on and the handler returns true. The file
        // name uses the request's post data, so it matches the file that fetchWithPostData looks
        // up.
        if (resultHandler.onResponse(url, data, 0)) {
            if (cacheTimeout > 0) {
                FileUtil.writeAsync(cacheFileFor(url, request.getString(AjaxOperation.postDataKey)), data,
                        new CacheWriteHandler(this));
            }
        }
    }

    public void fetch(String url, AjaxResultHandler h) {
        fetchWithPostData(url, null, h);
    }

    public void fetchWithPostData(String url, String postData, AjaxResultHandler h) {
        resultHandler = h;
        requested = false;

        // Load cache file
        long ts = 0;
        if (cacheTimeout > 0) {
            File f = cacheFileFor(url, postData);
            if (f.exists()) {
                Logger.debug(logTag,
                        "Cache file for request exists: " + url + " (" + f.getAbsolutePath() + ")");
                // The age comes from the file's modification time, so each cache rewrite after an
                // accepted response resets it.
                ts = f.lastModified();
                FileUtil.readAsync(f, new CacheHitHandler(this, url, postData, h));
            }
        }

        long current = System.currentTimeMillis();
        Logger.debug(logTag, "current time: " + current + ", last cache: " + ts + ", delta: "
                + (current - ts) + ", timeout: " + cacheTimeout * 1000);
        // With the default 900 s timeout, a file written 300 s ago gives a delta of 300000 ms,
        // which is not above 900000, so nothing is sent here and the cache callback decides. A
        // file from 1000 s ago, or no file at all (ts stays 0), sends the request now.
        if (!requested && (current - ts) > cacheTimeout * 1000) {
            Logger.debug(logTag, "cache time out, recall request");
            sendNetworkRequest(url, postData, h);
        }
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultBundle) {
        resultHandler.onResponse(request.getString(AjaxOperation.paramUrlKey), null, 3);
    }

    public void sendNetworkRequest(String url, String postData, AjaxResultHandler h) {
        // Operation type 0 is the only type AjaxService maps to AjaxOperation.
        networkRequest = new Request(0);
        networkRequest.setMemoryCacheEnabled(false);
        networkRequest.put(AjaxOperation.paramUrlKey, url);
        if (postData != null) {
            networkRequest.put(AjaxOperation.postDataKey, postData);
        }
        // Set before sending, so a cache callback that checks the flag afterwards does not send a
        // second request.
        requested = true;
        sendRequest(networkRequest, h);
    }
}
