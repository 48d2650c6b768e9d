/*
 * Lazily creates one process-wide DataDroid RequestManager bound to AjaxService, so every request
 * it runs is handled by AjaxService's operations.
 */
package booster.net.ajax;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.RequestManager;

public final class AjaxRequestManager extends RequestManager {
    private static AjaxRequestManager instance;

    private AjaxRequestManager(Context context) {
        super(context, AjaxService.class);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. Only the first caller's
     * context is used; contexts passed later are ignored.
     */
    public static synchronized AjaxRequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new AjaxRequestManager(context);
        }
        return instance;
    }
}
