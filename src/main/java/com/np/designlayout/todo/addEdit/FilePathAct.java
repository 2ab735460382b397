package com.np.designlayout.todo.addEdit;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.mm.uihelper.GlobalData;
import com.np.designlayout.act.HelpAct;

import java.net.URISyntaxException;

/**
 * Base of the to-do add/edit chain: resolves picked content URIs to local paths for the
 * attachment list and the multipart upload (names, sizes and copies come from HelpAct). Extends
 * HelpAct, so that the group screens (GroupAct) reach both HelpAct and OnContactListAct's group
 * dialog.
 */
public class FilePathAct extends HelpAct implements GlobalData {
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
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
     * A file path for the URI: a file URI's own path, the provider's DATA path, else a copy in the
     * cache folder.
     */
    protected String getFilePath(Context context, Uri uri) throws URISyntaxException {
        if (uri == null || uri.getScheme() == null) throw new URISyntaxException(String.valueOf(uri), "No scheme");
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        String path = getDataColumn(context, uri);
        return path != null ? path : getFilePathFromURI(context, uri);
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
