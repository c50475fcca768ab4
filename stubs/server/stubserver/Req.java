// Stand-in for the app's backend server: one request as the app sends it (common headers, api_token, parameters).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.Map;

/**
 * A request: parameters come from the path ({name} segments), the JSON body (POST) and the query
 * string (GET), looked up in that order.
 */
public class Req {

    public final String method;
    public final String path;
    final Map<String, String> pathParams;
    final Map<String, String> query;
    final JsonObject body;
    final byte[] raw;
    final Headers headers;
    final Store store;

    Req(String method, String path, Map<String, String> pathParams, Map<String, String> query,
        JsonObject body, byte[] raw, Headers headers, Store store) {
        this.method = method;
        this.path = path;
        this.pathParams = pathParams;
        this.query = query;
        this.body = body;
        this.raw = raw;
        this.headers = headers;
        this.store = store;
    }

    /**
     * The parameter's text, or null when absent. Non-text JSON values come back as JSON text.
     */
    public String param(String name) {
        if (pathParams.containsKey(name)) {
            return pathParams.get(name);
        }
        JsonElement value = body.get(name);
        if (value != null && !value.isJsonNull()) {
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        return query.get(name);
    }

    public String param(String name, String defaultValue) {
        String value = param(name);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    public int intParam(String name, int defaultValue) {
        try {
            return Integer.parseInt(param(name, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The whole JSON body of a POST ({} for GET or an empty body).
     */
    public JsonObject body() {
        return body;
    }

    /**
     * The request body's bytes as sent (e.g. a multipart upload).
     */
    public byte[] raw() {
        return raw;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    public String token() {
        return param("api_token", "");
    }

    /**
     * The user record (store "users") the api_token belongs to (store "tokens"), or null.
     */
    public JsonObject user() {
        JsonObject session = store.find("tokens", "api_token", token());
        if (session == null || token().isEmpty()) {
            return null;
        }
        return store.find("users", "user_id", session.get("user_id").getAsString());
    }

    /**
     * The user's id, or 0 when the token is unknown.
     */
    public int userId() {
        JsonObject user = user();
        return user == null ? 0 : user.get("user_id").getAsInt();
    }
}
