/*
 * Shows report categories as rows of a RecyclerView, of which at most one is expanded to show its
 * question list and image strip. The adapter keeps the expanded row's position in selectedItem.
 * Tapping a header toggles that value and rebinds every row, and bind builds the question and
 * image adapters only for the expanded row. Description edits are written straight back into the
 * listing item by one TextWatcher per holder. The camera icon stores its row in sltActionPos and
 * opens a picker fragment; the picked image is uploaded, and the upload response replaces that
 * row's images and refreshes its image strip.
 */
package com.rp.visitmodule.visitreport.adpt

import android.app.Activity
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import evneLin.ImageDeleter
import evneLin.ImageUploader

import cameraImage.OnPicker

import com.ce.apihelpher.res.visite.SaveImgModule
import com.ce.apihelpher.res.visite.report.StartReportModel
import com.google.gson.Gson
import com.mm.uihelper.GlobalLng
import com.mm.uihelper.ImageIcon
import com.mm.uihelper.OnSltLng
import com.mm.uihelper.SharedPre
import com.rp.visitmodule.R

import wellelia.OnSnackBar

import net.cachapa.expandablelayout.ExpandableLayout

import onInterface.OnInterface

import onPickerCamera.OnPickerCamera

import velsaRio.OnReturnText

/*
* Adapter for the report categories; each row expands to show
* its questions and images.
* */
class ReportAdt(
    var mActivity: Activity,
    var listing: List<StartReportModel.Datum>,
    var rv_report: RecyclerView?,
    var options: List<String>,
    var colorOption: List<StartReportModel.ColorOption>,
    var fragmentManager: FragmentManager,
    var catAdt: OnInterface.OnVisitAdpt

) : RecyclerView.Adapter<ReportAdt.MyViewHolder>() {

    /**
     * Shared by every holder, so it always refers to the adapter created by whichever holder bound
     * or initialised last.
     */
    private var reportSubAdt: ReportSubAdt? = null
    private var reportImagesAdt: ReportImagesAdt? = null
    private var TAG = "ReportAdt"
    /**
     * UNSELECTED (-1) means every row is collapsed; any other value is the adapter position of the
     * single expanded row.
     */
    private var selectedItem: Int = unselectedDefault // First item expanded by default
    /**
     * Holds the position of the header tapped most recently.
     */
    private var categoryPos: Int? = 0
    private val UNSELECTED = -1

    /**
     * Row whose camera icon was tapped last; onViewImg and response use it to choose the listing
     * item, so a later tap on another row redirects the pending result to that row.
     */
    private var sltActionPos = 0

    companion object {
        private const val unselectedDefault = 0
    }


    /**
     * Each holder is the click and expansion listener for its row and the callback given to the
     * image adapters, the camera picker and the uploader.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener,
        ExpandableLayout.OnExpansionUpdateListener, OnInterface.OnVisitAdpt, OnPicker.OnPickerListener,
        OnInterface.OnImage {
        var tv_branch_name: TextView = itemView.findViewById(R.id.tv_branch_name)
        var tv_drop_down_icon: TextView = itemView.findViewById(R.id.tv_drop_down_icon)
        var rv_report_question: RecyclerView = itemView.findViewById(R.id.rv_report_question)
        var rv_images: RecyclerView = itemView.findViewById(R.id.rv_images)
        var ll_branch: LinearLayout = itemView.findViewById(R.id.ll_branch)
        var exp_branch: ExpandableLayout = itemView.findViewById(R.id.exp_branch)
        var et_description: EditText = itemView.findViewById(R.id.et_description)
        var iv_camera: ImageView = itemView.findViewById(R.id.iv_camera)
        var descWatcher: TextWatcher? = null

        init {
            tv_branch_name.setTextColor(mActivity.getResources().getColor(R.color.btn_success_color))
            tv_branch_name.setTypeface(tv_branch_name.typeface, Typeface.NORMAL)
            tv_drop_down_icon.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary))
            ImageIcon.imageLogo.apply(mActivity, tv_drop_down_icon)

            // hint in the selected language
            et_description.hint = GlobalLng.sltLng.LNG_VISIT_OTHER_COMMANDS()

            ll_branch.setOnClickListener(this)
            exp_branch.setOnExpansionUpdateListener(this)
            iv_camera.setOnClickListener(this)

            // Initialize the RecyclerView only once
            rv_report_question.setLayoutManager(
                LinearLayoutManager(
                    mActivity,
                    RecyclerView.VERTICAL,
                    false
                )
            )


            rv_images.setLayoutManager(
                LinearLayoutManager(
                    mActivity,
                    RecyclerView.HORIZONTAL,
                    false
                )
            )
            // Gives rv_images an empty adapter from the start, so response can find a
            // ReportImagesAdt even before a bind replaces it.
            reportImagesAdt = ReportImagesAdt(mActivity, ArrayList(), catAdt, this, true)
            rv_images.setAdapter(reportImagesAdt)


        }

        override fun onClick(v: View) {

            if (v.id == R.id.ll_branch) {

                categoryPos = getAdapterPosition()

                // getAdapterPosition returns -1 for a holder that is no longer bound, which would
                // otherwise be stored as a collapse.
                if (categoryPos == null || categoryPos != UNSELECTED) {
                    // Toggle: if selectedItem is 2, tapping row 2 sets it to -1 and collapses
                    // everything; tapping row 4 sets it to 4.
                    selectedItem = when (categoryPos) {
                        selectedItem -> UNSELECTED
                        else -> categoryPos!!
                    }
                } else {
                    Log.e("AdapterPosition", "Invalid adapter position: $categoryPos")
                }
                // Rebinds every row so that the previously expanded row collapses and the new one
                // expands.
                notifyDataSetChanged()

            }
            else if (v.id == R.id.iv_camera) {
                sltActionPos = getAdapterPosition()
                // Adds the picker over the fl_content container of the host layout; its picked
                // image comes back through onViewImg.
                fragmentManager.beginTransaction()
                    .add(R.id.fl_content, OnPickerCamera(
                        mActivity, OnSltLng.Lng(mActivity),
                        this
                    ))
                    .commit()

            }

        }


        /**
         * Reads the holder's current adapter position rather than taking it as a parameter, and
         * compares it with selectedItem.
         */
        fun bind() {
            val position = getAdapterPosition()
            val isSelected = position == selectedItem



            ll_branch.setSelected(isSelected)
            exp_branch.setExpanded(isSelected, false)

            if (isSelected) {

                // Guards the listing lookups; an out-of-range position only hides the image strip
                // and logs.
                if (position < listing.size) {

                    // Reset the adapter and set the data only for the selected item
                    reportSubAdt = ReportSubAdt(
                        mActivity,
                        listing[position].subarr,
                        options,
                        colorOption,
                        catAdt,
                        this,
                        true
                    )
                    // A new question adapter is created on every bind of the expanded row, so it
                    // always shows the current subarr of that item.
                    rv_report_question.setAdapter(reportSubAdt)

                    // The image strip is shown only when the item already has images; an empty
                    // list hides it.
                    if (listing[position].images.size > 0) {

                        reportImagesAdt = ReportImagesAdt(
                            mActivity,
                            listing[position].images,
                            catAdt,
                            this,
                            true
                        )
                        rv_images.setAdapter(reportImagesAdt)
                        rv_images.setVisibility(View.VISIBLE)

                    } else {
                        Log.e(TAG, "listing[position].images.size====")
                        rv_images.setVisibility(View.GONE)
                    }

                } else {
                    rv_images.setVisibility(View.GONE)
                    Log.e("ListingAccess", "Invalid position: $position, listing size: ${listing.size}")
                }
                // Expand the selected item
                ll_branch.setSelected(true)
                exp_branch.expand()
                selectedItem = position

                // The icon points at 90 degrees when expanded and -90 when collapsed; the header
                // is bold only while expanded.
                tv_drop_down_icon.setRotation(90f)
                tv_branch_name.setTextColor(mActivity.getResources().getColor(R.color.btn_success_color))
                tv_branch_name.setTypeface(tv_branch_name.typeface, Typeface.BOLD)
                tv_drop_down_icon.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary))


            } else {
                // Collapse the item
                rv_images.setVisibility(View.GONE)
                tv_branch_name.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                ll_branch.setSelected(false)
                exp_branch.collapse()
                tv_drop_down_icon.setRotation(-90.0f)
                tv_branch_name.setTextColor(mActivity.getResources().getColor(R.color.btn_success_color))
                tv_drop_down_icon.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary))
            }

        }



        /**
         * When a row starts expanding, the outer list scrolls to it; nothing happens if rv_report
         * is null.
         */
        override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
            if (state == ExpandableLayout.State.EXPANDING) {
                rv_report?.let {
                    rv_report!!.smoothScrollToPosition(getAdapterPosition())
                }
            }

        }

        /**
         * Deletes an image in the background, passing sltPos as a string identifier; opt is not
         * used.
         */
        override fun onAction(opt: String?, sltPos: Int) {
            ImageDeleter().deleteImageInBackground(
                mActivity, sltPos.toString(), "ATNVisitmoduledeleteimage"
            )
        }

        /**
         * Uploads the picked image with the branch and visit ids stored in shared preferences and
         * the vrh_id of row sltActionPos; this holder receives the result in response.
         */
        override fun onViewImg(imageUri: String, opt: String?) {

            ImageUploader().InBackground(
                mActivity, "",
                imageUri, SharedPre.getDef(mActivity, "TAG_SELECT_BRANCH_ID"),
                SharedPre.getDef(mActivity, "TAG_SELECT_VSV_ID"),
                listing[sltActionPos].vrh_id,
                "ATNVisitmodulesaveimage", this
            )


        }


        override fun response(doCallResponse: String?, option: String?, pageRef: String?) {
            Log.e(TAG,"pageRef============"+pageRef)
            Log.e(TAG,"pageRef=======option====="+option)

            // The response JSON is parsed into SaveImgModule, and success is recognised only when
            // status equals the string "true".
            val saveImgModule: SaveImgModule =
                Gson().fromJson(doCallResponse, SaveImgModule::class.java)
            if (saveImgModule.status == "true"
            ) {
                // The listing change and view updates are posted to the UI thread.
                mActivity.runOnUiThread(Runnable {
                    rv_images.setVisibility(View.VISIBLE)
                    listing[sltActionPos].images = saveImgModule.listing
                    // If rv_images holds some other adapter, the listing is still updated but the
                    // visible strip is left as it is.
                    val imagesAdt = rv_images.adapter as? ReportImagesAdt
                    if (imagesAdt != null) {
                        imagesAdt.onUpdate(listing[sltActionPos].images)

                    }
                })

            } else {
                // On failure the server message is shown in a snackbar anchored to the outer list.
                OnSnackBar(rv_report, saveImgModule.message)
            }
        }
    } // My View HOlder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_report_visit, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Removes the watcher from the previous bind so that each holder keeps only one, and so
        // the text set below is not written back through it.
        holder.descWatcher?.let { holder.et_description.removeTextChangedListener(it) }

        // The category title goes into the header and the stored description into the edit field.
        OnReturnText(
            listing[holder.getAdapterPosition()].title, holder.tv_branch_name, "RETURN_VALUE_EMPTY"
        )

        OnReturnText(
            listing[holder.getAdapterPosition()].description,
            holder.et_description, "RETURN_VALUE_EMPTY"
        )

        // The watcher looks up the holder's position at each change, so a recycled holder writes
        // into the item it currently shows.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Each keystroke stores the full text in the listing item, so edits survive
                // scrolling and rebinds.
                listing[holder.getAdapterPosition()].description = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
            }
        }
        holder.descWatcher = watcher
        holder.et_description.addTextChangedListener(watcher)


        // Bind data to the ViewHolder
        holder.bind()

    }

    /**
     * One row per category in listing; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return listing.size
    }

}
