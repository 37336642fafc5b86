package callbacks;

import kotlin.jvm.functions.Function1;

/** A one-argument action; as a Kotlin function type it can be handed to function-typed listeners. */
public interface Action1 extends Function1<Object, Object> {
}
