/*
 * Draws a centred circle whose colour and size follow setState: the selected dot is opaque white
 * at full radius, the others translucent grey at three quarters of it.
 */
package bannerSlider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Round page dot: white for the page on show, grey for the others.
 */
public class Indicator extends BaseIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean selected;

    public Indicator(Context context) {
        super(context);
        setState(false);
    }

    @Override
    public void setState(boolean selected) {
        this.selected = selected;
        // The top byte is alpha: 0xFF is fully opaque, and 0x88 is about 53% opaque.
        paint.setColor(selected ? 0xFFFFFFFF : 0x88BDBDBD);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so an 8 dp dot has a radius of 4 dp when selected
        // and 3 dp otherwise.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, selected ? r : r * 0.75f, paint);
    }
}
