/*
 * Countdown button for resending an SMS code. A click notifies the action listener, disables the
 * text view and loads secondsLeft from AMConstant.SMS_VERIFY_DURATION. The countdown only starts
 * when setVerifyLoop(true) posts the first message to mHandler. Each message lowers the count,
 * shows it and reposts itself one second later; at zero the view is re-enabled and the complete
 * listener runs.
 */
package com.ixreria.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;

public class SMSVerifyView extends LinearLayout {
    private Context                 mContext;
    private Thread                  mThread;
    private String                  mMobileNO;
    private TextView                tv_sms_verfiy;
    private OnCompleteListener      mOnCompleteListener;
    private OnActionListener        mOnActionListener;
    private int                     secondsLeft;
    /**
     * Message 1 is the only case handled, and each one schedules the next. With secondsLeft at 3,
     * ticks at one, two and three seconds show 2, 1 and 0, and the tick at four seconds restores
     * the send text.
     */
    final Handler                   mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (secondsLeft > 0) {
                        secondsLeft--;
                        tv_sms_verfiy.setEnabled(false);
                        tv_sms_verfiy.setText(mContext.getString(R.string.sms_verify_send_ms, secondsLeft));
                        Message message = mHandler.obtainMessage(1);
                        mHandler.sendMessageDelayed(message, 1000);
                    } else {
                        tv_sms_verfiy.setEnabled(true);
                        tv_sms_verfiy.setFocusable(false);
                        tv_sms_verfiy.setText(mContext.getString(R.string.sms_verify_send));
                        if (mOnCompleteListener != null) {
                            mOnCompleteListener.onComplete();
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public SMSVerifyView(Context context) {
        super(context);
        mContext = context;
    }

    public SMSVerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Runs only from onFinishInflate, so tv_sms_verify must be a child declared in the inflated
     * XML; instances built in code never look it up.
     */
    private void initView() {
        tv_sms_verfiy = (TextView) findViewById(R.id.tv_sms_verify);
        tv_sms_verfiy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    // The listener runs before secondsLeft is set, but the first tick fires a
                    // second later, so calling setVerifyLoop(true) from onAction still counts down
                    // from the new value.
                    mOnActionListener.onAction();
                }
                tv_sms_verfiy.setEnabled(false);
                secondsLeft = AMConstant.SMS_VERIFY_DURATION;
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public void setMobileNO(String mMobileNO) {
        this.mMobileNO = mMobileNO;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.mOnActionListener = listener;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.mOnCompleteListener = listener;
    }

    /**
     * Only true starts anything; false leaves a running countdown untouched.
     */
    public void setVerifyLoop(boolean verifyLoop) {
        if (verifyLoop) {
            Message message = mHandler.obtainMessage(1);
            mHandler.sendMessageDelayed(message, 1000);
        }
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public interface OnActionListener {
        void onAction();
    }
}
