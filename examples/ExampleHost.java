import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/* Runs an example class under Robolectric, the Android host, with the command line's arguments. */
final class ExampleHost {
    static void run(Class<?> example, String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("example.args", String.join("\n", args));
        Result result = JUnitCore.runClasses(example);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric's main thread outlives the run, so the example ends the JVM itself.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static String[] args() {
        String args = System.getProperty("example.args", "");
        return args.isEmpty() ? new String[0] : args.split("\n");
    }
}
