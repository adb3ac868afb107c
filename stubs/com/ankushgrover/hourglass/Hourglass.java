// Replacement for the Hourglass library (not served here): a pausable countdown on the main
// looper. It ticks every interval with the time left and finishes once that reaches zero.
package com.ankushgrover.hourglass;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class Hourglass {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long interval;
    private long remaining;
    private long endTime;
    private boolean running;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.uptimeMillis();
            if (left <= 0) {
                running = false;
                remaining = 0;
                onTimerFinish();
                return;
            }
            onTimerTick(left);
            handler.postDelayed(this, Math.min(interval, left));
        }
    };

    public Hourglass(long timeInMillis, long intervalInMillis) {
        this.remaining = timeInMillis;
        this.interval = intervalInMillis;
    }

    public abstract void onTimerTick(long timeRemaining);

    public abstract void onTimerFinish();

    public void startTimer() {
        if (!running) {
            running = true;
            paused = false;
            run();
        }
    }

    public void pauseTimer() {
        if (running && !paused) {
            paused = true;
            handler.removeCallbacks(tick);
            remaining = Math.max(0, endTime - SystemClock.uptimeMillis());
        }
    }

    public void resumeTimer() {
        if (paused) {
            paused = false;
            run();
        }
    }

    public void stopTimer() {
        running = false;
        paused = false;
        handler.removeCallbacks(tick);
    }

    public boolean isPaused() {
        return paused;
    }

    private void run() {
        endTime = SystemClock.uptimeMillis() + remaining;
        handler.post(tick);
    }
}
