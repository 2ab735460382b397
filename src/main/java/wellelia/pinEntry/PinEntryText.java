/*
 * The constructor takes maxLength as the box count and caps input to it. onDraw replaces the usual
 * text drawing without calling super, painting boxes from the current text instead.
 */
package wellelia.pinEntry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One-time-code field: the code's digits are drawn one per box, with a line under each box (the
 * current box's line in the text colour). The number of boxes is the field's maxLength, 4 when
 * none is set.
 */
public class PinEntryText extends AppCompatEditText {

    private int digits = 4;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float spacing;
    private final float lineHeight;

    public PinEntryText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            digits = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 4);
        }
        // This replaces any filters from XML; the text never has more characters than there are
        // boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(digits)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The cursor and background are hidden because the underlines stand in for them.
        setCursorVisible(false);
        setBackground(null);
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        linePaint.setStrokeWidth(lineHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // For example, a width of 320 px, no padding, 16 px spacing (8 dp at density 2) and 4
        // digits give (320 - 48) / 4 = 68 px per box.
        float box = (available - spacing * (digits - 1)) / digits;
        float bottom = getHeight() - getPaddingBottom();
        CharSequence text = getText() == null ? "" : getText();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < digits; i++) {
            float left = getPaddingLeft() + i * (box + spacing);
            // The box at index text.length is the next to be typed. With two digits entered, box 2
            // is highlighted while focused; once every box is full, none is.
            linePaint.setColor(i == text.length() && isFocused() ? getCurrentTextColor() : getCurrentHintTextColor());
            canvas.drawLine(left, bottom, left + box, bottom, linePaint);
            if (i < text.length()) {
                // Each digit is centred in its box, with its baseline three line heights above the
                // underline.
                canvas.drawText(text, i, i + 1, left + box / 2, bottom - lineHeight * 3, textPaint);
            }
        }
    }
}
