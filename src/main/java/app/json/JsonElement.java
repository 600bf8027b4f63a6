package app.json;

/**
 * A node of an in-memory JSON tree: a JsonScalar, JsonNull, JsonArray or JsonObject.
 */
public abstract class JsonElement {
}
