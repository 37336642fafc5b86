package callbacks;

import kotlin.jvm.functions.Function0;

/** A no-argument action; as a Kotlin function type it can be handed to lazy and to listeners. */
public interface Action0 extends Function0<Object> {
}
