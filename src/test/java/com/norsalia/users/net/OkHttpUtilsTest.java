/*
 * Calls OkHttpUtils.doPost directly and checks which listener callbacks fire, and in what order,
 * for a success, an error code, the logout case, a port with no listener, and a null parameter.
 * Every call goes through post, which waits with waitUntil until Recorder has seen end, so each
 * test reads a finished callback list. backend.last gives the parameters the server received for a
 * command.
 */
package com.norsalia.users.net;

import static com.norsalia.users.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.norsalia.users.BackendRule;
import com.norsalia.users.beans.NewsListResult;
import com.norsalia.users.beans.NewsTypeResult;
import com.norsalia.users.interfaces.OkHttpListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OkHttpUtils as the screens call it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {
    /**
     * JUnit builds a new instance of this class for each test method, so each test gets a new
     * rule.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Records the callbacks in order; the body of success, the code and msg of fail. */
    private static class Recorder implements OkHttpListener {
        /**
         * Callback names in the order they arrived. fail adds its code and message, so a whole run
         * compares as one string such as [start, fail 1 该订单不能删除, end].
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Set only by success, so it stays null whenever another path runs.
         */
        String body;

        @Override
        public void start() {
            calls.add("start");
        }

        @Override
        public void success(String result) {
            body = result;
            calls.add("success");
        }

        @Override
        public void fail(String code, String msg) {
            calls.add("fail " + code + " " + msg);
        }

        @Override
        public void connectFail(String msg) {
            calls.add("connectFail");
        }

        @Override
        public void end() {
            calls.add("end");
        }

        @Override
        public void logout() {
            calls.add("logout");
        }
    }

    /**
     * Uses the read URL for every command, write commands included. It waits for end, so every
     * check assumes end comes last on every path.
     */
    private static Recorder post(String module, String cmd, Map<String, String> params) {
        Recorder recorder = new Recorder();
        OkHttpUtils.getInstance().doPost("http://read.api.example/read_interface/cmd/", module, cmd, params, recorder);
        waitUntil(() -> recorder.calls.contains("end"));
        return recorder;
    }

    /**
     * Pairs the arguments as key, then value. An odd count throws ArrayIndexOutOfBoundsException
     * at the last key. HashMap accepts the null value that nullParamIsLeftOut passes.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) params.put(keysAndValues[i], keysAndValues[i + 1]);
        return params;
    }

    @Test
    public void successHandsOnTheBodyThatParsesToTheResult() {
        // The body reaches success unparsed. Parsing it as NewsTypeResult gives three types, and
        // userKey reaches the server as an empty string.
        Recorder recorder = post("readJournalism", "queryJournalismType", params("grade", "1"));
        assertEquals("[start, success, end]", recorder.calls.toString());
        NewsTypeResult result = JSON.parseObject(recorder.body, NewsTypeResult.class);
        assertEquals(3, result.getResult().getList().size());
        assertEquals("矩阵", result.getResult().getList().get(2).getTypeName());
        assertEquals("", backend.last("queryJournalismType").get("userKey"));
    }

    @Test
    public void errorCodeGoesToFailWithItsMessage() {
        // The error goes to fail with its code and message between start and end, and success is
        // never called.
        Recorder recorder = post("order", "delRecyclingOrder", params("type", "2", "orderId", "o2"));
        assertEquals("[start, fail 1 该订单不能删除, end]", recorder.calls.toString());
    }

    @Test
    public void code401GoesToLogout() {
        // For this reply command the listener gets logout between start and end, and neither
        // success nor fail.
        Recorder recorder = post("writeJournalism", "replyJournalism", params("journalismId", "n1", "content", "好", "replyType", "1"));
        assertEquals("[start, logout, end]", recorder.calls.toString());
    }

    @Test
    public void noServerGoesToConnectFail() throws Exception {
        int closedPort;
        // Binding port 0 and then closing the socket leaves a port with nothing listening. The
        // test points http.proxyPort at that port and expects only connectFail between start and
        // end.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        Recorder recorder = post("readJournalism", "queryJournalismType", params("grade", "1"));
        assertEquals("[start, connectFail, end]", recorder.calls.toString());
    }

    @Test
    public void nullParamIsLeftOut() {
        // The null typeId is left out of the request while page and search go through. The search
        // for 古城 returns a count of 2, and the first title contains the word.
        Recorder recorder = post("readJournalism", "queryJournalismList", params("typeId", null, "page", "1", "search", "古城"));
        assertFalse(backend.last("queryJournalismList").containsKey("typeId"));
        NewsListResult result = JSON.parseObject(recorder.body, NewsListResult.class);
        assertEquals(2, result.getResult().getCount());
        assertTrue(result.getResult().getList().get(0).getTitle().contains("古城"));
    }
}
