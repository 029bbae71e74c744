// Stand-in for the news app's backend, which is not available here. A small HTTP server that the
// app reaches as its HTTP proxy (JVM properties http.proxyHost / http.proxyPort): it answers every
// host and path, dispatching POSTs on the form fields module + cmd, from its data file
// (backend/data.json) and from what the app writes to it while it runs. Any GET gets a placeholder
// image. Start alone: see README.md.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsBackend {
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    /** The data, kept in memory while the server runs. */
    public final JSONObject data;
    private final byte[] placeholder;
    private int nextReplyId = 1;
    /** Votes per option id. */
    public final Map<String, Integer> votes = new HashMap<>();
    /** The form fields of every POST received, in order. */
    public final List<Map<String, String>> requests = new ArrayList<>();

    public NewsBackend(int port) throws IOException {
        data = JSON.parseObject(new String(read(NewsBackend.class.getResourceAsStream("/backend/data.json")), StandardCharsets.UTF_8));
        placeholder = read(NewsBackend.class.getResourceAsStream("/backend/placeholder.png"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8080"));
        new NewsBackend(port);
        System.out.println("news backend stand-in listening on 127.0.0.1:" + port);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        if ("GET".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            body = placeholder;
        } else {
            Map<String, String> form = new HashMap<>();
            String raw = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            JSONObject reply;
            synchronized (this) {
                requests.add(form);
                reply = dispatch(form);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject ok(Object result) {
        JSONObject reply = new JSONObject();
        reply.put("code", "0");
        reply.put("msg", "成功");
        reply.put("result", result);
        return reply;
    }

    private static JSONObject error(String code, String msg) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    private static boolean given(String value) {
        return value != null && !value.isEmpty();
    }

    private JSONObject dispatch(Map<String, String> f) {
        String command = f.get("module") + "." + f.get("cmd");
        boolean loggedIn = given(f.get("userKey")) && !"0".equals(f.get("userKey"));
        switch (command) {
            case "readJournalism.queryJournalismType":
                return ok(list(types(f.get("grade"), f.get("type"), f.get("typeId"))));
            case "readJournalism.queryJournalismList":
                return ok(newsPage(f.get("typeId"), f.get("search"), Integer.parseInt(f.get("page"))));
            case "readJournalism.queryJournalismInfo": {
                JSONObject item = find(data.getJSONArray("news"), "journalismId", f.get("journalismId"));
                return item == null ? error("1", "资讯不存在") : ok(withCommentNum(item));
            }
            case "readJournalism.queryReplyList":
                return ok(replies(f.get("journalismId")));
            case "readJournalism.queryJournalismConfigure": {
                JSONArray menus = data.getJSONObject("menus").getJSONArray(f.get("type"));
                return ok(list(menus == null ? new JSONArray() : menus));
            }
            case "writeJournalism.replyJournalism":
                return loggedIn ? reply(f) : error("401", "请先登录");
            case "writeJournalism.vote":
                return loggedIn ? vote(f) : error("401", "请先登录");
            case "order.appQueryRecyclingOrderList":
                return ok(orders(f.get("status"), Integer.parseInt(f.get("page"))));
            case "order.delRecyclingOrder":
                return changeOrder(f.get("type"), f.get("orderId"));
            default:
                return error("404", "未知的接口：" + command);
        }
    }

    private static JSONObject list(List<?> items) {
        JSONObject result = new JSONObject();
        result.put("list", items);
        return result;
    }

    private static JSONObject find(JSONArray items, String key, String value) {
        for (int i = 0; i < items.size(); i++) {
            if (items.getJSONObject(i).getString(key).equals(value)) return items.getJSONObject(i);
        }
        return null;
    }

    /**
     * Types of the grade, filtered by type and by parent typeId when given. Grade 1 without a type
     * lists the home channels, types 1 to 3.
     */
    private JSONArray types(String grade, String type, String parentId) {
        JSONArray found = new JSONArray();
        for (Object o : data.getJSONArray("types")) {
            JSONObject t = (JSONObject) o;
            int typeValue = t.getIntValue("type");
            if (!t.getString("grade").equals(grade)) continue;
            if (given(type) ? !String.valueOf(typeValue).equals(type) : "1".equals(grade) && typeValue > 3) continue;
            if (given(parentId) && !parentId.equals(t.getString("parentId"))) continue;
            JSONObject copy = new JSONObject(t);
            copy.put("journalismCount", newsMatching(t.getString("typeId"), null).size());
            found.add(copy);
        }
        return found;
    }

    private List<JSONObject> newsMatching(String typeId, String search) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : data.getJSONArray("news")) {
            JSONObject n = (JSONObject) o;
            if (given(typeId) && !typeId.equals(n.getString("typeId"))) continue;
            if (given(search) && !n.getString("title").contains(search)) continue;
            found.add(n);
        }
        found.sort(Comparator.comparing((JSONObject n) -> n.getString("addTime")).reversed());
        return found;
    }

    private JSONObject newsPage(String typeId, String search, int page) {
        List<JSONObject> found = newsMatching(typeId, search);
        JSONArray pageItems = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            pageItems.add(withCommentNum(found.get(i)));
        }
        JSONObject result = list(pageItems);
        result.put("count", found.size());
        return result;
    }

    private JSONObject withCommentNum(JSONObject item) {
        JSONObject copy = new JSONObject(item);
        int comments = 0;
        for (Object o : data.getJSONArray("replies")) {
            if (item.getString("journalismId").equals(((JSONObject) o).getString("journalismId"))) comments++;
        }
        copy.put("commentNum", comments);
        return copy;
    }

    /**
     * Top-level comments, newest first, each with its replies in the order they were written.
     */
    private JSONObject replies(String journalismId) {
        List<JSONObject> comments = new ArrayList<>();
        for (Object o : data.getJSONArray("replies")) {
            JSONObject r = (JSONObject) o;
            if (!journalismId.equals(r.getString("journalismId")) || r.getString("commentId") != null) continue;
            JSONObject comment = new JSONObject(r);
            JSONArray children = new JSONArray();
            for (Object c : data.getJSONArray("replies")) {
                if (r.getString("replyId").equals(((JSONObject) c).getString("commentId"))) children.add(c);
            }
            comment.put("replyList", children);
            comments.add(comment);
        }
        comments.sort(Comparator.comparing((JSONObject c) -> c.getString("addTime")).reversed());
        JSONObject result = list(comments);
        result.put("count", comments.size());
        return result;
    }

    /**
     * replyType 1 adds a comment; 2 adds a reply under commentId to the author of replyId.
     */
    private JSONObject reply(Map<String, String> f) {
        String content = f.get("content");
        if (content == null || content.trim().isEmpty()) return error("1", "评论内容不能为空");
        JSONArray replies = data.getJSONArray("replies");
        if (find(data.getJSONArray("news"), "journalismId", f.get("journalismId")) == null) return error("1", "资讯不存在");
        JSONObject reply = new JSONObject();
        if ("2".equals(f.get("replyType"))) {
            JSONObject comment = find(replies, "replyId", f.get("commentId"));
            JSONObject replied = find(replies, "replyId", f.get("replyId"));
            if (comment == null || replied == null || comment.getString("commentId") != null) return error("1", "回复的评论不存在");
            reply.put("commentId", comment.getString("replyId"));
            reply.put("bereplyUserName", replied.getString("userName"));
        } else if (!"1".equals(f.get("replyType"))) {
            return error("1", "replyType错误");
        }
        reply.put("replyId", "r" + nextReplyId++);
        reply.put("journalismId", f.get("journalismId"));
        reply.put("userName", "用户" + f.get("userKey"));
        reply.put("content", content);
        reply.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        replies.add(reply);
        return ok(reply);
    }

    private JSONObject vote(Map<String, String> f) {
        JSONObject item = find(data.getJSONArray("news"), "journalismId", f.get("journalismId"));
        JSONArray options = item == null ? null : item.getJSONArray("contentList");
        if (options == null || find(options, "contentId", f.get("contentId")) == null) return error("1", "投票选项不存在");
        votes.merge(f.get("contentId"), 1, Integer::sum);
        return ok(null);
    }

    /**
     * Orders of the status ("0": all), 10 a page; count is the number of pages.
     */
    private JSONObject orders(String status, int page) {
        List<Object> found = new ArrayList<>();
        for (Object o : data.getJSONArray("orders")) {
            if ("0".equals(status) || ((JSONObject) o).getString("status").equals(status)) found.add(o);
        }
        JSONObject result = list(found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE), Math.min(found.size(), page * PAGE_SIZE)));
        result.put("count", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return result;
    }

    /**
     * Type 1 cancels an order waiting for the visit; type 2 deletes a finished or cancelled one.
     */
    private JSONObject changeOrder(String type, String orderId) {
        JSONArray orders = data.getJSONArray("orders");
        JSONObject order = find(orders, "orderId", orderId);
        if (order == null) return error("1", "订单不存在");
        String status = order.getString("status");
        if ("1".equals(type) && "1".equals(status)) {
            order.put("status", "4");
        } else if ("2".equals(type) && ("3".equals(status) || "4".equals(status))) {
            orders.remove(order);
        } else {
            return error("1", "该订单不能" + ("1".equals(type) ? "取消" : "删除"));
        }
        return ok(null);
    }
}
