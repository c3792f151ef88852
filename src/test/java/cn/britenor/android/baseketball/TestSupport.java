package cn.britenor.android.baseketball;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.net.BindException;
import java.util.concurrent.Callable;

import leagueserver.LeagueServer;

/**
 * Starts the league server replacement (stubs/server) once per test JVM on its seed, and runs the
 * main looper while a screen waits for its reply.
 */
public final class TestSupport {

    /**
     * Where port 80 is already served, as by the README's own start of the server, that server
     * answers.
     */
    public static void startServer() {
        try {
            LeagueServer.start("stubs/server/seed.json");
        } catch (RuntimeException e) {
            if (!(e.getCause() instanceof BindException)) {
                throw e;
            }
        }
    }

    /** Idles the main looper until done is true; fails after ten seconds. */
    public static void await(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                if (done.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting for the server's reply");
    }
}
