/*
 * data stays null for answers without a payload, as the signIn test expects.
 */
package response;

// The envelope of every answer: {"data": ...}.
public class ApiResponse<T> {
    public T data;
}
