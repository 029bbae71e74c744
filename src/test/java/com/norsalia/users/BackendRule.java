package com.norsalia.users;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.NewsBackend;
import com.norsalia.users.base.ContactUtils;

import org.junit.rules.ExternalResource;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Starts the backend stand-in on a free port for each test, points the app at it through the
 * proxy setting, and starts each test logged out.
 */
public class BackendRule extends ExternalResource {
    public NewsBackend server;

    @Override
    protected void before() throws Throwable {
        server = new NewsBackend(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        ContactUtils.USERKEY = "";
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) return;
                Thread.sleep(10);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /** The last request of that command. */
    public Map<String, String> last(String cmd) {
        synchronized (server) {
            for (int i = server.requests.size() - 1; i >= 0; i--) {
                if (cmd.equals(server.requests.get(i).get("cmd"))) return server.requests.get(i);
            }
        }
        throw new AssertionError("no request " + cmd);
    }
}
