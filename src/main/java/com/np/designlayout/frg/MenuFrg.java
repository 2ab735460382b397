/*
 * A menu screen that shows the user's menu entries in a two-column grid and handles its toolbar's
 * notification and profile actions. The entries are rebuilt on every onResume from the
 * comma-separated "menu_list" preference, with three entries always removed. The ImageView id
 * passed to newInstance is stored in the arguments. onCreateView looks that id up inside this
 * fragment's own layout and hands the view to the adapter.
 */
package com.np.designlayout.frg;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.adpt.HomeDynamicAdpt;

import dlg.LogoutDlg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import onInterface.OnInterface;

import toolbarHelper.OnViewToolbar;

public class MenuFrg extends HelpFrg implements View.OnClickListener, GlobalData, OnInterface.OnToolbar {
    private View mView;
    private Activity mActivity;
    private String TAG = MenuFrg.class.getSimpleName();
    private RecyclerView rv_menu;
    private ImageView iv_wm;
    private String selectLang = "EN";
    private static final String ARG_IMAGE_VIEW_ID = "imageViewId";

    /**
     * Stores only the view's id, not the view itself, so the id must also exist inside frg_menu
     * for onCreateView to find it. Without these arguments, onCreateView's getArguments() call
     * fails.
     */
    public static MenuFrg newInstance(ImageView imageView) {
        MenuFrg fragment = new MenuFrg();
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE_VIEW_ID, imageView.getId()); // Get the ID of the passed ImageView
        fragment.setArguments(args);
        return fragment;
    }

    // Required empty public constructor
    public MenuFrg() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            int imageViewId = getArguments().getInt(ARG_IMAGE_VIEW_ID);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.frg_menu, container, false);
        mActivity = getActivity();
        selectLang = OnSltLng.Lng(mActivity);
        // Registers this fragment as the toolbar callback, so toolbar taps arrive in onTBAction.
        new OnViewToolbar(mActivity, mView, "MENU", this);
        rv_menu = (RecyclerView) mView.findViewById(R.id.rv_menu);
        iv_wm = (ImageView) mView.findViewById(getArguments().getInt(ARG_IMAGE_VIEW_ID));
        rv_menu.setLayoutManager(new GridLayoutManager(mActivity, 2));
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) rv_menu.getLayoutParams();
        // setMargins takes raw pixels, so these margins do not scale with screen density.
        params.setMargins(15, 8, 15, 0);
        rv_menu.setLayoutParams(params);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the language and rebuilds the toolbar on every resume, so changes made on other
        // screens show up here.
        selectLang = OnSltLng.Lng(mActivity);
        new OnViewToolbar(mActivity, mView, "MENU", this);
        new OnViewToolbar(mActivity, mView, "PROFILE_IMG_UPDATE");
        // When "menu_list" is missing or empty, no adapter is set, and the grid keeps whatever it
        // had before.
        if ((SharedPre.getDef(mActivity, "menu_list") != null)&&(!SharedPre.getDef(mActivity, "menu_list").isEmpty())) {
            List<String> menuList = new ArrayList<String>(Arrays.asList(SharedPre.getDef(mActivity, "menu_list").split(",")));

            List<String> resultList = new ArrayList<>();
            for (int j = 0; j < menuList.size(); j++) {

                if (!menuList.get(j).equals("CALCULATION")){
                    if (!menuList.get(j).equals("ANNOUNCEMENT")){
                        if (!menuList.get(j).equals("DISCUSSIONFORUM")){
                            resultList.add(menuList.get(j));
                        }
                    }
                }

                if ((menuList.size() -1) == j) {
                    rv_menu.setAdapter(new HomeDynamicAdpt(mActivity, resultList, iv_wm));
                }
            }
        }

    }



    /**
     * A user whose login state is "SKIP" gets LogoutDlg for every toolbar action. Otherwise,
     * NOTIFICATION and PROFILE add their fragment to R.id.fl_content with a back-stack entry, and
     * any other type does nothing.
     */
    @Override
    public void onTBAction(String type, String Tb_type, ImageView iv_wm) {
        if (OnSltLng.Login(mActivity).equals("SKIP")){
            new LogoutDlg(mActivity, selectLang);
        }else {
            switch (type) {
                case "NOTIFICATION":
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_content, new NotificationFrg()).addToBackStack(null).commit();
                    break;

                case "PROFILE":
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_content, new ProfileFrg()).addToBackStack(null).commit();
                    break;

            }
        }

    }
}
