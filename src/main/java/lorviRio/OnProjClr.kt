/*
 * Picks colours for a view from the value that OnSltProj.proj returns for the activity. "NPS" gets
 * one set of colours, and "MM" and every other value share a second set. Backgrounds and image
 * views are passed to OnImgDrawable. Text colour is read with ContextCompat and set on the
 * TextView directly.
 */
package lorviRio

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mm.uihelper.OnImgDrawable
import com.mm.uihelper.R

import dalviLin.OnSltProj

class OnProjClr {

    fun onViewBgClr(mActivity: Activity, mLayout: View?) {
        val str = OnSltProj.proj(mActivity)
        if (str == "MM") {
            OnImgDrawable(mActivity, mLayout, R.color.bg_menu_clr, 0)
        } else if (str == "NPS") {
            OnImgDrawable(mActivity, mLayout, R.color.colorPrimary, 0)
        } else {
            OnImgDrawable(mActivity, mLayout, R.color.bg_menu_clr, 0)
        }
    }

    fun onViewImgClr(mActivity: Activity, mLayout: ImageView?) {
        val str = OnSltProj.proj(mActivity)
        if (str == "MM") {
            OnImgDrawable(mActivity, mLayout, R.color.cmn_clr_gray_)
        } else if (str == "NPS") {
            OnImgDrawable(mActivity, mLayout, R.color.white)
        } else {
            OnImgDrawable(mActivity, mLayout, R.color.cmn_clr_gray_)
        }
    }

    fun onViewTextClr(mActivity: Activity, textView: TextView?) {
        val str = OnSltProj.proj(mActivity)
        if (str == "MM") {
            // textView is force-unwrapped in every branch, so passing null throws a
            // NullPointerException.
            textView!!.setTextColor(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_))
        } else if (str == "NPS") {
            textView!!.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
        } else {
            textView!!.setTextColor(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_))
        }
    }

}
