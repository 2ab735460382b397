/*
 * Saves bitmaps as JPEG into a project folder and checks whether a saved image exists. On Android
 * Q and above, saveToSdCard inserts a MediaStore image row under DCIM/<projFolder>. Below Q it
 * writes a timestamped file under <external root>/<projFolder>. getImage builds the expected path,
 * and checkifImageExists confirms it by decoding that file.
 */
package download;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import dlg.LogoutDlg;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import dalviLin.OnSltProj;

public class ImageStorage {
   public static String TAG = "ImageStorage";
    /**
     * Returns "success" only when the pre-Q file write completes; the MediaStore path and every
     * failure return null. On any early return the view stays unchanged and no dialog is shown.
     */
    public static String saveToSdCard(Activity activity, Bitmap bitmap, String filename
    , View view, int path) {
        String stored = null;
        File file,activityFileDirectory;
        Environment.getExternalStorageDirectory();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = activity.getContentResolver();
            ContentValues contentValues = new ContentValues();
            // The display name comes from the current millis, so the filename argument is not used
            // on this branch.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + System.currentTimeMillis());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM" + File.separator + OnSltProj.projFolder(activity));

                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                try (OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri))) {
                    // Quality 100 means maximum JPEG quality. requireNonNull throws if insert or
                    // openOutputStream yields null.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, Objects.requireNonNull(fos));
                } catch (IOException e) {
                    e.printStackTrace();
                    return stored;
                }
                view.setVisibility(View.VISIBLE);
            }
            else {
                activityFileDirectory = new File(Environment.getExternalStorageDirectory() + "/" + OnSltProj.projFolder(activity));
                if(!activityFileDirectory.exists()) {
                    // mkdirs creates any missing parent folders as well.
                    activityFileDirectory.mkdirs();
                }

                // filename "chart" becomes chart-<millis>.jpg, so repeated saves of the same name
                // do not collide.
                file = new File(activityFileDirectory,  File.separator + filename + "-" +System.currentTimeMillis() + ".jpg");

                Log.e(TAG, "fileFolder==============" + activityFileDirectory);
                Log.e(TAG, "file==============" + file);
                if ( file.exists() ) {
                    return stored;
                }
                else {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100,out);
                        out.flush();
                        out.close();
                        stored = "success";
                        Log.e(TAG, "e=======stored=======success");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "e==============" + e.getMessage());
                        return stored;
                    }
                    // The view is made visible only after a successful write.
                    view.setVisibility(View.VISIBLE);
                }
            }

            // Reached only when either branch wrote the image without an early return.
            new LogoutDlg(activity,path,"DOWNLOAD","");

        return stored;
    }


    /**
     * Returns null if the storage root is missing. imagename must begin with a separator; for
     * example "/a.jpg" on Q and above gives <root>/DCIM/<projFolder>/a.jpg.
     */
    public static File getImage(Context context, String imagename) {
        File mediaImage = null;
        try {
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root);
            if (!myDir.exists())
                return null;

               mediaImage = new File(myDir.getPath() + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "/DCIM/" : "/") + OnSltProj.projFolder(context) + imagename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaImage;
    }

    /**
     * True only if the file at the derived path decodes to a bitmap, so a missing or undecodable
     * file gives false.
     */
    public static boolean checkifImageExists(Context context, String imagename)
    {
        Bitmap b = null;
        File file = ImageStorage.getImage(context, "/"+imagename+".jpg");
        if (file == null)
            return false;
        String path = file.getAbsolutePath();
        if (path != null)
              b = BitmapFactory.decodeFile(path);
        return b != null && !b.equals("");
    }
}
