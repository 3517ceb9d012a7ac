/*
 * Draws the 27 letters in equal horizontal bands of the view's height and turns the y of each
 * touch into a band index. choose holds the highlighted band, drawn green, and is -1 while no
 * finger is down. The listener and the overlay TextView are both optional and null-checked before
 * use.
 */
package com.lanririo.driver.weight.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanririo.driver.R;

/**
 * The letter index beside the city list (A-Z, #). Touching or dragging over a letter reports it
 * to the listener and shows it large in the given TextView until the finger lifts.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal share of the height, e.g. 540 px gives 20 px bands.
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? getResources().getColor(R.color.color_green) : Color.GRAY);
            // The baseline sits three quarters down the band, e.g. y = 15 for the first letter
            // with 20 px bands, and Align.CENTER centres it across the width.
            canvas.drawText(LETTERS[i], getWidth() / 2f, singleHeight * i + singleHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Example: y = 100 on a 540 px view gives 100 / 540 * 27 = 5, the letter F. The cast
        // truncates toward zero, so a touch just above the top still maps to 0, while one below
        // the bottom gives 27 or more and is skipped.
        int letterIndex = (int) (event.getY() / getHeight() * LETTERS.length);
        // Lifting or cancelling always clears the highlight and hides the overlay, wherever the
        // finger was.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.GONE);
            }
        } else if (letterIndex != choose && letterIndex >= 0 && letterIndex < LETTERS.length) {
            // The listener fires only when the band changes, so dragging within one letter reports
            // it once.
            choose = letterIndex;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[letterIndex]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[letterIndex]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
        }
        // Redrawing after every event keeps the green highlight on the current band.
        invalidate();
        // Returning true for every event keeps the whole gesture, including moves and the lift,
        // coming to this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
