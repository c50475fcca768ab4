// Stand-in for Qiniu's upload host (form upload) and the public bucket URL (NetworkApi.getQiniuResourcesBucketUrl()).
package stubserver;

import com.minenix.book.http.NetworkApi;
import com.qiniu.util.Auth;
import com.qiniu.util.Etag;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The up host's root takes a multipart form (token, key, file, crc32) as the SDK's FormUploader
 * sends it. The token must be signed with NetworkApi's key pair; without a key the file's hash is
 * its key, as Qiniu does. Files are kept in memory and served from /resources/{key}.
 */
public class UploadApi extends Api {

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

    private final Map<String, Reply> files = new ConcurrentHashMap<>();

    @Override
    protected void routes() {
        post("/", this::upload);
        get("/resources/{key}", req -> {
            Reply file = files.get(req.param("key"));
            return file != null ? file : qiniu(404, obj("error", "Document not found"));
        });
    }

    private Reply upload(Req req) {
        Map<String, String> types = new HashMap<>();
        Map<String, byte[]> parts = parts(req, types);
        String token = parts.containsKey("token") ? text(parts.get("token")) : "";
        int split = token.lastIndexOf(':');
        Auth auth = Auth.create(NetworkApi.getQiniuAccessKey(), NetworkApi.getQiniuSecretKey());
        if (split < 0 || !auth.sign(token.substring(split + 1)).equals(token.substring(0, split))) {
            return qiniu(401, obj("error", "bad token"));
        }
        byte[] data = parts.get("file");
        if (data == null) {
            return qiniu(400, obj("error", "file not specified"));
        }
        String hash = Etag.data(data);
        String key = parts.containsKey("key") ? text(parts.get("key")) : hash;
        files.put(key, bytes(types.getOrDefault("file", "application/octet-stream"), data));
        System.out.println("[stub] upload " + key + " (" + data.length + " bytes)");
        return qiniu(200, obj("hash", hash, "key", key));
    }

    /**
     * A plain JSON answer with the request id header the SDK checks.
     */
    private static Reply qiniu(int httpStatus, Object json) {
        return bytes("application/json", GSON.toJson(json).getBytes(StandardCharsets.UTF_8))
                .header("X-Reqid", UUID.randomUUID().toString().replace("-", "")).httpStatus(httpStatus);
    }

    /**
     * The form's parts by name (bytes as sent), and their content types into types.
     */
    private static Map<String, byte[]> parts(Req req, Map<String, String> types) {
        Map<String, byte[]> parts = new HashMap<>();
        String contentType = req.header("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        // ISO-8859-1 keeps each byte as one char, so the file's bytes come back unchanged.
        String body = new String(req.raw(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + contentType.substring(at + 9).replace("\"", "")))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part);
            if (head < 0 || !name.find() || name.start() > head || !part.endsWith("\r\n")) {
                continue;
            }
            Matcher type = PART_TYPE.matcher(part.substring(0, head));
            if (type.find()) {
                types.put(name.group(1), type.group(1).trim());
            }
            parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
