/*
 * DataDroid service that runs AjaxRequestManager's requests on up to five threads. It maps
 * operation type 0, the type AjaxRequester uses, to a new AjaxOperation for each call.
 */
package booster.net.ajax;

import booster.log.Logger;

import com.foxykeep.datadroid.service.RequestService;

public final class AjaxService extends RequestService {

    @Override
    protected int getMaximumNumberOfThreads() {
        return 5;
    }

    @Override
    public Operation getOperationForType(int operationId) {

        Operation operation;

        // Takes the right operation depending on the request type
        switch (operationId) {
            case 0:
                Logger.debug("ajax", "exec operation");
                operation = new AjaxOperation();
                break;

            // Any other type gets no operation.
            default:
                operation = null;
                break;
        }

        return operation;
    }
}
