/*
 * Shows one image in a dialog as soon as it is constructed. It inflates dlg_image_full_view, loads
 * the URL into the PhotoView through OnGlideImg with the "PLACE_HOLDER" type, wires the close icon
 * to dismiss, and shows the dialog on a black window background.
 */
package welroTro;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.github.chrisbanes.photoview.PhotoView;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import dalviLin.OnGlideImg;

public class ImageFullViewDlg implements GlobalData
{
    private Activity mActivity;
    private String TAG = "ImageFullViewDlg";
    private List<String> imgArray;
    private PhotoView photo_view;
    private AlertDialog.Builder alertDialogBuilder;
    private AlertDialog eventGallery;

    public ImageFullViewDlg(Activity activity, String singleImg)
    {
        this.mActivity = activity;
        imgArray = new ArrayList<>();
        alertDialogBuilder = new AlertDialog.Builder(activity, R.style.BottomDialogs);
        View inflatedLayout = LayoutInflater.from(activity).inflate(R.layout.dlg_image_full_view, null);
        photo_view = inflatedLayout.findViewById(R.id.photo_view);
        // A null URL or one of five or fewer characters shows ph_small instead of fetching
        // anything.
        new OnGlideImg(activity, photo_view, singleImg, "PLACE_HOLDER");
        inflatedLayout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // eventGallery is assigned before show() is called, so it is set by the time a
                // click can reach this listener.
                eventGallery.dismiss();
            }
        });
        alertDialogBuilder.setView(inflatedLayout)
                .setCancelable(true);

        eventGallery = alertDialogBuilder.create();
        eventGallery.show();
        // The background is set after show(). requireNonNull throws if the dialog has no window at
        // that point.
        Objects.requireNonNull(eventGallery.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }



}
