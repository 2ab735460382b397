package bannerSlider;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a banner page's image into its view; the screen decides how (Glide, placeholders).
 */
public interface ImageLoaderInterface {
    void displayImage(Context context, Object path, ImageView imageView);
}
