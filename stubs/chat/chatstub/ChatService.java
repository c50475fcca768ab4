// Stand-in for the customer-service chat server that cn.jalsavel talks to (OnlineCore app/*.do), on loopback.
package chatstub;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps apps, agents, dialogs, their records and leave-words in memory and answers the library's
 * form POSTs with {statusCode, msg, result}; statusCode 8 is success.
 */
public class ChatService {

    public static final int OK = 8;
    public static final int NO_APP = 1;      // unknown appKey or wrong credentials
    public static final int NO_DIALOG = 2;   // recId names no dialog of this app
    public static final int CLOSED = 3;      // the dialog has ended
    public static final int MISSING = 4;     // a required parameter is empty

    public static class App {
        public int compId;
        public String appId, appKey, appSecret, appName;
        public final List<Cust> custs = new ArrayList<>();
    }

    public static class Cust {
        public int custId;
        public String nickName, portrait;
    }

    public static class Dialog {
        public long recId;
        public App app;
        public String visitorId, appName, appVersion, appSys, appDevice;
        public Cust cust;
        public boolean open = true;
        public volatile String typing;
        public String evaluate, evaluateDesc;
        public final List<Map<String, Object>> records = new ArrayList<>();
        public final List<Map<String, Object>> pending = new ArrayList<>();
    }

    private final List<App> apps = new ArrayList<>();
    private final List<Dialog> dialogs = new ArrayList<>();
    private final List<byte[]> files = new ArrayList<>();
    public final List<Map<String, String>> leaveWords = new ArrayList<>();
    private final Map<String, Integer> calls = new LinkedHashMap<>();
    private int nextCustId = 1;
    private long nextRecId = 1001;
    private HttpServer server;
    private String base;

    public synchronized App addApp(String appKey, String appSecret, String appName) {
        App app = new App();
        app.compId = apps.size() + 1;
        app.appId = "app" + app.compId;
        app.appKey = appKey;
        app.appSecret = appSecret;
        app.appName = appName;
        apps.add(app);
        return app;
    }

    public synchronized Cust addCust(App app, String nickName) {
        Cust cust = new Cust();
        cust.custId = nextCustId++;
        cust.nickName = nickName;
        cust.portrait = "";
        app.custs.add(cust);
        return cust;
    }

    /** Starts on 127.0.0.1 at the given port (0 = a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/OnlineCore/", ex -> {
            try {
                handle(ex);
            } catch (IOException | RuntimeException | Error e) {
                // the JDK server drops the connection silently otherwise
                e.printStackTrace();
                throw e;
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/OnlineCore";
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to give the library as its init address (system property ks.initUrl). */
    public String initUrl() {
        return base + "/app/initSdk.do";
    }

    public synchronized Dialog dialog(long recId) {
        for (Dialog d : dialogs) {
            if (d.recId == recId) return d;
        }
        return null;
    }

    public synchronized Dialog lastDialog() {
        return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
    }

    public synchronized int calls(String name) {
        Integer n = calls.get(name);
        return n == null ? 0 : n;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        int code = 200;
        String type = "application/json;charset=utf-8";
        if (path.startsWith("/OnlineCore/file/") && "GET".equals(ex.getRequestMethod())) {
            body = file(path.substring("/OnlineCore/file/".length()));
            type = "application/octet-stream";
            if (body == null) {
                body = new byte[0];
                code = 404;
            }
        } else if (path.startsWith("/OnlineCore/app/") && path.endsWith(".do") && "POST".equals(ex.getRequestMethod())) {
            String name = path.substring("/OnlineCore/app/".length(), path.length() - 3);
            Map<String, Object> answer = answer(name, params(ex));
            body = answer == null ? new byte[0]
                    : new GsonBuilder().disableHtmlEscaping().create().toJson(answer).getBytes(StandardCharsets.UTF_8);
            if (answer == null) code = 404;
        } else {
            body = new byte[0];
            code = 404;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private synchronized byte[] file(String id) {
        try {
            return files.get(Integer.parseInt(id));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private synchronized Map<String, Object> answer(String name, Map<String, Object> p) {
        calls.merge(name, 1, Integer::sum);
        if ("initSdk".equals(name)) {
            for (App app : apps) {
                if (app.appKey.equals(p.get("appKey"))) {
                    Map<String, Object> config = new LinkedHashMap<>();
                    config.put("bsPath", base);
                    config.put("filePath", base + "/file");
                    config.put("isWeb", false);
                    Map<String, Object> form = new LinkedHashMap<>();
                    form.put("compId", app.compId);
                    form.put("appId", app.appId);
                    form.put("appKey", app.appKey);
                    form.put("appSecret", app.appSecret);
                    form.put("appName", app.appName);
                    return ok(map("config", config, "form", form));
                }
            }
            return fail(NO_APP, "appKey不存在");
        }
        App app = null;
        for (App a : apps) {
            if (a.appKey.equals(p.get("appKey")) && a.appSecret.equals(p.get("appSecret"))
                    && a.appId.equals(p.get("appId")) && String.valueOf(a.compId).equals(p.get("compId"))) {
                app = a;
            }
        }
        if (app == null) return fail(NO_APP, "应用认证失败");
        if ("gotoDialog".equals(name)) return gotoDialog(app, p);
        if ("sendLeaveWord".equals(name)) {
            if (empty(p.get("content"))) return fail(MISSING, "留言内容不能为空");
            Map<String, String> word = new LinkedHashMap<>();
            word.put("visitorId", (String) p.get("visitorId"));
            word.put("linkman", (String) p.get("linkman"));
            word.put("content", (String) p.get("content"));
            word.put("addTime", now());
            Dialog last = null;
            for (Dialog d : dialogs) {
                if (d.app == app && d.visitorId.equals(p.get("visitorId"))) last = d;
            }
            word.put("recId", last == null ? null : String.valueOf(last.recId));
            leaveWords.add(word);
            return ok(new LinkedHashMap<>(word));
        }
        Dialog dialog = null;
        try {
            dialog = dialog(Long.parseLong((String) p.get("recId")));
        } catch (RuntimeException e) {
            // no or bad recId
        }
        if (dialog == null || dialog.app != app) return fail(NO_DIALOG, "对话不存在");
        switch (name) {
            case "requestMessage": {
                List<Map<String, Object>> messages = new ArrayList<>(dialog.pending);
                dialog.pending.clear();
                return ok(messages);
            }
            case "queryInfoAndRecord": {
                String addTime = p.get("addTime") == null ? "" : (String) p.get("addTime");
                List<Map<String, Object>> records = new ArrayList<>();
                for (Map<String, Object> r : dialog.records) {
                    // times have whole seconds, so records of the same second are given again
                    if (((String) r.get("addTime")).compareTo(addTime) >= 0) records.add(r);
                }
                return ok(map("viInfo", visitor(dialog), "viRecords", records));
            }
            case "sendServiceEvaluate":
                if (empty(p.get("serviceEvaluate"))) return fail(MISSING, "请选择评价");
                dialog.evaluate = (String) p.get("serviceEvaluate");
                dialog.evaluateDesc = (String) p.get("serviceEvaluateDesc");
                return ok(map("recId", dialog.recId, "serviceEvaluate", dialog.evaluate,
                        "serviceEvaluateDesc", dialog.evaluateDesc, "addTime", now()));
            default:
        }
        if (!dialog.open) return fail(CLOSED, "对话已结束");
        switch (name) {
            case "sendMessage":
                if (empty(p.get("content"))) return fail(MISSING, "消息内容不能为空");
                return ok(record(dialog, 1, "", (String) p.get("content")));
            case "sendPredicte":
                dialog.typing = (String) p.get("content");
                return ok(map("recId", dialog.recId));
            case "uploadFile": {
                if (!(p.get("file") instanceof byte[])) return fail(MISSING, "缺少文件");
                files.add((byte[]) p.get("file"));
                String url = base + "/file/" + (files.size() - 1);
                Map<String, Object> rec = record(dialog, 1, "", url);
                rec.put("type", p.get("type"));
                rec.put("url", url);
                return ok(rec);
            }
            case "endDialog":
                dialog.open = false;
                dialog.typing = null;
                return ok(visitor(dialog));
            default:
                return null;
        }
    }

    private Map<String, Object> gotoDialog(App app, Map<String, Object> p) {
        String visitorId = (String) p.get("visitorId");
        if (empty(visitorId)) return fail(MISSING, "缺少访客");
        Dialog dialog = null;
        for (Dialog d : dialogs) {
            if (d.open && d.app == app && d.visitorId.equals(visitorId)) dialog = d;
        }
        if (dialog == null) {
            dialog = new Dialog();
            dialog.recId = nextRecId++;
            dialog.app = app;
            dialog.visitorId = visitorId;
            dialog.appName = (String) p.get("appName");
            dialog.appVersion = (String) p.get("appVersion");
            dialog.appSys = (String) p.get("appSys");
            dialog.appDevice = (String) p.get("appDevice");
            // the agent with the fewest open dialogs takes it
            int least = Integer.MAX_VALUE;
            for (Cust c : app.custs) {
                int n = 0;
                for (Dialog d : dialogs) {
                    if (d.open && d.cust == c) n++;
                }
                if (n < least) {
                    least = n;
                    dialog.cust = c;
                }
            }
            dialogs.add(dialog);
            String text = dialog.cust == null ? "当前没有客服在线，请留言" : "客服" + dialog.cust.nickName + "为您服务";
            Map<String, Object> rec = record(dialog, 3, dialog.cust == null ? "" : dialog.cust.nickName, text);
            dialog.pending.add(map("msgType", 701, "msgContent", text, "senderName", rec.get("senderName"),
                    "senderId", rec.get("customerId"), "receiverIds", dialog.recId, "sendTime", rec.get("addTime")));
        }
        List<Map<String, Object>> custs = new ArrayList<>();
        for (Cust c : app.custs) {
            custs.add(map("custId", c.custId, "nickName", c.nickName, "portrait", c.portrait));
        }
        return ok(map("result", "success", "config", map("bsPath", base), "visitor", visitor(dialog), "custs", custs));
    }

    private Map<String, Object> visitor(Dialog dialog) {
        // curStatus 6 is the library's "dialog ended" status; 1 means in service
        return map("recId", dialog.recId, "visitorId", dialog.visitorId, "curStatus", dialog.open ? 1 : 6,
                "curCsId", dialog.cust == null ? null : dialog.cust.custId);
    }

    private Map<String, Object> record(Dialog dialog, int recType, String senderName, String content) {
        Map<String, Object> rec = map("recId", dialog.recId, "addTime", now(), "senderName", senderName,
                "recContent", content, "recType", recType, "compId", dialog.app.compId,
                "customerId", dialog.cust == null ? null : dialog.cust.custId);
        dialog.records.add(rec);
        return new LinkedHashMap<>(rec);
    }

    private static Map<String, Object> ok(Object result) {
        return map("statusCode", OK, "msg", "成功", "result", result);
    }

    private static Map<String, Object> fail(int statusCode, String msg) {
        return map("statusCode", statusCode, "msg", msg);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static boolean empty(Object o) {
        return o == null || o.toString().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Form fields as Strings; in a multipart body a part with a filename comes as byte[]. */
    private static Map<String, Object> params(HttpExchange ex) throws IOException {
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            raw = out.toByteArray();
        }
        Map<String, Object> p = new LinkedHashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 keeps one char per byte, so file bytes come back unchanged
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String value = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
                String name = field(head, "name");
                if (name == null) continue;
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                p.put(name, field(head, "filename") != null ? bytes : new String(bytes, StandardCharsets.UTF_8));
            }
        } else {
            for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static String field(String head, String field) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + field + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** Runs on its own: java chatstub.ChatService [port] [appKey] [appSecret] [agent nickname]. */
    public static void main(String[] args) throws IOException {
        ChatService service = new ChatService();
        App app = service.addApp(args.length > 1 ? args[1] : "demo-key", args.length > 2 ? args[2] : "demo-secret", "demo");
        service.addCust(app, args.length > 3 ? args[3] : "小林");
        int port = service.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("chat stand-in on port " + port + ", init address " + service.initUrl() + ", appKey " + app.appKey);
    }
}
