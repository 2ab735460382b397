package globalHelper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Recolours a view drawn from a shape drawable. Modes:
 * BACKGROUND_XML_FULL_COLOR - the shape is filled with the colour;
 * BACKGROUND_XML_TEXT_COLOR - the shape gets a 1dp outline and the text the colour;
 * BACKGROUND_XML_COLOR - the shape gets an outline of the given width (dp) in the colour;
 * CHG_XML_IMAGE_COLOR - the image (or, for other views, the background) is tinted.
 */
public class OnDrawableXmlClrChg {

    public OnDrawableXmlClrChg(Context mActivity, View view, int colorRes, String mode) {
        this(mActivity, view, colorRes, mode, 1);
    }

    public OnDrawableXmlClrChg(Context mActivity, View view, int colorRes, String mode, int strokeDp) {
        int color = ContextCompat.getColor(mActivity, colorRes);
        int stroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.max(strokeDp, 1),
                mActivity.getResources().getDisplayMetrics());
        switch (mode) {
            case "BACKGROUND_XML_FULL_COLOR":
                fill(view, color);
                break;
            case "BACKGROUND_XML_TEXT_COLOR":
                outline(view, color, stroke);
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(color);
                }
                break;
            case "BACKGROUND_XML_COLOR":
                outline(view, color, stroke);
                break;
            case "CHG_XML_IMAGE_COLOR":
                if (view instanceof ImageView) {
                    ((ImageView) view).setColorFilter(color, PorterDuff.Mode.SRC_IN);
                } else if (view.getBackground() != null) {
                    view.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills the view's shape with an already resolved colour (e.g. parsed from a colour code).
     */
    public OnDrawableXmlClrChg(Context mActivity, View view, int color) {
        fill(view, color);
    }

    private static GradientDrawable shape(View view) {
        Drawable bg = view.getBackground();
        if (bg != null && bg.mutate() instanceof GradientDrawable) {
            return (GradientDrawable) bg;
        }
        GradientDrawable shape = new GradientDrawable();
        view.setBackground(shape);
        return shape;
    }

    private static void fill(View view, int color) {
        shape(view).setColor(color);
    }

    private static void outline(View view, int color, int stroke) {
        shape(view).setStroke(stroke, color);
    }
}
