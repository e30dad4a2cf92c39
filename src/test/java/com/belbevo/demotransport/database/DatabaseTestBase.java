/*
 * Shared base for the database tests. Before each test it points RxJava's single scheduler at one
 * executor, so saves and runQuery's reads run in submission order on one thread, and it clears
 * every table on that thread. After each test it resets the RxJava plugins. db, onIo, settle and
 * query give subclasses the database, blocking work on that thread, a wait for pending saves, and
 * a blocking read.
 */
package com.belbevo.demotransport.database;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belbevo.demotransport.MainApplication;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A cleared database, its work (saves and runQuery's reads) run in order on one thread. */
public abstract class DatabaseTestBase {

    /**
     * A single shared thread for every test; the in-order guarantee depends on this pool having
     * exactly one thread.
     */
    static final ExecutorService IO = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        // Every use of Schedulers.single() now runs on IO, which puts saves and reads in one
        // queue.
        RxJavaPlugins.setSingleSchedulerHandler(scheduler -> Schedulers.from(IO));
        onIo(() -> {
            db().clearAllTables();
            return null;
        });
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    static AppDatabase db() {
        return AppDatabase.getInstance(MainApplication.getContext());
    }

    /**
     * Blocks until the job has run on IO. Any failure, including an exception thrown by the job,
     * becomes an AssertionError that fails the test.
     */
    static <T> T onIo(Callable<T> job) {
        try {
            return IO.submit(job).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the delayed posts and the queued saves run. */
    static void settle() {
        // Moves the looper clock one second ahead so delayed posts run, then submits an empty job
        // whose completion means every save queued before it has finished.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        onIo(() -> null);
    }

    static List<?> query(int queryId, String param) {
        List<List<?>> box = new ArrayList<>();
        // A one-element array, because the callback lambda cannot assign a local variable.
        boolean[] done = {false};
        DatabaseOperations.runQuery(data -> {
            box.add(data);
            done[0] = true;
        }, queryId, param);
        // Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper so that
        // a callback posted there can run.
        for (int i = 0; i < 500 && !done[0]; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("runQuery answered", done[0]);
        // Returns the first answer, which may be null, as the unknown-query test shows.
        return box.get(0);
    }
}
