/*
 * An unchecked exception that wraps a cause; its message is the cause's toString.
 */
package app.json;

public final class JsonIOException extends RuntimeException {
    public JsonIOException(Throwable cause) {
        super(cause);
    }
}
