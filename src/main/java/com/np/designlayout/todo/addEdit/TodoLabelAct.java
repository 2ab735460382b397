package com.np.designlayout.todo.addEdit;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.todo.labels.LabelAddRes;
import weltaTro.res.todo.labels.LabelSubDts;
import weltaTro.res.todo.labels.ListLabelDts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodoLabelAct extends OnContactListAct implements GlobalData {
    private String TAG = "TodoLabelAct";
    Activity mActivity;
    Call<LoginRes> accessResCall;
    RecyclerView rv_list_label;
    TextView tv_title, tv_select_root, tv_select_root_title, tv_select_id, tv_cancel, tv_okay, tv_select_label;
    EditText et_label_name;
    ImageView iv_drop_down;
    LinearLayout ll_select_root;
    /**
     * Raw listing from the last fetch that returned at least one label; the root picker in
     * onAddLabel builds its rows from this list.
     */
    List<ListLabelDts> getListLabel = new ArrayList<>();
    /**
     * Copies of the fetched labels with subArrayCount filled in; this is the list handed to
     * AdptLabel.
     */
    List<ListLabelDts> getLabel = new ArrayList<>();
    private AlertDialog optDialog;
    /**
     * Filled by row taps in either adapter and empty until the first tap; SubTaskAdpt updates only
     * the name.
     */
    String labelSubName = "", labelSubID = "";
    /**
     * Popup titles, index-aligned with the label list passed to ShowLabelDlg, so popup position
     * pos maps to the id of the same label.
     */
    private List<String> listDate = new ArrayList<>();
    private ListPopupWindow listPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the context for dialogs, preferences, API calls and adapters, all of which run
        // after creation.
        mActivity = this;
    }

    /**
     * Fetches all labels and rebuilds rv_list_label from them. When pageNo is 0 the call is
     * silent: no progress dialog, no dismiss and no snackbar on any outcome, and only a network
     * failure is logged. For example, pageNo 0 with an HTTP 500 reply changes nothing on screen.
     */
    protected void doCallListLabel(int pageNo, RecyclerView rv_list_label, SmrtDlg smartAlertDlg) {
        this.rv_list_label = rv_list_label;
        // pageNo 2 reuses the caller's progress dialog, 0 shows none, any other shows a new one
        if (pageNo == 2) {
            this.smartAlertDlg = smartAlertDlg;
        } else if (pageNo != 0) {
            this.smartAlertDlg = new SmrtDlg(mActivity);
            this.smartAlertDlg.setCancelable(false);
            this.smartAlertDlg.show();
        }
        // The access key is read from preferences on every call, so a key saved after login is
        // picked up; put() overwrites any earlier Accesskey entry in the shared map.
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        ReturnApi.baseUrl(mActivity).doToDoListLabel(headerMap).enqueue(new Callback<LabelAddRes>() {
            @Override
            public void onResponse(Call<LabelAddRes> call, Response<LabelAddRes> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        // A null or empty listing leaves the label fields and the adapter from the
                        // previous fetch in place.
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            getListLabel = new ArrayList<>();
                            getLabel = new ArrayList<>();
                            getListLabel = response.body().getListing();
                            for (int i = 0; i < getListLabel.size(); i++) {
                                ListLabelDts dts = new ListLabelDts();
                                dts.setId(getListLabel.get(i).getId());
                                dts.setTitle(getListLabel.get(i).getTitle());
                                dts.setColor(getListLabel.get(i).getColor());
                                dts.setImage(getListLabel.get(i).getImage());
                                // Requires a non-null subarr on every label, since its size is
                                // read here to set the count.
                                dts.setSubarr(getListLabel.get(i).getSubarr());
                                dts.setSubArrayCount(getListLabel.get(i).getSubarr().size());
                                getLabel.add(dts);
                            }
                            // A new layout manager and adapter are attached on each successful
                            // fetch, so the list is rebuilt rather than updated.
                            rv_list_label.setLayoutManager(new LinearLayoutManager(mActivity));
                            rv_list_label.setAdapter(new AdptLabel(mActivity, getLabel));
                        }
                        // Both the success path and the status-false path store the group value; a
                        // missing or empty value is saved as "N".
                        if (response.body().getGroup() != null && !response.body().getGroup().equals("")) {
                            SharedPre.setDef(mActivity, "Groups_list_view", response.body().getGroup());
                        } else {
                            SharedPre.setDef(mActivity, "Groups_list_view", "N");
                        }
                        // Dismissal is limited to nonzero pageNo, matching the cases where a
                        // dialog was shown or passed in.
                        if (pageNo != 0) {
                            if (TodoLabelAct.this.smartAlertDlg != null && TodoLabelAct.this.smartAlertDlg.isShowing()) {
                                TodoLabelAct.this.smartAlertDlg.dismiss();
                            }
                        }
                    } else {
                        if (response.body().getGroup() != null && !response.body().getGroup().equals("")) {
                            SharedPre.setDef(mActivity, "Groups_list_view", response.body().getGroup());
                        } else {
                            SharedPre.setDef(mActivity, "Groups_list_view", "N");
                        }
                        if (pageNo != 0) {
                            if (TodoLabelAct.this.smartAlertDlg != null && TodoLabelAct.this.smartAlertDlg.isShowing()) {
                                TodoLabelAct.this.smartAlertDlg.dismiss();
                            }
                            // The server's message is shown only when it is present and pageNo is
                            // nonzero.
                            if (response.body().getMessage() != null)
                                new OnSnackBar(mActivity, rv_list_label, "" + response.body().getMessage());
                        }
                    }
                } else {
                    // Any status other than 200 is handled without reading the body, with a fixed
                    // retry message.
                    if (pageNo != 0) {
                        if (TodoLabelAct.this.smartAlertDlg != null && TodoLabelAct.this.smartAlertDlg.isShowing()) {
                            TodoLabelAct.this.smartAlertDlg.dismiss();
                        }
                        new OnSnackBar(mActivity, rv_list_label, "Something Problem Please Try Again Later");
                    }
                }
            }

            @Override
            public void onFailure(Call<LabelAddRes> call, Throwable t) {
                if (pageNo != 0) {
                    if (TodoLabelAct.this.smartAlertDlg != null && TodoLabelAct.this.smartAlertDlg.isShowing()) {
                        TodoLabelAct.this.smartAlertDlg.dismiss();
                    }
                    new OnSnackBar(mActivity, rv_list_label, "Network Error");
                }
                // Logged for every pageNo, including silent refreshes.
                Log.e(TAG, "Throwable " + t.getMessage());
            }
        });
    }

    /**
     * Builds a fresh create-label dialog on each call and rebinds the view fields to its views, so
     * the click listeners always act on the dialog most recently built. optDialog is assigned
     * before show(), so it is set by the time Cancel or Save can be tapped.
     */
    protected void onAddLabel() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        View alertLayout = LayoutInflater.from(mActivity).inflate(R.layout.dlg_add_label, null);
        tv_title = alertLayout.findViewById(R.id.tv_title);
        tv_select_root = alertLayout.findViewById(R.id.tv_select_root);
        tv_select_id = alertLayout.findViewById(R.id.tv_select_id);
        tv_select_root_title = alertLayout.findViewById(R.id.tv_select_root_title);
        tv_cancel = alertLayout.findViewById(R.id.tv_cancel);
        tv_okay = alertLayout.findViewById(R.id.tv_okay);
        et_label_name = alertLayout.findViewById(R.id.et_label_name);
        ll_select_root = alertLayout.findViewById(R.id.ll_select_root);
        iv_drop_down = alertLayout.findViewById(R.id.iv_drop_down);
        // The root-level row and its divider start hidden; the drop-down icon is made visible
        // separately below.
        ll_select_root.setVisibility(View.GONE);
        alertLayout.findViewById(R.id.view_line).setVisibility(View.GONE);
        // selectLang 1 uses the escaped-string texts; any other value uses the English texts.
        if (selectLang == 1) {
            tv_title.setText("\u0627\u0646\u0634\u0627\u0621 \u062a\u0633\u0645\u064a\u0629");
            tv_select_root.setText("\u062a\u0641\u0631\u0639 \u0645\u0647\u0627\u0645");
            tv_cancel.setText("\u0627\u0644\u063a\u0627\u0621");
            tv_okay.setText("\u062d\u0641\u0638");
            et_label_name.setHint("\u0627\u062f\u062e\u0627\u0644 \u062a\u0633\u0645\u064a\u0629");
            tv_select_root_title.setText("\u062a\u0641\u0631\u0639 \u0645\u0647\u0627\u0645");
        } else {
            tv_title.setText("Create Label");
            tv_select_root.setText("Root Level");
            tv_cancel.setText("Cancel");
            tv_okay.setText("Save");
            et_label_name.setHint("Enter Label");
            tv_select_root_title.setText("Root Level");
        }
        ll_select_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the popup built from getListLabel, so it lists only labels that an earlier
                // doCallListLabel stored.
                ShowLabelDlg(mActivity, ll_select_root, getListLabel, tv_select_root, tv_select_id);
            }
        });
        iv_drop_down.setVisibility(View.VISIBLE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optDialog.dismiss();
            }
        });
        tv_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks test the same thing; there is no trimming, so a name made only of
                // spaces is accepted.
                if (!et_label_name.getText().toString().equals("")
                        && !et_label_name.getText().toString().isEmpty()) {
                    // The dialog closes before the request is sent, so if the request fails the
                    // name has to be typed again.
                    optDialog.dismiss();
                    // The root sent is whatever text tv_select_id holds: the id chosen in
                    // ShowLabelDlg, or the layout's own text if nothing was chosen.
                    doCallEditDltLabel(et_label_name.getText().toString(), tv_select_id.getText().toString());
                } else {
                    if (selectLang == 1) {
                        new OnSnackBar(mActivity, tv_okay, "\u0627\u062f\u062e\u0627\u0644 \u062a\u0633\u0645\u064a\u0629");
                    } else {
                        new OnSnackBar(mActivity, tv_okay, "Enter Label");
                    }
                }
            }
        });
        // Not cancelable, so back presses and outside taps leave it open; only Cancel or a valid
        // Save closes it.
        dialogBuilder.setView(alertLayout).setCancelable(false);
        optDialog = dialogBuilder.create();
        // The window animation is set on the dialog's attributes before show() so the opening uses
        // it; the transparent background leaves only the inflated layout's own drawing visible.
        WindowManager.LayoutParams wmlp = optDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
        optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows a modal popup under anchorView listing the titles of the given labels, with the
     * parameter getListLabel shadowing the field. Tapping row pos writes that label's title into
     * tv_root and its id into tv_select_id; for example, with labels A (id 5) and B (id 9),
     * tapping the second row sets "B" and "9". An empty list gives a popup with no rows.
     */
    public void ShowLabelDlg(final Activity activity, View anchorView, final List<ListLabelDts> getListLabel, final TextView tv_root, final TextView tv_select_id) {
        // listDate is rebuilt on every call so positions match the list passed in this time.
        listDate = new ArrayList<>();
        if (getListLabel.size() > 0) {
            for (int i = 0; i < getListLabel.size(); i++) {
                listDate.add(getListLabel.get(i).getTitle());
            }
        }
        listPopup = new ListPopupWindow(activity);
        listPopup.setAdapter(new ArrayAdapter<>(activity, R.layout.showalert, listDate));
        listPopup.setAnchorView(anchorView);
        listPopup.setModal(true);
        listPopup.setContentWidth(ListPopupWindow.WRAP_CONTENT);
        listPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                tv_root.setText(listDate.get(pos));
                tv_select_id.setText(getListLabel.get(pos).getId());
                listPopup.dismiss();
            }
        });
        listPopup.show();
    }

    /**
     * Sends a new label with its root id and a blocking progress dialog. A new SmrtDlg replaces
     * the shared field, so the callbacks dismiss this dialog. root and label are written into the
     * shared passParaMap, so any other keys left in that map are sent too. A successful reply only
     * closes the progress dialog; this method does not reload the list.
     */
    private void doCallEditDltLabel(String label, String root) {
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("root", root);
        passParaMap.put("label", label);
        accessResCall = ReturnApi.baseUrl(mActivity).doToDoAddLabel(headerMap, passParaMap);
        accessResCall.enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }
                    } else {
                        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }
                        if (response.body().getMessage() != null)
                            new OnSnackBar(mActivity, rv_list_label, "" + response.body().getMessage());
                        Log.e(TAG, "getMessage " + response.body().getMessage());
                    }
                } else {
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                    new OnSnackBar(mActivity, rv_list_label, "Something Problem Please Try Again Later");
                    // Non-200 replies are logged with a fixed message, and the body is not read.
                    Log.e(TAG, "SERVER Something Problem Please Try Again Later");
                }
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t) {
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
                new OnSnackBar(mActivity, rv_list_label, "Network Error");
                Log.e(TAG, "Throwable " + t.getMessage());
            }
        });
    }

    /**
     * Binds top-level labels to rows of adpt_list_label. It keeps the list reference it was given,
     * which is getLabel at the time of the fetch.
     */
    private class AdptLabel extends RecyclerView.Adapter<AdptLabel.MyViewHolder> {
        Activity mActivity;
        List<ListLabelDts> getListLabel;

        private AdptLabel(Activity mActivity, List<ListLabelDts> getListLabel) {
            this.mActivity = mActivity;
            this.getListLabel = getListLabel;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_list_label, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // A null or empty title is shown as "-".
            if (getListLabel.get(position).getTitle() != null && !getListLabel.get(position).getTitle().equals("") && !getListLabel.get(position).getTitle().isEmpty()) {
                holder.tv_label_sub_name.setText(getListLabel.get(position).getTitle());
            } else {
                holder.tv_label_sub_name.setText("-");
            }
            // position is the one captured at bind time; the tap records that label's title and id
            // and shows the title in tv_select_label.
            holder.ll_menu_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_select_label.setVisibility(View.VISIBLE);
                    tv_select_label.setText(getListLabel.get(position).getTitle());
                    labelSubName = getListLabel.get(position).getTitle();
                    labelSubID = getListLabel.get(position).getId();
                }
            });
        }

        @Override
        public int getItemCount() {
            return getListLabel.size();
        }

        /**
         * Shares its layout with SubTaskAdpt, so it switches on only the menu row, the sub list
         * and the sub-name text, and hides the rest.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_label, tv_label_sub_name;
            ImageView iv_drop_down_right;
            ExpandableLayout expLayout;
            RecyclerView rv_sub;
            LinearLayout ll_menu_label;

            MyViewHolder(View v) {
                super(v);
                tv_label = v.findViewById(R.id.tv_label);
                tv_label_sub_name = v.findViewById(R.id.tv_label_sub_name);
                iv_drop_down_right = v.findViewById(R.id.iv_drop_down_right);
                expLayout = v.findViewById(R.id.expLayout);
                rv_sub = v.findViewById(R.id.rv_sub);
                ll_menu_label = v.findViewById(R.id.ll_menu_label);
                v.findViewById(R.id.ll_menu_label).setVisibility(View.VISIBLE);
                v.findViewById(R.id.rv_sub).setVisibility(View.VISIBLE);
                v.findViewById(R.id.tv_label_sub_name).setVisibility(View.VISIBLE);
                v.findViewById(R.id.ll_label_name).setVisibility(View.GONE);
                v.findViewById(R.id.iv_drop_down_right).setVisibility(View.GONE);
                v.findViewById(R.id.ll_add_label).setVisibility(View.GONE);
                v.findViewById(R.id.iv_drop_down).setVisibility(View.GONE);
                v.findViewById(R.id.tv_list_icon).setVisibility(View.GONE);
                v.findViewById(R.id.tv_label_name).setVisibility(View.GONE);
                v.findViewById(R.id.rv_sub_task).setVisibility(View.GONE);
                // The right arrow is tinted gray, although the line above hides it.
                iv_drop_down_right.setColorFilter(ContextCompat.getColor(AdptLabel.this.mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Binds LabelSubDts entries to the same row layout in sub-row mode. A tap updates only
     * labelSubName, so labelSubID keeps whatever value it had before.
     */
    private class SubTaskAdpt extends RecyclerView.Adapter<SubTaskAdpt.MyViewHolder> {
        List<LabelSubDts> subArr;

        private SubTaskAdpt(List<LabelSubDts> subArr) {
            this.subArr = subArr;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_list_label, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Same "-" fallback for a null or empty sub-label title.
            if (subArr.get(position).getTitle() != null && !subArr.get(position).getTitle().equals("") && !subArr.get(position).getTitle().isEmpty()) {
                holder.tv_sub.setText(subArr.get(position).getTitle());
            } else {
                holder.tv_sub.setText("-");
            }
            holder.ll_sub_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_select_label.setVisibility(View.VISIBLE);
                    tv_select_label.setText(subArr.get(position).getTitle());
                    labelSubName = subArr.get(position).getTitle();
                }
            });
        }

        @Override
        public int getItemCount() {
            return subArr.size();
        }

        /**
         * Shows the sub-label row with its point marker and hides the menu row, the add row and
         * the sub-label heading.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_sub_label, tv_sub;
            LinearLayout ll_sub_label;

            private MyViewHolder(View v) {
                super(v);
                ll_sub_label = v.findViewById(R.id.ll_sub_label);
                tv_sub_label = v.findViewById(R.id.tv_sub_label);
                tv_sub = v.findViewById(R.id.tv_sub);
                v.findViewById(R.id.ll_menu_label).setVisibility(View.GONE);
                v.findViewById(R.id.ll_add_label).setVisibility(View.GONE);
                v.findViewById(R.id.tv_point_right).setVisibility(View.GONE);
                v.findViewById(R.id.tv_sub_label).setVisibility(View.GONE);
                v.findViewById(R.id.ll_sub_label).setVisibility(View.VISIBLE);
                v.findViewById(R.id.tv_sub).setVisibility(View.VISIBLE);
                v.findViewById(R.id.tv_point).setVisibility(View.VISIBLE);
            }
        }
    }
}
