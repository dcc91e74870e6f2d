/*
 * Progress bar that draws a text string centred over the standard bar. onDraw lets ProgressBar
 * paint first and then draws the text on top with a black paint, unless setTextColor changed the
 * colour. The text starts as "0" and changes only through setText.
 */
package com.ixreria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class TextProgressBar extends ProgressBar {
    private String text = "0";
    private Paint  mPaint;

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initText();
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText();
    }

    public TextProgressBar(Context context) {
        super(context);
        initText();
    }

    private void initText() {
        this.mPaint = new Paint();
        this.mPaint.setColor(Color.BLACK);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        this.mPaint.getTextBounds(this.text, 0, this.text.length(), rect);

        this.mPaint.setTextSize(20);

        // Centres the text by subtracting the centre of its bounds from the view centre. For
        // example, a 200x40 view with bounds centred at (30, -7) draws at (70, 27), because text
        // bounds sit above the baseline.
        int x = (getWidth() / 2) - rect.centerX();
        int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(this.text, x, y, this.mPaint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    public void setText(String text) {
        this.text = text;
    } 
    public void setTextColor(String color) {
        this.mPaint.setColor(Color.parseColor(color));
    }
}
