/*
 * Sends one edit or delete of a forum comment or reply to the server and, when the server answers
 * with status "true", updates the on-screen list and input views to match. Each of the four
 * constructors stores the views, list, position and attachment data, shows a non-cancelable
 * progress dialog and sets selectPage, which picks the path taken in doInBackground. The two
 * attachment-edit modes build a multipart body with text, mention data and files or ids; the plain
 * comment and reply modes send the entries of passParaMap. doInBackground only builds and enqueues
 * the Retrofit call, so every UI change happens later in the callbacks. The request maps come from
 * GlobalData, and the success paths also reset static selection state held on LikeAct, CommentsAct
 * and ReplyCommentsAct.
 */
package evneLin.disForum;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.ce.mension.edit.MentionEditText;
import com.ce.mension.text.MentionTextView;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.dscussionforumgroup.commants.CommentsAct;
import com.np.designlayout.dscussionforumgroup.commants.ReplyCommentsAct;
import com.np.designlayout.dscussionforumgroup.like.LikeAct;

import filepath.FilePath;

import wellelia.OnSnackBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.discuessFourmGroup.DisForumCommentsRes;
import weltaTro.res.discuessFourmGroup.ImgRes;
import weltaTro.res.discuessFourmGroup.addcomment.DisFourmAddComment;
import weltaTro.res.discuessFourmGroup.reply.ReplyListRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The AsyncTask type parameters carry nothing here: doInBackground ignores its String arguments
 * and returns null. An AsyncTask instance can be executed only once, so per-request fields such as
 * sbID and viewPos always start from their initial values.
 */
public class EditDeleteProc extends AsyncTask<String, String, String> implements GlobalData{
        private Activity mActivity;
        private SmrtDlg smrtDlg;
        private String TAG = "EditDeleteProc";
        /**
         * Reassigned for each local attachment and added to the body straight after, so only the
         * file currently being handled matters.
         */
        private File file_one;
        /**
         * Server id of the comment or reply, sent as "dfcid" in both request shapes; it stays ""
         * only if a caller passes "".
         */
        private String editDeleteId = "";
        /**
         * "DELETE" is sent as type "D" and any other value as "E", but the plain paths change the
         * local list only for exactly "DELETE" or "EDIT".
         */
        private String editDelete = "";
        /**
         * Every constructor overwrites this default. COMMAND_EDIT and REPLY_EDIT take the
         * multipart path; COMMAND and COMMAND_REPLY take the field-map path.
         */
        private String selectPage = "COMMAND";
        /**
         * Acts as a flag: 0 until the first already-uploaded image id is appended to sbID, then 1,
         * so later ids get a leading comma.
         */
        private int viewPos = 0;
        /**
         * Collects the ids of images already on the server, joined with commas, for the "imageid"
         * part.
         */
        private StringBuilder sbID= new StringBuilder();

        /**
         * Runs on the AsyncTask worker thread. It fills the shared maps, builds a body for the
         * selected mode and enqueues the call, returning right away without waiting for the
         * server. Anything thrown before the enqueue lands in the catch blocks at the end.
         */
        @Override
        protected String doInBackground(String... strings) {
                try {
                        // The access key is read from shared preferences on every run; the edit
                        // branches put the same key again before building their bodies.
                        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                        // headerMap and passParaMap are not declared here; they come from
                        // GlobalData. As interface fields they are static and shared, so the
                        // parameter map is cleared first and keys another caller left are not sent.
                        passParaMap.clear();
                        // passParaMap is filled in every mode, but only the final else branch
                        // sends it; the multipart branches build their own fields.
                        passParaMap.put("dfcid", editDeleteId);
                        // Example: editDelete "DELETE" gives type "D"; "EDIT", or any other
                        // string, gives "E".
                        if (editDelete.equals("DELETE")) {
                                passParaMap.put("type", "D");
                        } else {
                                passParaMap.put("type", "E");
                        }
                        // The plain paths send whatever et_chat holds at this moment; the
                        // multipart paths send chatFinal instead.
                        passParaMap.put("comment", et_chat.getText().toString());
                        passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));

                        // A comment edit that may carry attachments; it uses the multipart
                        // endpoint and always sends type "E", whatever editDelete holds.
                        if (selectPage.equals("COMMAND_EDIT")) {
                                // FORM makes the body multipart/form-data, so text fields and file
                                // parts travel in one request.
                                MultipartBody.Builder builder = new MultipartBody.Builder();
                                builder.setType(MultipartBody.FORM);
                                headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                                builder.addFormDataPart("dfcid", editDeleteId);
                                builder.addFormDataPart("type", "E");
                                // The text sent is chatFinal from the constructor, which is also
                                // what the list item shows after success.
                                builder.addFormDataPart("comment", chatFinal);
                                builder.addFormDataPart("timezone", SharedPre.getDef(mActivity, "time_zone"));
                                builder.addFormDataPart("timezone", SharedPre.getDef(mActivity, "time_zone"));
                                // Mention data is read from preferences when this runs, so
                                // whatever is stored under these two keys at that time is what the
                                // server receives.
                                builder.addFormDataPart("usermention", SharedPre.getDef(mActivity, "TAG_USER_MENTION"));
                                builder.addFormDataPart("mentiontype", SharedPre.getDef(mActivity, "TAG_USER_MENTION_TYPE"));

                                Log.e(TAG, "editDeleteId=======" + editDeleteId);
                                Log.e(TAG, "selectImgPdfCmdRly=======" + selectImgPdfCmdRly);
                                Log.e(TAG, "savePdfCmdRly=======" + savePdfCmdRly);
                                Log.e(TAG, "addImgCom=======" + addImgCom.size());

                                // Switching on a String throws NullPointerException when it is
                                // null. Here the outer catch then reports it, and nothing is
                                // enqueued.
                                switch (selectImgPdfCmdRly) {
                                        // Example trace: images [local file, http URL with id 7,
                                        // http URL with id 9] give one "files[]" part and imageid
                                        // "7,9". If every image is local, imageid is sent as "". A
                                        // null or empty list sends no imageid part.
                                        case "IMG":
                                                // local images are uploaded, already uploaded ones are sent as a comma separated id list
                                                if (addImgCom != null && addImgCom.size() > 0) {
                                                        for (int i = 0; i < addImgCom.size(); i++) {
                                                                // Any path starting with "http" counts as already on
                                                                // the server (this also covers "https"); everything
                                                                // else is treated as a local file to upload.
                                                                if (!addImgCom.get(i).getImgPath().startsWith("https") && !addImgCom.get(i).getImgPath().startsWith("http")) {
                                                                        // From API 23 the stored string is parsed as a URI
                                                                        // and its path used directly; older versions resolve
                                                                        // the string through FilePath.getRealPathFromURI.
                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                Uri uri = Uri.parse(addImgCom.get(i).getImgPath());
                                                                                // requireNonNull throws if the URI has no path
                                                                                // component. The outer catch then reports it and no
                                                                                // request is sent.
                                                                                file_one = new File(Objects.requireNonNull(uri.getPath()));
                                                                        } else {
                                                                                file_one = new File(FilePath.getRealPathFromURI(mActivity, addImgCom.get(i).getImgPath()));
                                                                        }

                                                                        // Each local file becomes its own part, all under
                                                                        // the same name "files[]", with the file's own name
                                                                        // as filename.
                                                                        builder.addFormDataPart("files[]", file_one.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file_one));
                                                                } else if (viewPos == 0) {
                                                                        viewPos = 1;
                                                                        sbID.append(addImgCom.get(i).getSelectId());
                                                                } else {
                                                                        sbID.append(",");
                                                                        sbID.append(addImgCom.get(i).getSelectId());
                                                                }
                                                        }
                                                        // Added once after the loop, so the server gets a
                                                        // single imageid field holding every remote id.
                                                        builder.addFormDataPart("imageid", sbID.toString());
                                                }
                                                break;
                                        // A PDF is a single attachment held in savePdfCmdRly
                                        // instead of a list.
                                        case "PDF":
                                                if (!savePdfCmdRly.startsWith("https") && !savePdfCmdRly.startsWith("http")) {
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                Uri uri = Uri.parse(savePdfCmdRly);
                                                                // If the parsed URI has no path, File receives null
                                                                // and throws NullPointerException, which the outer
                                                                // catch reports before anything is sent.
                                                                file_one = new File(uri.getPath());
                                                        } else {
                                                                // Below API 23 the stored string is used as a file
                                                                // path directly, unlike the image case, which goes
                                                                // through FilePath.
                                                                file_one = new File(savePdfCmdRly);
                                                        }
                                                        builder.addFormDataPart("files[]", file_one.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file_one));
                                                } else {
                                                        // An attachment already on the server is referenced
                                                        // by savePdfCmdRlyID instead of being uploaded
                                                        // again.
                                                        builder.addFormDataPart("imageid", savePdfCmdRlyID);
                                                }
                                                break;
                                        // Audio follows exactly the same rules as PDF: upload when
                                        // local, send the stored id when the path starts with
                                        // http.
                                        case "AUDIO":
                                                if (!savePdfCmdRly.startsWith("https") && !savePdfCmdRly.startsWith("http")) {
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                Uri uri = Uri.parse(savePdfCmdRly);
                                                                file_one = new File(uri.getPath());
                                                        } else {
                                                                file_one = new File(savePdfCmdRly);
                                                        }
                                                        builder.addFormDataPart("files[]", file_one.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file_one));
                                                } else {
                                                        builder.addFormDataPart("imageid", savePdfCmdRlyID);
                                                }
                                                break;
                                        // Any other kind, "" included, sends an empty imageid and
                                        // no file part.
                                        default:
                                                builder.addFormDataPart("imageid", "");
                                                break;
                                }
                                // enqueue returns at once; the callback runs when the server
                                // answers or the call fails, after doInBackground has already
                                // returned.
                                ReturnApi.baseUrl(mActivity).doDisForumEdit(headerMap, builder.build()).enqueue(new Callback<DisFourmAddComment>() {
                                        @Override
                                        public void onResponse(@NonNull Call<DisFourmAddComment> call, @NonNull Response<DisFourmAddComment> response) {
                                                // Only status code 200 counts as success; any other
                                                // code, other 2xx codes included, falls to the
                                                // generic message below.
                                                if (response.code() == 200) {
                                                        // A null status is handled like "false": the
                                                        // server's message is shown and nothing in the list
                                                        // changes.
                                                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                                                if (smrtDlg != null && smrtDlg.isShowing()) {
                                                                        smrtDlg.dismiss();
                                                                }
                                                                // selectPage is fixed by the constructor, so this
                                                                // check is always true on this path and the view
                                                                // updates always run after success.
                                                                if (selectPage.equals("COMMAND_EDIT")) {
                                                                        try {
                                                                                // Any exception from the background reset is
                                                                                // swallowed, so a failure here, for example a null
                                                                                // ll_hole, does not stop the list update below.
                                                                                ll_hole.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                                                                        } catch (Exception e) {

                                                                        }

                                                                        // The edit response's file type differs from the
                                                                        // comment list's FileArray type, so each entry is
                                                                        // copied field by field. Example: the server returns
                                                                        // two files, so the comment gets a two-item list; a
                                                                        // null or empty list empties the comment's files,
                                                                        // which drops attachments that were removed in the
                                                                        // edit.
                                                                        if (response.body().getListingEdit() != null && response.body().getListingEdit().getFilesarr() != null && response.body().getListingEdit().getFilesarr().size() > 0) {
                                                                                List<DisForumCommentsRes.FileArray> list = new ArrayList<>();
                                                                                for (int i = 0; i < response.body().getListingEdit().getFilesarr().size(); i++) {
                                                                                        DisForumCommentsRes.FileArray fileArray = new DisForumCommentsRes.FileArray();
                                                                                        fileArray.setFile(response.body().getListingEdit().getFilesarr().get(i).getFile());
                                                                                        fileArray.setFilename(response.body().getListingEdit().getFilesarr().get(i).getFilename());
                                                                                        fileArray.setFormat(response.body().getListingEdit().getFilesarr().get(i).getFormat());
                                                                                        fileArray.setId(response.body().getListingEdit().getFilesarr().get(i).getId());
                                                                                        fileArray.setSize(response.body().getListingEdit().getFilesarr().get(i).getSize());
                                                                                        fileArray.setThumbnailpath(response.body().getListingEdit().getFilesarr().get(i).getThumbnailpath());
                                                                                        fileArray.setType(response.body().getListingEdit().getFilesarr().get(i).getType());
                                                                                        list.add(fileArray);
                                                                                }
                                                                                // adapterPosition is used as given, so the list must
                                                                                // not be reordered or shortened while the request is
                                                                                // in flight, or a different item is changed or the
                                                                                // index is out of range.
                                                                                comments.get(adapterPosition).setFilesarr(list);
                                                                        } else {
                                                                                comments.get(adapterPosition).setFilesarr(new ArrayList<>());
                                                                        }
                                                                        // Clears the static reply and attachment selection
                                                                        // held by the comment screens, so the next compose
                                                                        // starts with no attachment chosen.
                                                                        LikeAct.replyId = "";
                                                                        CommentsAct.savePdfCmdRlyID = "";
                                                                        CommentsAct.selectImgPdfCmdRly = "";
                                                                        CommentsAct.savePdfCmdRly = "";
                                                                        // Set to the same 5555 value used by every edit
                                                                        // success path in this class.
                                                                        LikeAct.adapterPos = 5555;
                                                                        // Both display text and raw content get chatFinal,
                                                                        // so the list item matches exactly what was sent.
                                                                        comments.get(adapterPosition).setDfcComment(chatFinal);
                                                                        comments.get(adapterPosition).setRawcontent(chatFinal);
                                                                        Log.e(TAG, "chatFinal=====" + chatFinal);
                                                                        // notifyDataSetChanged redraws the whole list; the
                                                                        // adapter may be null and is then skipped.
                                                                        if (commandsAdpt != null) {
                                                                                commandsAdpt.notifyDataSetChanged();
                                                                        }
                                                                        // All three inputs are cleared and the keyboard
                                                                        // hidden only on success; on failure the user's text
                                                                        // stays for another try.
                                                                        et_chat.setText("");
                                                                        met_chat.setText("");
                                                                        mtv_chat_final.setText("");
                                                                        new OnKeyboardHide(mActivity, et_chat);
                                                                }
                                                        } else {
                                                                // The server answered 200 but refused the edit; its
                                                                // message is shown and the dialog closed, with the
                                                                // list left unchanged.
                                                                Log.e(TAG, "Something Problem");
                                                                new OnSnackBar(mActivity, et_chat, response.body().getMessage());
                                                                if (smrtDlg != null && smrtDlg.isShowing()) {
                                                                        smrtDlg.dismiss();
                                                                }
                                                        }
                                                } else {
                                                        // Any non-200 status shows a fixed message and
                                                        // closes the dialog without touching the list.
                                                        Log.e(TAG, "Something Problem Please Try Again Later");
                                                        new OnSnackBar(mActivity, et_chat, "Something Problem Please Try Again Later");
                                                        if (smrtDlg != null && smrtDlg.isShowing()) {
                                                                smrtDlg.dismiss();
                                                        }
                                                }
                                        }

                                        @Override
                                        public void onFailure(@NonNull Call<DisFourmAddComment> call, @NonNull Throwable t) {
                                                // No HTTP response was obtained, for example a
                                                // connection problem or an unreadable body; a fixed
                                                // "Network Error" is shown.
                                                Log.e(TAG, "Throwable " + t.getMessage());
                                                new OnSnackBar(mActivity, et_chat, "Network Error");
                                                if (smrtDlg != null && smrtDlg.isShowing()) {
                                                        smrtDlg.dismiss();
                                                }
                                        }
                                });
                        } else if (selectPage.equals("REPLY_EDIT")) {
                                MultipartBody.Builder builder = new MultipartBody.Builder();
                                builder.setType(MultipartBody.FORM);
                                headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                                builder.addFormDataPart("dfcid", editDeleteId);
                                builder.addFormDataPart("type", "E");
                                builder.addFormDataPart("comment", chatFinal);
                                builder.addFormDataPart("timezone", SharedPre.getDef(mActivity, "time_zone"));
                                builder.addFormDataPart("usermention", SharedPre.getDef(mActivity, "TAG_USER_MENTION"));
                                builder.addFormDataPart("mentiontype", SharedPre.getDef(mActivity, "TAG_USER_MENTION_TYPE"));

                                Log.e(TAG, "editDeleteId=====285555==" + editDeleteId);
                                Log.e(TAG, "selectImgPdfCmdRly===285555====" + selectImgPdfCmdRly);
                                Log.e(TAG, "savePdfCmdRly====285555===" + savePdfCmdRly);
                                Log.e(TAG, "addImgCom====285555===" + addImgCom.size());

                                // Same attachment rules as the comment edit above: upload local
                                // files, send ids for http paths, send an empty id otherwise.
                                switch (selectImgPdfCmdRly) {
                                        case "IMG":
                                                // local images are uploaded, already uploaded ones are sent as a comma separated id list
                                                if (addImgCom != null && addImgCom.size() > 0) {
                                                        for (int i = 0; i < addImgCom.size(); i++) {
                                                                if (!addImgCom.get(i).getImgPath().startsWith("https") && !addImgCom.get(i).getImgPath().startsWith("http")) {
                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                Uri uri = Uri.parse(addImgCom.get(i).getImgPath());
                                                                                file_one = new File(Objects.requireNonNull(uri.getPath()));
                                                                        } else {
                                                                                file_one = new File(FilePath.getRealPathFromURI(mActivity, addImgCom.get(i).getImgPath()));
                                                                        }

                                                                        builder.addFormDataPart("files[]", file_one.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file_one));
                                                                } else if (viewPos == 0) {
                                                                        viewPos = 1;
                                                                        sbID.append(addImgCom.get(i).getSelectId());
                                                                } else {
                                                                        sbID.append(",");
                                                                        sbID.append(addImgCom.get(i).getSelectId());
                                                                }
                                                        }
                                                        builder.addFormDataPart("imageid", sbID.toString());
                                                }
                                                break;
                                        case "PDF":
                                                if (!savePdfCmdRly.startsWith("https") && !savePdfCmdRly.startsWith("http")) {
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                Uri uri = Uri.parse(savePdfCmdRly);
                                                                file_one = new File(uri.getPath());
                                                        } else {
                                                                file_one = new File(savePdfCmdRly);
                                                        }
                                                        builder.addFormDataPart("files[]", file_one.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file_one));
                                                } else {
                                                        builder.addFormDataPart("imageid", savePdfCmdRlyID);
                                                }
                                                break;
                                        case "AUDIO":
                                                if (!savePdfCmdRly.startsWith("https") && !savePdfCmdRly.startsWith("http")) {
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                Uri uri = Uri.parse(savePdfCmdRly);
                                                                file_one = new File(uri.getPath());
                                                        } else {
                                                                file_one = new File(savePdfCmdRly);
                                                        }
                                                        builder.addFormDataPart("files[]", file_one.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file_one));
                                                } else {
                                                        builder.addFormDataPart("imageid", savePdfCmdRlyID);
                                                }
                                                break;
                                        default:
                                                builder.addFormDataPart("imageid", "");
                                                break;
                                }

                                // This build serves only the log; MultipartBody.Builder fixes its
                                // boundary when the builder is created, so the logged boundary
                                // matches the body built on the next line.
                                Log.e(TAG, "builder.build()==285555==" + builder.build().boundary());
                                // The Call is kept in a variable so its URL can be logged before
                                // enqueue; request() builds the request without sending it.
                                Call<DisFourmAddComment> accessResCall = ReturnApi.baseUrl(mActivity).doDisForumEdit(headerMap, builder.build());
                                Log.e(TAG, "accessResCall====285555=" + accessResCall.request().url().toString());
                                accessResCall.enqueue(new Callback<DisFourmAddComment>() {
                                        @Override
                                        public void onResponse(@NonNull Call<DisFourmAddComment> call, @NonNull Response<DisFourmAddComment> response) {
                                                Log.e(TAG, "response code " + response.code());
                                                // As in the comment path, only 200 is treated as
                                                // success.
                                                if (response.code() == 200) {
                                                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                                                Log.e(TAG, "getStatus--285555--->" + response.body().getStatus());
                                                                Log.e(TAG, "getStatus--285555--->" + response.body().getMessage());
                                                                if (smrtDlg != null && smrtDlg.isShowing()) {
                                                                        smrtDlg.dismiss();
                                                                }
                                                                // Always true on this path; selectPage is set once
                                                                // by the fourth constructor.
                                                                if (selectPage.equals("REPLY_EDIT")) {
                                                                        try {
                                                                                ll_hole.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                                                                        } catch (Exception e) {

                                                                        }
                                                                        // The server's files are copied into the reply
                                                                        // list's own Filesarr type; none returned leaves the
                                                                        // reply with an empty file list.
                                                                        if (response.body().getListingEdit() != null && response.body().getListingEdit().getFilesarr() != null && response.body().getListingEdit().getFilesarr().size() > 0) {
                                                                                List<ReplyListRes.Filesarr> list = new ArrayList<>();
                                                                                for (int i = 0; i < response.body().getListingEdit().getFilesarr().size(); i++) {
                                                                                        ReplyListRes.Filesarr fileArray = new ReplyListRes.Filesarr();
                                                                                        fileArray.setFile(response.body().getListingEdit().getFilesarr().get(i).getFile());
                                                                                        fileArray.setFilename(response.body().getListingEdit().getFilesarr().get(i).getFilename());
                                                                                        fileArray.setFormat(response.body().getListingEdit().getFilesarr().get(i).getFormat());
                                                                                        fileArray.setId(response.body().getListingEdit().getFilesarr().get(i).getId());
                                                                                        fileArray.setSize(response.body().getListingEdit().getFilesarr().get(i).getSize());
                                                                                        fileArray.setThumbnailpath(response.body().getListingEdit().getFilesarr().get(i).getThumbnailpath());
                                                                                        fileArray.setType(response.body().getListingEdit().getFilesarr().get(i).getType());
                                                                                        list.add(fileArray);
                                                                                }
                                                                                // Like the comment path, adapterPosition must still
                                                                                // point at the same reply when the callback runs.
                                                                                commentsReply.get(adapterPosition).setFilesarr(list);
                                                                        } else {
                                                                                commentsReply.get(adapterPosition).setFilesarr(new ArrayList<>());
                                                                        }
                                                                        LikeAct.replyId = "";
                                                                        // The reply screen keeps its own static attachment
                                                                        // state, separate from CommentsAct, so these fields
                                                                        // are cleared here instead.
                                                                        ReplyCommentsAct.savePdfCmdRlyID = "";
                                                                        ReplyCommentsAct.selectImgPdfCmdRly = "";
                                                                        ReplyCommentsAct.savePdfCmdRly = "";
                                                                        LikeAct.adapterPos = 5555;
                                                                        // Only the display text is updated for a reply;
                                                                        // unlike the comment path, no raw content is set.
                                                                        commentsReply.get(adapterPosition).setDfcComment(chatFinal);
                                                                        if (commandsAdptReply != null) {
                                                                                commandsAdptReply.notifyDataSetChanged();
                                                                        }
                                                                        // met_chat and mtv_chat_final are set only by the
                                                                        // attachment constructors, which is why this path,
                                                                        // and only the multipart ones, clear them.
                                                                        et_chat.setText("");
                                                                        met_chat.setText("");
                                                                        mtv_chat_final.setText("");
                                                                        new OnKeyboardHide(mActivity, et_chat);
                                                                }
                                                        } else {
                                                                Log.e(TAG, "Something Problem");
                                                                new OnSnackBar(mActivity, et_chat, response.body().getMessage());
                                                                if (smrtDlg != null && smrtDlg.isShowing()) {
                                                                        smrtDlg.dismiss();
                                                                }
                                                        }
                                                } else {
                                                        Log.e(TAG, "Something Problem Please Try Again Later");
                                                        new OnSnackBar(mActivity, et_chat, "Something Problem Please Try Again Later");
                                                        if (smrtDlg != null && smrtDlg.isShowing()) {
                                                                smrtDlg.dismiss();
                                                        }
                                                }
                                        }

                                        @Override
                                        public void onFailure(@NonNull Call<DisFourmAddComment> call, @NonNull Throwable t) {
                                                Log.e(TAG, "Throwable " + t.getMessage());
                                                new OnSnackBar(mActivity, et_chat, "Network Error");
                                                if (smrtDlg != null && smrtDlg.isShowing()) {
                                                        smrtDlg.dismiss();
                                                }
                                        }
                                });
                        } else {
                                // Plain comment or reply edit or delete without attachments:
                                // passParaMap is sent, with type "D" or "E". Only the header names
                                // are logged, not their values.
                                Log.e(TAG, "headerMap=====>>>>" + headerMap.keySet().toString());
                                Log.e(TAG, "passParaMap=====>>>>" + passParaMap.toString());
                                // The response is read only for status and message, so LoginRes
                                // serves as the reply type here.
                                ReturnApi.baseUrl(mActivity).doDisForumEditDelete(headerMap, passParaMap).enqueue(new Callback<LoginRes>() {
                                        @Override
                                        public void onResponse(@NonNull Call<LoginRes> call, @NonNull Response<LoginRes> response) {
                                                Log.e(TAG, "response code " + response.code());
                                                if (response.code() == 200) {
                                                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                                                Log.e(TAG, "getStatus----->" + response.body().getStatus());
                                                                Log.e(TAG, "getStatus----->" + response.body().getMessage());
                                                                if (smrtDlg != null && smrtDlg.isShowing()) {
                                                                        smrtDlg.dismiss();
                                                                }
                                                                // COMMAND_REPLY updates the reply list and adapter;
                                                                // COMMAND, the only other value reaching here,
                                                                // updates the comment list.
                                                                if (selectPage.equals("COMMAND_REPLY")) {
                                                                        try {
                                                                                ll_hole.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                                                                        } catch (Exception e) {

                                                                        }
                                                                        if (editDelete.equals("DELETE")) {
                                                                                // Removing shifts later replies down by one.
                                                                                // Example: deleting position 2 of 5 leaves 4 items,
                                                                                // and the old position 3 is now at 2.
                                                                                commentsReply.remove(adapterPosition);
                                                                                if (commandsAdptReply != null) {
                                                                                        commandsAdptReply.notifyDataSetChanged();
                                                                                }
                                                                        } else if (editDelete.equals("EDIT")) {
                                                                                LikeAct.replyId = "";
                                                                                LikeAct.adapterPos = 5555;

                                                                                // The list shows the text et_chat holds now, in the
                                                                                // callback, while the server got the text read in
                                                                                // doInBackground.
                                                                                commentsReply.get(adapterPosition).setDfcComment(et_chat.getText().toString());
                                                                                if (commandsAdptReply != null) {
                                                                                        commandsAdptReply.notifyDataSetChanged();
                                                                                }
                                                                                // COMMAND_REPLY comes only from the third
                                                                                // constructor, which never sets addImgCom, so the
                                                                                // null check keeps this from throwing; the field
                                                                                // then gets a fresh empty list.
                                                                                if (addImgCom != null) {
                                                                                        addImgCom.clear();
                                                                                }
                                                                                addImgCom = new ArrayList<>();
                                                                                et_chat.setText("");
                                                                                new OnKeyboardHide(mActivity, et_chat);
                                                                        }
                                                                } else {
                                                                        // The COMMAND path: same steps as the reply branch,
                                                                        // but on comments and commandsAdpt.
                                                                        try {
                                                                                ll_hole.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                                                                        } catch (Exception e) {

                                                                        }
                                                                        if (editDelete.equals("DELETE")) {
                                                                                // Same index shift as in the reply delete: later
                                                                                // comments move up one place and the whole list is
                                                                                // redrawn.
                                                                                comments.remove(adapterPosition);
                                                                                if (commandsAdpt != null) {
                                                                                        commandsAdpt.notifyDataSetChanged();
                                                                                }
                                                                        } else if (editDelete.equals("EDIT")) {
                                                                                LikeAct.replyId = "";
                                                                                LikeAct.adapterPos = 5555;

                                                                                // As in the reply edit, the text shown comes from
                                                                                // et_chat at callback time.
                                                                                comments.get(adapterPosition).setDfcComment(et_chat.getText().toString());
                                                                                if (commandsAdpt != null) {
                                                                                        commandsAdpt.notifyDataSetChanged();
                                                                                }
                                                                                // Only et_chat is cleared here; the COMMAND
                                                                                // constructor sets no mention views, so they are
                                                                                // null on this path.
                                                                                et_chat.setText("");
                                                                                new OnKeyboardHide(mActivity, et_chat);
                                                                        }
                                                                }
                                                        } else {
                                                                // Same refusal handling as the other paths: show the
                                                                // server message and close the dialog.
                                                                Log.e(TAG, "Something Problem");
                                                                new OnSnackBar(mActivity, et_chat, response.body().getMessage());
                                                                if (smrtDlg != null && smrtDlg.isShowing()) {
                                                                        smrtDlg.dismiss();
                                                                }
                                                        }
                                                } else {
                                                        Log.e(TAG, "Something Problem Please Try Again Later");
                                                        new OnSnackBar(mActivity, et_chat, "Something Problem Please Try Again Later");
                                                        if (smrtDlg != null && smrtDlg.isShowing()) {
                                                                smrtDlg.dismiss();
                                                        }
                                                }
                                        }

                                        @Override
                                        public void onFailure(@NonNull Call<LoginRes> call, @NonNull Throwable t) {
                                                Log.e(TAG, "Throwable " + t.getMessage());
                                                new OnSnackBar(mActivity, et_chat, "Network Error");
                                                if (smrtDlg != null && smrtDlg.isShowing()) {
                                                        smrtDlg.dismiss();
                                                }
                                        }
                                });
                        }
                } catch (NumberFormatException e) {
                        // Catches only what is thrown before the call is enqueued, such as a
                        // missing path or a null attachment kind. Nothing was sent, so the user is
                        // told and the dialog is dismissed, on the main thread.
                        Log.e(TAG, "NumberFormatException " + e.getMessage());
                        // runOnUiThread is needed because this catch runs on the worker thread,
                        // while the snackbar and the dialog belong to the main thread.
                        mActivity.runOnUiThread(() -> { new OnSnackBar(mActivity, et_chat, "Something Problem Please Try Again Later"); if (smrtDlg != null && smrtDlg.isShowing()) smrtDlg.dismiss(); });
                } catch (NullPointerException e) {
                        Log.e(TAG, "NumberFormatException " + e.getMessage());
                        mActivity.runOnUiThread(() -> { new OnSnackBar(mActivity, et_chat, "Something Problem Please Try Again Later"); if (smrtDlg != null && smrtDlg.isShowing()) smrtDlg.dismiss(); });
                } catch (Exception e) {
                        // Any other exception thrown while building or enqueueing the request gets
                        // the same message and dismissal as the two cases above.
                        Log.e(TAG, "Exception " + e.getMessage());
                        mActivity.runOnUiThread(() -> { new OnSnackBar(mActivity, et_chat, "Something Problem Please Try Again Later"); if (smrtDlg != null && smrtDlg.isShowing()) smrtDlg.dismiss(); });
                }
                // Null in every case; the outcome is reported only through the callbacks or the
                // catch blocks.
                return null;
        }

        /**
         * Changed in place and then the adapter is notified, so the caller must pass the same list
         * instance the comment adapter displays.
         */
        List<DisForumCommentsRes.Comment> comments;
        /**
         * Index into comments or commentsReply, whichever the constructor supplied; it is read
         * only when the response arrives.
         */
        int adapterPosition;
        /**
         * Used in every mode as the snackbar anchor and keyboard target; the plain paths also take
         * the comment text from it.
         */
        EditText et_chat;
        CommentsAct.CommandsAdpt commandsAdpt;
        /**
         * Its background is set to white after any successful request.
         */
        View ll_hole;

        /**
         * "IMG", "PDF" or "AUDIO" choose how attachments are sent; the two plain constructors
         * leave it null and their paths never read it.
         */
        String selectImgPdfCmdRly;
        /**
         * Holds either a local path or URI to upload, or an http URL of a file already on the
         * server, for PDF or audio.
         */
        String savePdfCmdRly;
        /**
         * Images selected for the edit; each entry gives its path and, for images already on the
         * server, its id.
         */
        List<ImgRes> addImgCom;
        private CardView cv_upload_opt;
        private TextView tv_attach_icon;
        /**
         * Server id sent as imageid when the PDF or audio path starts with http.
         */
        String savePdfCmdRlyID;
        private MentionEditText met_chat;
        private MentionTextView mtv_chat_final;
        /**
         * Final comment text for the attachment-edit modes: it is sent as "comment" and written
         * into the list item on success.
         */
        private String chatFinal;
        /**
         * Plain comment edit or delete. Only the base fields are set, and the COMMAND path reads
         * no attachment or mention field.
         */
        public EditDeleteProc(Activity mActivity, String editDeleteId, List<DisForumCommentsRes.Comment> comments, int adapterPosition, EditText et_chat, CommentsAct.CommandsAdpt commandsAdpt,String editDelete, View ll_hole) {
                this.mActivity = mActivity;
                this.editDeleteId = editDeleteId;
                this.comments = comments;
                this.adapterPosition = adapterPosition;
                this.et_chat = et_chat;
                this.commandsAdpt = commandsAdpt;
                this.editDelete = editDelete;
                this.ll_hole = ll_hole;
                // Showing the dialog here means the task must be constructed on the main thread.
                // Because it is not cancelable, it stays up until a callback or the catch
                // dismisses it.
                smrtDlg = new SmrtDlg(mActivity);
                smrtDlg.setCancelable(false);
                smrtDlg.show();
                // Routes doInBackground to the field-map path and, on success, to the comment-list
                // update.
                selectPage ="COMMAND";
        }

        /**
         * Comment edit with attachments and mention text; every field the multipart path and its
         * callback read is set here.
         */
        public EditDeleteProc(Activity mActivity, String editDeleteId, List<DisForumCommentsRes.Comment> comments, int adapterPosition, EditText et_chat, CommentsAct.CommandsAdpt commandsAdpt,String editDelete, View ll_hole, String selectImgPdfCmdRly, String savePdfCmdRly, List<ImgRes> addImgCom, CardView cv_upload_opt, TextView tv_attach_icon, String savePdfCmdRlyID,MentionEditText met_chat, MentionTextView mtv_chat_final, String chatFinal) {
                this.mActivity = mActivity;
                this.editDeleteId = editDeleteId;
                this.comments = comments;
                this.adapterPosition = adapterPosition;
                this.et_chat = et_chat;
                this.commandsAdpt = commandsAdpt;
                this.editDelete = editDelete;
                this.ll_hole = ll_hole;

                this.selectImgPdfCmdRly = selectImgPdfCmdRly;
                this.savePdfCmdRly = savePdfCmdRly;
                this.addImgCom = addImgCom;
                this.cv_upload_opt = cv_upload_opt;
                this.tv_attach_icon = tv_attach_icon;
                this.savePdfCmdRlyID = savePdfCmdRlyID;
                this.met_chat = met_chat;
                this.mtv_chat_final = mtv_chat_final;
                this.chatFinal = chatFinal;
                smrtDlg = new SmrtDlg(mActivity);
                smrtDlg.setCancelable(false);
                smrtDlg.show();
                // Routes doInBackground to the multipart comment-edit path.
                selectPage ="COMMAND_EDIT";
        }

        /**
         * Set only by the two reply constructors; null in the comment modes, whose paths never
         * read it.
         */
        List<ReplyListRes.Listing> commentsReply;
        ReplyCommentsAct.CommandsAdpt commandsAdptReply;
        /**
         * Plain reply edit or delete; it leaves the comment list, the attachment fields and the
         * mention views unset.
         */
        public EditDeleteProc(Activity mActivity, String editDeleteId, List<ReplyListRes.Listing> commentsReply, int adapterPosition, EditText et_chat, ReplyCommentsAct.CommandsAdpt commandsAdptReply,String editDelete, View ll_hole) {
                this.mActivity = mActivity;
                this.editDeleteId = editDeleteId;
                this.commentsReply = commentsReply;
                this.adapterPosition = adapterPosition;
                this.et_chat = et_chat;
                this.commandsAdptReply = commandsAdptReply;
                this.editDelete = editDelete;
                this.ll_hole = ll_hole;
                smrtDlg = new SmrtDlg(mActivity);
                smrtDlg.setCancelable(false);
                smrtDlg.show();
                // Routes doInBackground to the field-map path and, on success, to the reply-list
                // update.
                selectPage ="COMMAND_REPLY";
        }

        /**
         * Reply edit with attachments and mention text. The s parameter is not stored.
         */
        public EditDeleteProc(Activity mActivity, String editDeleteId, List<ReplyListRes.Listing> commentsReply, int adapterPosition, EditText et_chat, ReplyCommentsAct.CommandsAdpt commandsAdptReply,String editDelete, View ll_hole, String selectImgPdfCmdRly, String savePdfCmdRly, List<ImgRes> addImgCom, CardView cv_upload_opt, TextView tv_attach_icon, String savePdfCmdRlyID,String s,MentionEditText met_chat, MentionTextView mtv_chat_final, String chatFinal) {
                this.mActivity = mActivity;
                this.editDeleteId = editDeleteId;
                this.commentsReply = commentsReply;
                this.adapterPosition = adapterPosition;
                this.et_chat = et_chat;
                this.commandsAdptReply = commandsAdptReply;
                this.editDelete = editDelete;
                this.ll_hole = ll_hole;
                this.selectImgPdfCmdRly = selectImgPdfCmdRly;
                this.savePdfCmdRly = savePdfCmdRly;
                this.addImgCom = addImgCom;
                this.cv_upload_opt = cv_upload_opt;
                this.tv_attach_icon = tv_attach_icon;
                this.savePdfCmdRlyID = savePdfCmdRlyID;
                this.met_chat = met_chat;
                this.mtv_chat_final = mtv_chat_final;
                this.chatFinal = chatFinal;

                smrtDlg = new SmrtDlg(mActivity);
                smrtDlg.setCancelable(false);
                smrtDlg.show();
                // Routes doInBackground to the multipart reply-edit path.
                selectPage ="REPLY_EDIT";
        }

}
