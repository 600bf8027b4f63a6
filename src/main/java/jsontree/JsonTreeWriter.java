package jsontree;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

import app.json.JsonArray;
import app.json.JsonElement;
import app.json.JsonNull;
import app.json.JsonObject;
import app.json.JsonScalar;

import com.google.gson.stream.JsonWriter;

/**
 * A JsonWriter that builds an in-memory tree instead of writing text. get() returns the root once
 * the document is complete.
 */
public final class JsonTreeWriter extends JsonWriter {
    // The arrays and objects still open, innermost first.
    private final Deque<JsonElement> open = new ArrayDeque<>();
    private String pendingName;
    private JsonElement root;

    public JsonTreeWriter() {
        super(Writer.nullWriter());
    }

    public JsonElement get() {
        if (root == null || !open.isEmpty()) {
            throw new IllegalStateException("Incomplete document");
        }
        return root;
    }

    private JsonTreeWriter put(JsonElement element) {
        JsonElement parent = open.peek();
        if (parent instanceof JsonArray) {
            ((JsonArray) parent).add(element);
        } else if (parent instanceof JsonObject) {
            ((JsonObject) parent).add(pendingName, element);
            pendingName = null;
        } else {
            root = element;
        }
        return this;
    }

    private JsonTreeWriter begin(JsonElement element) {
        put(element);
        open.push(element);
        return this;
    }

    private JsonTreeWriter end() {
        open.pop();
        return this;
    }

    @Override
    public JsonWriter beginArray() {
        return begin(new JsonArray());
    }

    @Override
    public JsonWriter endArray() {
        return end();
    }

    @Override
    public JsonWriter beginObject() {
        return begin(new JsonObject());
    }

    @Override
    public JsonWriter endObject() {
        return end();
    }

    @Override
    public JsonWriter name(String name) {
        pendingName = name;
        return this;
    }

    @Override
    public JsonWriter value(String value) {
        return value == null ? nullValue() : put(new JsonScalar(value));
    }

    @Override
    public JsonWriter value(boolean value) {
        return put(new JsonScalar(value));
    }

    @Override
    public JsonWriter value(Boolean value) {
        return value == null ? nullValue() : put(new JsonScalar(value));
    }

    @Override
    public JsonWriter value(float value) {
        return put(new JsonScalar(value));
    }

    @Override
    public JsonWriter value(double value) {
        return put(new JsonScalar(value));
    }

    @Override
    public JsonWriter value(long value) {
        return put(new JsonScalar(value));
    }

    @Override
    public JsonWriter value(Number value) {
        return value == null ? nullValue() : put(new JsonScalar(value));
    }

    @Override
    public JsonWriter nullValue() {
        return put(JsonNull.INSTANCE);
    }

    // Raw JSON text has no place in a tree.
    @Override
    public JsonWriter jsonValue(String value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() throws IOException {
        if (!open.isEmpty()) {
            throw new IOException("Incomplete document");
        }
    }
}
