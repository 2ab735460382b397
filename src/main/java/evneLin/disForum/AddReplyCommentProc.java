/*
 * Posts a reply to a discussion-forum comment as a multipart form, with an optional PDF, audio or
 * image attachment. The constructor puts the send controls into a loading state: a shimmer on
 * Android M and later, a blocking dialog below that. doInBackground builds the form and enqueues
 * the Retrofit call. On a successful response it clears the inputs and the attachment state in
 * ReplyCommentsAct, puts the new reply first in the reply list and adds a subcomment entry to the
 * parent comment. onCloseDlg restores the send controls after the response, a network failure or
 * an exception while building the request.
 */
package evneLin.disForum;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.ce.mension.edit.MentionEditText;
import com.ce.mension.text.MentionTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.dscussionforumgroup.commants.CommentsAct;
import com.np.designlayout.dscussionforumgroup.commants.ReplyCommentsAct;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import weltaTro.ReturnApi;
import weltaTro.res.discuessFourmGroup.DisForumCommentsRes;
import weltaTro.res.discuessFourmGroup.ImgRes;
import weltaTro.res.discuessFourmGroup.addcomment.DisFourmAddComment;
import weltaTro.res.discuessFourmGroup.reply.ReplyListRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Create it on the UI thread, because the constructor changes views, then call execute; an
 * AsyncTask instance runs only once, so each send needs a new instance. headerMap and passParaMap
 * are not declared here, so they are inherited from GlobalData.
 */
public class AddReplyCommentProc extends AsyncTask<String, String, String> implements GlobalData {

    /**
     * The reply list behind commandsAdpt; the reply the server returns is inserted at index 0.
     */
    private List<ReplyListRes.Listing> comments;
    private ReplyCommentsAct.CommandsAdpt commandsAdpt;
    private Activity mActivity;
    /**
     * dfpid, dfcid and replyid are sent as form fields; the request sends chatFinal as the
     * comment, not this comment field.
     */
    private String dfpid, dfcid, comment, replyid;
    private EditText et_chat;
    private ShimmerFrameLayout sfl_send_msg;
    private LinearLayout ll_send_msg;

    private String TAG = "AddReplyCommentProc";
    private SmrtDlg smrtDlg;

    /**
     * Its background is reset to white after a successful reply.
     */
    private View ll_hole_adpt;
    /**
     * Index into commentValue of the parent comment whose subcomments are replaced after success.
     */
    private int adptPos;

    private List<DisForumCommentsRes.Comment> commentValue;

    private CommentsAct.CommandsAdpt cmdAdpt;
    /**
     * A subcomment entry is appended to this list, and the list is then set on the parent comment.
     */
    List<DisForumCommentsRes.Subcomment> getSubcomments;

    /**
     * "PDF", "AUDIO" and "IMG" pick the attachment branch, and any other value sends an empty
     * files[] field; it must be non-null because equals is called on it.
     */
    String selectImgPdfCmdRly;
    /**
     * Local path or URI of the PDF or audio file; a value starting with "http" is not uploaded
     * again.
     */
    String savePdfCmdRly;
    /**
     * Must be non-null: its size is logged before any branch runs, and a null list lands in the
     * NullPointerException handler.
     */
    List<ImgRes> addImgCom;

    private CardView cv_upload_opt;

    private MentionEditText met_chat;
    private MentionTextView mtv_chat_final;

    /**
     * The text sent as the "comment" form field.
     */
    String chatFinal;

    public AddReplyCommentProc(Activity mActivity, String dfpid, String dfcid, String comment, String replyid,
                               ShimmerFrameLayout sfl_send_msg, LinearLayout ll_send_msg, EditText et_chat,
                               List<ReplyListRes.Listing> comments, ReplyCommentsAct.CommandsAdpt commandsAdpt,
                               View ll_hole_adpt, List<DisForumCommentsRes.Comment> commentValue, int adptPos,
                               CommentsAct.CommandsAdpt cmdAdpt, List<DisForumCommentsRes.Subcomment> getSubcomments,
                               String selectImgPdfCmdRly, String savePdfCmdRly,
                               List<ImgRes> addImgCom, CardView cv_upload_opt,
                               MentionEditText met_chat, MentionTextView mtv_chat_final,
                               String finalChatTxt) {

        this.mActivity = mActivity;
        this.dfpid = dfpid;
        this.dfcid = dfcid;
        this.comment = comment;
        this.replyid = replyid;

        this.ll_send_msg = ll_send_msg;
        this.sfl_send_msg = sfl_send_msg;
        this.et_chat = et_chat;
        this.comments = comments;
        this.commandsAdpt = commandsAdpt;
        this.ll_hole_adpt = ll_hole_adpt;
        this.commentValue = commentValue;
        this.adptPos = adptPos;
        this.cmdAdpt = cmdAdpt;
        this.getSubcomments = getSubcomments;
        this.selectImgPdfCmdRly = selectImgPdfCmdRly;
        this.savePdfCmdRly = savePdfCmdRly;
        this.addImgCom = addImgCom;
        this.cv_upload_opt = cv_upload_opt;

        this.met_chat = met_chat;
        this.mtv_chat_final = mtv_chat_final;
        this.chatFinal = finalChatTxt;
        // The dialog cannot be cancelled by the back key or an outside touch, so it stays until
        // onCloseDlg dismisses it; it is shown only below Android M.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.setCanceledOnTouchOutside(false);

        // The send row stays hidden until onCloseDlg makes it visible again.
        ll_send_msg.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_send_msg.setVisibility(View.VISIBLE);
            sfl_send_msg.startShimmer();
        } else {
            smrtDlg.show();
            sfl_send_msg.setVisibility(View.GONE);
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            // Cleared first so keys from an earlier send do not appear in the logged map.
            passParaMap.clear();

            passParaMap.put("dfpid", dfpid);
            passParaMap.put("dfcid", dfcid);
            passParaMap.put("comment", chatFinal);
            passParaMap.put("replyid", replyid);
            passParaMap.put("dfpid", dfpid);
            passParaMap.put("dfcid", dfcid);
            passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));
            MultipartBody.Builder multBody = new MultipartBody.Builder();
            // FORM gives the body the multipart/form-data type.
            multBody.setType(MultipartBody.FORM);

            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

            multBody.addFormDataPart("dfpid", dfpid);
            multBody.addFormDataPart("dfcid", dfcid);
            multBody.addFormDataPart("comment", chatFinal);
            multBody.addFormDataPart("replyid", replyid);
            multBody.addFormDataPart("timezone", SharedPre.getDef(mActivity, "time_zone"));
            // The mention data is read from preferences, not from the constructor arguments.
            multBody.addFormDataPart("usermention", SharedPre.getDef(mActivity, "TAG_USER_MENTION"));
            multBody.addFormDataPart("mentiontype", SharedPre.getDef(mActivity, "TAG_USER_MENTION_TYPE"));
            Log.e(TAG, "selectImgPdfCmdRly===" + selectImgPdfCmdRly);
            Log.e(TAG, "selectImgPdfCmdRly===" + savePdfCmdRly);
            Log.e(TAG, "addImgCom===" + addImgCom.size());
            // For example, "PDF" with a saved value starting with "https" adds no file part, only
            // type "pdf"; "AUDIO" with a local path adds one files[] part and type "audio".
            if (selectImgPdfCmdRly.equals("PDF") || selectImgPdfCmdRly.equals("AUDIO")) {
                if (!savePdfCmdRly.startsWith("https") && !savePdfCmdRly.startsWith("http")) {
                    // On M and later the value is parsed as a URI and its path is used; below M it
                    // is used directly as a file path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Uri uri = Uri.parse(savePdfCmdRly);
                        file_one = new File(uri.getPath());
                    } else {
                        file_one = new File(savePdfCmdRly);
                    }
                    // Each file part is named files[] and carries the file's own name, so several
                    // parts can share the field name.
                    multBody.addFormDataPart("files[]", file_one.getName(),
                            RequestBody.create(MediaType.parse("multipart/form-data"), file_one));
                }
                if (selectImgPdfCmdRly.equals("AUDIO")) {
                    multBody.addFormDataPart("type", "audio");
                } else {
                    multBody.addFormDataPart("type", "pdf");
                }
            } else if (selectImgPdfCmdRly.equals("IMG")) {
                multBody.addFormDataPart("type", "image");
                if (addImgCom != null) {
                    if (addImgCom.size() > 0) {
                        // Example: images [https with id 5, local, https with id 9] give imageid
                        // "5,9" and one files[] part for the local image.
                        for (int etIm = 0; etIm < addImgCom.size(); etIm++) {
                            // Already uploaded images are sent by id, local ones as files
                            if (addImgCom.get(etIm).getImgPath().startsWith("https") || addImgCom.get(etIm).getImgPath().startsWith("http")) {
                                // viewPos marks whether an id was already appended, so commas go
                                // only between ids.
                                if (viewPos == 0) {
                                    viewPos = 1;
                                    sbID.append(addImgCom.get(etIm).getSelectId());

                                } else {
                                    sbID.append(",");
                                    sbID.append(addImgCom.get(etIm).getSelectId());
                                }
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    Uri uri = Uri.parse(addImgCom.get(etIm).getImgPath());
                                    file_one = new File(Objects.requireNonNull(uri.getPath()));
                                } else {
                                    // Below M the stored value is resolved through the media store
                                    // to a file path first.
                                    file_one = new File(getRealPathFromURI(addImgCom.get(etIm).getImgPath()));
                                }
                                multBody.addFormDataPart("files[]", file_one.getName(),
                                        RequestBody.create(MediaType.parse("multipart/form-data"), file_one));
                            }
                        }
                        // Sent even when every image is local, in which case the value is an empty
                        // string.
                        multBody.addFormDataPart("imageid", sbID.toString());
                    }
                }
            } else {
                multBody.addFormDataPart("files[]", "");
            }
            Log.e(TAG, "headerMap==123123==" + headerMap.keySet().toString());
            Log.e(TAG, "passParaMap==123123==" + passParaMap.toString());
            // enqueue returns at once, so doInBackground finishes before the response; everything
            // below runs later in the callback.
            ReturnApi.baseUrl(mActivity).doDisFourmAddComments(headerMap, multBody.build()).enqueue(new Callback<DisFourmAddComment>() {
                @Override
                public void onResponse(Call<DisFourmAddComment> call, Response<DisFourmAddComment> response) {
                    // Only HTTP 200 with the status string "true" counts as success; any other
                    // result is only logged.
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            Log.e(TAG, "response Gson ===64556456===" + new Gson().toJson(response.body()));
                            et_chat.setText("");
                            met_chat.setText("");
                            mtv_chat_final.setText("");
                            // These static fields on ReplyCommentsAct are reset so the next send
                            // starts with no attachment selected.
                            ReplyCommentsAct.selectImgPdfCmdRly = "";
                            ReplyCommentsAct.savePdfCmdRly = "";
                            cv_upload_opt.setVisibility(View.GONE);
                            // clear empties the list object the caller passed in; the new
                            // ArrayList that follows replaces only this instance's reference.
                            addImgCom.clear();
                            addImgCom = new ArrayList<>();
                            if (response.body().getListing() != null) {
                                // The returned listing is copied field by field into the
                                // reply-list type used by commandsAdpt.
                                ReplyListRes.Listing getAddSicListing = new ReplyListRes.Listing();

                                getAddSicListing.setId(response.body().getListing().getId());
                                getAddSicListing.setDfcComment(response.body().getListing().getDfcComment());
                                getAddSicListing.setName(response.body().getListing().getName());
                                getAddSicListing.setPhoto(response.body().getListing().getPhoto());
                                getAddSicListing.setBest(response.body().getListing().getBest());
                                getAddSicListing.setLikes(response.body().getListing().getLikes());
                                getAddSicListing.setLiked(response.body().getListing().getLiked());
                                getAddSicListing.setDate(response.body().getListing().getDate());
                                getAddSicListing.setAuthor(response.body().getListing().getAuthor());
                                getAddSicListing.setBest(response.body().getListing().getBest());
                                getAddSicListing.setVerified(response.body().getListing().getVerified());

                                getAddSicListing.setUserId(response.body().getListing().getUserId());
                                getAddSicListing.setUsermention(response.body().getListing().getUsermention());
                                getAddSicListing.setMentiontype(response.body().getListing().getMentiontype());
                                getAddSicListing.setRawcontent(response.body().getListing().getRawcontent());
                                getAddSicListing.setSplitcontent(response.body().getListing().getSplitcontent());

                                // Attachments are copied one by one; when the response has none,
                                // filesarr is left unset.
                                if (response.body().getListing().getFilesarr() != null) {
                                    if (response.body().getListing().getFilesarr().size() > 0) {
                                        List<ReplyListRes.Filesarr> fileList = new ArrayList<>();
                                        for (int fil = 0; fil < response.body().getListing().getFilesarr().size(); fil++) {
                                            ReplyListRes.Filesarr filesarr = new ReplyListRes.Filesarr();
                                            filesarr.setFile(response.body().getListing().getFilesarr().get(fil).getFile());
                                            filesarr.setFilename(response.body().getListing().getFilesarr().get(fil).getFilename());
                                            filesarr.setFormat(response.body().getListing().getFilesarr().get(fil).getFormat());
                                            filesarr.setId(response.body().getListing().getFilesarr().get(fil).getId());
                                            filesarr.setSize(response.body().getListing().getFilesarr().get(fil).getSize());
                                            filesarr.setThumbnailpath(response.body().getListing().getFilesarr().get(fil).getThumbnailpath());
                                            filesarr.setType(response.body().getListing().getFilesarr().get(fil).getType());

                                            fileList.add(filesarr);
                                        }
                                        getAddSicListing.setFilesarr(fileList);
                                    }
                                }

                                // Clears the static reply target, so the next message no longer
                                // replies to this comment.
                                ReplyCommentsAct.replyId = "";
                                ReplyCommentsAct.replyCommandsId = "";
                                // Any exception from changing the background is ignored so that
                                // the list update below still runs.
                                try {
                                    ll_hole_adpt.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                                } catch (Exception e) {
                                }
                                // Index 0 puts the new reply at the top of the list.
                                comments.add(0, getAddSicListing);

                                if (commandsAdpt != null) {
                                    commandsAdpt.notifyDataSetChanged();
                                }

                                // A subcomment entry with verified "YES" is added, and the list is
                                // set on the parent at adptPos; an index out of range or a null
                                // list is caught and ignored.
                                try {
                                    DisForumCommentsRes.Subcomment getSub = new DisForumCommentsRes.Subcomment();
                                    getSub.setVerified("YES");
                                    getSubcomments.add(getSub);
                                    commentValue.get(adptPos).setSubcomments(getSubcomments);

                                    if (cmdAdpt != null) {
                                        cmdAdpt.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            Log.e(TAG, "Something Problem");
                        }
                    } else {
                        Log.e(TAG, "Something Problem Please Try Again Later");
                    }
                    // Runs after every response that reaches this point, whether it succeeded or
                    // not.
                    onCloseDlg();
                }

                @Override
                public void onFailure(Call<DisFourmAddComment> call, Throwable t) {
                    Log.e(TAG, "Throwable " + t.getMessage());
                    onCloseDlg();
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
            mActivity.runOnUiThread(this::onCloseDlg);
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
            mActivity.runOnUiThread(this::onCloseDlg);
        }
        return null;
    }

    /**
     * Shows the send row again, stops and hides the shimmer on M and later, and dismisses the
     * dialog only if it is showing.
     */
    private void onCloseDlg() {
        ll_send_msg.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_send_msg.stopShimmer();
            sfl_send_msg.setVisibility(View.GONE);
        } else {
            sfl_send_msg.setVisibility(View.GONE);
        }
        if (smrtDlg != null) {
            if (smrtDlg.isShowing()) {
                smrtDlg.dismiss();
            }
        }
    }

    /**
     * Per-instance state for the image upload: viewPos and sbID build the comma-separated id list,
     * and file_one holds the most recent file added to the form.
     */
    private int viewPos = 0;
    private StringBuilder sbID = new StringBuilder();
    private File file_one;

    /**
     * Queries the content resolver for the URI and returns the DATA column of the first row; a
     * null cursor or a missing row throws, which doInBackground's handlers catch.
     */
    protected String getRealPathFromURI(String contentUri) {
        Cursor cursor = mActivity.getContentResolver().query(Uri.parse(contentUri), null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }
}
