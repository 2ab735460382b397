/*
 * Drives a list of home-menu entries. Each string in menuName is a fixed key that onBindViewHolder
 * maps to an icon and an English or Arabic label, and that MyViewHolder.onClick maps to a
 * destination screen. A tap records the key and some mode flags through SharedPre and builds an
 * OnWatermark for the key. It then opens a fragment in R.id.flContent through OnViewFrg, starts
 * GenInfoAct, or shows LogoutDlg when login was skipped. OnViewFrg either stacks the new fragment,
 * with or without a back-stack entry, or for CLEAR_BACK resets the container to a fresh HomeNewFrg
 * through onClearFrg and onDeleteFrg.
 */
package com.np.designlayout.adpt;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.GenInfoAct;
import com.np.designlayout.announcement.AnnouncementFrg;
import com.np.designlayout.bus_card.BusinessCardFrg;
import com.np.designlayout.calcul.CalculationFrg;
import com.np.designlayout.community.CommunityFrg;
import com.np.designlayout.courses.AllCoursesFrg;
import com.np.designlayout.doc.DocFrg;
import com.np.designlayout.dscussionforumgroup.DisForumGroupFrg;
import com.np.designlayout.exam.ExamFrg;
import com.np.designlayout.frg.HomeNewFrg;
import com.np.designlayout.frg.fastconnect.FastConFrg;
import com.np.designlayout.greeting.GreetingListFrg;
import com.np.designlayout.leeds.LeedsFrg;
import com.np.designlayout.mot.MotivateFrg;
import com.np.designlayout.scanModule.ScanFrg;
import com.np.designlayout.serveyForm.SurveyFormFrg;
import com.np.designlayout.sticky.StickyNotesFrg;
import com.np.designlayout.target.TargetModuleFrg;
import com.np.designlayout.todo.TodoFrg;
import com.np.designlayout.transfer.TransferModuleFrg;
import com.rp.visitmodule.VisitFrg;
import com.rp.visitmodule.branchmanager.BranchManagerFrg;

import dlg.LogoutDlg;

import java.util.List;

import dalviLin.OnSltProj;

import timber.log.Timber;

import bradaNex.OnWatermark;

/**
 * Implements GlobalData, which is where sltLng comes from for the EXAM and VISITMODULE labels. The
 * item count is the size of menuName, so the list order is the display order.
 */
public class HomeDynamicAdpt extends RecyclerView.Adapter<HomeDynamicAdpt.MyViewHolder> implements GlobalData {
    /**
     * Host activity used for inflation, Glide, SharedPre and, cast to FragmentActivity, for every
     * fragment transaction. An activity that is not a FragmentActivity fails with
     * ClassCastException on the first fragment navigation.
     */
    private final Activity mActivity;
    private final String TAG = "HomeDynamicAdpt";
    /**
     * Menu keys in display order. Each entry must be non-null, because both onBindViewHolder and
     * onClick switch on it and a switch on a null String throws NullPointerException.
     */
    private final List<String> menuName;
    /**
     * Watermark view passed to OnWatermark on every tap and to each fragment constructor that
     * takes an ImageView.
     */
    private ImageView iv_wm;
    /**
     * Language code read once by OnSltLng.Lng at construction. Labels compare it to "AR", so a
     * language change only shows once a new adapter is built.
     */
    private final String selectLang;

    /**
     * With this constructor the watermark view is left null. That null then reaches OnWatermark and
     * every fragment constructed with iv_wm.
     */
    public HomeDynamicAdpt(Activity mActivity, List<String> menuName) {
        this.mActivity = mActivity;
        this.menuName = menuName;
        this.iv_wm = iv_wm;
        selectLang = OnSltLng.Lng(mActivity);
    }

    /**
     * Use this constructor when the opened screens should receive a watermark view. The language
     * is captured here in the same way as in the other constructor.
     */
    public HomeDynamicAdpt(Activity mActivity, List<String> menuName, ImageView iv_wm) {
        this.mActivity = mActivity;
        this.menuName = menuName;
        this.iv_wm = iv_wm;
        selectLang = OnSltLng.Lng(mActivity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates adpt_menu with attachToRoot false, because RecyclerView attaches item views
        // itself. Every row uses this one layout.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_menu, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each case loads the icon through Glide and sets the label, an Arabic string when
        // selectLang is "AR" and English otherwise. A key with no case leaves the icon and label
        // as the recycled holder last showed them.
        switch (menuName.get(position)) {
            case "HOME":
                Glide.with(mActivity).load(R.drawable.ic_home).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "الرئيسية" : "HOME");
                break;

            case "MOTIVATION":
                Glide.with(mActivity).load(R.drawable.ic_menu_motivation).into(holder.iv_menu_icon);
                // For the project reported as "NPS", the same key shows the Awareness label
                // instead of Motivation. The icon is the same either way.
                if (OnSltProj.proj(mActivity).equals("NPS")) {
                    holder.iv_menu_name.setText(selectLang.equals("AR") ? "توعيه" : "Awareness");
                } else {
                    holder.iv_menu_name.setText(selectLang.equals("AR") ? "لتحفيز" : "Motivation");
                }
                break;

            case "EXAM":
                Glide.with(mActivity).load(R.drawable.ic_exam_icon).into(holder.iv_menu_icon);
                // EXAM and VISITMODULE take their label from sltLng instead of the selectLang
                // check used by the other cases.
                holder.iv_menu_name.setText(sltLng.LNG_EXAM());
                break;

            case "TODO":
                Glide.with(mActivity).load(R.drawable.ic_to_do_list_menu).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "قائمة مهام" : "ToDo List");
                break;

            case "STICKYNOTES":
                Glide.with(mActivity).load(R.drawable.ic_menu_notes).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "ملاحظات" : "Sticky Notes");
                break;

            case "SCAN":
                Glide.with(mActivity).load(R.drawable.ic_menu_scan_fill).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "ماسح ضوئي و كتابة" : "Scan & Fill");
                break;

            case "LEEDS":
                Glide.with(mActivity).load(R.drawable.ic_general_info).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "فرص بيعية" : "Leads");
                break;

            case "PRODUCT":
                Glide.with(mActivity).load(R.drawable.ic_menu_marketing_products).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "تسويق منتجاتنا" : "Share Your Product");
                break;

            case "CREATESTATUS":
                Glide.with(mActivity).load(R.drawable.ic_menu_create_status).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "إنشاء حالة" : "Create Status");
                break;

            case "FASTCONNECT":
                Glide.with(mActivity).load(R.drawable.ic_menu_fast_connect).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "التواصل السريع" : "Fast Connect");
                break;

            case "COMMUNITY":
                Glide.with(mActivity).load(R.drawable.ic_general_info).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "مجموعات" : "Community");
                break;

            case "TRANSFER":
                Glide.with(mActivity).load(R.drawable.ic_menu_transfer).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "نقل موظف" : "Transfer");
                break;

            case "GREETINGCARD":
                Glide.with(mActivity).load(R.drawable.ic_menu_greetings_card).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "كروت معايدة" : "Greeting Card");
                break;

            case "TARGET":
                Glide.with(mActivity).load(R.drawable.ic_menu_target).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "المستهدف" : "Target");
                break;

            case "BUSINESSCARD":
                Glide.with(mActivity).load(R.drawable.ic_menu_businees_card).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "بطاقة اعمال" : "Business Card");
                break;

            case "DOCUMENT":
                Glide.with(mActivity).load(R.drawable.ic_menu_share_doc).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "مشاركة الملفات" : "Share Document");
                break;

            case "VISITMODULE":
                Glide.with(mActivity).load(R.drawable.ic_site_visit).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(sltLng.LNG_VISIT_MODULE());
                break;

            case "DISCUSSIONFORUM":
                Glide.with(mActivity).load(R.drawable.ic_general_info).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "المنتدى" : "Discussion Forum");
                break;

            case "SURVEY FORM":
                Glide.with(mActivity).load(R.drawable.ic_menu_survey_form).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "استمارة استبيان" : "Survey Form");
                break;

            case "CALCULATION":
                Glide.with(mActivity).load(R.drawable.ic_calculation).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "الحاسبة" : "Calculation");
                break;

            case "GENERAL_INFO":
                Glide.with(mActivity).load(R.drawable.ic_general_info).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "معلومات عامة" : "General Information");
                break;

            case "ANNOUNCEMENT":
                Glide.with(mActivity).load(R.drawable.ic_general_info).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "التعاميم" : "Announcement");
                break;

            case "COURSES":
                Glide.with(mActivity).load(R.drawable.ic_menu_course).into(holder.iv_menu_icon);
                holder.iv_menu_name.setText(selectLang.equals("AR") ? "الدورات التدريبية" : "Courses");
                break;
        }
        // The bottom spacer shows only under the last row: with 5 keys, position 4 gets VISIBLE
        // and positions 0 to 3 get GONE. The else branch is needed because holders are recycled,
        // so a holder that was once last would otherwise keep its spacer.
        if (menuName.size() - 1 == position) {
            holder.iv_btm_space.setVisibility(View.VISIBLE);
        } else {
            holder.iv_btm_space.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base adapter, so all rows share one view type. getItemId below likewise
        // returns the base value.
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // Counts every key, including any that has no matching case in onBindViewHolder.
        return menuName.size();
    }

    /**
     * Holds the row views and handles taps. As an inner class it reads mActivity, menuName and
     * iv_wm from the adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ll_select;
        ImageView iv_menu_icon, iv_btm_space;
        TextView iv_menu_name, tv_general_info;

        MyViewHolder(View itemView) {
            super(itemView);
            ll_select = itemView.findViewById(R.id.ll_select);
            iv_menu_icon = itemView.findViewById(R.id.iv_menu_icon);
            iv_menu_name = itemView.findViewById(R.id.iv_menu_name);
            tv_general_info = itemView.findViewById(R.id.tv_general_info);
            iv_btm_space = itemView.findViewById(R.id.iv_btm_space);
            // Only ll_select gets the listener, so taps elsewhere in the row do nothing.
            ll_select.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Set on every tap, before the id check and before whichever destination follows.
            SharedPre.setDef(mActivity, "TAG_SHOW_POPUP", "Y");
            if (v.getId() == R.id.ll_select) {
                // The key is read from the holder's current adapter position and stored under
                // select_menu_opt before any destination opens.
                SharedPre.setDef(mActivity, "select_menu_opt", menuName.get(getAdapterPosition()));
                // A new OnWatermark is built for every tap with the tapped key, before the switch
                // picks a screen.
                new OnWatermark(mActivity, iv_wm, menuName.get(getAdapterPosition()));
                switch (menuName.get(getAdapterPosition())) {
                    case "HOME":
                        // HOME passes CLEAR_BACK, so this HomeNewFrg instance is not used;
                        // OnViewFrg resets the container with its own HomeNewFrg.
                        OnViewFrg(new HomeNewFrg(), "CLEAR_BACK");
                        break;

                    case "MOTIVATION":
                        if (SharedPre.getDef(mActivity, "login_skip_opt") != null && SharedPre.getDef(mActivity, "login_skip_opt").equals("SKIP")) {
                            new LogoutDlg(mActivity, SharedPre.getDef(mActivity, "select_lang"));
                        } else {
                            // MOTIVATION and PRODUCT both open MotivateFrg. The select_pro_page
                            // value written just before is the only thing that differs between the
                            // two.
                            SharedPre.setDef(mActivity, "select_pro_page", "MOTIVATION");
                            OnViewFrg(new MotivateFrg(iv_wm), "BACK");
                        }
                        break;

                    case "EXAM":
                        OnViewFrg(new ExamFrg(), "BACK");
                        break;

                    case "TODO":
                        if (SharedPre.getDef(mActivity, "login_skip_opt") != null && SharedPre.getDef(mActivity, "login_skip_opt").equals("SKIP")) {
                            new LogoutDlg(mActivity, SharedPre.getDef(mActivity, "select_lang"));
                        } else {
                            SharedPre.setDef(mActivity, "select_todo", "MYTODO");
                            OnViewFrg(new TodoFrg(), "BACK");
                        }
                        break;

                    case "STICKYNOTES":
                        OnViewFrg(new StickyNotesFrg(iv_wm), "BACK");
                        break;

                    case "SCAN":
                        OnViewFrg(new ScanFrg(), "BACK");
                        break;

                    case "LEEDS":
                        OnViewFrg(new LeedsFrg(), "BACK");
                        break;

                    case "VISITMODULE":
                        // A user whose TAG_USER_ROLE text is BRANCH MANAGER gets BranchManagerFrg;
                        // any other role gets VisitFrg.
                        if (SharedPre.onReturnText(mActivity, "TAG_USER_ROLE").equals("BRANCH MANAGER")) {
                            OnViewFrg(new BranchManagerFrg(), "BACK");
                        } else {
                            OnViewFrg(new VisitFrg(), "BACK");
                        }
                        break;

                    case "PRODUCT":
                        SharedPre.setDef(mActivity, "select_pro_page", "SHARE_YOUR_PRODUCT");
                        OnViewFrg(new MotivateFrg(iv_wm), "BACK");
                        break;

                    case "BUSINESSCARD":
                        if (SharedPre.getDef(mActivity, "login_skip_opt") != null && SharedPre.getDef(mActivity, "login_skip_opt").equals("SKIP")) {
                            new LogoutDlg(mActivity, SharedPre.getDef(mActivity, "select_lang"));
                        } else {
                            OnViewFrg(new BusinessCardFrg(iv_wm), "BACK");
                        }
                        break;

                    case "DOCUMENT":
                        if (SharedPre.getDef(mActivity, "login_skip_opt") != null && SharedPre.getDef(mActivity, "login_skip_opt").equals("SKIP")) {
                            new LogoutDlg(mActivity, SharedPre.getDef(mActivity, "select_lang"));
                        } else {
                            OnViewFrg(new DocFrg(iv_wm), "BACK");
                        }
                        break;

                    case "TRANSFER":
                        OnViewFrg(new TransferModuleFrg(), "BACK");
                        break;

                    case "CREATESTATUS":
                        // CREATESTATUS and GREETINGCARD share GreetingListFrg. Only the
                        // select_greeting_marketing value differs: MARKETING here and GREETINGS
                        // below.
                        SharedPre.setDef(mActivity, "select_greeting_marketing", "MARKETING");
                        OnViewFrg(new GreetingListFrg(iv_wm), "BACK");
                        break;

                    case "GREETINGCARD":
                        SharedPre.setDef(mActivity, "select_greeting_marketing", "GREETINGS");
                        OnViewFrg(new GreetingListFrg(iv_wm), "BACK");
                        break;

                    case "COURSES":
                        // Both announcement ids are emptied before AllCoursesFrg opens.
                        SharedPre.setDef(mActivity, "select_announ_id", "");
                        SharedPre.setDef(mActivity, "select_announ_sub_id", "");
                        OnViewFrg(new AllCoursesFrg(), "BACK");
                        break;

                    case "TARGET":
                        OnViewFrg(new TargetModuleFrg(), "BACK");
                        break;

                    case "DISCUSSIONFORUM":
                        // NO_BACK leaves this transaction off the back stack, so Back cannot undo
                        // it.
                        OnViewFrg(new DisForumGroupFrg(), "NO_BACK");
                        break;


                    case "ANNOUNCEMENT":
                        // select_summary is set to ANNOUNC before AnnouncementFrg opens, which is
                        // also added without a back-stack entry.
                        SharedPre.setDef(mActivity, "select_summary", "ANNOUNC");
                        OnViewFrg(new AnnouncementFrg(), "NO_BACK");
                        break;

                    case "SURVEY FORM":
                        OnViewFrg(new SurveyFormFrg(), "BACK");
                        break;

                    case "COMMUNITY":
                        OnViewFrg(new CommunityFrg(), "BACK");
                        break;

                    case "GENERAL_INFO":
                        // GENERAL_INFO opens GenInfoAct with the PAGE extra instead of a fragment.
                        // OnViewFrg is skipped, so share_opt is not reset on this path.
                        mActivity.startActivity(new Intent(mActivity, GenInfoAct.class).putExtra("PAGE", "GENERAL_INFO"));
                        break;

                    case "CALCULATION":
                        OnViewFrg(new CalculationFrg(), "NO_BACK");
                        break;

                    case "FASTCONNECT":
                        OnViewFrg(new FastConFrg(iv_wm), "BACK");
                        break;
                }
            }
        }
    }

    /**
     * Shows a fragment in R.id.flContent according to backOpt. CLEAR_BACK ignores the fragment
     * argument and resets to home through onClearFrg, then onDeleteFrg. NO_BACK adds the fragment
     * without a back-stack entry. Any other value, such as BACK, adds it and records the
     * transaction so Back removes it again. Fragments are added, not replaced, so the previous one
     * stays in the container beneath.
     */
    private void OnViewFrg(Fragment fragment, String backOpt) {
        // share_opt is emptied on every call, including CLEAR_BACK.
        SharedPre.setDef(mActivity, "share_opt", "");
        Timber.tag(TAG).e("CLEAR_BACK====%s", backOpt);
        if (backOpt.equals("CLEAR_BACK")) {
            onClearFrg();
            onDeleteFrg();
        } else {
            FragmentTransaction transaction;
            // The same fragment is added, detached and reattached within this one transaction,
            // which is committed once.
            transaction = ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.flContent, fragment);
            transaction.detach(fragment);
            transaction.attach(fragment);
            if (!backOpt.equals("NO_BACK")) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
        }
    }

    /**
     * Removes the fragment that the manager reports in flContent, if any, after logging its simple
     * class name. The transaction is committed even when nothing was found, and is then empty.
     */
    private void onDeleteFrg() {
        FragmentTransaction transaction;
        transaction = ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = ((FragmentActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.flContent);
        if (currentFragment != null) {
            String fragmentTag = currentFragment.getClass().getSimpleName();
            Timber.tag(TAG).e("fragName %s", fragmentTag);
        }
        if (currentFragment != null) {
            transaction.remove(currentFragment);
        }
        transaction.commit();
    }

    /**
     * Empties the fragment manager and puts a fresh HomeNewFrg in flContent. Each existing
     * fragment is removed in its own committed transaction.
     */
    private void onClearFrg() {
        for (Fragment fragment : ((FragmentActivity) mActivity).getSupportFragmentManager().getFragments()) {
            ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        final FragmentManager supportFragmentManager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        // popBackStack only queues a pop, so the count does not drop inside the loop. With 3
        // entries the bound stays 3 and exactly 3 pops are queued.
        for (int i = 0; i < supportFragmentManager.getBackStackEntryCount(); ++i) {
            supportFragmentManager.popBackStack();
        }
        // The new HomeNewFrg is added without addToBackStack, so it sits at the base of the stack
        // with nothing to pop back to.
        Fragment fragment = new HomeNewFrg();
        FragmentTransaction transaction = ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.flContent, fragment);
        transaction.detach(fragment);
        transaction.attach(fragment);
        transaction.commit();
    }
}
