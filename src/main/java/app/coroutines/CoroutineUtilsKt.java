/*
 * Static forwarders that pass their arguments straight to CoroutineStarter or CoroutineIntrinsics
 * and return the result unchanged.
 */
package app.coroutines;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class CoroutineUtilsKt extends CoroutineIntrinsics {
    public static <R, T> Continuation<Unit> startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> suspendFunction2, R receiver, Continuation<? super T> continuation) {
        return CoroutineStarter.startCoroutine(suspendFunction2, receiver, continuation);
    }

    public static <T> Continuation<T> intercept(Continuation<? super T> continuation) {
        return CoroutineStarter.intercept(continuation);
    }

    /**
     * When a suspend call returns this marker, it has suspended and will deliver its result
     * through its Continuation later.
     */
    public static Object getSuspendedMarker() {
        return CoroutineIntrinsics.getSuspendedMarker();
    }
}
