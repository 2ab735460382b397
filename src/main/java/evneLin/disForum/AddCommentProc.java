/*
 * Posts a discussion-forum comment or reply with optional image, PDF or audio attachments, and
 * updates the comment screen from the server's answer. The constructor hides the send row and
 * shows a shimmer on API 23+ or a non-cancelable dialog below it, so the task has to be created on
 * the UI thread. doInBackground only builds a multipart form from the captured fields and stored
 * preferences, then enqueues a Retrofit call. The callback clears the inputs, resets CommentsAct's
 * static attachment state, puts the returned comment at the top of the shared list and bumps the
 * count label. Every outcome, including exceptions, ends in onCloseDlg, which restores the send
 * row.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ce.mension.edit.MentionEditText;
import com.ce.mension.text.MentionTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.dscussionforumgroup.commants.CommentsAct;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCommentProc extends AsyncTask<String, String, String>
        implements GlobalData {
    private Activity mActivity;
    private String TAG = "AddCommentProc", dfpid, dfcid, comment, replyid;
    private File file_one;
    private LinearLayout ll_send_msg;
    private ShimmerFrameLayout sfl_send_msg;
    private EditText et_chat;
    /**
     * Same list instance the adapter displays; the success callback inserts into it, so the
     * adapter must be notified afterwards.
     */
    private List<DisForumCommentsRes.Comment> comments;
    CommentsAct.CommandsAdpt commandsAdpt;
    private TextView tv_comments_count;
    private View ll_hole_adpt;
    /**
     * selectImgPdfCmdRly picks the attachment branch ("PDF", "AUDIO", "IMG", anything else means
     * none), and savePdfCmdRly holds the PDF or audio location, either a local URI or path or an
     * http(s) URL.
     */
    String selectImgPdfCmdRly, savePdfCmdRly;
    List<ImgRes> addImgCom;
    private CardView cv_upload_opt;
    private TextView tv_attach_icon;
    private MentionEditText met_chat;
    private MentionTextView mtv_chat_final;
    String chatFinal;
    private SmrtDlg smrtDlg;
    /**
     * viewPos and sbID build the comma-separated id list for already-uploaded images; viewPos
     * flips to 1 after the first id so later ids get a leading comma.
     */
    private int viewPos = 0;
    private StringBuilder sbID = new StringBuilder();

    public AddCommentProc(Activity mActivity, String dfpid, String dfcid, String comment, String replyid,
                          ShimmerFrameLayout sfl_send_msg, LinearLayout ll_send_msg, EditText et_chat, List<DisForumCommentsRes.Comment> comments, CommentsAct.CommandsAdpt commandsAdpt, TextView tv_comments_count, View ll_hole_adpt, String selectImgPdfCmdRly, String savePdfCmdRly, List<ImgRes> addImgCom, CardView cv_upload_opt, TextView tv_attach_icon, MentionEditText met_chat, MentionTextView mtv_chat_final, String chatFinal) {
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
        this.tv_comments_count = tv_comments_count;
        this.ll_hole_adpt = ll_hole_adpt;
        this.selectImgPdfCmdRly = selectImgPdfCmdRly;
        this.savePdfCmdRly = savePdfCmdRly;
        this.addImgCom = addImgCom;
        this.cv_upload_opt = cv_upload_opt;
        this.tv_attach_icon = tv_attach_icon;
        this.met_chat = met_chat;
        this.mtv_chat_final = mtv_chat_final;
        this.chatFinal = chatFinal;
        // Both SmrtDlg flags are turned off so the user cannot dismiss the progress dialog while
        // the request is in flight; only onCloseDlg closes it.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.setCanceledOnTouchOutside(false);
        ll_send_msg.setVisibility(View.GONE);
        // The progress indicator chosen here by API level must match the one onCloseDlg tears
        // down.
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
            // The Accesskey header is refreshed from preferences on every run so the request
            // carries the current key.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            builder.addFormDataPart("dfgid", dfpid);
            builder.addFormDataPart("dfpid", dfpid);
            // The comment part is taken from chatFinal, the final mention-resolved text, not from
            // the comment constructor argument.
            builder.addFormDataPart("comment", chatFinal);
            builder.addFormDataPart("replyid", replyid);
            builder.addFormDataPart("timezone", SharedPre.getDef(mActivity, "time_zone"));
            // Mention ids and mention types come from preferences stored under these keys, not
            // from the mention widgets passed in.
            builder.addFormDataPart("usermention", SharedPre.getDef(mActivity, "TAG_USER_MENTION"));
            builder.addFormDataPart("mentiontype", SharedPre.getDef(mActivity, "TAG_USER_MENTION_TYPE"));
            // A PDF or audio file is uploaded only when its location does not start with http; a
            // remote location is already on the server, so only the type part is sent for it.
            if (selectImgPdfCmdRly.equals("PDF") || selectImgPdfCmdRly.equals("AUDIO")) {
                if (!savePdfCmdRly.startsWith("https") && !savePdfCmdRly.startsWith("http")) {
                    // On API 23+ the stored value is parsed as a URI and its path is used as the
                    // file; below that it is taken directly as a filesystem path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Uri uri = Uri.parse(savePdfCmdRly);
                        file_one = new File(uri.getPath());
                    } else {
                        file_one = new File(savePdfCmdRly);
                    }
                    builder.addFormDataPart("files[]", file_one.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file_one));
                }
                if (selectImgPdfCmdRly.equals("AUDIO")) {
                    builder.addFormDataPart("type", "audio");
                } else {
                    builder.addFormDataPart("type", "pdf");
                }
            } else if (selectImgPdfCmdRly.equals("IMG")) {
                builder.addFormDataPart("type", "image");
                Log.e(TAG, "addImgCom====----" + addImgCom.size());
                if (addImgCom != null && addImgCom.size() > 0) {
                    // Each image is either remote or local. For example, remote ids 5 and 9 plus
                    // one local picture give annid "5,9" and one files[] part.
                    for (int i = 0; i < addImgCom.size(); i++) {
                        // Remote images are already uploaded; send only their ids
                        if (addImgCom.get(i).getImgPath().startsWith("https") || addImgCom.get(i).getImgPath().startsWith("http")) {
                            if (viewPos == 0) {
                                viewPos = 1;
                                sbID.append(addImgCom.get(i).getSelectId());
                            } else {
                                sbID.append(",");
                                sbID.append(addImgCom.get(i).getSelectId());
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Uri uri = Uri.parse(addImgCom.get(i).getImgPath());
                                file_one = new File(Objects.requireNonNull(uri.getPath()));
                            } else {
                                // Below API 23 a local image is stored as a content URI, so the
                                // real file path is looked up through the content resolver.
                                file_one = new File(getRealPathFromURI(addImgCom.get(i).getImgPath()));
                            }
                            builder.addFormDataPart("files[]", file_one.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file_one));
                        }
                    }
                    // annid is sent whenever the list has entries, as an empty string if every
                    // image was local.
                    builder.addFormDataPart("annid", sbID.toString());
                }
            } else {
                // Text-only comments still send an empty files[] part.
                builder.addFormDataPart("files[]", "");
            }
            // enqueue returns at once, so doInBackground finishes and returns null before the
            // server answers; all completion work happens in the callback, which Retrofit on
            // Android delivers on the main thread, so it may touch views.
            ReturnApi.baseUrl(mActivity).doDisFourmAddComments(headerMap, builder.build()).enqueue(new Callback<DisFourmAddComment>() {
                @Override
                public void onResponse(Call<DisFourmAddComment> call, Response<DisFourmAddComment> response) {
                    if (response.code() == 200) {
                        // Success needs HTTP 200 and a status field equal to the string "true";
                        // anything else leaves the inputs as they are.
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            Log.e(TAG, "response-======" + new Gson().toJson(response.body()));
                            et_chat.setText("");
                            met_chat.setText("");
                            mtv_chat_final.setText("");
                            // These static fields on CommentsAct hold the pending attachment
                            // choice; clearing them makes the next comment start with no
                            // attachment.
                            CommentsAct.selectImgPdfCmdRly = "";
                            CommentsAct.savePdfCmdRly = "";
                            cv_upload_opt.setVisibility(View.GONE);
                            tv_attach_icon.setVisibility(View.VISIBLE);
                            addImgCom.clear();
                            // Reassigning only changes this task's reference; the caller's list
                            // was already emptied by clear above.
                            addImgCom = new ArrayList<>();
                            // Without a listing in the response the inputs are still cleared, but
                            // nothing is inserted and the count is not changed.
                            if (response.body().getListing() != null) {
                                // The response listing is copied field by field into the list's
                                // own Comment type, because the adapter's list holds
                                // DisForumCommentsRes.Comment objects.
                                DisForumCommentsRes.Comment comment = new DisForumCommentsRes.Comment();
                                comment.setId(response.body().getListing().getId());
                                comment.setDfcComment(response.body().getListing().getDfcComment());
                                comment.setName(response.body().getListing().getName());
                                comment.setPhoto(response.body().getListing().getPhoto());
                                comment.setBest(response.body().getListing().getBest());
                                comment.setLikes(response.body().getListing().getLikes());
                                comment.setLiked(response.body().getListing().getLiked());
                                comment.setDate(response.body().getListing().getDate());
                                comment.setAuthor(response.body().getListing().getAuthor());
                                comment.setBest(response.body().getListing().getBest());
                                comment.setVerified(response.body().getListing().getVerified());
                                comment.setUserId(response.body().getListing().getUserId());
                                comment.setUsermention(response.body().getListing().getUsermention());
                                comment.setMentiontype(response.body().getListing().getMentiontype());
                                comment.setRawcontent(response.body().getListing().getRawcontent());
                                comment.setSplitcontent(response.body().getListing().getSplitcontent());
                                // Attachments are copied only when the server returned at least
                                // one; otherwise filesarr stays unset on the new comment.
                                if (response.body().getListing().getFilesarr() != null && response.body().getListing().getFilesarr().size() > 0) {
                                    List<DisForumCommentsRes.FileArray> fileArrays = new ArrayList<>();
                                    for (int i = 0; i < response.body().getListing().getFilesarr().size(); i++) {
                                        DisForumCommentsRes.FileArray fileArray = new DisForumCommentsRes.FileArray();
                                        fileArray.setFile(response.body().getListing().getFilesarr().get(i).getFile());
                                        fileArray.setFilename(response.body().getListing().getFilesarr().get(i).getFilename());
                                        fileArray.setFormat(response.body().getListing().getFilesarr().get(i).getFormat());
                                        fileArray.setId(response.body().getListing().getFilesarr().get(i).getId());
                                        fileArray.setSize(response.body().getListing().getFilesarr().get(i).getSize());
                                        fileArray.setThumbnailpath(response.body().getListing().getFilesarr().get(i).getThumbnailpath());
                                        fileArray.setType(response.body().getListing().getFilesarr().get(i).getType());
                                        fileArrays.add(fileArray);
                                    }
                                    comment.setFilesarr(fileArrays);
                                }
                                Log.e(TAG, "comments====4356436436=" + comments.size());
                                try {
                                    // Failures while resetting the background colour are only
                                    // logged, so they never stop the comment from being inserted.
                                    ll_hole_adpt.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                                } catch (NullPointerException e) {
                                    Log.e(TAG, "NullPointerException===" + e.getMessage());
                                } catch (Exception e) {
                                    Log.e(TAG, "Exception===" + e.getMessage());
                                }
                                // Both branches put the new comment first: on a non-empty list it
                                // goes to index 0, and on an empty one add gives the same
                                // position.
                                if (comments != null && comments.size() > 0) {
                                    comments.add(0, comment);
                                } else {
                                    comments.add(comment);
                                }
                                Log.e(TAG, "comments=====" + comments.size());
                                if (commandsAdpt != null) {
                                    commandsAdpt.notifyDataSetChanged();
                                }
                                try {
                                    // The label's number is parsed and incremented: "4 Comments"
                                    // becomes "4", then "5 Comments"; "1 Comment" does not match
                                    // the plural suffix, loses " Comment" and becomes "2
                                    // Comments". Text that is not a number falls back to "1
                                    // Comments".
                                    tv_comments_count.setText(Integer.parseInt(tv_comments_count.getText().toString().replace(" Comments", "").replace(" Comment", "")) + 1 + " Comments");
                                } catch (NullPointerException | NumberFormatException e) {
                                    tv_comments_count.setText("1 Comments");
                                } catch (Exception e) {
                                    tv_comments_count.setText("1 Comments");
                                }
                            }
                        } else {
                            // On a non-success status the attachment card is shown again and the
                            // typed text and attachments are kept, so the comment can be sent
                            // again.
                            cv_upload_opt.setVisibility(View.VISIBLE);
                            Log.e(TAG, "Something Problem");
                        }
                    } else {
                        cv_upload_opt.setVisibility(View.VISIBLE);
                        Log.e(TAG, "Something Problem Please Try Again Later");
                    }
                    // Runs after every HTTP outcome, success or not, so the send row always
                    // returns.
                    onCloseDlg();
                }

                @Override
                public void onFailure(Call<DisFourmAddComment> call, Throwable t) {
                    Log.e(TAG, "Throwable " + t.getMessage());
                    // Network or conversion failures also restore the attachment card before
                    // closing the progress indicator.
                    cv_upload_opt.setVisibility(View.VISIBLE);
                    onCloseDlg();
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
            // Exceptions here are thrown on the background thread, so the view changes are posted
            // to the UI thread.
            mActivity.runOnUiThread(() -> { cv_upload_opt.setVisibility(View.VISIBLE); onCloseDlg(); });
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
            mActivity.runOnUiThread(() -> { cv_upload_opt.setVisibility(View.VISIBLE); onCloseDlg(); });
        }
        return null;
    }

    /**
     * Undoes the constructor's loading state: the send row is shown again, the shimmer is stopped
     * and hidden, and the dialog is dismissed only if it is still showing, so calling this when no
     * dialog was shown does nothing to it.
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
     * Resolves a content URI string to a file path by querying the content resolver and reading
     * the DATA column of the first row.
     */
    protected String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        Cursor cursor = mActivity.getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(index);
    }
}
