package app.coroutines;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.ExecutorsKt;

import org.junit.jupiter.api.Test;

class CoroutineUtilsKtTest {

    @Test
    void startedBlocksReachTheCompletion() throws Exception {
        FutureContinuation<Object> atOnce = new FutureContinuation<>();
        CoroutineUtilsKt.startCoroutine((receiver, c) -> receiver + "!", "now", atOnce);
        assertEquals("now!", atOnce.getNow(null));

        AtomicReference<Continuation<? super Object>> parked = new AtomicReference<>();
        FutureContinuation<Object> later = new FutureContinuation<>();
        CoroutineUtilsKt.startCoroutine((receiver, c) -> {
            parked.set(c);
            return CoroutineUtilsKt.getSuspendedMarker();
        }, null, later);
        assertFalse(later.isDone());
        parked.get().resumeWith("resumed");
        assertEquals("resumed", later.getNow(null));

        FutureContinuation<Object> failed = new FutureContinuation<>();
        CoroutineUtilsKt.startCoroutine((receiver, c) -> {
            throw new IllegalStateException("boom");
        }, null, failed);
        assertEquals("boom", assertThrows(ExecutionException.class, failed::get).getCause().getMessage());
    }

    @Test
    void interceptWrapsWithTheContextsDispatcher() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "dispatcher"));
        try {
            FutureContinuation<Object> done = new FutureContinuation<>(ExecutorsKt.from(executor));
            CoroutineUtilsKt.startCoroutine((receiver, c) -> {
                assertNotSame(c, CoroutineUtilsKt.intercept(c));
                return Thread.currentThread().getName();
            }, null, done);
            // startCoroutine resumes the intercepted coroutine, so the block runs on the dispatcher.
            assertEquals("dispatcher", done.get(5, TimeUnit.SECONDS));
        } finally {
            executor.shutdown();
        }
    }

    @Test
    void suspendedMarkerIsKotlins() {
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), CoroutineUtilsKt.getSuspendedMarker());
    }
}
