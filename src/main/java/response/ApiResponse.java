package response;

/**
 * The backend's envelope of every answer: {"data": ...}.
 */
public class ApiResponse<T> {
    public T data;
}
