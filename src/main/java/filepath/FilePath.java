package filepath;

import android.app.Activity;

import wellelia.SaveBitmap;

/**
 * Resolves a stored image Uri string to a file path for upload.
 */
public class FilePath {

    /**
     * The file path of a media content Uri; a file Uri or plain path is returned as its path.
     */
    public static String getRealPathFromURI(Activity mActivity, String contentUri) {
        return SaveBitmap.getRealPathFromURI(mActivity, contentUri);
    }
}
