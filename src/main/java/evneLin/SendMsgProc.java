/*
 * Sends one chat message, with optional file attachments, as a multipart form and resets the chat
 * input when the server accepts it. The constructor hides the send layout and starts a loading
 * state. doInBackground reads the language, recipient, time zone and reply id from SharedPre,
 * attaches files according to msgOpt, and posts to a group or a one-to-one endpoint chosen by the
 * stored "user_name". The Retrofit callbacks and both catch blocks each end in onCloseDlg, which
 * restores the layout.
 */
package evneLin;

import alertdialog.SmrtDlg;

import android.annotation.SuppressLint;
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import weltaTro.ReturnApi;
import weltaTro.community.sendmsg.SendMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendMsgProc extends AsyncTask<String, String, String> implements GlobalData {

    private String TAG = "SendMsgProc";
    private Activity mActivity;

    /**
     * The constructor stores the caller's list itself, not a copy, so the clear on success also
     * empties the caller's list.
     */
    private List<String> addImgList = new ArrayList<>();
    private String msg, audioVideoPath, msgOpt;
    private SmrtDlg smrtDlg;
    private LinearLayout ll_send_msg;
    private ShimmerFrameLayout sfl_send_msg;
    private Call<SendMsg> sendMsgCall;
    private File file_one;
    private EditText et_chat;

    /**
     * This must run on the UI thread because it changes view visibility. The dialog is always made
     * non-cancelable but is shown only below API 23.
     */
    public SendMsgProc(Activity mActivity, EditText et_chat, String msg, List<String> addImgList,String audioVideoPath,String msgOpt, LinearLayout ll_send_msg, ShimmerFrameLayout sfl_send_msg) {

        this.mActivity = mActivity;
        this.et_chat = et_chat;
        this.addImgList = addImgList;
        this.msg = msg;
        this.ll_send_msg = ll_send_msg;
        this.sfl_send_msg = sfl_send_msg;
        this.audioVideoPath = audioVideoPath;
        this.msgOpt = msgOpt;

        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.setCanceledOnTouchOutside(false);
        ll_send_msg.setVisibility(View.GONE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            sfl_send_msg.setVisibility(View.VISIBLE);
            sfl_send_msg.startShimmer();
        }else{
            smrtDlg.show();
            sfl_send_msg.setVisibility(View.GONE);
        }

    }

    @Override
    protected String doInBackground(String... strings) {

        try {


            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);

            builder.addFormDataPart("language", SharedPre.getDef(mActivity, "select_lang"));
            builder.addFormDataPart("to", SharedPre.getDef(mActivity, "user_chat_id"));
            builder.addFormDataPart("timezone", SharedPre.getDef(mActivity, "time_zone"));
            builder.addFormDataPart("devicetype", "A");

            // replyid is always sent, as an empty string when no reply id is stored, so the form
            // has the field either way.
            if (SharedPre.getDef(mActivity, "reply_id") != null && !SharedPre.getDef(mActivity, "reply_id").equals("")) {
                builder.addFormDataPart("replyid", SharedPre.getDef(mActivity, "reply_id"));
            } else {
                builder.addFormDataPart("replyid", "");
            }
            builder.addFormDataPart("text", msg);
            // msgOpt picks the attachments: SELECT_MSG attaches every entry of addImgList,
            // ADD_AUDIO_VIDEO attaches the single file at audioVideoPath, and any other value
            // sends text only. A null msgOpt throws NullPointerException, which is caught below.
            if(msgOpt.equals("SELECT_MSG")) {
                if (addImgList != null && addImgList.size() > 0) {

                    for (int ss = 0; ss < addImgList.size(); ss++) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            Uri follow_uri = Uri.parse(addImgList.get(ss));
                            file_one = new File(Objects.requireNonNull(follow_uri.getPath()));

                        } else {

                            file_one = new File(getRealPathFromURI(mActivity, addImgList.get(ss)));

                        }
                        // Every attachment uses the same field name files[], and OkHttp reads the
                        // file from disk when the request body is written, not at this point.
                        builder.addFormDataPart("files[]", file_one.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file_one));

                    }
                }
            }else if(msgOpt.equals("ADD_AUDIO_VIDEO")){

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    file_one = new File(audioVideoPath);

                } else {
                    file_one = new File(audioVideoPath);

                }
                builder.addFormDataPart("files[]", file_one.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file_one));
            }

            // A stored user_name of exactly GROUP routes to the group endpoint; null or any other
            // value sends a one-to-one message.
            if (SharedPre.getDef(mActivity, "user_name")  != null && SharedPre.getDef(mActivity, "user_name").equals("GROUP")){
                sendMsgCall = ReturnApi.baseUrl(mActivity).doSendMsg(headerMap, builder.build(), "ATNSendgroupmessage");

            }else {
                sendMsgCall = ReturnApi.baseUrl(mActivity).doSendMsg(headerMap, builder.build(), "ATNSendmessage");

            }

            // Retrofit on Android delivers these callbacks on the main thread, so the EditText and
            // views can be changed directly.
            sendMsgCall.enqueue(new Callback<SendMsg>() {
                @Override
                public void onResponse(Call<SendMsg> call, Response<SendMsg> response) {


                    if (response.code() == 200) {

                        // Only a 200 with status "true" clears the text box, the stored reply id
                        // and the attachment list; after any other outcome the input is left as it
                        // was.
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {

                            et_chat.setText("");
                            SharedPre.setDef(mActivity, "reply_id", "");
                            addImgList.clear();
                            // The field now points to a fresh list, while the caller still holds
                            // the list that clear just emptied.
                            addImgList = new ArrayList<>();

                        }

                    }
                    onCloseDlg();
                }

                @Override
                public void onFailure(Call<SendMsg> call, Throwable t) {
                    Log.e(TAG, "Throwable----->" + t.getMessage());
                    onCloseDlg();
                }
            });


        } catch (NumberFormatException | NullPointerException ee) {
            Log.e(TAG, "NumberFormatException " + ee.getMessage());
            // doInBackground runs on a worker thread, so restoring the views has to be posted to
            // the UI thread.
            mActivity.runOnUiThread(this::onCloseDlg);
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
            mActivity.runOnUiThread(this::onCloseDlg);
        }
        return null;
    }

    private void onCloseDlg(){
        ll_send_msg.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            sfl_send_msg.stopShimmer();
            sfl_send_msg.setVisibility(View.GONE);
        }else{
            sfl_send_msg.setVisibility(View.GONE);
        }

        if (smrtDlg != null) {

            if (smrtDlg.isShowing()) {
                smrtDlg.dismiss();
            }

        }
    }

    /**
     * Queries the content URI, moves to its first row and returns that row's MediaStore DATA
     * column, the file-system path that new File needs on devices below API 23.
     */
    protected String getRealPathFromURI(Activity mActivity, String contentUri) {

        @SuppressLint("Recycle") Cursor cursor = mActivity.getContentResolver().query(Uri.parse(contentUri), null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);

    }


}
