/*
 * Bridges a coroutine's completion to a CompletableFuture, so Java can join or get the result.
 * Kotlin hands resumeWith either the plain value or a Result.Failure. The failure's exception
 * completes the future exceptionally, and anything else completes it normally.
 */
package app.coroutines;

import java.util.concurrent.CompletableFuture;

import kotlin.Result;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

// A completion whose coroutine's result, or failure, completes this future.
public final class FutureContinuation<T> extends CompletableFuture<T> implements Continuation<T> {
    private final CoroutineContext context;

    /**
     * A dispatcher passed here, such as Dispatchers.getIO(), makes startCoroutine run the block on
     * that dispatcher's threads; the empty default has no interceptor.
     */
    public FutureContinuation(CoroutineContext context) {
        this.context = context;
    }

    public FutureContinuation() {
        this(EmptyCoroutineContext.INSTANCE);
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void resumeWith(Object result) {
        if (result instanceof Result.Failure failure) {
            completeExceptionally(failure.exception);
        } else {
            complete((T) result);
        }
    }
}
