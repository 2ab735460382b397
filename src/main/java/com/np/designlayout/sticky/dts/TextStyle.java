/*
 * Shows bottom-animated dialogs that restyle a note's text views. OnFontStyle lists font names in
 * a RecyclerView and applies the tapped row's typeface; the OnFontSize overloads use a Slider to
 * resize two views. Each reads the "select_lang" preference to pick Arabic or English labels and
 * reuses the dlg_delete layout, switching its sections on or off. Choices are saved through
 * SharedPre under "selected_font" and "selected_font_size" and read back to mark the current
 * choice. The optDialog field holds the most recently created dialog, and every row click or OK
 * click dismisses whatever it holds.
 */
package com.np.designlayout.sticky.dts;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import wellelia.FontStyle;
import wellelia.seekbar.Slider;

/**
 * The dialog methods build on the Activity passed to them, not on this instance; the
 * selectFontStyle and selectFontStyleARA name arrays used below come from GlobalData.
 */
public class TextStyle extends Activity implements GlobalData {
    private String TAG = "TextStyle";
    Activity mActivity;
    private AlertDialog optDialog;
    RecyclerView rv_list_color;
    TextView tv_current_size;
    Slider slider;
    /**
     * selectLng is 1 for Arabic labels and 0 otherwise; selectValue starts at 14 but the slider
     * listener overwrites it, and it only echoes the slider's latest value.
     */
    int selectLng = 0, selectValue = 14;
    /**
     * Kept by OnFontStyle so the adapter's click listener, which runs after that method returns,
     * can restyle these views.
     */
    EditText et_heading, et_desc;
    TextView tv_day_time, tv_label_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    /**
     * Stores the four target views in fields, then shows a list-only dialog whose rows preview
     * each font. Tapping a row saves its index and applies that typeface to all four views.
     */
    protected void OnFontStyle(Activity activity, EditText et_heading, EditText et_desc, TextView tv_day_time, TextView tv_label_name) {
        this.et_heading = et_heading;
        this.et_desc = et_desc;
        this.tv_day_time = tv_day_time;
        this.tv_label_name = tv_label_name;
        try {
            // Only an exact "AR" selects Arabic; a missing value, any other code or any thrown
            // exception falls back to 0, English.
            if (SharedPre.getDef(activity, "select_lang") == null || !SharedPre.getDef(activity, "select_lang").equals("AR")) {
                selectLng = 0;
            } else {
                selectLng = 1;
            }
        } catch (NullPointerException e) {
            selectLng = 0;
        } catch (NumberFormatException e) {
            selectLng = 0;
        } catch (Exception e) {
            selectLng = 0;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The shared dlg_delete layout is reused, so the following calls hide the sections this
        // dialog does not need.
        View layout = inflater.inflate(R.layout.dlg_delete, null);

        // There is no OK or cancel row here: tapping a row is the confirmation and closes the
        // dialog.
        layout.findViewById(R.id.ll_opt_cancel_ok).setVisibility(View.GONE);
        layout.findViewById(R.id.tv_alert).setVisibility(View.GONE);

        layout.findViewById(R.id.rv_list_color).setVisibility(View.VISIBLE);
        rv_list_color = (RecyclerView) layout.findViewById(R.id.rv_list_color);
        rv_list_color.setLayoutManager(new LinearLayoutManager(activity));

        // The adapter's item count follows the array chosen here, so the Arabic and English lists
        // can differ in length.
        if (selectLng == 1) {
            ((TextView) layout.findViewById(R.id.tv_title)).setText("حدد نمط الخط");
            rv_list_color.setAdapter(new ListColorAdpt(activity, selectFontStyleARA));
        } else {
            ((TextView) layout.findViewById(R.id.tv_title)).setText("Select Font Style");
            rv_list_color.setAdapter(new ListColorAdpt(activity, selectFontStyle));
        }
        Log.e(TAG, "selectFontStyleARA " + selectFontStyleARA.length);
        Log.e(TAG, "selectFontStyle " + selectFontStyle.length);

        builder.setView(layout);
        builder.setCancelable(true);
        optDialog = builder.create();
        // The enter animation goes on the window attributes before show(); the transparent
        // background is set after show().
        optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
        optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * An inner class, so its click listener reaches the outer view fields and optDialog directly.
     * Row position doubles as the font index that is saved and later read back.
     */
    private class ListColorAdpt extends RecyclerView.Adapter<ListColorAdpt.MyViewHolder> {

        Activity mActivity;
        /**
         * Always replaced in the constructor; a saved negative value such as "-1" leaves no row
         * checked.
         */
        int selectPos = -1;
        String[] selectFontStyle;

        ListColorAdpt(Activity act, String[] selectFontStyle) {
            mActivity = act;
            this.selectFontStyle = selectFontStyle;
            // A saved "3" checks row 3; a missing or non-numeric value falls back to row 0.
            try {
                selectPos = Integer.parseInt(SharedPre.getDef(act, "selected_font"));
            } catch (NullPointerException e) {
                selectPos = 0;
            } catch (NumberFormatException e) {
                selectPos = 0;
            } catch (Exception e) {
                selectPos = 0;
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            View v = inflater.inflate(R.layout.adpt_labels, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // The label comes from the array, but the typeface depends only on the row index,
            // whichever language list is shown.
            holder.rb_font_style.setText(selectFontStyle[position]);
            // Index to font mapping: 1 to 10 use fontStyle01 to fontStyle010, 11 to 19 use
            // fontStyle1 to fontStyle9, and 20 to 23 use fontStyle10 to fontStyle13. For example,
            // row 12 gets fontStyle2.
            switch (holder.getAdapterPosition()) {
                case 0:
                    // Every branch, including default, sets a typeface, so a recycled holder never
                    // keeps the previous row's font.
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
                // Rows past 23 get the same plain sans-serif face as row 0.
                default:
                    holder.rb_font_style.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                    break;
            }

            holder.rb_font_style.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct if the holder is rebound.
                    selectPos = holder.getAdapterPosition();
                    // Saved as a decimal string, which the constructor parses back on the next
                    // opening.
                    SharedPre.setDef(mActivity, "selected_font", "" + selectPos);
                    // The picked row's own typeface is applied, the same font its preview shows
                    // and the one the note screens load for this index.
                    Typeface picked = holder.rb_font_style.getTypeface();
                    // These are the fields set by OnFontStyle, so that method must run before any
                    // row can be clicked.
                    et_heading.setTypeface(picked);
                    et_desc.setTypeface(picked);
                    tv_day_time.setTypeface(picked);
                    tv_label_name.setTypeface(picked);

                    // Dismisses the dialog currently held in optDialog, which is this list unless
                    // another dialog was created since.
                    optDialog.dismiss();
                }
            });

            // Both branches are needed because holders are recycled; setting only true would leave
            // stale checks on reused rows.
            if (selectPos == holder.getAdapterPosition()) {
                holder.rb_font_style.setChecked(true);
            } else {
                holder.rb_font_style.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return selectFontStyle.length;
        }

        /**
         * adpt_labels also serves other lists, so the holder hides those two sections and shows
         * only the radio button.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            RadioButton rb_font_style;

            private MyViewHolder(View itemView) {
                super(itemView);

                rb_font_style = (RadioButton) itemView.findViewById(R.id.rb_font_style);
                itemView.findViewById(R.id.ll_list).setVisibility(View.GONE);
                itemView.findViewById(R.id.ll_list_dra).setVisibility(View.GONE);
                rb_font_style.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Shows a slider dialog that saves each new size and applies it at once to the two given
     * fields. A call with EditText arguments resolves to this overload rather than the TextView
     * one, because it is the more specific match.
     */
    protected void OnFontSize(final Activity mActivity, EditText et_heading, EditText et_desc) {

        try {
            // Same language rule as in OnFontStyle: only an exact "AR" gives Arabic.
            if (SharedPre.getDef(mActivity, "select_lang") == null || !SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLng = 0;
            } else {
                selectLng = 1;
            }
        } catch (NullPointerException e) {
            selectLng = 0;
        } catch (NumberFormatException e) {
            selectLng = 0;
        } catch (Exception e) {
            selectLng = 0;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View layout = inflater.inflate(R.layout.dlg_delete, null);

        // The confirm row is shown, but its cancel button and divider are hidden further down, so
        // only OK remains.
        layout.findViewById(R.id.ll_opt_cancel_ok).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.tv_alert).setVisibility(View.GONE);
        layout.findViewById(R.id.rv_list_color).setVisibility(View.GONE);

        layout.findViewById(R.id.ll_slide_text_size).setVisibility(View.VISIBLE);

        if (selectLng == 1) {
            ((TextView) layout.findViewById(R.id.tv_title)).setText("تغيير حجم النص");
            ((TextView) layout.findViewById(R.id.tv_okay)).setText("تاكيد");
        } else {
            ((TextView) layout.findViewById(R.id.tv_title)).setText("Change Text Size");
            ((TextView) layout.findViewById(R.id.tv_okay)).setText("OKAY");
        }

        slider = (Slider) layout.findViewById(R.id.slider_screen_shot);
        tv_current_size = (TextView) layout.findViewById(R.id.tv_current_size);
        // Registered before the initial setValue call below.
        slider.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser,
                                          float oldPos, float newPos, int oldValue, int newValue) {

                try {
                    // Example: dragging to 18 shows "18", saves "18", then parses it back and sets
                    // both fields to 18 scaled pixels.
                    selectValue = newValue;
                    tv_current_size.setText("" + selectValue);
                    SharedPre.setDef(mActivity, "selected_font_size", "" + selectValue);

                    // Applies the value read back from storage rather than newValue, so the fields
                    // always match what was saved. These are the method parameters, which hide the
                    // fields of the same names.
                    et_heading.setTextSize(Float.parseFloat(SharedPre.getDef(mActivity, "selected_font_size")));
                    et_desc.setTextSize(Float.parseFloat(SharedPre.getDef(mActivity, "selected_font_size")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Requires a numeric value already stored under "selected_font_size"; with none,
        // parseFloat throws before the dialog is built.
        slider.setValue(Float.parseFloat(SharedPre.getDef(mActivity, "selected_font_size")), true);
        tv_current_size.setText("" + SharedPre.getDef(mActivity, "selected_font_size"));

        layout.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        layout.findViewById(R.id.view_center).setVisibility(View.GONE);

        // OK only closes the dialog, since each slider move has already saved and applied the
        // size.
        layout.findViewById(R.id.tv_okay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optDialog.dismiss();
            }
        });
        builder.setView(layout);
        builder.setCancelable(true);
        // Replaces any earlier dialog in optDialog, so later dismiss calls target this one.
        optDialog = builder.create();
        optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
        optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }


    /**
     * Same flow as the EditText overload, for callers whose views are declared as plain TextViews.
     */
    protected void OnFontSize(final Activity mActivity, TextView et_heading, TextView et_desc) {

        try {
            if (SharedPre.getDef(mActivity, "select_lang") == null || !SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLng = 0;
            } else {
                selectLng = 1;
            }
        } catch (NullPointerException e) {
            selectLng = 0;
        } catch (NumberFormatException e) {
            selectLng = 0;
        } catch (Exception e) {
            selectLng = 0;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View layout = inflater.inflate(R.layout.dlg_delete, null);

        layout.findViewById(R.id.ll_opt_cancel_ok).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.tv_alert).setVisibility(View.GONE);

        layout.findViewById(R.id.rv_list_color).setVisibility(View.GONE);
        layout.findViewById(R.id.ll_slide_text_size).setVisibility(View.VISIBLE);

        if (selectLng == 1) {
            ((TextView) layout.findViewById(R.id.tv_title)).setText("تغيير حجم النص");
            ((TextView) layout.findViewById(R.id.tv_okay)).setText("تاكيد");
        } else {
            ((TextView) layout.findViewById(R.id.tv_title)).setText("Change Text Size");
            ((TextView) layout.findViewById(R.id.tv_okay)).setText("OKAY");
        }

        slider = (Slider) layout.findViewById(R.id.slider_screen_shot);
        tv_current_size = (TextView) layout.findViewById(R.id.tv_current_size);
        // Each move saves the size, then applies the value read back from storage to both
        // parameter views.
        slider.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser,
                                          float oldPos, float newPos, int oldValue, int newValue) {

                try {
                    selectValue = newValue;
                    tv_current_size.setText("" + selectValue);
                    SharedPre.setDef(mActivity, "selected_font_size", "" + selectValue);

                    et_heading.setTextSize(Float.parseFloat(SharedPre.getDef(mActivity, "selected_font_size")));
                    et_desc.setTextSize(Float.parseFloat(SharedPre.getDef(mActivity, "selected_font_size")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The same precondition applies: a numeric size must already be saved, or this parse
        // throws.
        slider.setValue(Float.parseFloat(SharedPre.getDef(mActivity, "selected_font_size")), true);
        tv_current_size.setText("" + SharedPre.getDef(mActivity, "selected_font_size"));

        layout.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        layout.findViewById(R.id.view_center).setVisibility(View.GONE);

        layout.findViewById(R.id.tv_okay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optDialog.dismiss();
            }
        });
        builder.setView(layout);
        builder.setCancelable(true);
        optDialog = builder.create();
        optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
        optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

}
