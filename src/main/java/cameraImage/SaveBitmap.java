package cameraImage;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Saves page captures as JPEG files under a given name.
 */
public class SaveBitmap {

    /**
     * Saves bitmap as name.jpg in the app's pictures folder, replacing an earlier file of that
     * name.
     */
    public static File saveImage(Bitmap bitmap, String name) {
        return wellelia.SaveBitmap.saveImage(bitmap, name);
    }
}
