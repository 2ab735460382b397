package com.mm.uihelper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class OnKeyboardHide {

    //========EDITTEXT RESUCE=========
    // EX.new OnKeyboardHide(mActivity, editText);
    public OnKeyboardHide(Activity mActivity, EditText editText) {
        // A null activity skips the call; editText must still be non-null.
        if (mActivity!=null) {
            InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    //========VIEW RESUCE=========
    // EX.new OnKeyboardHide(mActivity, view);
    public OnKeyboardHide(Activity mActivity, View view) {
        if (mActivity!=null) {
            InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //========VIEW RESUCE=========
    // EX.new OnKeyboardHide(mActivity, view, view);
    public OnKeyboardHide(Activity mActivity, View view, View hideView) {
        // hideView is hidden even when the activity is null.
        hideView.setVisibility(View.GONE);
        if (mActivity!=null) {
            InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //========APP BUTTON RESUCE=========
    // EX.new OnKeyboardHide(mActivity, btn_refersh_data, "");
    public OnKeyboardHide(Activity mActivity, View view, String ij) {
        // view and ij are not used. The keyboard of the activity's window is hidden, and a hidden
        // keyboard stays hidden.
        if (mActivity!=null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    //========SHOW AND REQUEST FOCUS =========
    //EX.new OnKeyboardHide(mActivity, view, editText);
    public OnKeyboardHide(Activity mActivity, View view, EditText editText) {
        // Focus comes first so showSoftInput has a focused target; unlike the others, this
        // overload does not check for a null activity.
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    //======== ALL VIEW HIDDEN =========
    //EX. new OnKeyboardHide(mActivity);
    public OnKeyboardHide(Activity mActivity) {
        // This hides whatever keyboard belongs to the activity's window, without the caller naming
        // a view.
        InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = mActivity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(mActivity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }



    //==========READ ONLY EDITTEXT===================
    //========TRUE=FOR SHOW// OTHER=FOR HIDDEN=========
    //EX.new OnKeyboardHide(binding.editTexts, "TRUE");
    public OnKeyboardHide(EditText editText, String status) {
        // Only the exact string "TRUE" enables editing; "true" or any other value locks the field,
        // and null throws.
        if (status.equals("TRUE")) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setTextIsSelectable(true);
        } else {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setTextIsSelectable(false);
        }
    }


}
