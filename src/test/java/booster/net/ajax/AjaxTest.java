package booster.net.ajax;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import booster.TestServer;
import booster.security.Md5Hasher;

import com.foxykeep.datadroid.requestmanager.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ajax job: how an operation sends its post data. */
@RunWith(RobolectricTestRunner.class)
public class AjaxTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Bundle execute(TestServer server, String postData) throws Exception {
        Request request = new Request(0);
        request.put(AjaxOperation.paramUrlKey, server.url("/api"));
        request.put(AjaxOperation.postDataKey, postData);
        return new AjaxOperation().execute(context, request);
    }

    @Test
    public void operationPostsOnlyWellFormedPairsAndSignsTheTime() throws Exception {
        try (TestServer server = new TestServer("<response/>")) {
            Bundle result = execute(server, "a=1&b=2=3&c");

            assertEquals("<response/>", result.getString(AjaxOperation.RESULT_STRING_RESPONSE));
            assertEquals("POST", server.method);
            assertEquals("a=1", server.body);
            String time = server.headers.getFirst("time");
            // the app key comes back out of the user agent; the native padding is empty
            assertEquals(Md5Hasher.md5Hex(AjaxRequester.appKey + time), server.headers.getFirst("sync"));
        }
    }

    @Test
    public void operationWithoutAnyValidPairFallsBackToGet() throws Exception {
        try (TestServer server = new TestServer("<response/>")) {
            execute(server, "b=2=3&c");

            assertEquals("GET", server.method);
            assertEquals("", server.body);
        }
    }
}
