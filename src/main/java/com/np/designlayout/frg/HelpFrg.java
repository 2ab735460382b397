package com.np.designlayout.frg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.calcul.AutoLeaseSubFrg;
import com.np.designlayout.todo.addEdit.TodoAddEditAct;

public class HelpFrg extends AutoLeaseSubFrg implements GlobalData,View.OnClickListener {

    private String TAG = HelpFrg.class.getSimpleName();
    private FragmentTransaction fragmentTransaction;



    /**
     * Input filter that rejects any typed or pasted chunk containing whitespace. Returning ""
     * drops the whole chunk, and returning null keeps it as entered. For example, pasting "ab c"
     * inserts nothing, while "abc" goes in unchanged.
     */
    protected InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    public HelpFrg() {
    }

    /**
     * Adds no behaviour of its own, so the view comes from AutoLeaseSubFrg.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);

    }


    /**
     * The fragment is added, detached and re-attached within one commit. It is pushed onto the
     * back stack only when sltOpt equals "BACK", so Back can pop it; any other value commits with
     * no back-stack entry. A null sltOpt throws a NullPointerException.
     */
    protected void OnViewFrg(Activity mActivity, Fragment mFragment, String sltOpt) {
        fragmentTransaction = ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.flContent, mFragment);
        fragmentTransaction.detach(mFragment);
        fragmentTransaction.attach(mFragment);
        if (sltOpt.equals("BACK")) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    /**
     * Same swap as the three-argument overload, but never with a back-stack entry.
     */
    protected void OnViewFrg(Activity mActivity, Fragment mFragment) {
        fragmentTransaction = ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.flContent, mFragment);
        fragmentTransaction.detach(mFragment);
        fragmentTransaction.attach(mFragment);
        fragmentTransaction.commit();
    }


    /**
     * Before the swap, sets the "share_opt" preference to an empty string.
     */
    private void OnViewFrg(Fragment mFragment, Activity mActivity) {
        SharedPre.setDef(mActivity, "share_opt", "");
        fragmentTransaction = ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.flContent, mFragment);
        fragmentTransaction.detach(mFragment);
        fragmentTransaction.attach(mFragment);
        fragmentTransaction.commit();

    }

    /**
     * lang "AR" selects the Arabic labels, and any other value selects English. Both choices close
     * the sheet before they write the preference and start the activity.
     */
    protected void onDlg(Activity mActivity, String lang) {
        final BottomSheetDialog dialogSaveOpt = new BottomSheetDialog(mActivity);
        View view = getLayoutInflater().inflate(R.layout.dlg_save_opt, null);
        TextView tv_header = view.findViewById(R.id.tv_header);
        TextView tv_me = view.findViewById(R.id.tv_me);
        TextView tv_other = view.findViewById(R.id.tv_other);

        if (lang.equals("AR")) {
            tv_header.setText("إنشاء مهام / ملاحظات");
            tv_me.setText("شخصية");
            tv_other.setText("اخرى");
        }else {
            tv_header.setText("Create ToDo / Notes for?");
            tv_me.setText("Me");
            tv_other.setText("Other");
        }
        view.findViewById(R.id.cv_bg).setBackground(getResources().getDrawable(R.drawable.bg_cv_dlg));
        tv_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSaveOpt.dismiss();
                SharedPre.setDef(mActivity, "select_notes", "ME");
                startActivity(new Intent(mActivity, TodoAddEditAct.class));

            }
        });
        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSaveOpt.dismiss();
                SharedPre.setDef(mActivity, "select_notes", "OTHER");
                startActivity(new Intent(mActivity, TodoAddEditAct.class));

            }
        });
        // The transparent window background lets the bg_cv_dlg drawable on cv_bg show as the
        // sheet's visible shape.
        dialogSaveOpt.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogSaveOpt.getWindow();
        layoutParams.copyFrom(window.getAttributes());

        // Sizes the dialog window to the full display size in pixels, taken from the activity's
        // default display.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        layoutParams.width = size.x;
        layoutParams.height = size.y;
        window.setAttributes(layoutParams);

        // The sheet is not cancelable, so it closes only through the Me or Other choices.
        dialogSaveOpt.setCancelable(false);
        dialogSaveOpt.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSaveOpt.setContentView(view);
        dialogSaveOpt.setTitle("");
        dialogSaveOpt.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialogSaveOpt.show();
    }

    @Override
    public void onClick(View view) {

    }
}
