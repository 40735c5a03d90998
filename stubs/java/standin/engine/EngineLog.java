/*
 * Part of the stand-in native engine (stubs/native): every native method of the stand-in
 * libraries hands the line it prints here, so that a run or a test can see what the engine got.
 */
package standin.engine;

import java.util.ArrayList;
import java.util.List;

public class EngineLog {

    private static final List<String> lines = new ArrayList<String>();

    public static synchronized void record(String line) {
        lines.add(line);
        EngineLog.class.notifyAll();
    }

    public static synchronized List<String> lines() {
        return new ArrayList<String>(lines);
    }

    public static synchronized void clear() {
        lines.clear();
    }

    /** Waits until a line that starts with the prefix has come, and returns it (null after the timeout). */
    public static synchronized String await(String prefix, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            for (String line : lines) {
                if (line.startsWith(prefix)) {
                    return line;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            EngineLog.class.wait(left);
        }
    }
}
