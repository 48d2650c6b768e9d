/*
 * Receives a cache file's content after AjaxRequester.fetchWithPostData starts an asynchronous
 * read. It offers the content to the requester's current result handler and may then request the
 * same URL and post data from the network.
 */
package booster.net.ajax;

import booster.file.ReadCallback;
import booster.log.Logger;

class CacheHitHandler implements ReadCallback {
    private final String url;
    private final String postData;
    private final AjaxResultHandler handler;
    final AjaxRequester owner;

    CacheHitHandler(AjaxRequester owner, String url, String postData, AjaxResultHandler h) {
        this.owner = owner;
        this.url = url;
        this.postData = postData;
        this.handler = h;
    }

    @Override
    public void onContent(String content) {
        // Only a false return from onCacheHit stops here. A true return, or null content, sends
        // the network request unless the requester has already sent one for this fetch.
        if (content != null && owner.resultHandler.onCacheHit(url, content) == false) {
            Logger.debug(AjaxRequester.logTag, "Cached found and onCacheHit returned fasle: "
                    + content);
        } else if (!owner.requested) {
            Logger.debug(AjaxRequester.logTag, "Recall request after dispatch cached data: " + url);
            owner.sendNetworkRequest(url, postData, handler);
        }
    }
}
