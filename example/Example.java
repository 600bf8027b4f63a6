/*
 * Drives RanchatApi's suspend methods from plain Java. Each call hands its lambda's continuation
 * to startCoroutine, with a FutureContinuation as the completion, and then blocks on that future,
 * so the three requests run strictly one after another. A failed request comes out of join as a
 * CompletionException and ends the program with status 1.
 */
import java.util.concurrent.CompletionException;
import java.util.function.Function;

import app.api.ApiClient;
import app.api.RanchatApi;
import app.coroutines.CoroutineUtilsKt;
import app.coroutines.FutureContinuation;

import com.google.gson.Gson;

import kotlin.coroutines.Continuation;

import response.ApiResponse;

// Sets a nickname, reads the user back and searches others. Arguments: [BASE-URL [NICKNAME [QUERY]]]
public final class Example {
    public static void main(String[] args) {
        RanchatApi api = ApiClient.create(args.length > 0 ? args[0] : "http://127.0.0.1:8080/");
        try {
            // The rename's answer is thrown away; only a failure matters here.
            call(continuation -> api.updateNickname(args.length > 1 ? args[1] : "neo", continuation));
            System.out.println("me: " + call(api::getRanchatUser));
            System.out.println("found: " + call(continuation -> api.searchOtherUsers(args.length > 2 ? args[2] : "al", continuation)));
        } catch (CompletionException e) {
            System.out.println("failed: " + e.getCause());
            System.exit(1);
        }
        // OkHttp's idle threads would keep the JVM alive.
        System.exit(0);
    }

    // Starts a call through startCoroutine; waits for the data of its answer, as JSON.
    private static String call(Function<Continuation<? super ApiResponse<?>>, Object> request) {
        FutureContinuation<ApiResponse<?>> done = new FutureContinuation<>();
        CoroutineUtilsKt.startCoroutine((receiver, continuation) -> request.apply(continuation), null, done);
        // join rethrows a failure wrapped in CompletionException, and Gson writes a null data as
        // null.
        return new Gson().toJson(done.join().data);
    }
}
