package functions;

import kotlin.jvm.functions.Function2;

// A suspend block: invoked with its receiver and the Continuation that takes its result.
public interface SuspendFunction2<P1, P2, R> extends Function2<P1, P2, R> {
}
