package app.json;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.junit.jupiter.api.Test;

class JsonTest {

    // Reads and writes a number.
    private static final JsonAdapter<Integer> INTS = new JsonAdapter<>() {
        @Override
        public Integer read(JsonReader reader) throws IOException {
            return reader.nextInt();
        }

        @Override
        public void write(JsonWriter writer, Integer value) throws IOException {
            writer.value(value);
        }
    };

    @Test
    void scalarEqualityHashAndConversions() {
        JsonScalar five = new JsonScalar(5);
        assertEquals(five, new JsonScalar(5L));
        assertEquals(five, new JsonScalar(BigInteger.valueOf(5)));
        assertEquals(five.hashCode(), new JsonScalar(5L).hashCode());
        assertEquals(new JsonScalar(Double.NaN), new JsonScalar(Float.NaN));
        assertEquals(new JsonScalar(Double.NaN).hashCode(), new JsonScalar(Float.NaN).hashCode());
        assertNotEquals(new JsonScalar(5.5), new JsonScalar(5));
        assertNotEquals(new JsonScalar("5"), five);

        assertEquals(12, new JsonScalar("12").getAsInt());
        assertEquals(1.5, new JsonScalar("1.5").getAsNumber().doubleValue());
        assertTrue(new JsonScalar("TRUE").getAsBoolean());
        assertFalse(five.getAsBoolean());
        assertEquals("true", new JsonScalar(true).getAsString());
        assertThrows(NumberFormatException.class, () -> new JsonScalar(true).getAsInt());
        assertThrows(NullPointerException.class, () -> new JsonScalar((String) null));
    }

    @Test
    void nullSafeReadsAndWritesNull() throws IOException {
        JsonReader reader = new JsonReader(new StringReader("[null, 7]"));
        reader.beginArray();
        assertNull(INTS.nullSafe().read(reader));
        assertEquals(7, INTS.nullSafe().read(reader));

        StringWriter text = new StringWriter();
        JsonWriter writer = new JsonWriter(text);
        writer.beginArray();
        INTS.nullSafe().write(writer, null);
        INTS.nullSafe().write(writer, 3);
        writer.endArray();
        assertEquals("[null,3]", text.toString());
    }

    @Test
    void toJsonTreeBuildsTheWholeTree() {
        JsonAdapter<String> nested = new JsonAdapter<>() {
            @Override
            public String read(JsonReader reader) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void write(JsonWriter writer, String value) throws IOException {
                writer.beginObject().name("name").value(value).name("items").beginArray()
                        .value(2).value(true).nullValue().endArray().endObject();
            }
        };
        JsonArray items = new JsonArray();
        items.add(new JsonScalar(2));
        items.add(new JsonScalar(true));
        items.add(JsonNull.INSTANCE);
        JsonObject expected = new JsonObject();
        expected.add("name", new JsonScalar("a"));
        expected.add("items", items);
        assertEquals(expected, nested.toJsonTree("a"));
        assertEquals(new JsonScalar(4), INTS.toJsonTree(4));
        assertSame(JsonNull.INSTANCE, INTS.nullSafe().toJsonTree(null));
    }

    @Test
    void toJsonTreeRefusesFailedAndIncompleteDocuments() {
        JsonAdapter<Integer> failing = new JsonAdapter<>() {
            @Override
            public Integer read(JsonReader reader) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void write(JsonWriter writer, Integer value) throws IOException {
                writer.beginArray();
                if (value == null) {
                    throw new IOException("disk");
                }
            }
        };
        assertEquals("disk", assertThrows(JsonIOException.class, () -> failing.toJsonTree(null)).getCause().getMessage());
        assertThrows(IllegalStateException.class, () -> failing.toJsonTree(1));
    }
}
