/*
 * Receives Firebase Cloud Messaging callbacks, keeps the device token, and turns each incoming
 * data message into a notification that opens a screen when tapped. onCreate registers the
 * notification channel first. onNewToken saves and rebroadcasts a refreshed token.
 * onMessageReceived picks a fresh notification id and hands the message to doUpdateNotification.
 * That method converts the data map to JSON, doUpdate picks a target screen from the type field
 * and the stored login state, and showNotificationMsg wraps the chosen intent in a PendingIntent
 * and posts it. The intent and the notification id live in fields, so they carry between the steps
 * of one message and are overwritten by the next.
 */
package firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.announcement.AnnouncementDtsAct;
import com.np.designlayout.community.ChatDtsAct;
import com.np.designlayout.courses.CoursesDtsAct;
import com.np.designlayout.dscussionforumgroup.commants.CommentsAct;
import com.np.designlayout.exam.ExamGuideLinesAct;
import com.np.designlayout.mot.MotivateAct;
import com.np.designlayout.serveyForm.SurveyViewResultAct;
import com.np.designlayout.todo.TodoDts;
import com.np.designlayout.transfer.TransferReqListAct;
import com.np.designlayout.transfer.TransferStatusAct;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMsgService extends FirebaseMessagingService implements GlobalData {

    /**
     * Target screen for the notification being built; each routing branch in doUpdate reassigns it
     * before showNotificationMsg reads it, and it keeps its last value between messages.
     */
    private Intent intent;
    /**
     * Id used both for the posted notification and as its PendingIntent request code;
     * onMessageReceived sets it and showNotificationMsg reads it, so it must be assigned before a
     * notification is shown or it stays 0.
     */
    int mNOTIFICATION_ID;

    Random random = new Random();

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Runs when Firebase issues or rotates the registration token. The token is saved to
     * preferences, passed to the logging hook, then broadcast in-process under the action
     * registrationComplete with the extra token, so any receiver registered in the app sees the
     * new value.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        storeRegIdInPref(s);
        sendRegistrationToServer(s);
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", s);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);

    }

    /**
     * Only logs the token at error level; no network call is made here.
     */
    private void sendRegistrationToServer(String token) {
        //you can send token to server
        Log.e(TAG, "sendRegistrationToServer: " + token);
    }

    /**
     * Writes the token to the private preferences file bringer_firebase under the key exactly as
     * written, trailing space included, so readers must use the same string; apply() persists
     * asynchronously and reports no failure.
     */
    private void storeRegIdInPref(String token) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("bringer_firebase", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId ", token);
        editor.apply();
    }

    /**
     * Entry point for every incoming message. It picks the notification id before routing, because
     * showNotificationMsg depends on it.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // nextInt(8999) yields 0 to 8998, and adding 1000 gives 1000 to 9998; for example 0
        // becomes 1000 and 8998 becomes 9998. Distinct ids let several notifications stay visible,
        // while two messages drawing the same value replace one another.
        mNOTIFICATION_ID = random.nextInt(9999 - 1000) + 1000;
        Log.e(TAG, "remoteMessage=============" + remoteMessage.getData());
        doUpdateNotification(remoteMessage);

    }

    /**
     * Creates the channel when the service starts, ahead of any message, so posts on API 26 and
     * later have a channel to target.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
    }

    private void createNotificationChannel() {
        // Channels exist only from Android O (API 26); on older versions NotificationCompat
        // ignores the channel id and priority comes from setPriority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id channel_id must match channelId in showNotificationMsg, and high importance
            // lets notifications appear as heads-up. Creating a channel whose id already exists on
            // each service start is allowed and keeps the user's settings for it.
            NotificationChannel channel = new NotificationChannel(
                    "channel_id",
                    "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH
            );

            // Additional configuration (optional)
            channel.setDescription("Channel Description");

            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);

            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Both branches do the same work: a message with a notification payload still has its data map
     * parsed, and a message with neither a notification nor data produces nothing. With a
     * notification payload but an empty data map, doUpdate fails on the first missing key and logs
     * it, so no notification is posted here.
     */
    private void doUpdateNotification(RemoteMessage remoteMessage) {

        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Data Payload: Firebase ");
            try {
                // Builds the JSON object from the data map's entries, so each value read later is
                // the string sent in the payload.
                JSONObject json = new JSONObject(remoteMessage.getData());
                doUpdate(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }

        } else if (!remoteMessage.getData().isEmpty()) {
            try {
                JSONObject json = new JSONObject(remoteMessage.getData());
                doUpdate(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Chooses a destination activity and its extras from the payload's type, then posts the
     * notification. The five keys read first are required for every type: getString throws
     * JSONException when one is missing, the outer catch logs it, and nothing is shown. Branches
     * that read more keys (commenttype, subtype, chattype, picture, subtitle) likewise skip the
     * notification when those keys are absent.
     */
    private void doUpdate(JSONObject json) throws JSONException {
        try {

            String title = json.getString("title");
            String idValue = json.getString("id");
            String message = json.getString("message");
            String type = json.getString("type");
            String todoDate = json.getString("timestamp");

            Log.e(TAG, "title: " + title);
            Log.e(TAG, "message: " + message);
            Log.e(TAG, "idValue " + idValue);
            Log.e(TAG, "idValue " + type);

            try {
                // A stored user id that is null, empty or --- counts as logged out. In that case
                // the switch is skipped and the tap opens the home screen with PAGE_REF FB.
                String userId = SharedPre.getDef(MyFirebaseMsgService.this, "user_id");
                //If a user is logged in, open the screen for the push type; otherwise open home
                if (userId != null &&
                        !SharedPre.getDef(MyFirebaseMsgService.this, "user_id").equals("") &&
                        !SharedPre.getDef(MyFirebaseMsgService.this, "user_id").equals("---")) {

                    // getString returns a string or throws, so type is never null when the switch
                    // runs.
                    switch (type) {

                        case "COURSE":
                            intent = new Intent(MyFirebaseMsgService.this, CoursesDtsAct.class);
                            intent.putExtra("PAGE_REF", "PUSH_NOTIFICATION");
                            intent.putExtra("PAGE_REF_TITLE", "COURSES");
                            intent.putExtra("id", idValue);
                            intent.putExtra("backOption", 2);
                            showNotificationMsg(title, message, intent);
                            break;

                        case "EXAM":

                            // An empty id or LIST sends the user to the home screen with the exam
                            // list marker. Any other id opens that exam's guidelines, with the
                            // message title as EXAM_TITLE.
                            if (!idValue.isEmpty() && !idValue.equals("LIST")) {
                                intent = new Intent(MyFirebaseMsgService.this, ExamGuideLinesAct.class);
                                intent.putExtra("PAGE_REF", "PUSH_NOTIFICATION");
                                intent.putExtra("PAGE_REF_TITLE", "EXAM");
                                intent.putExtra("EXAM_TITLE", title);
                                intent.putExtra("id", idValue);
                                showNotificationMsg(title, message, intent);
                            } else {
                                intent = new Intent(getApplicationContext(), HomeNewAct.class);
                                intent.putExtra("PAGE_REF", "EXAM");
                                intent.putExtra("id", "LIST");
                                showNotificationMsg(title, message, intent);
                            }
                            break;

                        case "SURVEYFORM":
                            intent = new Intent(getApplicationContext(), SurveyViewResultAct.class);
                            intent.putExtra("SF_ID", idValue);
                            intent.putExtra("SF_STATUS", "UNREAD");
                            intent.putExtra("backOption", 2);
                            intent.putExtra("SF_EXP_DATE", "");
                            showNotificationMsg(title, message, intent);
                            break;

                        case "DISCUSSIONFORUM":

                            // Only the four listed comment types build a new intent. FORUMREPLY
                            // and FORUMREPLYCOMMENT share one path, and FORUMCOMMENT and FORUMPOST
                            // set the same extra. For any other value the intent field still holds
                            // the previous message's intent, or null on the first message, before
                            // select_dfgid is added.
                            String commenttype = json.getString("commenttype");
                            switch (commenttype) {
                                case "FORUMCOMMENT":
                                    intent = new Intent(MyFirebaseMsgService.this, CommentsAct.class);
                                    intent.putExtra("FORUM_COMMENT", "FORUM_COMMENT");
                                    break;

                                case "FORUMREPLY":
                                case "FORUMREPLYCOMMENT":
                                    intent = new Intent(MyFirebaseMsgService.this, CommentsAct.class);
                                    intent.putExtra("FORUM_COMMENT", "FORUMREPLY");
                                    break;

                                case "FORUMPOST":
                                    intent = new Intent(MyFirebaseMsgService.this, CommentsAct.class);
                                    intent.putExtra("FORUM_COMMENT", "FORUM_COMMENT");
                                    break;
                            }

                            intent.putExtra("select_dfgid", idValue);
                            showNotificationMsg(title, message, intent);
                            break;

                        case "ANNOUNCEMENT":
                            if (idValue.equals("") || idValue.equals("LIST")) {
                                intent = new Intent(MyFirebaseMsgService.this, HomeNewAct.class);
                                intent.putExtra("PAGE_REF", "FIREBASE");
                                intent.putExtra("id", "LIST");
                                intent.putExtra("backOption", 2);
                                intent.putExtra("TODODATE", todoDate);
                                showNotificationMsg(title, message, intent);
                            } else {
                                intent = new Intent(MyFirebaseMsgService.this, AnnouncementDtsAct.class);
                                intent.putExtra("id", idValue);
                                intent.putExtra("PAGE_REF", "PUSH_NOTIFICATION");
                                intent.putExtra("PAGE_REF_TITLE", type);
                                intent.putExtra("backOption", 2);
                                intent.putExtra("TODODATE", todoDate);
                                showNotificationMsg(title, message, intent);
                            }
                            break;

                        case "FAQ":

                            if (idValue.isEmpty() || idValue.equals("LIST")) {
                                intent = new Intent(getApplicationContext(), HomeNewAct.class);
                                intent.putExtra("PAGE_REF", "FIREBASE");
                                intent.putExtra("id", "LIST");
                                intent.putExtra("backOption", 2);
                                intent.putExtra("TODODATE", todoDate);
                                showNotificationMsg(title, message, intent);
                            } else {
                                intent = new Intent(getApplicationContext(), AnnouncementDtsAct.class);
                                intent.putExtra("id", idValue);
                                intent.putExtra("PAGE_REF", "PUSH_NOTIFICATION");
                                intent.putExtra("PAGE_REF_TITLE", "" + "FAQ");
                                showNotificationMsg(title, message, intent);
                            }
                            break;

                        case "WHATSNEW":

                            if (idValue.isEmpty() || idValue.equals("LIST")) {
                                intent = new Intent(getApplicationContext(), HomeNewAct.class);
                                intent.putExtra("PAGE_REF", "FIREBASE");
                                intent.putExtra("id", "LIST");
                                intent.putExtra("backOption", 2);
                                intent.putExtra("TODODATE", todoDate);
                                showNotificationMsg(title, message, intent);
                            } else {
                                intent = new Intent(getApplicationContext(), AnnouncementDtsAct.class);
                                intent.putExtra("id", idValue);
                                intent.putExtra("PAGE_REF", "PUSH_NOTIFICATION");
                                intent.putExtra("PAGE_REF_TITLE", "WHATS_NEW");
                                showNotificationMsg(title, message, intent);
                            }
                            break;

                        case "TRANSFER":

                            // The subtype is stored under transfer_relieve before the screen
                            // opens, so it is available from preferences as well as the payload.
                            // Users whose login_user_type is AM get the request list; every other
                            // user, including one with no stored type, gets the transfer status
                            // screen.
                            String relieveStatus = json.getString("subtype");
                            if (SharedPre.getDef(this, "login_user_type") != null && SharedPre.getDef(this, "login_user_type").equals("AM")) {
                                SharedPre.setDef(MyFirebaseMsgService.this, "transfer_relieve", relieveStatus);
                                intent = new Intent(MyFirebaseMsgService.this, TransferReqListAct.class);
                                intent.putExtra("id", idValue);
                                intent.putExtra("backOption", 2);
                                intent.putExtra("TODODATE", todoDate);
                                showNotificationMsg(title, message, intent);
                            } else {
                                SharedPre.setDef(MyFirebaseMsgService.this, "transfer_relieve", relieveStatus);
                                intent = new Intent(MyFirebaseMsgService.this, TransferStatusAct.class);
                                intent.putExtra("id", idValue);
                                intent.putExtra("backOption", 2);
                                intent.putExtra("TODODATE", todoDate);
                                showNotificationMsg(title, message, intent);
                            }

                            break;

                        case "COMMUNITY":

                            // The message and subtitle reads below discard their values but still
                            // require those keys. Chattype B opens the broadcast view with no id.
                            // G opens a group chat and any other value an individual chat, and
                            // both pass the chat title and picture.
                            String ctype = json.getString("chattype");
                            String ctitle = json.getString("title");
                            json.getString("message");
                            String cpicture = json.getString("picture");

                            switch (ctype) {
                                case "B":
                                    intent = new Intent(MyFirebaseMsgService.this, ChatDtsAct.class);
                                    intent.putExtra("PAGE_VIEW", "BROADCAST");
                                    break;
                                case "G":
                                    intent = new Intent(MyFirebaseMsgService.this, ChatDtsAct.class);
                                    intent.putExtra("PAGE_VIEW", "GROUP");
                                    intent.putExtra("id", idValue);
                                    intent.putExtra("backOption", 2);
                                    intent.putExtra("TODODATE", todoDate);
                                    json.getString("subtitle");
                                    intent.putExtra("CHATNAME", ctitle);
                                    intent.putExtra("chatImg", cpicture);
                                    break;
                                default:
                                    intent = new Intent(MyFirebaseMsgService.this, ChatDtsAct.class);
                                    intent.putExtra("PAGE_VIEW", "INDIVIDUAL");
                                    intent.putExtra("id", idValue);
                                    intent.putExtra("backOption", 2);
                                    intent.putExtra("TODODATE", todoDate);
                                    intent.putExtra("CHATNAME", ctitle);
                                    intent.putExtra("chatImg", cpicture);
                                    break;
                            }
                            showNotificationMsg(title, message, intent);
                            break;

                        case "MOTIVATION":
                            // The id doubles as the motivation category and is saved to
                            // preferences as well as passed in the intent.
                            SharedPre.setDef(MyFirebaseMsgService.this, "motivate_category", idValue);
                            intent = new Intent(MyFirebaseMsgService.this, MotivateAct.class);
                            intent.putExtra("id", idValue);
                            intent.putExtra("backOption", 2);
                            intent.putExtra("TODODATE", todoDate);
                            showNotificationMsg(title, message, intent);

                            break;

                        // Any type not matched above, including an unknown one, is treated as a
                        // to-do item.
                        default:
                            intent = new Intent(MyFirebaseMsgService.this, TodoDts.class);
                            intent.putExtra("id", idValue);
                            intent.putExtra("backOption", 2);
                            intent.putExtra("TODODATE", todoDate);
                            showNotificationMsg(title, message, intent);
                            break;
                    }
                } else {
                    intent = new Intent(MyFirebaseMsgService.this, HomeNewAct.class);
                    intent.putExtra("PAGE_REF", "FB");
                    showNotificationMsg(title, message, intent);

                }

            } catch (NumberFormatException | NullPointerException e) {
                Log.e(TAG, "NullPointerException Exception: " + e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, "Exception 1234567890 ======>>> " + e.getMessage());
            }

        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }

    }

    /**
     * Posts one notification for the given intent using the id chosen in onMessageReceived. An
     * empty or null message is replaced by an empty string, so the text line is blank.
     */
    public void showNotificationMsg(String title, String messsage, Intent intent) {

        String channelId = "channel_id";
        Uri uri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notification);

        if (TextUtils.isEmpty(messsage))
            messsage = "";

        int iconNotify;
        // The logo drawable is used on every API level.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            iconNotify = R.drawable.logo;
        } else {
            iconNotify = R.drawable.logo;
        }
        // CLEAR_TOP brings an existing instance of the target activity to the front and finishes
        // the activities above it, rather than stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;

        // From Android 12 (API 31) a PendingIntent must declare mutability or creation throws, so
        // FLAG_MUTABLE is passed there and FLAG_UPDATE_CURRENT on earlier versions. Using
        // mNOTIFICATION_ID as the request code keeps each notification's extras separate instead
        // of sharing one PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, mNOTIFICATION_ID, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, mNOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // HIGH priority matters below API 26, where there is no channel importance; setAutoCancel
        // removes the notification once it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(iconNotify).setContentTitle(title).setContentText(messsage)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // An id already on screen is replaced by this notification. From Android 13 the post is
        // silently dropped if the notification permission has not been granted.
        notificationManagerCompat.notify(mNOTIFICATION_ID, notificationBuilder.build());

    }
}
