// Stand-in for DataDroid's RequestManager (com.foxykeep.datadroid.requestmanager), written for
// this app from its callers (booster.net.ajax); it is not the library's code.
package com.foxykeep.datadroid.requestmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.foxykeep.datadroid.service.RequestService;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each request's operation on a pool of the service's getMaximumNumberOfThreads() threads
 * and hands the outcome to the listener on the main thread: the operation's Bundle to
 * onRequestFinished, an IOException to onRequestConnectionError (code -1), a RuntimeException to
 * onRequestDataError. The service is a plain object created once from its class.
 */
public class RequestManager {

    public interface RequestListener {
        void onRequestFinished(Request request, Bundle resultData);

        void onRequestConnectionError(Request request, int statusCode);

        void onRequestDataError(Request request);

        /**
         * This method is never called here; the library calls it when an operation reports a
         * custom error.
         */
        void onRequestCustomError(Request request, Bundle resultData);
    }

    private final Context context;
    private final RequestService service;
    private final ExecutorService executor;

    protected RequestManager(Context context, Class<? extends RequestService> requestService) {
        this.context = context.getApplicationContext();
        try {
            service = requestService.getDeclaredConstructor().newInstance();
            // protected in the service, as in the library
            Method threads = RequestService.class.getDeclaredMethod("getMaximumNumberOfThreads");
            threads.setAccessible(true);
            executor = Executors.newFixedThreadPool((Integer) threads.invoke(service), r -> {
                Thread t = new Thread(r, "RequestService");
                t.setDaemon(true);
                return t;
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + requestService.getName(), e);
        }
    }

    public void execute(final Request request, final RequestListener listener) {
        executor.execute(() -> {
            Runnable outcome;
            try {
                Bundle result = service.getOperationForType(request.type).execute(context, request);
                outcome = () -> listener.onRequestFinished(request, result);
            } catch (IOException e) {
                outcome = () -> listener.onRequestConnectionError(request, -1);
            } catch (RuntimeException e) {
                outcome = () -> listener.onRequestDataError(request);
            }
            new Handler(Looper.getMainLooper()).post(outcome);
        });
    }
}
