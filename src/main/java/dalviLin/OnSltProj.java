/*
 * Maps the "select_proj" value stored through SharedPre to project-specific strings: a short code,
 * an English or Arabic-script folder name, an iOS store-link line, and a full share message. "MM"
 * and "NPS" are the only values matched, and each has its own branch. Each method starts from a
 * fallback value and catches exceptions thrown by the lookup, so a failed read returns that
 * fallback and is not passed to the caller.
 */
package dalviLin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

public class OnSltProj implements GlobalData {
    private static String TAG = "OnSltProj";

    /**
     * Returns "MM" or "NPS" when stored. There is no default branch, so any other value keeps
     * "NP". A null lookup result makes the String switch throw, and the empty catch turns that
     * into "NP" as well.
     */
    public static String proj(Activity activity) {
        String proj = "NP";
        try {
            switch (SharedPre.onReturnText(activity, "select_proj")) {
                case "MM":
                    proj = "MM";
                    break;
                case "NPS":
                    proj = "NPS";
                    break;
            }
        } catch (Exception e) {
        }
        return proj;
    }

    /**
     * Same mapping, taking a Context. When the argument's static type is Activity, Java picks the
     * more specific overload above.
     */
    public static String proj(Context activity) {
        String proj = "NP";
        try {
            switch (SharedPre.onReturnText(activity, "select_proj")) {
                case "MM":
                    proj = "MM";
                    break;
                case "NPS":
                    proj = "NPS";
                    break;
            }
        } catch (Exception e) {
        }
        return proj;
    }

    /**
     * Unlike proj, this has a default branch, so "NP" survives only when the lookup throws. The
     * chosen name is logged at error level.
     */
    public static String projFolder(Context activity) {
        String proj = "NP";
        try {
            switch (SharedPre.onReturnText(activity, "select_proj")) {
                case "MM":
                    proj = "Mutasil";
                    break;
                case "NPS":
                    proj = "WatheQ";
                    break;
                default:
                    proj = "Nextpeak";
                    break;
            }
            Log.e(TAG, "selectLang=========" + proj);
        } catch (Exception e) {
        }
        return proj;
    }

    /**
     * Counterpart of projFolder that returns Arabic-script names. The same rule holds: "NP" is
     * returned only if the lookup throws.
     */
    public static String projFolderArabic(Context activity) {
        String proj = "NP";
        try {
            switch (SharedPre.onReturnText(activity, "select_proj")) {
                case "MM":
                    proj = "متصل";
                    break;
                case "NPS":
                    proj = "واثق";
                    break;
                default:
                    proj = "قمم متتالية";
                    break;
            }
        } catch (Exception e) {
        }
        return proj;
    }
    /**
     * Despite the name, this returns a display line made of "IOS   " followed by the store link
     * for the selected project.
     */
    public static String projPackageName(Context activity) {
        String proj = "NP";
        try {
            switch (SharedPre.onReturnText(activity, "select_proj")) {
                case "MM":
                    proj = "IOS   https://apps.store.example/app/app-c";
                    break;
                case "NPS":
                    proj = "IOS   https://apps.store.example/app/app-b";
                    break;
                default:
                    proj = "IOS   https://apps.store.example/app/app-a";
                    break;
            }
        } catch (Exception e) {
        }
        return proj;
    }
    /**
     * The catch builds the same message as the default branch, so a failed lookup gives the same
     * text as an unrecognized project.
     */
    public static String projShareContent(Context activity) {
        String proj = "NP";
        try {
            switch (SharedPre.onReturnText(activity, "select_proj")) {
                case "MM":
                    proj = onReturnContent(activity, "تطبيق متصل","https://apps.store.example/app/app-c");
                    break;
                case "NPS":
                    proj = onReturnContent(activity, "تطبيق متمكن", "https://apps.store.example/app/app-b");
                    break;
                default:
                    proj = onReturnContent(activity, "تطبيق متمكن","https://apps.store.example/app/app-a");
                    break;
            }
        } catch (Exception e) {
            proj = onReturnContent(activity, "تطبيق متمكن","https://apps.store.example/app/app-a");
        }
        return proj;
    }

    /**
     * Builds the share text in order: the app name, a fixed Arabic feature list, an Android store
     * link made from the running app's getPackageName(), then the given iOS link, and a closing
     * line that starts with a right-to-left mark.
     */
    private static String onReturnContent(Context activity,String appName, String iPhoneURL) {

        return appName+"\n" +
                "※ انشاء بطاقة اعمال تحتوي على معلوماتك, لتواصل الفعال وبناء العلاقات.\n" +
                "※ تسجيل قائمة اعمالك / ومهام يومة مع تصنيف الأولوية لرفع الانتاجية.\n" +
                "※ انشاء مجموعات للمستخدمين والتواصل من خلال التطبيق.\n" +
                "※ تدوين ملاحظات او معلومات للمستخدم يسهل الرجوع لها عند الحاجة.\n" +
                "※ امكانية ارسال ملاحظاتكم من خلال التطبيق مباشرة.\n" +
                "※ بناء العلاقات وتسويق منتجاتنا.\n" +
                " ※ امكانية ارسال بطاقات تهنئة .\n" +
                " ※ ماسح ضوئي مع امكانية الكتابة وارساله مباشرة .\n" +
                "※ احتساب التمويل للعملاءبدون التزامات, الحسبة للمتزايد بعد انتهاء التزامات العملاء, الحسبة للمتناقص, احتساب تمويل محدد.\n" +
                "لتحميل التطبيق للاندرويد\n" +
                "Android   https://play.google.com/store/apps/details?id="+activity.getPackageName()+"&hl=en\n" +
                "" +
                "\n" +
                "لتحميل التطبيق للأبل\n" +
                "IOS   " +iPhoneURL+
                "\n" +
                "" +
                "\n" +
                "هدفنا مساعدتكم على تحقيق اهدافكم\n" +
                "\u200fOur Goal To Help You Achieve Yours";
    }
}
