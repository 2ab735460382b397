/*
 * Fills a business card view from stored preference values. The constructor finds the card's text
 * and image views inside the given view, forces left-to-right layout when the language code is
 * "AR", and then runs onContentView once. onContentView loads the stored card image or the bundled
 * default with Glide and tints the texts and icons with the stored hex color. If anything in that
 * styling throws, it applies onWhiteBlueCard's fixed colors instead. It then writes the stored
 * name, contact, branch and department texts, picks the designation text by project code, and
 * builds one combined phone line.
 */
package com.np.designlayout.bus_card;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import dalviLin.OnSltProj;

public class OnBusinessCardUpdate implements GlobalData {

    String TAG = "OnBusinessCardUpdate";
    Activity mActivity;
    TextView tv_arabic_name, tv_eng_name, tv_eng_des,
            tv_mobile_no, tv_mail_id, tv_addr;
    ImageView iv_bus_card, iv_call, iv_mail, iv_loc;
    TextView tv_arabic_area_branch, tv_arabic_department,
            tv_eng_branch, tv_eng_department;

    LinearLayout ll_bus_card;

    /**
     * Every view is looked up at construction, so the given view must contain all of these ids;
     * the content is filled immediately and is not refreshed later.
     */
    public OnBusinessCardUpdate(Activity activity, View view) {
        mActivity = activity;

        tv_arabic_name = view.findViewById(R.id.tv_arabic_name);
        tv_eng_name = view.findViewById(R.id.tv_eng_name);
        tv_eng_des = view.findViewById(R.id.tv_eng_des);
        tv_mobile_no = view.findViewById(R.id.tv_mobile_no);
        tv_mail_id = view.findViewById(R.id.tv_mail_id);
        tv_addr = view.findViewById(R.id.tv_addr);

        iv_bus_card = view.findViewById(R.id.iv_bus_card);
        iv_call = view.findViewById(R.id.iv_call);
        iv_mail = view.findViewById(R.id.iv_mail);
        iv_loc = view.findViewById(R.id.iv_loc);

        tv_arabic_area_branch = view.findViewById(R.id.tv_arabic_area_branch);
        tv_arabic_department = view.findViewById(R.id.tv_arabic_department);
        tv_eng_branch = view.findViewById(R.id.tv_eng_branch);
        tv_eng_department = view.findViewById(R.id.tv_eng_department);
        ll_bus_card = view.findViewById(R.id.ll_bus_card);

        // The card keeps its left-to-right layout even in Arabic
        if (OnSltLng.Lng(activity).equals("AR")) {
            ll_bus_card.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        onContentView();
    }

    private void onContentView() {

        try {
            // A stored image value counts only if it is non-null and longer than five characters;
            // anything shorter falls through to the bundled drawable. The placeholder and error
            // drawables keep the default card visible while loading and when loading fails.
            if (SharedPre.getDef(mActivity, "select_card_image") != null &&
                    SharedPre.getDef(mActivity, "select_card_image").length() > 5) {
                Glide.with(mActivity).load(SharedPre.getDef(mActivity, "select_card_image"))
                        .placeholder(R.drawable.bus_card_pure)
                        .error(R.drawable.bus_card_pure).into(iv_bus_card);
            } else {
                Glide.with(mActivity).load(R.drawable.bus_card_pure).into(iv_bus_card);
            }

            try {
                // The stored color is saved without its hash, so "1A2B3C" becomes "#1A2B3C". A
                // null value becomes the string "#null", which Color.parseColor rejects with an
                // IllegalArgumentException, and the general Exception catch handles that.
                tv_arabic_name.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_eng_name.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_eng_des.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_mobile_no.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_mail_id.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_addr.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));

                tv_arabic_area_branch.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_arabic_department.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_eng_branch.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_eng_department.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));

                // SRC_IN keeps each icon's shape and alpha but replaces its pixels with the card
                // color.
                iv_call.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_mail.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_loc.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")), android.graphics.PorterDuff.Mode.SRC_IN);
            } catch (NumberFormatException n) {
                // If parsing fails partway, onWhiteBlueCard overwrites the six main texts and the
                // three icons. The four branch and department texts keep whatever color they
                // already had.
                onWhiteBlueCard();
            } catch (NullPointerException n) {
                onWhiteBlueCard();
            } catch (Exception e) {
                onWhiteBlueCard();
            }
        } catch (NumberFormatException n) {
            // The outer handlers cover failures outside the color block, such as reading the image
            // value or starting the Glide load, and they use the same fallback.
            onWhiteBlueCard();
        } catch (NullPointerException n) {
            onWhiteBlueCard();
        } catch (Exception e) {
            onWhiteBlueCard();
        }

        // Texts are set after styling, whichever path the styling took.
        tv_arabic_name.setText(SharedPre.onReturnText(mActivity, "arabic_name"));
        tv_eng_name.setText(SharedPre.onReturnText(mActivity, "eng_name"));

        tv_mail_id.setText(SharedPre.onReturnText(mActivity, "mail_id"));
        tv_addr.setText(SharedPre.onReturnText(mActivity, "addr"));

        tv_arabic_area_branch.setText(SharedPre.onReturnText(mActivity, "TAG_CARD_DESIGNATION_ARABIC"));
        tv_arabic_department.setText(SharedPre.onReturnText(mActivity, "TAG_DEPARTMENT_ARABIC"));
        tv_eng_branch.setText(SharedPre.onReturnText(mActivity, "eng_designation"));
        tv_eng_department.setText(SharedPre.onReturnText(mActivity, "TAG_DEPARTMENT_ENG"));

        // For projects "NP" and "NPS" the English designation appears here, and tv_eng_branch also
        // shows it. Other projects show the branch or region name.
        if (OnSltProj.proj(mActivity).equals("NP") || OnSltProj.proj(mActivity).equals("NPS")) {
            tv_eng_des.setText(SharedPre.onReturnText(mActivity, "eng_designation"));
        } else {
            tv_eng_des.setText(SharedPre.onReturnText(mActivity, "TAG_BRANCH_REGION_NAME"));
        }

        // The Tel part appears only when a telephone number is stored. For example, with country
        // code "12", telephone "3456" and mobile "789", the line reads "Tel : 12 3456 Mobile : 12
        // 789". With an empty telephone it reads "Mobile : 12 789".
        tv_mobile_no.setText(
                ((!SharedPre.onReturnText(mActivity, "TAG_TELECPHONE_NUMBER").isEmpty()) ?
                        "Tel : " + SharedPre.onReturnText(mActivity, "TAG_COUNTRY_CODE") + " " +
                                SharedPre.onReturnText(mActivity, "TAG_TELECPHONE_NUMBER") + " " : "") +
                                "Mobile : " + SharedPre.onReturnText(mActivity, "TAG_COUNTRY_CODE") + " " +
                                SharedPre.onReturnText(mActivity, "mobile_no"));
    }

    /**
     * Fixed fallback look: the default card image, the primary color for both names, and gray for
     * the designation, contact texts and icons.
     */
    private void onWhiteBlueCard() {
        Glide.with(mActivity).load(R.drawable.bus_card_pure).into(iv_bus_card);

        tv_arabic_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        tv_eng_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        tv_eng_des.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
        tv_mobile_no.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
        tv_mail_id.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
        tv_addr.setTextColor(mActivity.getResources().getColor(R.color.gray_color));

        iv_call.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
        iv_mail.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
        iv_loc.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
    }
}
