/*
 * Shows a bottom-style dialog with a group's notification preferences: nine switches covering
 * expert, member and sound options for posts, comments and replies. OnSettingsView builds the
 * dialog and labels it in Arabic or English. It seeds each switch from nine "Y"/"N" string fields
 * and wires click listeners that flip one field and send all nine through NotiProc. When the
 * participant text equals the marker value, the switches are disabled and OnGroupDts fetches the
 * stored settings, writes them into the same fields and re-enables the switches. Those fields are
 * the only state shared by the dialog listeners, the network callback and onClick.
 */
package com.np.designlayout.dscussionforumgroup.groupMem;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import evneLin.disForum.NotiProc;

import com.bumptech.glide.Glide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.dscussionforumgroup.like.LikeAct;

import wellelia.OnSnackBar;

import weltaTro.ReturnApi;
import weltaTro.res.todo.group.GroupMemRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends LikeAct and uses several members not declared here: passParaMap, headerMap, iv_back_dlg,
 * tv_header_dlg and smartAlertDlg. It also overrides LikeAct's click handler with onClick below.
 */
public class GroupSettings extends LikeAct {

   /**
    * Used only as the log tag in the request failure callback.
    */
   private String TAG = "GroupMemAct";
   private AlertDialog.Builder alertDialogBuilder;
   View viewDlg;
   Activity mActivity;
   private TextView tv_noti_set, tv_list_mem, tv_post, tv_post_expert, tv_post_member, tv_post_sound,
   tv_comment, tv_comment_expert, tv_comment_member, tv_comment_sound, tv_reply, tv_reply_expert,tv_reply_member, tv_reply_sound;
   private LinearLayout ll_post_expert, ll_post_member, ll_post_sound, ll_comment_expert, ll_comment_member, ll_comment_sound,
   ll_reply_expert, ll_reply_member, ll_reply_sound;
    /**
     * Assigned when the dialog is created at the end of OnSettingsView. The back-icon listener
     * dismisses it, so that listener works only after the dialog has been created.
     */
    private AlertDialog eventGallery;
   private String SELECTED_GROUP_NOTI = "N";
   /**
    * Kept as fields because the switch listeners and the network callback run after OnSettingsView
    * has returned and still need the language and group id.
    */
   private String selectLang, groupID;
   private SwitchCompat sw_post_expert, sw_post_member, sw_post_sound, sw_comment_expert, sw_comment_member, sw_comment_sound,
   sw_reply_expert, sw_reply_member, sw_reply_sound;

   /**
    * Each flag is "Y" for on, and anything else reads as off, because every check uses
    * equals("Y"). They start as "N", so on a first opening every switch is off until loaded. They
    * are instance fields, so a second call to OnSettingsView on the same object starts from the
    * values left by the first.
    */
   protected String postExpert = "N", postMem = "N", postSound = "N",
   commentExpert = "N", commentMem = "N", commentSound = "N",
   replyExpert = "N", replyMem= "N", replySound = "N";


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   /**
    * Builds and shows the settings dialog. TITLE fills the header, LOGO is an image URL, and
    * totPar is both the participant text shown and the trigger for loading stored settings.
    * GroupId is sent with every settings update.
    */
   protected void OnSettingsView(Activity mAct, String selLang, String TITLE, String LOGO, String totPar, String GroupId)
   {
      // The builder and the inflated view are created fresh on each call, so every opening gets
      // new switch instances. The field references are rebound to those new views.
      alertDialogBuilder = new AlertDialog.Builder(mAct, R.style.BottomDialogs);
      viewDlg = LayoutInflater.from(mAct).inflate(R.layout.dlg_settings, null);
      selectLang = selLang;
      groupID = GroupId;
      // mActivity must be set before Glide, NotiProc and OnGroupDts run, because they all read it
      // rather than the mAct parameter.
      mActivity = mAct; iv_back_dlg = (ImageView) viewDlg.findViewById(R.id.iv_back_dlg);
      tv_header_dlg = (TextView) viewDlg.findViewById(R.id.tv_header_dlg);
      ImageView civ_logo = (ImageView) viewDlg.findViewById(R.id.civ_logo);
      tv_list_mem = (TextView) viewDlg.findViewById(R.id.tv_list_mem);

      tv_noti_set = (TextView) viewDlg.findViewById(R.id.tv_noti_set);
      tv_post = (TextView) viewDlg.findViewById(R.id.tv_post);
      tv_post_expert = (TextView) viewDlg.findViewById(R.id.tv_post_expert);
      tv_post_member = (TextView) viewDlg.findViewById(R.id.tv_post_member);
      tv_post_sound = (TextView) viewDlg.findViewById(R.id.tv_post_sound);
      ll_post_expert = (LinearLayout) viewDlg.findViewById(R.id.ll_post_expert);
      ll_post_member = (LinearLayout) viewDlg.findViewById(R.id.ll_post_member);
      ll_post_sound = (LinearLayout) viewDlg.findViewById(R.id.ll_post_sound);
      sw_post_expert = (SwitchCompat) viewDlg.findViewById(R.id.sw_post_expert);
      sw_post_member = (SwitchCompat) viewDlg.findViewById(R.id.sw_post_member);
      sw_post_sound = (SwitchCompat) viewDlg.findViewById(R.id.sw_post_sound);

      tv_comment = (TextView) viewDlg.findViewById(R.id.tv_comment);
      tv_comment_expert = (TextView) viewDlg.findViewById(R.id.tv_comment_expert);
      tv_comment_member = (TextView) viewDlg.findViewById(R.id.tv_comment_member);
      tv_comment_sound = (TextView) viewDlg.findViewById(R.id.tv_comment_sound);
      ll_comment_expert = (LinearLayout) viewDlg.findViewById(R.id.ll_comment_expert);
      ll_comment_member = (LinearLayout) viewDlg.findViewById(R.id.ll_comment_member);
      ll_comment_sound = (LinearLayout) viewDlg.findViewById(R.id.ll_comment_sound);
      sw_comment_expert = (SwitchCompat) viewDlg.findViewById(R.id.sw_comment_expert);
      sw_comment_member = (SwitchCompat) viewDlg.findViewById(R.id.sw_comment_member);
      sw_comment_sound = (SwitchCompat) viewDlg.findViewById(R.id.sw_comment_sound);

      tv_reply = (TextView) viewDlg.findViewById(R.id.tv_reply);
      tv_reply_expert = (TextView) viewDlg.findViewById(R.id.tv_reply_expert);
      tv_reply_member = (TextView) viewDlg.findViewById(R.id.tv_reply_member);
      tv_reply_sound = (TextView) viewDlg.findViewById(R.id.tv_reply_sound);
      ll_reply_expert = (LinearLayout) viewDlg.findViewById(R.id.ll_reply_expert);
      ll_reply_member = (LinearLayout) viewDlg.findViewById(R.id.ll_reply_member);
      ll_reply_sound = (LinearLayout) viewDlg.findViewById(R.id.ll_reply_sound);
      sw_reply_expert = (SwitchCompat) viewDlg.findViewById(R.id.sw_reply_expert);
      sw_reply_member = (SwitchCompat) viewDlg.findViewById(R.id.sw_reply_member);
      sw_reply_sound = (SwitchCompat) viewDlg.findViewById(R.id.sw_reply_sound);

      // Only the exact value "AR" selects the Arabic labels; any other language code falls through
      // to English.
      if(selLang.equals("AR"))
      {
         tv_noti_set.setText("إعدادات الاشعارات");
         tv_post.setText("المشاركات");
         tv_post_expert.setText("مشاركات الخبير");
         tv_post_member.setText("مشاركات الأعضاء");
         tv_post_sound.setText("نغمة الاشعار");
         tv_comment.setText("للملاحظات");
         tv_comment_expert.setText("لملاحظات المختص");
         tv_comment_member.setText("لملاحظات الأعضاء");
         tv_comment_sound.setText("نغمة الاشعار");
         tv_reply.setText("للرد");
         tv_reply_expert.setText("لرد الخبير");
         tv_reply_member.setText("لرد الأعضاء");
         tv_reply_sound.setText("نغمة الاشعار");
      }else {
         tv_noti_set.setText("Notification Settings");
         tv_post.setText("For Post");
         tv_post_expert.setText("Expert Post");
         tv_post_member.setText("Member Post");
         tv_post_sound.setText("Notification Sound");
         tv_comment.setText("For Comment");
         tv_comment_expert.setText("Expert Comment");
         tv_comment_member.setText("Member Comment");
         tv_comment_sound.setText("Notification Sound");
         tv_reply.setText("For Reply");
         tv_reply_expert.setText("Expert Reply");
         tv_reply_member.setText("Member Reply");
         tv_reply_sound.setText("Notification Sound");
      }

      // A null logo, or one of five characters or fewer, loads the placeholder drawable directly.
      // A longer one is loaded from the URL, and the same placeholder is shown while it loads and
      // if it fails. For example, a six-character string is attempted as a URL.
      if (LOGO != null && LOGO.length() > 5)
      {
         Glide.with(mActivity).load(LOGO)
                 .placeholder(R.drawable.ph_img)
                 .error(R.drawable.ph_img)
                 .into(civ_logo);
      } else {Glide.with(mActivity).load(R.drawable.ph_img).into(civ_logo);}
      tv_header_dlg.setText(TITLE);
      tv_list_mem.setText(totPar);

      // These listeners register this class's onClick on all nine switches. The anonymous
      // listeners set further down are registered on the same switches afterwards.
      sw_post_expert.setOnClickListener(this);
      sw_post_member.setOnClickListener(this);
      sw_post_sound.setOnClickListener(this);
      sw_comment_expert.setOnClickListener(this);
      sw_comment_member.setOnClickListener(this);
      sw_comment_sound.setOnClickListener(this);
      sw_reply_expert.setOnClickListener(this);
      sw_reply_member.setOnClickListener(this);
      sw_reply_sound.setOnClickListener(this);

      // Seeds each switch from its flag before any listener runs, so the dialog opens showing the
      // field values rather than the layout's defaults.
      sw_post_expert.setChecked(postExpert.equals("Y"));
      sw_post_member.setChecked(postMem.equals("Y"));
      sw_post_sound.setChecked(postSound.equals("Y"));
      sw_comment_expert.setChecked(commentExpert.equals("Y"));
      sw_comment_member.setChecked(commentMem.equals("Y"));
      sw_comment_sound.setChecked(commentSound.equals("Y"));
      sw_reply_expert.setChecked(replyExpert.equals("Y"));
      sw_reply_member.setChecked(replyMem.equals("Y"));
      sw_reply_sound.setChecked(replySound.equals("Y"));

      // The back icon closes the dialog without saving anything else; every change has already
      // been sent when its switch was clicked.
      iv_back_dlg.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            eventGallery.dismiss();
         }
      });

      // Every switch listener below follows the same three steps. It flips its own flag, forces
      // the switch to match the flag, then sends all nine flags so the request always carries the
      // complete current set.
      sw_post_expert.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view) {
            // Trace: with postExpert "N", a click makes it "Y", setChecked(true) follows, and
            // NotiProc receives "Y" in the third argument, with the other eight flags unchanged.
            if(postExpert.equals("Y")){postExpert = "N";}else {postExpert = "Y";}
            sw_post_expert.setChecked(postExpert.equals("Y"));
            // Runs a new NotiProc on every click, with mActivity and groupID followed by the nine
            // flags in a fixed order. Callers elsewhere that build NotiProc must keep that same
            // order.
            new NotiProc(
                    mActivity, groupID, postExpert, postMem, postSound, commentExpert,
                    commentMem, commentSound, replyExpert, replyMem, replySound
            ).execute();
         }
      });

      sw_comment_expert.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view) {
            if(commentExpert.equals("Y")){commentExpert = "N";}else {commentExpert = "Y";}
            sw_comment_expert.setChecked(commentExpert.equals("Y"));
            new NotiProc(
                    mActivity, groupID, postExpert, postMem, postSound, commentExpert,
                    commentMem, commentSound, replyExpert, replyMem, replySound
            ).execute();
         }
      });

      sw_reply_expert.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view) {
            if(replyExpert.equals("Y")){replyExpert = "N";}else {replyExpert = "Y";}
            sw_reply_expert.setChecked(replyExpert.equals("Y"));
            new NotiProc(
                    mActivity, groupID, postExpert, postMem, postSound, commentExpert,
                    commentMem, commentSound, replyExpert, replyMem, replySound
            ).execute();
         }
      });

      // Same flip-then-send pattern as the expert listeners, applied to the member-post flag.
      sw_post_member.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view) {
            if(postMem.equals("Y")){postMem = "N";}else {postMem = "Y";}
            sw_post_member.setChecked(postMem.equals("Y"));
            new NotiProc(
                    mActivity, groupID, postExpert, postMem, postSound, commentExpert,
                    commentMem, commentSound, replyExpert, replyMem, replySound
            ).execute();
         }
      });
      sw_post_sound.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view) {
            if(postSound.equals("Y")){postSound = "N";}else {postSound = "Y";}
            sw_post_sound.setChecked(postSound.equals("Y"));
            new NotiProc(
                    mActivity, groupID, postExpert, postMem, postSound, commentExpert,
                    commentMem, commentSound, replyExpert, replyMem, replySound
            ).execute();
         }
      });
      sw_comment_member.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view) {
            if(commentMem.equals("Y")){commentMem = "N";}else {commentMem = "Y";}
            sw_comment_member.setChecked(commentMem.equals("Y"));
            new NotiProc(
                    mActivity, groupID, postExpert, postMem, postSound, commentExpert,
                    commentMem, commentSound, replyExpert, replyMem, replySound
            ).execute();
         }
      });

      sw_comment_sound.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view) {
            if(commentSound.equals("Y")){commentSound = "N";}else {commentSound = "Y";}
            sw_comment_sound.setChecked(commentSound.equals("Y"));
            new NotiProc(
                    mActivity, groupID, postExpert, postMem, postSound, commentExpert,
                    commentMem, commentSound, replyExpert, replyMem, replySound
            ).execute();
         }
      });

      sw_reply_member.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view) {
            if(replyMem.equals("Y")){replyMem = "N";}else {replyMem = "Y";}
            sw_reply_member.setChecked(replyMem.equals("Y"));
            new NotiProc(
                    mActivity, groupID, postExpert, postMem, postSound, commentExpert,
                    commentMem, commentSound, replyExpert, replyMem, replySound
            ).execute();
         }
      });

      sw_reply_sound.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view) {
            if(replySound.equals("Y")){replySound = "N";}else {replySound = "Y";}
            sw_reply_sound.setChecked(replySound.equals("Y"));
            new NotiProc(
                    mActivity, groupID, postExpert, postMem, postSound, commentExpert,
                    commentMem, commentSound, replyExpert, replyMem, replySound
            ).execute();
         }
      });


      // This placeholder participant text means the current settings are loaded from the server
      if(totPar.equals("1234567890~"))
      {
         // The switches stay disabled until the stored settings have been loaded.
         setSwitchesEnabled(false);
         // Starts the asynchronous load before the dialog is shown, and the response arrives after
         // show(). The header view is passed as the anchor for the error snackbar, and an empty
         // source string is passed so that a failure resets the participant text.
         OnGroupDts(tv_header_dlg, groupID,1, tv_header_dlg,"");
      }
      // With cancelable set, the dialog can also be closed with the back key, not only with the
      // back icon.
      alertDialogBuilder.setView(viewDlg)
              .setCancelable(true);
      eventGallery = alertDialogBuilder.create();
      eventGallery.show();
      eventGallery.getWindow().setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_cv_dlg));
   }

   /**
    * Fetches the group's stored notification settings and copies them into the nine flags and
    * switches. The pg parameter is not read; the page is always sent as "1".
    */
   protected void OnGroupDts(
           View v, String GroupId,
           int pg, TextView tv_header,
           String getFromWhich) {

      // The parameter map is cleared so values left from earlier requests are not sent. The header
      // map is not cleared, and its two keys are simply overwritten.
      passParaMap.clear();
      headerMap.put("Accept", "application/json");
      // The access key, language and timezone come from SharedPre defaults rather than from the
      // method parameters, so the language sent may differ from the selectLang used for the
      // labels.
      headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
      passParaMap.put("dfgid", GroupId);
      passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
      passParaMap.put("page", "1");
      passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));

      // enqueue is asynchronous, and Retrofit on Android delivers onResponse and onFailure on the
      // main thread. That is why the callbacks below can touch the switches directly.
      ReturnApi.baseUrl(mActivity).doDisFourmMem(headerMap, passParaMap)
              .enqueue(new Callback<GroupMemRes>() {

                 @Override
                 public void onResponse
                         (Call<GroupMemRes> call, Response<GroupMemRes> response) {
                    // Only HTTP 200 is parsed; every other code shows a snackbar and leaves the
                    // flags and switches as they were.
                    if (response.code() == 200) {
                       // Status must be the exact string "true". Any other status on a 200
                       // response changes nothing, so switches disabled before the load stay
                       // disabled.
                       if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                          // Each field maps to "Y" only when the server value is non-null and
                          // exactly "Y". A null, "N" or any other value becomes "N".
                          if(response.body().getPostexpert() != null && response.body().getPostexpert().equals("Y"))
                          {postExpert = "Y";}else {postExpert = "N";}
                          if(response.body().getPostmember() != null && response.body().getPostmember().equals("Y"))
                          {postMem = "Y";}else {postMem = "N";}
                          if(response.body().getPostsound() != null && response.body().getPostsound().equals("Y"))
                          {postSound = "Y";}else {postSound = "N";}
                          if(response.body().getCommentexpert() != null && response.body().getCommentexpert().equals("Y"))
                          {commentExpert = "Y";}else {commentExpert = "N";}
                          if(response.body().getCommentmember() != null && response.body().getCommentmember().equals("Y"))
                          {commentMem = "Y";}else {commentMem = "N";}
                          if(response.body().getCommentsound() != null && response.body().getCommentsound().equals("Y"))
                          {commentSound = "Y";}else {commentSound = "N";}
                          if(response.body().getReplyexpert() != null && response.body().getReplyexpert().equals("Y"))
                          {replyExpert = "Y";}else {replyExpert = "N";}
                          if(response.body().getReplymember() != null && response.body().getReplymember().equals("Y"))
                          {replyMem = "Y";}else {replyMem = "N";}
                          if(response.body().getReplysound() != null && response.body().getReplysound().equals("Y"))
                          {replySound = "Y";}else {replySound = "N";}

                          // The switches are updated only after all nine flags are set, so they
                          // reflect one consistent response.
                          sw_post_expert.setChecked(postExpert.equals("Y"));
                          sw_post_member.setChecked(postMem.equals("Y"));
                          sw_post_sound.setChecked(postSound.equals("Y"));
                          sw_comment_expert.setChecked(commentExpert.equals("Y"));
                          sw_comment_member.setChecked(commentMem.equals("Y"));
                          sw_comment_sound.setChecked(commentSound.equals("Y"));
                          sw_reply_expert.setChecked(replyExpert.equals("Y"));
                          sw_reply_member.setChecked(replyMem.equals("Y"));
                          sw_reply_sound.setChecked(replySound.equals("Y"));
                          // This is the only place the switches are re-enabled after the load
                          // disabled them.
                          setSwitchesEnabled(true);
                       }
                    } else {
                       // The snackbar text is always English, whatever the selected language.
                       new OnSnackBar(mActivity, v, "Something Problem Please Try Again Later");
                    }
                 }

                 @Override
                 public void onFailure(Call<GroupMemRes> call, Throwable t) {
                    Log.e(TAG, "Throwable " + t.getMessage());
                    // A source of "TITLE" skips the reset; any other source, including the empty
                    // string passed from OnSettingsView, shows zero participants in the current
                    // language.
                    if (!getFromWhich.equals("TITLE")) {
                       if(selectLang.equals("AR")){tv_list_mem.setText("0 " + "المشاركين");}
                       else {tv_list_mem.setText("0 " + "Participant");}
                    }
                    // Closes the inherited progress dialog if one is open. The switches are not
                    // re-enabled on failure.
                    if(smartAlertDlg != null && smartAlertDlg.isShowing()){smartAlertDlg.dismiss();}

                 }
              });
   }

   /**
    * Enables or disables all nine switches together; OnSettingsView and the load callback use it
    * as a pair around the request.
    */
   private void setSwitchesEnabled(boolean enabled) {
      sw_post_expert.setEnabled(enabled);
      sw_post_member.setEnabled(enabled);
      sw_post_sound.setEnabled(enabled);
      sw_comment_expert.setEnabled(enabled);
      sw_comment_member.setEnabled(enabled);
      sw_comment_sound.setEnabled(enabled);
      sw_reply_expert.setEnabled(enabled);
      sw_reply_member.setEnabled(enabled);
      sw_reply_sound.setEnabled(enabled);
   }

   /**
    * Handles clicks by view id. The three expert ids force all three expert switches on without
    * changing any flag or sending an update. Every other listed id toggles its own flag and sends
    * all nine through NotiProc.
    */
   @Override
   public void onClick(View v) {
      int id = v.getId();
      if (id == R.id.sw_post_expert || id == R.id.sw_comment_expert || id == R.id.sw_reply_expert)
      {
            sw_post_expert.setChecked(true);
            sw_comment_expert.setChecked(true);
            sw_reply_expert.setChecked(true);
      }
      else if (id == R.id.sw_post_member)
      {
            // Same flip, sync and send sequence as the anonymous listener for this switch, for
            // example "Y" becoming "N" and then being sent.
            if(postMem.equals("Y")){postMem = "N";}else {postMem = "Y";}
            sw_post_member.setChecked(postMem.equals("Y"));
            new NotiProc(
                    mActivity, groupID, postExpert, postMem, postSound, commentExpert,
                    commentMem, commentSound, replyExpert, replyMem, replySound
            ).execute();
      }
      else if (id == R.id.sw_post_sound)
      {
            if(postSound.equals("Y")){postSound = "N";}else {postSound = "Y";}
            sw_post_sound.setChecked(postSound.equals("Y"));
            new NotiProc(
                    mActivity, groupID, postExpert, postMem, postSound, commentExpert,
                    commentMem, commentSound, replyExpert, replyMem, replySound
            ).execute();
      }
      else if (id == R.id.sw_comment_member)
      {
            if(commentMem.equals("Y")){commentMem = "N";}else {commentMem = "Y";}
            sw_comment_member.setChecked(commentMem.equals("Y"));
            new NotiProc(
                    mActivity, groupID, postExpert, postMem, postSound, commentExpert,
                    commentMem, commentSound, replyExpert, replyMem, replySound
            ).execute();
      }
      else if (id == R.id.sw_comment_sound)
      {
            if(commentSound.equals("Y")){commentSound = "N";}else {commentSound = "Y";}
            sw_comment_sound.setChecked(commentSound.equals("Y"));
            new NotiProc(
                    mActivity, groupID, postExpert, postMem, postSound, commentExpert,
                    commentMem, commentSound, replyExpert, replyMem, replySound
            ).execute();
      }
      else if (id == R.id.sw_reply_member)
      {
            if(replyMem.equals("Y")){replyMem = "N";}else {replyMem = "Y";}
            sw_reply_member.setChecked(replyMem.equals("Y"));
            new NotiProc(
                    mActivity, groupID, postExpert, postMem, postSound, commentExpert,
                    commentMem, commentSound, replyExpert, replyMem, replySound
            ).execute();
      }
      else if (id == R.id.sw_reply_sound)
      {
            if(replySound.equals("Y")){replySound = "N";}else {replySound = "Y";}
            sw_reply_sound.setChecked(replySound.equals("Y"));
            new NotiProc(
                    mActivity, groupID, postExpert, postMem, postSound, commentExpert,
                    commentMem, commentSound, replyExpert, replyMem, replySound
            ).execute();
      }
   }
}
