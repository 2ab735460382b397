/*
 * Builds and immediately shows a cancelable bottom-style dialog holding a header, two back icons
 * and a vertically laid-out RecyclerView; constructing the object is all a caller does, and either
 * back icon dismisses it through onClick.
 */
package com.np.designlayout.todo.addEdit.dlg;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.np.designlayout.R;

public class OnContactDlg implements GlobalData, View.OnClickListener
{
    /**
     * The single dialog instance created in the constructor; onClick dismisses this same object,
     * so it is assigned only once.
     */
    private AlertDialog eventGallery;
    private AlertDialog.Builder alertDialogBuilder;
    private Activity mActivity;
    private ImageView iv_back_dlg, iv_back_right_dlg;
    private TextView tv_header_dlg;
    private RecyclerView rv_contact_dlg;

    public OnContactDlg(Activity mActivity)
    {
        this.mActivity = mActivity;
        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dlg_contact, null);

        iv_back_dlg = view.findViewById(R.id.iv_back_dlg);
        iv_back_right_dlg = view.findViewById(R.id.iv_back_right_dlg);
        tv_header_dlg = view.findViewById(R.id.tv_header_dlg);
        rv_contact_dlg = view.findViewById(R.id.rv_contact_dlg);

        rv_contact_dlg.setLayoutManager(new LinearLayoutManager(mActivity));

        iv_back_dlg.setOnClickListener(this);
        iv_back_right_dlg.setOnClickListener(this);

        alertDialogBuilder.setView(view).setCancelable(true);
        eventGallery = alertDialogBuilder.create();
        // The window is fetched after show() and its background set transparent, so only the
        // inflated layout's own drawables appear around the content.
        eventGallery.show();
        eventGallery.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v)
    {
        int vId = v.getId();

        // Both back icons close the dialog; any other view id reaching this listener does nothing.
        if (vId == R.id.iv_back_dlg || vId == R.id.iv_back_right_dlg)
        {
            eventGallery.dismiss();
        }
    }
}
