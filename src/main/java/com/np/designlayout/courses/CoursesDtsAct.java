/*
 * Fetches one course's details and shows its category path, date, title, description and file
 * list, then lets the user download a listed file. The course id is read from the
 * "select_courses_id" preference, which a list screen or, in some builds, an incoming
 * push-notification intent stores before doViewPage runs. onShowDlg hides the content and starts a
 * loading indicator, and onCloseDlg reverses that after every request outcome. File rows call back
 * into onDownOpt, which downloads at once when storage permission is held or else asks for it
 * through the launcher registered in onCreate. The requested file is saved in fields so that the
 * permission callback can download it after the user answers.
 */
package com.np.designlayout.courses;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;
import com.np.designlayout.courses.adpt.CoursesDtsAdpt;

import download.ExcelDownload;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;
import globalHelper.OnTwoClrSetText;

import wellelia.OnSnackBar;

import java.util.ArrayList;

import onInterface.OnInterface;

import dalviLin.OnSltProj;

import onPermission.OnPermission;

import weltaTro.ReturnApi;
import weltaTro.res.course.CourseDtsRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

public class CoursesDtsAct extends HelpAct implements GlobalData, View.OnClickListener,
    OnInterface.OnDownloadOpt {
  private String TAG = "CoursesDtsAct";

  private Activity mActivity;
  private SmrtDlg smrtDlg;
  private String selectLang = "EN";
  /**
   * Course id from the last successful detail response, or empty when the response had none.
   */
  private String cID = "";
  /**
   * Kept across the permission request so the launcher callback knows which file to download.
   */
  private String downloadFileName = "", downloadFile = "";

  private TextView tv_menu_icon, tv_menu_name;
  private TextView tv_cat_sub_cat, tv_cat_title, tv_cat_date, tv_cat_desc;
  private RecyclerView rv_file;
  private LinearLayout ll_courses_dts;


  private ShimmerFrameLayout sfl_home;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mActivity = this;
    new AppThemeClr(mActivity);
    selectLang = OnSltLng.Lng(mActivity);
    setContentView(R.layout.act_courses_dts);
    new OnWatermark(mActivity, (ImageView) findViewById(R.id.iv_wm));

    sfl_home = (ShimmerFrameLayout) findViewById(R.id.sfl_home);
    tv_menu_icon = (TextView) findViewById(R.id.tv_menu_icon);
    tv_menu_name = (TextView) findViewById(R.id.tv_menu_name);
    tv_cat_sub_cat = (TextView) findViewById(R.id.tv_cat_sub_cat);
    tv_cat_title = (TextView) findViewById(R.id.tv_cat_title);
    tv_cat_date = (TextView) findViewById(R.id.tv_cat_date);
    tv_cat_desc = (TextView) findViewById(R.id.tv_cat_desc);
    ll_courses_dts = (LinearLayout) findViewById(R.id.ll_courses_dts);
    rv_file = (RecyclerView) findViewById(R.id.rv_file);

    rv_file.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));

    findViewById(R.id.ll_hole).setOnClickListener(this);
    tv_menu_icon.setOnClickListener(this);

    if (selectLang.equals("AR")) {
      tv_menu_name.setText("تفاصيل الدورة");
    } else {
      tv_menu_name.setText("Courses Details");
    }

    // For builds other than "NPS", a push-notification launch overwrites the stored course id with
    // the intent's "id", and this must happen before doViewPage reads it.
    if (!OnSltProj.proj(mActivity).equals("NPS")) {
      Intent mIntent = getIntent();
      if (mIntent.getStringExtra("PAGE_REF") != null &&
          mIntent.getStringExtra("PAGE_REF").equals("PUSH_NOTIFICATION")) {
        if (mIntent.getStringExtra("PAGE_REF_TITLE").equals("COURSES")) {
          SharedPre.setDef(mActivity, "select_courses_id", mIntent.getStringExtra("id"));
        }
      }
    }

    new OnCenterName(mActivity, tv_menu_icon, tv_menu_name,
        (ImageView) findViewById(R.id.iv_share_all_doc));

    // The launcher is registered in onCreate because AndroidX requires registration before the
    // activity is started.
    multiplePermissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
    multiplePermissionLauncher =
        registerForActivityResult(multiplePermissionsContract,
            isGranted -> {
              // The download goes ahead only if at least one requested permission was granted and
              // the storage check now passes; otherwise a snackbar reports the refusal.
              if (isGranted.containsValue(true) &&
                  new OnPermission().checkBool(mActivity, "STORAGE")) {
                new ExcelDownload(mActivity, downloadFileName, downloadFile);
              } else {
                new OnSnackBar(mActivity, tv_cat_date, "Permission declined");
              }
            });

    // Called after the push-intent handling so the request uses the id stored there.
    doViewPage();
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.ll_hole) {
      new OnKeyboardHide(mActivity, view);
    } else if (id == R.id.tv_menu_icon) {
      new OnKeyboardHide(mActivity, view);
      onBackPressed();
    }
  }

  /**
   * Sends the course id and the stored language to the detail endpoint and fills the views from
   * the response on the main thread.
   */
  private void doViewPage() {
    onShowDlg();

    headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

    passParaMap.clear();
    passParaMap.put("courseid", SharedPre.getDef(mActivity, "select_courses_id"));
    passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));

    try {
      Call<CourseDtsRes> call =
          ReturnApi.baseUrl(mActivity).doCourseDetail(headerMap, passParaMap);
      call.enqueue(new Callback<CourseDtsRes>() {
        @Override
        public void onResponse(Call<CourseDtsRes> call, Response<CourseDtsRes> response) {
          // A non-200 reply shows an error snackbar; a 200 whose status isn't "true" or whose
          // listing is null leaves the views as they were.
          if (response.code() == 200) {

            if (response.body().getStatus() != null &&
                response.body().getStatus().equals("true")) {

              if (response.body().getListing() != null) {

                // Example: category "Safety" with subcategory "Fire" shows "Safety > " in gray
                // then "Fire" in green; with no subcategory just "Safety"; with no category "-".
                if (response.body().getListing().getCategory() != null &&
                    !response.body().getListing().getCategory().equals("")) {
                  if (response.body().getListing().getSubcategory() != null &&
                      !response.body().getListing().getSubcategory().equals("")) {
                    new OnTwoClrSetText(mActivity, response.body().getListing().getCategory() + " > ",
                        R.color.cmn_clr_gray_,
                        response.body().getListing().getSubcategory(),
                        R.color.green_clr, tv_cat_sub_cat);
                  } else {
                    tv_cat_sub_cat.setText(response.body().getListing().getCategory());
                  }
                } else {
                  tv_cat_sub_cat.setText("-");
                }

                // In every branch the date shows the creation value when it is non-empty and is
                // cleared otherwise.
                if (selectLang.equals("AR")) {
                  if (response.body().getListing().getCreatedat() != null &&
                      !response.body().getListing().getCreatedat().equals("")) {
                    if (response.body().getListing().getUpdatedat() != null &&
                        !response.body().getListing().getUpdatedat().equals("")) {
                      tv_cat_date.setText(response.body().getListing().getCreatedat());
                    } else {
                      tv_cat_date.setText(response.body().getListing().getCreatedat());
                    }
                  } else {
                    tv_cat_date.setText("");
                  }
                } else {
                  if (response.body().getListing().getCreatedat() != null &&
                      !response.body().getListing().getCreatedat().equals("")) {
                    if (response.body().getListing().getUpdatedat() != null &&
                        !response.body().getListing().getUpdatedat().equals("")) {
                      tv_cat_date.setText(response.body().getListing().getCreatedat());
                    } else {
                      tv_cat_date.setText(response.body().getListing().getCreatedat());
                    }
                  } else {
                    tv_cat_date.setText("");
                  }
                }

                if (response.body().getListing().getTitle() != null &&
                    !response.body().getListing().getTitle().equals("")) {
                  tv_cat_title.setText(response.body().getListing().getTitle());
                } else {
                  tv_cat_title.setText("");
                }

                if (response.body().getListing().getId() != null &&
                    !response.body().getListing().getId().equals("")) {
                  cID = response.body().getListing().getId();
                } else {
                  cID = "";
                }

                if (response.body().getListing().getDescription() != null &&
                    !response.body().getListing().getDescription().equals("")) {
                  tv_cat_desc.setText(response.body().getListing().getDescription());
                } else {
                  tv_cat_desc.setText("");
                }

                // An empty adapter is still set when there are no files, so rows from any earlier
                // adapter are not left showing.
                if (response.body().getListing().getFilearr() != null &&
                    response.body().getListing().getFilearr().size() > 0) {
                  // The adapter gets the course id and this activity as its OnDownloadOpt
                  // callback, which routes file taps to onDownOpt.
                  rv_file.setAdapter(new CoursesDtsAdpt(mActivity,
                      response.body().getListing().getFilearr(),
                      response.body().getListing().getId(),
                      CoursesDtsAct.this));
                } else {
                  rv_file.setAdapter(new CoursesDtsAdpt(mActivity,
                      new ArrayList<>(),
                      response.body().getListing().getId(),
                      CoursesDtsAct.this));
                }
              }
            }
          } else {
            new OnSnackBar(mActivity, rv_file, "Something Problem Please Try Again Later");
          }

          // Runs after every HTTP outcome so the content is shown and the indicator stops even
          // when nothing was filled.
          onCloseDlg();
        }

        @Override
        public void onFailure(Call<CourseDtsRes> call, Throwable t) {

          new OnSnackBar(mActivity, rv_file, "Network Error");

          onCloseDlg();
        }
      });
    } catch (NumberFormatException n) {
      onCloseDlg();
    } catch (NullPointerException n) {
      onCloseDlg();
    } catch (Exception n) {
      onCloseDlg();
    }
  }

  /**
   * Hides the details until onCloseDlg; devices on Android M or newer get the shimmer, older ones
   * a non-cancelable dialog.
   */
  private void onShowDlg() {
    ll_courses_dts.setVisibility(View.GONE);
    // A new dialog is created on each call, replacing any earlier instance in the field.
    smrtDlg = new SmrtDlg(mActivity);
    smrtDlg.setCancelable(false);
    smrtDlg.setCanceledOnTouchOutside(false);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      sfl_home.setVisibility(View.VISIBLE);
      sfl_home.startShimmer();
    } else {
      smrtDlg.show();
      sfl_home.setVisibility(View.GONE);
    }
  }

  /**
   * Shows the details again, stops the shimmer, and dismisses the dialog only if one is showing.
   */
  private void onCloseDlg() {
    ll_courses_dts.setVisibility(View.VISIBLE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      sfl_home.stopShimmer();
      sfl_home.setVisibility(View.GONE);
    } else {
      sfl_home.setVisibility(View.GONE);
    }
    if (smrtDlg != null && smrtDlg.isShowing()) {
      smrtDlg.dismiss();
    }
  }

  @Override
  public void onDownOpt(String file_name, String file_path, String action) {
    downloadFileName = file_name;
    downloadFile = file_path;

    // With storage permission already held the download starts at once; otherwise the launcher
    // asks and its callback continues.
    if (new OnPermission().checkBool(mActivity, "STORAGE")) {
      new ExcelDownload(mActivity, file_name, file_path);
    } else {
      new OnPermission(multiplePermissionLauncher, "STORAGE");
    }
  }
}
