/*
 * Builds the target module's landing fragment: a vertical menu list from TargetAdpt and, for some
 * user types, a team summary entry. A preference flag under "TAG_SELECT_MODULE" records which path
 * was taken: "NORMAL" each time the view is created, "TEAM_SUMMARY" just before the team summary
 * screen opens. Toolbar actions arrive in onTBAction, which for a skipped login shows the logout
 * dialog instead of opening anything.
 */
package com.np.designlayout.target;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.frg.HelpFrg;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.frg.ProfileFrg;
import com.np.designlayout.target.adpt.TargetAdpt;

import dlg.LogoutDlg;

import globalHelper.OnDrawableXmlClrChg;

import onInterface.OnInterface;

import toolbarHelper.OnViewToolbar;

public class TargetModuleFrg extends HelpFrg implements View.OnClickListener, GlobalData, OnInterface.OnToolbar
{
    private String TAG = "TargetModuleFrg";

    private Activity mActivity;
    private View mView;

    private RecyclerView rv_menu;
    private LinearLayout ll_team_summary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mView = inflater.inflate(R.layout.frg_target_module, container, false);
        // Inflate the layout for this fragment
        mActivity = getActivity();

        // Passing this fragment registers it as the toolbar's callback, so toolbar taps land in
        // onTBAction.
        new OnViewToolbar(mActivity, mView, "TARGET", this);

        OnSltLng.Lng(mActivity);

        ll_team_summary = mView.findViewById(R.id.ll_team_summary);

        rv_menu = mView.findViewById(R.id.rv_menu);

        new OnDrawableXmlClrChg(mActivity, ll_team_summary, R.color.cmn_clr_btn, "BACKGROUND_XML_COLOR",1);
        new OnDrawableXmlClrChg(mActivity, mView.findViewById(R.id.iv_team_summary), R.color.cmn_clr_btn, "CHG_XML_IMAGE_COLOR");

        rv_menu.setLayoutManager(new LinearLayoutManager(mActivity,RecyclerView.VERTICAL,false));

        // AM // RM // BM
        String typeUser = SharedPre.onReturnText(mActivity, "login_user_type");
        // Only user types "AM", "RM" and "BM" get the labelled team summary entry; any other value
        // hides it.
        switch (typeUser)
        {
            case "AM":
            case "RM":
            case "BM":
                ((TextView)mView.findViewById(R.id.tv_team_summary)).setText(sltLng.LNG_TEAM_SUMMARY());
                ll_team_summary.setVisibility(View.VISIBLE);
                break;

            default:
                ll_team_summary.setVisibility(View.GONE);
                break;
        }
        // Reset on every view creation, so coming back to this screen clears an earlier team
        // summary choice.
        SharedPre.setDef(mActivity, "TAG_SELECT_MODULE", "NORMAL");

        ll_team_summary.setOnClickListener(this);

        rv_menu.setAdapter(new TargetAdpt(mActivity));
        return mView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.ll_hole)
        {
            new OnKeyboardHide(mActivity, view);
        }
        else if(view.getId() == R.id.ll_team_summary)
        {
            // The flag is written before the fragment switch so it is already set when
            // TargetModuleAMRMFrg starts.
            SharedPre.setDef(mActivity, "TAG_SELECT_MODULE", "TEAM_SUMMARY");
            new OnKeyboardHide(mActivity, view);
            OnViewFrg(mActivity, new TargetModuleAMRMFrg(), "BACK");
        }
    }

    @Override
    public void onTBAction(String menuType, String menuDta, ImageView ivImage)
    {
        // A "SKIP" login blocks every toolbar action and shows the logout dialog instead.
        if (OnSltLng.Login(mActivity).equals("SKIP"))
        {
            new LogoutDlg(mActivity,OnSltLng.Lng(mActivity));
        }
        else
        {
            switch (menuType)
            {
                case "NOTIFICATION":
                    // The screen is added over fl_content rather than replacing it, and placed on
                    // the back stack so that back or "BACK_FRG" removes it and shows this fragment
                    // again.
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new NotificationFrg()).addToBackStack(null).commit();
                    break;

                case "PROFILE":
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ProfileFrg()).addToBackStack(null).commit();
                    break;

                case "BACK_FRG":
                    // Pops the top back stack entry; a menu type not matched by any case does
                    // nothing.
                    getActivity().getSupportFragmentManager().popBackStack();
                    break;
            }
        }
    }
}
