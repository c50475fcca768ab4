// Stand-in for the app's backend server: its database, kept in memory and seeded from stubs/server/data/*.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named entries: a list of records (JSON array of objects) or one object. Every top-level key of
 * every seed file becomes an entry, so each area's file should use its own names. Records are the
 * live objects: changes made to them are seen by later reads.
 */
public class Store {

    private final Map<String, JsonElement> entries = new LinkedHashMap<>();

    /**
     * Loads every *.json file of dir in name order. Files may start with // comment lines.
     */
    public synchronized void load(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            System.out.println("[stub] no seed data folder " + dir.getAbsolutePath());
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                JsonObject seed = new JsonParser().parse(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                    if (entries.containsKey(entry.getKey())) {
                        System.out.println("[stub] " + file.getName() + " redefines \"" + entry.getKey() + "\"");
                    }
                    entries.put(entry.getKey(), entry.getValue());
                }
            } catch (IOException | RuntimeException e) {
                System.out.println("[stub] cannot read " + file + ": " + e);
            }
        }
    }

    /**
     * Whether any record holds this text (e.g. a file path that a record links to).
     */
    public synchronized boolean mentions(String text) {
        return entries.toString().contains(text);
    }

    public synchronized JsonElement get(String name) {
        return entries.get(name);
    }

    public synchronized void put(String name, JsonElement value) {
        entries.put(name, value);
    }

    /**
     * The single-object entry name, created empty when missing.
     */
    public synchronized JsonObject object(String name) {
        JsonElement value = entries.get(name);
        if (value == null || !value.isJsonObject()) {
            value = new JsonObject();
            entries.put(name, value);
        }
        return value.getAsJsonObject();
    }

    /**
     * The records of the list entry name (a new list of the live records; empty when missing).
     */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : array(name)) {
            result.add(element.getAsJsonObject());
        }
        return result;
    }

    /**
     * Records whose field, compared as text, equals value.
     */
    public synchronized List<JsonObject> findAll(String name, String field, Object value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject record : list(name)) {
            if (matches(record, field, value)) {
                result.add(record);
            }
        }
        return result;
    }

    /**
     * The first record whose field equals value, or null.
     */
    public synchronized JsonObject find(String name, String field, Object value) {
        List<JsonObject> found = findAll(name, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Appends record to the list entry name (created when missing) and returns it.
     */
    public synchronized JsonObject add(String name, JsonObject record) {
        array(name).add(record);
        return record;
    }

    /**
     * Copies every member of changes into the first record whose field equals value; returns
     * that record, or null.
     */
    public synchronized JsonObject update(String name, String field, Object value, JsonObject changes) {
        JsonObject record = find(name, field, value);
        if (record != null) {
            for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
                record.add(change.getKey(), change.getValue());
            }
        }
        return record;
    }

    /**
     * Removes every record whose field equals value; returns how many went.
     */
    public synchronized int remove(String name, String field, Object value) {
        int removed = 0;
        Iterator<JsonElement> iterator = array(name).iterator();
        while (iterator.hasNext()) {
            if (matches(iterator.next().getAsJsonObject(), field, value)) {
                iterator.remove();
                removed++;
            }
        }
        return removed;
    }

    /**
     * Removes the record (the first one equal to it) from the list entry name.
     */
    public synchronized boolean remove(String name, JsonObject record) {
        return array(name).remove(record);
    }

    /**
     * One more than the largest numeric field among the records (1 for an empty list).
     */
    public synchronized int nextId(String name, String field) {
        int max = 0;
        for (JsonObject record : list(name)) {
            JsonElement id = record.get(field);
            if (id != null && id.isJsonPrimitive() && id.getAsJsonPrimitive().isNumber()) {
                max = Math.max(max, id.getAsInt());
            }
        }
        return max + 1;
    }

    private JsonArray array(String name) {
        JsonElement value = entries.get(name);
        if (value == null || !value.isJsonArray()) {
            value = new JsonArray();
            entries.put(name, value);
        }
        return value.getAsJsonArray();
    }

    private static boolean matches(JsonObject record, String field, Object value) {
        JsonElement actual = record.get(field);
        if (actual == null || actual.isJsonNull()) {
            return value == null;
        }
        String text = actual.isJsonPrimitive() ? actual.getAsString() : actual.toString();
        return value != null && text.equals(String.valueOf(value));
    }
}
