/*
 * Emits a running count of whole seconds that stops advancing while paused. start resets the
 * shared atomic counters and returns a one-second interval that drops ticks while running is false
 * and completes at the first tick after stopped becomes true. The interval keeps its own phase, so
 * the first count after resume can arrive less than a second later.
 */
package pl.lanvovio.dietandtraining.core.common;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Pausable timer.
 *
 */
public class PausableTimer {

    AtomicLong    elapsedSeconds = new AtomicLong();
    AtomicBoolean running        = new AtomicBoolean();
    AtomicBoolean stopped        = new AtomicBoolean();

    public void pause() {
        running.set(false);
    }

    public void resume() {
        running.set(true);
    }

    public Observable<Long> start() {
        running.set(true);
        stopped.set(false);
        elapsedSeconds.set(0L);
        // counts only the ticks that arrive while the timer is running
        return Observable
                .interval(1L, TimeUnit.SECONDS)
                .takeWhile(
                        aLong -> !stopped.get()
                )
                .filter(
                        aLong -> running.get()
                )
                .map(
                        aLong -> elapsedSeconds.addAndGet(1L)
                );
    }
}
