/*
 * Cycles topic titles in a single-line TextSwitcher. setmTopicBeans shows the first title and
 * starts a countdown timer; each tick advances a shared index and passes the next title to
 * setText, which plays the current in and out animations. onClick reads the same index, so a tap
 * reports the topic whose title was last set. next and previous only swap the animation pair and
 * change neither the title nor the index.
 */
package com.ixreria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixreria.bean.v2.TopicBean;
import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动控件
 * 
 * startTimer(); //开始滚动
 * stopTimer(); //停止滚动
 * setmTopicBeans(mTopicBeans); //设置数据列表
 * next(); //设置向上滚动的动画
 * previous(); //设置向下滚动的动画
 * 
 */
public class VerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory, View.OnClickListener {

    /**
     * Dimension read from the first attribute of the VerticalScrollTextView styleable, or 15 when
     * that attribute is absent.
     */
    private float            mHeight;
    private Context          mContext;
    private Animation        mInUp, mOutUp, mInDown, mOutDown;
    private List<TopicBean>  mTopicBeans = new ArrayList<TopicBean>();
    private int              index       = 0;
    private CountDownTimer   mCountDownTimer;
    private OnClickIndex     mOnclickIndex;

    public VerticalScrollTextView(Context context) {
        this(context, null);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 读取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalScrollTextView);
        mHeight = ta.getDimension(0, 15);
        ta.recycle();
        mContext = context;
        init();
    }

    public List<TopicBean> getmTopicBeans() {
        return mTopicBeans;
    }

    @Override
    public View makeView() {
        // 创建一个显示数据的子view
        TextView tView = new TextView(mContext);
        tView.setGravity(Gravity.CENTER_VERTICAL);
        tView.setTextSize(15.0f);
        tView.setTextColor(Color.parseColor("#767676"));
        tView.setMaxLines(1);
        return tView;
    }

    // 向上滚
    public void next() {
        if (getInAnimation() != mInUp)
            setInAnimation(mInUp);
        if (getOutAnimation() != mOutUp)
            setOutAnimation(mOutUp);
    }

    @Override
    public void onClick(View v) {
        // The bounds check covers a list replaced by a shorter one between a tick and a tap; with
        // no listener or no data, a tap does nothing.
        if (mOnclickIndex != null && mTopicBeans != null && index < mTopicBeans.size()) {
            mOnclickIndex.onTopicClick(mTopicBeans.get(index));
        }
    }

    // 向下滚
    public void previous() {
        if (getInAnimation() != mInDown)
            setInAnimation(mInDown);
        if (getOutAnimation() != mOutDown)
            setOutAnimation(mOutDown);
    }

    public void setOnClickIndex(OnClickIndex onClickIndex) {
        mOnclickIndex = onClickIndex;
    }

    /**
     * The list is stored even when null or empty, but only a non-empty list resets the index and
     * starts the timer. After that, an empty list makes each tick wrap index back to 0 without
     * setting text, and a null list makes ticks set no text at all.
     */
    public void setmTopicBeans(List<TopicBean> mTopicBeans) {
        this.mTopicBeans = mTopicBeans;
        if (mTopicBeans != null && mTopicBeans.size() > 0) {
            index = 0;
            setCurrentText(mTopicBeans.get(0).getTitle());
            startTimer();
        }
    }

    public void startTimer() {
        // Cancels any running timer first, so repeated calls never leave two timers advancing the
        // index.
        stopTimer();
        // Runs for 24 hours with a tick every 5 s, about 17,280 ticks; onFinish does nothing, so
        // cycling stops after that unless startTimer is called again.
        mCountDownTimer = new CountDownTimer(1000 * 60 * 60 * 24, 5000) {

            @Override
            public void onFinish() {

            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Wraps around, so with three topics the index goes 0, 1, 2, 0.
                index++;
                if (mTopicBeans != null && index >= mTopicBeans.size()) {
                    index = 0;
                }
                if (mTopicBeans != null && index < mTopicBeans.size()) {
                    setText(mTopicBeans.get(index).getTitle());
                }
            }
        }.start();

    }

    public void stopTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    public interface OnClickIndex {
        public void onTopicClick(TopicBean topic);
    }

    /**
     * 初始化执行入场动画，出场动画
     */
    private void init() {
        setFactory(this);
        // Offsets are fractions of the view's own height: the up pair brings the new title in from
        // one height below while the old title leaves one height above, and the down pair does the
        // reverse. Each move takes 400 ms, speeds up towards its end and holds its final position.
        mInUp = createAnim(1, 0);
        mOutUp = createAnim(0, -1);
        mInDown = createAnim(-1, 0);
        mOutDown = createAnim(0, 1);
        setInAnimation(mInUp);
        setOutAnimation(mOutUp);
        setOnClickListener(this);
    }

    /**
     * 纵向平移动画，偏移量按自身高度的比例计算
     */
    private TranslateAnimation createAnim(float fromYDelta, float toYDelta) {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                                                         Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);
        anim.setDuration(400);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setFillAfter(true);
        return anim;
    }

    @SuppressWarnings("unused")
    private Rotate3dAnimation createAnim(float fromDegrees, float toDegrees, boolean depthZIsIn, boolean rotationAxisIsX) {
        Rotate3dAnimation a = new Rotate3dAnimation(fromDegrees, toDegrees, depthZIsIn, rotationAxisIsX);
        a.setDuration(400);
        a.setFillAfter(false);
        a.setInterpolator(new AccelerateInterpolator());
        return a;
    }

    /**
     * Flip transition about the X axis that combines a rotation with a vertical camera shift. The
     * inner class is not static, so getWidth and getHeight in initialize read this switcher's
     * size, not the animated child's.
     */
    class Rotate3dAnimation extends Animation {
        private final float   mFromDegrees;
        private final float   mToDegrees;
        private float         mCenterX, mCenterY;
        private final boolean mTurnIn;
        private final boolean mTurnUp;
        private Camera        mCamera;

        public Rotate3dAnimation(float fromDegrees, float toDegrees, boolean turnIn, boolean turnUp) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
            mTurnIn = turnIn;
            mTurnUp = turnUp;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float fromDegrees = mFromDegrees;
            // Linear in the interpolated time; for example, going from 90 to 0 degrees gives 45 at
            // 0.5.
            float degrees = fromDegrees + (mToDegrees - fromDegrees) * interpolatedTime;

            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;
            final int derection = mTurnUp ? 1 : -1;

            final Matrix matrix = t.getMatrix();

            camera.save();
            if (mTurnIn) {
                // An incoming view starts offset by half the height, with the sign set by mTurnUp,
                // and ends with no offset; an outgoing view starts at 0 and ends offset by half
                // the height.
                camera.translate(0.0f, derection * mCenterY * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0.0f, derection * mCenterY * (interpolatedTime), 0.0f);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // Moving the centre to the origin before the camera matrix and back after it makes the
            // rotation pivot on the centre instead of the top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The camera and the centre are set only here, so applyTransformation relies on the
            // framework calling initialize first.
            mCamera = new Camera();
            mCenterY = getHeight() / 2;
            mCenterX = getWidth() / 2;
        }
    }

}
