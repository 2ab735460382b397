/*
 * Renders a menu from parallel arrays of labels and drawable ids and maps each tap to a screen or
 * action by page name and row position. For "GENERAL_INFO" and "SETTING", pageName makes the row
 * horizontal and puts the label into tv_general_info; any other page name uses iv_menu_name. Every
 * tap first sets the TAG_SHOW_POPUP preference and then dispatches on pageName and adapter
 * position. Other page names get only that flag. The positions in the switch statements must match
 * the order of the arrays the caller passes.
 */
package com.np.designlayout.adpt;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.AboutUsAct;
import com.np.designlayout.act.ChngPwdAct;
import com.np.designlayout.act.ContactUs;
import com.np.designlayout.act.ProfileAct;
import com.np.designlayout.act.SelectLangAct;

import dlg.LogoutDlg;

import wellelia.OnShare;

import dalviLin.OnSltProj;

public class HomeAdpt extends RecyclerView.Adapter<HomeAdpt.MyViewHolder> implements GlobalData {
    private Activity mActivity;
    /**
     * Its length is the item count, and its order must match the position cases in onClick.
     */
    private String[] menuName;
    /**
     * Read at the same position as menuName, so it needs at least as many entries. For example,
     * five names and four icons fail when row 4 is bound.
     */
    private int[] menuIcon;
    /**
     * pageName must be non-null, because it is compared with equals and switched on. TAG_SHARE_APP
     * is filled only when a share row is tapped.
     */
    private String pageName, TAG_SHARE_APP = "";

    public HomeAdpt(Activity mActivity, String[] menuName, int[] menuIcon, String pageName) {
        this.mActivity = mActivity;
        this.menuName = menuName;
        this.menuIcon = menuIcon;
        this.pageName = pageName;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_menu1, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Only one of the two TextViews gets the label. The other keeps whatever text the layout
        // gives it.
        if (pageName.equals("GENERAL_INFO") || pageName.equals("SETTING"))
            holder.tv_general_info.setText(menuName[position]);
        else
            holder.iv_menu_name.setText(menuName[position]);

        // Glide loads the drawable resource id at this position into the icon.
        Glide.with(mActivity).load(menuIcon[position]).into(holder.iv_menu_icon);

    }

    @Override
    public int getItemCount() {
        return menuName.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ll_select;
        ImageView iv_menu_icon;
        TextView iv_menu_name, tv_general_info;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_select = itemView.findViewById(R.id.ll_select);
            iv_menu_icon = itemView.findViewById(R.id.iv_menu_icon);
            iv_menu_name = itemView.findViewById(R.id.iv_menu_name);
            tv_general_info = itemView.findViewById(R.id.tv_general_info);

            // This is safe to do once per holder because pageName is fixed for the adapter's
            // lifetime.
            if (pageName.equals("GENERAL_INFO") || pageName.equals("SETTING"))
                ll_select.setOrientation(LinearLayout.HORIZONTAL);


            ll_select.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Set before the id check, so it is written on every tap of the row.
            SharedPre.setDef(mActivity, "TAG_SHOW_POPUP", "Y");
            if (v.getId() == R.id.ll_select) {
                // A String switch compares with equals. Positions without a case do nothing.
                switch (pageName) {
                    case "GENERAL_INFO":
                        switch (getAdapterPosition()) {
                            case 0:
                                mActivity.startActivity(new Intent(mActivity, AboutUsAct.class));
                                break;
                            case 1:
                                mActivity.startActivity(new Intent(mActivity, ContactUs.class));
                                break;
                            case 2:
                                // Tries the market: scheme with this app's package name first.
                                try {
                                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mActivity.getPackageName())));
                                } catch (ActivityNotFoundException anfe) {
                                    // No store app installed, open the store page in a browser
                                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + mActivity.getPackageName())));
                                }
                                break;
                            case 3:
                            case 4:
                                // Uses the Arabic label when OnSltLng.Lng returns "AR" and "Share
                                // App" otherwise. Positions 3 and 4 both share.
                                TAG_SHARE_APP = OnSltLng.Lng(mActivity).equals("AR") ?
                                        "مشاركة التطبيق" : "Share App";
                                // The label goes to OnShare with the project's share content from
                                // OnSltProj.
                                new OnShare(mActivity, OnSltProj.projShareContent(mActivity), TAG_SHARE_APP);
                                break;
                        }
                        break;
                    case "SETTING":

                        // The NPS project has two setting rows (change password, language), while
                        // other projects have three (profile, change password, language). So
                        // position 1 opens SelectLangAct for NPS but ChngPwdAct elsewhere.
                        if (OnSltProj.proj(mActivity).equals("NPS")) {
                            switch (getAdapterPosition()) {
                                case 0:
                                    // The null check comes first, so a missing preference falls
                                    // through to the password screen. Only the exact value "SKIP"
                                    // shows LogoutDlg instead.
                                    if (SharedPre.getDef(mActivity, "login_skip_opt") != null &&
                                            SharedPre.getDef(mActivity, "login_skip_opt").equals("SKIP"))
                                        new LogoutDlg(mActivity, SharedPre.getDef(mActivity, "select_lang"));
                                    else
                                        mActivity.startActivity(new Intent(mActivity, ChngPwdAct.class));

                                    break;
                                case 1:
                                    mActivity.startActivity(new Intent(mActivity, SelectLangAct.class));
                                    break;
                            }
                        } else {

                            switch (getAdapterPosition()) {
                                case 0:
                                    // The same skip check guards the profile screen.
                                    if (SharedPre.getDef(mActivity, "login_skip_opt") != null &&
                                            SharedPre.getDef(mActivity, "login_skip_opt").equals("SKIP"))
                                        new LogoutDlg(mActivity, SharedPre.getDef(mActivity, "select_lang"));
                                    else
                                        mActivity.startActivity(new Intent(mActivity, ProfileAct.class));

                                    break;
                                case 1:
                                    // The same skip check guards the password screen.
                                    if (SharedPre.getDef(mActivity, "login_skip_opt") != null &&
                                            SharedPre.getDef(mActivity, "login_skip_opt").equals("SKIP"))
                                        new LogoutDlg(mActivity, SharedPre.getDef(mActivity, "select_lang"));
                                    else
                                        mActivity.startActivity(new Intent(mActivity, ChngPwdAct.class));

                                    break;
                                case 2:
                                    // Language selection has no skip check, so it opens whether or
                                    // not login was skipped.
                                    mActivity.startActivity(new Intent(mActivity, SelectLangAct.class));
                                    break;
                            }
                        }
                        break;

                }
            }
        }
    }
}
