/*
 * Checks JsonScalar's equality and conversions, JsonAdapter.nullSafe, and toJsonTree against a
 * tree built by hand. ADAPTER reads a plain int but writes a small object, so toJsonTree's result
 * can be compared with a tree put together from JsonArray, JsonObject and JsonScalar. For null it
 * opens an array and then throws, which shows how a failed write comes out.
 */
package app.json;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigInteger;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.junit.jupiter.api.Test;

class JsonTest {

    // Writes {"n":value,"items":["a",true,null]}; for null, fails inside an array.
    private static final JsonAdapter<Integer> ADAPTER = new JsonAdapter<>() {
        @Override
        public Integer read(JsonReader reader) throws IOException {
            return reader.nextInt();
        }

        @Override
        public void write(JsonWriter writer, Integer value) throws IOException {
            if (value == null) {
                writer.beginArray();
                throw new IOException();
            }
            writer.beginObject().name("n").value(value).name("items").beginArray().value("a").value(true).nullValue().endArray().endObject();
        }
    };

    @Test
    void scalarEqualityHashAndConversions() {
        JsonScalar five = new JsonScalar(5);
        // Numbers compare by value whatever their Java type: 5, BigInteger 5 and 5L all match, and
        // NaN equals NaN. The string 5 is not equal to the number 5.
        assertEquals(five, new JsonScalar(BigInteger.valueOf(5)));
        assertEquals(five.hashCode(), new JsonScalar(5L).hashCode());
        assertEquals(new JsonScalar(Double.NaN), new JsonScalar(Float.NaN));
        assertNotEquals(new JsonScalar("5"), five);
        // Strings convert on demand: 1.5 becomes a number, and TRUE becomes a boolean regardless
        // of case.
        assertEquals(1.5, new JsonScalar("1.5").getAsNumber().doubleValue());
        assertTrue(new JsonScalar("TRUE").getAsBoolean());
        assertEquals("true", new JsonScalar(true).getAsString());
        assertThrows(NullPointerException.class, () -> new JsonScalar((String) null));
    }

    @Test
    void nullSafeReadsAndWritesNull() throws IOException {
        JsonReader reader = new JsonReader(new StringReader("[null, 7]"));
        reader.beginArray();
        // nullSafe reads the JSON null itself and gives null, then hands the 7 on to ADAPTER.
        assertNull(ADAPTER.nullSafe().read(reader));
        assertEquals(7, ADAPTER.nullSafe().read(reader));
        assertSame(JsonNull.INSTANCE, ADAPTER.nullSafe().toJsonTree(null));
        assertEquals(ADAPTER.toJsonTree(3), ADAPTER.nullSafe().toJsonTree(3));
    }

    @Test
    void toJsonTreeBuildsTheWholeTree() {
        JsonArray items = new JsonArray();
        items.add(new JsonScalar("a"));
        items.add(new JsonScalar(true));
        items.add(JsonNull.INSTANCE);
        JsonObject expected = new JsonObject();
        expected.add("n", new JsonScalar(3));
        expected.add("items", items);
        assertEquals(expected, ADAPTER.toJsonTree(3));
        // The IOException from writing null comes out as the unchecked JsonIOException.
        assertThrows(JsonIOException.class, () -> ADAPTER.toJsonTree(null));
    }
}
