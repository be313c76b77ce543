// Stand-in for GridPasswordView (com.jungly.gridpasswordview), which no registry serves: a 6-digit
// password entry drawn as a row of cells, a dot in each cell that holds a digit.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class GridPasswordView extends EditText {
    /**
     * The password length is fixed at six in this stub, and the constructor reads none of the
     * view's attributes; the real GridPasswordView takes the length from its gpvPasswordLength
     * attribute, which defaults to six.
     */
    private static final int LENGTH = 6;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setSingleLine();
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.WHITE);
        setMinWidth(Math.round(LENGTH * 40 * density));
        setMinHeight(Math.round(40 * density));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(0xFF9E9E9E);
        dotPaint.setColor(Color.BLACK);
    }

    public String getPassWord() {
        return getText().toString();
    }

    public void clearPassword() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float cell = width / LENGTH;
        float inset = linePaint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, width - inset, height - inset, linePaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, height, linePaint);
        }
        int digits = getText().length();
        for (int i = 0; i < digits; i++) {
            canvas.drawCircle(cell * i + cell / 2, height / 2, Math.min(cell, height) / 8, dotPaint);
        }
    }
}
