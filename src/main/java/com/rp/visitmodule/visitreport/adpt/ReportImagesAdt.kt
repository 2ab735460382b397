/*
 * Shows report photos in a RecyclerView from one of two sources: a StartReportModel.Imgarr list,
 * which can be edited, or a CommentVisitModel.Imgarr list, which is read only. pageRef records
 * which constructor or onUpdate ran, and the bind, count and click code all use it to pick the
 * list. Tapping a photo collects every file of the active list into allImage and passes it, with
 * the tapped position, to OnLoadAllImage. Tapping close reports the photo's id to catAdt, removes
 * the photo and clears allImage so it is rebuilt.
 */
package com.rp.visitmodule.visitreport.adpt

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.ce.apihelpher.res.visite.report.CommentVisitModel
import com.ce.apihelpher.res.visite.report.StartReportModel
import com.mm.uihelper.OnKeyboardHide
import com.rp.visitmodule.R

import onInterface.OnInterface

import welroTro.OnLoadAllImage

import dalviLin.OnGlideImg

class ReportImagesAdt() : RecyclerView.Adapter<ReportImagesAdt.MyViewHolder>() {
    private var TAG = "ReportImagesAdt"
    /**
     * Nullable, yet it is read with !! whenever pageRef is not "COMMANDS_IMAGE"; the constructors
     * and onUpdate only ever assign a non-null list.
     */
    private var listing: MutableList<StartReportModel.Imgarr>? = ArrayList()
    private var commandVisits: List<CommentVisitModel.Imgarr> = ArrayList()
    /**
     * Only the first constructor sets this, so adapters built from comment images keep false and
     * hide the close button.
     */
    private var editable: Boolean? = false
    /**
     * Left as "" by the bare constructor, which falls into the listing branch and so shows the
     * empty default list with zero items.
     */
    private var pageRef: String = ""
    /**
     * Filled on the first tap and emptied by onUpdate and by a delete, so it never keeps files
     * from an older list.
     */
    var allImage: MutableList<String> = ArrayList()
    private var mActivity: Activity? = null
    private var catAdt: OnInterface.OnVisitAdpt? = null
    private var catMainFrg: OnInterface.OnVisitAdpt? = null

    constructor(mActivity: Activity, listing: MutableList<StartReportModel.Imgarr>, catMainFrg: OnInterface.OnVisitAdpt, catAdt: OnInterface.OnVisitAdpt, editable: Boolean) : this() {
        this.mActivity = mActivity
        this.listing = listing
        this.catMainFrg = catMainFrg
        this.catAdt = catAdt
        this.editable = editable
        pageRef = "IMAGE_ARRAY"
    }

    /**
     * catMainFrg stays null here, and editable stays false.
     */
    constructor(mActivity: Activity?, commandVisits: List<CommentVisitModel.Imgarr>, catAdt: OnInterface.OnVisitAdpt?) : this() {
        this.mActivity = mActivity
        this.commandVisits = commandVisits
        this.catAdt = catAdt
        pageRef = "COMMANDS_IMAGE"
    }

    /**
     * Switches to "IMAGE_ARRAY" mode even if the adapter was built from comment images.
     */
    fun onUpdate(listing: MutableList<StartReportModel.Imgarr>) {
        pageRef = "IMAGE_ARRAY"
        this.listing = listing
        allImage = ArrayList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(mActivity).inflate(R.layout.adpt_report_images, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (pageRef.equals("COMMANDS_IMAGE")) {
            OnGlideImg(mActivity,holder.iv_select_img,commandVisits[position].file,"PLACE_HOLDER")
        } else{
            OnGlideImg(mActivity,holder.iv_select_img,listing!![position].file,"PLACE_HOLDER")
        }

    }

    override fun getItemCount(): Int {
        if (pageRef.equals("COMMANDS_IMAGE")) {
            return commandVisits.size
        } else
            return listing!!.size
    }

    inner class MyViewHolder(itemView:View): RecyclerView.ViewHolder(itemView) ,View.OnClickListener{
        var iv_select_img: ImageView
        var iv_close: ImageView

        init {
            iv_select_img = itemView.findViewById(R.id.iv_select_img)
            iv_close = itemView.findViewById(R.id.iv_close)

            iv_select_img.setOnClickListener(this)
            // Checked once per holder as it is created; rows that are not editable get no close
            // listener and the button is removed from layout.
            if(editable!!){
                iv_close.setOnClickListener(this)

            }else{
                iv_close.setVisibility(View.GONE)
            }
        }

        override fun onClick(v: View) {
            if(v.getId() == R.id.iv_select_img){
                OnKeyboardHide(mActivity,v)
                // The full-view image list is filled on the first tap and reused afterwards
                if (pageRef.equals("COMMANDS_IMAGE")) {
                    if (allImage.size > 0) {
                        OnLoadAllImage(mActivity, allImage, adapterPosition)
                    } else {
                        // OnLoadAllImage runs only on the last index, after every file has been
                        // added. For example, with files a, b and c and a tap on row 1, it gets
                        // [a, b, c] and position 1.
                        for (i in commandVisits.indices) {
                            val imgarr = commandVisits[i]
                            allImage.add(imgarr.file)
                            if (commandVisits.size - 1 == i) {
                                OnLoadAllImage(mActivity, allImage, adapterPosition)
                            }
                        }
                    }
                } else {
                    if (allImage.size > 0) {
                        OnLoadAllImage(mActivity, allImage, adapterPosition)
                    } else {
                        for (i in listing!!.indices) {
                            val imgarr = listing!![i]
                            allImage.add(imgarr.file)
                            if (listing?.size!! - 1 == i) {
                                OnLoadAllImage(mActivity, allImage, adapterPosition)
                            }
                        }
                    }
                }
            }else if(v.getId() == R.id.iv_close){

                if(catAdt!=null){
                    // Runs before removeAt so that adapterPosition still points at the deleted
                    // photo; the id is converted to Int for onAction.
                    catAdt?.onAction("DELETE_PHOTO",listing!![adapterPosition].id.toInt())
                }
                // This removes the item from the same MutableList object the caller passed in,
                // because the constructor and onUpdate store the reference.
                listing?.removeAt(adapterPosition)
                allImage = ArrayList()
                notifyDataSetChanged()
            }

        }


    }
}
