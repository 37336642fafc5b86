package common;

import kotlin.Unit;

/** The value an action returns when it has nothing to return: Kotlin's Unit. */
public final class Done {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private Done() {
    }
}
