/*
 * Chooses one of three API base URLs from the stored select_proj value and returns an ApiInterface
 * proxy built through ApiClient for that URL.
 */
package weltaTro;

import android.app.Activity;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

public class ReturnApi implements GlobalData {
    public static ApiInterface baseUrl(Activity activity) {
        String select_proj = SharedPre.onReturnText(activity, "select_proj");
        String baseUrl;
        // Any value other than NPS or MM, including an empty string, uses the gateway URL. A null
        // value would make this String switch throw NullPointerException.
        switch (select_proj) {
            case "NPS":
                baseUrl = "https://www.service-a.example/nps/jsonapiv4/";
                break;
            case "MM":
                baseUrl = "https://service-a.example/mm/jsonapiv1/";
                break;
            default:
                baseUrl = "https://gateway-b.example/jsonapiv5/";
        }
        // The system property api.host (e.g. http://127.0.0.1:8089) replaces scheme, host and port.
        return ApiClient.getClient(baseUrl.replaceFirst("^\\w+://[^/]+", System.getProperty("api.host", "$0"))).create(ApiInterface.class);
    }
}
