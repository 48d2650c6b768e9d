// Stand-in for DataDroid's RequestService (com.foxykeep.datadroid.service), written for this app
// from its callers (booster.net.ajax); it is not the library's code. Here it is a plain class,
// not an Android Service: RequestManager creates it and runs its operations.
package com.foxykeep.datadroid.service;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;

import java.io.IOException;

public abstract class RequestService {

    /** The work of one request type; an IOException is a connection error. */
    public interface Operation {
        /**
         * Only IOException is declared; the library's operations throw ConnectionException,
         * DataException and CustomRequestException.
         */
        Bundle execute(Context context, Request request) throws IOException;
    }

    /** Size of the thread pool the operations run on. */
    protected abstract int getMaximumNumberOfThreads();

    public abstract Operation getOperationForType(int requestType);
}
