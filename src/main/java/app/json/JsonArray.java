/*
 * An ordered, growable list of JSON tree nodes. Equality and hashing follow the elements in order,
 * so two arrays built from equal nodes compare equal, and JsonTest relies on this.
 */
package app.json;

import java.util.ArrayList;
import java.util.List;

public final class JsonArray extends JsonElement {
    private final List<JsonElement> elements = new ArrayList<>();

    public void add(JsonElement element) {
        elements.add(element);
    }

    public JsonElement get(int index) {
        return elements.get(index);
    }

    public int size() {
        return elements.size();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof JsonArray other && other.elements.equals(elements);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }
}
