package unnamed;

import com.dalmelia.lib.logger.SLogger;

/** What a screen does when a registered module takes over its work: it leaves it to the module. */
public final class ModuleFallback {
    private ModuleFallback() {
    }

    public static void handle() {
        SLogger.d("the registered module handles this work");
    }
}
