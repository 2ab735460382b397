/*
 * Shows a scrollable list of radio-button font choices for a text element and applies the chosen
 * typeface both to an on-screen text view and to the stored design. OnFontStyle receives the
 * edited view, the list, the editor, the root view, the saved style index and a record id. It
 * picks the label array by the saved language preference and installs a ListColorAdpt with that
 * index already checked. Each row previews its own font, and tapping a row applies the same font
 * to the edited text and rebinds the list. Binding the checked row writes its index to the
 * database and preferences, then redraws the text through PhotoEditor. OnFontStyle must run before
 * any row is bound, because the adapter reads selectText, mPhotoEditor, mRootView and orderID from
 * this instance.
 */
package com.np.designlayout.greeting.addTextImg.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.greeting.edit.PhotoEditor;

import db.DBHelper;
import db.MPRes;

import wellelia.FontStyle;

public class TextStyleView extends ViewGallery {
    private String TAG = "TextStyleView";
    /**
     * Set in onCreate and replaced by OnFontStyle; the inner adapter keeps its own copy for
     * inflating rows and applying fonts.
     */
    Activity mActivity;
    TextView selectText;
    /**
     * 1 when the saved "select_lang" preference is "AR", otherwise 0; it decides which label array
     * the adapter shows.
     */
    int selectLng = 0;
    public int selectStyle = 0, selectStyle2 = 0, selectStyle3 = 0, selectStyle4 = 0, selectStyle5 = 0, selectStyle6 = 0, selectStyle7 = 0, selectStyle8 = 0, selectStyle9 = 0, selectStyle10 = 0;
    private PhotoEditor mPhotoEditor;
    private String selectTxtStyle;
    ProgressDialog mProgressDialog;
    DBHelper dbHelper;
    private String orderID;
    private View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigning here lets code that uses mActivity work before OnFontStyle passes in an
        // activity.
        mActivity = this;
    }

    /**
     * Stores the views and ids that the adapter needs, scrolls the list to the saved style, and
     * attaches a fresh adapter. Calling it again replaces the adapter and its checked row.
     */
    protected void OnFontStyle(Activity mActivity, TextView etInputEdit, RecyclerView selectFontStyle, PhotoEditor mPhotoEditor, View mRootView, String selectTxtStyle, String orderID) {
        this.mActivity = mActivity;
        this.selectText = etInputEdit;
        this.mPhotoEditor = mPhotoEditor;
        this.mRootView = mRootView;
        this.selectTxtStyle = selectTxtStyle;
        this.orderID = orderID;

        // A null or empty saved style means the first row. Otherwise the string must be a decimal
        // index, so "5" scrolls to the sixth row; a non-numeric value makes parseInt throw
        // NumberFormatException, which nothing here catches.
        if (selectTxtStyle != null && !selectTxtStyle.equals("")) {
            selectFontStyle.scrollToPosition(Integer.parseInt(selectTxtStyle));
        } else {
            selectFontStyle.scrollToPosition(0);
        }
        // Any exception while reading the preference falls back to 0, so the non-Arabic labels are
        // used.
        try {
            if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR"))
                selectLng = 1;
            else
                selectLng = 0;
        } catch (NullPointerException | NumberFormatException e) {
            selectLng = 0;
        } catch (Exception e) {
            selectLng = 0;
        }
        // Parsed again so the adapter knows which row starts checked: "3" checks row 3, and null
        // or "" checks row 0.
        int selectPos = (selectTxtStyle != null && !selectTxtStyle.equals("")) ? Integer.parseInt(selectTxtStyle) : 0;
        // Only the label array depends on language. The typeface for each row is chosen by
        // position inside the adapter, so both arrays are read index by index against the same
        // font mapping.
        if (selectLng == 1)
            selectFontStyle.setAdapter(new ListColorAdpt(mActivity, selectFontStyleGREETINGARA, selectPos));
        else
            selectFontStyle.setAdapter(new ListColorAdpt(mActivity, selectFontStyleGREETING, selectPos));
    }

    /**
     * Lists the font labels as radio buttons. It tracks one checked position, previews each font
     * on its own row, and persists the style of whichever row is bound while checked.
     */
    private class ListColorAdpt extends RecyclerView.Adapter<ListColorAdpt.MyViewHolder> {
        Activity mActivity;
        String[] selectFontStyle;
        /**
         * Index of the checked row; it starts at the value passed in and changes on each tap.
         */
        int selectPos = 0;

        ListColorAdpt(Activity mActivity, String[] selectFontStyle, int selectPos) {
            this.mActivity = mActivity;
            this.selectFontStyle = selectFontStyle;
            this.selectPos = selectPos;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View myView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_labels, parent, false);
            return new MyViewHolder(myView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.rb_font_style.setText(selectFontStyle[position]);
            // Maps positions to fonts: 0 is plain sans-serif, 1 to 10 use fontStyle01 to
            // fontStyle010, and 11 to 23 use fontStyle1 to fontStyle13. Any position above 23
            // falls back to sans-serif.
            switch (holder.getAdapterPosition()) {
                case 0:
                    holder.rb_font_style.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                    break;
                case 1:
                    FontStyle.fontStyle01.apply(mActivity, holder.rb_font_style);
                    break;
                case 2:
                    FontStyle.fontStyle02.apply(mActivity, holder.rb_font_style);
                    break;
                case 3:
                    FontStyle.fontStyle03.apply(mActivity, holder.rb_font_style);
                    break;
                case 4:
                    FontStyle.fontStyle04.apply(mActivity, holder.rb_font_style);
                    break;
                case 5:
                    FontStyle.fontStyle05.apply(mActivity, holder.rb_font_style);
                    break;
                case 6:
                    FontStyle.fontStyle06.apply(mActivity, holder.rb_font_style);
                    break;
                case 7:
                    FontStyle.fontStyle07.apply(mActivity, holder.rb_font_style);
                    break;
                case 8:
                    FontStyle.fontStyle08.apply(mActivity, holder.rb_font_style);
                    break;
                case 9:
                    FontStyle.fontStyle09.apply(mActivity, holder.rb_font_style);
                    break;
                case 10:
                    FontStyle.fontStyle010.apply(mActivity, holder.rb_font_style);
                    break;
                case 11:
                    FontStyle.fontStyle1.apply(mActivity, holder.rb_font_style);
                    break;
                case 12:
                    FontStyle.fontStyle2.apply(mActivity, holder.rb_font_style);
                    break;
                case 13:
                    FontStyle.fontStyle3.apply(mActivity, holder.rb_font_style);
                    break;
                case 14:
                    FontStyle.fontStyle4.apply(mActivity, holder.rb_font_style);
                    break;
                case 15:
                    FontStyle.fontStyle5.apply(mActivity, holder.rb_font_style);
                    break;
                case 16:
                    FontStyle.fontStyle6.apply(mActivity, holder.rb_font_style);
                    break;
                case 17:
                    FontStyle.fontStyle7.apply(mActivity, holder.rb_font_style);
                    break;
                case 18:
                    FontStyle.fontStyle8.apply(mActivity, holder.rb_font_style);
                    break;
                case 19:
                    FontStyle.fontStyle9.apply(mActivity, holder.rb_font_style);
                    break;
                case 20:
                    FontStyle.fontStyle10.apply(mActivity, holder.rb_font_style);
                    break;
                case 21:
                    FontStyle.fontStyle11.apply(mActivity, holder.rb_font_style);
                    break;
                case 22:
                    FontStyle.fontStyle12.apply(mActivity, holder.rb_font_style);
                    break;
                case 23:
                    FontStyle.fontStyle13.apply(mActivity, holder.rb_font_style);
                    break;
                default:
                    holder.rb_font_style.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                    break;
            }

            // A new listener is attached on every bind, so a recycled row always reports its
            // current position.
            holder.rb_font_style.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectPos is updated before notifyDataSetChanged, so the rebind checks the
                    // tapped row and unchecks the previous one.
                    selectPos = holder.getAdapterPosition();
                    // Same position-to-font mapping as the preview above, but applied to the
                    // edited text view.
                    switch (holder.getAdapterPosition()) {
                        case 0:
                            selectText.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                            break;
                        case 1:
                            FontStyle.fontStyle01.apply(mActivity, selectText);
                            break;
                        case 2:
                            FontStyle.fontStyle02.apply(mActivity, selectText);
                            break;
                        case 3:
                            FontStyle.fontStyle03.apply(mActivity, selectText);
                            break;
                        case 4:
                            FontStyle.fontStyle04.apply(mActivity, selectText);
                            break;
                        case 5:
                            FontStyle.fontStyle05.apply(mActivity, selectText);
                            break;
                        case 6:
                            FontStyle.fontStyle06.apply(mActivity, selectText);
                            break;
                        case 7:
                            FontStyle.fontStyle07.apply(mActivity, selectText);
                            break;
                        case 8:
                            FontStyle.fontStyle08.apply(mActivity, selectText);
                            break;
                        case 9:
                            FontStyle.fontStyle09.apply(mActivity, selectText);
                            break;
                        case 10:
                            FontStyle.fontStyle010.apply(mActivity, selectText);
                            break;
                        case 11:
                            FontStyle.fontStyle1.apply(mActivity, selectText);
                            break;
                        case 12:
                            FontStyle.fontStyle2.apply(mActivity, selectText);
                            break;
                        case 13:
                            FontStyle.fontStyle3.apply(mActivity, selectText);
                            break;
                        case 14:
                            FontStyle.fontStyle4.apply(mActivity, selectText);
                            break;
                        case 15:
                            FontStyle.fontStyle5.apply(mActivity, selectText);
                            break;
                        case 16:
                            FontStyle.fontStyle6.apply(mActivity, selectText);
                            break;
                        case 17:
                            FontStyle.fontStyle7.apply(mActivity, selectText);
                            break;
                        case 18:
                            FontStyle.fontStyle8.apply(mActivity, selectText);
                            break;
                        case 19:
                            FontStyle.fontStyle9.apply(mActivity, selectText);
                            break;
                        case 20:
                            FontStyle.fontStyle10.apply(mActivity, selectText);
                            break;
                        case 21:
                            FontStyle.fontStyle11.apply(mActivity, selectText);
                            break;
                        case 22:
                            FontStyle.fontStyle12.apply(mActivity, selectText);
                            break;
                        case 23:
                            FontStyle.fontStyle13.apply(mActivity, selectText);
                            break;
                        default:
                            selectText.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                            break;
                    }
                    // A full rebind is what triggers the persistence block below for the newly
                    // checked row.
                    notifyDataSetChanged();
                }
            });


            // The checked item's style is saved to the DB and prefs and applied to the edited text
            if (selectPos == holder.getAdapterPosition()) {
                // This block runs on every bind of the checked row, including the first display
                // and each rebind after a tap. The stored style therefore always follows whichever
                // row is checked, even when the user taps nothing.
                holder.rb_font_style.setChecked(true);

                // A new DBHelper is created on each such bind and assigned to the outer field.
                dbHelper = new DBHelper(mActivity);
                MPRes mpResD2 = new MPRes();
                // The row index is stored as a string, for example "12", in both the record and
                // the "select_txt_style" preference.
                mpResD2.setClmMpTextStyle("" + holder.getAdapterPosition());
                SharedPre.setDef(mActivity, "select_txt_style", "" + holder.getAdapterPosition());
                // Only the text-style field of MPRes is set before the update, which is keyed by
                // orderID and "TXT_STYLE".
                dbHelper.UPDATEMP(mpResD2, orderID, "TXT_STYLE");

                // Text, id, position, size, colour and alignment all come from preferences. Only
                // the style argument comes from this row, so those preferences must already hold
                // the current element's values.
                mPhotoEditor.editText(mRootView, SharedPre.getDef(mActivity, "select_txt"), SharedPre.getDef(mActivity, "select_txt_order_id"),
                        SharedPre.getDef(mActivity, "select_txt_pos_x"), SharedPre.getDef(mActivity, "select_txt_pos_y"),
                        SharedPre.getDef(mActivity, "select_txt_size"), SharedPre.getDef(mActivity, "select_txt_color"), "" + holder.getAdapterPosition(), SharedPre.getDef(mActivity, "select_txt_align"), "TXT_STYLE");

            } else
                holder.rb_font_style.setChecked(false);
        }

        @Override
        public int getItemCount() {
            // The label array length sets the row count; with more than 24 labels, the extra rows
            // render in sans-serif.
            return selectFontStyle.length;
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            RadioButton rb_font_style;

            private MyViewHolder(View view) {
                super(view);
                // The shared row layout holds two radio buttons and a list area. This view uses
                // the alternate button and hides the other two views.
                rb_font_style = (RadioButton) view.findViewById(R.id.rb_font_style_ano);
                rb_font_style.setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_list_dra).setVisibility(View.GONE);
                view.findViewById(R.id.rb_font_style).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog cannot be cancelled by the user and stays visible until hideLoading dismisses it.
     * Calling this twice replaces the field, so only the latest dialog is dismissed by
     * hideLoading.
     */
    protected void showLoading(String message) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(message);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    protected void hideLoading() {
        // The null check lets hideLoading run safely before any dialog has been shown.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Returns the current grant state straight away. When the permission is missing, it also
     * starts the system request and returns false, and the answer arrives later through the
     * activity's permission callback under request code READ_WRITE_STORAGE.
     */
    protected boolean requestPermission(String permission) {
        boolean isGranted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        if (!isGranted) {
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    READ_WRITE_STORAGE);
        }
        return isGranted;
    }

    /**
     * Request code 52, passed with each permission request so the result callback can be matched
     * to it.
     */
    public static final int READ_WRITE_STORAGE = 52;

    /**
     * Empty here, so calling it on this class has no effect.
     */
    public void isPermissionGranted(boolean isGranted, String permission) {
    }

}
