/*
 * Shows each path in the given list as a thumbnail row, passing the path to OnGlideImg with the
 * "PLACE_HOLDER" argument. Tapping a thumbnail hands the whole list and the tapped index to
 * OnLoadAllImage. When editable, the close button removes that entry from the same list and
 * redraws every row.
 */
package com.rp.visitmodule.cmdreply.adt

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ce.apihelpher.res.visite.report.CommentVisitModel
import com.mm.uihelper.OnKeyboardHide
import com.rp.visitmodule.R
import onInterface.OnInterface
import welroTro.OnLoadAllImage
import dalviLin.OnGlideImg

class CmdReplyImagesAdt : RecyclerView.Adapter<CmdReplyImagesAdt.MyViewHolder> {

    private lateinit var TAG: String
    private lateinit var mActivity: Activity
    private lateinit var listing: MutableList<String>
    private lateinit var commandVisits: List<CommentVisitModel.Imgarr>
    private var editable = false
    private lateinit var pageRef: String
    private var catAdt: OnInterface.OnVisitAdpt? = null
    private var catMainFrg: OnInterface.OnVisitAdpt? = null

    /**
     * Leaves mActivity unset, so this constructor alone is not enough before views are created;
     * the three-argument constructor fills it in.
     */
    constructor() {
        TAG = CmdReplyImagesAdt::class.java.simpleName
        listing = ArrayList()
        commandVisits = ArrayList()
        editable = false
        pageRef = ""
    }

    constructor(mActivity: Activity, listing: MutableList<String>, editable: Boolean) : this() {
        this.mActivity = mActivity
        // Keeps the caller's list by reference, so removals made in onClick also change the
        // caller's list.
        this.listing = listing
        this.editable = editable
        pageRef = "LOCAL_IMAGE_ARRAY"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(mActivity).inflate(R.layout.adpt_report_images, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        OnGlideImg(mActivity, holder.iv_select_img, listing[position], "PLACE_HOLDER")
    }

    override fun getItemCount(): Int {
        return listing.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        var iv_select_img: ImageView = itemView.findViewById(R.id.iv_select_img)
        lateinit var iv_close: ImageView

        /**
         * The editable flag is read once per holder, when the holder is built.
         */
        init {
            iv_close = itemView.findViewById(R.id.iv_close)
            iv_select_img.setOnClickListener(this)
            // The close button is only usable when images may be removed
            if (editable) {
                iv_close.setOnClickListener(this)
            } else {
                iv_close.visibility = View.GONE
            }
        }

        override fun onClick(v: View) {
            if (v.id == R.id.iv_select_img) {
                OnKeyboardHide(mActivity, v)
                // Gets the full list plus the current index, so tapping the third thumbnail passes
                // index 2.
                OnLoadAllImage(mActivity, listing, adapterPosition)
            } else if (v.id == R.id.iv_close) {
                // Removing index 1 of three paths leaves two, and notifyDataSetChanged rebinds
                // every row so the positions match the list again.
                listing.removeAt(adapterPosition)
                this@CmdReplyImagesAdt.notifyDataSetChanged()
            }
        }
    }
}
