/*
 * A single lazily created instance serves every caller. A view not yet laid out is measured and
 * laid out here before drawing.
 */
package wellelia.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Draws a view (and its children) into a bitmap of the view's size.
 */
public class ScreenshotUtil {

    private static ScreenshotUtil instance;

    private ScreenshotUtil() {
    }

    public static ScreenshotUtil getInstance() {
        if (instance == null) {
            instance = new ScreenshotUtil();
        }
        return instance;
    }

    public Bitmap takeScreenshotForView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Zero size means no layout yet. The view is measured unbounded and laid out at its
        // natural size, and the floor of 1 keeps createBitmap from failing on zero.
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = Math.max(view.getMeasuredWidth(), 1);
            height = Math.max(view.getMeasuredHeight(), 1);
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill makes transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
