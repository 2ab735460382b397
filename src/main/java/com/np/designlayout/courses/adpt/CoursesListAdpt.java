/*
 * Binds course entries to RecyclerView rows whose single inflated layout holds both a list form
 * and a grid form of the same item. Each bind fills both forms and shows one of them, based on a
 * stored "TAG_LIST_GRID" preference. Each holder handles its own taps. A banner tap is forwarded
 * to the caller's OnAnnounAdpt callback. A bookmark tap hides the row, shows a shimmer (or a
 * dialog below Android M) and asks the holder's Controller to add or remove the favourite. The
 * Controller's callbacks then write the new favid into the shared list entry, rebind every row and
 * restore the hidden layout.
 */
package com.np.designlayout.courses.adpt;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnDecimal;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import globalHelper.OnDrawableXmlClrChg;
import globalHelper.OnTwoClrSetText;

import java.util.List;

import drasaRex.Controller;

import onInterface.OnInterface;

import dalviLin.OnGlideImg;

import velsaRio.OnReturnText;

import weltaTro.res.LoginRes;
import weltaTro.res.course.CoursesListRes;

public class CoursesListAdpt extends RecyclerView.Adapter<CoursesListAdpt.MyViewHolder> implements GlobalData {
    /**
     * Kept by reference from the caller, so favourite changes made through setFavid in the holders
     * also change the caller's entries. It must be non-null because getItemCount and every bind
     * read it.
     */
    List<CoursesListRes.CoursesListDtsRes> listingLatest;
    /**
     * Fixed at construction and used only by the click and completion handlers to pick the grid or
     * list shimmer. Binding reads the preference afresh instead, so the two can disagree if the
     * preference changes later.
     */
    String listGrid;
    OnInterface.OnAnnounAdpt onAnnouncAdpt;
    /**
     * Shown only below Android M, in place of the shimmer, and closed only from onFetchComplete.
     */
    private SmrtDlg smrtDlg;
    String favList = "YES";
    /**
     * Read once in the constructor, so a later language change does not reach an existing adapter.
     */
    String sltLng = "";
    Activity mActivity;

    public CoursesListAdpt(Activity activity, List<CoursesListRes.CoursesListDtsRes> list, String listGrid,
                           OnInterface.OnAnnounAdpt onAnnouncAdpt) {
        this.mActivity = activity;
        this.listingLatest = list;
        this.listGrid = listGrid;
        this.onAnnouncAdpt = onAnnouncAdpt;
        sltLng = OnSltLng.Lng(activity);
        smrtDlg = new SmrtDlg(activity);
        // Keeps the user from closing the dialog while the favourite request is pending, which
        // leaves onFetchComplete as the only way to dismiss it.
        smrtDlg.setCancelable(false);
        favList = "NO";
    }

    // Create new views (invoked by the layout manager)
    @Override
    public CoursesListAdpt.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_courses_list, viewGroup, false);
        // Only one view type exists, so every row gets the same layout holding both forms, and
        // each new holder creates its own Controller.
        return new MyViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(CoursesListAdpt.MyViewHolder holder, int position) {
        // An exact "GRID" shows the grid form and hides the list form. Any other stored value
        // shows the list form.
        holder.ll_list.setVisibility(SharedPre.onReturnText(mActivity, "TAG_LIST_GRID").equals("GRID")?
                View.GONE : View.VISIBLE);
        holder.ll_grid.setVisibility(SharedPre.onReturnText(mActivity, "TAG_LIST_GRID").equals("GRID")?
                View.VISIBLE : View.GONE);

        // set the data in items
        new OnGlideImg(mActivity, holder.iv_banner_grid, listingLatest.get(position).getImage(),
                "PLACE_HOLDER");

        new OnGlideImg(mActivity, holder.iv_banner, listingLatest.get(position).getImage(),
                "PLACE_HOLDER");

        new OnReturnText(listingLatest.get(position).getTitle(), holder.tv_cat_title,
                "RETURN_VALUE_NOT_EMPTY");

        new OnReturnText(listingLatest.get(position).getTitle(), holder.tv_cat_title_grid,
                "RETURN_VALUE_NOT_EMPTY");

        new OnReturnText(listingLatest.get(position).getDescription(), holder.tv_cat_desc,
                "RETURN_VALUE_NOT_EMPTY");

        new OnReturnText(listingLatest.get(position).getDescription(), holder.tv_cat_desc_grid,
                "RETURN_VALUE_NOT_EMPTY");

        // Three cases follow. A null, "" or "0" percentage goes to the zero branch, an exact "100"
        // shows the tick icon, and anything else shows a numeric label. A value that
        // Double.parseDouble cannot read throws NumberFormatException here.
        if(listingLatest.get(position).getPercentage()!=null &&
                (!listingLatest.get(position).getPercentage().equals("") &&
                        !listingLatest.get(position).getPercentage().equals("0"))){

            // This only matches the literal string "100". A value such as "100.0" takes the else
            // branch and shows a text label instead of the icon.
            if(listingLatest.get(position).getPercentage() != null &&
                    listingLatest.get(position).getPercentage().equals("100")){

                // The string is parsed to double, formatted by OnDecimal with zero points and
                // parsed back to int for the bar. For "100" the bar is set to 100 in both forms.
                holder.pb_percentage.setProgress(Integer.parseInt(new
                        OnDecimal().onPoints(0).format(Double.parseDouble
                        (listingLatest.get(position).getPercentage()))));

                holder.pb_percentage_grid.setProgress(Integer.parseInt(new
                        OnDecimal().onPoints(0).format(Double.parseDouble
                        (listingLatest.get(position).getPercentage()))));

                // The tick icon replaces the percentage label in both forms.
                holder.iv_percentage_icon.setVisibility(View.VISIBLE);
                holder.iv_percentage_icon_grid.setVisibility(View.VISIBLE);
                holder.tv_percentage.setVisibility(View.GONE);
                holder.tv_percentage_grid.setVisibility(View.GONE);

            }else{
                // For example, "42" is parsed, formatted with zero points and set as progress 42
                // on both bars.
                holder.pb_percentage.setProgress(Integer.parseInt(new
                        OnDecimal().onPoints(0).format(Double.parseDouble
                        (listingLatest.get(position).getPercentage()))));

                holder.pb_percentage_grid.setProgress(Integer.parseInt(new
                        OnDecimal().onPoints(0).format(Double.parseDouble
                        (listingLatest.get(position).getPercentage()))));

                // The same formatted number gets a "%" suffix, so "42" is shown as "42%".
                holder.tv_percentage.setText((new
                        OnDecimal().onPoints(0).format(Double.parseDouble
                        (listingLatest.get(position).getPercentage())))+"%");

                holder.tv_percentage_grid.setText((new
                        OnDecimal().onPoints(0).format(Double.parseDouble
                        (listingLatest.get(position).getPercentage())))+"%");

                holder.iv_percentage_icon.setVisibility(View.GONE);
                holder.iv_percentage_icon_grid.setVisibility(View.GONE);
                holder.tv_percentage.setVisibility(View.VISIBLE);
                holder.tv_percentage_grid.setVisibility(View.VISIBLE);
            }

        }else{
            // Every view is reset explicitly because recycled holders still carry the previous
            // item's progress, text and icon state.
            holder.pb_percentage.setProgress(0);
            holder.pb_percentage_grid.setProgress(0);
            holder.tv_percentage.setText("0%");
            holder.tv_percentage_grid.setText("0%");
            holder.iv_percentage_icon.setVisibility(View.GONE);
            holder.iv_percentage_icon_grid.setVisibility(View.GONE);
            holder.tv_percentage.setVisibility(View.VISIBLE);
            holder.tv_percentage_grid.setVisibility(View.VISIBLE);
        }

        // A category with a subcategory shows a two-coloured "Category > Sub" text, a category
        // alone is shown plain, and a missing category shows "-". A subcategory is never shown
        // without a category.
        if(listingLatest.get(position).getCategory() !=null &&
                !listingLatest.get(position).getCategory().equals("")) {

            if(listingLatest.get(position).getSubcategory() !=null &&
                    !listingLatest.get(position).getSubcategory().equals("")) {

                // OnTwoClrSetText joins the gray category prefix and the green subcategory into
                // the given TextView. It is called once for each form.
                new OnTwoClrSetText(mActivity, listingLatest.get(position).getCategory()+" > ",
                        R.color.cmn_clr_gray_, listingLatest.get(position).getSubcategory(),
                        R.color.green_clr, holder.tv_cat_sub_cat);

                new OnTwoClrSetText(mActivity, listingLatest.get(position).getCategory()+" > ",
                        R.color.cmn_clr_gray_, listingLatest.get(position).getSubcategory(),
                        R.color.green_clr, holder.tv_cat_sub_cat_grid);

            }else{
                holder.tv_cat_sub_cat.setText(listingLatest.get(position).getCategory());
                holder.tv_cat_sub_cat_grid.setText(listingLatest.get(position).getCategory());
            }

        }else{
            holder.tv_cat_sub_cat.setText("-");
            holder.tv_cat_sub_cat_grid.setText("-");
        }

        // The "AR" branch and the other branch produce the same text, because prefixing "" to a
        // String changes nothing.
        if(sltLng.equals("AR")){

            if(listingLatest.get(position).getCreatedat() !=null &&
                   !listingLatest.get(position).getCreatedat().equals("")) {

                // The updated date wins over the created date. With only a created date, the list
                // form shows it and the grid form is cleared. If the created date is missing, the
                // updated date is not shown even when it is present.
                if(listingLatest.get(position).getUpdatedat() !=null &&
                        !listingLatest.get(position).getUpdatedat().equals("")) {
                    holder.tv_cat_date.setText(listingLatest.get(position).getUpdatedat());
                    holder.tv_cat_date_grid.setText(""+listingLatest.get(position).getUpdatedat());
                }else{
                    holder.tv_cat_date.setText(""+listingLatest.get(position).getCreatedat());
                    holder.tv_cat_date_grid.setText("");
                }

            } else {
                holder.tv_cat_date.setText("");
                holder.tv_cat_date_grid.setText("");
            }

        }else {

            if(listingLatest.get(position).getCreatedat() !=null &&
                    !listingLatest.get(position).getCreatedat().equals("")) {

                if(listingLatest.get(position).getUpdatedat() !=null &&
                        !listingLatest.get(position).getUpdatedat().equals("")) {
                    holder.tv_cat_date.setText(""+listingLatest.get(position).getUpdatedat());
                    holder.tv_cat_date_grid.setText(""+listingLatest.get(position).getUpdatedat());
                }else{
                    holder.tv_cat_date.setText(""+listingLatest.get(position).getCreatedat());
                    holder.tv_cat_date_grid.setText("");
                }

            } else {
                holder.tv_cat_date.setText("");
                holder.tv_cat_date_grid.setText("");
            }
        }

        // A non-empty favid marks the course as a favourite and gets the filled bookmark.
        // Otherwise the bordered one is used. Both cases then tint the drawable with the same
        // fav_clr.
        if(listingLatest.get(position).getFavid() !=null &&
                !listingLatest.get(position).getFavid().equals("") &&
                !listingLatest.get(position).getFavid().isEmpty()) {

            holder.tv_add_remove_fav.setBackground(mActivity.getResources()
                    .getDrawable(R.drawable.ic_bookmark_));

            holder.tv_add_remove_fav_grid.setBackground(mActivity.getResources()
                    .getDrawable(R.drawable.ic_bookmark_));

            new OnDrawableXmlClrChg(mActivity, holder.tv_add_remove_fav, R.color.fav_clr,
                    "BACKGROUND_XML_TEXT_COLOR");

            new OnDrawableXmlClrChg(mActivity, holder.tv_add_remove_fav_grid, R.color.fav_clr,
                    "BACKGROUND_XML_TEXT_COLOR");

        }else {
            // A click decides between add and remove by the same favid test, so this icon matches
            // the action the next tap will send.
            holder.tv_add_remove_fav.setBackground(mActivity.getResources()
                    .getDrawable(R.drawable.ic_bookmark_bordered));

            holder.tv_add_remove_fav_grid.setBackground(mActivity.getResources()
                    .getDrawable(R.drawable.ic_bookmark_bordered));

            new OnDrawableXmlClrChg(mActivity, holder.tv_add_remove_fav, R.color.fav_clr,
                    "BACKGROUND_XML_TEXT_COLOR");

            new OnDrawableXmlClrChg(mActivity, holder.tv_add_remove_fav_grid, R.color.fav_clr,
                    "BACKGROUND_XML_TEXT_COLOR");
        }
    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The count always follows the current list size, including entries whose favid was
        // changed in place.
        return listingLatest.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, Controller.CourseFav, OnInterface.OnRefreshAdpt {
        ImageView iv_banner;
        TextView tv_cat_sub_cat;
        TextView tv_cat_title;
        TextView tv_cat_desc;
        TextView tv_cat_date;
        ProgressBar pb_percentage;
        TextView tv_percentage;
        CardView cv_banner;
        ImageView iv_percentage_icon;
        ImageView iv_percentage_icon_grid;
        LinearLayout ll_list;
        LinearLayout ll_grid;
        /**
         * These shimmers stand in for the row while a favourite request runs. They are shown by
         * onClick and hidden by onFetchComplete.
         */
        ShimmerFrameLayout sfl_list;
        ShimmerFrameLayout sfl_grid;

        ImageView iv_banner_grid;
        TextView tv_cat_sub_cat_grid;
        TextView tv_cat_title_grid;
        TextView tv_cat_desc_grid;
        TextView tv_cat_date_grid;
        ProgressBar pb_percentage_grid;
        TextView tv_percentage_grid;
        TextView tv_add_remove_fav;
        TextView tv_add_remove_fav_grid;

        /**
         * One Controller per holder, created with this holder as its callback.
         */
        Controller controller;
        /**
         * Captured at click time so the response updates the entry that was tapped, even if
         * adapter positions shift before it arrives.
         */
        CoursesListRes.CoursesListDtsRes favItem;

        public MyViewHolder(View itemView) {
            super(itemView);

            iv_banner = itemView.findViewById(R.id.iv_banner);
            tv_cat_sub_cat = itemView.findViewById(R.id.tv_cat_sub_cat);
            tv_cat_title = itemView.findViewById(R.id.tv_cat_title);
            tv_cat_desc = itemView.findViewById(R.id.tv_cat_desc);
            tv_cat_date = itemView.findViewById(R.id.tv_cat_date);
            pb_percentage = itemView.findViewById(R.id.pb_percentage);
            tv_percentage = itemView.findViewById(R.id.tv_percentage);
            cv_banner = itemView.findViewById(R.id.cv_banner);
            iv_percentage_icon = itemView.findViewById(R.id.iv_percentage_icon);
            iv_percentage_icon_grid = itemView.findViewById(R.id.iv_percentage_icon_grid);
            ll_list = itemView.findViewById(R.id.ll_list);
            ll_grid = itemView.findViewById(R.id.ll_grid);
            sfl_list = itemView.findViewById(R.id.sfl_list);
            sfl_grid = itemView.findViewById(R.id.sfl_grid);

            iv_banner_grid = itemView.findViewById(R.id.iv_banner_grid);
            tv_cat_sub_cat_grid = itemView.findViewById(R.id.tv_cat_sub_cat_grid);
            tv_cat_title_grid = itemView.findViewById(R.id.tv_cat_title_grid);
            tv_cat_desc_grid = itemView.findViewById(R.id.tv_cat_desc_grid);
            tv_cat_date_grid = itemView.findViewById(R.id.tv_cat_date_grid);
            pb_percentage_grid = itemView.findViewById(R.id.pb_percentage_grid);
            tv_percentage_grid = itemView.findViewById(R.id.tv_percentage_grid);
            tv_add_remove_fav = itemView.findViewById(R.id.tv_add_remove_fav);
            tv_add_remove_fav_grid = itemView.findViewById(R.id.tv_add_remove_fav_grid);



            // A marquee only scrolls when the view is single-line and selected, so all three
            // settings are needed for long dates to scroll.
            tv_cat_date.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_cat_date.setSelected(true);
            tv_cat_date.setSingleLine(true);

            cv_banner.setOnClickListener(this);
            tv_add_remove_fav.setOnClickListener(this);
            tv_add_remove_fav_grid.setOnClickListener(this);

            // The bookmark views show only their background drawable, so any text from the layout
            // is cleared.
            tv_add_remove_fav.setText("");
            tv_add_remove_fav_grid.setText("");

            new OnDrawableXmlClrChg(mActivity, iv_banner, R.color.bg_announc_icon_clr,
                    "BACKGROUND_XML_FULL_COLOR");

            new OnDrawableXmlClrChg(mActivity, iv_banner_grid, R.color.bg_announc_icon_clr,
                    "BACKGROUND_XML_FULL_COLOR");

            new OnDrawableXmlClrChg(mActivity, iv_percentage_icon, R.color.white_color,
                    "CHG_XML_IMAGE_COLOR");

            new OnDrawableXmlClrChg(mActivity, iv_percentage_icon_grid, R.color.white_color,
                    "CHG_XML_IMAGE_COLOR");

            // Passing this registers the holder for onAddCourseFav and onFetchComplete, which
            // receive the outcome of addCourseFav.
            controller = new Controller(mActivity, this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is no longer bound to a list position, for example
            // during removal. Reading the list with it would throw, so the tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            int id = v.getId();
            if (id == R.id.cv_banner) {
                // The "DTS" action passes the course id, title and raw percentage string to the
                // caller's callback.
                onAnnouncAdpt.onAnnounAdptAction("DTS",
                        listingLatest.get(getAdapterPosition()).getId(),
                        listingLatest.get(getAdapterPosition()).getTitle(),
                        listingLatest.get(getAdapterPosition()).getPercentage());

            } else if (id == R.id.tv_add_remove_fav || id == R.id.tv_add_remove_fav_grid) {
                // Both forms are hidden before the shimmer or dialog appears. They stay hidden
                // until onFetchComplete shows one again.
                ll_list.setVisibility(View.GONE);
                ll_grid.setVisibility(View.GONE);
                if(listGrid.equals("GRID")){
                    // Below API 23 the modal dialog replaces the shimmer.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        sfl_grid.setVisibility(View.VISIBLE);
                        sfl_grid.startShimmer();
                    } else {
                        smrtDlg.show();
                    }
                }else{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        sfl_list.setVisibility(View.VISIBLE);
                        sfl_list.startShimmer();
                    } else {
                        smrtDlg.show();
                    }
                }
                favItem = listingLatest.get(getAdapterPosition());
                // An existing favid is sent with "REMOVED" to delete that favourite. Otherwise the
                // course id is sent with "ADD".
                if(listingLatest.get(getAdapterPosition()).getFavid() !=null &&
                        !listingLatest.get(getAdapterPosition()).getFavid().equals("") &&
                        !listingLatest.get(getAdapterPosition()).getFavid().isEmpty()) {
                    controller.addCourseFav(listingLatest.get(getAdapterPosition()).getFavid(),
                            "REMOVED");
                }else{
                    controller.addCourseFav(listingLatest.get(getAdapterPosition()).getId(),
                            "ADD");
                }
            }
        }

        @Override
        public void onAddCourseFav(LoginRes res, String action) {
            // Only a status of exactly "true" changes the item. Any other response leaves favid as
            // it was, so the bookmark keeps its old look after the row is restored.
            if (res.getStatus() != null && res.getStatus().equals("true")) {
                // Any action other than "ADD" clears the favid. For example, a "REMOVED" success
                // sets favid to "", and the next bind shows the bordered bookmark.
                switch (action) {
                    case "ADD":
                        // An "ADD" success without a favid in the response leaves the item
                        // unmarked, but the list still refreshes.
                        if (res.getFavid() !=null &&
                                !res.getFavid().equals("")) {
                            favItem.setFavid(""+res.getFavid());
                        }
                        // Rebinding every row redraws all bookmark icons from the updated favid
                        // values.
                        notifyDataSetChanged();
                        break;

                    default:
                        favItem.setFavid("");
                        notifyDataSetChanged();
                        break;
                }
            }
        }

        @Override
        public void onFetchComplete() {
            // Only the form matching listGrid is made visible again. The other form stays hidden
            // until the next bind sets both from the preference.
            if(listGrid.equals("GRID")){
                ll_grid.setVisibility(View.VISIBLE);
            }else{
                ll_list.setVisibility(View.VISIBLE);
            }
            // Both shimmers are stopped and hidden whichever one was started, so the method is
            // harmless to call twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_list.stopShimmer();
                sfl_list.setVisibility(View.GONE);

                sfl_grid.stopShimmer();
                sfl_grid.setVisibility(View.GONE);
            } else {
                sfl_list.setVisibility(View.GONE);
                sfl_grid.setVisibility(View.GONE);
            }
            // The dialog is dismissed only if it is showing, because on API 23 and above it was
            // never opened.
            if (smrtDlg != null && smrtDlg.isShowing()) {
                smrtDlg.dismiss();
            }
        }

        @Override
        public void onRefreshAdpt(String action, String position) {
            // Only "ON_REFRESH" is handled. It rebinds every row and ignores the position
            // argument, and any other action does nothing.
            switch (action) {

                case "ON_REFRESH":
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Passing through to super keeps the single default view type, which matches the one layout
     * inflated in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
