/*
 * Extends Gson's JsonWriter so that code written for the streaming writer builds a JsonElement
 * tree instead of text. Every value goes through put, which adds it to the innermost open array or
 * object, or makes it the root when nothing is open. begin also pushes each new container onto the
 * open stack, and the end methods pop it. get hands back the root once every container is closed.
 */
package jsontree;

import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

import app.json.JsonArray;
import app.json.JsonElement;
import app.json.JsonNull;
import app.json.JsonObject;
import app.json.JsonScalar;

import com.google.gson.stream.JsonWriter;

// Builds an in-memory tree instead of writing text.
public final class JsonTreeWriter extends JsonWriter {
    private final Deque<JsonElement> open = new ArrayDeque<>();
    private String pendingName;
    private JsonElement root;

    public JsonTreeWriter() {
        // The superclass needs a Writer; Writer.nullWriter throws away whatever reaches it,
        // because the tree is the only output.
        super(Writer.nullWriter());
    }

    public JsonElement get() {
        // A null root means nothing was written, and a non-empty stack means a container is still
        // open, for example after beginObject without endObject.
        if (root == null || !open.isEmpty()) {
            throw new IllegalStateException("Incomplete document");
        }
        return root;
    }

    private JsonTreeWriter put(JsonElement element) {
        JsonElement parent = open.peek();
        if (parent instanceof JsonArray array) {
            array.add(element);
        } else if (parent instanceof JsonObject object) {
            // The member takes the name from the last call to name, which object members always
            // get just before their value.
            object.add(pendingName, element);
        } else {
            // With no open container the element becomes the root, and a later top-level value
            // replaces it.
            root = element;
        }
        return this;
    }

    private JsonTreeWriter begin(JsonElement element) {
        // put comes first, so a new container joins its parent, or becomes the root, before it
        // becomes the parent of what follows.
        put(element);
        open.push(element);
        return this;
    }

    @Override
    public JsonWriter beginArray() {
        return begin(new JsonArray());
    }

    @Override
    public JsonWriter endArray() {
        // Closes the innermost container whatever its kind; with none open, ArrayDeque.pop throws
        // NoSuchElementException.
        open.pop();
        return this;
    }

    @Override
    public JsonWriter beginObject() {
        return begin(new JsonObject());
    }

    @Override
    public JsonWriter endObject() {
        open.pop();
        return this;
    }

    @Override
    public JsonWriter name(String name) {
        pendingName = name;
        return this;
    }

    @Override
    public JsonWriter value(String value) {
        // A null string becomes JsonNull, because JsonScalar rejects null strings; JsonTest
        // expects a NullPointerException there.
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

    /**
     * There is nothing to flush or close, because the output stays in memory until get.
     */
    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
