/*
 * Replaces a text button's label with a drawn spinner, tick or cross. Each public method only sets
 * the state. onDraw then paints the matching picture, and while loading it keeps asking for new
 * frames. The button is disabled and ignores clicks only while loading.
 */
package loadingBtn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Button that turns into a spinner while its request runs. startLoading hides the label, shows the
 * spinner and ignores taps; loadingSuccessful shows a tick until reset, loadingFailed shows a
 * cross for a second and then the label again; cancelLoading and reset bring the label back.
 */
public class LoadingBtn extends AppCompatTextView {

    /**
     * IDLE shows the label; each other state draws a shape instead.
     */
    private static final int IDLE = 0, LOADING = 1, SUCCESS = 2, FAILED = 3;
    private int state = IDLE;
    /**
     * Start angle of the spinner arc in degrees. It advances 10 per frame and wraps at 360.
     */
    private float angle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();

    public LoadingBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, getResources().getDisplayMetrics()));
    }

    public void startLoading() {
        setState(LOADING);
    }

    public void loadingSuccessful() {
        setState(SUCCESS);
    }

    public void loadingFailed() {
        setState(FAILED);
        postDelayed(() -> {
            // Returns to IDLE only if nothing changed the state during the second. A startLoading
            // in that time is not undone.
            if (state == FAILED) {
                setState(IDLE);
            }
        }, 1000);
    }

    public void cancelLoading() {
        setState(IDLE);
    }

    public void reset() {
        setState(IDLE);
    }

    private void setState(int newState) {
        state = newState;
        setEnabled(state != LOADING);
        invalidate();
    }

    @Override
    public boolean performClick() {
        // Blocks clicks while loading, in addition to the disabled state.
        return state != LOADING && super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == IDLE) {
            // Only the idle state draws the label. The other states skip super.onDraw, which hides
            // the text.
            super.onDraw(canvas);
            return;
        }
        paint.setColor(getCurrentTextColor());
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius is a quarter of the shorter side, so each shape spans half of it around the
        // centre.
        float r = Math.min(getWidth(), getHeight()) / 4f;
        if (state == LOADING) {
            arc.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(arc, angle, 270, false, paint);
            angle = (angle + 10) % 360;
            // Asks for the next frame. Once the state leaves LOADING, the next draw posts nothing
            // and the spin stops.
            postInvalidateOnAnimation();
        } else if (state == SUCCESS) {
            // Screen y grows downward. With r = 30 the tick runs from (cx-30, cy) down to (cx-10,
            // cy+20), then up to (cx+30, cy-20).
            canvas.drawLine(cx - r, cy, cx - r / 3, cy + r * 2 / 3, paint);
            canvas.drawLine(cx - r / 3, cy + r * 2 / 3, cx + r, cy - r * 2 / 3, paint);
        } else {
            // The cross uses the two diagonals of the square of half-side r.
            canvas.drawLine(cx - r, cy - r, cx + r, cy + r, paint);
            canvas.drawLine(cx - r, cy + r, cx + r, cy - r, paint);
        }
    }
}
