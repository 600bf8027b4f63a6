/*
 * Base for type adapters that stream a value of T to and from JSON. Subclasses supply read and
 * write, and nullSafe wraps them with null handling. toJsonTree runs write into an in-memory tree
 * writer instead of a text stream.
 */
package app.json;

import java.io.IOException;

import jsontree.JsonTreeWriter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public abstract class JsonAdapter<T> {

    public abstract T read(JsonReader reader) throws IOException;

    public abstract void write(JsonWriter writer, T value) throws IOException;

    // Wraps this adapter so that JSON null reads as null and null writes as JSON null
    public final JsonAdapter<T> nullSafe() {
        return new JsonAdapter<T>() {
            @Override
            public T read(JsonReader reader) throws IOException {
                if(reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }

                return JsonAdapter.this.read(reader);
            }

            @Override
            public void write(JsonWriter writer, T t) throws IOException {
                if (t == null) {
                    writer.nullValue();
                    return;
                }

                JsonAdapter.this.write(writer, t);
            }
        };
    }

    /**
     * Writes into a JsonTreeWriter and returns the element it built. The IOException declared by
     * write is rethrown unchecked as JsonIOException.
     */
    public final JsonElement toJsonTree(T t) {
        try {
            JsonTreeWriter writer = new JsonTreeWriter();
            write(writer, t);
            return writer.get();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
