/*
 * Shows a progress popup, fetches the first page of discussion-forum groups, and then opens a
 * bottom-style dialog where the user picks one group. The fetch runs in the constructor. On
 * success it merges the customize, default and product listings and passes them to OnShareDlg,
 * which builds the dialog and attaches the inner adapter. When the user taps a row, the adapter
 * writes the chosen group's details and a referring-page tag into SharedPre, clears "share_opt",
 * and notifies the OnSltCircular callback with "OnGroup". The progress popup is closed on every
 * response and failure path.
 */
package dranoVio;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.R;
import com.mm.uihelper.SharedPre;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import onInterface.OnInterface;

import weltaTro.ReturnApi;
import weltaTro.res.discuessFourmGroup.group.DFGroupRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnShareGroups implements GlobalData {

    private String TAG = "OnShareGroups";
    private String contactOpt = "";
    private String selectLang = "";
    /**
     * Progress popup. It is replaced by a new, unshown instance in OnShareDlg, so a later
     * onCloseDlg call finds nothing showing and does nothing.
     */
    private SmrtDlg smrtDlg;
    /**
     * The copy icon places whatever this builder holds on the clipboard at tap time.
     */
    protected StringBuilder stringBuilder = new StringBuilder();
    protected StringBuilder stringBuilderGroup = new StringBuilder();

    // Initialize Component with dialog_contact
    protected ImageView iv_back_dlg, iv_back_right_dlg, iv_upload_dlg, iv_search, iv_clear;
    protected TextView tv_header_dlg;
    protected RecyclerView rv_contact_dlg;
    protected LinearLayout ll_toolbar_dlg;
    protected EditText et_search;
    /**
     * Stays null until OnShareDlg creates it, which is why the text watcher checks it before
     * filtering.
     */
    ShareContactAdpt shareContactAdpt;
    OnInterface.OnSltCircular onSltCircular;

    protected AlertDialog.Builder alertDialogBuilder;
    /**
     * The group picker dialog created in OnShareDlg. The back icons and every row tap dismiss it.
     */
    protected AlertDialog eventGly;
    private Activity mActivity;

    /**
     * Starts the request straight away, so constructing the object is enough to show loading and
     * then the picker. The Activity is kept for later dialogs, resources and SharedPre access.
     */
    public OnShareGroups(Activity mActivity, OnInterface.OnSltCircular onSltCircular) {
        this.mActivity = mActivity;
        this.onSltCircular = onSltCircular;
        selectLang = OnSltLng.Lng(mActivity);

        // popup show
        smrtDlg = new SmrtDlg(mActivity);
        // The popup cannot be dismissed by the user. Only onCloseDlg closes it, once the request
        // ends or setup throws.
        smrtDlg.setCancelable(false);
        smrtDlg.show();

        try {
            // headerMap and passParaMap are fields of the GlobalData interface, so they are static
            // and shared with every other GlobalData user. passParaMap is cleared so that keys
            // left by other requests are not sent. headerMap is not cleared; only its Accesskey
            // entry is overwritten.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.clear();
            passParaMap.put("page", "1");
            passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));

            Log.e(TAG, "headerMap===" + headerMap.keySet().toString());
            Log.e(TAG, "passParaMap===" + passParaMap.toString());
            // Retrofit's enqueue runs the call off the main thread, and on Android it delivers
            // onResponse/onFailure on the main thread. That is why the callbacks can touch the
            // dialogs directly.
            retrofit2.Call<DFGroupRes> callBack = ReturnApi.baseUrl(mActivity).doDFGroup(headerMap, passParaMap);
            callBack.enqueue(new Callback<DFGroupRes>() {
                @Override
                public void onResponse(Call<DFGroupRes> call, Response<DFGroupRes> response) {
                    Log.e(TAG, "response code ======>>>>>" + response.code());
                    Log.e(TAG, "response body ======>>>>>" + new Gson().toJson(response.body()));
                    // Only HTTP 200 with a status string equal to "true" leads to the picker. Any
                    // other combination just closes the progress popup.
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null &&
                                response.body().getStatus().equals("true")) {

                            // The loading popup is closed before the picker is built, so the two
                            // never overlap.
                            onCloseDlg();
                            // The list order follows the code: customize groups first, then
                            // default groups, then product groups. A null or empty listing is
                            // skipped. For example, listings of sizes 2, 0 and 3 give five rows,
                            // with the product rows at indexes 2–4.
                            List<DFGroupRes.DFGroupDts> groupList = new ArrayList<>();
                            if (response.body().getCustomizeListing() != null &&
                                    response.body().getCustomizeListing().size() > 0) {
                                groupList.addAll(response.body().getCustomizeListing());
                            }
                            if (response.body().getDefaultListing() != null &&
                                    response.body().getDefaultListing().size() > 0) {
                                groupList.addAll(response.body().getDefaultListing());
                            }
                            if (response.body().getProductListing() != null &&
                                    response.body().getProductListing().size() > 0) {
                                groupList.addAll(response.body().getProductListing());
                            }

                            // The picker opens even when all three listings are empty, and then
                            // shows no rows.
                            OnShareDlg(groupList);

                        } else {
                            onCloseDlg();
                        }

                    } else {
                        onCloseDlg();
                        Log.e(TAG, "Server Error");
                    }

                }

                @Override
                public void onFailure(Call<DFGroupRes> call, Throwable t) {
                    // On a network or parsing failure no picker is shown; the popup is closed and
                    // the message is logged.
                    onCloseDlg();
                    Log.e(TAG, "Throwable " + t.getMessage());
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
            onCloseDlg();
            Log.e(TAG, "NumberFormatException Error " + e.getMessage());
        } catch (Exception e) {
            onCloseDlg();
            Log.e(TAG, "Exception Error " + e.getMessage());
        }


    }

    /**
     * Can be called more than once. It dismisses only when the popup exists and is currently
     * showing.
     */
    private void onCloseDlg() {
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }

    /**
     * Builds and shows the picker dialog for the given groups. The list is handed to the adapter
     * as-is and becomes both its shown list and its unfiltered source.
     */
    public void OnShareDlg(List<DFGroupRes.DFGroupDts> groupListPro) {

        // fresh progress popup, not shown here
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);

        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dlg_contact, null);

        // Initialize Component with dialog_contact
        iv_back_dlg = view.findViewById(R.id.iv_back_dlg);
        iv_back_right_dlg = view.findViewById(R.id.iv_back_right_dlg);
        tv_header_dlg = view.findViewById(R.id.tv_header_dlg);
        rv_contact_dlg = view.findViewById(R.id.rv_contact_dlg);
        ll_toolbar_dlg = view.findViewById(R.id.ll_toolbar_dlg);
        iv_upload_dlg = view.findViewById(R.id.iv_upload_dlg);
        iv_search = view.findViewById(R.id.iv_search);
        et_search = view.findViewById(R.id.et_search);
        iv_clear = view.findViewById(R.id.iv_clear);

        // Header and search hint are Arabic when the stored language code is "AR" and English for
        // any other value.
        if (selectLang.equals("AR")) {
            // Header Title
            tv_header_dlg.setText("اختيار المجموعة");
            et_search.setHint("البحث");
        } else {
            // Header Title
            tv_header_dlg.setText("Select Group");
            et_search.setHint("Search");
        }
        // Header icons
        iv_upload_dlg.setVisibility(View.VISIBLE);
        iv_search.setVisibility(View.GONE);
        iv_upload_dlg.setVisibility(View.GONE);

        // The clipboard entry is labelled "label" and holds the current content of stringBuilder.
        // The toast confirms the copy.
        view.findViewById(R.id.iv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", stringBuilder);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mActivity, "Copy Contacts", Toast.LENGTH_SHORT).show();
            }
        });


        // Header Color  dark code
        tv_header_dlg.setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
        ll_toolbar_dlg.setBackgroundColor(mActivity.getResources().getColor(R.color.tab_clr));

        ((ImageView) view.findViewById(R.id.iv_back_dlg)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), android.graphics.PorterDuff.Mode.SRC_IN);
        ((ImageView) view.findViewById(R.id.iv_back_right_dlg)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), android.graphics.PorterDuff.Mode.SRC_IN);


        iv_upload_dlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Closing without picking clears "share_opt", so a pending share mode does not carry over
        // into the next selection.
        iv_back_dlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                eventGly.dismiss();
                SharedPre.setDef(mActivity, "share_opt", "");
            }
        });

        iv_back_right_dlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventGly.dismiss();
                SharedPre.setDef(mActivity, "share_opt", "");
            }
        });

        // Swaps the title for the search field and shows the clear icon. The clear listener below
        // restores the reverse state.
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setVisibility(View.VISIBLE);
                iv_clear.setVisibility(View.VISIBLE);
                tv_header_dlg.setVisibility(View.GONE);
                iv_search.setVisibility(View.GONE);
            }
        });
        // Setting the text to "" fires the watcher with an empty query, which restores the full
        // list before the field is hidden.
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
                et_search.setVisibility(View.GONE);
                iv_clear.setVisibility(View.GONE);
                tv_header_dlg.setVisibility(View.VISIBLE);
                iv_search.setVisibility(View.VISIBLE);
            }
        });

        // Every edit reruns the adapter filter with the field's text. The null check guards the
        // window before the adapter is assigned further down in this method.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (shareContactAdpt != null) {
                    shareContactAdpt.getFilter().filter(charSequence);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (shareContactAdpt != null) {
                    shareContactAdpt.getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Contact
        rv_contact_dlg.setLayoutManager(new LinearLayoutManager(mActivity));
        // Rows are laid out vertically. The adapter keeps this exact list as its unfiltered source
        // for later searches.
        shareContactAdpt = new ShareContactAdpt(groupListPro);
        rv_contact_dlg.setAdapter(shareContactAdpt);

        alertDialogBuilder.setView(view);
        // Unlike the progress popup, the picker can be dismissed with back or an outside tap. That
        // path leaves "share_opt" untouched.
        alertDialogBuilder.setCancelable(true);
        eventGly = alertDialogBuilder.create();
        eventGly.show();
        // The white background is applied after show(), once the dialog window exists.
        eventGly.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

    }

    /**
     * Keeps two lists. contList is what is bound and counted, and the filter replaces it.
     * contactListFilter keeps the full list, so every search runs over all groups, not over the
     * previous result.
     */
    private class ShareContactAdpt extends RecyclerView.Adapter<ShareContactAdpt.MyViewHolder> implements Filterable {
        private List<DFGroupRes.DFGroupDts> contList;
        private List<DFGroupRes.DFGroupDts> contactListFilter;


        /**
         * Both fields start as the same list reference, so the first bind shows every group.
         */
        private ShareContactAdpt(List<DFGroupRes.DFGroupDts> contList) {
            this.contList = contList;
            this.contactListFilter = contList;
        }

        @Override
        public ShareContactAdpt.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.adpt_select_group, parent, false);
            return new ShareContactAdpt.MyViewHolder(itemView);
        }

        /**
         * Returning the position gives each row its own view type. RecyclerView then reuses a
         * holder only for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(final ShareContactAdpt.MyViewHolder holder, final int position) {


            // An icon string of six or more characters is loaded with Glide, with the placeholder
            // shown while loading and on error. A shorter or null icon loads the placeholder
            // directly.
            if (contList.get(position).getGroupicon() != null &&
                    contList.get(position).getGroupicon().length() > 5) {
                Glide.with(mActivity).load(contList.get(position).getGroupicon())
                        .placeholder(R.drawable.ph_img).error(R.drawable.ph_img)
                        .into(holder.civ_user_img);
            } else {
                Glide.with(mActivity).load(R.drawable.ph_img)
                        .placeholder(R.drawable.ph_img).error(R.drawable.ph_img)
                        .into(holder.civ_user_img);
            }

            // A null or empty title shows "-", and the same rule applies to the date line below.
            if (contList.get(position).getTitle() != null &&
                    !contList.get(position).getTitle().equals("")) {
                holder.tv_user_name.setText(contList.get(position).getTitle());
            } else {
                holder.tv_user_name.setText("-");
            }

            if (contList.get(position).getDate() != null &&
                    !contList.get(position).getDate().equals("")) {
                holder.tv_user_code.setText(contList.get(position).getDate());
            } else {
                holder.tv_user_code.setText("-");
            }

            // The listener captures the bind-time position, which indexes contList as it was when
            // the row was bound.
            holder.ll_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventGly.dismiss();
                    // The group id is stored under two keys, alongside its title, member list,
                    // icon and position, so the callback's receiver can read the selection from
                    // SharedPre.
                    SharedPre.setDef(mActivity, "select_dfgid_val", contList.get(position).getDfgid());
                    SharedPre.setDef(mActivity, "select_dfgid", contList.get(position).getDfgid());
                    // The position is an index into the currently shown, possibly filtered list.
                    // With titles "Sales Team", "HR" and "Teamwork", searching "team" shows two
                    // rows, and tapping "Teamwork" stores "1", not "2".
                    SharedPre.setDef(mActivity, "selected_group_pos", "" + position);
                    SharedPre.setDef(mActivity, "selected_group_name", contList.get(position).getTitle());
                    SharedPre.setDef(mActivity, "selected_group_mem", contList.get(position).getMembersarr());
                    SharedPre.setDef(mActivity, "selected_group_icon", contList.get(position).getGroupicon());
                    // Maps the pending share mode to a referring page: COMMUNITY_SHARE becomes
                    // ADD_EMP_WISE_SUMMARY, while SHARE_DOCUMENT and ANNOUNC_SHARE keep their own
                    // names. Any other value leaves TAG_REFER_PAGE unchanged.
                    if (SharedPre.getDef(mActivity, "share_opt") != null &&
                            SharedPre.getDef(mActivity, "share_opt").equals("COMMUNITY_SHARE")) {
                        SharedPre.setDef(mActivity, "TAG_REFER_PAGE", "ADD_EMP_WISE_SUMMARY");
                    } else if (SharedPre.getDef(mActivity, "share_opt") != null &&
                            SharedPre.getDef(mActivity, "share_opt").equals("SHARE_DOCUMENT")) {
                        SharedPre.setDef(mActivity, "TAG_REFER_PAGE", "SHARE_DOCUMENT");
                    } else if (SharedPre.getDef(mActivity, "share_opt") != null &&
                            SharedPre.getDef(mActivity, "share_opt").equals("ANNOUNC_SHARE")) {
                        SharedPre.setDef(mActivity, "TAG_REFER_PAGE", "ANNOUNC_SHARE");
                    }

                    // The share mode is consumed here, so it is cleared after it has been read.
                    SharedPre.setDef(mActivity, "share_opt", "");

                    // A null or empty notification flag is stored as "Y". Any other value is
                    // stored unchanged.
                    if (contList.get(position).getNotification() != null &&
                            !contList.get(position).getNotification().equals("")) {
                        SharedPre.setDef(mActivity, "selected_group_NOTI", contList.get(position).getNotification());
                    } else {
                        SharedPre.setDef(mActivity, "selected_group_NOTI", "Y");
                    }


                    // Stored as "Y" only when the group's flag is exactly "Y". Null or any other
                    // value becomes "N".
                    if (contList.get(position).getIsexpert() != null &&
                            contList.get(position).getIsexpert() != null &&
                            contList.get(position).getIsexpert().equals("Y")) {
                        SharedPre.setDef(mActivity, "selected_group_expert", "Y");
                    } else {
                        SharedPre.setDef(mActivity, "selected_group_expert", "N");
                    }
                    // The callback fires last, after every preference above has been written.
                    onSltCircular.onSlt("OnGroup", "");
                }
            });

            if ((contList.size() - 1) == position) {
                holder.tv_line.setVisibility(View.GONE);
            } else {
                holder.tv_line.setVisibility(View.GONE);
            }


        }

        @Override
        public int getItemCount() {
            // Counts the shown list, so after a search only the matching groups are bound.
            return contList.size();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<DFGroupRes.DFGroupDts> resultList;
                    if (charString.isEmpty()) {
                        resultList = contactListFilter;
                    } else {

                        List<DFGroupRes.DFGroupDts> filteredList = new ArrayList<>();
                        // Matching is a case-insensitive substring test on the title, and rows
                        // without a title never match. Query "AD" matches "Admins" and
                        // "Broadcast", and keeps them in their source order.
                        for (DFGroupRes.DFGroupDts row : contactListFilter) {

                            // case-insensitive match on the group title
                            if (row.getTitle() != null &&
                                    row.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }

                        }

                        resultList = filteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the UI thread after performFiltering. It swaps the shown list and
                    // redraws every row, which re-binds click listeners against the new positions.
                    contList = (ArrayList<DFGroupRes.DFGroupDts>) results.values;
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * Holds one row's views. Text colors, the visible date line and the hidden count are set
         * once here, so binding only fills in content.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            CircleImageView civ_user_img;
            ImageView iv_select_invite;
            LinearLayout ll_group;
            TextView tv_user_name, tv_user_code, tv_count, tv_line;

            private MyViewHolder(View view) {
                super(view);
                civ_user_img = view.findViewById(R.id.civ_user_img);
                iv_select_invite = view.findViewById(R.id.iv_select_invite);
                tv_user_name = view.findViewById(R.id.tv_user_name);
                tv_user_code = view.findViewById(R.id.tv_user_code);
                tv_count = view.findViewById(R.id.tv_count);
                tv_line = view.findViewById(R.id.tv_line);
                ll_group = view.findViewById(R.id.ll_group);

                tv_user_name.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                tv_user_code.setTextColor(mActivity.getResources().getColor(R.color.circular_date_time));

                tv_user_code.setVisibility(View.VISIBLE);
                tv_count.setVisibility(View.GONE);
            }

        }
    }
}
