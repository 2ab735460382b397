/*
 * Runs the scan home screen: it shows the first three stored documents as recent cards, lets the
 * user add a new document from the photo library, a PDF file or the camera, and supports rename,
 * delete and PDF sharing after a long-press selection. Every import path works the same way. It
 * saves one document row through DBHelper.SavePdf, saves one page row per image through EditPdf,
 * stores the document id under the SharedPre key "view_pdf_id", and opens ScanAct. The key
 * "select_img_doc" records whether page images are plain file paths ("2") or URI strings ("1"),
 * and CreatePDF reads it when it builds a shared PDF. Some callbacks share fields: optDialog,
 * cameraPickArray, pictureFilePath and the three slot ids with their selection flags. Recent cards
 * are rebuilt in OnViewForm on every onResume.
 */
package com.np.designlayout.scanModule;

import alertdialog.SmrtDlg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.frg.HelpFrg;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.frg.ProfileFrg;

import db.DBHelper;
import db.res.PdfEditRes;
import db.res.PdfRes;

import dlg.LogoutDlg;

import wellelia.CurrentDate;
import wellelia.OnSnackBar;
import wellelia.hrsFormat.HrsFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import evvaNex.model.ImageEntry;
import evvaNex.util.Picker;

import onInterface.OnInterface;

import onPermission.OnPermission;

import toolbarHelper.OnViewToolbar;

/**
 * Implements several callbacks at once. It is the click and long-click listener for its own views,
 * the Picker result listener for photo-library picks, and the toolbar action listener passed to
 * OnViewToolbar.
 */
public class ScanFrg extends HelpFrg implements GlobalData,
		View.OnClickListener, View.OnLongClickListener, Picker.PickListener,
		OnInterface.OnToolbar {
	private final static int ALL_PERMISSIONS_RESULT = 107;
	private String TAG = "ScanFrg";



	Activity mActivity;
	private View mView;
	ImageView iv_back, iv_back_right, iv_rec_one, iv_rec_two, iv_rec_three, iv_select, iv_share, iv_rename, iv_delete, iv_check_outline_one, iv_check_outline_two, iv_check_outline_three, iv_rec_check_one, iv_rec_check_two, iv_rec_check_three;
	TextView tv_select_form, tv_header, tv_header_right, tv_recent_form, tv_rec_one_title, tv_rec_one_date, tv_rec_two_title, tv_rec_two_date, tv_rec_three_title, tv_rec_three_date, tv_view_all;
	LinearLayout ll_opt,ll_select_source_opt,ll_view_all;

	/**
	 * selectLng is 1 when the escaped Unicode strings should be shown instead of the English ones.
	 * selectAllView becomes 1 only after OnViewForm finds stored documents, and "View All" does
	 * nothing while it is 0.
	 */
	int selectLng = 0, selectAllView = 0;
	/**
	 * These hold the ids of the documents shown in recent slots one to three. The "-" default
	 * stays until OnViewForm fills a slot, and a slot that is not refilled keeps its previous id.
	 */
	String selectPDFID = "-",selectPDFID2 = "-",selectPDFID3 = "-";
	DBHelper dbHelper;
	/**
	 * Holds the URI strings of camera captures taken in one session. It grows with each "add
	 * another" round and is cleared only after onViewCmrImg saves them as one document.
	 */
	private ArrayList<String> cameraPickArray = new ArrayList<>();
	/**
	 * One dialog field is shared by onShowReg and OnAddImg. Each button listener dismisses
	 * whichever dialog was stored here most recently, so only one of these dialogs should be open
	 * at a time.
	 */
	private AlertDialog optDialog;
	private TextView tv_take_photo, tv_select_image, tv_select_pdf;
	private File pdfFolder;
	private File myPDF;
	/**
	 * Each selectPos flag is 0 or 1 and marks whether its recent slot is long-press selected.
	 * selectTotalSize counts the slots set to 1, so with two slots selected it is 2, and
	 * doCallShareOpt then hides rename and share.
	 */
	int selectPosFrt = 0,selectPosTwo = 0,selectPosThree = 0,selectTotalSize = 0;
	/**
	 * This field is only read in this class, so CreatePDF lays every page out as portrait A4.
	 */
	private boolean isPortrait = true;
	List<PdfEditRes> getPDFEditView;
	/**
	 * Holds the page image strings of the document being shared. onSharePage rebuilds it and
	 * CreatePDF reads it from its background thread.
	 */
	List<String> imgUriListShare = new ArrayList<>();
	File file_one;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Builds the view, binds every widget, sets the language-dependent texts and registers the
		// permission launcher. Selection and recent-card contents are filled later, in onResume
		// through OnViewForm.
		mView = inflater.inflate(R.layout.act_scan_home, container, false);
		mActivity = getActivity();

		dbHelper = new DBHelper(mActivity);
		// Reads the language choice once here. OnAddImg reads it again before building its dialog.
		selectLng = OnSltLng.Lng(mActivity, 0);

		// Passes this fragment as the OnToolbar callback, so toolbar taps arrive in onTBAction
		// with a type string.
		new OnViewToolbar(mActivity, mView, "SCAN_FILL", this);


		iv_back = mView.findViewById(R.id.iv_back);
		iv_back_right = mView.findViewById(R.id.iv_back_right);
		iv_rec_one = mView.findViewById(R.id.iv_rec_one);
		iv_rec_two = mView.findViewById(R.id.iv_rec_two);
		iv_rec_three = mView.findViewById(R.id.iv_rec_three);
		iv_rename = mView.findViewById(R.id.iv_rename);
		iv_delete = mView.findViewById(R.id.iv_delete);

		iv_rec_check_one = mView.findViewById(R.id.iv_rec_check_one);
		iv_rec_check_two = mView.findViewById(R.id.iv_rec_check_two);
		iv_rec_check_three = mView.findViewById(R.id.iv_rec_check_three);
		iv_check_outline_one = mView.findViewById(R.id.iv_check_outline_one);
		iv_check_outline_two = mView.findViewById(R.id.iv_check_outline_two);
		iv_check_outline_three = mView.findViewById(R.id.iv_check_outline_three);

		iv_select = mView.findViewById(R.id.iv_select);
		iv_share = mView.findViewById(R.id.iv_share);

		ll_view_all = mView.findViewById(R.id.ll_view_all);
		ll_opt = mView.findViewById(R.id.ll_opt);
		ll_select_source_opt = mView.findViewById(R.id.ll_select_source_opt);
		// The selection bar and all six check marks start hidden. They appear only through
		// onLongClick.
		ll_opt.setVisibility(View.GONE);
		iv_rec_check_one.setVisibility(View.GONE);
		iv_rec_check_two.setVisibility(View.GONE);
		iv_rec_check_three.setVisibility(View.GONE);
		iv_check_outline_one.setVisibility(View.GONE);
		iv_check_outline_two.setVisibility(View.GONE);
		iv_check_outline_three.setVisibility(View.GONE);
		mView.findViewById(R.id.ll_toolbar).setVisibility(View.GONE);
		iv_share.setVisibility(View.GONE);

		tv_header = mView.findViewById(R.id.tv_header);
		tv_header_right = mView.findViewById(R.id.tv_header_right);
		tv_select_form = mView.findViewById(R.id.tv_select_form);
		tv_recent_form = mView.findViewById(R.id.tv_recent_form);
		tv_view_all = mView.findViewById(R.id.tv_view_all);
		tv_rec_one_title = mView.findViewById(R.id.tv_rec_one_title);
		tv_rec_one_date = mView.findViewById(R.id.tv_rec_one_date);
		tv_rec_two_title = mView.findViewById(R.id.tv_rec_two_title);
		tv_rec_three_title = mView.findViewById(R.id.tv_rec_three_title);
		tv_rec_two_date = mView.findViewById(R.id.tv_rec_two_date);
		tv_rec_three_date = mView.findViewById(R.id.tv_rec_three_date);

		// These local lookups return the same views as the fields above, so the tints apply to the
		// views the fields hold. The share icon is tinted gray and the two back arrows white.
		ImageView iv_back = mView.findViewById(R.id.iv_back);
		iv_back.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);

		ImageView iv_back_right = mView.findViewById(R.id.iv_back_right);
		iv_back_right.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);

		ImageView iv_share = mView.findViewById(R.id.iv_share);
		iv_share.setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray), PorterDuff.Mode.SRC_IN);




		// Every click is routed to onClick, which dispatches on the view id. The three recent
		// cards also get long-click handling for selection.
		mView.findViewById(R.id.ll_select_source).setOnClickListener(this);
		mView.findViewById(R.id.iv_back).setOnClickListener(this);
		mView.findViewById(R.id.iv_back_right).setOnClickListener(this);
		mView.findViewById(R.id.iv_rec_one).setOnClickListener(this);
		mView.findViewById(R.id.iv_rec_two).setOnClickListener(this);
		mView.findViewById(R.id.iv_rec_three).setOnClickListener(this);
		mView.findViewById(R.id.tv_view_all).setOnClickListener(this);
		mView.findViewById(R.id.iv_rename).setOnClickListener(this);
		mView.findViewById(R.id.iv_delete).setOnClickListener(this);
		mView.findViewById(R.id.iv_share).setOnClickListener(this);
		mView.findViewById(R.id.ll_hole).setOnClickListener(this);
		mView.findViewById(R.id.iv_rec_one).setOnLongClickListener(this);
		mView.findViewById(R.id.iv_rec_two).setOnLongClickListener(this);
		mView.findViewById(R.id.iv_rec_three).setOnLongClickListener(this);



		// Each label is set twice over, once per language. The text shown depends only on
		// selectLng as read at view creation.
		if (selectLng == 1) {
			tv_header.setText("\u0645\u0627\u0633\u062d \u0636\u0648\u0626\u064a \u0648 \u0643\u062a\u0627\u0628\u0629");
		} else {
			tv_header.setText("Scan and Fill");
		}

		if (selectLng == 1) {
			tv_header_right.setText("\u0645\u0627\u0633\u062d \u0636\u0648\u0626\u064a \u0648 \u0643\u062a\u0627\u0628\u0629");
		} else {
			tv_header_right.setText("Scan and Fill");
		}

		if (selectLng == 1) {
			tv_select_form.setText("\u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0645\u0644\u0641 \u0644\u0644\u0643\u062a\u0627\u0628\u0629 \u0648\u0627\u0644\u062a\u0639\u0628\u0626\u0629");
		} else {
			tv_select_form.setText("SELECT A FORM TO FILL OUT");
		}

		if (selectLng == 1) {
			tv_recent_form.setText("\u0627\u0644\u0645\u0644\u0641\u0627\u062a \u0627\u0644\u0645\u062d\u0641\u0648\u0638\u0629 \u0645\u0624\u062e\u0631\u0627");
		} else {
			tv_recent_form.setText("Recent Forms");
		}

		if (selectLng == 1) {
			tv_view_all.setText("\u0645\u0634\u0627\u0647\u062f\u0629 \u062c\u0645\u064a\u0639 \u0627\u0644\u0645\u0644\u0641\u0627\u062a");
		} else {
			tv_view_all.setText("View All");
		}

		// The left-side back arrow and header are shown, and their right-side counterparts are
		// hidden.
		iv_back.setVisibility(View.VISIBLE);
		iv_back_right.setVisibility(View.GONE);
		tv_header.setVisibility(View.VISIBLE);
		tv_header_right.setVisibility(View.GONE);

		// Registration happens during view creation, while the fragment is not yet started, which
		// the Activity Result API requires. The result callback reopens the source dialog when at
		// least one requested permission was granted, even when the request came from doPermission
		// on the camera path.
		multiplePermissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
		multiplePermissionLauncher = registerForActivityResult(multiplePermissionsContract,
				isGranted -> {
					if(isGranted.containsValue(true)) {
						onShowReg();

					}
				});

		return mView;
	}


	/**
	 * On API 33 and above, the camera intent is sent only once OnPermission reports "STORAGE" as
	 * held; otherwise a permission request is launched and its callback opens onShowReg. Below API
	 * 33 the camera starts with no check.
	 */
	private void doPermission(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if(new OnPermission().checkBool(mActivity,"STORAGE")){
				sendTakePictureIntent();
			}else {
				new OnPermission(multiplePermissionLauncher,"STORAGE");}
		}else {
			sendTakePictureIntent();
		}
	}




	@Override
	public void onResume() {
		// Reloading on each resume refreshes the recent cards after ScanAct, ViewAllScan or a
		// rename or delete changes the stored documents.
		super.onResume();
		OnViewForm();
	}

	@Override
	public void onClick(View view) {
		// Dispatches by view id. The source, back, card, view-all, rename, delete and share ids
		// each get their own branch; ll_hole only hides the keyboard.
		int id = view.getId();
		if (id == R.id.ll_select_source) {
			iv_rec_check_one.setVisibility(View.GONE);
			iv_rec_check_two.setVisibility(View.GONE);
			iv_rec_check_three.setVisibility(View.GONE);
			ll_opt.setVisibility(View.GONE);
			// Opening the source dialog needs the "STORAGE" permission. Without it the launcher
			// asks first, and its callback in onCreateView opens the dialog on a grant.
			if(new OnPermission().checkBool(mActivity,"STORAGE")){
				onShowReg();
			}else {
				new OnPermission(multiplePermissionLauncher,"STORAGE");}
		} else if (id == R.id.ll_hole) {
			new OnKeyboardHide(mActivity, view);
		} else if (id == R.id.iv_back) {
			mActivity.onBackPressed();
		} else if (id == R.id.iv_back_right) {
			mActivity.onBackPressed();
		} else if (id == R.id.iv_rec_one) {
			// A normal tap on a card opens that document in ScanAct. Mode "1" is stored because
			// stored page strings are treated as URI strings; it is later changed to "2" by new
			// imports.
			SharedPre.setDef(mActivity,"select_img_doc","1");
			iv_rec_check_one.setVisibility(View.GONE);
			iv_rec_check_two.setVisibility(View.GONE);
			iv_rec_check_three.setVisibility(View.GONE);
			ll_opt.setVisibility(View.GONE);
			SharedPre.setDef(mActivity, "view_pdf_id", selectPDFID);
			startActivity(new Intent(mActivity, ScanAct.class));
		} else if (id == R.id.iv_rec_two) {
			SharedPre.setDef(mActivity,"select_img_doc","1");
			iv_rec_check_one.setVisibility(View.GONE);
			iv_rec_check_two.setVisibility(View.GONE);
			iv_rec_check_three.setVisibility(View.GONE);
			ll_opt.setVisibility(View.GONE);
			SharedPre.setDef(mActivity, "view_pdf_id", selectPDFID2);
			startActivity(new Intent(mActivity, ScanAct.class));
		} else if (id == R.id.iv_rec_three) {
			SharedPre.setDef(mActivity,"select_img_doc","1");
			iv_rec_check_one.setVisibility(View.GONE);
			iv_rec_check_two.setVisibility(View.GONE);
			iv_rec_check_three.setVisibility(View.GONE);
			ll_opt.setVisibility(View.GONE);
			SharedPre.setDef(mActivity, "view_pdf_id", selectPDFID3);
			startActivity(new Intent(mActivity, ScanAct.class));
		} else if (id == R.id.tv_view_all) {
			// This branch does nothing until OnViewForm has found at least one stored document.
			if(selectAllView == 1){
			iv_rec_check_one.setVisibility(View.GONE);
			iv_rec_check_two.setVisibility(View.GONE);
			iv_rec_check_three.setVisibility(View.GONE);
			ll_opt.setVisibility(View.GONE);
			startActivity(new Intent(mActivity, ViewAllScan.class));
			}
		} else if (id == R.id.iv_rename) {
			// Only one document is renamed, the first selected slot in the order one, two, three.
			// doCallShareOpt hides this button whenever more than one slot is selected.
			if(selectPosFrt == 1){
				new EditPdfName(mActivity,selectPDFID,selectLng);
			}else if(selectPosTwo == 1){
				new EditPdfName(mActivity,selectPDFID2,selectLng);
			}else if(selectPosThree == 1){
				new EditPdfName(mActivity,selectPDFID3,selectLng);
			}
		} else if (id == R.id.iv_delete) {
			// Delete acts on every selected slot, unlike rename and share, so with slots one and
			// three selected both documents are removed.
			if (selectPosFrt == 1) {
				dbHelper.deletePDFView(selectPDFID);
			}
			if (selectPosTwo == 1) {
				dbHelper.deletePDFView(selectPDFID2);
			}
			if (selectPosThree == 1) {
				dbHelper.deletePDFView(selectPDFID3);
			}
			// Reloading rebuilds the cards from the database and resets all selection flags and
			// the count to zero.
			OnViewForm();
		} else if (id == R.id.iv_share) {
			onSharePage();
		}
	}


	@Override
	public boolean onLongClick(View view) {
		int id = view.getId();
		if (id == R.id.iv_rec_one) {
			// Selecting stores this slot's id as the current document, and deselecting stores an
			// empty string. With several slots selected, the key holds whichever slot changed
			// last.
			if (selectPosFrt == 0) {
				selectPosFrt = 1;
				selectTotalSize = selectTotalSize + 1;
				SharedPre.setDef(mActivity, "view_pdf_id", selectPDFID);
				iv_rec_check_one.setVisibility(View.VISIBLE);
				ll_opt.setVisibility(View.VISIBLE);
			} else {
				selectPosFrt = 0;
				selectTotalSize = selectTotalSize - 1;
				SharedPre.setDef(mActivity, "view_pdf_id", "");
				iv_rec_check_one.setVisibility(View.GONE);
				ll_opt.setVisibility(View.VISIBLE);
			}

			// The action bar is refreshed after every toggle so the visible buttons match the new
			// count.
			doCallShareOpt();
			return true;
		}
		if (id == R.id.iv_rec_two) {
			if (selectPosTwo == 0) {
				selectPosTwo = 1;
				selectTotalSize = selectTotalSize + 1;
				SharedPre.setDef(mActivity, "view_pdf_id", selectPDFID2);
				iv_rec_check_two.setVisibility(View.VISIBLE);
				ll_opt.setVisibility(View.VISIBLE);
			} else {
				selectTotalSize = selectTotalSize - 1;
				selectPosTwo = 0;
				SharedPre.setDef(mActivity, "view_pdf_id", "");
				iv_rec_check_two.setVisibility(View.GONE);
				ll_opt.setVisibility(View.VISIBLE);
			}

			doCallShareOpt();
			return true;
		}
		if (id == R.id.iv_rec_three) {
			if (selectPosThree == 0) {
				selectPosThree = 1;
				selectTotalSize = selectTotalSize + 1;
				SharedPre.setDef(mActivity, "view_pdf_id", selectPDFID3);
				iv_rec_check_three.setVisibility(View.VISIBLE);
				ll_opt.setVisibility(View.VISIBLE);
			} else {
				selectPosThree = 0;
				selectTotalSize = selectTotalSize - 1;
				SharedPre.setDef(mActivity, "view_pdf_id", "");
				iv_rec_check_three.setVisibility(View.GONE);
				ll_opt.setVisibility(View.VISIBLE);
			}
			doCallShareOpt();
			return true;
		}
		return false;
	}

	/**
	 * Rename and share act on a single document, so they are hidden once the count passes 1. At a
	 * count of 0 or 1 all actions show, and delete stays visible in both cases.
	 */
	private void doCallShareOpt(){
			if (selectTotalSize > 1) {
				ll_opt.setVisibility(View.VISIBLE);
				iv_rename.setVisibility(View.GONE);
				iv_share.setVisibility(View.GONE);
			} else {
				ll_opt.setVisibility(View.VISIBLE);
				iv_share.setVisibility(View.VISIBLE);
				iv_rename.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rebuilds the recent cards from DBHelper.getPDFView() and clears any selection first, since
	 * the slot ids may now point at other documents. Only list indexes 0 to 2 fill a slot, and
	 * later entries are ignored because the switch has no other cases.
	 */
	private void OnViewForm() {
		dbHelper = new DBHelper(mActivity);
		iv_rec_check_one.setVisibility(View.GONE);
		iv_rec_check_two.setVisibility(View.GONE);
		iv_rec_check_three.setVisibility(View.GONE);
		ll_opt.setVisibility(View.GONE);
		selectPosFrt = 0;
		selectPosTwo = 0;
		selectPosThree = 0;
		selectTotalSize = 0;
		// Each case shows its own slot and hides the slots after it. A list of two entries shows
		// cards one and two, and card three stays hidden from case 0 onward.
		if (dbHelper.getPDFView() != null && dbHelper.getPDFView().size() > 0) {
			for (int i = 0; i < dbHelper.getPDFView().size(); i++) {
				// The index picks the slot. Index 0 feeds iv_rec_one and selectPDFID, 1 feeds the
				// second slot and 2 the third.
				switch (i) {
					case 0:
						Glide.with(mActivity)
								.load(dbHelper.getPDFView().get(i).getPdfSaveImg())
								.placeholder(R.drawable.ph_loading_small)
								.error(R.drawable.ph_small)
								.dontAnimate()
								.centerCrop()
								.into(iv_rec_one);
						tv_rec_one_title.setText(dbHelper.getPDFView().get(i).getPdfName());
						tv_rec_one_date.setText(HrsFormat.covertTimeToText(dbHelper.getPDFView().get(i).getPdfAddText()));
						iv_rec_one.setVisibility(View.VISIBLE);
						tv_rec_one_title.setVisibility(View.VISIBLE);
						tv_rec_one_date.setVisibility(View.VISIBLE);
						// Hiding slots two and three here matters when the list shrinks, for
						// example after a delete, so that stale cards do not remain visible.
						iv_rec_two.setVisibility(View.GONE);
						tv_rec_two_title.setVisibility(View.GONE);
						tv_rec_two_date.setVisibility(View.GONE);
						iv_rec_three.setVisibility(View.GONE);
						tv_rec_three_title.setVisibility(View.GONE);
						tv_rec_three_date.setVisibility(View.GONE);
						mView.findViewById(R.id.cv_rec_one).setVisibility(View.VISIBLE);
						mView.findViewById(R.id.cv_rec_two).setVisibility(View.GONE);
						mView.findViewById(R.id.cv_rec_three).setVisibility(View.GONE);
						// The slot id is what taps, long presses, rename, delete and share later
						// act on.
						selectPDFID = dbHelper.getPDFView().get(i).getPdfId();
						break;
					case 1:
						Glide.with(mActivity)
								.load(dbHelper.getPDFView().get(i).getPdfSaveImg())
								.placeholder(R.drawable.ph_loading_small)
								.error(R.drawable.ph_small)
								.dontAnimate()
								.centerCrop()
								.into(iv_rec_two);
						tv_rec_two_title.setText(dbHelper.getPDFView().get(i).getPdfName());
						tv_rec_two_date.setText(HrsFormat.covertTimeToText(dbHelper.getPDFView().get(i).getPdfAddText()));
						iv_rec_two.setVisibility(View.VISIBLE);
						tv_rec_two_title.setVisibility(View.VISIBLE);
						tv_rec_two_date.setVisibility(View.VISIBLE);
						iv_rec_three.setVisibility(View.GONE);
						tv_rec_three_title.setVisibility(View.GONE);
						tv_rec_three_date.setVisibility(View.GONE);
						mView.findViewById(R.id.cv_rec_one).setVisibility(View.VISIBLE);
						mView.findViewById(R.id.cv_rec_two).setVisibility(View.VISIBLE);
						mView.findViewById(R.id.cv_rec_three).setVisibility(View.GONE);
						selectPDFID2 = dbHelper.getPDFView().get(i).getPdfId();
						break;
					case 2:
						Glide.with(mActivity)
								.load(dbHelper.getPDFView().get(i).getPdfSaveImg())
								.placeholder(R.drawable.ph_loading_small)
								.error(R.drawable.ph_small)
								.dontAnimate()
								.centerCrop()
								.into(iv_rec_three);
						tv_rec_three_title.setText(dbHelper.getPDFView().get(i).getPdfName());
						tv_rec_three_date.setText(HrsFormat.covertTimeToText(dbHelper.getPDFView().get(i).getPdfAddText()));
						iv_rec_three.setVisibility(View.VISIBLE);
						tv_rec_three_title.setVisibility(View.VISIBLE);
						tv_rec_three_date.setVisibility(View.VISIBLE);
						mView.findViewById(R.id.cv_rec_one).setVisibility(View.VISIBLE);
						mView.findViewById(R.id.cv_rec_two).setVisibility(View.VISIBLE);
						mView.findViewById(R.id.cv_rec_three).setVisibility(View.VISIBLE);
						selectPDFID3 = dbHelper.getPDFView().get(i).getPdfId();
						break;
				}
			}
			// With at least one document, both the view-all row and the recent section are visible
			// and "View All" is enabled.
			mView.findViewById(R.id.ll_view_all).setVisibility(View.VISIBLE);
			mView.findViewById(R.id.ll_recent_view).setVisibility(View.VISIBLE);
			selectAllView = 1;
		} else {
			iv_rec_one.setVisibility(View.GONE);
			tv_rec_one_title.setVisibility(View.GONE);
			tv_rec_one_date.setVisibility(View.GONE);
			iv_rec_two.setVisibility(View.GONE);
			tv_rec_two_title.setVisibility(View.GONE);
			tv_rec_two_date.setVisibility(View.GONE);
			iv_rec_three.setVisibility(View.GONE);
			tv_rec_three_title.setVisibility(View.GONE);
			tv_rec_three_date.setVisibility(View.GONE);
			// With no documents, every card is hidden and "View All" is disabled through this
			// flag, while its row is still shown.
			selectAllView = 0;

			mView.findViewById(R.id.ll_view_all).setVisibility(View.VISIBLE);
			mView.findViewById(R.id.ll_recent_view).setVisibility(View.VISIBLE);


			mView.findViewById(R.id.cv_rec_one).setVisibility(View.GONE);
			mView.findViewById(R.id.cv_rec_two).setVisibility(View.GONE);
			mView.findViewById(R.id.cv_rec_three).setVisibility(View.GONE);
			// The "-" marker replaces any id left over from a deleted document, so ScanAct is not
			// pointed at a removed entry.
			SharedPre.setDef(mActivity, "view_pdf_id", "-");


		}
	}


	@Override
	public void onTBAction(String type, String value, ImageView view) {
		if (OnSltLng.Login(mActivity).equals("SKIP")) {
			new LogoutDlg(mActivity, OnSltLng.Lng(mActivity));
			return;
		}

		switch (type) {
			case "BACK_FRG":
				requireActivity().getSupportFragmentManager().popBackStack();
				break;
			case "NOTIFICATION":
				// Notification and profile screens are added on top of this fragment inside
				// fl_content and pushed to the back stack, so back returns here without
				// re-creating this view.
				getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new NotificationFrg()).addToBackStack(null).commit();
				break;
			case "PROFILE":
				getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ProfileFrg()).addToBackStack(null).commit();
				break;
			default:
				break;
		}
	}

	/**
	 * Shows the three-way source chooser as a bottom-animated dialog. Photo library goes to Picker
	 * and ends in onPickedSuccessfully. PDF goes to the system chooser with request code 1216, and
	 * camera goes through doPermission and ends at request code 1214 in onActivityResult.
	 */
	private void onShowReg() {

		AlertDialog.Builder optBuilder = new AlertDialog.Builder(mActivity);
		View optLayout = LayoutInflater.from(mActivity).inflate(R.layout.dlg_scan, null);

		tv_select_image = optLayout.findViewById(R.id.tv_select_image);
		tv_select_pdf = optLayout.findViewById(R.id.tv_select_pdf);
		tv_take_photo = optLayout.findViewById(R.id.tv_take_photo);

		if (selectLng == 1) {
			tv_select_image.setText("\u0627\u062e\u062a\u064a\u0627\u0631 \u0635\u0648\u0631\u0629 \u0645\u0646 \u0645\u0644\u0641\u0627\u062a\u0643");
			tv_select_pdf.setText("\u0627\u062d\u062a\u064a\u0627\u0631 \u0645\u0644\u0641\u0627\u062a pdf");
			tv_take_photo.setText("\u0627\u062e\u0630 \u0635\u0648\u0631\u0629");
		} else {
			tv_select_image.setText("From the Photo Library");
			tv_select_pdf.setText("From PDF File");
			tv_take_photo.setText("Take a Picture");
		}


		// The Picker is built with this fragment as its listener, so results arrive in
		// onPickedSuccessfully or onCancel.
		tv_select_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				optDialog.dismiss();
				new Picker.Builder(mActivity, ScanFrg.this, R.style.AppTheme4)
						.build()
						.startActivity();
			}
		});

		tv_select_pdf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("application/pdf");
				// Request code 1216 is the value onActivityResult matches to hand the picked URI
				// to ShowPDF.
				startActivityForResult(Intent.createChooser(intent, "Select PDF"), 1216);
				optDialog.dismiss();
			}
		});

		tv_take_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The camera path repeats the permission check in doPermission. If that check
				// starts a request, a grant returns to this chooser rather than to the camera.
				doPermission();
				optDialog.dismiss();
			}
		});

		optBuilder.setView(optLayout).setCancelable(true);
		optDialog = optBuilder.create();
		// The window animation is set before show, and the transparent background after it, on the
		// created dialog's window.
		optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
		optDialog.show();
		optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}


	/**
	 * Returns the entries of wanted that hasPermission reports as not granted, keeping their
	 * order. An empty input gives an empty list.
	 */
	private ArrayList<String> findUnAskedPermissions(ArrayList<String> wanted) {
		ArrayList<String> result = new ArrayList<>();

		for (String perm : wanted) {
			if (!hasPermission(perm)) {
				result.add(perm);
			}
		}

		return result;
	}

	/**
	 * hasRuntimePermissions() is true only above API 22. Below that, every permission counts as held,
	 * since runtime grants began at API 23.
	 */
	private boolean hasPermission(String permission) {
		if (hasRuntimePermissions()) {
			return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
		}
		return true;
	}

	/**
	 * True from API 23 upward, because LOLLIPOP_MR1 is API 22.
	 */
	private boolean hasRuntimePermissions() {
		return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
	}


	// Resolves a content URI to its file path on disk
	public String getRealPathFromURI(String contentUri) {
		Cursor cursor = mActivity.getContentResolver().query(Uri.parse(contentUri), null, null, null, null);
		try {
			// Only the first row is read, so the URI must resolve to at least one row that has the
			// DATA column.
			cursor.moveToFirst();
			int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			return cursor.getString(idx);
		} finally {
			cursor.close();
		}
	}


	/**
	 * Holds the most recent Picker result and is replaced on each pick, not merged with earlier
	 * picks.
	 */
	private ArrayList<ImageEntry> mSelectedImages = new ArrayList<>();

	@Override
	public void onPickedSuccessfully(ArrayList<ImageEntry> images) {
		if (mSelectedImages == null) {
			mSelectedImages = new ArrayList<>();
			mSelectedImages = images;
		} else {

			mSelectedImages = new ArrayList<>();
			mSelectedImages.addAll(images);
		}

		// Mode "2" tells CreatePDF to treat the stored page strings as file paths and wrap them
		// with Uri.fromFile.
		SharedPre.setDef(mActivity,"select_img_doc","2");

		if(mSelectedImages != null && mSelectedImages.size() > 0){

			// The document starts as "Untitled" with the page count as a string. Picking 3 images
			// stores "3" and uses image 0's path for both the normal and the saved thumbnail.
			PdfRes pdfAdd = new PdfRes();
			pdfAdd.setPdfName("Untitled");
			pdfAdd.setPdfNoPage(mSelectedImages.size()+"");
			pdfAdd.setPdfNormaImg(mSelectedImages.get(0).path);
			pdfAdd.setPdfSaveImg(mSelectedImages.get(0).path);
			pdfAdd.setPdfAddText(CurrentDate.getDateTime()+"");
			pdfAdd.setPdfAddImg("-");

			// The document row must exist before the page loop, because each page takes its parent
			// id from getPDFViewID().
			dbHelper.SavePdf(pdfAdd);

			dbHelper = new DBHelper(mActivity);

			// Page numbers are zero-based. Image pos becomes page row pos with the name "pageNo -
			// " plus pos, so the first page is "pageNo - 0".
			for (int pos = 0; pos < mSelectedImages.size(); pos++) {
				dbHelper = new DBHelper(mActivity);
				PdfEditRes pdfEdit = new PdfEditRes();
				Log.e(TAG,"getPdfId--->"+dbHelper.getPDFViewID().get(0).getPdfId());
				// The first entry of getPDFViewID() is used as the parent id of every page row and
				// is read again for "view_pdf_id" after each insert.
				pdfEdit.setPdfEditId(dbHelper.getPDFViewID().get(0).getPdfId());
				pdfEdit.setPdfEditName("pageNo - "+pos);
				pdfEdit.setPdfEditPageNo(pos+"");
				pdfEdit.setPdfEditNormaImg(mSelectedImages.get(pos).path);
				pdfEdit.setPdfEditSaveImg(mSelectedImages.get(pos).path);
				pdfEdit.setPdfEditAddText(CurrentDate.getDateTime()+"");
				pdfEdit.setPdfEditAddImg("-");

				// Each page starts with twenty empty text overlays, each at position 0,0 with size
				// "14".
				pdfEdit.setAddTxtOne("");
				pdfEdit.setAddTxtOneX("0");
				pdfEdit.setAddTxtOneY("0");
				pdfEdit.setAddTxtOneSIZE("14");
				pdfEdit.setAddTxtTwo("");
				pdfEdit.setAddTxtTwoX("0");
				pdfEdit.setAddTxtTwoY("0");
				pdfEdit.setAddTxtTwoSIZE("14");
				pdfEdit.setAddTxtThree("");
				pdfEdit.setAddTxtThreeX("0");
				pdfEdit.setAddTxtThreeY("0");
				pdfEdit.setAddTxtThreeSIZE("14");
				pdfEdit.setAddTxtFour("");
				pdfEdit.setAddTxtFourX("0");
				pdfEdit.setAddTxtFourY("0");
				pdfEdit.setAddTxtFourSIZE("14");
				pdfEdit.setAddTxtFive("");
				pdfEdit.setAddTxtFiveX("0");
				pdfEdit.setAddTxtFiveY("0");
				pdfEdit.setAddTxtFiveSIZE("14");
				pdfEdit.setAddTxtSix("");
				pdfEdit.setAddTxtSixX("0");
				pdfEdit.setAddTxtSixY("0");
				pdfEdit.setAddTxtSixSIZE("14");
				pdfEdit.setAddTxtSev("");
				pdfEdit.setAddTxtSevX("0");
				pdfEdit.setAddTxtSevY("0");
				pdfEdit.setAddTxtSevSIZE("14");
				pdfEdit.setAddTxtEig("");
				pdfEdit.setAddTxtEigX("0");
				pdfEdit.setAddTxtEigY("0");
				pdfEdit.setAddTxtEigSIZE("14");
				pdfEdit.setAddTxtNin("");
				pdfEdit.setAddTxtNinX("0");
				pdfEdit.setAddTxtNinY("0");
				pdfEdit.setAddTxtNinSIZE("14");
				pdfEdit.setAddTxtTen("");
				pdfEdit.setAddTxtTenX("0");
				pdfEdit.setAddTxtTenY("0");
				pdfEdit.setAddTxtTenSIZE("14");
				pdfEdit.setAddTxtEle("");
				pdfEdit.setAddTxtEleX("0");
				pdfEdit.setAddTxtEleY("0");
				pdfEdit.setAddTxtEleSIZE("14");
				pdfEdit.setAddTxtTwel("");
				pdfEdit.setAddTxtTwelX("0");
				pdfEdit.setAddTxtTwelY("0");
				pdfEdit.setAddTxtTwelSIZE("14");
				pdfEdit.setAddTxtThreety("");
				pdfEdit.setAddTxtThreetyX("0");
				pdfEdit.setAddTxtThreetyY("0");
				pdfEdit.setAddTxtThreetySIZE("14");
				pdfEdit.setAddTxtFourty("");
				pdfEdit.setAddTxtFourtyX("0");
				pdfEdit.setAddTxtFourtyY("0");
				pdfEdit.setAddTxtFourtySIZE("14");
				pdfEdit.setAddTxtFifty("");
				pdfEdit.setAddTxtFiftyX("0");
				pdfEdit.setAddTxtFiftyY("0");
				pdfEdit.setAddTxtFiftySIZE("14");
				pdfEdit.setAddTxtSixteen("");
				pdfEdit.setAddTxtSixteenX("0");
				pdfEdit.setAddTxtSixteenY("0");
				pdfEdit.setAddTxtSixteenSIZE("14");
				pdfEdit.setAddTxtSeveteen("");
				pdfEdit.setAddTxtSeveteenX("0");
				pdfEdit.setAddTxtSeveteenY("0");
				pdfEdit.setAddTxtSeveteenSIZE("14");
				pdfEdit.setAddTxtEighteen("");
				pdfEdit.setAddTxtEighteenX("0");
				pdfEdit.setAddTxtEighteenY("0");
				pdfEdit.setAddTxtEighteenSIZE("14");
				pdfEdit.setAddTxtNinteen("");
				pdfEdit.setAddTxtNinteenX("0");
				pdfEdit.setAddTxtNinteenY("0");
				pdfEdit.setAddTxtNinteenSIZE("14");
				pdfEdit.setAddTxtTweenty("");
				pdfEdit.setAddTxtTweentyX("0");
				pdfEdit.setAddTxtTweentyY("0");
				pdfEdit.setAddTxtTweentySIZE("14");

				// The five image overlays start empty at size "80". The first one is at 100,100
				// and the other four at 0,0.
				pdfEdit.setAddImgDlgViewOpt("0");
				pdfEdit.setAddImgOne("");
				pdfEdit.setAddImgOneX("100");
				pdfEdit.setAddImgOneY("100");
				pdfEdit.setAddImgOneSIZE("80");
				pdfEdit.setAddImgTwo("");
				pdfEdit.setAddImgTwoX("0");
				pdfEdit.setAddImgTwoY("0");
				pdfEdit.setAddImgTwoSIZE("80");
				pdfEdit.setAddImgThree("");
				pdfEdit.setAddImgThreeX("0");
				pdfEdit.setAddImgThreeY("0");
				pdfEdit.setAddImgThreeSIZE("80");
				pdfEdit.setAddImgFour("");
				pdfEdit.setAddImgFourX("0");
				pdfEdit.setAddImgFourY("0");
				pdfEdit.setAddImgFourSIZE("80");
				pdfEdit.setAddImgFive("");
				pdfEdit.setAddImgFiveX("0");
				pdfEdit.setAddImgFiveY("0");
				pdfEdit.setAddImgFiveSIZE("80");

				dbHelper.EditPdf(pdfEdit);
				SharedPre.setDef(mActivity, "view_pdf_id", ""+ dbHelper.getPDFViewID().get(0).getPdfId());
			}
			// ScanAct starts after all pages are saved and reads the document id from
			// "view_pdf_id".
			startActivity(new Intent(mActivity, ScanAct.class));
		}else{
			Log.e(TAG,"Else Conse");
		}


	}

	@Override
	public void onCancel() {
		Toast.makeText(mActivity, "User canceled picker activity", Toast.LENGTH_SHORT).show();
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			// Both import paths here produce plain file paths, so mode "2" is stored before either
			// branch runs.
			SharedPre.setDef(mActivity,"select_img_doc","2");
			if (requestCode == 1216) {
					new ShowPDF(mActivity,data.getData()).execute();

			}else if (requestCode == 1214) {

				// The capture file was created by getPictureFile. A missing file means no photo
				// was written, and the result is then silently ignored.
				final File file = new File(pictureFilePath);
				if (file.exists()) {
					Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

					// The resize waits for a layout pass so that ll_select_source_opt has a
					// measured size to scale against.
					ll_select_source_opt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							// The listener removes itself first, so each capture is scaled and
							// saved once rather than on every later layout pass.
							mView.findViewById(R.id.ll_select_source_opt).getViewTreeObserver().removeOnGlobalLayoutListener(this);

							int part_width = ll_select_source_opt.getMeasuredWidth();
							int part_height = ll_select_source_opt.getMeasuredHeight();
							Log.e(TAG,"part_height "+part_height);

							// The photo is fitted inside a square whose side is the container's
							// measured height. The container's width is measured but not used for
							// the scaling.
							Bitmap myBitmapNew = scaleDown(myBitmap, part_height, true);
							cameraPickArray.add(Uri.fromFile(saveImage(myBitmapNew, "CameraImg")).toString());
							// Each capture goes into cameraPickArray before the prompt. Answering
							// YES adds more, and NO stores the whole set as one document.
							OnAddImg(mActivity);
						}

					});
				}
			}
		}
	}

	/**
	 * Shrinks or enlarges an image so that its longer side equals maxImageSize, keeping the aspect
	 * ratio. A 4000x3000 image with maxImageSize 800 gives ratio min(0.2, 0.2667) = 0.2 and a
	 * result of 800x600. A zero-sized bitmap would divide by zero.
	 */
	public Bitmap scaleDown(Bitmap realImage, float maxImageSize,
								   boolean filter) {
		float ratio = Math.min(maxImageSize / realImage.getWidth(),
				maxImageSize / realImage.getHeight());
		int width = Math.round(ratio * realImage.getWidth());
		int height = Math.round(ratio * realImage.getHeight());

		Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
				height, filter);
		return newBitmap;
	}

	//this is the file path used by the
	// camera to store the actual photos
	String pictureFilePath;

	/**
	 * Keeps the text after the last "/" and removes ".pdf" from it, so "a/b/report.pdf" becomes
	 * "report". A value without "/" or a null value is returned unchanged, and ".pdf" is then not
	 * removed.
	 */
	public static String getFileNameWithoutExtension(String fileName){
		if (null != fileName && fileName.lastIndexOf("/")!=-1){
			fileName = fileName.substring(fileName.lastIndexOf("/")+1);
			fileName = fileName.replace(".pdf","");
		}
		return fileName;
	}


	/**
	 * Starts the camera only when some app can handle ACTION_IMAGE_CAPTURE; otherwise nothing
	 * happens. The photo target is a new file whose path getPictureFile stores in pictureFilePath
	 * for onActivityResult.
	 */
	private void sendTakePictureIntent() {
		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
		// Make sure there is an activity that handle the intent
		if (cameraIntent.resolveActivity(mActivity.getPackageManager()) != null) {
			// Create the File where the photo should go
			File photoFile = null;
			try {
				photoFile = getPictureFile();
				if (photoFile == null) {
					return;
				}
			} catch (IOException e) {
				// Error occurred while creating the File
				Toast.makeText(mActivity, "Photo file can't be created, please try again",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The camera app is given a content URI from FileProvider. The authority is the
			// package name plus ".app_file_provider" and must match a provider declared with that
			// authority.
			Uri photoUri = FileProvider.getUriForFile(mActivity,
					mActivity.getApplicationContext().getPackageName()
							+ ".app_file_provider", photoFile);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

			// 1214 is the request code onActivityResult matches for camera results.
			startActivityForResult(cameraIntent, 1214);
		}
	}

	/**
	 * Creates an empty .jpg in the app's external Pictures directory, using a second-resolution
	 * timestamp in the prefix. It records the absolute path in pictureFilePath as a side effect.
	 */
	private File getPictureFile() throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
		String pictureFile = "ZOFTINO_" + timeStamp;
		File storageDir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// createTempFile adds a unique number between prefix and suffix, so two captures in the
		// same second still get different files.
		File image = File.createTempFile(pictureFile, ".jpg", storageDir);
		pictureFilePath = image.getAbsolutePath();
		return image;
	}


	/**
	 * Asks after each camera capture whether to add another image. YES opens the camera again and
	 * leads back to onActivityResult with 1214. NO saves everything collected so far through
	 * onViewCmrImg. It reuses the shared delete-dialog layout and hides its colour list and size
	 * slider.
	 */
	protected void OnAddImg(Activity mActivity) {

		selectLng = OnSltLng.Lng(mActivity, 0);

		AlertDialog.Builder optBuilder = new AlertDialog.Builder(mActivity);
		View optLayout = LayoutInflater.from(mActivity).inflate(R.layout.dlg_delete, null);

		// The cancel/okay row and the alert text are shown, and the colour list and size slider
		// are hidden.
		optLayout.findViewById(R.id.ll_opt_cancel_ok).setVisibility(View.VISIBLE);
		optLayout.findViewById(R.id.tv_alert).setVisibility(View.VISIBLE);
		optLayout.findViewById(R.id.rv_list_color).setVisibility(View.GONE);
		optLayout.findViewById(R.id.ll_slide_text_size).setVisibility(View.GONE);

		((TextView) optLayout.findViewById(R.id.tv_okay)).setTextColor(getResources().getColor(R.color.gray_color));
		((TextView) optLayout.findViewById(R.id.tv_cancel)).setTextColor(getResources().getColor(R.color.gray_color));


		if (selectLng == 1) {
			((TextView) optLayout.findViewById(R.id.tv_title)).setText("\u0625\u0636\u0627\u0641\u0629 \u0635\u0648\u0631\u0647");
			((TextView) optLayout.findViewById(R.id.tv_alert)).setText("\u0625\u0636\u0627\u0641\u0629 \u0635\u0648\u0631\u0647");
			((TextView) optLayout.findViewById(R.id.tv_okay)).setText("\u062a\u0627\u0643\u064a\u062f");
			((TextView) optLayout.findViewById(R.id.tv_cancel)).setText("\u0625\u0644\u063a\u0627\u0621");
		} else {
			((TextView) optLayout.findViewById(R.id.tv_title)).setText("Another Image");
			((TextView) optLayout.findViewById(R.id.tv_alert)).setText("Are you want to add Another Image");
			((TextView) optLayout.findViewById(R.id.tv_okay)).setText("YES");
			((TextView) optLayout.findViewById(R.id.tv_cancel)).setText("NO");
		}

		// The dialog is dismissed through the shared optDialog field, which this method has just
		// set to the dialog it shows.
		optLayout.findViewById(R.id.tv_okay).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendTakePictureIntent();
				optDialog.dismiss();
			}
		});

		optLayout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onViewCmrImg();
				optDialog.dismiss();
			}
		});

		optBuilder.setView(optLayout).setCancelable(true);
		optDialog = optBuilder.create();
		optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
		optDialog.show();
		optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Turns the collected camera captures into one stored document. It writes the document row,
	 * then one page row per capture in capture order, then opens ScanAct. With no captures it only
	 * logs.
	 */
	private void onViewCmrImg(){

		// Mode "2" is stored here as in the other import paths, before any rows are written.
		SharedPre.setDef(mActivity,"select_img_doc","2");
		if(cameraPickArray != null && cameraPickArray.size() > 0){
			PdfRes pdfAdd = new PdfRes();
			pdfAdd.setPdfName("Untitled");
			pdfAdd.setPdfNoPage(cameraPickArray.size()+"");
			pdfAdd.setPdfNormaImg(cameraPickArray.get(0));
			pdfAdd.setPdfSaveImg(cameraPickArray.get(0));
			pdfAdd.setPdfAddText(CurrentDate.getDateTime()+"");
			pdfAdd.setPdfAddImg("-");
			// The first capture becomes the thumbnail, and the page count is the number of
			// captures. Three captures store "3".
			dbHelper.SavePdf(pdfAdd);

			dbHelper = new DBHelper(mActivity);
			for (int pos = 0; pos < cameraPickArray.size(); pos++) {
				dbHelper = new DBHelper(mActivity);
				PdfEditRes pdfEdit = new PdfEditRes();
				// Every page row takes its parent id from the first entry of getPDFViewID(), read
				// after the document row is saved.
				pdfEdit.setPdfEditId(dbHelper.getPDFViewID().get(0).getPdfId());
				pdfEdit.setPdfEditName("pageNo - "+pos);
				pdfEdit.setPdfEditPageNo(pos+"");
				pdfEdit.setPdfEditNormaImg(cameraPickArray.get(pos));
				pdfEdit.setPdfEditSaveImg(cameraPickArray.get(pos));
				pdfEdit.setPdfEditAddText(CurrentDate.getDateTime()+"");
				pdfEdit.setPdfEditAddImg("-");

				pdfEdit.setAddTxtOne("");
				pdfEdit.setAddTxtOneX("0");
				pdfEdit.setAddTxtOneY("0");
				pdfEdit.setAddTxtOneSIZE("14");
				pdfEdit.setAddTxtTwo("");
				pdfEdit.setAddTxtTwoX("0");
				pdfEdit.setAddTxtTwoY("0");
				pdfEdit.setAddTxtTwoSIZE("14");
				pdfEdit.setAddTxtThree("");
				pdfEdit.setAddTxtThreeX("0");
				pdfEdit.setAddTxtThreeY("0");
				pdfEdit.setAddTxtThreeSIZE("14");
				pdfEdit.setAddTxtFour("");
				pdfEdit.setAddTxtFourX("0");
				pdfEdit.setAddTxtFourY("0");
				pdfEdit.setAddTxtFourSIZE("14");
				pdfEdit.setAddTxtFive("");
				pdfEdit.setAddTxtFiveX("0");
				pdfEdit.setAddTxtFiveY("0");
				pdfEdit.setAddTxtFiveSIZE("14");
				pdfEdit.setAddTxtSix("");
				pdfEdit.setAddTxtSixX("0");
				pdfEdit.setAddTxtSixY("0");
				pdfEdit.setAddTxtSixSIZE("14");
				pdfEdit.setAddTxtSev("");
				pdfEdit.setAddTxtSevX("0");
				pdfEdit.setAddTxtSevY("0");
				pdfEdit.setAddTxtSevSIZE("14");
				pdfEdit.setAddTxtEig("");
				pdfEdit.setAddTxtEigX("0");
				pdfEdit.setAddTxtEigY("0");
				pdfEdit.setAddTxtEigSIZE("14");
				pdfEdit.setAddTxtNin("");
				pdfEdit.setAddTxtNinX("0");
				pdfEdit.setAddTxtNinY("0");
				pdfEdit.setAddTxtNinSIZE("14");
				pdfEdit.setAddTxtTen("");
				pdfEdit.setAddTxtTenX("0");
				pdfEdit.setAddTxtTenY("0");
				pdfEdit.setAddTxtTenSIZE("14");
				pdfEdit.setAddTxtEle("");
				pdfEdit.setAddTxtEleX("0");
				pdfEdit.setAddTxtEleY("0");
				pdfEdit.setAddTxtEleSIZE("14");
				pdfEdit.setAddTxtTwel("");
				pdfEdit.setAddTxtTwelX("0");
				pdfEdit.setAddTxtTwelY("0");
				pdfEdit.setAddTxtTwelSIZE("14");
				pdfEdit.setAddTxtThreety("");
				pdfEdit.setAddTxtThreetyX("0");
				pdfEdit.setAddTxtThreetyY("0");
				pdfEdit.setAddTxtThreetySIZE("14");
				pdfEdit.setAddTxtFourty("");
				pdfEdit.setAddTxtFourtyX("0");
				pdfEdit.setAddTxtFourtyY("0");
				pdfEdit.setAddTxtFourtySIZE("14");
				pdfEdit.setAddTxtFifty("");
				pdfEdit.setAddTxtFiftyX("0");
				pdfEdit.setAddTxtFiftyY("0");
				pdfEdit.setAddTxtFiftySIZE("14");
				pdfEdit.setAddTxtSixteen("");
				pdfEdit.setAddTxtSixteenX("0");
				pdfEdit.setAddTxtSixteenY("0");
				pdfEdit.setAddTxtSixteenSIZE("14");
				pdfEdit.setAddTxtSeveteen("");
				pdfEdit.setAddTxtSeveteenX("0");
				pdfEdit.setAddTxtSeveteenY("0");
				pdfEdit.setAddTxtSeveteenSIZE("14");
				pdfEdit.setAddTxtEighteen("");
				pdfEdit.setAddTxtEighteenX("0");
				pdfEdit.setAddTxtEighteenY("0");
				pdfEdit.setAddTxtEighteenSIZE("14");
				pdfEdit.setAddTxtNinteen("");
				pdfEdit.setAddTxtNinteenX("0");
				pdfEdit.setAddTxtNinteenY("0");
				pdfEdit.setAddTxtNinteenSIZE("14");
				pdfEdit.setAddTxtTweenty("");
				pdfEdit.setAddTxtTweentyX("0");
				pdfEdit.setAddTxtTweentyY("0");
				pdfEdit.setAddTxtTweentySIZE("14");

				pdfEdit.setAddImgDlgViewOpt("0");
				pdfEdit.setAddImgOne("");
				pdfEdit.setAddImgOneX("100");
				pdfEdit.setAddImgOneY("100");
				pdfEdit.setAddImgOneSIZE("80");
				pdfEdit.setAddImgTwo("");
				pdfEdit.setAddImgTwoX("0");
				pdfEdit.setAddImgTwoY("0");
				pdfEdit.setAddImgTwoSIZE("80");
				pdfEdit.setAddImgThree("");
				pdfEdit.setAddImgThreeX("0");
				pdfEdit.setAddImgThreeY("0");
				pdfEdit.setAddImgThreeSIZE("80");
				pdfEdit.setAddImgFour("");
				pdfEdit.setAddImgFourX("0");
				pdfEdit.setAddImgFourY("0");
				pdfEdit.setAddImgFourSIZE("80");
				pdfEdit.setAddImgFive("");
				pdfEdit.setAddImgFiveX("0");
				pdfEdit.setAddImgFiveY("0");
				pdfEdit.setAddImgFiveSIZE("80");

				dbHelper.EditPdf(pdfEdit);
				SharedPre.setDef(mActivity, "view_pdf_id", ""+ dbHelper.getPDFViewID().get(0).getPdfId());
			}
			// Clearing the list after saving means the next camera session starts a new document
			// instead of re-adding these captures.
			cameraPickArray.clear();
			startActivity(new Intent(mActivity, ScanAct.class));
		}else{
			Log.e(TAG,"Else Conse");
		}
	}


	/**
	 * Gathers the saved page images of one selected document and builds a PDF from them on a
	 * background task. The first selected slot wins, in the order one, two, three.
	 */
	private void onSharePage(){
		dbHelper = new DBHelper(mActivity);
		getPDFEditView = new ArrayList<>();
		imgUriListShare = new ArrayList<>();

		// With no slot selected the page list stays empty, and CreatePDF is still started.
		if(selectPosFrt == 1){
			getPDFEditView = dbHelper.getPDFEditView(selectPDFID);
		}else if(selectPosTwo == 1){
			getPDFEditView = dbHelper.getPDFEditView(selectPDFID2);
		}else if(selectPosThree == 1){
			getPDFEditView = dbHelper.getPDFEditView(selectPDFID3);
		}


		// Page rows are read in the order getPDFEditView returns them, and that order becomes the
		// page order of the shared PDF.
		for (int i = 0; i < getPDFEditView.size(); i++) {
			imgUriListShare.add(getPDFEditView.get(i).getPdfEditSaveImg());
		}

		new CreatePDF(mActivity).execute();
	}



	/**
	 * Background task that writes the images in imgUriListShare into a timestamped A4 PDF with
	 * iText, then hands the file to doShare. It reads the outer fragment's fields imgUriListShare,
	 * isPortrait, pdfFolder and myPDF.
	 */
	public class CreatePDF extends AsyncTask<String, String, String> implements GlobalData {
		SmrtDlg smartAlertDlg;

		/**
		 * The progress dialog is shown in the constructor, so it appears on the thread that
		 * creates the task. It is non-cancelable and closed only by doInBackground's success or
		 * error paths.
		 */
		public CreatePDF(Activity mActivity) {
			this.smartAlertDlg = new SmrtDlg(mActivity);
			smartAlertDlg.setCancelable(false);
			smartAlertDlg.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				pdfFolder = new File(Environment.getExternalStorageDirectory(), "EasyConvert");

				// From API 30 the PDF goes to NPCreatePdf under the public Documents directory,
				// and below that directly under external storage. The EasyConvert value assigned
				// just before is always replaced.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
					pdfFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)+"/NPCreatePdf");
				}else{
					pdfFolder = new File(Environment.getExternalStorageDirectory()+"/NPCreatePdf");
				}


				// mkdirs also creates missing parent directories.
				if (!pdfFolder.exists()) {
					pdfFolder.mkdirs();
				}

				if (imgUriListShare != null) {

					Date date = new Date();
					@SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
					String currentDate = sdf.format(date);

					// The file name is the time to the second plus ".pdf", so two shares within
					// the same second write to the same file.
					String pdfpath =  currentDate + ".pdf";
					myPDF = new File(pdfFolder + "/" + pdfpath);
					FileOutputStream output = new FileOutputStream(myPDF);
					Document document;
					// A4 with 50-point margins on each side. The landscape form is rotated A4.
					if (isPortrait) {
						document = new Document(PageSize.A4, 50, 50, 50, 50);
					} else {
						document = new Document(PageSize.A4.rotate(), 50, 50, 50, 50);
					}

					// The writer binds the document to the output stream. Closing the document
					// also closes the stream, which is why the success path does not close output
					// itself.
					PdfWriter pdfWriter = PdfWriter.getInstance(document, output);

					document.open();
					// pdfDone is set only after a clean close. Any failure while adding pages goes
					// through the finally below, which removes the half-written file before the
					// exception reaches the outer catches.
					boolean pdfDone = false;
					try {
					for (int i = 0; i < imgUriListShare.size(); i++) {
						InputStream inputStream = null;
						try {
							// Mode "2" means the stored strings are file paths and are wrapped
							// with Uri.fromFile. Any other mode parses them as URI strings.
							if(SharedPre.getDef(mActivity,"select_img_doc").equals("2")){
								inputStream = mActivity.getContentResolver().openInputStream(Uri.fromFile(new File(imgUriListShare.get(i))));
							}else{
								inputStream = mActivity.getContentResolver().openInputStream(Uri.parse(imgUriListShare.get(i)));
							}

						}catch (NullPointerException | NumberFormatException e){
							// If the first attempt throws, the string is parsed as a URI string
							// instead. An exception from this retry is not caught here and ends
							// the whole task.
							inputStream = mActivity.getContentResolver().openInputStream(Uri.parse(imgUriListShare.get(i)));
						}catch (Exception e){
							inputStream = mActivity.getContentResolver().openInputStream(Uri.parse(imgUriListShare.get(i)));
						}
						Bitmap img = BitmapFactory.decodeStream(inputStream);
						if (inputStream != null) {
							inputStream.close();
						}

						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						long compressStartTime = System.currentTimeMillis();
						// Android ignores the quality argument for PNG, so the 60 has no effect
						// and the re-encoding is lossless.
						img.compress(Bitmap.CompressFormat.PNG, 60, stream);
						long compressEndTime = System.currentTimeMillis();
						long compressTime = compressEndTime - compressStartTime;
						Log.e(TAG,"compressed image into stream: " + compressTime);

						// iText reads the image from the PNG bytes, so any format BitmapFactory
						// could decode can be embedded.
						Image imgpdf = Image.getInstance(stream.toByteArray());
						// Fit the image to the page and center it
						if (isPortrait) {
							// The image is fitted inside A4 and centered. A4 is 595x842 points, so
							// a 1190x842 image scales to 595x421 and is placed at x 0, y
							// (842-421)/2 = 210.5. The absolute position means the 50-point
							// margins do not move it.
							imgpdf.scaleToFit(PageSize.A4);
							imgpdf.setAbsolutePosition((PageSize.A4.getWidth() - imgpdf.getScaledWidth()) / (float) 2,
									(PageSize.A4.getHeight() - imgpdf.getScaledHeight()) / (float) 2);
						} else {
							imgpdf.scaleToFit(PageSize.A4.rotate());
							imgpdf.setAbsolutePosition((PageSize.A4.rotate().getWidth() - imgpdf.getScaledWidth()) / (float) 2,
									(PageSize.A4.rotate().getHeight() - imgpdf.getScaledHeight()) / (float) 2);
						}

						document.add(imgpdf);
						// Each image is followed by a page break, so every image gets its own
						// page.
						document.newPage();
					}

					document.close();
					// The document is closed before pdfDone is set, so a failure inside close
					// still reaches the cleanup branch.
					pdfDone = true;
					} finally {
						// On failure the document and the stream are closed, and the partial PDF
						// is deleted. Errors from the document close are ignored so that the
						// stream still gets closed.
						if (!pdfDone) {
							try {
								document.close();
							} catch (Exception ignored) {
							}
							output.close();
							myPDF.delete();
						}
					}

					// The dialog is dismissed before the share chooser opens.
					if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
						smartAlertDlg.dismiss();
					}

					// Shares the file just written. Only the success path reaches this call.
					doShare(myPDF);
				}

			} catch (DocumentException | IOException de) {
				// Every catch branch dismisses the dialog and logs the message. No result is
				// returned, and the user is not told about the failure.
				if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
					smartAlertDlg.dismiss();
				}
				de.printStackTrace();
				Log.e(TAG,"DocumentException "+de.getMessage());

			}  catch (NumberFormatException | NullPointerException ne) {
				if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
					smartAlertDlg.dismiss();
				}

				Log.e(TAG,"NumberFormatException "+ne.getMessage());
			}catch (Exception ne) {
				if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
					smartAlertDlg.dismiss();
				}
				Log.e(TAG,"Exception "+ne.getMessage());
			}
			return null;
		}

	}

	/**
	 * Writes a bitmap as a JPEG at quality 100 into the NPCreatePdf folder, placed as in
	 * CreatePDF. The name is the time in yyyyMMdd_HHmmss form, then status, then ".jpg". Both
	 * branches of the status check write the same way. Write errors are only printed, and the File
	 * is returned either way, so a caller may get a path with no image behind it.
	 */
	private File saveImage(Bitmap finalBitmap, String status) {
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root, "SaveImgFld");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
			myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)+"/NPCreatePdf");
		}else{
			myDir = new File(Environment.getExternalStorageDirectory()+"/NPCreatePdf");
		}

		Log.e(TAG,"getWidth "+finalBitmap.getWidth());
		Log.e(TAG,"getHeight "+finalBitmap.getHeight());

		// mkdir creates only the last directory, so this relies on the parent directory existing.
		if (!myDir.exists())
			myDir.mkdir();

		Date date = new Date();
		@SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
		String currentDate = sdf.format(date);

		// Two saves with the same status within one second share a name, and the later one
		// replaces the earlier. ShowPDF avoids this across pages by putting the page number in
		// status.
		String fname = currentDate+ status + ".jpg";
		File file = new File(myDir, fname);
		try {
			FileOutputStream out;
			out = new FileOutputStream(file);
			if (status.equals("CameraImg")) {
				finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} else {
				finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}

			out.flush();
			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The result names the intended file even when writing failed.
		return file;
	}



	/**
	 * Background task that imports a picked PDF. It renders page 0 as the thumbnail, saves a
	 * document row, renders every page to a JPEG with a page row each, then opens ScanAct. The
	 * progress dialog is shown by the constructor and closed on success or on any caught error.
	 */
	public class ShowPDF extends AsyncTask<String, String, String> implements GlobalData {
		SmrtDlg smartAlertDlg;
		Uri selectedImageUri;
		/**
		 * The URI comes straight from the PDF chooser result and may be null. The null case is
		 * handled in doInBackground.
		 */
		public ShowPDF(Activity mActivity,Uri selectedImageUri ) {
			this.selectedImageUri = selectedImageUri;
			this.smartAlertDlg = new SmrtDlg(mActivity);
			smartAlertDlg.setCancelable(false);
			smartAlertDlg.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {

				// Open the PDF file.
				ParcelFileDescriptor pfd = null;
				PdfRenderer renderer = null;
				try {
					if (selectedImageUri != null) {
						// The file is opened read-only. A null URI leaves pfd null, PdfRenderer
						// then throws NullPointerException, and the outer catch dismisses the
						// dialog and logs it.
						pfd = mActivity.getContentResolver().openFileDescriptor(selectedImageUri, "r");
					}
					// PdfRenderer takes ownership of the descriptor, so closing the renderer also
					// closes pfd. The finally block relies on this.
					renderer = new PdfRenderer(pfd);
					// Get the number of pages
					int pageCount = renderer.getPageCount();
					Log.e(TAG, "pageCount1234567890-------->" + pageCount);
					// Open the first page
					PdfRenderer.Page page = renderer.openPage(0);
					// Save the first page as a Bitmap for display.
					Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
					// The bitmap is created at the page's size in points and filled with white
					// before rendering, so transparent areas of the page come out white instead of
					// transparent.
					Canvas canvas = new Canvas(bitmap);
					canvas.drawColor(Color.WHITE);
					canvas.drawBitmap(bitmap, 0, 0, null);
					// Display mode renders content meant for on-screen viewing into the bitmap.
					page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
					// PdfRenderer allows one open page at a time, so page 0 must be closed before
					// the loop opens pages again.
					page.close();

					// The thumbnail uses the file name from the URI plus "_1". Page 0 is later
					// saved again in the loop with the same suffix.
					String imageNameShow = getFileNameWithoutExtension(selectedImageUri.toString()) +"_"+ (0+1);
					File file = saveImage(bitmap, imageNameShow);

					PdfRes pdfAdd = new PdfRes();
					pdfAdd.setPdfName("Untitled");
					// The page count is stored as a string, so a 5-page PDF stores "5".
					pdfAdd.setPdfNoPage(pageCount+"");
					pdfAdd.setPdfNormaImg(Uri.fromFile(file).toString());
					pdfAdd.setPdfSaveImg(Uri.fromFile(file).toString());
					pdfAdd.setPdfAddText(CurrentDate.getDateTime()+"");
					pdfAdd.setPdfAddImg("-");
					// The document row is saved before any page rows, because each page row takes
					// its parent id from getPDFViewID().
					dbHelper.SavePdf(pdfAdd);

					dbHelper = new DBHelper(mActivity);
					// Renders each page in order. Page pos is saved as name_(pos+1), so the first
					// page is name_1, and its row gets page number pos.
					for (int pos = 0; pos < pageCount; pos++) {
						// Each page is opened, rendered and closed before the next, as the
						// renderer requires.
						PdfRenderer.Page pdfPage = renderer.openPage(pos);
						Bitmap pdfBitmap = Bitmap.createBitmap(pdfPage.getWidth(), pdfPage.getHeight(), Bitmap.Config.ARGB_8888);
						Canvas canvasPage = new Canvas(pdfBitmap);
						canvasPage.drawColor(Color.WHITE);
						canvasPage.drawBitmap(pdfBitmap, 0, 0, null);
						pdfPage.render(pdfBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
						pdfPage.close();
						// If a second PDF with the same name is imported within the same second,
						// these file names match the earlier import's names and replace those
						// files.
						String imageName = getFileNameWithoutExtension(selectedImageUri.toString()) + "_" + (pos + 1);
						File fileP = saveImage(pdfBitmap, imageName);

						dbHelper = new DBHelper(mActivity);
						PdfEditRes pdfEdit = new PdfEditRes();
						// The parent id is read after the document row is saved and reused for
						// every page.
						pdfEdit.setPdfEditId(dbHelper.getPDFViewID().get(0).getPdfId());
						pdfEdit.setPdfEditName("pageNo - " + pos);
						pdfEdit.setPdfEditPageNo(pos + "");
						pdfEdit.setPdfEditNormaImg(Uri.fromFile(fileP).toString());
						pdfEdit.setPdfEditSaveImg(Uri.fromFile(fileP).toString());
						pdfEdit.setPdfEditAddText(CurrentDate.getDateTime() + "");
						pdfEdit.setPdfEditAddImg("-");

						pdfEdit.setAddTxtOne("");
						pdfEdit.setAddTxtOneX("0");
						pdfEdit.setAddTxtOneY("0");
						pdfEdit.setAddTxtOneSIZE("14");
						pdfEdit.setAddTxtTwo("");
						pdfEdit.setAddTxtTwoX("0");
						pdfEdit.setAddTxtTwoY("0");
						pdfEdit.setAddTxtTwoSIZE("14");
						pdfEdit.setAddTxtThree("");
						pdfEdit.setAddTxtThreeX("0");
						pdfEdit.setAddTxtThreeY("0");
						pdfEdit.setAddTxtThreeSIZE("14");
						pdfEdit.setAddTxtFour("");
						pdfEdit.setAddTxtFourX("0");
						pdfEdit.setAddTxtFourY("0");
						pdfEdit.setAddTxtFourSIZE("14");
						pdfEdit.setAddTxtFive("");
						pdfEdit.setAddTxtFiveX("0");
						pdfEdit.setAddTxtFiveY("0");
						pdfEdit.setAddTxtFiveSIZE("14");
						pdfEdit.setAddTxtSix("");
						pdfEdit.setAddTxtSixX("0");
						pdfEdit.setAddTxtSixY("0");
						pdfEdit.setAddTxtSixSIZE("14");
						pdfEdit.setAddTxtSev("");
						pdfEdit.setAddTxtSevX("0");
						pdfEdit.setAddTxtSevY("0");
						pdfEdit.setAddTxtSevSIZE("14");
						pdfEdit.setAddTxtEig("");
						pdfEdit.setAddTxtEigX("0");
						pdfEdit.setAddTxtEigY("0");
						pdfEdit.setAddTxtEigSIZE("14");
						pdfEdit.setAddTxtNin("");
						pdfEdit.setAddTxtNinX("0");
						pdfEdit.setAddTxtNinY("0");
						pdfEdit.setAddTxtNinSIZE("14");
						pdfEdit.setAddTxtTen("");
						pdfEdit.setAddTxtTenX("0");
						pdfEdit.setAddTxtTenY("0");
						pdfEdit.setAddTxtTenSIZE("14");
						pdfEdit.setAddTxtEle("");
						pdfEdit.setAddTxtEleX("0");
						pdfEdit.setAddTxtEleY("0");
						pdfEdit.setAddTxtEleSIZE("14");
						pdfEdit.setAddTxtTwel("");
						pdfEdit.setAddTxtTwelX("0");
						pdfEdit.setAddTxtTwelY("0");
						pdfEdit.setAddTxtTwelSIZE("14");
						pdfEdit.setAddTxtThreety("");
						pdfEdit.setAddTxtThreetyX("0");
						pdfEdit.setAddTxtThreetyY("0");
						pdfEdit.setAddTxtThreetySIZE("14");
						pdfEdit.setAddTxtFourty("");
						pdfEdit.setAddTxtFourtyX("0");
						pdfEdit.setAddTxtFourtyY("0");
						pdfEdit.setAddTxtFourtySIZE("14");
						pdfEdit.setAddTxtFifty("");
						pdfEdit.setAddTxtFiftyX("0");
						pdfEdit.setAddTxtFiftyY("0");
						pdfEdit.setAddTxtFiftySIZE("14");
						pdfEdit.setAddTxtSixteen("");
						pdfEdit.setAddTxtSixteenX("0");
						pdfEdit.setAddTxtSixteenY("0");
						pdfEdit.setAddTxtSixteenSIZE("14");
						pdfEdit.setAddTxtSeveteen("");
						pdfEdit.setAddTxtSeveteenX("0");
						pdfEdit.setAddTxtSeveteenY("0");
						pdfEdit.setAddTxtSeveteenSIZE("14");
						pdfEdit.setAddTxtEighteen("");
						pdfEdit.setAddTxtEighteenX("0");
						pdfEdit.setAddTxtEighteenY("0");
						pdfEdit.setAddTxtEighteenSIZE("14");
						pdfEdit.setAddTxtNinteen("");
						pdfEdit.setAddTxtNinteenX("0");
						pdfEdit.setAddTxtNinteenY("0");
						pdfEdit.setAddTxtNinteenSIZE("14");
						pdfEdit.setAddTxtTweenty("");
						pdfEdit.setAddTxtTweentyX("0");
						pdfEdit.setAddTxtTweentyY("0");
						pdfEdit.setAddTxtTweentySIZE("14");

						pdfEdit.setAddImgDlgViewOpt("0");
						pdfEdit.setAddImgOne("");
						pdfEdit.setAddImgOneX("100");
						pdfEdit.setAddImgOneY("100");
						pdfEdit.setAddImgOneSIZE("80");
						pdfEdit.setAddImgTwo("");
						pdfEdit.setAddImgTwoX("0");
						pdfEdit.setAddImgTwoY("0");
						pdfEdit.setAddImgTwoSIZE("80");
						pdfEdit.setAddImgThree("");
						pdfEdit.setAddImgThreeX("0");
						pdfEdit.setAddImgThreeY("0");
						pdfEdit.setAddImgThreeSIZE("80");
						pdfEdit.setAddImgFour("");
						pdfEdit.setAddImgFourX("0");
						pdfEdit.setAddImgFourY("0");
						pdfEdit.setAddImgFourSIZE("80");
						pdfEdit.setAddImgFive("");
						pdfEdit.setAddImgFiveX("0");
						pdfEdit.setAddImgFiveY("0");
						pdfEdit.setAddImgFiveSIZE("80");

						dbHelper.EditPdf(pdfEdit);
						// The document id is rewritten after each page row, and its final value is
						// what ScanAct reads.
						SharedPre.setDef(mActivity, "view_pdf_id", "" + dbHelper.getPDFViewID().get(0).getPdfId());
					}

					// The dialog closes only after every page is written, and then the editor
					// opens.
					if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
						smartAlertDlg.dismiss();
					}
					startActivity(new Intent(mActivity, ScanAct.class));

				} catch (IOException | SecurityException ex) {
					if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
						smartAlertDlg.dismiss();
					}
					ex.printStackTrace();
					Log.e(TAG, "SecurityException " + ex.getMessage());
				} finally {
					// If the renderer was built, closing it also closes pfd. Otherwise pfd is
					// closed on its own, and a close failure is ignored.
					if (renderer != null) {
						renderer.close();
					} else if (pfd != null) {
						try {
							pfd.close();
						} catch (IOException ignored) {
						}
					}
				}

			} catch (NumberFormatException | NullPointerException ne) {
				// These outer catches handle errors outside the IOException and SecurityException
				// handled above, such as NullPointerException from a null URI. Each dismisses the
				// dialog and logs.
				if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
					smartAlertDlg.dismiss();
				}
				Log.e(TAG, "NumberFormatException " + ne.getMessage());
			} catch (Exception ne) {
				if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
					smartAlertDlg.dismiss();
				}
				Log.e(TAG, "Exception " + ne.getMessage());
			}


			return null;
		}


	}


	/**
	 * Offers the generated PDF to other apps through a chooser titled "PDF Share", with the app
	 * name as subject. From API 23 it sends a FileProvider content URI with read permission
	 * granted; below that it sends a file URI.
	 */
	private void doShare(File imageFile) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			// The authority must be the same one used in sendTakePictureIntent, the package name
			// plus ".app_file_provider".
			Uri uri = FileProvider.getUriForFile(mActivity,
					mActivity.getApplicationContext().getPackageName()+".app_file_provider",imageFile);

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("*/*");
			intent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			// The read grant lets the receiving app open the content URI without any storage
			// permission of its own.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			mActivity.startActivity(Intent.createChooser(intent, "PDF Share"));
		}else{
			// Below API 23 the raw file URI is sent, and no permission grant is added.
			Uri uri = Uri.fromFile(imageFile);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("*/*");
			intent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			mActivity.startActivity(Intent.createChooser(intent, "PDF Share"));
		}
	}



	/**
	 * Rename dialog for one stored document. It keeps its own DBHelper, dialog and language value,
	 * and calls the outer OnViewForm to refresh the cards after a rename.
	 */
	public class EditPdfName {
		DBHelper dbHelper;
		private AlertDialog optDialog;
		private String editID;
		private TextView tv_title, tv_cancel, tv_okay;
		private EditText et_change_name;
		private int selectLng;
		private Activity mActivity;

		/**
		 * Building the object shows the dialog at once, so callers create it only for that effect
		 * and keep no reference.
		 */
		public EditPdfName(Activity mActivity,String editID, int selectLng) {
			this.mActivity = mActivity;
			this.editID = editID;
			this.selectLng = selectLng;
			dbHelper = new DBHelper(mActivity);
			onEditPdf();
		}

		/**
		 * Builds the rename dialog from the dlg_alarm layout. It hides the reminder section, shows
		 * the name field and labels the buttons per selectLng.
		 */
		private void onEditPdf() {

			AlertDialog.Builder optBuilder = new AlertDialog.Builder(mActivity);
			View optLayout = LayoutInflater.from(mActivity).inflate(R.layout.dlg_alarm, null);

			tv_title = optLayout.findViewById(R.id.tv_title);
			et_change_name = optLayout.findViewById(R.id.et_change_name);
			tv_cancel = optLayout.findViewById(R.id.tv_cancel);
			tv_okay = optLayout.findViewById(R.id.tv_okay);

			if (selectLng == 1) {
				tv_title.setText("\u0627\u0639\u0627\u062f\u0629 \u062a\u0633\u0645\u064a\u0629 \u0627\u0644\u0645\u0644\u0641");
				tv_cancel.setText("\u0625\u0644\u063a\u0627\u0621");
				tv_okay.setText("\u062d\u0633\u0646\u0627");
			} else {
				tv_title.setText("Rename");
				tv_cancel.setText("Cancel");
				tv_okay.setText("Okay");
			}

			tv_cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					optDialog.dismiss();
				}
			});

			tv_okay.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// An empty name keeps the dialog open and shows a snackbar. Whitespace-only
					// text is not empty and is saved as typed.
					if(et_change_name.getText().toString().equals("")){
						new OnSnackBar(mActivity, tv_okay, "Enter Change Name");
					}else{
						// Only the row whose id was given to the constructor is renamed.
						dbHelper.UpdatePDF(editID, et_change_name.getText().toString());
						optDialog.dismiss();
						// The cards are reloaded so the new title shows. This also clears the
						// long-press selection.
						OnViewForm();
					}

				}
			});


			optLayout.findViewById(R.id.ll_remainder).setVisibility(View.GONE);
			optLayout.findViewById(R.id.et_change_name).setVisibility(View.VISIBLE);


			// Not cancelable, so only the two buttons close it, and back or an outside tap leaves
			// it open.
			optBuilder.setView(optLayout).setCancelable(false);
			optDialog = optBuilder.create();
			optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
			optDialog.show();
			optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		}
	}
}
