package app.json;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Members keep their insertion order.
 */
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
        return obj instanceof JsonObject && ((JsonObject) obj).members.equals(members);
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }
}
