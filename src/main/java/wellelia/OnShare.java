/*
 * Opens an Android share chooser for one of three things: a bitmap that is first written to a JPEG
 * file, an existing file at a given path, or plain text. Each constructor does its work at once.
 * The image constructors call ScreenshotUtils.store and then doShareOption, and some then change
 * the visibility of the views passed in; the text constructor calls doShareOptionContent. Both
 * share methods read TAG_SHARE_OPTION from SharedPre. When it equals "N", they build a chooser led
 * by installed apps whose package names match mail-related fragments; otherwise they open a plain
 * chooser for every handler of the intent type.
 */
package wellelia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.R;
import com.mm.uihelper.SharedPre;

import wellelia.helper.ScreenshotUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OnShare implements GlobalData {

    public String TAG = OnShare.class.getSimpleName();

    /**
     * Stores the bitmap as screenshot.jpg in ScreenshotUtils' main directory and shares it. prog
     * is made visible only when flag equals "HIDE"; any other flag leaves it as it was.
     */
    public OnShare(Activity act, Bitmap bitmap, int s, View prog, String flag) {
        File file = ScreenshotUtils.store(bitmap, "screenshot.jpg", ScreenshotUtils.getMainDirectoryName(act));
        doShareOption(act, file);
        if (flag.equals("HIDE")) {
            prog.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same store-and-share path. startActivity returns without waiting, so view is made visible
     * while the chooser is still opening.
     */
    public OnShare(Activity act, Bitmap bitmap, View view, int s) {
        File file = ScreenshotUtils.store(bitmap, "screenshot.jpg", ScreenshotUtils.getMainDirectoryName(act));
        doShareOption(act, file);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * After launching the chooser, shows rlt and hides progLoader.
     */
    public OnShare(Activity act, Bitmap bitmap, View rlt, ProgressBar progLoader, int s) {
        File file = ScreenshotUtils.store(bitmap, "screenshot.jpg", ScreenshotUtils.getMainDirectoryName(act));
        doShareOption(act, file);
        rlt.setVisibility(View.VISIBLE);
        progLoader.setVisibility(View.GONE);
    }

    public OnShare(Activity act, Bitmap bitmap, ProgressBar progLoader, int s) {
        File file = ScreenshotUtils.store(bitmap, "screenshot.jpg", ScreenshotUtils.getMainDirectoryName(act));
        doShareOption(act, file);
        progLoader.setVisibility(View.GONE);

    }

    /**
     * Store-and-share with no view changes.
     */
    public OnShare(Activity act, Bitmap bitmap, String x, int hide) {
        File file = ScreenshotUtils.store(bitmap, "screenshot.jpg", ScreenshotUtils.getMainDirectoryName(act));
        doShareOption(act, file);
    }


    /**
     * Shares the file at path instead of storing a bitmap. On API 23 and later, path must lie
     * under a directory the FileProvider is configured for.
     */
    public OnShare(Activity act, View view, ProgressBar progLoader, TextView txtShare, String path) {
        File file = new File(path);
        doShareOption(act, file);
        view.setVisibility(View.VISIBLE);
        progLoader.setVisibility(View.GONE);
        txtShare.setVisibility(View.GONE);

    }

    public OnShare(Activity act, String body, String type) {
        doShareOptionContent(act, body, type);
    }

    /**
     * Turns file into a shareable URI, then starts either the filtered chooser or the plain
     * chooser depending on the stored share option.
     */
    public void doShareOption(Activity mActivity, File file) {

        Uri imageUri = null;

        // From API 23 the file is exposed through a content URI whose authority is the package
        // name plus ".app_file_provider". That authority must match a FileProvider declared for
        // the app, or getUriForFile throws. Earlier versions pass a file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageUri = FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName() + ".app_file_provider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }

        String taskSharUrl = SharedPre.onReturnText(mActivity, "TAG_SHARE_OPTION");
        if (taskSharUrl.equals("N")) {

            Intent newIntent = new Intent();
            newIntent.setAction(Intent.ACTION_SEND);
            newIntent.setType("image/*");
            newIntent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
            newIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            Intent shareIntent = newIntent;

            ArrayList<Intent> targetShareIntents = new ArrayList<Intent>();
            PackageManager pm = mActivity.getPackageManager();
            // Lists the installed activities that accept an image ACTION_SEND, so only apps
            // actually present become targets.
            List<ResolveInfo> resInfos = pm.queryIntentActivities(shareIntent, 0);

            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;

                // contains() matches anywhere in the package name, so any package with "mail" in
                // it qualifies. Each match gets its own copy of the image intent, pinned to that
                // package with setPackage.
                if (packageName.contains("com.google.android.gm") || packageName.contains("com.microsoft") || packageName.contains("mail")) {

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    intent.setPackage(packageName);
                    targetShareIntents.add(intent);
                }
            }
            String title = "Share Your Business Card";
            // Language code 1 from OnSltLng switches the chooser title to the Arabic text.
            if (OnSltLng.Lng(mActivity, 0) == 1) {
                title = "شارك بطاقة عملك";
            }
            // With no matching app, the chooser falls back to every image handler. Otherwise the
            // first match becomes the chooser's main target.
            Intent chooserIntent = Intent.createChooser(targetShareIntents.isEmpty() ? newIntent : targetShareIntents.remove(0), title);
            // remove(0) has already taken the main target out, so the remaining matches are added
            // as extra entries without a duplicate. For example, three matches give one main
            // target and two initial intents.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
            mActivity.startActivity(chooserIntent);

        } else {

            Intent newIntent = new Intent();
            newIntent.setAction(Intent.ACTION_SEND);
            newIntent.setType("image/*");
            newIntent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
            newIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            // Plain chooser over every image handler, always with the English title.
            mActivity.startActivity(Intent.createChooser(newIntent, "Share Your Business Card"));
        }
    }

    /**
     * Text counterpart of doShareOption: shares body as text/plain. type is used only as the
     * chooser title in the non-"N" branch.
     */
    public void doShareOptionContent(Activity mActivity, String body, String type) {

        String taskSharUrl = SharedPre.onReturnText(mActivity, "TAG_SHARE_OPTION");
        if (taskSharUrl.equals("N")) {

            Intent newIntent = new Intent();
            newIntent.setAction(Intent.ACTION_SEND);
            newIntent.setType("image/*");
            newIntent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));

            Intent shareIntent = newIntent;

            ArrayList<Intent> targetShareIntents = new ArrayList<Intent>();
            PackageManager pm = mActivity.getPackageManager();
            List<ResolveInfo> resInfos = pm.queryIntentActivities(shareIntent, 0);

            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;

                if (packageName.contains("com.google.android.gm") || packageName.contains("com.microsoft") || packageName.contains("mail")) {

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, body);
                    intent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
                    intent.setPackage(packageName);
                    targetShareIntents.add(intent);
                }
            }
            String title = "Share Your Business Card";
            if (OnSltLng.Lng(mActivity, 0) == 1) {
                title = "شارك بطاقة عملك";
            }
            // Falls back to every text handler when no mail-like app resolved.
            Intent chooserIntent = Intent.createChooser(targetShareIntents.isEmpty() ? newIntent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, body) : targetShareIntents.remove(0), title);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
            mActivity.startActivity(chooserIntent);

        } else {
            Intent iShare = new Intent();
            iShare.setAction(Intent.ACTION_SEND);
            iShare.setType("text/plain");
            iShare.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
            iShare.putExtra(Intent.EXTRA_TEXT, body);
            // The caller-supplied type string becomes the chooser title here, and the intent is
            // not filtered by package.
            mActivity.startActivity(Intent.createChooser(iShare, type));
        }


    }
}
