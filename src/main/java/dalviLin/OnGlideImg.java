/*
 * Loads images into an ImageView through Glide, with each constructor doing all of its work at
 * once, so creating an instance is the whole call and nothing on the object is used later. The
 * placeholder and fallback drawables come either from the "select_proj" text stored through
 * SharedPre ("MM", "NPS" or anything else) or from a type string the caller passes. A URL is
 * loaded only when it is longer than five characters; otherwise a local drawable is loaded
 * directly.
 */
package dalviLin;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.R;
import com.mm.uihelper.SharedPre;

public class OnGlideImg implements GlobalData {
    private String TAG = "OnGlideImg";

    /**
     * When the stored "view_organization_img" text is non-empty, the value read through getDef is
     * loaded, with the project logo as both placeholder and error image. Note that the emptiness
     * test reads onReturnText while the load reads getDef.
     */
    public OnGlideImg(Activity activity, ImageView view) {
        if (!SharedPre.onReturnText(activity, "view_organization_img").isEmpty()) {
            switch (SharedPre.onReturnText(activity, "select_proj")) {
                case "MM":
                    Glide.with(activity)
                            .load(SharedPre.getDef(activity, "view_organization_img") )
                            .placeholder(R.drawable.mm_logo)
                            .error(R.drawable.mm_logo)
                            .into(view);
                    break;
                case "NPS":
                    Glide.with(activity)
                            .load(SharedPre.getDef(activity,"view_organization_img") )
                            .placeholder(R.drawable.nps_logo_)
                            .error(R.drawable.nps_logo_)
                            .into(view);
                    break;
                default:
                    Glide.with(activity)
                            .load(SharedPre.getDef(activity,"view_organization_img") )
                            .placeholder(R.drawable.logo)
                            .error(R.drawable.logo)
                            .into(view);
                    break;
            }

        } else{
            // With no stored organization image, the project logo itself is loaded, so the view
            // shows the logo instead of staying blank.
            switch (SharedPre.onReturnText(activity, "select_proj")) {
                case "MM":
                    Glide.with(activity)
                            .load(R.drawable.mm_logo)
                            .placeholder(R.drawable.mm_logo)
                            .error(R.drawable.mm_logo)
                            .into(view);
                    break;
                case "NPS":
                    Glide.with(activity)
                            .load(R.drawable.nps_logo_)
                            .placeholder(R.drawable.nps_logo_)
                            .error(R.drawable.nps_logo_)
                            .into(view);
                    break;
                default:
                    Glide.with(activity)
                            .load(R.drawable.logo)
                            .placeholder(R.drawable.logo)
                            .error(R.drawable.logo)
                            .into(view);
                    break;
            }

        }
    }

    public OnGlideImg(Activity activity, ImageView view, String url) {
        if (url != null && url.length() > 5) {
            Glide.with(activity)
                    .load(url)
                    .placeholder(R.drawable.ph_loading_small)
                    .error(R.drawable.ph_small)
                    .into(view);
        } else {
            Glide.with(activity)
                    .load(R.drawable.ph_small)
                    .placeholder(R.drawable.ph_small)
                    .error(R.drawable.ph_small)
                    .into(view);
        }
    }
    /**
     * Chooses only by "select_proj", the same way as the empty-image branch of the two-argument
     * constructor: "MM" gives mm_logo, "NPS" gives nps_logo_, and any other value gives logo.
     */
    public OnGlideImg(Activity activity, ImageView view, int placeHolder) {
        switch (SharedPre.onReturnText(activity, "select_proj")) {
            case "MM":
                Glide.with(activity)
                        .load(R.drawable.mm_logo)
                        .placeholder(R.drawable.mm_logo)
                        .error(R.drawable.mm_logo)
                        .into(view);
                break;
            case "NPS":
                Glide.with(activity)
                        .load(R.drawable.nps_logo_)
                        .placeholder(R.drawable.nps_logo_)
                        .error(R.drawable.nps_logo_)
                        .into(view);
                break;
            default:
                Glide.with(activity)
                        .load(R.drawable.logo)
                        .placeholder(R.drawable.logo)
                        .error(R.drawable.logo)
                        .into(view);
                break;
        }
    }

    /**
     * type picks the fallback icon. A type other than the three cases loads nothing and leaves the
     * view as it was, and a null type throws NullPointerException, because a Java switch on a null
     * String does that.
     */
    public OnGlideImg(Activity activity, ImageView view, String url, String type) {
        switch (type) {
            case "PLACE_HOLDER_ANNOUNC":
                Glide.with(activity)
                        .load((url != null && url.length() > 5) ? url : R.drawable.ic_announce)
                        .placeholder(R.drawable.ic_announce)
                        .error(R.drawable.ic_announce)
                        .into(view);
                break;
            case "USER_IMAGE":
                // DiskCacheStrategy.ALL makes Glide keep both the fetched data and the transformed
                // result on disk, which only the user-image case asks for.
                Glide.with(activity)
                        .load((url != null && url.length() > 5) ? url : R.drawable.ic_user)
                        .placeholder(R.drawable.ic_user)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.ic_user)
                        .into(view);
                break;
            // Behaves like the three-argument URL constructor: the loading placeholder shows while
            // pending, and ph_small shows for a short URL or a failure.
            case "PLACE_HOLDER":
                Glide.with(activity)
                        .load((url != null && url.length() > 5) ? url : R.drawable.ph_small)
                        .placeholder(R.drawable.ph_loading_small)
                        .error(R.drawable.ph_small)
                        .into(view);
                break;
        }
    }


}
