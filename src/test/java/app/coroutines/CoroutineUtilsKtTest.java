/*
 * Checks the three outcomes of CoroutineUtilsKt.startCoroutine, with a FutureContinuation as the
 * completion. A block that returns at once completes it, a block that returns the suspension
 * marker leaves it pending until its continuation is resumed, and a block that throws completes it
 * exceptionally. The tests also check that intercept wraps a continuation when the context holds a
 * dispatcher, and that the marker is Kotlin's own.
 */
package app.coroutines;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.Dispatchers;

import org.junit.jupiter.api.Test;

class CoroutineUtilsKtTest {

    @Test
    void startedBlocksReachTheCompletion() {
        FutureContinuation<Object> atOnce = new FutureContinuation<>();
        CoroutineUtilsKt.startCoroutine((receiver, c) -> receiver + "!", "now", atOnce);
        // getNow sees the future already completed by the time startCoroutine returns, with no
        // waiting.
        assertEquals("now!", atOnce.getNow(null));

        Continuation<?>[] parked = new Continuation<?>[1];
        FutureContinuation<Object> later = new FutureContinuation<>();
        CoroutineUtilsKt.startCoroutine((receiver, c) -> {
            parked[0] = c;
            return CoroutineUtilsKt.getSuspendedMarker();
        }, null, later);
        assertFalse(later.isDone());
        // resumeWith on the parked continuation passes the value straight through to the
        // completion.
        parked[0].resumeWith("resumed");
        assertEquals("resumed", later.getNow(null));

        FutureContinuation<Object> failed = new FutureContinuation<>();
        CoroutineUtilsKt.startCoroutine((receiver, c) -> Integer.parseInt("x"), null, failed);
        assertTrue(failed.isCompletedExceptionally());
    }

    @Test
    void interceptWrapsWithTheContextsDispatcher() throws Exception {
        FutureContinuation<Object> done = new FutureContinuation<>(Dispatchers.getIO());
        CoroutineUtilsKt.startCoroutine((receiver, c) -> CoroutineUtilsKt.intercept(c) != c ? Thread.currentThread().getName() : "not wrapped", null, done);
        // startCoroutine resumes the coroutine intercepted, so it runs on the dispatcher.
        assertTrue(done.get(5, TimeUnit.SECONDS).toString().startsWith("DefaultDispatcher-worker"));
    }

    @Test
    void suspendedMarkerIsKotlins() {
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), CoroutineUtilsKt.getSuspendedMarker());
    }
}
