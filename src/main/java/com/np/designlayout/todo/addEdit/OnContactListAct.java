/*
 * Builds the contact, group and image-picker dialogs shown over an activity, and keeps what the
 * user selects in them. getNumber reads every phone entry from the device contacts provider,
 * strips each number to digits, drops repeated numbers, joins the rest into one comma list and
 * posts it to a contact-check request. The response feeds OnContactDlg, which merges registered
 * and phone entries into a searchable list: tapping a registered row toggles its id in
 * selectContID, and an Invite label calls doInVite. OnContactGroup loads groups through
 * doListGroup and toggles their ids in selectGroupID, gated by each group's permission flag unless
 * contactOpt is "ADDEDIT". OnViewGalleryDlg shows addImgList as a thumbnail strip with a large
 * preview. All dialogs share one set of view fields, so eventGly and those fields always refer to
 * whichever contact or group dialog was built last.
 */
package com.np.designlayout.todo.addEdit;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cameraImage.ImgSelectAct;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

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

/**
 * Activity base that adds the contact, group and image dialogs on top of FilePathAct, using the
 * inherited mActivity, headerMap and passParaMap for context and request parameters. It also
 * serves as the click listener for the upload and send icons, which are routed to onClick below.
 */
public class OnContactListAct extends FilePathAct implements View.OnClickListener {
    /**
     * Views of the contact or group dialog; each of the three dialog builders looks them up again
     * from its freshly inflated layout, so they always point at the most recent dialog.
     */
    protected ImageView iv_back_dlg, iv_back_right_dlg;
    ImageView iv_upload_dlg;
    protected TextView tv_header_dlg;
    protected ImageView iv_search, iv_clear;
    private EditText et_search;
    protected RecyclerView rv_contact_dlg;
    LinearLayout ll_toolbar_dlg;
    protected LoadingBtn lb_submit;
    /**
     * Filled only by the notify overload of OnContactGroup, together with lb_submit and dialogCmd,
     * so they carry that caller's to-do context while the group dialog is open.
     */
    protected String cmdMsg, audioPath, todoId;
    protected BottomSheetDialog dialogCmd;
    protected ShimmerFrameLayout sfl_send_msg;
    protected LinearLayout ll_send_msg;
    protected EditText et_user_text;
    private String TAG = "OnContactListAct";
    /**
     * The contact or group dialog currently built; the back icons dismiss it, and it is assigned
     * only after the view is fully wired, which is safe because clicks can only arrive once it is
     * shown.
     */
    protected AlertDialog eventGly;
    /**
     * Adapters stay null until a list arrives; the search watchers check for null so typing before
     * the group request returns does nothing.
     */
    ContactAdpt mContactAdpt;
    GroupAdpt mGroupAdpt;
    /**
     * Join flag for the comma list: 0 means no number has been written yet, so the first number
     * goes in without a leading comma; getNumber resets it to 0 before each run.
     */
    int viewFirstPos = 0;
    RecyclerView rv_img;
    /**
     * 1 selects the Arabic labels and any other value the English ones; it starts at 0, so English
     * is used unless something sets it.
     */
    int selectLang = 0;
    /**
     * Image paths shown by AddImgAdpt; the gallery dialog's back icon empties it and replaces it
     * with a new list so the next dialog starts empty.
     */
    protected List<String> addImgList = new ArrayList<>();
    protected AddImgAdpt addImgAdpt;
    /**
     * Non-cancelable dialog shown while a request runs; every response, failure and exception
     * branch of the three requests dismisses it, so none of them leaves the screen blocked.
     */
    protected SmrtDlg smartAlertDlg;
    /**
     * Ids of the contacts currently ticked; a tap adds the id when the row turns "YES" and removes
     * it when it turns "NO", and a successful invite adds the returned user id.
     */
    protected List<String> selectContID = new ArrayList<>();
    /**
     * Ids of the groups currently ticked, kept in step with each group's "YES"/"NO" flag by
     * GroupAdpt's row click.
     */
    protected List<String> selectGroupID = new ArrayList<>();
    View mViewShowMsg;
    private AlertDialog.Builder alertDialogBuilder;
    /**
     * Device phone entries in display-name order, each number already reduced to digits and each
     * id set to "".
     */
    List<ContactListDts> listNo = new ArrayList<>();
    List<ContactListDts> listNoFinal = new ArrayList<>();
    /**
     * Handed to OnContactDlg when the check returns no listing; when it is empty the dialog shows
     * the phone entries alone.
     */
    List<ContactListDts> listNoDemo = new ArrayList<>();
    /**
     * Merged list built by OnContactDlg before repeats are removed; it is only appended to there,
     * so it depends on getNumber resetting it first.
     */
    List<ContactListDts> finalContactList = new ArrayList<>();
    /**
     * Comma-joined digit strings of all distinct device numbers; sent as the "contacts" parameter
     * and copied by the dialog's copy icon.
     */
    StringBuilder stringBuilder = new StringBuilder();
    StringBuilder stringBuilderGroup = new StringBuilder();
    protected AlertDialog eventImgList;
    ImageView iv_camera_dlg, iv_view;
    protected ImageView iv_send_dlg;
    /**
     * "ADDEDIT" lets every group row be toggled; any other value lets only rows whose permission
     * is "Y" be toggled and greys the rest.
     */
    private String contactOpt = "";
    /**
     * Title passed to OnShare after a successful invite, chosen in Arabic or English from
     * selectLang.
     */
    private String TAG_SHARE_APP = "";
    protected String groupIDSelect;


    /**
     * Collects device contacts and asks the server which of them are registered, then opens the
     * contact dialog with the answer. It resets all selection and list state, shows the blocking
     * dialog, reads every phone row sorted by name, reduces numbers to digits, keeps the first
     * entry of each number and joins the distinct numbers with commas. For example rows "+1
     * 555-0100", "1 (555) 0100" and "555 0199" give "15550100" twice and "5550199", so the request
     * carries "15550100,5550199". The request is asynchronous; OnContactDlg runs from its callback
     * with the server listing, or with listNoDemo when the listing is empty.
     */
    protected void getNumber(ContentResolver contentResolver, View mViewShowMsg, int selectThemeColor) {
        this.mViewShowMsg = mViewShowMsg;
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        // Fresh lists and an empty builder are needed because OnContactDlg appends to
        // finalContactList and the join appends to stringBuilder; without the reset a second call
        // would show and send every number twice.
        finalContactList = new ArrayList<>();
        listNo = new ArrayList<>();
        stringBuilder = new StringBuilder();
        stringBuilderGroup = new StringBuilder();
        selectContID = new ArrayList<>();
        selectGroupID = new ArrayList<>();
        listNoFinal = new ArrayList<>();
        viewFirstPos = 0;
        try {
            // A null projection returns all columns; sorting by display name makes the phone
            // section of the dialog alphabetical and decides which name survives when two entries
            // share a number.
            Cursor PhoneNo_cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            // The inner try exists only so the finally closes the cursor even when a row throws,
            // for example on a null number; the error itself goes to the outer catch.
            try {
                while (PhoneNo_cursor.moveToNext()) {
                    ContactListDts contactDts = new ContactListDts();
                    // Column indexes are looked up per row; a row with no number makes replaceAll
                    // below throw, which ends the read and lands in the outer catch that dismisses
                    // the blocking dialog.
                    String name = PhoneNo_cursor.getString(PhoneNo_cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String number = PhoneNo_cursor.getString(PhoneNo_cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    contactDts.setNameenglish(name);
                    // Keeps digits only, so "+971 50-123 4567" becomes "971501234567"; the same
                    // form is used for matching against the server listing in OnContactDlg.
                    number = number.replaceAll("[^0-9]", "");
                    contactDts.setMobile(number);
                    // An empty id marks an unregistered phone entry; ContactAdpt shows the Invite
                    // label for exactly these rows and ignores row taps on them.
                    contactDts.setId("");
                    contactDts.setImage("");
                    contactDts.setNamearabic("");
                    listNo.add(contactDts);
                }
            } finally {
                if (PhoneNo_cursor != null) {
                    PhoneNo_cursor.close();
                }
            }
            // Repeat removal is a nested scan, so n entries cost up to n squared comparisons; the
            // outer loop preserves name order, so the first name for a number is the one kept.
            List<ContactListDts> noRepeat = new ArrayList<>();
            try {
                // Keep only the first entry of each number
                for (ContactListDts eachNum : listNo) {
                    boolean repeat = false;
                    for (ContactListDts innerNum : noRepeat) {
                        // A match on the digit string alone is enough, so two names saved with the
                        // same number collapse into the earlier one.
                        if (innerNum.getMobile().equals(eachNum.getMobile()) || innerNum.equals(eachNum)) {
                            repeat = true;
                            break;
                        }
                    }
                    if (!repeat) {
                        noRepeat.add(eachNum);
                    }
                    Log.e(TAG, "noRepeat " + noRepeat.size());
                }
                // Joins the distinct numbers; viewFirstPos switches to 1 after the first append so
                // every later number is preceded by a comma, giving "a,b,c" for three numbers.
                for (int i = 0; i < noRepeat.size(); i++) {
                    if (viewFirstPos == 0) {
                        // The numbers are already digits only, so this replaceAll leaves them
                        // unchanged.
                        stringBuilder.append(noRepeat.get(i).getMobile().replaceAll("[^0-9]", ""));
                        viewFirstPos = 1;
                    } else {
                        stringBuilder.append(",");
                        stringBuilder.append((noRepeat.get(i).getMobile().replaceAll("[^0-9]", "")));
                    }
                }
            } catch (NumberFormatException | NullPointerException e) {
                Log.e(TAG, "NumberFormatException " + e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, "NumberFormatException " + e.getMessage());
            }

            // The access key is read from shared preferences under "acc_key" and sent as a header;
            // the comma list travels as the "contacts" form parameter.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.put("contacts", "" + stringBuilder.toString());
            // Enqueued asynchronously, so getNumber returns at once and the blocking dialog stays
            // up until one of the callbacks dismisses it.
            ReturnApi.baseUrl(mActivity).doContactCheck(headerMap, passParaMap, "ATNContactcheck").enqueue(new Callback<ContactList>() {
                @Override
                public void onResponse(Call<ContactList> call, Response<ContactList> response) {
                    // Only HTTP 200 counts as an answer; the blocking dialog is dismissed before
                    // the body is read so any branch below leaves the screen usable.
                    if (response.code() == 200) {
                        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }
                        // The body's status is compared as the string "true"; any other status
                        // shows the server message if one is present and otherwise shows nothing.
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            // A non-empty listing becomes the registered section of the dialog; an
                            // empty or missing listing still opens the dialog with phone entries
                            // only.
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                List<ContactListDts> contList = response.body().getListing();
                                OnContactDlg(contList, listNo, selectThemeColor);
                            } else {// Api NOT Listing
                                OnContactDlg(listNoDemo, listNo, selectThemeColor);
                            }
                        } else {// Api NOT Status
                            if (response.body().getMessage() != null) {
                                new OnSnackBar(mActivity, mViewShowMsg, response.body().getMessage());
                            }
                        }
                    } else {// code != 200
                        // Any other HTTP code shows a generic retry message on the view passed to
                        // getNumber.
                        new OnSnackBar(mActivity, mViewShowMsg, "Something Problem Please Try Again Later");
                        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ContactList> call, Throwable t) {
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                    new OnSnackBar(mActivity, mViewShowMsg, "Network Error");
                    Log.e(TAG, "Throwable " + t.getMessage());
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
            if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                smartAlertDlg.dismiss();
            }
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        } catch (Exception e) {
            if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                smartAlertDlg.dismiss();
            }
            Log.e(TAG, "Exception " + e.getMessage());
        }
    }

    /**
     * Builds and shows the contact list dialog from the server's registered entries and the device
     * entries. Every registered entry comes first, named from the device entry with the same
     * digits, then every device entry follows, and a final repeat pass keeps the first entry per
     * number. For example, registered ["5550100"] and device [A "5550100", B "5550199"] give [A
     * "5550100" registered, A "5550100" phone, B "5550199" phone] and then [A registered, B with
     * Invite]. The merge appends to finalContactList, so getNumber's reset must run before this.
     */
    public void OnContactDlg(List<ContactListDts> apiList, List<ContactListDts> listPhone, int selectThemeColor) {
        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        View promptView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_contact, null);
        iv_back_dlg = (ImageView) promptView.findViewById(R.id.iv_back_dlg);
        iv_back_right_dlg = (ImageView) promptView.findViewById(R.id.iv_back_right_dlg);
        tv_header_dlg = (TextView) promptView.findViewById(R.id.tv_header_dlg);
        rv_contact_dlg = (RecyclerView) promptView.findViewById(R.id.rv_contact_dlg);
        ll_toolbar_dlg = (LinearLayout) promptView.findViewById(R.id.ll_toolbar_dlg);
        iv_upload_dlg = (ImageView) promptView.findViewById(R.id.iv_upload_dlg);
        iv_search = (ImageView) promptView.findViewById(R.id.iv_search);
        et_search = (EditText) promptView.findViewById(R.id.et_search);
        iv_clear = (ImageView) promptView.findViewById(R.id.iv_clear);

        // Title and search hint follow selectLang; 1 gives the Arabic strings.
        if (selectLang == 1) {
            tv_header_dlg.setText("قائمة التواصل");
            et_search.setHint("البحث");
        } else {
            tv_header_dlg.setText("Contacts");
            et_search.setHint("Search");
        }
        // Copies the whole comma list of distinct device numbers, not the rows currently shown, to
        // the clipboard.
        View view = promptView.findViewById(R.id.iv_copy);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", stringBuilder);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mActivity, "Copy Contacts", Toast.LENGTH_SHORT).show();
            }
        });

        // These locals hide the fields of the same name but find the same views, so the tint and
        // listeners below apply to the views the fields hold.
        ImageView iv_back_dlg = (ImageView) promptView.findViewById(R.id.iv_back_dlg);
        // Tints the back icons white so they stay visible on the coloured toolbar.
        iv_back_dlg.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView iv_back_right_dlg = (ImageView) promptView.findViewById(R.id.iv_back_right_dlg);
        iv_back_right_dlg.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), android.graphics.PorterDuff.Mode.SRC_IN);

        // Both back icons close the dialog through eventGly, which is assigned before the dialog
        // is shown and so before any tap can arrive.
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
        // The upload icon is routed to this activity's onClick.
        iv_upload_dlg.setOnClickListener(this);
        // Opening search swaps the title and search icon for the text field and clear icon.
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setVisibility(View.VISIBLE);
                iv_clear.setVisibility(View.VISIBLE);
                tv_header_dlg.setVisibility(View.GONE);
                iv_search.setVisibility(View.GONE);
            }
        });
        // Setting the text to empty fires the watcher with an empty string, which restores the
        // full list before the field is hidden.
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_search.setText("");
                et_search.setVisibility(View.GONE);
                iv_clear.setVisibility(View.GONE);
                tv_header_dlg.setVisibility(View.VISIBLE);
                iv_search.setVisibility(View.VISIBLE);
            }
        });
        // Filtering runs both before and on each change; before sees the old text and on sees the
        // new text, and the later request carries what the user typed.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mContactAdpt != null) {
                    mContactAdpt.getFilter().filter(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mContactAdpt != null) {
                    mContactAdpt.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Themes 1 and 3 colour the toolbar blue and 2 and 4 black; any other value keeps the
        // layout's own background.
        switch (selectThemeColor) {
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
        rv_contact_dlg.setLayoutManager(new LinearLayoutManager(mActivity));
        // With a server listing the registered rows go first; otherwise the phone entries are the
        // whole list.
        if (apiList.size() > 0) {
            for (int i = 0; i < apiList.size(); i++) {
                ContactListDts contactDts = new ContactListDts();
                // Fresh objects are built so the flags set here do not touch the server or phone
                // lists; every row starts unselected with "NO".
                contactDts.setId(apiList.get(i).getId());
                contactDts.setNamearabic(apiList.get(i).getNamearabic());
                contactDts.setImage(apiList.get(i).getImage());
                contactDts.setMobile(apiList.get(i).getMobile());
                contactDts.setSelectInvitePos("NO");
                // The name comes from the device entry whose digits equal the server number; the
                // last match wins, and with no match the name stays null and shows as "-".
                for (int j = 0; j < listPhone.size(); j++) {
                    if (listPhone.get(j).getMobile().equals(apiList.get(i).getMobile())) {
                        contactDts.setNameenglish(listPhone.get(j).getNameenglish());
                    }
                }
                finalContactList.add(contactDts);
                // After the last registered contact, append all phone contacts
                if (apiList.size() - 1 == i) {
                    for (int k = 0; k < listPhone.size(); k++) {
                        ContactListDts phoneContactDts = new ContactListDts();
                        phoneContactDts.setId(listPhone.get(k).getId());
                        phoneContactDts.setNamearabic(listPhone.get(k).getNamearabic());
                        phoneContactDts.setNameenglish(listPhone.get(k).getNameenglish());
                        phoneContactDts.setImage(listPhone.get(k).getImage());
                        // Null or empty numbers become "" so later string comparisons and the
                        // search filter see a string; others are reduced to digits.
                        if (listPhone.get(k).getMobile() == null) {
                            phoneContactDts.setMobile("");
                        } else if (listPhone.get(k).getMobile().equals("") || listPhone.get(k).getMobile().isEmpty()) {
                            phoneContactDts.setMobile("");
                        } else {
                            String number = listPhone.get(k).getMobile();
                            number = number.replaceAll("[^0-9]", "");
                            phoneContactDts.setMobile(number);
                        }
                        phoneContactDts.setSelectInvitePos("NO");
                        finalContactList.add(phoneContactDts);
                    }
                }
                Log.e(TAG, "finalContactList " + finalContactList.size());
            } // apiList
        } else {// Api Size 0
            // Same copy as the phone section above, used when the server returned no registered
            // entries.
            for (int k = 0; k < listPhone.size(); k++) {
                ContactListDts contactDts = new ContactListDts();
                contactDts.setId(listPhone.get(k).getId());
                contactDts.setNamearabic(listPhone.get(k).getNamearabic());
                contactDts.setNameenglish(listPhone.get(k).getNameenglish());
                contactDts.setImage(listPhone.get(k).getImage());
                if (listPhone.get(k).getMobile() == null) {
                    contactDts.setMobile("");
                } else if (listPhone.get(k).getMobile().equals("") || listPhone.get(k).getMobile().isEmpty()) {
                    contactDts.setMobile("");
                } else {
                    String number = listPhone.get(k).getMobile();
                    number = number.replaceAll("[^0-9]", "");
                    contactDts.setMobile(number);
                }
                contactDts.setSelectInvitePos("NO");
                finalContactList.add(contactDts);
            }
        }
        // Because registered rows precede phone rows, a number present in both keeps only its
        // registered row with its id, and the phone duplicate with an empty id is dropped.
        List<ContactListDts> noRepeat = new ArrayList<>();
        try {
            // Keep only the first entry of each number
            for (ContactListDts eachNum : finalContactList) {
                boolean repeat = false;
                for (ContactListDts innerNum : noRepeat) {
                    if (innerNum.getMobile().equals(eachNum.getMobile()) || innerNum.equals(eachNum)) {
                        repeat = true;
                        break;
                    }
                }
                if (!repeat) {
                    noRepeat.add(eachNum);
                }
            }
            // The adapter gets the de-duplicated list as both its shown and its full list; if the
            // repeat pass throws, no adapter is set and the dialog opens empty.
            mContactAdpt = new ContactAdpt(noRepeat);
            rv_contact_dlg.setAdapter(mContactAdpt);
        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        }

        // The dialog is created only after the list is attached, and back can close it.
        alertDialogBuilder.setView(promptView).setCancelable(true);
        eventGly = alertDialogBuilder.create();
        eventGly.show();
        // Paints the dialog window white behind the inflated layout.
        eventGly.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Dispatches by view id: back ids dismiss eventGly, search shows the search field, and clear
     * hides it again. Unlike the dialogs' own clear listener, this branch only changes visibility
     * and leaves the typed text and the current filter in place.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back_dlg || id == R.id.iv_back_right_dlg) {
            eventGly.dismiss();
        } else if (id == R.id.iv_search) {
            et_search.setVisibility(View.VISIBLE);
            iv_clear.setVisibility(View.VISIBLE);
            tv_header_dlg.setVisibility(View.GONE);
            iv_search.setVisibility(View.GONE);
        } else if (id == R.id.iv_clear) {
            et_search.setVisibility(View.GONE);
            iv_clear.setVisibility(View.GONE);
            tv_header_dlg.setVisibility(View.VISIBLE);
            iv_search.setVisibility(View.VISIBLE);
        }
    }

    /**
     * List adapter for contact rows. contList holds the rows currently shown and contactListFilter
     * the full list that searches run against; both start as the same list. Selection is kept on
     * each row object as "YES"/"NO", so a row ticked before a search is still ticked after it,
     * because filtering reuses the same objects.
     */
    private class ContactAdpt extends RecyclerView.Adapter<ContactAdpt.MyViewHolder> implements Filterable {
        private List<ContactListDts> contList;
        private List<ContactListDts> contactListFilter;

        /**
         * The full list is kept by reference, so changes made to a row object appear in both the
         * shown and the full list.
         */
        private ContactAdpt(List<ContactListDts> contList) {
            this.contList = contList;
            this.contactListFilter = contList;
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView civ_contact_img;
            TextView tv_cont_name, tv_cont_no, tv_invite;
            ImageView iv_select_invite;
            LinearLayout ll_contact;

            private MyViewHolder(View view) {
                super(view);
                civ_contact_img = (ImageView) view.findViewById(R.id.civ_contact_img);
                tv_cont_name = (TextView) view.findViewById(R.id.tv_cont_name);
                tv_cont_no = (TextView) view.findViewById(R.id.tv_cont_no);
                tv_invite = (TextView) view.findViewById(R.id.tv_invite);
                iv_select_invite = (ImageView) view.findViewById(R.id.iv_select_invite);
                ll_contact = (LinearLayout) view.findViewById(R.id.ll_contact);
                // The Invite label text is set once per holder from selectLang.
                if (selectLang == 1) {
                    tv_invite.setText("دعوه");
                } else {
                    tv_invite.setText("Invite");
                }
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_cont, parent, false);
            return new MyViewHolder(mView);
        }

        /**
         * Returning the position as the view type gives each position its own type, so a recycled
         * holder is reused only for a row at the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Null or empty names show "-", for example a registered number with no matching
            // device entry.
            if (contList.get(position).getNameenglish() == null) {
                holder.tv_cont_name.setText("-");
            } else if (contList.get(position).getNameenglish().equals("") || contList.get(position).getNameenglish().isEmpty()) {
                holder.tv_cont_name.setText("-");
            } else {
                holder.tv_cont_name.setText(contList.get(position).getNameenglish());
            }
            if (contList.get(position).getMobile() == null) {
                holder.tv_cont_no.setText("-");
            } else if (contList.get(position).getMobile().equals("") || contList.get(position).getMobile().isEmpty()) {
                holder.tv_cont_no.setText("-");
            } else {
                holder.tv_cont_no.setText(contList.get(position).getMobile());
            }
            // Rows without an image URL load the default user icon; rows with one use the same
            // icon as placeholder and on error.
            if (contList.get(position).getImage() == null) {
                Glide.with(mActivity).load(R.drawable.ic_user).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.civ_contact_img);
            } else if (contList.get(position).getImage().equals("") || contList.get(position).getImage().isEmpty()) {
                Glide.with(mActivity).load(R.drawable.ic_user).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.civ_contact_img);
            } else {
                Glide.with(mActivity).load(contList.get(position).getImage()).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.civ_contact_img);
            }
            // A ticked row shows the check mark; the Invite label's visibility is then decided by
            // the id check below, which overrides the GONE set here.
            if (contList.get(position).getSelectInvitePos() != null && contList.get(position).getSelectInvitePos().equals("YES")) {
                holder.iv_select_invite.setVisibility(View.VISIBLE);
                holder.tv_invite.setVisibility(View.GONE);
            } else {
                holder.iv_select_invite.setVisibility(View.GONE);
            }
            // An empty id means an unregistered phone entry, which shows Invite; any other id, and
            // a null id, hides it.
            if (contList.get(position).getId() != null && contList.get(position).getId().equals("")) {// Invite
                holder.tv_invite.setVisibility(View.VISIBLE);
            } else {
                holder.tv_invite.setVisibility(View.GONE);
            }
            // The tapped row's number, the list currently shown and the holder's adapter position
            // go to doInVite, so the reply updates the same row object the user sees.
            holder.tv_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doInVite(holder.tv_invite, contList.get(position).getMobile(), contList, holder.getAdapterPosition());
                }
            });
            // Only registered rows react to a tap; each tap flips the row between "YES" and "NO"
            // and adds or removes its id, so two taps leave selectContID as it was.
            holder.ll_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (contList.get(position).getId() != null && !contList.get(position).getId().equals("")) {
                        if (contList.get(position).getSelectInvitePos() != null && contList.get(position).getSelectInvitePos().equals("YES")) {
                            contList.get(position).setSelectInvitePos("NO");
                            selectContID.remove(contList.get(position).getId());
                        } else {
                            selectContID.add(contList.get(position).getId());
                            contList.get(position).setSelectInvitePos("YES");
                        }
                        // Redraws all rows so the check mark and Invite label follow the new
                        // state.
                        notifyDataSetChanged();
                    }
                }
            });
        } // bind

        @Override
        public int getItemCount() {
            return contList.size();
        }

        /**
         * A new Filter is returned on every call; performFiltering runs off the UI thread and
         * publishResults back on it.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<ContactListDts> resultList;
                    // An empty query restores the full list by reference rather than copying it.
                    if (charString.isEmpty()) {
                        resultList = contactListFilter;
                    } else {
                        List<ContactListDts> filteredList = new ArrayList<>();
                        for (ContactListDts row : contactListFilter) {
                            // Case-insensitive substring match on the name or the digit string, so
                            // "55" matches a row named "Sam" only through its number, for example
                            // "9715501234".
                            if ((row.getNameenglish() != null && row.getNameenglish().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getMobile() != null && row.getMobile().toLowerCase().contains(charString.toLowerCase()))) {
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
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Swaps the shown list for the result; the full list stays intact for the next
                    // query.
                    contList = (ArrayList<ContactListDts>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }
    }

    /**
     * Asks the server to invite one unregistered number and, on success, turns that row into a
     * ticked registered row. It shows the blocking dialog, sends the access key header and the
     * number as "mobileno", then in the callback opens OnShare with the project share content and
     * a localized title, stores the returned user id on the row and in selectContID, and redraws
     * the list. Failure messages appear on the Invite label that was tapped.
     */
    private void doInVite(View view, String mobile, List<ContactListDts> contList, int getAdapterPosition) {
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("mobileno", mobile);
        ReturnApi.baseUrl(mActivity).doInviteUser(headerMap, passParaMap).enqueue(new Callback<InviteUserRes>() {
            @Override
            public void onResponse(Call<InviteUserRes> call, Response<InviteUserRes> response) {
                if (response.code() == 200) {
                    // As elsewhere, only the status string "true" counts as success; otherwise the
                    // server message is shown if present.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (selectLang == 1) {
                            TAG_SHARE_APP = "مشاركة التطبيق";
                        } else {
                            TAG_SHARE_APP = "Share App";
                        }
                        new OnShare(mActivity, OnSltProj.projShareContent(mActivity), TAG_SHARE_APP);

                        // Set Select
                        contList.get(getAdapterPosition).setSelectInvitePos("YES");
                        // Giving the row the returned id makes ContactAdpt hide its Invite label
                        // and lets later taps toggle it like any registered row.
                        contList.get(getAdapterPosition).setId(response.body().getUserid());
                        selectContID.add(response.body().getUserid());
                        // The whole list is redrawn so the row shows the check mark straight away.
                        if (mContactAdpt != null) {
                            mContactAdpt.notifyDataSetChanged();
                        }
                    } else {// Status
                        if (response.body().getMessage() != null) {
                            new OnSnackBar(mActivity, view, response.body().getMessage());
                        }
                    }
                    // The blocking dialog is dismissed after either status branch, but only within
                    // the HTTP 200 case; the other two branches dismiss it themselves.
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                } else {// code != 200
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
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
     * Opens the group dialog with the given theme and selection mode. It builds the same header,
     * search and back wiring as the contact dialog, then starts doListGroup, which attaches the
     * group list when its response arrives. contactOpt decides in GroupAdpt whether permission
     * gates selection. selectGroupID is not reset here, so ids from an earlier pass stay in it.
     */
    public void OnContactGroup(Activity mActivity, int selectThemeColor, String contactOpt) {
        this.contactOpt = contactOpt;
        this.mActivity = mActivity;
        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        View promptView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_contact, null);
        iv_back_dlg = (ImageView) promptView.findViewById(R.id.iv_back_dlg);
        iv_back_right_dlg = (ImageView) promptView.findViewById(R.id.iv_back_right_dlg);
        tv_header_dlg = (TextView) promptView.findViewById(R.id.tv_header_dlg);
        rv_contact_dlg = (RecyclerView) promptView.findViewById(R.id.rv_contact_dlg);
        ll_toolbar_dlg = (LinearLayout) promptView.findViewById(R.id.ll_toolbar_dlg);
        iv_upload_dlg = (ImageView) promptView.findViewById(R.id.iv_upload_dlg);
        iv_search = (ImageView) promptView.findViewById(R.id.iv_search);
        et_search = (EditText) promptView.findViewById(R.id.et_search);
        iv_clear = (ImageView) promptView.findViewById(R.id.iv_clear);

        // Header reads "Groups" or its Arabic form; the search hint follows selectLang as in the
        // contact dialog.
        if (selectLang == 1) {
            tv_header_dlg.setText("مجموعات");
            et_search.setHint("البحث");
        } else {
            tv_header_dlg.setText("Groups");
            et_search.setHint("Search");
        }

        ImageView iv_back_dlg = (ImageView) promptView.findViewById(R.id.iv_back_dlg);
        iv_back_dlg.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView iv_back_right_dlg = (ImageView) promptView.findViewById(R.id.iv_back_right_dlg);
        iv_back_right_dlg.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), android.graphics.PorterDuff.Mode.SRC_IN);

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
            public void onClick(View view) {
                et_search.setText("");
                et_search.setVisibility(View.GONE);
                iv_clear.setVisibility(View.GONE);
                tv_header_dlg.setVisibility(View.VISIBLE);
                iv_search.setVisibility(View.VISIBLE);
            }
        });
        // Same before/on filtering as the contact search, but on mGroupAdpt, which stays null
        // until doListGroup succeeds.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mGroupAdpt != null) {
                    mGroupAdpt.getFilter().filter(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mGroupAdpt != null) {
                    mGroupAdpt.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same theme mapping as the contact dialog: 1 and 3 blue, 2 and 4 black, anything else
        // unchanged.
        switch (selectThemeColor) {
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
        rv_contact_dlg.setLayoutManager(new LinearLayoutManager(mActivity));
        // The request is asynchronous, so the dialog below is shown first and the list fills in
        // once the response sets the adapter.
        doListGroup();
        alertDialogBuilder.setView(promptView).setCancelable(true);
        eventGly = alertDialogBuilder.create();
        eventGly.show();
        eventGly.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Group dialog for notifying: fixes contactOpt to "NOTIFY", so only groups with permission "Y"
     * can be ticked. It stores the caller's button, to-do id, audio path, message and bottom sheet
     * for later use, and starts with an empty selectGroupID. The layout and wiring match the other
     * overload except the toolbar colour.
     */
    public void OnContactGroup(Activity mActivity, LoadingBtn lb_submit, String todoId, String audioPath, String cmdMsg, BottomSheetDialog dialogCmd) {
        contactOpt = "NOTIFY";

        this.mActivity = mActivity;
        this.lb_submit = lb_submit;
        this.todoId = todoId;
        this.cmdMsg = cmdMsg;
        this.audioPath = audioPath;
        this.dialogCmd = dialogCmd;

        selectGroupID = new ArrayList<>();

        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        View promptView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_contact, null);
        iv_back_dlg = (ImageView) promptView.findViewById(R.id.iv_back_dlg);
        iv_back_right_dlg = (ImageView) promptView.findViewById(R.id.iv_back_right_dlg);
        tv_header_dlg = (TextView) promptView.findViewById(R.id.tv_header_dlg);
        rv_contact_dlg = (RecyclerView) promptView.findViewById(R.id.rv_contact_dlg);
        ll_toolbar_dlg = (LinearLayout) promptView.findViewById(R.id.ll_toolbar_dlg);
        iv_upload_dlg = (ImageView) promptView.findViewById(R.id.iv_upload_dlg);
        iv_search = (ImageView) promptView.findViewById(R.id.iv_search);
        et_search = (EditText) promptView.findViewById(R.id.et_search);
        iv_clear = (ImageView) promptView.findViewById(R.id.iv_clear);

        if (selectLang == 1) {
            tv_header_dlg.setText("مجموعات");
            et_search.setHint("البحث");
        } else {
            tv_header_dlg.setText("Groups");
            et_search.setHint("Search");
        }

        ImageView iv_back_dlg = (ImageView) promptView.findViewById(R.id.iv_back_dlg);
        iv_back_dlg.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView iv_back_right_dlg = (ImageView) promptView.findViewById(R.id.iv_back_right_dlg);
        iv_back_right_dlg.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), android.graphics.PorterDuff.Mode.SRC_IN);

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
            public void onClick(View view) {
                et_search.setText("");
                et_search.setVisibility(View.GONE);
                iv_clear.setVisibility(View.GONE);
                tv_header_dlg.setVisibility(View.VISIBLE);
                iv_search.setVisibility(View.VISIBLE);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mGroupAdpt != null) {
                    mGroupAdpt.getFilter().filter(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mGroupAdpt != null) {
                    mGroupAdpt.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This overload always uses the blue toolbar regardless of theme.
        ll_toolbar_dlg.setBackgroundColor(getResources().getColor(R.color.blue_color));
        rv_contact_dlg.setLayoutManager(new LinearLayoutManager(mActivity));
        doListGroup();
        alertDialogBuilder.setView(promptView).setCancelable(true);
        eventGly = alertDialogBuilder.create();
        eventGly.show();
        eventGly.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Fetches the group list and attaches it to the dialog's list. The access key goes as a header
     * and the preferred language, read from shared preferences under "select_lang", as the
     * "language" parameter. Only HTTP 200 with status "true" and a non-empty listing creates
     * mGroupAdpt; an empty listing or a false status leaves the list blank, and a false status is
     * only logged. Error messages are anchored to the dialog's header view.
     */
    private void doListGroup() {
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        ReturnApi.baseUrl(mActivity).doGroupList(headerMap, passParaMap).enqueue(new Callback<GroupListRes>() {
            @Override
            public void onResponse(Call<GroupListRes> call, Response<GroupListRes> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            List<GroupListDts> groupList = response.body().getListing();
                            // A new adapter replaces any earlier one, so the search watcher
                            // filters the latest group list.
                            mGroupAdpt = new GroupAdpt(groupList);
                            rv_contact_dlg.setAdapter(mGroupAdpt);
                        }
                    } else {
                        if (response.body().getMessage() != null)
                            Log.e(TAG, "" + response.body().getMessage());
                    }
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                } else {// code != 200
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                    Log.e(TAG, "Server Error");
                    new OnSnackBar(mActivity, tv_header_dlg, "Something Problem Please Try Again Later");
                }
            }

            @Override
            public void onFailure(Call<GroupListRes> call, Throwable t) {
                Log.e(TAG, "Throwable " + t.getMessage());
                new OnSnackBar(mActivity, tv_header_dlg, "Network Error");
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
            }
        });
    }

    /**
     * List adapter for group rows, reusing the contact row layout: the title goes in the name
     * slot, the max count in the number slot and the group icon in the picture. Shown and full
     * lists work as in ContactAdpt, and selection is the "YES"/"NO" flag on each group object.
     */
    private class GroupAdpt extends RecyclerView.Adapter<GroupAdpt.MyViewHolder> implements Filterable {
        private List<GroupListDts> contList;
        private List<GroupListDts> contactListFilter;

        private GroupAdpt(List<GroupListDts> contList) {
            this.contList = contList;
            this.contactListFilter = contList;
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView civ_contact_img;
            TextView tv_cont_name, tv_cont_no, tv_invite;
            ImageView iv_select_invite;
            LinearLayout ll_contact;

            private MyViewHolder(View view) {
                super(view);
                civ_contact_img = (ImageView) view.findViewById(R.id.civ_contact_img);
                tv_cont_name = (TextView) view.findViewById(R.id.tv_cont_name);
                tv_cont_no = (TextView) view.findViewById(R.id.tv_cont_no);
                tv_invite = (TextView) view.findViewById(R.id.tv_invite);
                iv_select_invite = (ImageView) view.findViewById(R.id.iv_select_invite);
                ll_contact = (LinearLayout) view.findViewById(R.id.ll_contact);
                // Group rows never show the Invite label.
                tv_invite.setVisibility(View.GONE);
                if (selectLang == 1) {
                    tv_invite.setText("دعوه");
                } else {
                    tv_invite.setText("Invite");
                }
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_cont, parent, false);
            return new MyViewHolder(mView);
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            if (contList.get(position).getTitle() == null) {
                holder.tv_cont_name.setText("-");
            } else if (contList.get(position).getTitle().equals("") || contList.get(position).getTitle().isEmpty()) {
                holder.tv_cont_name.setText("-");
            } else {
                holder.tv_cont_name.setText(contList.get(position).getTitle());
            }

            // The max count is shown as text, with "-" when missing or empty.
            if (contList.get(position).getMaxcount() == null) {
                holder.tv_cont_no.setText("-");
            } else if (contList.get(position).getMaxcount().equals("") || contList.get(position).getMaxcount().isEmpty()) {
                holder.tv_cont_no.setText("-");
            } else {
                holder.tv_cont_no.setText(contList.get(position).getMaxcount());
            }
            if (contList.get(position).getGroupicon() == null) {
                Glide.with(mActivity).load(R.drawable.ic_user).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.civ_contact_img);
            } else if (contList.get(position).getGroupicon().equals("") || contList.get(position).getGroupicon().isEmpty()) {
                Glide.with(mActivity).load(R.drawable.ic_user).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.civ_contact_img);
            } else {
                Glide.with(mActivity).load(contList.get(position).getGroupicon()).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.civ_contact_img);
            }

            // Outside "ADDEDIT" mode a permission of "Y" paints the row white and anything else
            // grey, marking rows the user cannot tick.
            if (!contactOpt.equals("ADDEDIT")) {// Permsssn Y / N
                if (contList.get(position).getPermission() != null && contList.get(position).getPermission().equals("Y")) {
                    holder.ll_contact.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    holder.ll_contact.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                }
                if (contList.get(position).getSelectInvitePos() != null && contList.get(position).getSelectInvitePos().equals("YES")) {
                    holder.iv_select_invite.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_select_invite.setVisibility(View.GONE);
                }
            } else {

                // In "ADDEDIT" mode every row is white and the permission flag is ignored.
                holder.ll_contact.setBackgroundColor(mActivity.getResources().getColor(R.color.white));

                if (contList.get(position).getSelectInvitePos() != null && contList.get(position).getSelectInvitePos().equals("YES")) {
                    holder.iv_select_invite.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_select_invite.setVisibility(View.GONE);
                }
            }
            // Outside "ADDEDIT" a tap toggles only rows with permission "Y"; a tap on a grey row
            // changes nothing but still redraws. In "ADDEDIT" any row toggles. Each toggle adds or
            // removes the group id in selectGroupID, so two taps leave it unchanged.
            holder.ll_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!contactOpt.equals("ADDEDIT")) {
                        if (contList.get(position).getPermission() != null && contList.get(position).getPermission().equals("Y")) {
                            if (contList.get(position).getSelectInvitePos() != null && contList.get(position).getSelectInvitePos().equals("YES")) {
                                contList.get(position).setSelectInvitePos("NO");
                                selectGroupID.remove(contList.get(position).getId());
                            } else {
                                selectGroupID.add(contList.get(position).getId());
                                contList.get(position).setSelectInvitePos("YES");
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        if (contList.get(position).getSelectInvitePos() != null && contList.get(position).getSelectInvitePos().equals("YES")) {
                            contList.get(position).setSelectInvitePos("NO");
                            selectGroupID.remove(contList.get(position).getId());
                        } else {
                            selectGroupID.add(contList.get(position).getId());
                            contList.get(position).setSelectInvitePos("YES");
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        } // bind

        @Override
        public int getItemCount() {
            return contList.size();
        }

        /**
         * Same filtering scheme as the contact search but matching the title alone,
         * case-insensitively; an empty query restores the full list.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<GroupListDts> resultList;
                    if (charString.isEmpty()) {
                        resultList = contactListFilter;
                    } else {
                        List<GroupListDts> filteredList = new ArrayList<>();
                        for (GroupListDts row : contactListFilter) {
                            if ((row.getTitle() != null && row.getTitle().toLowerCase().contains(charString.toLowerCase()))) {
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
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    contList = (ArrayList<GroupListDts>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }
    }

    /**
     * Opens the image dialog: a horizontal thumbnail strip over addImgList, a large preview, a
     * text field and a send icon routed to onClick. The camera icon starts ImgSelectAct on
     * mActivity with request code 1005, so the picked image comes back to that activity's result
     * handling, and the strip shows whatever is in addImgList when bound. Back empties and
     * replaces the list before closing.
     */
    public void OnViewGalleryDlg(Activity mActivity) {
        this.mActivity = mActivity;
        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        View promptView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_selet_img, null);
        iv_back_dlg = (ImageView) promptView.findViewById(R.id.iv_back_dlg);
        tv_header_dlg = (TextView) promptView.findViewById(R.id.tv_header_dlg);
        rv_img = (RecyclerView) promptView.findViewById(R.id.rv_img);
        iv_camera_dlg = (ImageView) promptView.findViewById(R.id.iv_camera_dlg);
        et_user_text = (EditText) promptView.findViewById(R.id.et_user_text);
        iv_send_dlg = (ImageView) promptView.findViewById(R.id.iv_send_dlg);
        iv_view = (ImageView) promptView.findViewById(R.id.iv_view);

        // The header is fixed English text whatever selectLang holds.
        tv_header_dlg.setText("Select Image");// Top Header

        // send
        iv_send_dlg.setOnClickListener(this);

        // The adapter is built over the current addImgList object, so paths added to that same
        // list show up after the adapter is notified.
        rv_img.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        addImgAdpt = new AddImgAdpt(mActivity, addImgList);
        rv_img.setAdapter(addImgAdpt);

        ImageView iv_back_dlg = (ImageView) promptView.findViewById(R.id.iv_back_dlg);
        iv_back_dlg.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), android.graphics.PorterDuff.Mode.SRC_IN);

        iv_back_dlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear empties the list the open adapter still holds; the new list then becomes
                // the one the next gallery dialog is built over.
                addImgList.clear();
                addImgList = new ArrayList<>();
                eventImgList.dismiss();
            }
        });
        // Set Image Select
        iv_camera_dlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, ImgSelectAct.class);
                // Flags for ImgSelectAct: compression, camera and gallery sources on, and
                // FLAG_CAMERA_YES_NO off.
                intent.putExtra("flag_compress", true);
                intent.putExtra("flag_camera", true);
                intent.putExtra("flag_gallery", true);
                intent.putExtra("FLAG_CAMERA_YES_NO", false);
                mActivity.startActivityForResult(intent, 1005);
            }
        });

        alertDialogBuilder.setView(promptView).setCancelable(true);
        eventImgList = alertDialogBuilder.create();
        eventImgList.show();
        // A black window background sets off the images.
        eventImgList.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    /**
     * Thumbnail adapter for the image dialog. selectPos is the row whose image also fills the
     * large preview iv_view of the enclosing activity; it starts at 0, so the first image is
     * previewed when the strip first binds. Tapping a thumbnail moves the selection and its close
     * icon removes the image.
     */
    public class AddImgAdpt extends RecyclerView.Adapter<AddImgAdpt.MyViewHolder> {
        Activity mActivity;
        List<String> addImgList;
        int selectPos = 0;
        String pageView = "";

        public AddImgAdpt(Activity mActivity, List<String> addImgList) {
            this.mActivity = mActivity;
            this.addImgList = addImgList;
            pageView = "VIEW_ALL_IMG";
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View mView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_all_img, parent, false);
            return new MyViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Every thumbnail is centre-cropped, with small loading and error placeholders.
            Glide.with(mActivity).load(addImgList.get(position).toString()).error(R.drawable.ph_small).placeholder(R.drawable.ph_loading_small).centerCrop().into(holder.iv_select_img);
            // Only the selected row loads its image into the preview, centred inside with the app
            // logo as placeholder, and gets the highlighted border; all other rows clear their
            // border.
            if (selectPos == position) {
                Glide.with(mActivity).load(addImgList.get(position).toString()).error(R.drawable.app_logo).placeholder(R.drawable.app_logo).centerInside().into(iv_view);
                holder.iv_border.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_refresh));
            } else {
                holder.iv_border.setBackground(null);
            }
            // This listener replaces the one the holder set on the thumbnail, so thumbnail taps
            // are handled here and the holder's onClick only sees the close icon.
            holder.iv_select_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redrawing every row moves the border and reloads the preview from the newly
                    // selected row.
                    selectPos = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return addImgList.size();
        }

        /**
         * Holder for one thumbnail; its click handler acts on the close icon.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView iv_select_img, iv_close, iv_border;

            public MyViewHolder(View view) {
                super(view);
                iv_select_img = (ImageView) view.findViewById(R.id.iv_select_img);
                iv_close = (ImageView) view.findViewById(R.id.iv_close);
                iv_border = (ImageView) view.findViewById(R.id.iv_border);
                iv_select_img.setOnClickListener(this);
                iv_close.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.iv_close) {
                    // Removes the image at the holder's current position and redraws the strip;
                    // when the last image goes, the dialog closes, since there is nothing left to
                    // show.
                    addImgList.remove(getAdapterPosition());
                    notifyDataSetChanged();
                    if (addImgList != null && addImgList.size() == 0)
                        eventImgList.dismiss();
                }
            }
        }
    } // add Image adpt
}
