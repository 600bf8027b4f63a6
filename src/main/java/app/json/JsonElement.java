package app.json;

// A node of an in-memory JSON tree.
public abstract class JsonElement {
}
