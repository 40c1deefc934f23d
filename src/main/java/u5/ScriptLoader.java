package u5;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Reads the bridge script off the main thread. */
public class ScriptLoader {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
