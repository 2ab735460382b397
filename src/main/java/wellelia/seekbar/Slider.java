/*
 * The only state is position, from 0 to 1; the value is derived by rounding. setValue and touches
 * both pass through setPosition, which clamps, redraws and notifies only when position actually
 * changes. The track is inset by the thumb radius at each end, so the thumb stays inside the
 * padding.
 */
package wellelia.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal slider over whole values from min to max (android:min / android:max, 8 to 40 when
 * not set). Dragging or setValue moves the thumb; the listener hears every change of position.
 */
public class Slider extends View {

    public interface OnPositionChangeListener {
        void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue);
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private int minValue = 8;
    private int maxValue = 40;
    /** 0..1 along the track */
    private float position;
    private OnPositionChangeListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The radius is 8 dp, which also sets the track thickness and the preferred height.
     */
    private final float thumbRadius;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            minValue = attrs.getAttributeIntValue(ANDROID_NS, "min", minValue);
            maxValue = attrs.getAttributeIntValue(ANDROID_NS, "max", maxValue);
        }
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        trackPaint.setStrokeWidth(thumbRadius / 2);
        trackPaint.setColor(0xFFBDBDBD);
        thumbPaint.setColor(0xFF1565C0);
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        this.listener = listener;
    }

    private int getValue() {
        // With min 8 and max 40, position 0.5 gives 8 + 16 = 24, and position 0.52 gives 24.64,
        // which rounds to 25.
        return Math.round(minValue + position * (maxValue - minValue));
    }

    /**
     * Moves the thumb to value (clamped to min..max). The animation flag is accepted for the
     * callers; the thumb moves at once.
     */
    public void setValue(float value, boolean animation) {
        // setValue(50) clamps to 40, which is position 1. Values are not snapped, so
        // setValue(20.3) leaves the thumb slightly off a whole step while getValue still reports
        // 20.
        float clamped = Math.max(minValue, Math.min(maxValue, value));
        setPosition((clamped - minValue) / (float) (maxValue - minValue), false);
    }

    private void setPosition(float newPos, boolean fromUser) {
        float oldPos = position;
        // The old value is read before position changes so the listener gets both values.
        int oldValue = getValue();
        position = Math.max(0f, Math.min(1f, newPos));
        invalidate();
        // The listener fires on any change of position, even when the rounded value stays the
        // same.
        if (oldPos != position && listener != null) {
            listener.onPositionChanged(this, fromUser, oldPos, position, oldValue, getValue());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is three thumb radii plus vertical padding; resolveSize lets an
        // exact or at-most parent size override it.
        int height = (int) (thumbRadius * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        float cy = getHeight() / 2f;
        canvas.drawLine(left, cy, right, cy, trackPaint);
        canvas.drawCircle(left + position * (right - left), cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This keeps a scrolling parent from taking the drag. There is no break, so the
                // down event itself also moves the thumb.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // When the view is too narrow for a usable track, touches are ignored but still
                // consumed.
                if (right > left) {
                    // snap to whole values
                    float raw = (event.getX() - left) / (right - left);
                    // Touches snap to whole values. With left 16, right 336 and x 176, raw is 0.5,
                    // giving value 24 and position 0.5.
                    int value = Math.round(minValue + Math.max(0f, Math.min(1f, raw)) * (maxValue - minValue));
                    setPosition((value - minValue) / (float) (maxValue - minValue), true);
                }
                return true;
            default:
                // Other actions, such as cancel, go to the default View handling.
                return super.onTouchEvent(event);
        }
    }
}
