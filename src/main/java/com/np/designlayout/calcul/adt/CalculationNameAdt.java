/*
 * Displays a list of calculation keys as one radio button per row and tracks which key is
 * selected. A row is checked when its key equals selectCalculationName. When selectLang is 1, each
 * label uses its escaped localized text and the button is laid out right to left; any other value
 * gives English text. Tapping a button stores that row's key and reports it through onCalculation
 * with the tag "CALCULATION" and the row position. It then rebinds every row so only the new key
 * shows as checked.
 */
package com.np.designlayout.calcul.adt;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.np.designlayout.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import onInterface.OnInterface;

public class CalculationNameAdt extends RecyclerView.Adapter<CalculationNameAdt.MyViewHolder> implements GlobalData {
    /**
     * The empty list is replaced in the constructor; its entries are the keys matched by the
     * switch in onBindViewHolder.
     */
    private List<String>listCalculation=new ArrayList<>();
    private Activity mActivity=null;
    /**
     * Key of the checked row; if it is null or matches no entry, Objects.equals leaves every row
     * unchecked.
     */
    private String selectCalculationName;
    private int selectLang;
    private OnInterface.OnCalculation onCalculation;

    /**
     * The caller's list is stored by reference, not copied, so later changes to it appear on the
     * next rebind.
     */
    public CalculationNameAdt(Activity activity, List<String>listCalculation, String selectCalculationName, int selectLang, OnInterface.OnCalculation onCalculation) {
        mActivity = activity;
        this.listCalculation = listCalculation;
        this.selectCalculationName = selectCalculationName;
        this.selectLang = selectLang;
        this.onCalculation = onCalculation;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_calculation, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Non-static inner class, so the click handler can write selectCalculationName and call
     * notifyDataSetChanged on the adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RadioButton rb_calculation;
        MyViewHolder(View view) {
            super(view);
            rb_calculation = view.findViewById(R.id.rb_calculation);
            // Direction is set once per holder because selectLang is fixed for the adapter's
            // lifetime.
            if (selectLang==1)
            rb_calculation.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            // API 23 and above resolve the tint through the theme, API 21–22 wrap a single color,
            // and older versions get no tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rb_calculation.setButtonTintList(mActivity.getResources().getColorStateList(R.color.cmn_clr_gray, mActivity.getTheme()));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                rb_calculation.setButtonTintList(ColorStateList.valueOf(mActivity.getResources().getColor(R.color.cmn_clr_gray)));
            }
            // The listener is on the radio button, so only a tap on the button changes the
            // selection, not a tap elsewhere in the row.
            rb_calculation.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The key is read at the holder's current adapter position, not the position it was
            // bound at.
            selectCalculationName=listCalculation.get(getAdapterPosition());
            onCalculation.onSltCalculation("CALCULATION",getAdapterPosition(),selectCalculationName);
            // The buttons share no RadioGroup, so a full rebind is what unchecks the previously
            // selected row.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Checked state is set on every bind because recycled holders keep the previous row's
        // state.
        holder.rb_calculation.setChecked(Objects.equals(selectCalculationName, listCalculation.get(position)));
        switch (listCalculation.get(position)){
            case "FLEET":
            holder.rb_calculation.setText(selectLang==1?"\u0623\u0633\u0637\u0648\u0644":"Fleet");
            break;
            case "HOME_LOAN":
            holder.rb_calculation.setText(selectLang==1?"\u0639\u0642\u0627\u0631":"Home Loan");
            break;
            case "SPECIFIC_LOAN":
            holder.rb_calculation.setText(selectLang==1?"\u0645\u0628\u0644\u063a \u062a\u0645\u0648\u064a\u0644 \u0645\u062d\u062f\u062f":"Specific Loan");
            break;
            case "FLEXIBLE_INSTALLMENT_AMOUNT":
            holder.rb_calculation.setText(selectLang==1?"\u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u0645\u0631\u0646 \u0627\u0644\u0645\u062a\u0632\u0627\u064a\u062f":"Flexible Installment Amount");
            break;
            case "LIFE_STYLE_CC":
            holder.rb_calculation.setText(selectLang==1?"\u0628\u0637\u0627\u0642\u0629 \u0644\u0627\u064a\u0641 \u0633\u062a\u0627\u064a\u0644":"Lifestyle CC");
            break;
            case "AUTO_LEASE":
            holder.rb_calculation.setText(selectLang==1?"\u0627\u0644\u0633\u064a\u0627\u0631\u0627\u062a":"Auto Lease");
            break;
            case "BUYOUT":
            holder.rb_calculation.setText(selectLang==1?"\u0634\u0631\u0627\u0621 \u0627\u0644\u0645\u062f\u064a\u0648\u0646\u064a\u0629":"Buyout");
            break;
            case "REAL_ESTATE":
            holder.rb_calculation.setText(selectLang==1?"\u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u0645\u062a\u0632\u0627\u064a\u062f \u0627\u0644\u0645\u062a\u0646\u0627\u0642\u0635":"Real Estate");
            break;
            case "PERSONAL_LOAN":
            holder.rb_calculation.setText(selectLang==1?"\u0634\u062e\u0635\u064a":"Personal Loan");
            break;
            case "WATANI":
            holder.rb_calculation.setText(selectLang==1?"\u0648\u0637\u0646\u064a/ \u0645\u062f\u064a\u0648\u0646\u064a\u0629":"Watani");
            break;
            case "EMKAN":
            holder.rb_calculation.setText(selectLang==1?"\u0627\u0645\u0643\u0627\u0646":"Emkan");
            break;
            case "POS":
            holder.rb_calculation.setText(selectLang==1?"\u0646\u0642\u0627\u0637 \u0627\u0644\u0628\u064a\u0639":"POS");
            break;
            // An unknown key gets empty text so a recycled holder does not keep its old label.
            default:
            holder.rb_calculation.setText("");
            break;
        }
    }

    @Override
    public int getItemCount() {
        return listCalculation.size();
    }
}
