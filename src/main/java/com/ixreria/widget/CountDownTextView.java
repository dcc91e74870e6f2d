/*
 * Shows a remaining time that drops by one second each second, and shows a finish text and
 * background once the time runs out. A TimeThread started by each constructor waits while the
 * shared mTimeStamp is zero. Otherwise it subtracts 1000 ms per second and posts to mHandler,
 * which updates the view on the thread that built it. setTime wakes a waiting thread or, once the
 * thread has stopped, starts a new one. Detaching ends and joins the thread, and reattaching
 * resumes an unfinished count.
 */
package com.ixreria.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixreria.client.R;

public class CountDownTextView extends TextView {
    private static final String TAG = "CountDownTextView";

    private final static int IDLE = 0;
    private final static int COUNTING_DOWN = 1;
    private final static int COUNT_OVER = 2;

    private final String namespace = "http://schemas.ixreria.client/apk/res/android";
    private final String android_namespace = "http://schemas.android.com/apk/res/android";

    private Context mContext;
    /**
     * Resource ids come from the layout attributes and are -1 when absent, while type selects the
     * format in timeFormat. The one-argument constructor leaves all four at 0.
     */
    private int overText, overBackground, runningBackground, type;

    private int mState;

    private TimeThread mThread;

    private long mTimeStamp;

    public CountDownTextView(Context context) {
        super(context);
        mContext = context;
        start();
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        overText = attrs.getAttributeResourceValue(namespace, "overText", -1);
        overBackground = attrs.getAttributeResourceValue(namespace, "overBackground", -1);
        runningBackground = attrs.getAttributeResourceValue(android_namespace, "background", -1);
        type = attrs.getAttributeIntValue(namespace, "type", 0);
        start();
    }

    /**
     * It is created by a field initializer, so it exists before either constructor calls start and
     * before the thread can post.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNTING_DOWN:
                    CountDownTextView.this.setText(timeFormat(mTimeStamp));
                    // -1 means no background attribute was given
                    if (runningBackground >= 0) {
                        CountDownTextView.this.setBackgroundResource(runningBackground);
                    }
                    break;
                case COUNT_OVER:
                    // These test for > 0 rather than the -1 default, so a missing attribute leaves
                    // the last countdown text and background in place.
                    if (overText > 0) {
                        CountDownTextView.this.setText(mContext.getString(overText));
                    }
                    if (overBackground > 0) {
                        CountDownTextView.this.setBackgroundResource(overBackground);
                    }
                    break;
            }

        }
    };

    private void setSetCountState(int mState) {
        this.mState = mState;
    }

    private void start() {
        mTimeStamp = 0;
        mThread = new TimeThread();
    }

    /**
     * Splits milliseconds into day, hour of day, minute and second. For 90061000 ms this gives 1
     * day, 25 - 24 = 1 hour, 1501 - 1440 - 60 = 1 minute and 90061 - 86400 - 3600 - 60 = 1 second.
     * Types 1 and 2 drop the days and pass hour, minute and second as separate tens and units
     * digits. Type 0 and any other value pass all four fields.
     */
    private String timeFormat(long dur) {
        long elapseDay = dur / (24 * 60 * 60 * 1000);
        long elapseHour = (dur / (60 * 60 * 1000) - 24 * elapseDay);
        long elapseMinute = dur / (60 * 1000) - 24 * elapseDay * 60
                - 60 * elapseHour;
        long elapseSecond = dur / 1000 - 24 * elapseDay * 60 * 60
                - 60 * elapseHour * 60 - 60 * elapseMinute;
        if (type == 2) {
            return mContext.getString(R.string.countdonw_time_left_ext,
                    elapseHour / 10,
                    elapseHour % 10,
                    elapseMinute / 10,
                    elapseMinute % 10,
                    elapseSecond / 10,
                    elapseSecond % 10);
        } else if (type == 1) {
            return mContext.getString(R.string.countdonw_time_left,
                    elapseHour / 10,
                    elapseHour % 10,
                    elapseMinute / 10,
                    elapseMinute % 10,
                    elapseSecond / 10,
                    elapseSecond % 10);
        } else {
            // Only the default format has a finish text of its own. Types 1 and 2 format a zero or
            // negative time like any other.
            if (dur <= 0) {
                return mContext.getString(R.string.countdown_time_over);
            }
            return mContext.getString(R.string.countdown_time,
                    elapseDay,
                    elapseHour,
                    elapseMinute,
                    elapseSecond);
        }
    }

    public void release() {
        mThread.finish();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A count that was still running when the view left its window goes on from where it was.
        if (mThread.mStop && mTimeStamp > 0) {
            mThread = new TimeThread();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    /**
     * set the remaining time
     *
     * @param timeStamp
     */
    public void setTime(long timeStamp) {
        // A thread that has ended cannot run again, so a new one is made. Because the time is
        // stored first, the new thread skips the wait and starts ticking at once.
        if (mThread.mStop) {
            mTimeStamp = timeStamp;
            mThread = new TimeThread();
        } else {
            mThread.setTimeStamp(timeStamp);
        }
    }

    /**
     * The time it counts is the outer mTimeStamp, and the thread object itself is the lock for the
     * wait and for setTimeStamp.
     */
    private class TimeThread extends Thread {
        private volatile boolean mStop;

        public TimeThread() {
            start();
        }

        public void finish() {
            mStop = true;
            // Wakes the loop from its wait for a time or from its sleep, so it sees the flag.
            interrupt();
            try {
                join();
            } catch (InterruptedException e) {
                //ignore
            }
        }

        @Override
        public void run() {
            while (!mStop) {
                try {
                    synchronized (this) {
                        if (mTimeStamp == 0) {
                            try {
                                // Waiting releases the lock. A notifyAll from setTimeStamp or the
                                // interrupt from finish wakes it, and continue goes back to check
                                // the stop flag and the time.
                                wait();
                            } catch (InterruptedException e) {
                                //ignore
                            }
                            continue;
                        }
                    }
                    // Each tick subtracts one second before posting. Reaching zero or below posts
                    // COUNT_OVER once and ends the loop.
                    mTimeStamp = mTimeStamp - 1000;
                    if (mTimeStamp <= 0){
                        mStop = true;
                        mHandler.sendEmptyMessage(COUNT_OVER);
                    } else {
                        mHandler.sendEmptyMessage(COUNTING_DOWN);
                    }
                    // An interrupt from finish usually lands in this sleep. The catch below only
                    // logs it, and the loop then ends on mStop.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public void setTimeStamp(long timeStamp) {
            synchronized (this) {
                mTimeStamp = timeStamp;
                notifyAll();
            }
        }
    }
}
