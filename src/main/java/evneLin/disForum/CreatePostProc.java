/*
 * Builds and sends a multipart request that adds a discussion forum post or, when the stored refer
 * page is EDIT, edits one. doInBackground reads most form values from SharedPre and attaches the
 * text, mention data and a module type. It then adds either uploaded files or the ids of media
 * already on the server, enqueues the Retrofit call and returns null at once. The dialog opened by
 * the constructor is closed by onDismiss from the response or failure callback, or from the catch
 * blocks when building the request throws. On success the activity is sent back.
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

import com.ce.mension.edit.MentionEditText;
import com.ce.mension.text.MentionTextView;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import wellelia.OnSnackBar;

import java.io.File;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.discuessFourmGroup.ImgRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a new discussion forum entry, or edits an existing one, as a multipart form. The
 * constructor shows a non-cancelable dialog, so it must run on the UI thread. The dialog closes
 * in the Retrofit callbacks, or with an error when the request cannot be built.
 */
public class CreatePostProc extends AsyncTask<String, String, String> implements GlobalData {
    private String TAG = CreatePostProc.class.getSimpleName();
    private Activity mActivity;
    private String idValue = "";
    private String savePdf = "";
    private String selectImgPdf = "";
    private String msg = "      ";
    View mView;
    private SmrtDlg smrtDlg;
    private File file_one;
    List<ImgRes> addImg;
    private String selectPdfID = "";
    private String selecedImp = "N";
    /**
     * Comma flag for sbID: it is 0 until the first remote image id is appended and 1 afterwards,
     * so every later id gets a leading comma.
     */
    private int viewPos = 0;
    private MentionEditText met_chat;
    private MentionTextView mtv_chat_final;
    private String chatFinal;

    public CreatePostProc(Activity mActivity, String idValue, List<ImgRes> addImg, String savePdf, String selectImgPdf,
                          String msg, View mView, String selectPdfID, String selecedImp, MentionEditText met_chat, MentionTextView mtv_chat_final, String chatFinal) {
        this.mActivity = mActivity;
        this.idValue = idValue;
        this.addImg = addImg;
        this.savePdf = savePdf;
        this.selectImgPdf = selectImgPdf;
        this.msg = msg;
        this.mView = mView;
        this.selectPdfID = selectPdfID;
        this.selecedImp = selecedImp;
        this.met_chat=met_chat;
        this.mtv_chat_final=mtv_chat_final;
        this.chatFinal=chatFinal;
        // Resets the id join state so this instance starts with an empty id list and no pending
        // comma.
        viewPos = 0;
        sbID = new StringBuilder();
        // The dialog is shown here because doInBackground runs off the UI thread. It cannot be
        // cancelled by the user, so it stays up until a callback or catch block calls onDismiss.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.show();
    }

    @Override
    protected String doInBackground(String... voids) {
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // Accesskey is written into headerMap, and that map is passed to whichever call is
            // made below.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            builder.addFormDataPart("dfgid", idValue);
            builder.addFormDataPart("important", selecedImp);
            builder.addFormDataPart("usermention",SharedPre.getDef(mActivity,"TAG_USER_MENTION"));
            builder.addFormDataPart("mentiontype",SharedPre.getDef(mActivity,"TAG_USER_MENTION_TYPE"));
            // Maps the stored summary key to a one-letter modtype, where ANNOUNC and ANNOUNCE both
            // give A. An unknown key or no stored value sends an empty modtype, so exactly one
            // modtype part is added at this point.
            if(SharedPre.getDef(mActivity, "select_summary")!=null) {
                switch (SharedPre.getDef(mActivity, "select_summary")) {
                    case "WHATS_NEW":
                        builder.addFormDataPart("modtype", "W");
                        break;
                    case "PRGM_BENEFITS":
                        builder.addFormDataPart("modtype", "P");
                        break;
                    case "FAQ":
                        builder.addFormDataPart("modtype", "F");
                        break;
                    case "COURSES":
                        builder.addFormDataPart("modtype", "C");
                        break;
                    case "ANNOUNC":
                    case "ANNOUNCE":
                        builder.addFormDataPart("modtype", "A");
                        break;
                    default:
                        builder.addFormDataPart("modtype", "");
                        break;
                }
            }else {
                builder.addFormDataPart("modtype","");
            }
            // An empty post body is sent as five spaces rather than left out. A null chatFinal
            // throws here and is handled by the NullPointerException catch below.
            if (!chatFinal.equals("")) {
                builder.addFormDataPart("content", chatFinal);
            } else {
                builder.addFormDataPart("content", "     ");
            }
            Log.e(TAG,"chatFinal====="+chatFinal);
            // annid is sent only when the post is shared from the ANNOUNC_SHARE page; otherwise no
            // annid part is added.
            if(SharedPre.getDef(mActivity, "TAG_REFER_PAGE")!=null) {
                if(SharedPre.getDef(mActivity, "TAG_REFER_PAGE").equals("ANNOUNC_SHARE"))
                    builder.addFormDataPart("annid", SharedPre.getDef(mActivity, "select_announ_list_id"));
            }
            // selectImgPdf picks both the attachment handling and the type field. Any value other
            // than AUDIO, PDF or IMG gives a text-only post with an empty imageid.
            switch (selectImgPdf) {
                case "AUDIO":
                    // A path beginning with http is media already on the server, so only its id is
                    // sent as imageid. Anything else is read as a local file and uploaded as a
                    // files[] part.
                    if (savePdf.startsWith("https") || savePdf.startsWith("http")) {
                        builder.addFormDataPart("imageid", selectPdfID);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Uri uri = Uri.parse(savePdf);
                            file_one = new File(uri.getPath());
                        } else {
                            file_one = new File(savePdf);
                        }
                        builder.addFormDataPart("files[]", file_one.getName(), RequestBody.create(MediaType.parse("multipart/form-data"),file_one));

                    }
                    builder.addFormDataPart("type", "audio");
                    break;
                case "PDF":
                    if (savePdf.startsWith("https") || savePdf.startsWith("http")) {
                        builder.addFormDataPart("imageid", selectPdfID);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Uri uri = Uri.parse(savePdf);
                            file_one = new File(uri.getPath());
                        } else {
                            file_one = new File(savePdf);
                        }
                        builder.addFormDataPart("files[]", file_one.getName(), RequestBody.create(MediaType.parse("multipart/form-data"),file_one));
                    }
                    builder.addFormDataPart("type", "pdf");
                    break;
                // Each image is either remote, which adds its select id to sbID, or local, which
                // adds a files[] part. For remote ids 12 and 15 plus one local image, imageid is
                // 12,15 and one file is uploaded. With a null or empty list no imageid part is
                // sent.
                case "IMG":
                    builder.addFormDataPart("type", "image");
                    if (addImg != null && addImg.size() > 0) {
                        for (int j = 0; j < addImg.size(); j++) {
                            if (addImg.get(j).getImgPath().startsWith("https") || addImg.get(j).getImgPath().startsWith("http")) {
                                if (viewPos == 0) {
                                    viewPos = 1;
                                    sbID.append(addImg.get(j).getSelectId());
                                } else {
                                    sbID.append(",");
                                    sbID.append(addImg.get(j).getSelectId());
                                }
                            } else {
                                // requireNonNull turns a Uri without a path into a
                                // NullPointerException, which the catch below handles. Before M
                                // the content Uri is resolved through the media store by
                                // getRealPathFromURI.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    Uri uri = Uri.parse(addImg.get(j).getImgPath());
                                    file_one = new File(Objects.requireNonNull(uri.getPath()));

                                } else {
                                    file_one = new File(getRealPathFromURI(addImg.get(j).getImgPath()));
                                }
                                builder.addFormDataPart("files[]", file_one.getName(), RequestBody.create(MediaType.parse("multipart/form-data"),file_one));
                            }
                        }
                        builder.addFormDataPart("imageid", sbID.toString());
                    }
                    break;
                default:
                    builder.addFormDataPart("imageid", "");
                    builder.addFormDataPart("type", "content");
                    break;
            }
            builder.addFormDataPart("timezone", SharedPre.getDef(mActivity, "time_zone"));
            Log.e(TAG, "SharedPre.getDef(mActivity,TAG_SELECT_DFG_ID_VAL)=======" + SharedPre.getDef(mActivity, "select_dfgid_val"));
            Log.e(TAG, "SharedPre.getDef(mActivity,TAG_SELECT_DFP_ID)=======" + SharedPre.getDef(mActivity, "select_dfPid"));
            Call<LoginRes> call=null;
            // EDIT switches to the edit endpoint and adds the group and post ids stored by the
            // caller, plus an empty modtype. These parts are appended after the dfgid and modtype
            // added earlier, because the builder keeps every part it is given.
            if (SharedPre.getDef(mActivity, "TAG_REFER_PAGE") !=null && SharedPre.getDef(mActivity, "TAG_REFER_PAGE").equals("EDIT")) {
                builder.addFormDataPart("dfgid", SharedPre.getDef(mActivity, "select_dfgid_val"));
                builder.addFormDataPart("dfpid", SharedPre.getDef(mActivity, "select_dfPid"));
                builder.addFormDataPart("modtype","");
                call = ReturnApi.baseUrl(mActivity).doDisForumCreatePost(headerMap, builder.build(), "ATNDiscussionforumeditpost");
            } else {
                call = ReturnApi.baseUrl(mActivity).doDisForumCreatePost(headerMap, builder.build(), "ATNDiscussionforumaddpost");
            }
            // enqueue returns at once, so doInBackground ends before the server answers and the
            // dialog stays up until one of these callbacks runs.
            call.enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                    // Only HTTP 200 with status true counts as success: the dialog closes and
                    // onBackPressed leaves the posting screen. A false status shows the server
                    // message, and any other code shows a generic one.
                    if (response.code() == 200) {
                        if (((response.body().getStatus()) != null) && (response.body().getStatus()).equals("true")) {
                            onDismiss();
                            mActivity.onBackPressed();
                        } else {
                            new OnSnackBar(mActivity, mView, response.body().getMessage());
                            Log.e(TAG, "Something Problem");
                            onDismiss();
                        }
                    } else {
                        Log.e(TAG, "Something Problem Please Try Again Later");
                        new OnSnackBar(mActivity, mView, "Something Problem Please Try Again Later");
                        onDismiss();
                    }
                }

                @Override
                public void onFailure(Call<LoginRes> call, Throwable t) {
                    Log.e(TAG, "Throwable " + t.getMessage());
                    new OnSnackBar(mActivity, mView, "Network Error");
                    onDismiss();
                }
            });
        } catch (NumberFormatException | NullPointerException ne) {
            Log.e(TAG, "NumberFormatException " + ne.getMessage());
            mActivity.runOnUiThread(() -> { new OnSnackBar(mActivity, mView, "Something Problem Please Try Again Later"); onDismiss(); });
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
            mActivity.runOnUiThread(() -> { new OnSnackBar(mActivity, mView, "Something Problem Please Try Again Later"); onDismiss(); });
        }
        return null;
    }

    /**
     * Checks for null and isShowing, so a call after the dialog has closed does nothing.
     */
    private void onDismiss() {
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }

    /**
     * Collects the comma-separated ids of remote images for the imageid field.
     */
    private StringBuilder sbID = new StringBuilder();

    /**
     * Finds the file path for a media content Uri by reading the DATA column of the first row. A
     * null cursor or an empty result throws, and the catch blocks in doInBackground handle it.
     */
    protected String getRealPathFromURI(String contentUri) {
        String fileName = null;
        Uri mUri = Uri.parse(contentUri);
        Cursor cursor = mActivity.getContentResolver().query(mUri, null, null, null, null);
        cursor.moveToFirst();
        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        fileName = cursor.getString(index);
        return fileName;
    }
}
