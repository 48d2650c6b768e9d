/*
 * Runs the ajax layer against a local TestServer, which records the method, body and headers of
 * the last request it served. AjaxOperation.execute is called directly with a Request carrying a
 * url and post data. AjaxRequester's fetch and fetchWithPostData report to a handler as the main
 * looper runs. AjaxClient turns a reply into a model and hands it to a callback. waitFor drives
 * the main looper until the handler or callback has been called.
 */
package booster.net.ajax;

import static bravilin.mfilm.AppTestCase.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import booster.TestServer;
import booster.log.Logger;
import booster.net.ajax2.AjaxClient;
import booster.security.Md5Hasher;

import com.foxykeep.datadroid.requestmanager.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The ajax job: how an operation sends its post data, and what the requester tells its handler. */
@RunWith(RobolectricTestRunner.class)
public class AjaxTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the Request the operation reads its url and post data from, and runs it on the
     * calling thread, so the result Bundle is there on return.
     */
    private Bundle execute(TestServer server, String postData) throws Exception {
        Request request = new Request(0);
        request.put(AjaxOperation.paramUrlKey, server.url("/api"));
        request.put(AjaxOperation.postDataKey, postData);
        return new AjaxOperation().execute(context, request);
    }

    /** Records what the requester tells its handler, which accepts every reply. */
    private static final class Recorder implements AjaxResultHandler {
        /**
         * Each call is kept as one string, the code or "cache" followed by the data, so a test
         * checks the whole order with one toString.
         */
        final List<String> calls = new ArrayList<String>();

        public boolean onResponse(String url, String data, int code) {
            calls.add(code + " " + data);
            return true;
        }

        public boolean onCacheHit(String url, String data) {
            calls.add("cache " + data);
            return true;
        }
    }

    @Test
    public void operationPostsOnlyWellFormedPairsAndSignsTheTime() throws Exception {
        try (TestServer server = new TestServer("<response/>")) {
            // "b=2=3" has two equals signs and "c" has none, so "a=1" is the only pair the
            // operation sends.
            Bundle result = execute(server, "a=1&b=2=3&c");

            assertEquals("<response/>", result.getString(AjaxOperation.RESULT_STRING_RESPONSE));
            assertEquals("POST", server.method);
            assertEquals("a=1", server.body);
            // The time header the request carried is read back, so the expected sync digest can be
            // built from the same value.
            String time = server.headers.getFirst("time");
            // the app key comes back out of the user agent; the native padding is empty
            assertEquals(Md5Hasher.md5Hex(AjaxRequester.appKey + time), server.headers.getFirst("sync"));
        }
    }

    @Test
    public void operationWithoutAnyValidPairFallsBackToGet() throws Exception {
        try (TestServer server = new TestServer("<response/>")) {
            // With no well-formed pair left, the body is empty and the request goes out as a GET.
            execute(server, "b=2=3&c");

            assertEquals("GET", server.method);
            assertEquals("", server.body);
        }
    }

    @Test
    public void fetchFromAServerThatIsDownTellsTheHandlerOfAConnectionError() throws Exception {
        TestServer server = new TestServer("<response/>");
        String url = server.url("/api");
        // The server is closed before the fetch, so the url points at a port that no longer
        // accepts the request.
        server.close();
        Recorder recorder = new Recorder();
        // A cache timeout of 0 keeps the cache out of the way, so the only call is the failed
        // network reply.
        new AjaxRequester(context).setCacheTimeout(0).fetch(url, recorder);
        waitFor(() -> !recorder.calls.isEmpty());

        // The handler receives a connection error as code 1 with null data.
        assertEquals("[1 null]", recorder.calls.toString());
    }

    @Test
    public void postsToOneUrlWithOtherDataKeepTheirOwnCache() throws Exception {
        try (TestServer server = new TestServer("<response/>")) {
            AjaxRequester requester = new AjaxRequester(context);
            Recorder recorder = new Recorder();
            // DEBUG level is needed because the loop counts the requester's "to cache ok!" log
            // lines to know each cache write has finished.
            Logger.setLevel(Log.DEBUG);
            String[] postData = {"a=1", "a=2", "a=1"};
            for (int i = 0; i < postData.length; i++) {
                requester.fetchWithPostData(server.url("/api"), postData[i], recorder);
                // each fetch ends with its network reply written to the cache
                long writes = i + 1;
                waitFor(() -> ShadowLog.getLogsForTag(AjaxRequester.logTag).stream()
                        .filter(log -> log.msg.endsWith("to cache ok!")).count() == writes);
            }

            // only the repeated post data is served from the cache (read back line by line),
            // before its network reply
            assertEquals("[0 <response/>, 0 <response/>, cache <response/>\n, 0 <response/>]",
                    recorder.calls.toString());
            // The server keeps only the last body, which is the third post's.
            assertEquals("a=1", server.body);
        }
    }

    @Test
    public void malformedJsonReplyReachesTheCallbackAsAnError() throws Exception {
        try (TestServer server = new TestServer("{\"code\":")) {
            List<String> results = new ArrayList<String>();
            // The reply stops in the middle of an object, so parsing it into a HashMap fails.
            AjaxClient.create(HashMap.class, context, 1).fetch(server.url("/api"),
                    (url, model, status, message) -> results.add(status + " " + model));
            waitFor(() -> !results.isEmpty());

            // The parse failure reaches the callback as status -1 with a null model.
            assertEquals("[-1 null]", results.toString());
        }
    }
}
