/*
 * Lists the saved entries kept in the local database for the current greeting or marketing choice
 * as card thumbnails, or shows an empty-state panel when there are none. onCreate applies the
 * theme, watermark, header and language-dependent labels. onResume reloads the list through
 * ONViewSave each time the screen becomes visible. The inner adapter loads each entry's image with
 * Glide. Tapping a card writes that entry's values to shared preferences and opens
 * GreetingPageAct, and the delete icon asks for confirmation, removes the entry from two tables
 * and rebuilds the list.
 */
package com.np.designlayout.greeting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.greeting.greetingOpt.GreetingPageAct;
import com.np.designlayout.greeting.greetingOpt.OnGalleryView;

import db.DBHelper;
import db.MPSavedListRes;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import java.util.List;

import bradaNex.OnWatermark;

public class SaveGreetingAct extends OnGalleryView implements GlobalData, View.OnClickListener {

    private String TAG = "SaveGreetingAct";
    private Activity mActivity;

    RecyclerView rv_gretting_list;
    TextView tv_page_name, tv_no_da_found, tv_refresh;
    LinearLayout ll_no_da_found, ll_bottom;
    /**
     * Language choice read from OnSltLng in onCreate; 1 selects the Arabic labels here and in the
     * delete dialog, and any other value selects English.
     */
    int selectLng = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.frg_greetings);
        new OnWatermark(mActivity, "GREETING_CARD_DTS", findViewById(R.id.iv_wm));

        tv_page_name = findViewById(R.id.tv_page_name);
        rv_gretting_list = findViewById(R.id.rv_gretting_list);
        tv_no_da_found = findViewById(R.id.tv_no_da_found);
        tv_refresh = findViewById(R.id.tv_refresh);
        ll_no_da_found = findViewById(R.id.ll_no_da_found);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_no_da_found.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);
        rv_gretting_list.setLayoutManager(new LinearLayoutManager(mActivity));
        selectLng = OnSltLng.Lng(mActivity, 1);
        new OnCenterName(mActivity, tv_page_name, findViewById(R.id.tv_menu_icon), findViewById(R.id.civ_profile)
                , findViewById(R.id.iv_logo), findViewById(R.id.rl_opt), tv_page_name,
                findViewById(R.id.iv_list_grid));
        // The bottom bar ends up hidden on this screen, overriding the VISIBLE set just after the
        // views were looked up.
        ll_bottom.setVisibility(View.GONE);

        // The null check on select_greeting_marketing comes first, so equals is never called on a
        // missing preference; only the exact value MARKETING picks the product wording.
        if (selectLng == 1) {
            tv_no_da_found.setVisibility(View.GONE);

            tv_refresh.setText("قيد الإنشاء");
            if (SharedPre.getDef(mActivity, "select_greeting_marketing") != null && SharedPre.getDef(mActivity, "select_greeting_marketing").equals("MARKETING")) {
                tv_page_name.setText("حالة للمنتجات");
            } else {
                tv_page_name.setText("تحية طيبة محفوظة");
            }
            tv_refresh.setText("لا توجد بطاقة معايدة محفوظة");

        } else {
            tv_no_da_found.setVisibility(View.GONE);

            tv_refresh.setText("Under Progress");
            // In English, MARKETING mode switches both the title and the empty-state text to
            // product wording; any other value, including null, uses saved-greeting wording.
            if (SharedPre.getDef(mActivity, "select_greeting_marketing") != null && SharedPre.getDef(mActivity, "select_greeting_marketing").equals("MARKETING")) {
                tv_page_name.setText("My Product status");
                tv_refresh.setText("No Product Found");
            } else {
                tv_page_name.setText("My Saved Greetings Card");
                tv_refresh.setText("NO Saved Greetings Card");
            }


        }


        this.findViewById(R.id.tv_refresh).
                setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the two back-icon ids act, finishing through onBackPressed; clicks from any other
        // view are ignored.
        int clickId = v.getId();
        if (clickId == R.id.iv_back || clickId == R.id.iv_back_right) {
            onBackPressed();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ONViewSave();

    }

    /**
     * Shared by ONViewSave and the delete confirmation; each of them assigns a new DBHelper before
     * using it.
     */
    DBHelper dbHelper;

    /**
     * A non-null, non-empty query result gets a fresh adapter and shows the list, while null or
     * empty hides the list and shows the no-data panel. Because a new adapter is built on every
     * call, the list always matches the table after a delete.
     */
    private void ONViewSave() {
        dbHelper = new DBHelper(this);
        if (dbHelper.getSAVEDLISTMP(SharedPre.getDef(mActivity, "select_greeting_marketing")) != null
                && dbHelper.getSAVEDLISTMP(SharedPre.getDef(mActivity, "select_greeting_marketing")).size() > 0) {
            GreetingAdpt greetingAdpt = new GreetingAdpt(mActivity, dbHelper.getSAVEDLISTMP(SharedPre.getDef(mActivity, "select_greeting_marketing")));
            rv_gretting_list.setAdapter(greetingAdpt);
            ll_no_da_found.setVisibility(View.GONE);
            rv_gretting_list.setVisibility(View.VISIBLE);
        } else {
            ll_no_da_found.setVisibility(View.VISIBLE);
            rv_gretting_list.setVisibility(View.GONE);
        }

    }

    /**
     * Binds the list it is given at construction and never reloads it itself, so data changes are
     * shown by ONViewSave installing a new adapter.
     */
    public class GreetingAdpt extends RecyclerView.Adapter<GreetingAdpt.MyViewHolder> implements GlobalData {
        private Activity mActivity;
        List<MPSavedListRes> greeting;

        public GreetingAdpt(Activity mActivity, List<MPSavedListRes> listRes) {
            this.mActivity = mActivity;
            this.greeting = listRes;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_greeting_list, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // Only a path longer than 5 characters is loaded, into both the logo and the card
            // view, with loading and error placeholders; for example, null, an empty string or a
            // 3-character value goes to the else branch.
            if (greeting.get(position).getClmSavedMpOther() != null && !greeting.get(position).getClmSavedMpOther().equals("")
                    && greeting.get(position).getClmSavedMpOther().length() > 5) {
                Glide.with(mActivity).load(greeting.get(position).getClmSavedMpOther())
                        .placeholder(R.drawable.ph_loading_small).error(R.drawable.ph_small)
                        .dontAnimate().centerCrop().into(holder.iv_logo);
                Glide.with(mActivity).load(greeting.get(position).getClmSavedMpOther())
                        .placeholder(R.drawable.ph_loading_small).error(R.drawable.ph_small)
                        .dontAnimate().centerCrop().into(holder.iv_card);
            } else {
                // Without a usable path, the logo shows the small placeholder and the card view's
                // Glide request is cleared, so a recycled holder does not keep an earlier row's
                // image.
                Glide.with(mActivity).load(R.drawable.ph_small)
                        .placeholder(R.drawable.ph_small).error(R.drawable.ph_small)
                        .dontAnimate().centerCrop().into(holder.iv_logo);
                Glide.with(mActivity).clear(holder.iv_card);
            }

        }

        @Override
        public int getItemCount() {
            return greeting.size();
        }

        /**
         * Row visibility is fixed once when the holder is created: the card and delete views are
         * shown and the greeting and upload cards are hidden, so every row uses the same layout.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ImageView iv_logo, iv_card, iv_delete;
            TextView tv_name, tv_upload;
            CardView cv_greeting_adpt, cv_card_adpt, cv_card_upload;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv_logo = itemView.findViewById(R.id.iv_logo);
                iv_card = itemView.findViewById(R.id.iv_card);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_upload = itemView.findViewById(R.id.tv_upload);
                cv_greeting_adpt = itemView.findViewById(R.id.cv_greeting_adpt);
                cv_card_adpt = itemView.findViewById(R.id.cv_card_adpt);
                cv_card_upload = itemView.findViewById(R.id.cv_card_upload);
                iv_delete = itemView.findViewById(R.id.iv_delete);
                iv_delete.setVisibility(View.VISIBLE);
                cv_card_adpt.setVisibility(View.VISIBLE);
                cv_greeting_adpt.setVisibility(View.GONE);
                cv_card_upload.setVisibility(View.GONE);

                cv_card_adpt.setOnClickListener(this);
                cv_card_upload.setOnClickListener(this);
                iv_delete.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                // Card and upload taps are handled the same way; getLayoutPosition picks this
                // row's entry, and all three preferences are written before startActivity is
                // called.
                if (viewId == R.id.cv_card_upload || viewId == R.id.cv_card_adpt) {

                    SharedPre.setDef(mActivity, "select_greeting_uri", greeting.get(getLayoutPosition()).getClmSavedMpBgImg());
                    SharedPre.setDef(mActivity, "select_greeting_product", "UPDATE_GREETING_PRODUCT");
                    SharedPre.setDef(mActivity, "select_db_id", greeting.get(getLayoutPosition()).getClmSavedMpId());
                    mActivity.startActivity(new Intent(mActivity, GreetingPageAct.class));

                } else if (viewId == R.id.iv_delete) {

                    LogoutDlg(mActivity);


                }
            }

            /**
             * Kept in a field so the click listeners created in LogoutDlg can dismiss the dialog,
             * which is only created after they are attached.
             */
            private AlertDialog alertDialog;

            private TextView title, tv_dts, tv_yes, tv_no;

            /**
             * Builds the delete confirmation from dlg_logout, with the title hidden and the text
             * chosen by selectLng. It also replaces the adapter's mActivity with the argument.
             */
            public void LogoutDlg(final Activity mActivity) {
                GreetingAdpt.this.mActivity = mActivity;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
                View layoutView = LayoutInflater.from(GreetingAdpt.this.mActivity).inflate(R.layout.dlg_logout, null);
                title = (TextView) layoutView.findViewById(R.id.title);
                tv_dts = (TextView) layoutView.findViewById(R.id.tv_dts);
                tv_yes = (TextView) layoutView.findViewById(R.id.tv_yes);
                tv_no = (TextView) layoutView.findViewById(R.id.tv_no);

                if (selectLng == 1) {
                    title.setVisibility(View.GONE);
                    tv_dts.setText("هل تريد حذف الحالة للمنتج");
                    tv_yes.setText("حذف");
                    tv_no.setText("الغاء");

                } else {
                    title.setVisibility(View.GONE);
                    tv_dts.setText("Do you want to delete this product status?");
                    tv_yes.setText("Delete");
                    tv_no.setText("Cancel");
                }
                // rl_login only closes the dialog and leaves the database untouched.
                layoutView.findViewById(R.id.rl_login).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // the dialog's rl_cancel button confirms the deletion
                layoutView.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // Both delete calls use the same entry id, and the row position is read at
                        // click time through getLayoutPosition. ONViewSave then rebuilds the
                        // adapter, so the removed row disappears, or the empty panel appears if
                        // none are left.
                        dbHelper = new DBHelper(mActivity);
                        dbHelper.deleteSavedMpListInner(greeting.get(getLayoutPosition()).getClmSavedMpId());
                        dbHelper.deleteSavedMpList(greeting.get(getLayoutPosition()).getClmSavedMpId());
                        ONViewSave();
                    }
                });
                // Cancelable, so the back key closes the dialog without deleting anything.
                dialogBuilder.setView(layoutView).setCancelable(true);

                alertDialog = dialogBuilder.create();
                // The animation style is set on the window attributes before show(). The
                // transparent background is applied after show() and removes the default window
                // background behind the inflated layout.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
                alertDialog.show();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

    }
}
