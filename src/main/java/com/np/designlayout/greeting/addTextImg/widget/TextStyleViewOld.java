/*
 * Shows a list of font-style choices in a RecyclerView and applies the tapped style to a TextView
 * supplied by the caller. OnFontStyle stores the target TextView and a slot number, picks the
 * label array from the stored language, and installs a ListColorAdpt. The adapter draws each label
 * in its own typeface, chosen by row position. A tap restyles the target and rebinds the whole
 * list. During that rebind, the checked row's position is written into one of the public
 * selectStyle fields, chosen by the slot number, so callers read the chosen index from that field
 * after the user picks.
 */
package com.np.designlayout.greeting.addTextImg.widget;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import wellelia.FontStyle;

public class TextStyleViewOld extends ViewGallery {
    private String TAG = "TextStyleViewOld";
    /**
     * Set to 1 when the stored language is "AR" and to 0 otherwise; its only use is to pick which
     * label array the adapter shows.
     */
    int selectLng = 0;
    /**
     * The ten selectStyle fields hold the last chosen font position for up to ten separately
     * styled texts. Which field is written depends on selectOPt: slot 1 and any slot outside 1 to
     * 10 both go to this field.
     */
    public int selectStyle = 0;
    public int selectStyle2 = 0;
    public int selectStyle3 = 0;
    public int selectStyle4 = 0;
    public int selectStyle5 = 0;
    public int selectStyle6 = 0;
    public int selectStyle7 = 0;
    public int selectStyle8 = 0;
    public int selectStyle9 = 0;
    public int selectStyle10 = 0;
    /**
     * The text that taps restyle. It is set by OnFontStyle and read by the click handler of every
     * adapter created here, so a later OnFontStyle call also redirects taps from lists already on
     * screen.
     */
    TextView selectText;
    Activity mActivity;
    /**
     * Slot number from OnFontStyle, read while binding to pick the selectStyle field to update.
     * Its default of 0 falls to the default branch, which writes selectStyle.
     */
    int selectOPt = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stores the field only; OnFontStyle and the adapter use their own parameter and
        // field of the same name instead.
        mActivity = this;
    }

    /**
     * selectStyle is the row to scroll to and show as checked, and OPt is the slot whose field
     * receives the result. For example, OnFontStyle(act, tv, 4, 3, rv) scrolls to row 4, checks
     * it, and on its first bind stores selectStyle3 = 4.
     */
    protected void OnFontStyle(final Activity mActivity, TextView selectText, int selectStyle, int OPt, RecyclerView rv_sticker) {
        this.selectText = selectText;
        this.selectOPt = OPt;
        rv_sticker.scrollToPosition(selectStyle);
        try {
            // The preference is read twice. A null value, a value other than "AR", or any
            // exception thrown here leaves selectLng at 0, so the non-Arabic list is the fallback.
            if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLng = 1;
            } else {
                selectLng = 0;
            }
        } catch (NullPointerException nullErr) {
            selectLng = 0;
        } catch (NumberFormatException intErr) {
            selectLng = 0;
        } catch (Exception e) {
            selectLng = 0;
        }
        // When selectLng is 1 the adapter shows selectFontStyleGREETINGARA; otherwise it shows
        // selectFontStyleGREETING.
        if (selectLng == 1) {
            rv_sticker.setAdapter(new ListColorAdpt(mActivity, selectFontStyleGREETINGARA, selectStyle));
        } else {
            rv_sticker.setAdapter(new ListColorAdpt(mActivity, selectFontStyleGREETING, selectStyle));

        }
    }

    /**
     * The adapter keeps a single checked row in selectPos. It starts at the position passed in and
     * changes on each tap.
     */
    private class ListColorAdpt extends RecyclerView.Adapter<ListColorAdpt.MyViewHolder> {

        Activity mActivity;
        String[] selectFontStyle;
        int selectPos;

        ListColorAdpt(Activity mActivity, String[] selectFontStyle, int selectStyle) {
            this.mActivity = mActivity;
            this.selectFontStyle = selectFontStyle;
            this.selectPos = selectStyle;
        }

        @Override
        public TextStyleViewOld.ListColorAdpt.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_labels, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final TextStyleViewOld.ListColorAdpt.MyViewHolder holder, int position) {
            // The label comes from the array at the same index; getItemCount returns the array
            // length, so every bound position is a valid index.
            holder.rb_font_style.setText(selectFontStyle[position]);

            // Positions 1 to 23 each map to one FontStyle entry, while 0 and anything above 23 use
            // plain sans-serif. The click handler repeats this table, so the two must change
            // together or the preview font and the applied font will differ.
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
            holder.rb_font_style.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the tapped position first lets the rebind below check this row and
                    // uncheck the one checked before.
                    selectPos = holder.getAdapterPosition();
                    // Uses the same position-to-font table as the preview, but applies the font to
                    // the shared target text instead of the row.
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
                    // Rebinds every row. The radio states refresh, and the branch at the end of
                    // onBindViewHolder writes the new position into the slot's selectStyle field.
                    notifyDataSetChanged();
                }
            });
            // The index is written back only while the checked row is being bound, so the stored
            // value updates on rebind rather than at the moment of the tap. Here selectStyle
            // refers to the outer field, not the constructor parameter of the same name. Example:
            // with selectOPt 2, a tap on row 7 sets selectPos to 7, and the rebind checks row 7
            // and stores selectStyle2 = 7.
            if (selectPos == holder.getAdapterPosition()) {
                holder.rb_font_style.setChecked(true);

                switch (selectOPt) {
                    case 1:
                        selectStyle = holder.getAdapterPosition();
                        break;
                    case 2:
                        selectStyle2 = holder.getAdapterPosition();
                        break;
                    case 3:
                        selectStyle3 = holder.getAdapterPosition();
                        break;
                    case 4:
                        selectStyle4 = holder.getAdapterPosition();
                        break;
                    case 5:
                        selectStyle5 = holder.getAdapterPosition();
                        break;
                    case 6:
                        selectStyle6 = holder.getAdapterPosition();
                        break;
                    case 7:
                        selectStyle7 = holder.getAdapterPosition();
                        break;

                    case 8:
                        selectStyle8 = holder.getAdapterPosition();
                        break;
                    case 9:
                        selectStyle9 = holder.getAdapterPosition();
                        break;
                    case 10:
                        selectStyle10 = holder.getAdapterPosition();
                        break;
                    default:
                        selectStyle = holder.getAdapterPosition();
                        break;
                }
            } else {
                // Clearing the check matters because rows are recycled: without it, a reused row
                // could keep the checked state from an earlier position.
                holder.rb_font_style.setChecked(false);
            }

        }

        @Override
        public int getItemCount() {
            // The row count follows the label array, so an array with more than 24 labels gives
            // extra rows drawn in sans-serif.
            return selectFontStyle.length;
        }

        /**
         * The adpt_labels layout is shared with other uses. This holder shows only the
         * rb_font_style_ano radio button and hides ll_list_dra and rb_font_style.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            RadioButton rb_font_style;

            private MyViewHolder(View v) {
                super(v);
                rb_font_style = v.findViewById(R.id.rb_font_style_ano);
                rb_font_style.setVisibility(View.VISIBLE);
                v.findViewById(R.id.ll_list_dra).setVisibility(View.GONE);
                v.findViewById(R.id.rb_font_style).setVisibility(View.GONE);

            }
        }


    }
}
