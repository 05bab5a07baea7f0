package pl.lanvovio.dietandtraining.core.common;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Pausable timer.
 *
 */
public class PausableTimer {

    /**
     * Atomic so pause and resume can be called from a thread other than the one running the
     * stream's filters.
     */
    AtomicLong    elapsedSeconds = new AtomicLong();
    AtomicBoolean running        = new AtomicBoolean();
    AtomicBoolean stopped        = new AtomicBoolean();

    public void pause() {
        running.set(false);
    }

    public void resume() {
        running.set(true);
    }

    /**
     * Resets the flags and the counter on every call; the fields are shared, so a second start
     * also rewinds the count of any earlier stream.
     */
    public m.a.k_2<Long> start() {
        running.set(true);
        stopped.set(false);
        elapsedSeconds.set(0L);
        // counts only the ticks that arrive while the timer is running
        return m.a.k_2
                .w(1L, TimeUnit.SECONDS)
                .M(
                        aLong -> !stopped.get()
                )
                .n(
                        aLong -> running.get()
                )
                .y(
                        aLong -> elapsedSeconds.addAndGet(1L)
                );
    }
}
