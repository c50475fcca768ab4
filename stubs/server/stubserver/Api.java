// Stand-in for the app's backend server: base class of one area's request handlers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One area of the API. A subclass lists its routes in routes(), for example
 * get("/api/v1/tests/{id}", req -> ok(store.find("tests", "id", req.param("id")))).
 * Paths may be written with or without the leading "/".
 */
public abstract class Api {

    protected static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    protected Store store;
    private StubServer server;

    /**
     * Returns the answer, or null to leave the request to the next route matching the path.
     */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    protected abstract void routes();

    final void attach(StubServer server) {
        this.server = server;
        this.store = server.store();
        routes();
    }

    /**
     * The server's root URL, e.g. "http://127.0.0.1:8080/", for absolute links in answers.
     */
    protected String baseUrl() {
        return server.baseUrl();
    }

    protected void get(String path, Handler handler) {
        server.route("GET", path, handler);
    }

    protected void post(String path, Handler handler) {
        server.route("POST", path, handler);
    }

    /**
     * 200 with data (any object, JsonElement or text; a text reaches the app as it is).
     */
    public static Reply ok(Object data) {
        return Reply.envelope(200, json(data), null, null);
    }

    /**
     * 200 with data {}.
     */
    public static Reply ok() {
        return ok(null);
    }

    /**
     * 422: the app shows errorMessage.
     */
    public static Reply error422(String errorMessage) {
        return Reply.envelope(422, null, 422, errorMessage);
    }

    /**
     * 202 with error {error_code, error_message}. BaseModel reports 202/203/205 as the message,
     * 204/206/601/602/603 as the whole error JSON, 9001 as "请重新登录" (and opens login), 9002 as
     * "该手机号已经被占用"; other codes get no callback. A message that is not a String is sent as
     * its JSON text (e.g. TestsErrorVo for 204/206).
     */
    public static Reply error202(int errorCode, Object errorMessage) {
        String message = errorMessage instanceof String ? (String) errorMessage : GSON.toJson(errorMessage);
        return Reply.envelope(202, null, errorCode, message);
    }

    /**
     * The answer for an unknown or missing api_token (202 / 9001).
     */
    public static Reply loginRequired() {
        return error202(9001, "请重新登录");
    }

    /**
     * Any other status_code; BaseModel reports data as the error text.
     */
    public static Reply status(int statusCode, Object data) {
        return Reply.envelope(statusCode, json(data), null, null);
    }

    public static Reply html(String html) {
        return Reply.raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return Reply.raw(contentType, body);
    }

    /**
     * obj("id", 1, "title", "x") builds {"id":1,"title":"x"}; values go through Gson.
     */
    public static JsonObject obj(Object... keyValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            object.add(String.valueOf(keyValues[i]), json(keyValues[i + 1]));
        }
        return object;
    }

    public static JsonElement json(Object value) {
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return value == null ? null : GSON.toJsonTree(value);
    }

    /**
     * A record's field as text ("" when absent or null).
     */
    public static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
