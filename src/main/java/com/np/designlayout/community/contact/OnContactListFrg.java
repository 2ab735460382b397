/*
 * Loads the device's phone contacts, asks the server which of them are community members, and
 * shows the result in a searchable bottom-style dialog where a member row opens a chat and a
 * non-member row can be invited. The same dialog layout is reused by the OnContactGroup overloads
 * to list groups from the server, which the user ticks on or off, with the chosen ids kept in
 * selectGroupID. getNumber must run before onCloseDlg, because it stores the shimmer and chat list
 * views that onCloseDlg later reveals or hides. Requests put the stored access key into headerMap
 * and their parameters into passParaMap, then run asynchronously through Retrofit callbacks.
 */
package com.np.designlayout.community.contact;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.community.ChatDtsAct;

import wellelia.OnShare;
import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;

import loadingBtn.LoadingBtn;

import dalviLin.OnSltProj;

import weltaTro.ReturnApi;
import weltaTro.res.InviteUserRes;
import weltaTro.res.contactsDts.ContactList;
import weltaTro.res.contactsDts.ContactListDts;
import weltaTro.res.todo.group.GroupListDts;
import weltaTro.res.todo.group.GroupListRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnContactListFrg extends Fragment implements View.OnClickListener, GlobalData {
    private String TAG = "OnContactListFrg";
    protected Activity mActivity;
    /**
     * viewFirstPos is a first-item flag for building the comma list: 0 means nothing has been
     * appended yet, 1 means every later number needs a leading comma. selectLang picks the dialog
     * texts: 1 gives the Arabic strings, any other value gives English.
     */
    protected int viewFirstPos = 0, selectLang = 0;
    /**
     * listNo holds one row per phone entry read from the device, before duplicates are removed.
     * listNoDemo is the list the contact dialog falls back to when the server returns no listing.
     */
    protected List<ContactListDts> listNo = new ArrayList<>(), listNoFinal = new ArrayList<>(), listNoDemo = new ArrayList<>(),
            finalContactList = new ArrayList<>();
    /**
     * stringBuilder ends up as the comma-separated list of de-duplicated digit-only numbers; it is
     * both sent to the server and copied to the clipboard by the copy icon.
     */
    protected StringBuilder stringBuilder = new StringBuilder(), stringBuilderGroup = new StringBuilder();
    /**
     * selectContID gathers the user ids the server returns for contacts invited in this session;
     * selectGroupID holds the ids of groups currently ticked in the group dialog, and it is what
     * doListGroup checks to re-tick rows.
     */
    protected List<String> selectContID = new ArrayList<>(), selectGroupID = new ArrayList<>();
    /**
     * Blocking progress dialog; it is recreated before each request and dismissed in every
     * callback branch so it never stays on screen after a reply or failure.
     */
    protected SmrtDlg smartAlertDlg;
    protected View mViewShowMsg;
    private ShimmerFrameLayout sfl_home;
    protected AlertDialog.Builder alertDialogBuilder;
    /**
     * The currently shown contact or group dialog. Back buttons and the contact row click dismiss
     * whichever dialog was created last, since each dialog method overwrites this field.
     */
    protected AlertDialog eventGly;
    protected RecyclerView rv_contact_dlg;
    protected ImageView iv_back_dlg, iv_back_right_dlg, iv_upload_dlg, iv_search, iv_clear;
    protected LinearLayout ll_toolbar_dlg;
    protected EditText et_search;
    protected TextView tv_header_dlg;
    protected ActivityResultContracts.RequestMultiplePermissions multiplePermissionsContract;
    protected ActivityResultLauncher<String[]> multiplePermissionLauncher;
    /**
     * Adapter of the contact dialog, kept so the search watcher and doInVite can reach it; it
     * stays null until OnContactDlg runs, which is why both callers check for null first.
     */
    ContactAdpt mContactAdpt;
    /**
     * contactOpt is the group dialog mode: "ADDEDIT" lets every group be toggled, while "NOTIFY"
     * or any other value limits toggling to groups whose permission is "Y".
     */
    private String contactOpt = "", TAG_SHARE_APP = "";
    private RecyclerView rv_chat;
    protected String groupIDSelect, todoId, cmdMsg, audioPath;
    protected LoadingBtn lb_submit;

    public FragmentTransaction fragmentTransaction;
    protected BottomSheetDialog dialogCmd;

    /**
     * Stores the host activity before the view is built, because every dialog, toast and request
     * in this class uses mActivity as its context.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Starts the contact lookup: it shows a loading state, reads all phone numbers from the
     * device, reduces them to a unique digit-only comma list, and sends it to the server. The
     * reply decides which list OnContactDlg shows, and every path ends in onCloseDlg, which undoes
     * the loading state set here.
     */
    protected void getNumber(ContentResolver contentResolver, View view, int colorTheme, ShimmerFrameLayout sfl_home_, RecyclerView rv_chat_) {
        mViewShowMsg = view;
        sfl_home = sfl_home_;
        rv_chat = rv_chat_;
        // The chat list stays hidden while contacts load; onCloseDlg makes it visible again on
        // success, failure or exception.
        rv_chat.setVisibility(View.GONE);
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);

        // On API level M and above the shimmer placeholder is the loading indicator; below M a
        // blocking SmrtDlg is shown and the shimmer stays hidden. onCloseDlg mirrors the same
        // split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smartAlertDlg.show();
            sfl_home.setVisibility(View.GONE);
        }

        // All lists, builders and the first-item flag are reset on each call, so a second lookup
        // does not append to the numbers or selections gathered by the first.
        finalContactList = new ArrayList<>();
        listNo = new ArrayList<>();
        stringBuilder = new StringBuilder();
        stringBuilderGroup = new StringBuilder();
        selectContID = new ArrayList<>();
        selectGroupID = new ArrayList<>();
        listNoFinal = new ArrayList<>();
        viewFirstPos = 0;

        try {
            // Queries every phone entry, sorted by display name in ascending order. A contact with
            // several numbers produces one row per number, and the cursor is closed in the finally
            // block even if reading a row throws.
            Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            try {
            while (cursor.moveToNext()) {
                ContactListDts idx = new ContactListDts();
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                idx.setNameenglish(name);
                // Keeps only the digits of each number, so formatting such as spaces, dashes,
                // brackets or a plus sign does not stop two equal numbers from matching. For
                // example, "+1 (555) 010-2" becomes "15550102". Empty id, image and Arabic name
                // mark the row as a plain device contact.
                idx.setMobile(phoneNumber.replaceAll("[^0-9]", ""));
                idx.setId("");
                idx.setImage("");
                idx.setNamearabic("");
                listNo.add(idx);
            }
            } finally {
                cursor.close();
            }
            // mobileContacts is the de-duplicated copy of listNo, built only to produce the
            // request string; the dialog itself still receives the full listNo.
            List<ContactListDts> mobileContacts = new ArrayList<>();

            try {
                // skip contacts whose number is already in the list
                outerloop:
                for (ContactListDts mobileContactDto : listNo) {
                    // Each row is compared with every row already kept, which is quadratic in the
                    // number of contacts. A row is skipped when its digits match a kept row, so
                    // "+1 555 0102" after "15550102" is dropped, and only the first occurrence, in
                    // name order, survives.
                    for (ContactListDts dto : mobileContacts) {
                        if (dto.getMobile().equals(mobileContactDto.getMobile()) || dto.equals(mobileContactDto))
                            continue outerloop;
                    }
                    mobileContacts.add(mobileContactDto);
                }

                // Joins the kept numbers with commas and no trailing comma. For three numbers a, b
                // and c, the first pass appends "a" and sets viewFirstPos to 1, and the later
                // passes append ",b" and ",c", giving "a,b,c". An empty list gives an empty
                // string.
                for (int i = 0; i < mobileContacts.size(); i++) {
                    if (viewFirstPos == 0) {
                        stringBuilder.append(mobileContacts.get(i).getMobile().replaceAll("[^0-9]", ""));
                        viewFirstPos = 1;
                    } else {
                        stringBuilder.append(",");
                        stringBuilder.append(mobileContacts.get(i).getMobile().replaceAll("[^0-9]", ""));
                    }
                }

            } catch (NumberFormatException | NullPointerException exception) {
                // A failure while de-duplicating or joining is only logged; the request below
                // still goes out with whatever numbers were appended so far.
                Log.e(TAG, "NumberFormatException " + exception.getMessage());
            } catch (Exception exception) {
                Log.e(TAG, "NumberFormatException " + exception.getMessage());
            }

            // The access key is read from shared preferences on every call, so a key saved after
            // login is picked up without restarting this fragment.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

            // The whole comma list goes in a single "contacts" parameter; its length grows with
            // the size of the address book.
            passParaMap.put("contacts", stringBuilder.toString());
            Call<ContactList> call = ReturnApi.baseUrl(mActivity).doContactCheck(headerMap, passParaMap, "ATNCommunitycontacts");
            call.enqueue(new Callback<ContactList>() {
                @Override
                public void onResponse(Call<ContactList> call, Response<ContactList> response) {
                    // Only HTTP 200 counts as a reply. Inside it, a status of exactly "true" means
                    // success; any other status shows the server message, when there is one, as a
                    // snackbar.
                    if ((response.code() == 200)) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                // A non-empty server listing is shown as returned, so each row
                                // carries the server's id, image and chat id, and rows can open a
                                // chat.
                                OnContactDlg(response.body().getListing(), listNo, colorTheme);
                            } else {
                                // An empty or missing listing falls back to listNoDemo rather than
                                // the device rows, so what the dialog shows in this case depends
                                // on what listNoDemo holds.
                                OnContactDlg(listNoDemo, listNo, colorTheme);
                            }
                        } else {
                            if (response.body().getMessage() != null)
                                new OnSnackBar(mActivity, mViewShowMsg, response.body().getMessage());
                        }
                    } else
                        new OnSnackBar(mActivity, mViewShowMsg, "Something Problem Please Try Again Later");
                    // Runs after every 200-level branch and after a non-200 code alike, so the
                    // loading state is cleared whatever the reply contained.
                    onCloseDlg();
                }

                @Override
                public void onFailure(Call<ContactList> call, Throwable t) {
                    // A transport failure clears the loading state before the snackbar is shown,
                    // so the message appears over the restored chat list.
                    onCloseDlg();
                    new OnSnackBar(mActivity, mViewShowMsg, "Network Error");
                    Log.e(TAG, "Throwable " + t.getMessage());
                }
            });

        } catch (NumberFormatException | NullPointerException exception) {
            // A failure before the request is sent, such as the contacts query throwing, still
            // clears the loading state; no request is made in that case.
            onCloseDlg();
            Log.e(TAG, "NumberFormatException " + exception.getMessage());
        } catch (Exception exception) {
            onCloseDlg();
            Log.e(TAG, "Exception " + exception.getMessage());
        }
    }

    /**
     * Builds and shows the contact dialog over listDts, wiring the back, copy and search controls
     * and colouring the toolbar by colorTheme. The view fields are reassigned on each call, so the
     * search and clear handlers always act on the newest dialog.
     */
    public void OnContactDlg(List<ContactListDts> listDts, final List<ContactListDts> contList, final int colorTheme) {
        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        final View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_contact, null);
        iv_back_dlg = dialogView.findViewById(R.id.iv_back_dlg);
        iv_back_right_dlg = dialogView.findViewById(R.id.iv_back_right_dlg);
        tv_header_dlg = dialogView.findViewById(R.id.tv_header_dlg);
        rv_contact_dlg = dialogView.findViewById(R.id.rv_contact_dlg);
        ll_toolbar_dlg = dialogView.findViewById(R.id.ll_toolbar_dlg);
        iv_upload_dlg = dialogView.findViewById(R.id.iv_upload_dlg);
        iv_search = dialogView.findViewById(R.id.iv_search);
        et_search = dialogView.findViewById(R.id.et_search);
        iv_clear = dialogView.findViewById(R.id.iv_clear);


        // Header and search hint follow selectLang: 1 gives the Arabic texts, any other value
        // gives English.
        if (selectLang == 1) {
            tv_header_dlg.setText("قائمة التواصل");
            et_search.setHint("البحث");
        } else {
            tv_header_dlg.setText("Contacts");
            et_search.setHint("Search");
        }
        iv_upload_dlg.setVisibility(View.GONE);
        // The copy icon puts the comma list from getNumber on the clipboard as plain text; before
        // getNumber has run, stringBuilder is empty and an empty clip is copied.
        final ImageView civ_prof_icn = dialogView.findViewById(R.id.iv_copy);
        civ_prof_icn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // ClipData takes the builder as a CharSequence, and "label" is only the clip's
                // user-visible description.
                ClipData clip = ClipData.newPlainText("label", stringBuilder);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mActivity, "Copy Contacts", Toast.LENGTH_SHORT).show();
            }
        });

        final ImageView back_icn = dialogView.findViewById(R.id.iv_back_dlg);
        back_icn.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);

        final ImageView back_icn_right = dialogView.findViewById(R.id.iv_back_right_dlg);
        back_icn_right.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);

        // Both back arrows close the dialog built just below; they rely on eventGly being assigned
        // before any tap can occur.
        iv_back_dlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventGly.dismiss();
            }
        });
        iv_back_right_dlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventGly.dismiss();
            }
        });
        iv_upload_dlg.setOnClickListener(this);
        // Tapping search swaps the header for the search field and clear button; the clear
        // listener below reverses the swap.
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setVisibility(View.VISIBLE);
                iv_clear.setVisibility(View.VISIBLE);
                tv_header_dlg.setVisibility(View.GONE);
                iv_search.setVisibility(View.GONE);
            }
        });

        // Clearing sets the text to "", which fires the watcher with an empty query and restores
        // the full list before the field is hidden.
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

        // Each edit runs the filter twice: beforeTextChanged passes the text as it was before the
        // edit, and onTextChanged then passes the new text.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The adapter is created only after this watcher is added, so the null check
                // covers the window before the list exists.
                if (mContactAdpt != null) {
                    mContactAdpt.getFilter().filter(charSequence);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mContactAdpt != null) {
                    mContactAdpt.getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Themes 1 and 3 give a blue toolbar and 2 and 4 a black one; any other value keeps the
        // colour from the layout.
        switch (colorTheme) {
            case 1:
                ll_toolbar_dlg.setBackgroundColor(getResources().getColor(R.color.blue_color));
                break;
            case 2:
                ll_toolbar_dlg.setBackgroundColor(getResources().getColor(R.color.black_color));
                break;
            case 3:
                ll_toolbar_dlg.setBackgroundColor(getResources().getColor(R.color.blue_color));
                break;
            case 4:
                ll_toolbar_dlg.setBackgroundColor(getResources().getColor(R.color.black_color));
                break;
        }

        // The adapter takes listDts as both its full list and its shown list, and the field lets
        // the search watcher and doInVite reach it.
        mContactAdpt = new ContactAdpt(listDts);
        rv_contact_dlg.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_contact_dlg.setAdapter(mContactAdpt);
        alertDialogBuilder.setView(dialogView).setCancelable(true);

        // create and show must come before getWindow, and setting a white background afterwards
        // replaces the window background from the dialog style.
        eventGly = alertDialogBuilder.create();
        eventGly.show();

        eventGly.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Click handler for the views registered with this fragment. It covers the back arrows, search
     * and clear by id, and any other id, including the upload icon, falls through with no effect.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Unlike the clear listener set inside the dialog methods, the clear branch here only
        // swaps visibility and leaves the search text, and so the current filter, unchanged.
        if (id == R.id.iv_back_dlg || id == R.id.iv_back_right_dlg) {
            eventGly.dismiss();
        } else if (id == R.id.iv_search) {
            et_search.setVisibility(View.VISIBLE);
            iv_clear.setVisibility(View.VISIBLE);
            tv_header_dlg.setVisibility(View.GONE);
            iv_search.setVisibility(View.GONE);
        } else if (id == R.id.iv_clear) {
            // Hides the search field and clear button and brings back the header and search icon.
            et_search.setVisibility(View.GONE);
            iv_clear.setVisibility(View.GONE);
            tv_header_dlg.setVisibility(View.VISIBLE);
            iv_search.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server to invite one phone number, then on success opens the share sheet and marks
     * the row at adpPos in contList as invited. view anchors any snackbar; contList is the
     * adapter's shown list, so adpPos must index that same list.
     */
    private void doInVite(final View view, String number, final List<ContactListDts> contList, final int adpPos) {

        // A new blocking loader is made per invite and dismissed in every branch of the callback,
        // including the non-200 and failure paths.
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();

        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

        // The digits-only number from the row is the only request parameter besides the shared
        // access-key header.
        passParaMap.put("mobileno", number);
        Call<InviteUserRes> call = ReturnApi.baseUrl(mActivity).doInviteUser(headerMap, passParaMap);
        call.enqueue(new Callback<InviteUserRes>() {
            @Override
            public void onResponse(Call<InviteUserRes> call, Response<InviteUserRes> response) {
                if ((response.code() == 200)) {
                    // Success is a status of exactly "true"; only then is the share title set in
                    // the chosen language and the row changed.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (selectLang == 1)
                            TAG_SHARE_APP = "مشاركة التطبيق";
                        else
                            TAG_SHARE_APP = "Share App";
                        // OnShare receives the project share content from OnSltProj with the
                        // localized title as its chooser heading.
                        new OnShare(mActivity, OnSltProj.projShareContent(mActivity), TAG_SHARE_APP);
                        // Setting "YES" and a non-empty server id makes onBindViewHolder show the
                        // tick and hide the invite button for this row after the refresh.
                        contList.get(adpPos).setSelectInvitePos("YES");
                        contList.get(adpPos).setId(response.body().getUserid());
                        selectContID.add(response.body().getUserid());
                        if (mContactAdpt != null) {
                            mContactAdpt.notifyDataSetChanged();
                        }
                    } else {
                        if (response.body().getMessage() != null)
                            new OnSnackBar(mActivity, view, response.body().getMessage());
                    }
                    // The loader is dismissed on a 200 reply whether the status was "true" or not.
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                } else {
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                    // Non-200 codes are reported as a network error, while a transport failure in
                    // onFailure shows the generic retry message.
                    new OnSnackBar(mActivity, view, "Network Error");
                }
            }

            @Override
            public void onFailure(Call<InviteUserRes> call, Throwable t) {
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
                new OnSnackBar(mActivity, view, "Something Problem Please Try Again Later");
            }
        });
    }

    /**
     * RecyclerView adapter for contact rows with a text filter. contactListFilter always keeps the
     * list passed in; contList is the list currently shown and is replaced by each filter result.
     */
    private class ContactAdpt extends RecyclerView.Adapter<ContactAdpt.MyViewHolder> implements Filterable {
        /**
         * The unfiltered source every search runs against; it is never modified, so clearing the
         * query can always restore every row.
         */
        private List<ContactListDts> contactListFilter;
        private List<ContactListDts> contList;

        /**
         * Both fields start as the same list object, so edits made to rows through contList, such
         * as invite flags, also appear in the full list.
         */
        private ContactAdpt(List<ContactListDts> contList) {
            this.contList = contList;
            this.contactListFilter = contList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_cont, parent, false);
            return new ContactAdpt.MyViewHolder(view);
        }

        /**
         * Binds one contact: name and number fall back to "-" when null or empty, the photo falls
         * back to the ic_user drawable, and the invite and tick views depend on the row's flag and
         * id.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int pos) {
            // Empty or null values are both shown as "-"; the equals("") and isEmpty checks test
            // the same condition.
            if (contList.get(pos).getNameenglish() != null && !contList.get(pos).getNameenglish().equals("") && !contList.get(pos).getNameenglish().isEmpty()) {
                holder.tv_cont_name.setText(contList.get(pos).getNameenglish());
            } else {
                holder.tv_cont_name.setText("-");
            }

            if (contList.get(pos).getMobile() != null && !contList.get(pos).getMobile().equals("") && !contList.get(pos).getMobile().isEmpty()) {
                holder.tv_cont_no.setText(contList.get(pos).getMobile());
            } else {
                holder.tv_cont_no.setText("-");
            }
            if (contList.get(pos).getImage() != null && !contList.get(pos).getImage().equals("") && !contList.get(pos).getImage().isEmpty()) {
                Glide.with(mActivity).load(contList.get(pos).getImage())
                        .placeholder(R.drawable.ic_user)
                        .error(R.drawable.ic_user)
                        .into(holder.civ_contact_img);
            } else {
                Glide.with(mActivity).load(R.drawable.ic_user)
                        .placeholder(R.drawable.ic_user)
                        .error(R.drawable.ic_user)
                        .into(holder.civ_contact_img);
            }
            // An invited row shows the tick and hides the invite button; the id check below then
            // sets the invite button's visibility again.
            if (contList.get(pos).getSelectInvitePos() != null && contList.get(pos).getSelectInvitePos().equals("YES")) {
                holder.iv_select_invite.setVisibility(View.VISIBLE);
                holder.tv_invite.setVisibility(View.GONE);
            } else {
                holder.iv_select_invite.setVisibility(View.GONE);
            }
            // The invite button shows only when the id is exactly the empty string, as it is for
            // device rows built in getNumber. A server id, or a null id, hides it, so a row whose
            // id was set by doInVite loses its button.
            if (contList.get(pos).getId() != null && contList.get(pos).getId().equals("")) {
                holder.tv_invite.setVisibility(View.VISIBLE);
            } else {
                holder.tv_invite.setVisibility(View.GONE);
            }

            // The adapter position is read when the button is tapped, so the invite applies to the
            // row's position in contList at that moment.
            holder.tv_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doInVite(holder.tv_invite, contList.get(pos).getMobile(), contList, holder.getAdapterPosition());
                }
            });
            // Tapping a row saves that contact's name, chat id, user id and image in shared
            // preferences, opens ChatDtsAct, and closes the dialog.
            holder.ll_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These four keys are written before the activity starts, so the chat screen
                    // can read them when it opens.
                    SharedPre.setDef(mActivity, "user_chat_name", contList.get(pos).getNameenglish());
                    SharedPre.setDef(mActivity, "user_chat_token", contList.get(pos).getChatid());
                    SharedPre.setDef(mActivity, "user_chat_id", contList.get(pos).getId());
                    SharedPre.setDef(mActivity, "user_chat_profile", contList.get(pos).getImage());
                    startActivity(new Intent(mActivity, ChatDtsAct.class));
                    eventGly.dismiss();
                }
            });
        }

        /**
         * The count follows contList, so it shrinks to the number of matches while a search is
         * active.
         */
        @Override
        public int getItemCount() {
            return contList.size();
        }

        /**
         * Returns a new Filter on each call. Matching is a case-insensitive substring test on the
         * name or the number, and an empty query shows the full list again.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {

                    String charString = charSequence.toString();
                    List<ContactListDts> shownList;

                    // An empty query returns the original list object itself rather than a copy.
                    if (charString.isEmpty()) {
                        shownList = contactListFilter;
                    } else {
                        ArrayList<ContactListDts> filteredList = new ArrayList<>();
                        for (ContactListDts row : contactListFilter) {
                            // For example, the query "55" keeps a row with mobile "15550102" even
                            // when its name does not contain "55", and "ann" matches the name
                            // "Joanna". Rows whose name and number are both null never match.
                            if ((row.getNameenglish() != null && row.getNameenglish().toLowerCase().contains(charString.toLowerCase())) ||
                                    (row.getMobile() != null && row.getMobile().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(row);
                            }
                        }
                        shownList = filteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = shownList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Swaps the shown list on the UI thread and redraws; contactListFilter is left
                    // as it was, so later queries still search every row.
                    contList = (ArrayList<ContactListDts>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView only reuses a
         * holder for the same position and never rebinds it for a different row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Holds the row views of adpt_cont; the invite label is localized once when the holder is
         * created.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView civ_contact_img, iv_select_invite;
            TextView tv_cont_name, tv_cont_no, tv_invite;
            LinearLayout ll_contact;

            private MyViewHolder(View view) {
                super(view);
                civ_contact_img = view.findViewById(R.id.civ_contact_img);
                tv_cont_name = view.findViewById(R.id.tv_cont_name);
                tv_cont_no = view.findViewById(R.id.tv_cont_no);
                tv_invite = view.findViewById(R.id.tv_invite);
                iv_select_invite = view.findViewById(R.id.iv_select_invite);
                ll_contact = view.findViewById(R.id.ll_contact);
                // selectLang is read when each holder is built, so a language change shows only on
                // holders created after it.
                if (selectLang == 1) {
                    tv_invite.setText("دعوه");
                } else {
                    tv_invite.setText("Invite");
                }
            }
        }
    }

    /**
     * Opens the group dialog in the given mode, saved in contactOpt. The passed activity replaces
     * mActivity, so this can run without getNumber; the list fills once doListGroup gets a reply.
     */
    public void OnContactGroup(Activity mActivity, final int colorTheme, String type) {
        // The mode decides in GroupAdpt whether every group can be toggled ("ADDEDIT") or only
        // permitted ones.
        this.contactOpt = type;
        this.mActivity = mActivity;
        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        final View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_contact, null);
        iv_back_dlg = dialogView.findViewById(R.id.iv_back_dlg);
        iv_back_right_dlg = dialogView.findViewById(R.id.iv_back_right_dlg);
        tv_header_dlg = dialogView.findViewById(R.id.tv_header_dlg);
        rv_contact_dlg = dialogView.findViewById(R.id.rv_contact_dlg);
        ll_toolbar_dlg = dialogView.findViewById(R.id.ll_toolbar_dlg);
        iv_upload_dlg = dialogView.findViewById(R.id.iv_upload_dlg);
        iv_search = dialogView.findViewById(R.id.iv_search);
        et_search = dialogView.findViewById(R.id.et_search);
        iv_clear = dialogView.findViewById(R.id.iv_clear);


        // The group dialog uses the same layout and language rule as the contact dialog, but with
        // a "Groups" header.
        if (selectLang == 1) {
            tv_header_dlg.setText("مجموعات");
            et_search.setHint("البحث");
        } else {
            tv_header_dlg.setText("Groups");
            et_search.setHint("Search");
        }

        final ImageView back_icn = dialogView.findViewById(R.id.iv_back_dlg);
        back_icn.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);

        final ImageView back_icn_right = dialogView.findViewById(R.id.iv_back_right_dlg);
        back_icn_right.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);

        iv_back_dlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventGly.dismiss();
            }
        });
        iv_back_right_dlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventGly.dismiss();
            }
        });
        iv_upload_dlg.setOnClickListener(this);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setVisibility(View.VISIBLE);
                iv_clear.setVisibility(View.VISIBLE);
                tv_header_dlg.setVisibility(View.GONE);
                iv_search.setVisibility(View.GONE);
            }
        });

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

        // Search runs only once the adapter set by doListGroup's reply is a GroupAdpt; until then,
        // and when the server returns no groups, typing does nothing.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Filtering goes through the adapter currently on the list, not a stored field, so
                // it always targets the newest group list.
                if (rv_contact_dlg.getAdapter() instanceof GroupAdpt) {
                    ((GroupAdpt) rv_contact_dlg.getAdapter()).getFilter().filter(charSequence);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (rv_contact_dlg.getAdapter() instanceof GroupAdpt) {
                    ((GroupAdpt) rv_contact_dlg.getAdapter()).getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Same theme mapping as the contact dialog: 1 and 3 blue, 2 and 4 black, anything else
        // keeps the layout colour.
        switch (colorTheme) {
            case 1:
                ll_toolbar_dlg.setBackgroundColor(getResources().getColor(R.color.blue_color));
                break;
            case 2:
                ll_toolbar_dlg.setBackgroundColor(getResources().getColor(R.color.black_color));
                break;
            case 3:
                ll_toolbar_dlg.setBackgroundColor(getResources().getColor(R.color.blue_color));
                break;
            case 4:
                ll_toolbar_dlg.setBackgroundColor(getResources().getColor(R.color.black_color));
                break;
        }

        // The layout manager is set before the request, so the adapter can be attached as soon as
        // the reply arrives.
        rv_contact_dlg.setLayoutManager(new LinearLayoutManager(mActivity));
        // The request starts before the dialog is shown, but its reply is delivered later on the
        // main thread, after show has run.
        doListGroup();
        alertDialogBuilder.setView(dialogView).setCancelable(true);

        eventGly = alertDialogBuilder.create();
        eventGly.show();

        eventGly.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void OnContactGroup(Activity mActivity, LoadingBtn lb_submit, String todoId, String audioPath, String cmdMsg, BottomSheetDialog dialogCmd) {
        // With contactOpt set to "NOTIFY", only groups with permission "Y" can be toggled, and the
        // others are shown in gray.
        this.contactOpt = "NOTIFY";
        this.mActivity = mActivity;
        this.lb_submit = lb_submit;
        this.todoId = todoId;
        this.cmdMsg = cmdMsg;
        this.audioPath = audioPath;
        this.dialogCmd = dialogCmd;

        // Resetting here means doListGroup marks no rows as selected; the other overload keeps
        // earlier choices instead.
        selectGroupID = new ArrayList<>();

        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        final View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_contact, null);
        iv_back_dlg = dialogView.findViewById(R.id.iv_back_dlg);
        iv_back_right_dlg = dialogView.findViewById(R.id.iv_back_right_dlg);
        tv_header_dlg = dialogView.findViewById(R.id.tv_header_dlg);
        rv_contact_dlg = dialogView.findViewById(R.id.rv_contact_dlg);
        ll_toolbar_dlg = dialogView.findViewById(R.id.ll_toolbar_dlg);
        iv_upload_dlg = dialogView.findViewById(R.id.iv_upload_dlg);
        iv_search = dialogView.findViewById(R.id.iv_search);
        et_search = dialogView.findViewById(R.id.et_search);
        iv_clear = dialogView.findViewById(R.id.iv_clear);


        if (selectLang == 1) {
            tv_header_dlg.setText("مجموعات");
            et_search.setHint("البحث");
        } else {
            tv_header_dlg.setText("Groups");
            et_search.setHint("Search");
        }

        final ImageView back_icn = dialogView.findViewById(R.id.iv_back_dlg);
        back_icn.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);

        final ImageView back_icn_right = dialogView.findViewById(R.id.iv_back_right_dlg);
        back_icn_right.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);

        iv_back_dlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventGly.dismiss();
            }
        });
        iv_back_right_dlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventGly.dismiss();
            }
        });
        iv_upload_dlg.setOnClickListener(this);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setVisibility(View.VISIBLE);
                iv_clear.setVisibility(View.VISIBLE);
                tv_header_dlg.setVisibility(View.GONE);
                iv_search.setVisibility(View.GONE);
            }
        });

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

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (rv_contact_dlg.getAdapter() instanceof GroupAdpt) {
                    ((GroupAdpt) rv_contact_dlg.getAdapter()).getFilter().filter(charSequence);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (rv_contact_dlg.getAdapter() instanceof GroupAdpt) {
                    ((GroupAdpt) rv_contact_dlg.getAdapter()).getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // This overload always uses the blue toolbar and takes no colour theme.
        ll_toolbar_dlg.setBackgroundColor(getResources().getColor(R.color.blue_color));

        rv_contact_dlg.setLayoutManager(new LinearLayoutManager(mActivity));
        // Loads the groups into rv_contact_dlg from the dialog just inflated above.
        doListGroup();
        alertDialogBuilder.setView(dialogView).setCancelable(true);

        eventGly = alertDialogBuilder.create();
        eventGly.show();

        eventGly.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Fetches groups in the language saved under "select_lang" and attaches a GroupAdpt when the
     * list is non-empty. Rows whose id is already in selectGroupID are marked "YES" first, so
     * reopening the dialog keeps earlier ticks.
     */
    private void doListGroup() {
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

        // The language value is passed to the server exactly as it is stored in shared
        // preferences.
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));

        Call<GroupListRes> call = ReturnApi.baseUrl(mActivity).doGroupList(headerMap, passParaMap);
        call.enqueue(new Callback<GroupListRes>() {
            @Override
            public void onResponse(Call<GroupListRes> call, Response<GroupListRes> response) {
                if ((response.code() == 200)) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            // Ids are compared with String equality through List.contains, so a
                            // previous selection of "7" re-ticks the group whose id is "7".
                            for (GroupListDts row : response.body().getListing()) {
                                if (selectGroupID.contains(row.getId()))
                                    row.setSelectInvitePos("YES");
                            }
                            // A new adapter replaces any earlier one, and its filter starts from
                            // this full response list.
                            rv_contact_dlg.setAdapter(new GroupAdpt(response.body().getListing()));
                        }
                    } else {
                        // A status other than "true" is only logged, and the dialog stays open
                        // with no rows.
                        if (response.body().getMessage() != null)
                            Log.e(TAG, response.body().getMessage() + "");
                    }
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                } else {
                    // The loader is closed before the error snackbar appears, which is anchored on
                    // the dialog header.
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                    Log.e(TAG, "Server Error");
                    // Non-200 replies show the generic retry message, while transport failures
                    // show the network error message.
                    new OnSnackBar(mActivity, tv_header_dlg, "Something Problem Please Try Again Later");
                }
            }

            @Override
            public void onFailure(Call<GroupListRes> call, Throwable t) {
                Log.e(TAG, "Throwable " + t.getMessage());
                // Reports the failure in the open dialog by using tv_header_dlg as the snackbar
                // anchor.
                new OnSnackBar(mActivity, tv_header_dlg, "Network Error");
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
            }
        });

    }

    /**
     * Adapter for group rows that reuses the contact row layout: the title goes in the name field
     * and the max count in the number field. Taps toggle a group in selectGroupID according to
     * contactOpt.
     */
    private class GroupAdpt extends RecyclerView.Adapter<GroupAdpt.MyViewHolder> implements Filterable {
        /**
         * The full group list from the server; searches always run over it, and it is never
         * replaced.
         */
        private List<GroupListDts> contactListFilter;
        private List<GroupListDts> contList;

        /**
         * Both fields share one list object, so the selection flags set through contList are also
         * seen in the full list after a search is cleared.
         */
        private GroupAdpt(List<GroupListDts> contList) {
            this.contList = contList;
            this.contactListFilter = contList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_cont, parent, false);
            return new GroupAdpt.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int pos) {
            // Title, count and icon each fall back to "-" or the ic_user drawable when null or
            // empty.
            if (contList.get(pos).getTitle() != null && !contList.get(pos).getTitle().equals("") && !contList.get(pos).getTitle().isEmpty()) {
                holder.tv_cont_name.setText(contList.get(pos).getTitle());
            } else {
                holder.tv_cont_name.setText("-");
            }

            // The group's max count string is shown in the field used for phone numbers in contact
            // rows.
            if (contList.get(pos).getMaxcount() != null && !contList.get(pos).getMaxcount().equals("") && !contList.get(pos).getMaxcount().isEmpty()) {
                holder.tv_cont_no.setText(contList.get(pos).getMaxcount());
            } else {
                holder.tv_cont_no.setText("-");
            }
            if (contList.get(pos).getGroupicon() != null && !contList.get(pos).getGroupicon().equals("") && !contList.get(pos).getGroupicon().isEmpty()) {
                Glide.with(mActivity).load(contList.get(pos).getGroupicon())
                        .placeholder(R.drawable.ic_user)
                        .error(R.drawable.ic_user)
                        .into(holder.civ_contact_img);
            } else {
                Glide.with(mActivity).load(R.drawable.ic_user)
                        .placeholder(R.drawable.ic_user)
                        .error(R.drawable.ic_user)
                        .into(holder.civ_contact_img);
            }
            // In ADDEDIT mode every row is white and shows the tick only when selected.
            if (contactOpt.equals("ADDEDIT")) {
                holder.ll_contact.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                if (contList.get(pos).getSelectInvitePos() != null && contList.get(pos).getSelectInvitePos().equals("YES")) {
                    holder.iv_select_invite.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_select_invite.setVisibility(View.GONE);
                }
            } else {
                // In any other mode, a permission of "Y" gives a white row and anything else a
                // gray one, marking groups that cannot be picked.
                if (contList.get(pos).getPermission() != null && contList.get(pos).getPermission().equals("Y"))
                    holder.ll_contact.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                else
                    holder.ll_contact.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));

                if (contList.get(pos).getSelectInvitePos() != null && contList.get(pos).getSelectInvitePos().equals("YES")) {
                    holder.iv_select_invite.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_select_invite.setVisibility(View.GONE);
                }
            }

            // Tapping toggles the row between "YES" and "NO" and keeps selectGroupID in step. For
            // example, tapping group "7" twice adds "7" and then removes it, leaving the selection
            // unchanged.
            holder.ll_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // ADDEDIT toggles without any permission check.
                    if (contactOpt.equals("ADDEDIT")) {
                        if (contList.get(pos).getSelectInvitePos() != null && contList.get(pos).getSelectInvitePos().equals("YES")) {
                            contList.get(pos).setSelectInvitePos("NO");
                            // remove is called with a String, so it removes that id value rather
                            // than an index.
                            selectGroupID.remove(contList.get(pos).getId());
                        } else {
                            selectGroupID.add(contList.get(pos).getId());
                            contList.get(pos).setSelectInvitePos("YES");
                        }
                        // The whole list is redrawn so the tick on the tapped row updates.
                        notifyDataSetChanged();
                    } else {
                        // only groups with permission can be toggled
                        if (contList.get(pos).getPermission() != null && contList.get(pos).getPermission().equals("Y")) {
                            // Only a row that is not already "YES" reaches the add branch, so
                            // toggling alone does not put the same id in selectGroupID twice.
                            if (contList.get(pos).getSelectInvitePos() != null && contList.get(pos).getSelectInvitePos().equals("YES")) {
                                contList.get(pos).setSelectInvitePos("NO");
                                selectGroupID.remove(contList.get(pos).getId());
                            } else {
                                selectGroupID.add(contList.get(pos).getId());
                                contList.get(pos).setSelectInvitePos("YES");
                            }
                        }
                        // Redraws even when the row was not permitted and nothing changed.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return contList.size();
        }

        /**
         * Matches a case-insensitive substring of the title only; the max count is not searched,
         * and an empty query restores the full list.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected Filter.FilterResults performFiltering(CharSequence charSequence) {

                    String charString = charSequence.toString();
                    List<GroupListDts> shownList;

                    if (charString.isEmpty()) {
                        shownList = contactListFilter;
                    } else {
                        ArrayList<GroupListDts> filteredList = new ArrayList<>();
                        for (GroupListDts row : contactListFilter) {
                            // For example, the query "team" keeps "Sales Team" and "teammates",
                            // and rows with a null title never match.
                            if ((row.getTitle() != null && row.getTitle().toLowerCase().contains(charString.toLowerCase()))
                            ) {
                                filteredList.add(row);
                            }
                        }
                        shownList = filteredList;
                    }

                    Filter.FilterResults filterResults = new Filter.FilterResults();
                    filterResults.values = shownList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                    // Replaces the shown list and redraws; selection flags live on the row
                    // objects, so they survive filtering.
                    contList = (ArrayList<GroupListDts>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * One view type per position, as in ContactAdpt, so holders are reused only for the same
         * row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Holds the views of the shared row layout; group rows never offer an invite.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView civ_contact_img, iv_select_invite;
            TextView tv_cont_name, tv_cont_no, tv_invite;
            LinearLayout ll_contact;

            private MyViewHolder(View view) {
                super(view);
                civ_contact_img = view.findViewById(R.id.civ_contact_img);
                tv_cont_name = view.findViewById(R.id.tv_cont_name);
                tv_cont_no = view.findViewById(R.id.tv_cont_no);
                tv_invite = view.findViewById(R.id.tv_invite);
                iv_select_invite = view.findViewById(R.id.iv_select_invite);
                ll_contact = view.findViewById(R.id.ll_contact);
                // The invite button is hidden for every group row, and onBindViewHolder never
                // shows it again.
                tv_invite.setVisibility(View.GONE);
                if (selectLang == 1) {
                    tv_invite.setText("دعوه");
                } else {
                    tv_invite.setText("Invite");
                }
            }
        }
    }

    /**
     * Ends the loading state that getNumber started: it reveals the chat list, hides the shimmer,
     * and closes the loader if one is showing. rv_chat and sfl_home are assigned only in
     * getNumber, so getNumber must have run first.
     */
    private void onCloseDlg() {
        // The chat list becomes visible again whatever the outcome of the lookup.
        rv_chat.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        // On devices below M this is the loader getNumber showed; on M and above it is only
        // dismissed if some other request left one showing.
        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
            smartAlertDlg.dismiss();
        }
    }

    /**
     * Adds frg to a container in the host activity, with status choosing the container and the
     * back-stack behaviour. requireActivity throws IllegalStateException when this fragment is not
     * attached.
     */
    public void doFrgCall(Fragment frg, String status) {
        fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        // "BACK" uses the fl_content container, and any other status uses flContent.
        if (status.equals("BACK"))
            fragmentTransaction.add(R.id.fl_content, frg);
        else
            fragmentTransaction.add(R.id.flContent, frg);
        // Detaches and reattaches frg within the same transaction, after it was added and before
        // commit.
        fragmentTransaction.detach(frg);
        fragmentTransaction.attach(frg);
        // Only "BACK" records the transaction on the back stack, so the back button can undo it;
        // other statuses cannot be popped.
        if (status.equals("BACK"))
            fragmentTransaction.addToBackStack(null);
        // commit schedules the transaction asynchronously rather than running it at once, and it
        // throws if called after the activity has saved its state.
        fragmentTransaction.commit();
    }

}
