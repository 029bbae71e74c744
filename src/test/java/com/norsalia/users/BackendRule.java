package com.norsalia.users;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import backend.NewsBackend;
import com.norsalia.users.base.ContactUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            try {
                if (condition.call()) return;
                Thread.sleep(10);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /** Gives a request that may have been sent the time to come back, and runs the main looper. */
    public static void settle() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The activity that the app started last, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row at that position, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list, once its adapter holds that many rows. */
    public static RecyclerView loaded(RecyclerView list, int count) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The text of the TextView with that id inside the view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Pulls the layout's content down from its top (refresh) or up from its end (load more). */
    public static void pull(SmartRefreshLayout layout, boolean down) {
        View content = layout.getChildAt(0);
        // lets a fling of the last gesture end first: a scrolling view keeps the next touch
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).scrollToPosition(down ? 0 : ((RecyclerView) content).getAdapter().getItemCount() - 1);
        } else {
            content.scrollTo(0, down ? 0 : Integer.MAX_VALUE / 2);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        long t = SystemClock.uptimeMillis();
        float to = down ? 800 : -400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, to, 0));
    }

    /** How many requests of that command the stand-in has had. */
    public int count(String cmd) {
        synchronized (server) {
            int n = 0;
            for (Map<String, String> request : server.requests) {
                if (cmd.equals(request.get("cmd"))) n++;
            }
            return n;
        }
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
