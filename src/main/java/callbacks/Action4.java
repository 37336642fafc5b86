package callbacks;

import kotlin.jvm.functions.Function4;

/** A four-argument action, the shape of EventConstraintLayout's event listener. */
public interface Action4 extends Function4<Object, Object, Object, Object, Object> {
}
