package com.torlabex.whatsapp.lock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torlabex.whatsapp.lock.PasswordListener;

import java.util.ArrayList;
import java.util.List;

import lockres.Colors;

/**
 * A 3x3 pattern pad. A stroke links the dots it passes over, each once. The pattern goes to the
 * listener as two digits (row, column) per dot, e.g. "00011121" for four dots: as it grows, and
 * finished when the finger lifts.
 */
public class PatternCodeView extends View {
    private static final int SIZE = 3;

    private final List<Integer> mCells = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PasswordListener mListener;
    private boolean mError;

    public PatternCodeView(Context context) {
        this(context, null);
    }

    public PatternCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(8);
    }

    public void setPasswordListener(PasswordListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCells.clear();
                mError = false;
                addCell(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                addCell(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                addCell(event.getX(), event.getY());
                if (!mCells.isEmpty() && mListener != null) {
                    mListener.onInputComplete(getPattern());
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /** Adds the dot under the point, if the point is near a dot's centre and the dot is new. */
    private void addCell(float x, float y) {
        float cellW = getWidth() / (float) SIZE;
        float cellH = getHeight() / (float) SIZE;
        if (cellW <= 0 || cellH <= 0) {
            return;
        }
        int col = (int) (x / cellW);
        int row = (int) (y / cellH);
        if (col < 0 || col >= SIZE || row < 0 || row >= SIZE) {
            return;
        }
        float dx = x - (col + 0.5f) * cellW;
        float dy = y - (row + 0.5f) * cellH;
        float radius = Math.min(cellW, cellH) * 0.35f;
        int cell = row * SIZE + col;
        if (dx * dx + dy * dy <= radius * radius && !mCells.contains(cell)) {
            mCells.add(cell);
            if (mListener != null) {
                mListener.onInputPassword(getPattern());
            }
        }
    }

    private String getPattern() {
        StringBuilder sb = new StringBuilder();
        for (int cell : mCells) {
            sb.append(cell / SIZE).append(cell % SIZE);
        }
        return sb.toString();
    }

    /** The first pattern is taken: the pad clears for the second one. */
    public void onConfirmPasswordInput() {
        reset();
    }

    /** The second pattern differs: it stays drawn in the error colour. */
    public void onPasswordNotMatch() {
        mError = true;
        invalidate();
    }

    public void reset() {
        mCells.clear();
        mError = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / (float) SIZE;
        float cellH = getHeight() / (float) SIZE;
        float radius = Math.min(cellW, cellH) * 0.12f;
        int color = getResources().getColor(mError ? Colors.patternErrorColor : Colors.patternInfoColor);
        for (int i = 0; i < mCells.size(); i++) {
            int cell = mCells.get(i);
            if (i > 0) {
                int prev = mCells.get(i - 1);
                mPaint.setColor(color);
                canvas.drawLine((prev % SIZE + 0.5f) * cellW, (prev / SIZE + 0.5f) * cellH,
                        (cell % SIZE + 0.5f) * cellW, (cell / SIZE + 0.5f) * cellH, mPaint);
            }
        }
        for (int cell = 0; cell < SIZE * SIZE; cell++) {
            mPaint.setColor(mCells.contains(cell) ? color : 0xFF9E9E9E);
            canvas.drawCircle((cell % SIZE + 0.5f) * cellW, (cell / SIZE + 0.5f) * cellH, radius, mPaint);
        }
    }
}
