/*
 * Callback for the asynchronous cache write after an accepted response. It only logs the outcome,
 * so a failed write leaves the data delivered but uncached.
 */
package booster.net.ajax;

import booster.file.WriteCallback;
import booster.log.Logger;

class CacheWriteHandler implements WriteCallback {
    final AjaxRequester owner;

    CacheWriteHandler(AjaxRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onDone(boolean success) {
        if (success) {
            Logger.debug(AjaxRequester.logTag, "Write ajax result to cache ok!");
        } else {
            Logger.warn(AjaxRequester.logTag, "Write ajax result to cache failed!");
        }
    }
}
