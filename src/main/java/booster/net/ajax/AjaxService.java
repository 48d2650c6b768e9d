package booster.net.ajax;

import booster.log.Logger;

/**
 * Only operation id 0 maps to an AjaxOperation; any other id returns null.
 */
public final class AjaxService extends com.foxykeep.datadroid.d.e {

    @Override
    protected int a() {
        return 5;
    }

    @Override
    public com.foxykeep.datadroid.d.f a(int operationId) {

        com.foxykeep.datadroid.d.f operation;

        // Takes the right operation depending on the request type
        switch (operationId) {
            case 0:
                Logger.debug("ajax", "exec operation");
                operation = new AjaxOperation();
                break;

            default:
                operation = null;
                break;
        }

        return operation;
    }
}
