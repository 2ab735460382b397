/*
 * Shows a visit report above its comment thread and lets the user post a new comment with optional
 * images. newInstance stores the report lists as JSON arguments, and onCreate turns them back into
 * lists. onCreateView binds the views and adapters, then starts the comment fetch. Both the fetch
 * and the comment upload report back through onFetchProgress, which parses the reply into
 * allCommands and its adapter, and then through onFetchComplete, which restores the input row and
 * stops the loading shimmer. The visit ids come from shared preferences, and sltPos links a row
 * action to a later addReplyCount call.
 */
package com.rp.visitmodule.cmdreply

import android.app.Activity
import android.os.Bundle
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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cameraImage.OnPicker
import com.ce.apihelpher.ApiController
import com.ce.apihelpher.OnIFApi
import com.ce.apihelpher.res.visite.commentReply.AddCommandModel
import com.ce.apihelpher.res.visite.report.CommentVisitModel
import com.ce.apihelpher.res.visite.report.CommentVisitModel.Commands
import com.ce.apihelpher.res.visite.report.StartReportModel.ColorOption
import com.ce.apihelpher.res.visite.report.StartReportModel.Datum
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mm.uihelper.GlobalData
import com.mm.uihelper.ImageIcon
import com.mm.uihelper.OnSltLng
import com.mm.uihelper.SharedPre
import com.rp.visitmodule.R
import com.rp.visitmodule.cmdreply.adt.CmdReplyAdapter
import com.rp.visitmodule.cmdreply.adt.CmdReplyImagesAdt
import com.rp.visitmodule.summaryvisits.ViewReportFrg
import com.rp.visitmodule.summaryvisits.adpt.ViewReportAdt
import globalHelper.onLoading
import wellelia.OnSnackBar
import okhttp3.MultipartBody
import onInterface.OnInterface
import onPickerCamera.OnPickerCamera
import toolbarHelper.OnViewToolbar

/**
 * Acts as the listener for its own toolbar, report and comment adapters, click events, the image
 * picker and ApiController responses, so all of these calls come back to this one object.
 */
class CommandVisitFrg : Fragment(), GlobalData,
    OnInterface.OnToolbar, OnInterface.OnVisitAdpt, View.OnClickListener, OnPicker.OnPickerListener,OnIFApi.CallbackListener {

    private var mActivity: Activity? = null
    private var mView: View? = null
    private var sfl_home: ShimmerFrameLayout? = null
    private var sfl_send_msg: ShimmerFrameLayout? = null
    private var rv_visit_report: RecyclerView? = null
    private var tv_select_img: TextView? = null
    private var tv_smile_icon: TextView? = null
    private var tv_attach_icon: TextView? = null
    private var tv_audio_icon: TextView? = null
    private var tv_mike_icon: TextView? = null
    private var rv_commands_reply: RecyclerView? = null
    private var ll_chat: LinearLayout? = null
    private var et_chat: EditText? = null
    private var ll_select_img: LinearLayout? = null
    private var rv_img: RecyclerView? = null
    private var cmdReplyAdapter: CmdReplyAdapter? = null
    /**
     * Stays null until a fetch or an add succeeds. It is the same list object the comment adapter
     * is given, so changing it and then calling notifyDataSetChanged updates the rows.
     */
    private var allCommands: MutableList<Commands>? = null
    /**
     * Index of the comment row last passed to onAction, read later by addReplyCount.
     */
    private var sltPos = 0
    private var reportAdt: ViewReportAdt? = null
    /**
     * These three lists start empty and keep those values when the fragment has no arguments. They
     * feed ViewReportAdt.
     */
    private var datum: MutableList<Datum> = ArrayList()
    private var options: MutableList<String> = ArrayList()
    private var coloroptions: MutableList<ColorOption> = ArrayList()

    /**
     * Adds one to the reply count of the row at sltPos. The count is held as a string, so "3" is
     * parsed, incremented and written back as "4". The work is posted to the UI thread because it
     * ends in notifyDataSetChanged. A non-numeric count or a stale index throws, and the catch
     * blocks log it and leave the row unchanged.
     */
    fun addReplyCount() {
        requireActivity().runOnUiThread {
            try {
                // When allCommands is null this yields null and nothing changes, but the adapter
                // is still notified.
                val commands = allCommands?.get(sltPos)
                if (commands != null) {
                    commands.replycount =
                        (allCommands!![sltPos]!!.replycount!!.toInt() + 1).toString()
                }
                cmdReplyAdapter?.notifyDataSetChanged()
            } catch (e: NullPointerException) {
                Log.e(TAG, "NullPointerException========================" + e.message)
            } catch (e: Exception) {
                Log.e(TAG, "NullPointerException===========Exception=============" + e.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Other screens reach this fragment through instance. It points at the most recently
        // created one until that one is destroyed.
        instance = this
        // Rebuilds the lists that newInstance serialized.
        val gson = Gson()
        arguments?.let {
            val json_datum = it.getString(ARG_DATUM)
            val json_options = it.getString(ARG_OPTIONS)
            val json_color_options = it.getString(ARG_COLOR_OPTIONS)

            // TypeTokens carry the element types that erasure removes, so Gson builds Datum and
            // ColorOption objects rather than generic maps.
            val type = object : TypeToken<MutableList<Datum>>() {}.type
            val type_colorOption = object : TypeToken<MutableList<ColorOption>>() {}.type
            datum = gson.fromJson(json_datum, type)
            options = gson.fromJson(json_options, object : TypeToken<MutableList<String>>() {}.type)
            coloroptions = gson.fromJson(json_color_options, type_colorOption)

        }
    }

    override fun onDestroy() {
        // The check stops an older, replaced fragment from clearing the reference to a newer one
        // when it is destroyed.
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.frg_cmd_visit, container, false)
        mActivity = requireActivity()
        // Registers this fragment as the toolbar listener, so toolbar actions arrive in
        // onTBAction.
        OnViewToolbar(mActivity, mView, "VISIT_COMMAND", this)
        sfl_home = mView!!.findViewById(R.id.sfl_home)
        ll_select_img = mView!!.findViewById(R.id.ll_select_img)
        ll_chat = mView!!.findViewById(R.id.ll_chat)
        rv_visit_report = mView!!.findViewById(R.id.rv_visit_report)
        rv_commands_reply = mView!!.findViewById(R.id.rv_commands_reply)
        rv_img = mView!!.findViewById(R.id.rv_img)
        tv_select_img = mView!!.findViewById(R.id.tv_select_img)
        tv_smile_icon = mView!!.findViewById(R.id.tv_smile_icon)
        et_chat = mView!!.findViewById(R.id.et_chat)
        tv_attach_icon = mView!!.findViewById(R.id.tv_attach_icon)
        tv_audio_icon = mView!!.findViewById(R.id.tv_audio_icon)
        tv_mike_icon = mView!!.findViewById(R.id.tv_mike_icon)
        ImageIcon.imageLogoChat!!.apply(mActivity, tv_smile_icon)
        ImageIcon.imageLogoChat!!.apply(mActivity, tv_mike_icon)
        ImageIcon.imageLogo!!.apply(mActivity, tv_audio_icon)
        ImageIcon.imageLogoChat!!.apply(mActivity, tv_attach_icon)
        // The input row starts hidden and only appears in onFetchComplete, after the first request
        // has returned.
        ll_chat?.visibility = View.GONE

        tv_select_img?.setOnClickListener(this)
        tv_attach_icon?.setOnClickListener(this)
        tv_mike_icon?.setOnClickListener(this)


        // The report and comments scroll vertically. The picked-image strip scrolls horizontally.
        rv_visit_report!!.layoutManager =
            LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        rv_commands_reply!!.layoutManager =
            LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        rv_img!!.layoutManager =
            LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)

        reportAdt = ViewReportAdt(
            requireActivity(), datum, options, coloroptions,
            false, this
        )
        rv_visit_report!!.adapter = reportAdt
        // The mike icon works as the send button (see onClick). Its colour is dark blue while the
        // box holds any text, and gray when it is empty.
        et_chat?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    if (s.toString().length == 0) {
                        tv_mike_icon!!.setTextColor(mActivity!!.resources.getColor(R.color.gray))
                    } else {
                        tv_mike_icon!!.setTextColor(mActivity!!.resources.getColor(R.color.dark_blue))
                    }
                } else {
                    tv_mike_icon!!.setTextColor(mActivity!!.resources.getColor(R.color.gray))
                }
            }
        })
        // The fetch is started last, once every view and adapter its callbacks touch has been
        // assigned.
        doCommandVisit()
        return mView
    }

    override fun onTBAction(actionName: String?, opt: String?, ivListGrid: ImageView?) {
        // Toolbar actions other than BACK_FRG are ignored.
        if (actionName.equals("BACK_FRG")) {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun onAction(opt: String?, sltPos: Int) {
        // sltPos is stored for every action, so a later addReplyCount updates this row.
        this.sltPos = sltPos
        if (opt.equals("IN_REPLY")) {
            // The chosen comment's vruc_id is put in shared preferences for the reply screen to
            // read. It is null if the list is missing.
            SharedPre.setDef(
                mActivity,
                "TAG_SELECT_VRUC_ID",
                allCommands?.get(sltPos)?.vruc_id
            )
            val commands: MutableList<Commands> = ArrayList()
            allCommands?.get(sltPos)?.let { commands.add(it) }
            // The reply screen is added over fl_content with a back-stack entry, so this fragment
            // stays underneath and a back press returns to it. It gets a list holding only the
            // chosen comment, or an empty list.
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.fl_content, ReplyVisitFrg.newInstance(commands))
                .addToBackStack(null).commit()
        }
    }

    /**
     * Picked image URIs, collected by onViewImg and sent with the next comment.
     */
    private var addImages: MutableList<String> = ArrayList()

    /**
     * Cleared before each send and set only when the upload reports status "true". onFetchComplete
     * reads it to decide whether to clear the input and notify the report screen.
     */
    private var commentAdded = false

    override fun onClick(v: View?) {

        if (v?.id == R.id.tv_attach_icon || v?.id == R.id.tv_select_img) {
            // The picker is added without a back-stack entry, and its result arrives in onViewImg.
            requireActivity().supportFragmentManager.beginTransaction()
                .add(
                    R.id.fl_content,
                    OnPickerCamera(requireActivity(), OnSltLng.Lng(requireActivity()), this)
                )
                .commit()
        } else if (v?.id == R.id.tv_mike_icon) {
            // Only an empty string blocks sending, so text made only of spaces is still posted.
            // The warning text is chosen by the "AR" language setting.
            if (et_chat?.text.toString().length == 0) {
                if (OnSltLng.Lng(mActivity) == "AR") {
                    OnSnackBar(mActivity, tv_mike_icon, "كتابة ملاحظة")
                } else {
                    OnSnackBar(mActivity, tv_mike_icon, "Enter Comments")
                }

            } else {
                doAddCommand()
            }
        }
    }

    override fun onViewImg(imageUri: String?, opt: String?) {
        // Each pick is added to the list, and a new adapter over the whole list is set, so all
        // picks so far are shown.
        addImages.add(imageUri.toString())
        ll_select_img?.visibility = View.VISIBLE
        rv_img?.adapter = CmdReplyImagesAdt(requireActivity(), addImages, true)
    }

    private fun doCommandVisit() {
        onLoading(requireActivity(), mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home), "SHOW")
        // passParaMap is shared through GlobalData, so it is cleared first to keep keys from
        // earlier requests out of this call.
        GlobalData.passParaMap.clear()
        GlobalData.passParaMap["usertype"] = "A"
        GlobalData.passParaMap["language"] = SharedPre.getDef(mActivity, "select_lang")
        // The visit ids are not passed in. They are read from shared preferences that are set
        // elsewhere.
        GlobalData.passParaMap["vsv_id"] = SharedPre.getDef(mActivity, "TAG_SELECT_VSV_ID")
        GlobalData.passParaMap["vrh_id"] = SharedPre.getDef(mActivity, "TAG_SELECT_VRH_ID")
        // The reply comes back through onFetchProgress and onFetchComplete, tagged
        // "REPORT_COMMANDS".
        ApiController(mActivity, "VISIT").inPostBackground(
            this, GlobalData.passParaMap,
            "ATNVisitmodulereportcomments1", "REPORT_COMMANDS"
        )
    }

    private fun doAddCommand() {
        // The input row and image strip stay hidden while the upload runs. onFetchComplete shows
        // the input row again.
        ll_select_img?.visibility = View.GONE
        ll_chat?.visibility = View.GONE
        commentAdded = false
        onLoading(requireActivity(), mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_send_msg), "SHOW")
        // The form fields hold the same user, language and visit ids as the fetch, plus the typed
        // comment and the time zone. addImages is sent with them as the images.
        val multipartBuilder = MultipartBody.Builder()
        multipartBuilder.addFormDataPart("usertype", "A")
        multipartBuilder.addFormDataPart("language", SharedPre.getDef(mActivity, "select_lang"))
        multipartBuilder.addFormDataPart("vrh_id", SharedPre.getDef(mActivity, "TAG_SELECT_VRH_ID"))
        multipartBuilder.addFormDataPart("vsv_id", SharedPre.getDef(mActivity, "TAG_SELECT_VSV_ID"))
        multipartBuilder.addFormDataPart("comment", et_chat?.text.toString())
        multipartBuilder.addFormDataPart("timezone", SharedPre.onReturnText(mActivity, "time_zone"))
        ApiController(requireActivity(), "VISIT").inImgUpload(
            this, multipartBuilder, addImages,
            "ATNVisitmoduleaddcomment", "ADD_COMMANDS"
        )
    }

    /**
     * Picks the parser by apiNameRef. Any parse or cast failure is logged and otherwise ignored,
     * which leaves the list and adapter as they were.
     */
    override fun onFetchProgress(response: String?, apiNameRef: String?) {
        try {
            if (apiNameRef == "ADD_COMMANDS") {
                val addCommandModel =
                    Gson().fromJson(response, AddCommandModel::class.java)
                if (addCommandModel.status == "true") {
                    // A new empty list is used, so the next picks start fresh rather than
                    // resending these images.
                    addImages = ArrayList()
                    commentAdded = true
                    // The first comment needs a fresh adapter; later ones go to the top of the list
                    if (allCommands.isNullOrEmpty()) {
                        if (allCommands == null) allCommands = ArrayList()
                        allCommands?.add(addCommandModel.listing)
                        cmdReplyAdapter = CmdReplyAdapter(
                            requireActivity(), allCommands!!,
                            "COMMENT", this
                        )
                        rv_commands_reply?.adapter = cmdReplyAdapter
                    } else {
                        // Inserting at index 0 puts the newest comment at the top.
                        allCommands?.add(0, addCommandModel.listing)
                        cmdReplyAdapter?.notifyDataSetChanged()
                    }
                }
            } else {
                val commentVisitModel =
                    Gson().fromJson(response, CommentVisitModel::class.java)
                if (commentVisitModel.status == "true") {
                    // The fetched list replaces any earlier one, and the adapter is rebuilt. If
                    // the comments are null, the adapter becomes null and the list shows nothing.
                    allCommands = commentVisitModel.listing.dataCommands.comments
                    cmdReplyAdapter = allCommands?.run {
                        CmdReplyAdapter(
                            requireActivity(), this,
                            "COMMENT", this@CommandVisitFrg
                        )
                    }
                    rv_commands_reply?.adapter = cmdReplyAdapter
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "onFetchProgress $apiNameRef failed: " + e.message)
        }
    }

    /**
     * Runs after either request, whatever its status. It shows the input row again, clears the
     * typed text once a comment is added and dismisses both loading placeholders.
     */
    override fun onFetchComplete(opt: String?, apiNameRef: String?) {
        try {
            // Work is moved to the UI thread because this callback updates views.
            requireActivity().runOnUiThread {
                if (apiNameRef == "ADD_COMMANDS" && commentAdded) {
                    // The report screen is told about the new comment only when the upload
                    // succeeded, and only then is the typed text cleared.
                    ViewReportFrg.getInstance()?.addCommand("COMMENT")
                    et_chat?.setText("")
                }
                ll_chat?.visibility = View.VISIBLE
                sfl_send_msg?.visibility = View.GONE
                Log.e(TAG, "opt==========================dfgdfgsdgsdgsd============$opt")
                // Both shimmer placeholders are dismissed whichever request finished, since this
                // method does not track which one was shown.
                onLoading(mActivity, mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_send_msg), "DISMISS")
                onLoading(mActivity, mView!!.findViewById<ShimmerFrameLayout>(R.id.sfl_home), "DISMISS")
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        private const val ARG_DATUM = "datum"
        private const val ARG_OPTIONS = "options"
        private const val ARG_COLOR_OPTIONS = "coloroptions"
        /**
         * Set in onCreate and cleared in onDestroy. Only this class can assign it.
         */
        var instance: CommandVisitFrg? = null
            private set

        /**
         * The lists are stored as JSON strings in the arguments Bundle, so onCreate can rebuild
         * them whenever the fragment is created from these arguments.
         */
        fun newInstance(
            datum: MutableList<Datum>, options: MutableList<String>,
            coloroptions: MutableList<ColorOption>
        ): CommandVisitFrg {
            val fragment = CommandVisitFrg()
            val args = Bundle()

            val gson = Gson()
            val json_datum = gson.toJson(datum)
            val json_options = gson.toJson(options)
            val json_color_options = gson.toJson(coloroptions)

            args.putString(ARG_DATUM, json_datum)
            args.putString(ARG_OPTIONS, json_options)
            args.putString(ARG_COLOR_OPTIONS, json_color_options)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Log tag used by the error logging in this class.
     */
    private val TAG = CommandVisitFrg::class.java.simpleName
}
