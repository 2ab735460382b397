/*
 * Shows or hides an ImageView carrying a tiled text watermark built from the stored user name and
 * id, based on saved preferences. Each constructor first reads the "TAG_WATER_MARK" flag, and any
 * value other than "Y" hides the view. The "NPS" project also hides it. The first constructor
 * otherwise always shows and draws the watermark. The other two check a screen tag against their
 * own exclusion lists, and all drawing goes through doWatermark.
 */
package bradaNex;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.watermark.androidwm.WatermarkBuilder;
import com.watermark.androidwm.bean.WatermarkText;

public class OnWatermark implements GlobalData {
private String TAG = "OnWatermark";
        public OnWatermark(Activity activity, ImageView iv)
        {
        if (SharedPre.onReturnText(activity, "TAG_WATER_MARK").equals("Y")) {
        String proj = SharedPre.onReturnText(activity, "select_proj");
        // A switch on a null String throws NullPointerException, so "select_proj" must hold a
        // value here and "roll" must not be null below.
        switch (proj) {
        case "NPS":
        iv.setVisibility(View.GONE);
        break;
        case "MM":
        // "MM" and every unrecognised project share this branch.
        default:
        iv.setVisibility(View.VISIBLE);
        doWatermark(activity, iv);
        break;
        }
        } else {
        iv.setVisibility(View.GONE);
        }
        }

        /**
         * This overload draws the watermark text onto the view only where it makes it visible.
         */
        public OnWatermark(Activity activity, ImageView iv, String roll) {
        if (SharedPre.onReturnText(activity, "TAG_WATER_MARK").equals("Y")) {
        String proj = SharedPre.onReturnText(activity, "select_proj");
        switch (proj) {
        case "NPS":
        iv.setVisibility(View.GONE);
        // Returning instead of breaking skips the screen check, so "NPS" hides the view whatever
        // roll is passed.
        return;
        case "MM":
        default:

        break;
        }

        // Listed screens hide the view without drawing anything. Any other tag, unknown ones
        // included, shows the view and draws the watermark.
        switch (roll) {
        case "MOTIVATION":
        case "CREATESTATUS":
        case "STICKYNOTES":
        case "BUSINESSCARD":
        case "GREETINGCARD":
        case "CALCULATION":
        case "PROFILE":
        case "PRODUCT":
        case "DOCUMENT":
        case "FASTCONNECT":
        iv.setVisibility(View.GONE);
        break;
        default:
        iv.setVisibility(View.VISIBLE);
        doWatermark(activity, iv);
        break;
        }
        } else {
        iv.setVisibility(View.GONE);
        }
        }

public OnWatermark(Activity activity, String roll, ImageView iv) {
        if (SharedPre.onReturnText(activity, "TAG_WATER_MARK").equals("Y")) {
        String proj = SharedPre.onReturnText(activity, "select_proj");
        switch (proj) {
        case "NPS":
        iv.setVisibility(View.GONE);
        return;
        case "MM":
        default:

        break;
        }


        // Unlike the previous constructor, listed screens only hide the view. For example,
        // "ABOUT_US" sets GONE, yet the bitmap is still set below.
        switch (roll) {
        case "ABOUT_US":
        case "SELECT_LANGUAGE":
        case "CHANGE_PWD":
        case "UPDATE_PROFILE":
        case "CONTACT_US":
        case "GENERAL_INFO":
        case "GREETING_CARD_DTS":
        case "STICKY_NOTES":
        iv.setVisibility(View.GONE);
        break;
        default:
        iv.setVisibility(View.VISIBLE);
        break;
        }
        // The watermark image is applied even when the view is hidden
        doWatermark(activity, iv);
        } else {
        iv.setVisibility(View.GONE);
        }
        }

/**
 * Builds the text "name ( id ) " from preferences, anchored at 0.9/0.9 with alpha 150, -25 degree
 * rotation and size 14. It tiles that text over the bg_trans drawable and sets the result as the
 * image.
 */
private void doWatermark(Activity activity, ImageView imageView) {
        WatermarkText watermarkText = new WatermarkText(
        SharedPre.onReturnText(activity, "eng_name")
        + " ( " + SharedPre.onReturnText(activity, "unique_id")
        + " ) ")
        .setPositionX(0.9)
        .setPositionY(0.9)
        .setTextColor(
        activity.getResources().getColor(
        R.color.wmTransparent)).setTextAlpha(150)
        .setRotation(-25.0).setTextSize(14.0);

        WatermarkBuilder.create(activity, R.drawable.bg_trans)
        .loadWatermarkText(watermarkText).setTileMode(true).getWatermark()
        .setToImageView(imageView);
        }
}
