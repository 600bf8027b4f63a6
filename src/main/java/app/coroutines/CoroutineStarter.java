/*
 * Lets Java run a two-argument suspend function as a coroutine: startCoroutine creates it
 * unintercepted and then resumes it through the context's interceptor.
 */
package app.coroutines;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

// Hands on to Kotlin's coroutine intrinsics.
public final class CoroutineStarter {
    public static <R, T> Continuation<Unit> startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> suspendFunction2, R receiver, Continuation<? super T> completion) {
        Continuation<Unit> coroutine = IntrinsicsKt.createCoroutineUnintercepted(suspendFunction2, receiver, completion);
        // Resuming with Unit starts the body, and going through intercepted lets a dispatcher in
        // the completion's context choose the thread, so the body may run later on another thread.
        IntrinsicsKt.intercepted(coroutine).resumeWith(Unit.INSTANCE);
        return coroutine;
    }

    @SuppressWarnings("unchecked")
    public static <T> Continuation<T> intercept(Continuation<? super T> continuation) {
        return (Continuation<T>) IntrinsicsKt.intercepted(continuation);
    }
}
