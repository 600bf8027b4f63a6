/*
 * Lets Java code compare a suspend call's return value with Kotlin's suspension marker.
 */
package app.coroutines;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class CoroutineIntrinsics {
    // Kotlin's marker, returned by every suspend call that suspends.
    public static Object getSuspendedMarker() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
