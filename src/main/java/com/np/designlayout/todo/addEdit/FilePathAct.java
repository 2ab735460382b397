package com.np.designlayout.todo.addEdit;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.annotation.NonNull;
import com.mm.uihelper.GlobalData;
import com.np.designlayout.act.HelpAct;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.text.DecimalFormat;

/**
 * Base of the to-do add/edit chain: resolves picked content URIs to local paths, names and sizes
 * for the attachment list and the multipart upload. Extends HelpAct, so that the group screens
 * (GroupAct) reach both HelpAct and OnContactListAct's group dialog.
 */
public class FilePathAct extends HelpAct implements GlobalData {
    protected Activity mActivity;
    private static final long KiB = 1024;
    private static final long MiB = KiB * 1024;
    private static final DecimalFormat format = new DecimalFormat("#.##");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    protected String getFileSize(@NonNull File file) {
        if (!file.isFile()) {
            throw new IllegalArgumentException("Expected a file");
        }
        return getFileSize(file.length());
    }

    protected String getFileSize(long size) {
        final double length = size;
        if (length > MiB) {
            return format.format(length / MiB) + " MB";
        }
        if (length > KiB) {
            return format.format(length / KiB) + " KB";
        }
        return format.format(length) + " B";
    }

    /**
     * Size in bytes as the provider reports it, as a string; null when unknown.
     */
    protected String getSize(Activity activity, Uri uri) {
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (index >= 0 && !cursor.isNull(index)) return cursor.getString(index);
            }
        }
        return null;
    }

    protected String getFileName(Uri uri) {
        String result = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) result = cursor.getString(index);
                }
            }
        }
        if (result == null) result = uri.getLastPathSegment();
        return result;
    }

    /**
     * The MediaStore DATA path of a content URI given as a string; the URI's own path when the
     * provider has none.
     */
    protected String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        String path = getDataColumn(this, contentUri);
        return path != null ? path : contentUri.getPath();
    }

    /**
     * A file path for the URI: the provider's DATA path, else a copy in the cache folder.
     */
    protected String getFilePathFromURI(Activity activity, Uri contentUri) {
        if ("file".equals(contentUri.getScheme())) return contentUri.getPath();
        String path = getDataColumn(activity, contentUri);
        return path != null ? path : getFilePathFromURIR(activity, contentUri);
    }

    /**
     * Scoped storage (API 30+): the content is copied into the cache folder under its display
     * name, and that copy's path is returned.
     */
    protected String getFilePathFromURIR(Activity activity, Uri contentUri) {
        if ("file".equals(contentUri.getScheme())) return contentUri.getPath();
        String name = getFileName(contentUri);
        File copy = new File(activity.getCacheDir(), name != null ? new File(name).getName() : "file");
        try (InputStream in = activity.getContentResolver().openInputStream(contentUri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        } catch (Exception e) {
            return null;
        }
        return copy.getAbsolutePath();
    }

    protected String getFilePath(Context context, Uri uri) throws URISyntaxException {
        if (uri == null || uri.getScheme() == null) throw new URISyntaxException(String.valueOf(uri), "No scheme");
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        String path = getDataColumn(context, uri);
        return path != null ? path : getFilePathFromURIR(mActivity, uri);
    }

    private String getDataColumn(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
