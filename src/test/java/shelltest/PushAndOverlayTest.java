/*
 * Drives the push-message service, the watermark overlay and the Fast Connect screen under
 * Robolectric, and checks what each one produces: the intent behind a posted notification, the
 * overlay's visibility, and the view intent that a send tap starts. Each push test builds a data
 * map with push and hands it to pushed. pushed posts the map through a newly created service and
 * reads back the intent saved in the notification's content PendingIntent. Preferences written
 * through pref pick the branch under test, such as a logged-in user id or the watermark flag, so
 * each pref call must come before the call it steers.
 */
package shelltest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.hbb20.CountryCodePicker;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.announcement.AnnouncementDtsAct;
import com.np.designlayout.community.ChatDtsAct;
import com.np.designlayout.frg.fastconnect.FastConFrg;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bradaNex.OnWatermark;
import firebase.MyFirebaseMsgService;

/** Push messages, watermark, Fast Connect. */
public class PushAndOverlayTest extends ShellBase {

    /** The intent of the notification a message posts (earlier ones are cleared: the shadow keeps no order). */
    private static Intent pushed(Map<String, String> data) {
        NotificationManager nm = (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        MyFirebaseMsgService service = Robolectric.buildService(MyFirebaseMsgService.class).create().get();
        // Only a data payload is set and no notification payload is attached, so any notification
        // posted comes from the service's own handling of these fields.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").setData(data).build());
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Returns null when nothing was posted, which the incomplete-push test relies on.
        // Otherwise the PendingIntent shadow gives back the Intent it was built from, so its
        // component and extras can be asserted.
        return all.isEmpty() ? null : shadowOf(all.get(0).contentIntent).getSavedIntent();
    }

    /**
     * Returns a mutable HashMap, so callers can add fields, as the community push does, or drop
     * one, as the test without a timestamp does.
     */
    private static Map<String, String> push(String type, String id) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Title");
        data.put("message", "Body");
        data.put("timestamp", "2026-07-03");
        data.put("type", type);
        data.put("id", id);
        return data;
    }

    @Test
    public void eachPushTypeOpensItsScreen() {
        pref("user_id", "1");
        Intent circular = pushed(push("ANNOUNCEMENT", "2"));
        assertEquals(AnnouncementDtsAct.class.getName(), circular.getComponent().getClassName());
        assertEquals("2", circular.getStringExtra("id"));

        Map<String, String> chat = push("COMMUNITY", "7");
        chat.put("chattype", "G");
        chat.put("picture", "");
        chat.put("subtitle", "Staff");
        Intent group = pushed(chat);
        assertEquals(ChatDtsAct.class.getName(), group.getComponent().getClassName());
        assertEquals("GROUP", group.getStringExtra("PAGE_VIEW"));

        // With id LIST the exam push carries a page reference rather than a detail screen. The
        // intent is pointed at the home activity and launched to prove that EXAM puts the exam
        // fragment into the content frame.
        Intent examList = pushed(push("EXAM", "LIST"));
        assertEquals("EXAM", examList.getStringExtra("PAGE_REF"));
        HomeNewAct home = launch(examList.setComponent(new android.content.ComponentName(ctx(), HomeNewAct.class)));
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.flContent);
        assertEquals("ExamFrg", shown.getClass().getSimpleName());
    }

    @Test
    public void loggedOutPushOpensHomeAndIncompletePushShowsNothing() {
        pref("user_id", "---");
        Intent home = pushed(push("COURSE", "4"));
        assertEquals(HomeNewAct.class.getName(), home.getComponent().getClassName());
        assertEquals("FB", home.getStringExtra("PAGE_REF"));

        // Removing only the timestamp from an otherwise complete push is expected to post nothing,
        // so pushed returns null.
        Map<String, String> noTime = push("COURSE", "4");
        noTime.remove("timestamp");
        assertEquals(null, pushed(noTime));
    }

    @Test
    public void newTokenIsKeptForTheLogin() {
        Robolectric.buildService(MyFirebaseMsgService.class).create().get().onNewToken("token-123");
        assertEquals("token-123", ctx().getSharedPreferences("bringer_firebase", 0).getString("regId ", null));
    }

    @Test
    public void watermarkFollowsTheServerFlagAndTheScreen() {
        // One bare ImageView in a plain activity is reused across every OnWatermark call, so each
        // call must set the visibility itself; a hidden result cannot come from a leftover state.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView iv = new ImageView(a);
        pref("select_proj", "NP");
        pref("TAG_WATER_MARK", "N");
        new OnWatermark(a, iv, "HOME");
        assertEquals(View.GONE, iv.getVisibility());

        pref("TAG_WATER_MARK", "Y");
        new OnWatermark(a, iv, "HOME");
        assertEquals(View.VISIBLE, iv.getVisibility());
        assertNotNull(iv.getDrawable());              // the name and id are drawn on it
        // With the flag at Y, the CALCULATION screen still hides the overlay. So does ABOUT_US,
        // passed through the constructor that takes its arguments in the other order.
        new OnWatermark(a, iv, "CALCULATION");
        assertEquals(View.GONE, iv.getVisibility());
        new OnWatermark(a, "ABOUT_US", iv);
        assertEquals(View.GONE, iv.getVisibility());
    }

    @Test
    public void fastConnectOpensWhatsAppWithTheFullNumber() {
        grantAll();
        loggedIn("1");
        HomeNewAct home = launch(new Intent(ctx(), HomeNewAct.class).putExtra("PAGE_REF", "SPLASH"));
        // commitNow attaches the fragment at once, so its view exists on the next line. The
        // fragment is given the home activity's static watermark view.
        home.getSupportFragmentManager().beginTransaction().add(R.id.flContent, new FastConFrg(HomeNewAct.iv_wmView)).commitNow();
        View frg = home.getSupportFragmentManager().findFragmentById(R.id.flContent).requireView();

        ((EditText) frg.findViewById(R.id.et_mobile_no)).setText("123");
        frg.findViewById(R.id.ll_send_msg).performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // The code is read from the picker rather than written in, so the expected link follows
        // whatever default the picker holds. For a code of 971 the phone parameter reads
        // +971501234567: a plus sign, the code, then the number with no separator.
        String code = ((CountryCodePicker) frg.findViewById(R.id.ccp_code)).getSelectedCountryCode();
        ((EditText) frg.findViewById(R.id.et_mobile_no)).setText("501234567");
        ((EditText) frg.findViewById(R.id.et_share_msg)).setText("Hi");
        Intent expected = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+" + code + "501234567&text=Hi"))
                .setPackage("com.whatsapp");
        // Robolectric's package manager resolves nothing by default, so an activity is registered
        // for exactly this intent. The later tap can then resolve and start it, and the last
        // assertion compares its data URI.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.whatsapp";
        info.activityInfo.name = "com.whatsapp.Main";
        shadowOf(ctx().getPackageManager()).addResolveInfoForIntent(expected, info);
        frg.findViewById(R.id.ll_send_msg).performClick();
        assertEquals(expected.getData(), shadowOf(home).getNextStartedActivity().getData());
    }
}
