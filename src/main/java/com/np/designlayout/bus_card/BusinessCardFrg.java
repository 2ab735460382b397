/*
 * Fragment that loads business card designs from the server into a horizontal strip, lets the user
 * pick one, edit the card fields, and then update their profile or save or share a screenshot of
 * the card area. onCreateView wires the views and registers the permission launcher, and doBC then
 * fills BusCardAdpt. Update, share and download all go through toCheck, which stores the requested
 * action in permissionReq so the permission callback can resume that same action once storage
 * access is granted. The selected card lives in shared preferences: "selected_card_id" holds its
 * list position, which doBC reads back for scrolling, and "select_card_id" holds its server id,
 * which each bound row compares to decide whether to show its check mark.
 */
package com.np.designlayout.bus_card;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import evneLin.BusCardSelectProc;
import evneLin.OTPProc;

import com.bumptech.glide.Glide;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.frg.ProfileFrg;

import dlg.LogoutDlg;

import download.ImageStorage;

import wellelia.OnSnackBar;
import wellelia.helper.ScreenshotUtil;

import java.util.List;

import loadingBtn.LoadingBtn;

import onInterface.OnInterface;

import onPermission.OnPermission;

import weltaTro.ReturnApi;
import weltaTro.res.OtpVerifyRes;
import weltaTro.res.businesscard.BusinessCardDts;
import weltaTro.res.businesscard.BusinessCardRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toolbarHelper.OnViewToolbar;

public class BusinessCardFrg extends BusCardShareIN implements View.OnClickListener, OnInterface.OnToolbar, OnInterface.OnAction {

    /**
     * Log tag used for every error logged in this fragment and its adapter.
     */
    private String TAG = "BusinessCardFrg";
    private Activity mActivity;
    private LoadingBtn lb_update, lb_share;
    private View mView;
    private RelativeLayout rl_share_card;
    private SmrtDlg smrtDlg;
    private RecyclerView rv_list_card;
    /**
     * Language index from OnSltLng, passed to saveToSdCard when the card image is stored.
     */
    private int selectLang = 0;
    private ProgressBar pb_share;
    /**
     * iv_wm comes only from the one-argument constructor and is null when the no-argument
     * constructor is used, which is why BACK_FRG checks it before restoring its visibility.
     */
    private ImageView iv_share, iv_wm;

    /**
     * Action to run once storage permission is available; the permission callback switches on it,
     * so it must be set before a request is launched.
     */
    String permissionReq = "SHARE";

    // rejects any input containing whitespace
    protected InputFilter filter = new InputFilter() {
        // Returning "" drops the whole inserted chunk and returning null keeps the edit unchanged,
        // so pasting "a b" inserts nothing at all, while "ab" goes in as typed.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    public BusinessCardFrg(ImageView iv_wm) {
        this.iv_wm = iv_wm;
    }

    public BusinessCardFrg() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_bus_card, container, false);
        mActivity = getActivity();
        // The 0 is passed as OnSltLng.Lng's second argument alongside the activity.
        selectLang = OnSltLng.Lng(mActivity, 0);
        new OnViewToolbar(mActivity, mView, "BUSINESS_CARD", this);

        lb_update = mView.findViewById(R.id.lb_update);
        lb_share = mView.findViewById(R.id.lb_share);
        rl_share_card = mView.findViewById(R.id.rl_share_card);
        rv_list_card = mView.findViewById(R.id.rv_list_card);
        iv_share = mView.findViewById(R.id.iv_share);
        pb_share = mView.findViewById(R.id.pb_share);
        // The progress bar stays hidden until a share starts, and the SHARE branches make it
        // visible before calling toShareCard.
        pb_share.setVisibility(View.GONE);

        // Cards scroll sideways; doBC later scrolls this list to the saved position.
        rv_list_card.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        setClickListeners(mView);
        new OnEditBusinessCardText(mActivity, mView); // binds the card edit fields
        // The launcher must exist before toCheck can ask for permission, so it is registered here
        // before doBC or any click can run.
        setupPermissions();
        doBC();
        return mView;
    }


    private void setClickListeners(View view) {
        // All of these ids route to onClick; the background views only dismiss the keyboard there.
        mView.findViewById(R.id.ncv_hole).setOnClickListener(this);
        mView.findViewById(R.id.rl_share_card).setOnClickListener(this);
        mView.findViewById(R.id.iv_share).setOnClickListener(this);
        mView.findViewById(R.id.lb_update).setOnClickListener(this);
        mView.findViewById(R.id.lb_share).setOnClickListener(this);
        mView.findViewById(R.id.ll_hole).setOnClickListener(this);
        mView.findViewById(R.id.view_country).setOnClickListener(this);
        mView.findViewById(R.id.view_country_).setOnClickListener(this);

    }

    // runs the pending action once storage permission is granted
    private void setupPermissions() {
        multiplePermissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
        // The result map holds one entry per requested permission. At least one must be granted
        // and the STORAGE check must pass again before the stored action runs; otherwise a
        // snackbar reports the decline. "LIST_GRID" has no branch here because onTBAction converts
        // it to "DOWNLOAD" before calling toCheck.
        multiplePermissionLauncher = registerForActivityResult(multiplePermissionsContract, result -> {
            if (result.containsValue(true) && new OnPermission().checkBool(mActivity, "STORAGE")) {
                switch (permissionReq) {
                    case "DOWNLOAD":
                        try {
                            // The share icon is hidden before the screenshot of rl_share_card is
                            // taken, and the icon itself is handed to saveToSdCard together with
                            // the bitmap.
                            iv_share.setVisibility(View.GONE);
                            ImageStorage.saveToSdCard(mActivity, ScreenshotUtil.getInstance().takeScreenshotForView(rl_share_card), "BUSSINESSCARD", iv_share, selectLang);
                        } catch (NullPointerException | IllegalArgumentException e) {
                            Log.e(TAG, "NullPointerException " + e.getMessage());
                        } catch (Exception e) {
                            Log.e(TAG, "Exception " + e.getMessage());
                        }
                        break;
                    case "PROFILE_UPDATE":
                        new OTPProc(mActivity, rl_share_card, lb_update, "PROFILE_UPDATE").execute();
                        break;
                    case "SHARE":
                        pb_share.setVisibility(View.VISIBLE);
                        toShareCard(mActivity, iv_share, rl_share_card, pb_share);
                        break;
                }
            } else {
                new OnSnackBar(mActivity, iv_share, "Permission declined");
            }
        });
    }

    private void doBC() {
        // The dialog is not cancellable, so the screen stays blocked until one of the two
        // callbacks dismisses it.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.show();
        // headerMap is inherited and shared with onRegisterDts; both put the access key again
        // before each call, so they always send the current stored value.
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        ReturnApi.baseUrl(mActivity).doBusinessCard(headerMap).enqueue(new Callback<BusinessCardRes>() {
            @Override
            public void onResponse(Call<BusinessCardRes> call, Response<BusinessCardRes> response) {
                // The adapter is only set when the status is "true" and the listing has at least
                // one entry; otherwise the strip stays empty and only the dialog is dismissed.
                if (response.code() == 200 && response.body().getStatus() != null
                        && response.body().getStatus().equals("true") && response.body().getListing() != null
                        && response.body().getListing().size() > 0) {
                    rv_list_card.setAdapter(new BusCardAdpt(mActivity, response.body().getListing()));
                    try {
                        // The saved value is a list position written by the adapter's click
                        // handler. If it is missing or not a number, parseInt throws and the strip
                        // falls back to position 0.
                        rv_list_card.smoothScrollToPosition(Integer.parseInt(SharedPre.getDef(mActivity, "selected_card_id")));
                    } catch (Exception e) {
                        rv_list_card.smoothScrollToPosition(0);
                    }
                }
                // The dialog is dismissed whatever the outcome, matching onFailure, so a failed
                // load never leaves the screen blocked.
                if (smrtDlg != null && smrtDlg.isShowing()) {
                    smrtDlg.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BusinessCardRes> call, Throwable t) {
                if (smrtDlg != null && smrtDlg.isShowing()) {
                    smrtDlg.dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps on the background views only close the keyboard.
        if (id == R.id.ll_hole || id == R.id.ncv_hole || id == R.id.rl_share_card || id == R.id.view_country) {
            new OnKeyboardHide(mActivity, view);
        } else if (id == R.id.lb_update) {
            // The validator receives this fragment as its OnAction listener, with 1 for update and
            // 2 for share; onValue tells the two apart by that number.
            OnEditBusinessCardText.isValidation(1, this);
        } else if (id == R.id.lb_share) {
            OnEditBusinessCardText.isValidation(2, this);
        } else if (id == R.id.iv_share) {
            // The share icon goes straight to the permission check without field validation.
            permissionReq = "SHARE";
            toCheck(permissionReq);
        }

    }

    private void toCheck(String permissionReq) {
        // The action is stored before the permission check so that, if a request has to be
        // launched, the launcher callback knows what to run when access is granted.
        this.permissionReq = permissionReq;
        if (new OnPermission().checkBool(mActivity, "STORAGE")) {
            switch (permissionReq) {
                // "DOWNLOAD" and "LIST_GRID" share the save-to-storage path.
                case "DOWNLOAD":
                case "LIST_GRID":

                    try {
                        iv_share.setVisibility(View.GONE);

                        ImageStorage.saveToSdCard(mActivity, ScreenshotUtil.getInstance().takeScreenshotForView(rl_share_card), "BUSSINESSCARD", iv_share, selectLang);
                    } catch (NullPointerException | IllegalArgumentException e) {
                        Log.e(TAG, "NullPointerException " + e.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "Exception " + e.getMessage());
                    }
                    break;
                case "SHARE":
                    pb_share.setVisibility(View.VISIBLE);
                    toShareCard(mActivity, iv_share, rl_share_card, pb_share);
                    break;
                case "PROFILE_UPDATE":
                    new OTPProc(mActivity, rl_share_card, lb_update, "PROFILE_UPDATE").execute();
                    break;
            }
        } else {
            // Without storage access, the request is launched through the registered launcher, and
            // the action resumes in the callback from setupPermissions.
            new OnPermission(multiplePermissionLauncher, "STORAGE");
        }
    }

    @Override
    public void onTBAction(String type, String value, ImageView imageView) {
        // When the stored login state is "SKIP", every toolbar action is replaced by the logout
        // dialog.
        if (OnSltLng.Login(mActivity).equals("SKIP"))
            new LogoutDlg(mActivity, OnSltLng.Lng(mActivity));
        else {
            switch (type) {
                case "NOTIFICATION":
                    // The fragment is added on top of this one rather than replacing it, and it
                    // goes on the back stack so that back returns here.
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_content, new NotificationFrg())
                            .addToBackStack(null).commit();
                    break;
                case "PROFILE":
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_content, new ProfileFrg())
                            .addToBackStack(null).commit();
                    break;
                case "BACK_FRG":
                    // The view passed into the constructor is shown again before this fragment is
                    // popped.
                    if (iv_wm != null)
                        iv_wm.setVisibility(View.VISIBLE);
                    requireActivity().getSupportFragmentManager().popBackStack();
                    break;
                case "LIST_GRID":
                    // The toolbar's list or grid action saves the card image, so it is mapped to
                    // the download path.
                    toCheck("DOWNLOAD");
                    break;
            }
        }
    }

    @Override
    public void onValue(String action, int typeReq) {

        // A typeReq of 2 comes from the share button; any other value, including the update
        // button's 1, takes the profile update path.
        if (typeReq == 2)//SHARE
            onRegisterDts();

        else {//UPDATE
            permissionReq = "PROFILE_UPDATE";
            toCheck(permissionReq);
        }
    }


    private void onRegisterDts() {
        // The button stays in its loading state until a callback or a catch block calls
        // loadingFailed, or until onViewID receives it on success.
        lb_share.startLoading();
        try {

            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

            // passParaMap is inherited and reused, so it is cleared first to keep keys from
            // earlier requests out of this body.
            passParaMap.clear();
            // Every field is read from shared preferences, where the card edit fields are expected
            // to have stored them.
            passParaMap.put("cardnamearabic", SharedPre.getDef(mActivity, "arabic_name"));
            passParaMap.put("cardnameenglish", SharedPre.getDef(mActivity, "eng_name"));
            passParaMap.put("carddesignation", SharedPre.getDef(mActivity, "eng_designation"));
            passParaMap.put("carddesignation_ar", SharedPre.getDef(mActivity, "TAG_CARD_DESIGNATION_ARABIC"));
            passParaMap.put("cardmobileno", SharedPre.getDef(mActivity, "mobile_no"));
            passParaMap.put("cardemail", SharedPre.getDef(mActivity, "mail_id"));
            passParaMap.put("department", SharedPre.getDef(mActivity, "TAG_DEPARTMENT_ENG"));
            passParaMap.put("department_ar", SharedPre.getDef(mActivity, "TAG_DEPARTMENT_ARABIC"));
            passParaMap.put("branch_region_name", SharedPre.getDef(mActivity, "TAG_BRANCH_REGION_NAME"));
            passParaMap.put("cardaddress", SharedPre.getDef(mActivity, "addr"));
            passParaMap.put("tel_countrycode", SharedPre.getDef(mActivity, "TAG_COUNTRY_CODE"));
            passParaMap.put("telno", SharedPre.getDef(mActivity, "TAG_TELECPHONE_NUMBER"));
            // The catch blocks below only cover errors raised while the request is being built;
            // the callbacks run later, outside this try.
            ReturnApi.baseUrl(mActivity).doProfileUpdate(headerMap, passParaMap).enqueue(new Callback<OtpVerifyRes>() {
                @Override
                public void
                onResponse(Call<OtpVerifyRes> call, Response<OtpVerifyRes> response) {
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            // After a successful update, the share action is started through the
                            // permission check, and the returned user is passed to onViewID along
                            // with the button.
                            permissionReq = "SHARE";
                            toCheck(permissionReq);/*Share*/
                            onViewID(response.body().getUser(), lb_share);
                        } else {
                            lb_share.loadingFailed();
                            // A server message is shown when the body carries one, otherwise a
                            // generic text is shown.
                            if (response.body().getMessage() != null)
                                new OnSnackBar(rl_share_card, response.body().getMessage());
                            else
                                new OnSnackBar(rl_share_card, "Something Problem");
                        }
                    } else {
                        new OnSnackBar(rl_share_card, "Something Problem Please Try Again Later");
                        lb_share.loadingFailed();
                    }
                }

                @Override
                public void onFailure(Call<OtpVerifyRes> call, Throwable t) {
                    new OnSnackBar(rl_share_card, "Network Error");
                    lb_share.loadingFailed();
                    Log.e(TAG, "Throwable " + t.getMessage());
                }
            });

        } catch (NumberFormatException | NullPointerException e) {
            lb_share.loadingFailed();

            Log.e(TAG, "NumberFormatException " + e.getMessage());


        } catch (Exception e) {
            lb_share.loadingFailed();
            Log.e(TAG, "Exception " + e.getMessage());
        }
    }


    /**
     * The adapter has two modes chosen by constructor: "STATIC" draws from a drawable id array,
     * and "DYNAMIC" draws from the server listing. pageRef decides binding, clicks and item count.
     */
    private class BusCardAdpt extends RecyclerView.Adapter<BusCardAdpt.MyViewHolder> {
        Activity mActivity;
        int[] drawableImg;
        List<BusinessCardDts> businessCardDts;
        String pageRef;

        BusCardAdpt(Activity mActivity, int[] drawableImg) {
            this.mActivity = mActivity;
            this.drawableImg = drawableImg;
            pageRef = "STATIC";
        }

        public BusCardAdpt(Activity mActivity, List<BusinessCardDts> businessCardDts) {
            this.mActivity = mActivity;
            this.businessCardDts = businessCardDts;
            pageRef = "DYNAMIC";
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_bus_card, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            if (pageRef.equals("DYNAMIC")) {
                // A card URL of 5 characters or fewer is treated as absent. For example, "" or
                // "null" both load the bundled bus_card_pure image, while a longer URL loads
                // through Glide with that same image as its placeholder and error fallback.
                if (businessCardDts.get(position).getCard() != null && businessCardDts.get(position).getCard().length() > 5) {
                    Glide.with(mActivity).load(businessCardDts.get(position).getCard()).placeholder(R.drawable.bus_card_pure).error(R.drawable.bus_card_pure).into(holder.iv_card);
                } else {
                    Glide.with(mActivity).load(R.drawable.bus_card_pure).into(holder.iv_card);
                }
            } else {
                Glide.with(mActivity).load(drawableImg[position]).into(holder.iv_card);
            }

            holder.rl_bus_card_white.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pageRef.equals("DYNAMIC")) {
                        // The position is stored for doBC's scroll, and the id, image and colour
                        // are stored for the card preview that OnBusinessCardUpdate builds on the
                        // fragment's view.
                        SharedPre.setDef(mActivity, "selected_card_id", "" + holder.getAdapterPosition());
                        SharedPre.setDef(mActivity, "select_card_id", "" + businessCardDts.get(position).getId());
                        SharedPre.setDef(mActivity, "select_card_image", "" + businessCardDts.get(position).getCard());
                        SharedPre.setDef(mActivity, "select_card_color", "" + businessCardDts.get(position).getColor());
                        new OnBusinessCardUpdate(mActivity, mView);

                        // Any failure while refreshing the profile screen is only logged, so the
                        // selection is still sent to the server by BusCardSelectProc below.
                        try {
                            ProfileFrg.getInstance().refreshBusinessCard();
                        } catch (NumberFormatException | NullPointerException e) {
                            Log.e(TAG, "NumberFormatException=ghnj===" + e.getMessage());

                        } catch (Exception e) {

                            Log.e(TAG, "Exception==fgh==" + e.getMessage());
                        }

                        new BusCardSelectProc(mActivity, businessCardDts.get(position).getId(), "" + holder.getAdapterPosition()).execute();
                    } else {
                        SharedPre.setDef(mActivity, "selected_card_id", "" + holder.getAdapterPosition());
                    }

                    // All rows are rebound so that the check mark moves from the previously
                    // selected card to the new one.
                    notifyDataSetChanged();
                }
            });
            // A row is marked as selected when its id equals the stored "select_card_id", which a
            // click sets before the rebind.
            if (SharedPre.getDef(mActivity, "select_card_id").equals(businessCardDts.get(position).getId())) {
                holder.iv_check_white.setVisibility(View.VISIBLE);
            } else {
                holder.iv_check_white.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from whichever source the active mode uses.
            if (pageRef.equals("DYNAMIC"))
                return businessCardDts.size();
            else
                return drawableImg.length;
        }


        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_card, iv_check_white;
            RelativeLayout rl_bus_card_white;

            MyViewHolder(View itemView) {
                super(itemView);
                iv_card = itemView.findViewById(R.id.iv_card);
                iv_check_white = itemView.findViewById(R.id.iv_check_white);
                rl_bus_card_white = itemView.findViewById(R.id.rl_bus_card_white);
            }
        }


    }
}
