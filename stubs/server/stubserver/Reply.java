// Stand-in for the app's backend server: one answer (the wrapped JSON envelope, or a raw body such as an H5 page).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An answer of the stand-in. Envelope answers go out as HTTP 200 with the body "\"" +
 * encrypt(envelope JSON) + "\"", as BaseModel expects; raw answers go out as they are.
 */
public class Reply {

    final JsonObject envelope;
    final String contentType;
    final byte[] raw;
    final Map<String, String> headers = new LinkedHashMap<>();
    int httpStatus = 200;

    private Reply(JsonObject envelope, String contentType, byte[] raw) {
        this.envelope = envelope;
        this.contentType = contentType;
        this.raw = raw;
    }

    /**
     * {status_code, message:"success", data, error?}. A null data becomes {} (read as [] by
     * array calls).
     */
    static Reply envelope(int statusCode, JsonElement data, Integer errorCode, String errorMessage) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status_code", statusCode);
        envelope.addProperty("message", "success");
        envelope.add("data", data == null ? new JsonObject() : data);
        if (errorCode != null) {
            JsonObject error = new JsonObject();
            error.addProperty("error_code", errorCode);
            error.addProperty("error_message", errorMessage);
            envelope.add("error", error);
        }
        return new Reply(envelope, "application/json; charset=utf-8", null);
    }

    static Reply raw(String contentType, byte[] body) {
        return new Reply(null, contentType, body);
    }

    /**
     * Replaces the envelope's "message" (array calls succeed only with "success").
     */
    public Reply message(String message) {
        envelope.addProperty("message", message);
        return this;
    }

    /**
     * Adds a response header.
     */
    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * The HTTP status of the answer (200 unless set; StubServer sets 404 for an envelope 404
     * outside /api/).
     */
    public Reply httpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
        return this;
    }

    public int statusCode() {
        return envelope == null ? 200 : envelope.get("status_code").getAsInt();
    }
}
