/*
 * A JSON object node that keeps its members in insertion order. Adding a name again replaces the
 * value but keeps its first position, get gives null for an absent name, and equality ignores
 * order.
 */
package app.json;

import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonObject extends JsonElement {
    private final Map<String, JsonElement> members = new LinkedHashMap<>();

    public void add(String name, JsonElement element) {
        members.put(name, element);
    }

    public JsonElement get(String name) {
        return members.get(name);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof JsonObject other && other.members.equals(members);
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }
}
