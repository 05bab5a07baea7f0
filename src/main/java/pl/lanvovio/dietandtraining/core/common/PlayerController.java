/*
 * A countdown control view. The play and pause buttons start and stop an Rx one-second timer that
 * advances current from 0 to duration, updating the progress bar, two time labels and a
 * PlayerListener on the main thread. Call setDuration before playing, since it resets the state
 * and sets the bar maximum; setCompleted supplies the second label's base value. Pausing keeps
 * current, so the next start continues from there, while reset and setDuration return it to 0.
 */
package pl.lanvovio.dietandtraining.core.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import pl.lanvovio.dietandtraining.binding.PlayerControllerBinding;
import pl.lanvovio.dietandtraining.core.util.TimeFormatter;
import timber.log.Timber;

/**
 * View component that displays the playback controls.
 *
 */
public class PlayerController extends ConstraintLayout {

    private PlayerControllerBinding binding;
    private Disposable         timer;
    private int                duration;
    private int                current;
    private int                completed;
    private PlayerListener listener;

    public PlayerController(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void startTimer() {
        binding.pauseButton.setVisibility(VISIBLE);
        binding.playButton.setVisibility(GONE);

        // Disposes a still-running timer directly rather than through stopTimer, so a restart does
        // not fire onStopped.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }

        // ticks once per second, from 0 up to and including the duration
        timer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .take(duration + 1)
                .subscribe(
                        aLong -> {
                            // Each tick shows current before advancing it. With duration 3, ticks
                            // at 0, 1, 2 and 3 seconds show 0 to 3, and the fourth tick stops the
                            // timer, which matches take(duration + 1). After a resume from current
                            // 2, only two ticks are needed.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                binding.timeBar.setProgress(current, true);
                            }
                            else {
                                binding.timeBar.setProgress(current);
                            }

                            // positionText shows the seconds left: duration 30 and current 10 give
                            // 20.
                            binding.positionText.setText(TimeFormatter.formatSeconds(duration - current));
                            binding.durationText.setText(TimeFormatter.formatSeconds(completed - current));

                            Timber.d("Current: " + current + " duration: " + duration);
                            if (listener != null) listener.onProgress(current);

                            // On the last tick, stopTimer disposes this subscription from inside
                            // its own callback, so the listener hears onStopped before onComplete.
                            // current goes back to 0 only when a listener is set.
                            if (current == duration) {
                                Timber.d("current == duration: " + (current == duration));
                                stopTimer();
                                if (listener != null) {
                                    Timber.d("onComplete()");
                                    listener.onComplete();
                                    current = 0;
                                }
                            }
                            else {
                                current++;
                            }

                        }
                );
        if (listener != null) listener.onStarted();
    }

    private void stopTimer() {
        binding.pauseButton.setVisibility(GONE);
        binding.playButton.setVisibility(VISIBLE);
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            // onStopped fires only when a live timer was actually disposed, so repeated pauses, or
            // a reset while idle, stay silent.
            if (listener != null) listener.onStopped();
        }
    }

    private void resetTimer() {
        binding.pauseButton.setVisibility(GONE);
        binding.playButton.setVisibility(VISIBLE);
        stopTimer();
        // Zeroing after stopTimer makes the next start count from the beginning. The bar and the
        // labels keep their old values until a tick or setDuration updates them.
        current = 0;
    }

    private void initViews() {
        binding = PlayerControllerBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.playButton.setOnClickListener(
                v -> startTimer()
        );
        binding.pauseButton.setOnClickListener(
                v -> stopTimer()
        );
    }

    public void stop() {
        stopTimer();
    }

    public void resume() {
        startTimer();
        this.binding.playButton.setEnabled(true);
    }

    public void reset() {
        resetTimer();
    }

    public PlayerControllerBinding getBinding() {
        return binding;
    }

    public int getCurrent() {
        return current;
    }

    public int getDuration() {
        return duration;
    }

    public void setCompleted(final int completed) {
        this.completed = completed;
        this.binding.durationText.setText(TimeFormatter.formatSeconds(completed));
    }

    public void setControllerListener(final PlayerListener listener) {
        this.listener = listener;
    }

    public void setDuration(final int duration) {
        // Stops any running timer first, so no tick applies the old duration against the new bar
        // maximum.
        resetTimer();
        this.duration = duration;
        this.current = 0;

        binding.timeBar.setMax(duration);
        this.binding.positionText.setText(TimeFormatter.formatSeconds(duration));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.timeBar.setProgress(current, true);
        }
        else {
            binding.timeBar.setProgress(current);
        }
    }

    public boolean isRunning() {
        return timer != null && !timer.isDisposed();
    }

    public interface PlayerListener {

        void onStarted();

        void onProgress(int progress);

        void onComplete();

        void onStopped();
    }
}
