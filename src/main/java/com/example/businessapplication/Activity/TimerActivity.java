/*
 * A stopwatch showing minutes, seconds and tenths. The time is mElapsed, the total of finished
 * runs, plus the elapsedRealtime span since mStartTime while mRunning is true. The display is
 * recomputed from the clock each time, so late handler ticks cause no drift. While running, mTick
 * redraws every 100 ms on the main looper. pause folds the current run into mElapsed, reset clears
 * everything, and onDestroy removes any pending tick.
 */
package com.example.businessapplication.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.businessapplication.R;

import java.util.Locale;

//计时器（秒表）：开始、暂停、重置，显示 分:秒.十分之一秒
public class TimerActivity extends AppCompatActivity {
    private TextView mTimeText;
    /**
     * The handler uses the main looper so that mTick may update the TextView.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Time counted before the last start, in milliseconds.
     */
    private long mElapsed = 0;
    /**
     * elapsedRealtime at the last start; only meaningful while mRunning.
     */
    private long mStartTime;
    private boolean mRunning = false;

    /**
     * mTick reposts itself each time, so only removeCallbacks ends the loop; pause and reset both
     * remove it when they clear mRunning.
     */
    private Runnable mTick = new Runnable() {
        @Override
        public void run() {
            showTime();
            mHandler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);
        mTimeText = findViewById(R.id.id_timer_time);
        showTime();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.id_timer_fin:
                        finish();
                        break;
                    case R.id.id_timer_start:
                        start();
                        break;
                    case R.id.id_timer_pause:
                        pause();
                        break;
                    case R.id.id_timer_reset:
                        reset();
                        break;
                }
            }
        };
        findViewById(R.id.id_timer_fin).setOnClickListener(listener);
        findViewById(R.id.id_timer_start).setOnClickListener(listener);
        findViewById(R.id.id_timer_pause).setOnClickListener(listener);
        findViewById(R.id.id_timer_reset).setOnClickListener(listener);
    }

    private void start() {
        // Without this guard, a second start would move mStartTime forward, lose the time run so
        // far, and post a second tick chain.
        if (mRunning) {
            return;
        }
        mRunning = true;
        // elapsedRealtime only moves forward and keeps counting during sleep, so changing the wall
        // clock doesn't affect the timer.
        mStartTime = SystemClock.elapsedRealtime();
        mHandler.post(mTick);
    }

    private void pause() {
        if (!mRunning) {
            return;
        }
        // For example, mElapsed 5000 and a start at 20000 paused at 23500 give mElapsed 8500.
        mElapsed += SystemClock.elapsedRealtime() - mStartTime;
        mRunning = false;
        mHandler.removeCallbacks(mTick);
        showTime();
    }

    private void reset() {
        // reset works from either state: a running timer stops and the display shows 00:00.0.
        mRunning = false;
        mHandler.removeCallbacks(mTick);
        mElapsed = 0;
        showTime();
    }

    private void showTime() {
        long ms = mElapsed;
        if (mRunning) {
            ms += SystemClock.elapsedRealtime() - mStartTime;
        }
        // For example, ms 83456 gives 1 minute, 83456/1000%60 = 23 seconds and 83456/100%10 = 4
        // tenths, shown as "01:23.4". Minutes don't wrap, so past 99 they take three digits.
        mTimeText.setText(String.format(Locale.US, "%02d:%02d.%d", ms / 60000, ms / 1000 % 60, ms / 100 % 10));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback here stops the reposting tick from running after the screen is
        // destroyed.
        mHandler.removeCallbacks(mTick);
    }
}
