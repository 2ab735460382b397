/*
 * Loads the user's to-do labels from the server into a list and lets the user add, rename or
 * delete them through dialogs. onCreate reads the language and theme preferences, shows a blocking
 * progress dialog and calls doCallListLabel. That call's response either fills the RecyclerView
 * through the inner adapter or shows the add-label prompt when the listing is empty. Row buttons
 * open onAddLabel in EDIT mode or onDelete, and the floating button and prompt open onAddLabel in
 * ADD mode. Every save or delete goes through doCallEditDltLabel, which reloads the list when the
 * server answers with a "true" status.
 */
package com.np.designlayout.todo.addEditLabel;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.todo.labels.LabelAddRes;
import weltaTro.res.todo.labels.ListLabelDts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen activity that handles its own clicks; headerMap and passParaMap are not declared here, so
 * they come from the implemented GlobalData interface, where interface fields are static and
 * shared by every implementer.
 */
public class AddEditLabelAct extends Activity implements GlobalData, View.OnClickListener {
    private String TAG = "AddEditLabelAct";
    Activity mActivity;
    ImageView iv_back, iv_back_right;
    RecyclerView rv_label;
    Call<LoginRes> accessResCall;
    private SmrtDlg smartAlertDlg;
    LinearLayout ll_toolbar;
    TextView tv_header;
    /**
     * Holds the listing from the last non-empty load and feeds the root picker in ShowLabelDlg;
     * until the first such load it is empty, so the picker shows nothing.
     */
    private List<ListLabelDts> getListLabel = new ArrayList<>();
    private TextView tv_title;
    TextView tv_add_label;
    /**
     * Views of the add/edit dialog, reassigned on every onAddLabel call, so listeners always act
     * on the most recently inflated dialog.
     */
    private TextView tv_select_root, tv_select_id, tv_select_root_title, tv_cancel, tv_okay;
    private EditText et_label_name;
    private ImageView iv_drop_down;
    private LinearLayout ll_select_root;
    /**
     * selectThemeColor runs from 1 to 4 and picks colours; selectLang is 1 when the stored
     * language is "AR", otherwise 0, and picks the dialog texts.
     */
    private int selectThemeColor = 0, selectLang = 0;
    private ListPopupWindow listPopup;
    /**
     * Titles shown in the root popup, filled in the same order as getListLabel so a popup position
     * indexes both lists.
     */
    private List<String> listDate = new ArrayList<>();
    /**
     * Shared by the add/edit and delete dialogs; the Cancel, Save and YES listeners dismiss
     * whichever dialog this field holds when they run.
     */
    private AlertDialog optDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_edi_label);
        mActivity = AddEditLabelAct.this;
        try {
            // Stored value "AR" gives 1; a missing value, any other value or any exception falls
            // back to 0.
            if (SharedPre.getDef(AddEditLabelAct.this, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLang = 1;
            } else {
                selectLang = 0;
            }
        } catch (NumberFormatException exception) {
            selectLang = 0;
        } catch (NullPointerException exception) {
            selectLang = 0;
        } catch (Exception exception) {
            selectLang = 0;
        }

        iv_back = findViewById(R.id.iv_back);
        iv_back_right = findViewById(R.id.iv_back_right);
        tv_header = findViewById(R.id.tv_header);
        rv_label = findViewById(R.id.rv_label);
        ll_toolbar = findViewById(R.id.ll_toolbar);
        tv_add_label = findViewById(R.id.tv_add_label);
        // Stays hidden until a load returns an empty listing, when it becomes the way to create
        // the first label.
        tv_add_label.setVisibility(View.GONE);
        rv_label.setLayoutManager(new LinearLayoutManager(mActivity));

        iv_back.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
        iv_back_right.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);

        iv_back.setOnClickListener(this);
        iv_back_right.setOnClickListener(this);
        findViewById(R.id.fab_add).setOnClickListener(this);
        tv_add_label.setOnClickListener(this);

        // Non-cancelable progress dialog shown before the first load; doCallListLabel receives it
        // with loder 1 and dismisses it in its callback.
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        try {
            // Night mode takes priority over the to-do theme. For example, night mode "YES" with
            // theme "Grey" gives 4; night mode off with "Grey" gives 3, "Black" gives 2, and
            // "Blue", a missing value or an exception gives 1.
            if (SharedPre.getDef(mActivity, "select_night_mode") != null && SharedPre.getDef(mActivity, "select_night_mode").equals("YES")) {
                selectThemeColor = 4;
            } else if (SharedPre.getDef(mActivity, "select_todo_theme") != null && SharedPre.getDef(mActivity, "select_todo_theme").equals("Grey")) {
                selectThemeColor = 3;
            } else if (SharedPre.getDef(mActivity, "select_todo_theme") != null && SharedPre.getDef(mActivity, "select_todo_theme").equals("Black")) {
                selectThemeColor = 2;
            } else if (SharedPre.getDef(mActivity, "select_todo_theme") != null && SharedPre.getDef(mActivity, "select_todo_theme").equals("Blue")) {
                selectThemeColor = 1;
            } else {
                selectThemeColor = 1;
            }
        } catch (NumberFormatException exception) {
            selectThemeColor = 1;
        } catch (NullPointerException exception) {
            selectThemeColor = 1;
        } catch (Exception exception) {
            selectThemeColor = 1;
        }
        // Cases 1 and 3 use the same primary colour and cases 2 and 4 the same black. The floating
        // button tint needs API 21 or higher, so older devices keep the layout's tint.
        switch (selectThemeColor) {
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    findViewById(R.id.fab_add).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3F51B5")));
                }
                ll_toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tv_add_label.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                break;
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    findViewById(R.id.fab_add).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                }
                ll_toolbar.setBackgroundColor(getResources().getColor(R.color.black_color));
                tv_add_label.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.black_color), PorterDuff.Mode.SRC_IN);
                break;
            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    findViewById(R.id.fab_add).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3F51B5")));
                }
                ll_toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tv_add_label.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                break;
            case 4:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    findViewById(R.id.fab_add).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                }
                ll_toolbar.setBackgroundColor(getResources().getColor(R.color.black_color));
                tv_add_label.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.black_color), PorterDuff.Mode.SRC_IN);
                break;
        }
        // loder 1 makes the callback dismiss the progress dialog and show errors as snackbars
        // instead of only logging them.
        doCallListLabel(1, smartAlertDlg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both back arrows close the screen, presumably one per layout direction.
        if (id == R.id.iv_back || id == R.id.iv_back_right) {
            onBackPressed();
        } else if (id == R.id.fab_add || id == R.id.tv_add_label) {
            // ADD mode with empty name and ids; the parent id is later read from whatever the root
            // picker left in tv_select_id.
            onAddLabel("", "", "ADD", "", "", "");
        }
    }

    /**
     * With a non-zero loder the passed progress dialog is stored in the field, and the callback
     * dismisses it and reports errors on screen; with loder 0 failures are only logged. The
     * callbacks read the parameter, not the field.
     */
    private void doCallListLabel(int loder, SmrtDlg smartAlertDlg) {
        if (loder != 0) {
            this.smartAlertDlg = smartAlertDlg;
        }
        // The server call is authorised by the stored acc_key preference sent as the Accesskey
        // header.
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        ReturnApi.baseUrl(mActivity).doToDoListLabel(headerMap).enqueue(new Callback<LabelAddRes>() {
            @Override
            public void onResponse(Call<LabelAddRes> call, Response<LabelAddRes> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {

                        // A non-empty listing replaces getListLabel and gets a fresh adapter. An
                        // empty one hides the list and shows the add prompt, leaving getListLabel
                        // unchanged.
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            rv_label.setLayoutManager(new LinearLayoutManager(mActivity));
                            getListLabel = new ArrayList<>();
                            getListLabel = response.body().getListing();
                            rv_label.setAdapter(new LabelsListAdpt(mActivity, response.body().getListing()));

                            tv_add_label.setVisibility(View.GONE);
                            rv_label.setVisibility(View.VISIBLE);
                        } else {
                            tv_add_label.setVisibility(View.VISIBLE);
                            rv_label.setVisibility(View.GONE);
                        }
                        // The dialog is dismissed only after the views are updated, whether the
                        // listing was empty or not.
                        if (loder != 0 && smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }

                    } else {
                        // A status other than "true" shows the server message only when a loader
                        // was used, but it is always logged.
                        if (loder != 0) {
                            if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                                smartAlertDlg.dismiss();
                            }
                            if (response.body().getMessage() != null) {
                                new OnSnackBar(mActivity, rv_label, response.body().getMessage() + "");
                            }
                        }
                        Log.e(TAG, "getMessage " + response.body().getMessage());
                    }
                } else {

                    // Any HTTP code other than 200 gets a generic message; the body is not read
                    // here.
                    if (loder != 0) {
                        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }
                        new OnSnackBar(mActivity, rv_label, "Something Problem Please Try Again Later");
                    }
                    Log.e(TAG, "SERVER Something Problem Please Try Again Later");
                }
            }

            @Override
            public void onFailure(Call<LabelAddRes> call, Throwable t) {
                // Network or parsing failure: with a loader the dialog is closed and a snackbar
                // shown; otherwise nothing is reported.
                if (loder != 0) {
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                    new OnSnackBar(mActivity, rv_label, "Network Error");
                }
            }
        });
    }

    /**
     * opt is "ADD" or "EDIT"; subEdit "SUB" selects editing a sub-label with a root picker,
     * prefilled from rootName, and sends labelMainID as the root. The callers shown pass subEdit
     * "", so row edits take the plain rename branch.
     */
    private void onAddLabel(String labelName, String labelID, String opt, String subEdit, String rootName, String labelMainID) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View v = LayoutInflater.from(mActivity).inflate(R.layout.dlg_add_label, null);
        tv_title = v.findViewById(R.id.tv_title);
        tv_select_root = v.findViewById(R.id.tv_select_root);
        tv_select_id = v.findViewById(R.id.tv_select_id);
        tv_select_root_title = v.findViewById(R.id.tv_select_root_title);
        tv_cancel = v.findViewById(R.id.tv_cancel);
        tv_okay = v.findViewById(R.id.tv_okay);
        et_label_name = v.findViewById(R.id.et_label_name);
        ll_select_root = v.findViewById(R.id.ll_select_root);
        iv_drop_down = v.findViewById(R.id.iv_drop_down);
        // The root selector row and its divider start hidden; later branches only change the
        // listener and drop-down arrow.
        ll_select_root.setVisibility(View.GONE);
        v.findViewById(R.id.view_line).setVisibility(View.GONE);

        // Texts follow selectLang, which onCreate sets once; 1 picks the "AR" strings and anything
        // else the English ones.
        if (selectLang == 1) {
            tv_title.setText("انشاء تسمية");
            tv_select_root.setText("تفرع مهام");
            tv_cancel.setText("الغاء");
            tv_okay.setText("حفظ");
            et_label_name.setHint("ادخال تسمية");
            tv_select_root_title.setText("تفرع مهام");
        } else {
            tv_title.setText("Create Label");
            tv_select_root.setText("Root Level");
            tv_cancel.setText("Cancel");
            tv_okay.setText("Save");
            et_label_name.setHint("Enter Label");
            tv_select_root_title.setText("Root Level");
        }
        // Title background and button text follow the same four-way mapping as the toolbar in
        // onCreate.
        switch (selectThemeColor) {
            case 1:
                tv_title.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tv_cancel.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_okay.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                tv_title.setBackgroundColor(getResources().getColor(R.color.black_color));
                tv_cancel.setTextColor(getResources().getColor(R.color.black_color));
                tv_okay.setTextColor(getResources().getColor(R.color.black_color));
                break;
            case 3:
                tv_title.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tv_cancel.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_okay.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 4:
                tv_title.setBackgroundColor(getResources().getColor(R.color.black_color));
                tv_cancel.setTextColor(getResources().getColor(R.color.black_color));
                tv_okay.setTextColor(getResources().getColor(R.color.black_color));
                break;
        }
        // EDIT with "SUB" prefills the root name and label and enables the picker. Plain EDIT
        // shows the current name as the title and hides every root control, because a plain rename
        // sends root "0".
        if (opt.equals("EDIT")) {
            if (subEdit.equals("SUB")) {
                tv_select_root.setText(rootName);
                et_label_name.setText(labelName);
                ll_select_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowLabelDlg(mActivity, ll_select_root, getListLabel, tv_select_root, tv_select_id);
                    }
                });
                iv_drop_down.setVisibility(View.VISIBLE);
            } else {
                iv_drop_down.setVisibility(View.GONE);
                ll_select_root.setVisibility(View.GONE);
                tv_select_root_title.setVisibility(View.GONE);
                v.findViewById(R.id.view_line).setVisibility(View.GONE);
                tv_title.setText(labelName);
                et_label_name.setText(labelName);
            }
        } else {
            // ADD enables the root picker, which writes the chosen title and id into
            // tv_select_root and tv_select_id.
            ll_select_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLabelDlg(mActivity, ll_select_root, getListLabel, tv_select_root, tv_select_id);
                }
            });
            iv_drop_down.setVisibility(View.VISIBLE);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                optDialog.dismiss();
            }
        });

        tv_okay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only a fully empty field is rejected, and the hint text is shown as a snackbar;
                // whitespace-only names pass and are sent as typed.
                if (et_label_name.getText().toString().equals("") || et_label_name.getText().toString().isEmpty()) {
                    if (selectLang == 1) {
                        new OnSnackBar(mActivity, tv_okay, "ادخال تسمية");
                    } else {
                        new OnSnackBar(mActivity, tv_okay, "Enter Label");
                    }
                } else {
                    // The dialog closes before the request starts. Routing: EDIT SUB sends
                    // labelMainID as the root, plain EDIT sends "0", and ADD sends the picked id
                    // from tv_select_id as the parent with an empty root.
                    optDialog.dismiss();
                    if (opt.equals("EDIT")) {
                        if (subEdit.equals("SUB")) {
                            doCallEditDltLabel(labelID, et_label_name.getText().toString(), "", opt, labelMainID);
                        } else {
                            doCallEditDltLabel(labelID, et_label_name.getText().toString(), "", opt, "0");
                        }
                    } else {
                        doCallEditDltLabel(labelID, et_label_name.getText().toString(), tv_select_id.getText().toString(), opt, "");
                    }
                }
            }
        });
        // Not cancelable, so only Cancel or a valid Save closes the dialog.
        builder.setView(v).setCancelable(false);
        optDialog = builder.create();
        // The animation is set before show so the opening uses it; the transparent background is
        // set after show, once the window is fully set up.
        optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
        optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Rebuilds listDate from the given labels each time and anchors a modal popup to the root row,
     * so a tapped position maps straight back to getListLabel.
     */
    public void ShowLabelDlg(Activity activity, View view, final List<ListLabelDts> getListLabel, final TextView tv_root, final TextView tv_select_id) {
        listDate = new ArrayList<>();
        // An empty label list gives an empty popup with nothing to pick.
        if (getListLabel.size() > 0) {
            for (int i = 0; i < getListLabel.size(); i++) {
                listDate.add(getListLabel.get(i).getTitle());
            }
        }
        listPopup = new ListPopupWindow(activity);
        listPopup.setAdapter(new ArrayAdapter<String>(activity, R.layout.showalert, listDate));
        listPopup.setAnchorView(view);
        listPopup.setModal(true);
        listPopup.setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes both the title and the id back into the dialog; Save reads the id from
                // tv_select_id.
                tv_root.setText(listDate.get(position));
                tv_select_id.setText(getListLabel.get(position).getId());
                listPopup.dismiss();
            }
        });
        listPopup.show();
    }

    /**
     * Rereads the language preference before building the confirmation, using the same rule as
     * onCreate: "AR" gives 1, anything else 0.
     */
    protected void onDelete(String deleteName, String deleteID) {
        try {
            if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLang = 1;
            } else {
                selectLang = 0;
            }
        } catch (NullPointerException exception) {
            selectLang = 0;
        } catch (NumberFormatException exception) {
            selectLang = 0;
        } catch (Exception exception) {
            selectLang = 0;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View v = LayoutInflater.from(mActivity).inflate(R.layout.dlg_delete, null);
        // The delete layout is shared with other dialogs, so the colour list, text-size slider and
        // title are hidden and only the alert text and the two buttons stay visible.
        v.findViewById(R.id.ll_opt_cancel_ok).setVisibility(View.VISIBLE);
        v.findViewById(R.id.tv_alert).setVisibility(View.VISIBLE);
        v.findViewById(R.id.rv_list_color).setVisibility(View.GONE);
        v.findViewById(R.id.ll_slide_text_size).setVisibility(View.GONE);
        v.findViewById(R.id.tv_title).setVisibility(View.GONE);
        v.findViewById(R.id.tv_alert).setVisibility(View.VISIBLE);
        ((TextView) v.findViewById(R.id.tv_okay)).setTextColor(getResources().getColor(R.color.gray_color));
        ((TextView) v.findViewById(R.id.tv_cancel)).setTextColor(getResources().getColor(R.color.gray_color));
        if (selectLang == 1) {
            ((TextView) v.findViewById(R.id.tv_title)).setText("إضافة صوره");
            ((TextView) v.findViewById(R.id.tv_alert)).setText("هل انت متأكد من الحذف");
            ((TextView) v.findViewById(R.id.tv_okay)).setText("تاكيد");
            ((TextView) v.findViewById(R.id.tv_cancel)).setText("إلغاء");
        } else {
            ((TextView) v.findViewById(R.id.tv_title)).setText("Another Image");
            ((TextView) v.findViewById(R.id.tv_alert)).setText("Are you sure want to delete the label");
            ((TextView) v.findViewById(R.id.tv_okay)).setText("YES");
            ((TextView) v.findViewById(R.id.tv_cancel)).setText("NO");
        }
        // Starts the DELETE request with the row's id and then closes the confirmation; the name
        // is passed along but the DELETE branch sends only labelid.
        v.findViewById(R.id.tv_okay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCallEditDltLabel(deleteID, deleteName, "", "DELETE", "");
                optDialog.dismiss();
            }
        });
        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                optDialog.dismiss();
            }
        });
        // Unlike the add/edit dialog, this one can be dismissed with back or an outside tap.
        builder.setView(v).setCancelable(true);
        optDialog = builder.create();
        optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
        optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Replaces the progress dialog in the field with a new one and builds the call for opt from
     * the shared header and parameter maps. On a "true" status it triggers a list reload; every
     * other outcome closes the progress dialog and shows a snackbar.
     */
    private void doCallEditDltLabel(String labelID, String labelName, String parentId, String opt, String rootID) {
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        Log.e(TAG, "rootID " + rootID);
        Log.e(TAG, "labelID " + labelID);
        Log.e(TAG, "EDIT " + opt);
        Log.e(TAG, "labelName " + labelName);
        // Each branch writes only its own keys into passParaMap before building the request.
        switch (opt) {
            case "ADD":
                // ADD sends the chosen parent id under "root" and the name under "label".
                headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                passParaMap.put("root", parentId);
                passParaMap.put("label", labelName);
                accessResCall = ReturnApi.baseUrl(mActivity).doToDoAddLabel(headerMap, passParaMap);
                break;
            case "EDIT":
                headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                // EDIT sends the label id, the root id ("0" for a plain rename) and the new name.
                passParaMap.put("labelid", labelID);
                passParaMap.put("root", rootID);
                passParaMap.put("label", labelName);
                accessResCall = ReturnApi.baseUrl(mActivity).doToDoEditLabel(headerMap, passParaMap);
                break;
            case "DELETE":
                headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                // DELETE sends only the label id.
                passParaMap.put("labelid", labelID);
                accessResCall = ReturnApi.baseUrl(mActivity).doToDoDeleteLabel(headerMap, passParaMap);
                break;
        }
        accessResCall.enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                if (response.code() == 200) {
                    // The body is read only after a 200 code; status "true" is a string
                    // comparison, not a boolean.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {

                        // The reload is asynchronous and receives the field dialog; the next lines
                        // dismiss that dialog at once. The reload's own dismiss then finds it no
                        // longer showing and skips it, so the list refreshes after the dialog has
                        // closed.
                        doCallListLabel(1, smartAlertDlg);

                        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }
                    } else {
                        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }
                        if (response.body().getMessage() != null) {
                            new OnSnackBar(mActivity, rv_label, response.body().getMessage() + "");
                        }
                        Log.e(TAG, "getMessage " + response.body().getMessage());
                    }
                } else {
                    // A non-200 code shows the generic message and leaves the list as it was.
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                    new OnSnackBar(mActivity, rv_label, "Something Problem Please Try Again Later");
                    Log.e(TAG, "SERVER Something Problem Please Try Again Later");
                }
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t) {
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
                new OnSnackBar(mActivity, rv_label, "Network Error");
                Log.e(TAG, "Throwable " + t.getMessage());
            }
        });
    }

    /**
     * Binds each label's title and wires the edit and delete icons back to the activity's dialogs;
     * it keeps the listing it was given, and each load creates a new adapter.
     */
    private class LabelsListAdpt extends RecyclerView.Adapter<LabelsListAdpt.MyViewHolder> {
        Activity mActivity;
        List<ListLabelDts> todoLabels;

        private LabelsListAdpt(Activity mActivity, List<ListLabelDts> todoLabels) {
            this.mActivity = mActivity;
            this.todoLabels = todoLabels;
        }

        /**
         * Holds one row's views; the layout also contains sub-label views (expandable area, nested
         * list) that this screen never fills.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_labels_icons;
            LinearLayout ll_list_label;
            TextView tv_labels_name;
            TextView tv_labels_edit_icon;
            TextView tv_labels_delete_icon;
            ImageView iv_labels_sub;
            ExpandableLayout expLayout;
            RecyclerView rv_sub_label;

            MyViewHolder(View itemView) {
                super(itemView);
                tv_labels_icons = itemView.findViewById(R.id.tv_labels_icons);
                ll_list_label = itemView.findViewById(R.id.ll_list_label);
                tv_labels_name = itemView.findViewById(R.id.tv_labels_name);
                tv_labels_edit_icon = itemView.findViewById(R.id.tv_labels_edit_icon);
                tv_labels_delete_icon = itemView.findViewById(R.id.tv_labels_delete_icon);
                rv_sub_label = itemView.findViewById(R.id.rv_sub_label);
                expLayout = itemView.findViewById(R.id.expLayout);
                iv_labels_sub = itemView.findViewById(R.id.iv_labels_sub);
                // Sub-label arrow is tinted black even though it is hidden a few lines below.
                iv_labels_sub.setColorFilter(ContextCompat.getColor(mActivity, R.color.black_color), PorterDuff.Mode.SRC_IN);

                ImageIcon.imageLogo1.apply(mActivity, tv_labels_icons);
                ImageIcon.imageLogo.apply(mActivity, tv_labels_edit_icon);
                ImageIcon.imageLogo.apply(mActivity, tv_labels_delete_icon);

                // Hides the drag area and sub-label arrow and shows the plain row, so each row
                // offers only its name plus edit and delete.
                itemView.findViewById(R.id.ll_list_dra).setVisibility(View.GONE);
                itemView.findViewById(R.id.iv_labels_sub).setVisibility(View.GONE);
                ll_list_label.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_labels, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final LabelsListAdpt.MyViewHolder holder, final int position) {
            // A null or empty title shows "-" so the row is never blank.
            if (todoLabels.get(position).getTitle() != null && !todoLabels.get(position).getTitle().equals("")) {
                holder.tv_labels_name.setText(todoLabels.get(position).getTitle());
            } else {
                holder.tv_labels_name.setText("-");
            }

            holder.tv_labels_edit_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens EDIT with subEdit "", so the save goes through the plain rename branch
                    // with root "0".
                    onAddLabel(todoLabels.get(position).getTitle(), todoLabels.get(position).getId(), "EDIT", "", "", "");
                }
            });

            holder.tv_labels_delete_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDelete(todoLabels.get(position).getTitle(), todoLabels.get(position).getId());
                }
            });

            // Row taps are consumed and do nothing; only the icons act.
            holder.ll_list_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public int getItemCount() {
            // Count follows the list passed in at construction, which is never empty because an
            // empty listing never gets an adapter.
            return todoLabels.size();
        }
    }
}
