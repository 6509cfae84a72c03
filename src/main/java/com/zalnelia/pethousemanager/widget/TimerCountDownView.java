/*
 * Turns a text view into a send-code button with a countdown. A click only notifies the listener;
 * the caller then calls startTimer, which disables the view and counts down from timeSeconds. A
 * java.util.Timer ticks once per second on its own thread, decrements remainTime and posts the new
 * text to the UI thread, and at zero it restores originText and enables the view again. The timer
 * is cancelled on detach and recreated on attach, with the time spent away subtracted.
 */
package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalnelia.android.framework.tools.TaskUtil;

import java.util.Timer;
import java.util.TimerTask;

public class TimerCountDownView extends AppCompatTextView implements View.OnClickListener {

    // 倒数时间
    private int timeSeconds = 60;
    // 初始状态下TextView中的字符串
    private String originText = "发送验证码";
    private Timer mTimer;
    /**
     * Shared between the timer thread, which decrements it, and the UI thread, which reads it.
     */
    private int remainTime;
    private TimerTask mTask;
    /**
     * Elapsed-realtime mark used to subtract the detached time on the next attach.
     */
    private long detachedAt;
    private OnSendCodeListener onSendCodeListener;

    public TimerCountDownView(Context context) {
        this(context, null);
    }

    public TimerCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setText("获取验证码");
        setOnClickListener(this);
        setAllCaps(false);
        setText(originText);
    }

    private void initTimer() {
        final Timer timer = mTimer;
        // The task captures this timer so it cancels the timer it belongs to. With timeSeconds 60,
        // the first run at delay 0 shows 59s at once, and the 59th run one second apart reaches 0.
        mTask = new TimerTask() {
            @Override
            public void run() {
                remainTime--;

                final String text;

                if (remainTime == 0) {
                    timer.cancel();
                    text = originText;
                } else {
                    text = remainTime + "s后重试";
                }

                TaskUtil.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // remainTime is read again on the UI thread when enabling the view,
                        // separately from the text chosen on the timer thread.
                        if (remainTime == 0)
                            setEnabled(true);

                        setText(text);
                    }
                });
            }
        };
    }

    public void startTimer() {
        setEnabled(false);
        remainTime = timeSeconds;
        mTimer = new Timer();
        initTimer();
        // Delay 0 with a 1000ms period, so the first decrement happens immediately.
        mTimer.schedule(mTask, 0, 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detached with 40 left for 15 seconds gives max(40−15,0)+1 = 26, and the first tick shows
        // 25s. Away for 50 seconds gives 0+1 = 1, so the first tick reaches 0 and restores the
        // text.
        if (mTimer == null && remainTime > 0) {
            // The seconds spent detached count too; the first tick at once shows what is left.
            remainTime = Math.max(remainTime - (int) ((SystemClock.elapsedRealtime() - detachedAt) / 1000), 0) + 1;
            mTimer = new Timer();
            initTimer();
            mTimer.schedule(mTask, 0, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // detachedAt is only recorded while a countdown runs, and clearing mTimer is what lets
        // onAttachedToWindow resume it.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            detachedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onClick(View view) {
        // Without a listener a click does nothing, and the countdown only starts through
        // startTimer.
        if (onSendCodeListener != null)
            onSendCodeListener.onSendCode();
    }

    public void setOnSendCodeListener(OnSendCodeListener onSendCodeListener) {
        this.onSendCodeListener = onSendCodeListener;
    }

    public interface OnSendCodeListener {
        void onSendCode();
    }
}
