/*
 * Drives the group screens of the to-do feature: a dialog that lists a group's members page by
 * page from the server, a form that sends a new-group request, and an image picker whose result
 * changes the group icon or feeds other screens. OnGroupView builds the member dialog, resets the
 * paging state and calls OnGroup, whose callback appends each returned page to getListGroupMem and
 * refreshes ContactAdpt; a scroll listener calls OnGroup again near the end of the list. Tapping
 * the logo calls onDlg, which launches ImgSelectAct through someActivityResultLauncher, and the
 * launcher hands the result to onActivityResult with the request code onDlg stored in
 * imgRequestCode. Requests go through ReturnApi with the inherited headerMap and passParaMap, and
 * texts switch to Arabic when selectLang is 1.
 */
package com.np.designlayout.todo.group;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import evneLin.OTPProc;

import cameraImage.ImgSelectAct;

import com.bumptech.glide.Glide;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.bus_card.BusCardShareIN;
import com.np.designlayout.greeting.greetingOpt.GreetingPageAct;
import com.np.designlayout.scanModule.scanHelper.StickerBSFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import wellelia.OnSnackBar;
import wellelia.SaveBitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.todo.group.GroupMemDts;
import weltaTro.res.todo.group.GroupMemRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The paging fields pageCount, mLoading and mPreviousTotal are shared by OnGroupView, its scroll
 * listener and OnGroup's callbacks, so only one member dialog's paging is tracked at a time and
 * each OnGroupView call resets them.
 */
public class GroupFrg extends BusCardShareIN implements GlobalData {

    private View view;
    /**
     * Language switch read by every dialog here: 1 picks the Arabic texts and any other value the
     * English ones. Nothing in this class assigns it, so as a static int it stays 0, which means
     * English, unless set from outside.
     */
    protected static int selectLang;
    /**
     * Context for every dialog, Glide load and API call in this class; set in both onCreate and
     * onCreateView.
     */
    Activity mActivity;
    private TextView tv_cancel, tv_okay;
    private AlertDialog.Builder alertDialogBuilder;
    LinearLayout ll_bottom;
    /**
     * The new-group form built by OnCreateReq; every outcome of doGroupReq dismisses it.
     */
    private android.app.AlertDialog optDialog;
    /**
     * The member list dialog; the back arrow dismisses it and doTapTargetView attaches its tour to
     * it.
     */
    protected AlertDialog eventGallery;
    private EditText et_subject, et_purpose;
    TextView tv_header, tv_camera, tv_gallery;
    protected RecyclerView rv_contact_dlg;
    LinearLayout ll_toolbar_dlg;
    protected ImageView iv_back_dlg, iv_back_right_dlg;
    protected TextView tv_header_dlg;
    private String TAG = "GroupFrg";
    /**
     * True while a page request is outstanding and the list has not grown yet; the scroll listener
     * only requests a page while this is false.
     */
    private boolean mLoading = true;
    /**
     * Item count seen when the last page arrived; growth past this value is how the listener
     * learns that the outstanding request has finished.
     */
    private int mPreviousTotal = 0;
    LinearLayout ll_no_da_found;
    TextView tv_no_da_found;
    TextView tv_refresh;
    /**
     * Kept so onActivityResult can upload a new icon for the group whose dialog was opened last.
     */
    private String groupID;
    View viewDlg;
    CircleImageView civ_logo;
    /**
     * Next page number sent to the server as "limit"; starts at 1 and grows by one only after a
     * non-empty page.
     */
    private int pageCount = 1;
    protected SmrtDlg smartAlertDlg;
    /**
     * Backing list of ContactAdpt. OnGroupView replaces it with a new instance, and OnGroup's
     * callbacks compare identity against it to drop answers meant for an earlier dialog.
     */
    List<GroupMemDts> getListGroupMem = new ArrayList<>();
    ContactAdpt mContactAdpt;
    String back_opt = "";
    String back_opt_dts = "";
    /**
     * Request code of the last onDlg call, kept because a launcher result carries no request code
     * of its own.
     */
    private int imgRequestCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshes the context and leaves building the layout to BusCardShareIN.
        mActivity = getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before the view is created, so mActivity is ready before any dialog method
        // here can use it.
        mActivity = getActivity();
    }

    /**
     * Builds and shows the member dialog for groupID with the given title and logo, then requests
     * the first page. mView is only passed on so OnGroup can anchor its error snackbar. Every call
     * inflates a new layout, list, adapter and scroll listener, so nothing carries over from an
     * earlier dialog except the shared fields, which it resets.
     */
    protected void OnGroupView(View mView, String groupID, String title, String logoUrl) {
        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        viewDlg = LayoutInflater.from(mActivity).inflate(R.layout.dlg_group, null);
        iv_back_dlg = viewDlg.findViewById(R.id.iv_back_dlg);
        iv_back_right_dlg = viewDlg.findViewById(R.id.iv_back_right_dlg);
        tv_header_dlg = viewDlg.findViewById(R.id.tv_header_dlg);
        rv_contact_dlg = viewDlg.findViewById(R.id.rv_contact_dlg);
        ll_toolbar_dlg = viewDlg.findViewById(R.id.ll_toolbar_dlg);
        ll_no_da_found = viewDlg.findViewById(R.id.ll_no_da_found);
        ll_bottom = viewDlg.findViewById(R.id.ll_bottom);
        tv_no_da_found = viewDlg.findViewById(R.id.tv_no_da_found);
        tv_refresh = viewDlg.findViewById(R.id.tv_refresh);
        civ_logo = viewDlg.findViewById(R.id.civ_logo);
        // Saved for the icon upload in onActivityResult once a new image is picked for this group.
        this.groupID = groupID;
        Log.e(TAG, "groupID " + groupID);
        // The empty-state view keeps this fixed message; it stays hidden until a first-page
        // request returns nothing.
        tv_no_da_found.setText("");
        tv_refresh.setText("Group Member is Empty");

        // A null logo, or one of five characters or fewer, loads the bundled app logo instead; a
        // real URL that fails to load also falls back to it through error().
        if (logoUrl != null && logoUrl.length() > 5) {
            Glide.with(mActivity).load(logoUrl)
                    .placeholder(R.drawable.app_logo)
                    .error(R.drawable.app_logo).into(civ_logo);
        } else {
            Glide.with(mActivity).load(R.drawable.app_logo).into(civ_logo);
        }
        // Hidden until the first page's answer decides whether the group has members.
        ll_no_da_found.setVisibility(View.GONE);

        // Same view as iv_back_dlg; the filter tints the arrow white against the toolbar.
        ImageView img = viewDlg.findViewById(R.id.iv_back_dlg);
        img.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
        tv_header_dlg.setText(title);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        rv_contact_dlg.setLayoutManager(mLayoutManager);
        // The new list must exist before the adapter and before OnGroup: the adapter and the
        // callbacks share this instance, and replacing it makes OnGroup's reqList check discard
        // late answers from a previously opened dialog.
        getListGroupMem = new ArrayList<>();
        mContactAdpt = new ContactAdpt(getListGroupMem);
        rv_contact_dlg.setAdapter(mContactAdpt);
        // Reset so page 1 is fetched again and the listener's threshold logic starts from an empty
        // list.
        pageCount = 1;
        mLoading = true;
        mPreviousTotal = 0;
        // The first page is requested before the dialog is shown; Retrofit delivers the callback
        // later on the main thread, by which time the views it touches are in place.
        OnGroup(mView, groupID, pageCount);
        rv_contact_dlg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the rows currently on screen, not the whole list.
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // Once the total exceeds mPreviousTotal the outstanding page has arrived, so
                // loading is cleared and the new total recorded. An empty or failed page adds no
                // rows, so mLoading stays true and scrolling requests no further pages.
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }

                // Load the next page when the end of the list is within 5 items
                if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + 5)) {
                    // For 20 items, 8 visible and the first visible at 7: 20 − 8 = 12 ≤ 7 + 5 =
                    // 12, so page pageCount is requested. mLoading is set right after so later
                    // scroll events do not request the same page again before it arrives.
                    OnGroup(mView, groupID, pageCount);
                    mLoading = true;
                }

            }
        });

        iv_back_dlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the member dialog; the back arrow is its only explicit close control
                // besides back or outside taps.
                eventGallery.dismiss();
            }
        });

        civ_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1213 makes onActivityResult show the picked image in civ_logo and
                // upload it as this group's icon.
                onDlg(selectLang, 1213);
            }
        });


        // Cancelable, so the system back key or an outside tap also closes the dialog.
        alertDialogBuilder.setView(viewDlg).setCancelable(true);
        eventGallery = alertDialogBuilder.create();
        eventGallery.show();
        // Applied to the window once the dialog exists, giving it a white background instead of
        // the style's own.
        eventGallery.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // The tour runs after show so its targets point at views of the visible dialog; the
        // "PAGE_FOUR" preference limits it to one showing.
        doTapTargetView();
    }


    /**
     * Requests one page of members of groupID; limit carries the page number, not a page size. The
     * callback ignores answers that arrive after getListGroupMem was replaced; otherwise it
     * appends non-empty pages, advances pageCount and hides both loaders. The empty view shows
     * only while pageCount is still 1, so a later failing page keeps the rows already shown.
     */
    protected void OnGroup(View mView, String groupID, int limit) {

        // Only the first page shows the non-cancelable blocking dialog; later pages rely on the
        // ll_bottom strip shown below.
        if (limit == 1) {
            smartAlertDlg = new SmrtDlg(mActivity);
            smartAlertDlg.setCancelable(false);
            smartAlertDlg.show();
        }

        ll_bottom.setVisibility(View.VISIBLE);
        // Cleared so keys left by other requests, such as doGroupReq's userid, subject and
        // purpose, are not sent; headerMap is not cleared, its keys are only overwritten.
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("groupid", groupID);
        passParaMap.put("limit", limit + "");
        Log.e(TAG, "headerMap----->" + headerMap.keySet());
        Log.e(TAG, "passParaMap----->" + passParaMap.toString());
        // Snapshot of the list identity at request time, used by both callbacks to spot an answer
        // for a dialog that has been replaced.
        final List<GroupMemDts> reqList = getListGroupMem;
        ReturnApi.baseUrl(mActivity).
                doGroupMem(headerMap, passParaMap).
                enqueue(new Callback<GroupMemRes>() {
                    @Override
                    public void onResponse(@androidx.annotation.NonNull Call<GroupMemRes> call,
                                           @androidx.annotation.NonNull Response<GroupMemRes> response) {
                        // A newer OnGroupView call replaced the list, so this page belongs to an
                        // old dialog and nothing is changed.
                        if (reqList != getListGroupMem) return;
                        if (response.code() == 200) {

                            Log.e(TAG, "pageCount " + pageCount);
                            if (response.body().getStatus() != null &&
                                    response.body().getStatus().equals("true")) {

                                if (response.body().getListing() != null &&
                                        response.body().getListing().size() > 0) {

                                    // Appends to the same instance the adapter holds, then
                                    // refreshes the whole list; the scroll listener sees the
                                    // larger item count on the next scroll.
                                    getListGroupMem.addAll(response.body().getListing());
                                    Log.e(TAG, "getListGroupMem " + getListGroupMem.size());

                                    if (mContactAdpt != null) {
                                        mContactAdpt.notifyDataSetChanged();
                                    }
                                    // Advances only on a non-empty page: after page 1 arrives
                                    // pageCount becomes 2, and the next threshold hit requests
                                    // page 2.
                                    pageCount += 1;
                                    ll_no_da_found.setVisibility(View.GONE);
                                } else {
                                    // An empty first page means the group has no members; an empty
                                    // later page marks the end and leaves the list as it is.
                                    if (pageCount == 1)
                                        ll_no_da_found.setVisibility(View.VISIBLE);
                                }

                            } else {
                                if (pageCount == 1)
                                    ll_no_da_found.setVisibility(View.VISIBLE);
                            }

                            // Both status branches of a 200 answer end here, hiding the bottom
                            // strip and the blocking dialog.
                            ll_bottom.setVisibility(View.GONE);
                            if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                                smartAlertDlg.dismiss();
                            }

                        } else {
                            if (pageCount == 1)
                                ll_no_da_found.setVisibility(View.VISIBLE);
                            if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                                smartAlertDlg.dismiss();
                            }
                            ll_bottom.setVisibility(View.GONE);
                            // Only a non-200 answer shows this snackbar, anchored on the mView
                            // given to OnGroupView.
                            new OnSnackBar(mActivity, mView, "Something Problem Please Try Again Later");
                        }
                    }

                    @Override
                    public void onFailure(@androidx.annotation.NonNull Call<GroupMemRes> call, @androidx.annotation.NonNull Throwable t) {
                        Log.e(TAG, "Throwable " + t.getMessage());
                        // Logged before the stale check; a network failure shows no message, only
                        // the empty view when it hit the first page.
                        if (reqList != getListGroupMem) return;
                        if (pageCount == 1)
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        ll_bottom.setVisibility(View.GONE);
                        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }
                    }
                });
    }

    /**
     * Shows a full-screen form for subject and purpose and sends it through doGroupReq once both
     * are filled. The parameter mActivity shadows the field: the dialog and the keyboard hiding in
     * the Send listener use the parameter, while doGroupReq uses the field.
     */
    protected void OnCreateReq(Activity mActivity) {
        optDialog = new android.app.AlertDialog.Builder(mActivity).create();
        LayoutInflater inflater = mActivity.getLayoutInflater();
        view = inflater.inflate(R.layout.dlg_new_group, null);

        et_subject = view.findViewById(R.id.et_subject);
        et_purpose = view.findViewById(R.id.et_purpose);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_okay = view.findViewById(R.id.tv_okay);

        // Hints and button labels switch language on selectLang, as in the other dialogs here.
        if (selectLang == 1) {
            et_subject.setHint("موضوع");
            et_purpose.setHint("الهدف");
            tv_cancel.setText("الغاء");
            tv_okay.setText("ارسال");
        } else {
            et_subject.setHint("Subject");
            et_purpose.setHint("Purpose");
            tv_cancel.setText("Cancel");
            tv_okay.setText("Send");
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optDialog.dismiss();
            }
        });

        tv_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OnKeyboardHide(mActivity, v);
                // Subject is checked before purpose, so only one message shows at a time; only
                // exactly empty text is rejected, so a field of spaces passes.
                if (et_subject.getText().toString().equals("")) {
                    if (selectLang == 1)
                        new OnSnackBar(tv_okay, "ادخل الموضوع");
                    else
                        new OnSnackBar(tv_okay, "Enter Subject");
                } else if (et_purpose.getText().toString().equals("")) {
                    if (selectLang == 1)
                        new OnSnackBar(tv_okay, "ادخل الهدف");
                    else
                        new OnSnackBar(tv_okay, "Enter Purpose");
                } else {

                    // Text is sent as typed, with no trimming.
                    doGroupReq(et_subject.getText().toString(), et_purpose.getText().toString());

                }
            }
        });

        // Transparent so the layout's own background and shape are what shows.
        optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = optDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full screen size
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Width and height are set to the display size so the form fills the screen.
        lp.width = size.x;
        lp.height = size.y;
        window.setAttributes(lp);
        // Not cancelable: only Cancel or an outcome of doGroupReq closes the form.
        optDialog.setCancelable(false);
        optDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        optDialog.setView(view);
        optDialog.setTitle("");
        // Set after the window attributes were replaced so the bottom-dialog animation is kept.
        optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
    }

    /**
     * Sends the subject and purpose with the user id stored under "user_id" to the
     * "ATNGrouprequest" call of doFrgPwd, reading the reply as LoginRes. Both a true and a false
     * status show the server's message in the chosen language. Every outcome, including exceptions
     * while building the call, closes the form and the blocking dialog, so a rejected request
     * needs the form reopened.
     */
    private void doGroupReq(String subject, String purpose) {
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        try {
            // Refreshed here because OnGroup may not have run; passParaMap is cleared so OnGroup's
            // groupid and limit keys are not sent along.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

            passParaMap.clear();
            passParaMap.put("userid", SharedPre.getDef(mActivity, "user_id"));
            passParaMap.put("subject", subject + "");
            passParaMap.put("purpose", purpose + "");

            ReturnApi.baseUrl(mActivity).
                    doFrgPwd(headerMap, passParaMap, "ATNGrouprequest").
                    enqueue(new Callback<LoginRes>() {
                        @Override
                        public void onResponse(@androidx.annotation.NonNull Call<LoginRes> call, @androidx.annotation.NonNull Response<LoginRes> response) {

                            if (response.code() == 200) {
                                if (response.body().getStatus() != null &&
                                        response.body().getStatus().equals("true")) {
                                    // A true and a false status are handled alike: the message for
                                    // the selected language is toasted, and a null message shows
                                    // nothing.
                                    if (selectLang == 1) {
                                        if (response.body().getMessagearabic() != null) {
                                            Toast.makeText(mActivity,
                                                    "" + response.body().getMessagearabic(), Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        if (response.body().getMessage() != null) {
                                            Toast.makeText(mActivity,
                                                    "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                } else {
                                    if (selectLang == 1) {
                                        if (response.body().getMessagearabic() != null) {
                                            Toast.makeText(mActivity,
                                                    "" + response.body().getMessagearabic(), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (response.body().getMessage() != null) {
                                            Toast.makeText(mActivity,
                                                    "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                }

                                // Closing the form and the blocking dialog is shared by both
                                // status branches of a 200 answer.
                                optDialog.dismiss();
                                if (smartAlertDlg != null && smartAlertDlg.isShowing())
                                    smartAlertDlg.dismiss();

                            } else {

                                // A non-200 answer shows a generic message instead of the server's
                                // text.
                                Toast.makeText(mActivity, "Something Problem Please Try Again Later", Toast.LENGTH_SHORT).show();
                                optDialog.dismiss();
                                if (smartAlertDlg != null && smartAlertDlg.isShowing())
                                    smartAlertDlg.dismiss();
                            }

                        }

                        @Override
                        public void onFailure(@androidx.annotation.NonNull Call<LoginRes> call, @androidx.annotation.NonNull Throwable t) {
                            // A network failure closes the form as well, so the typed text is
                            // lost.
                            optDialog.dismiss();
                            Toast.makeText(mActivity, "Network Error", Toast.LENGTH_SHORT).show();
                            if (smartAlertDlg != null && smartAlertDlg.isShowing())
                                smartAlertDlg.dismiss();
                        }
                    });
        } catch (NumberFormatException | NullPointerException nfe) {
            // Exceptions thrown while building or enqueuing the call close both dialogs without
            // any message.
            optDialog.dismiss();
            if (smartAlertDlg != null && smartAlertDlg.isShowing())
                smartAlertDlg.dismiss();
        } catch (Exception ex) {
            optDialog.dismiss();
            if (smartAlertDlg != null && smartAlertDlg.isShowing())
                smartAlertDlg.dismiss();
        }
    }

    // Receives the image picked in ImgSelectAct, logs its uri and passes it to onActivityResult
    // with the request code given to onDlg
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Runs on the main thread when ImgSelectAct returns, with any result code.
                    Log.e(TAG, "result======" + result.getResultCode());
                    // Passes the code stored by onDlg because the launcher result carries none;
                    // all request-code handling lives in onActivityResult.
                    GroupFrg.this.onActivityResult(imgRequestCode, result.getResultCode(), result.getData());
                    // After delegating, this block only rebuilds the image uri from
                    // "result_file_path" and logs it; the delegated call has already acted on it.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Log.e(TAG, "RESULT_OK======" + Activity.RESULT_OK);
                        Intent data = result.getData();
                        try {

                            String filePath = data.getStringExtra("result_file_path");
                            Uri imageUri = Uri.parse("");
                            // On API 23 and above the returned file is used directly; older
                            // versions decode it and save it again through SaveBitmap, using the
                            // file that returns.
                            if (Build.VERSION.SDK_INT >= 23) {
                                File file_img = new File(filePath);
                                imageUri = Uri.fromFile(file_img);
                            } else {
                                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                                imageUri = Uri.fromFile(SaveBitmap.save(bitmap));
                            }
                            Log.e(TAG, "imageUri======" + imageUri.toString());
                        } catch (NumberFormatException | NullPointerException nfe) {
                            Log.e(TAG, "NumberFormatException " + nfe.getMessage());
                        } catch (Exception ex) {
                            Log.e(TAG, "Exception " + ex.getMessage());
                        }
                    }
                }
            });

    /**
     * Remembers request_code for the launcher and shows a full-screen bottom sheet offering
     * camera, gallery or cancel. Both options start ImgSelectAct with the same flags except
     * FLAG_CAMERA_YES_NO, which is true only for the camera. laug picks the language the same way
     * selectLang does elsewhere.
     */
    protected void onDlg(int laug, int request_code) {
        imgRequestCode = request_code;
        BottomSheetDialog select_img_dialog = new BottomSheetDialog(mActivity);
        View dlg_view = getLayoutInflater().inflate(R.layout.dlg_pic_opt, null);
        tv_header = dlg_view.findViewById(R.id.tv_header);
        tv_camera = dlg_view.findViewById(R.id.tv_camera);
        tv_gallery = dlg_view.findViewById(R.id.tv_gallery);
        tv_cancel = dlg_view.findViewById(R.id.tv_cancel);

        if (laug == 1) {
            tv_header.setText("اختر مصدر");
            tv_camera.setText("كاميرة");
            tv_gallery.setText("استيديو");
            tv_cancel.setText("الغاء");
        } else {
            tv_header.setText("Select Source");
            tv_camera.setText("Camera");
            tv_gallery.setText("Gallery");
            tv_cancel.setText("Cancel");
        }

        View cv_bg = dlg_view.findViewById(R.id.cv_bg);
        cv_bg.setBackground(getResources().getDrawable(R.drawable.bg_cv_dlg));

        dlg_view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the sheet launches nothing, so no result and no onActivityResult call
                // follow.
                select_img_dialog.dismiss();
            }
        });
        dlg_view.findViewById(R.id.ll_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ImgSelectAct.class);
                intent.putExtra("flag_compress", true);
                intent.putExtra("flag_camera", true);
                intent.putExtra("flag_gallery", true);
                intent.putExtra("FLAG_CAMERA_YES_NO", false);
                // Launched through the registered launcher, so the result comes back to its
                // callback and then to onActivityResult with imgRequestCode.
                someActivityResultLauncher.launch(intent);
                select_img_dialog.dismiss();
            }
        });
        dlg_view.findViewById(R.id.ll_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ImgSelectAct.class);
                intent.putExtra("flag_compress", true);
                intent.putExtra("flag_camera", true);
                intent.putExtra("flag_gallery", true);
                intent.putExtra("FLAG_CAMERA_YES_NO", true);
                someActivityResultLauncher.launch(intent);
                select_img_dialog.dismiss();
            }
        });
        select_img_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = select_img_dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full screen size
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Sized to the full display, as the new-group form is.
        lp.width = size.x;
        lp.height = size.y;
        window.setAttributes(lp);
        select_img_dialog.setCancelable(true);
        select_img_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        select_img_dialog.setContentView(dlg_view);
        select_img_dialog.setTitle("");
        select_img_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        select_img_dialog.show();
    }

    /**
     * Acts only on RESULT_OK and branches on requestCode: 1213 sets the group icon, 1214 hands a
     * bitmap to StickerBSFragment's listener, 1215 and 1216 send an image to GreetingPageAct. Each
     * branch catches and logs its own exceptions, so a bad or missing result leaves the screen
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // Shows the picked image in civ_logo at once, then starts the upload for the current
            // group.
            if (requestCode == 1213) {
                try {
                    String filePath = data.getStringExtra("result_file_path");
                    Uri imageUri = Uri.parse("");
                    if (Build.VERSION.SDK_INT >= 23) {
                        File file_img = new File(filePath);
                        imageUri = Uri.fromFile(file_img);
                        Glide.with(mActivity)
                                .load(imageUri)
                                .error(R.drawable.app_logo)
                                .dontAnimate().centerCrop()
                                .into(civ_logo);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        imageUri = Uri.fromFile(SaveBitmap.save(bitmap));
                        Glide.with(mActivity)
                                .load(imageUri)
                                .error(R.drawable.app_logo)
                                .dontAnimate().centerCrop()
                                .into(civ_logo);
                    }

                    // Started with civ_logo for both view arguments, the "GROUP_ICON" tag, the
                    // image uri string and the groupID saved by OnGroupView.
                    new OTPProc(mActivity, civ_logo, civ_logo, "GROUP_ICON", imageUri.toString(), groupID).
                            execute();

                } catch (NumberFormatException | NullPointerException nfe) {
                    Log.e(TAG, "NumberFormatException " + nfe.getMessage());
                } catch (Exception ex) {
                    Log.e(TAG, "Exception " + ex.getMessage());
                }
            } else if (requestCode == 1214) {
                try {
                    String filePath = data.getStringExtra("result_file_path");
                    Uri imageUri = Uri.parse("");
                    if (Build.VERSION.SDK_INT >= 23) {
                        File file_img = new File(filePath);
                        imageUri = Uri.fromFile(file_img);
                        // On API 23 and above the bitmap is read through the content resolver from
                        // the file uri; older versions decode the file directly and skip a null
                        // bitmap.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), imageUri);
                        // The listener is static and may be null when no sticker sheet is open, in
                        // which case the image is dropped.
                        if (StickerBSFragment.mStickerListener != null)
                            StickerBSFragment.mStickerListener.onStickerClick(bitmap);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        if (bitmap != null && StickerBSFragment.mStickerListener != null)
                            StickerBSFragment.mStickerListener.onStickerClick(bitmap);
                    }

                } catch (IOException nfe) {
                    Log.e(TAG, "NumberFormatException " + nfe.getMessage());
                } catch (Exception ex) {
                    Log.e(TAG, "Exception " + ex.getMessage());
                }
            } else if (requestCode == 1215) {
                try {
                    // Expects a bitmap under the "data" extra; missing extras raise a
                    // NullPointerException that is caught and logged.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    // The intent carries no extras; the image reaches GreetingPageAct only through
                    // these two preferences, written before the activity starts.
                    SharedPre.setDef(mActivity, "select_db_id", "-");
                    SharedPre.setDef(mActivity, "select_greeting_uri", getImageUri(mActivity, bitmap).toString());
                    mActivity.startActivity(new Intent(mActivity, GreetingPageAct.class));
                } catch (NullPointerException | NumberFormatException nfe) {
                    Log.e(TAG, "NumberFormatException " + nfe.getMessage());
                } catch (Exception ex) {
                    Log.e(TAG, "Exception " + ex.getMessage());
                }
            } else if (requestCode == 1216) {
                try {
                    // Uses the content uri from the result as is, without copying it.
                    Uri imageUri = data.getData();
                    SharedPre.setDef(mActivity, "select_db_id", "-");
                    SharedPre.setDef(mActivity, "select_greeting_uri", imageUri.toString());
                    mActivity.startActivity(new Intent(mActivity, GreetingPageAct.class));
                } catch (NullPointerException | NumberFormatException nfe) {
                    Log.e(TAG, "Exception " + nfe.getMessage());
                } catch (Exception ex) {
                    Log.e(TAG, "Exception " + ex.getMessage());
                }
            }
        }

    }

    /**
     * Inserts inImage into the shared image store under the title "Title" and returns the uri of
     * the new entry. If the insert fails, insertImage returns null and Uri.parse throws, which the
     * 1215 branch catches and logs.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Shows a two-step tour over the member dialog, first the back arrow and then the logo, only
     * when the "PAGE_FOUR" preference reads "VIEW". The second step's title is English in both
     * languages.
     */
    private void doTapTargetView() {
        if (selectLang == 1) {
            back_opt = "عودة الخيار";
            back_opt_dts = "العودة إلى الشاشة السابقة";
        } else {
            back_opt = "Back Option";
            back_opt_dts = "Go back to previous screen";
        }

        if (SharedPre.getDef(mActivity, "PAGE_FOUR") != null &&
                SharedPre.getDef(mActivity, "PAGE_FOUR").equals("VIEW")) {
            TapTargetView.showFor(eventGallery,
                    TapTarget.forView(iv_back_dlg, back_opt, back_opt_dts)
                            // All options below are optional
                            .cancelable(false)                                   // Whether tapping outside the outer circle dismisses the view
                            .dimColor(android.R.color.darker_gray)              // Specify a color for the dimmed background
                            .outerCircleColor(R.color.colorAccent)              // Specify a color for the outer circle
                            .targetCircleColor(android.R.color.darker_gray)     // Specify a color for the target circle
                            .transparentTarget(true)
                            .tintTarget(false)
                    ,
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            // The logo step starts only after the user taps the back-arrow target,
                            // so the steps run in order.
                            TapTargetView.showFor(eventGallery,
                                    TapTarget.forView(civ_logo, "Change Profile Image")
                                            // All options below are optional
                                            .cancelable(false)                                   // Whether tapping outside the outer circle dismisses the view
                                            .dimColor(android.R.color.darker_gray)              // Specify a color for the dimmed background
                                            .outerCircleColor(R.color.colorAccent)              // Specify a color for the outer circle
                                            .targetCircleColor(android.R.color.darker_gray)     // Specify a color for the target circle
                                            .transparentTarget(true)
                                            .tintTarget(false)
                                    ,
                                    new TapTargetView.Listener() {
                                        @Override
                                        public void onTargetClick(TapTargetView view) {
                                            super.onTargetClick(view);
                                        }
                                    });
                        }
                    });
            // Set to "HIDE" as soon as the tour starts, so later dialogs skip it even if the tour
            // was not finished.
            SharedPre.setDef(mActivity, "PAGE_FOUR", "HIDE");
        }
    }

    /**
     * Binds members from the list passed in, which is the same instance as getListGroupMem, so
     * OnGroup's addAll followed by notifyDataSetChanged is how new rows appear.
     */
    private class ContactAdpt extends RecyclerView.Adapter<ContactAdpt.MyViewHolder> {
        private List<GroupMemDts> contList;

        private class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView civ_contact_img, iv_select_invite;
            TextView tv_cont_name, tv_cont_no, tv_invite;
            LinearLayout ll_contact;

            private MyViewHolder(View itemView) {
                super(itemView);
                civ_contact_img = itemView.findViewById(R.id.civ_contact_img);
                tv_cont_name = itemView.findViewById(R.id.tv_cont_name);
                tv_cont_no = itemView.findViewById(R.id.tv_cont_no);
                tv_invite = itemView.findViewById(R.id.tv_invite);
                iv_select_invite = itemView.findViewById(R.id.iv_select_invite);
                ll_contact = itemView.findViewById(R.id.ll_contact);

                // Invite controls of the shared row layout are hidden; this list only displays
                // members.
                tv_invite.setVisibility(View.GONE);
                iv_select_invite.setVisibility(View.GONE);
            }
        }


        private ContactAdpt(List<GroupMemDts> contList) {
            this.contList = contList;
        }

        @Override
        public ContactAdpt.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.adpt_cont, parent, false);
            return new ContactAdpt.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ContactAdpt.MyViewHolder holder, int position) {

            // A null or empty name shows "-"; the equals and isEmpty checks test the same case.
            if (contList.get(position).getName() != null &&
                    !contList.get(position).getName().equals("") && !contList.get(position).getName().isEmpty()) {
                holder.tv_cont_name.setText(contList.get(position).getName());
            } else {
                holder.tv_cont_name.setText("-");
            }

            if (contList.get(position).getMobile() != null &&
                    !contList.get(position).getMobile().equals("") && !contList.get(position).getMobile().isEmpty()) {
                holder.tv_cont_no.setText(contList.get(position).getMobile());
            } else {
                holder.tv_cont_no.setText("-");
            }

            // A non-empty image URL loads through Glide with ic_user as placeholder and error, so
            // a failed load still shows the default icon.
            if (contList.get(position).getUserImage() != null &&
                    !contList.get(position).getUserImage().equals("") && !contList.get(position).getUserImage().isEmpty()) {
                Glide.with(mActivity)
                        .load(contList.get(position).getUserImage())
                        .placeholder(R.drawable.ic_user)
                        .error(R.drawable.ic_user)
                        .into(holder.civ_contact_img);
            } else {
                Glide.with(mActivity)
                        .load(R.drawable.ic_user)
                        .placeholder(R.drawable.ic_user)
                        .error(R.drawable.ic_user)
                        .into(holder.civ_contact_img);
            }
        }

        @Override
        public int getItemCount() {
            return contList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets its own view type, so RecyclerView only reuses a holder for the
            // same position.
            return position;
        }
    }

}
