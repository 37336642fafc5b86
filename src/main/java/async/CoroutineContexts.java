package async;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineContexts {
    public static final CoroutineContext background = Dispatchers.getIO();

    private CoroutineContexts() {
    }
}
