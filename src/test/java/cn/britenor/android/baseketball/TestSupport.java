package cn.britenor.android.baseketball;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import java.net.BindException;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import cn.britenor.android.baseketball.utils.http.HttpClientManager;
import com.loopj.android.http.AsyncHttpClient;
import leagueserver.LeagueServer;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the screen tests: starts the league server replacement (stubs/server) once per test JVM
 * on its seed, runs the main looper while a screen waits for its reply, and lets no reply of one
 * test reach the next.
 */
public abstract class TestSupport {

    /**
     * Where port 80 is already served, as by the README's own start of the server, that server
     * answers.
     */
    @BeforeClass
    public static void startServer() {
        try {
            LeagueServer.start("stubs/server/seed.json");
        } catch (RuntimeException e) {
            if (!(e.getCause() instanceof BindException)) {
                throw e;
            }
        }
    }

    /**
     * loopj 1.4.8 gives all its requests one HttpContext, so two requests at once can take each
     * other's connection ("Connection has been shut down"); the tests send one request at a time.
     */
    @Before
    public void oneRequestAtATime() {
        AsyncHttpClient client = HttpClientManager.getInstance().getClient();
        if (!(client.getThreadPool() instanceof ThreadPoolExecutor)
                || ((ThreadPoolExecutor) client.getThreadPool()).getMaximumPoolSize() != 1) {
            client.setThreadPool(new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()));
        }
    }

    /** Waits for the requests the test's screens still have out, and hands them their replies. */
    @After
    public void finishRequests() {
        final ThreadPoolExecutor requests = (ThreadPoolExecutor) HttpClientManager.getInstance().getClient().getThreadPool();
        await(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
    }

    /** Picks a row of the list dialog (lv_content) once it shows; its rows may come from the server. */
    public static void pick(final int position) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_content) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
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
