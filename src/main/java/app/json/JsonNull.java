/*
 * The single JSON null node; the private constructor keeps INSTANCE the only one.
 */
package app.json;

public final class JsonNull extends JsonElement {
    public static final JsonNull INSTANCE = new JsonNull();

    private JsonNull() {
    }
}
