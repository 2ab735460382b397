/*
 * Shows one visit-report comment as a header, lists its replies, and lets the user post a new
 * reply with optional images. onCreate reads the header list from the arguments. onCreateView
 * builds the screen and then calls doReplyCommand to fetch the existing replies. doAddReply sends
 * the typed text and the picked images held in addImages. Both requests call back into
 * onFetchProgress, which chooses a parser by apiNameRef, and then into onFetchComplete, which
 * restores the UI. The replyAdded flag carries a successful add from the first callback to the
 * second.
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
import com.ce.apihelpher.res.visite.commentReply.AddReplyModel
import com.ce.apihelpher.res.visite.report.CommentVisitModel
import com.ce.apihelpher.res.visite.report.ReplyVisitModel
import com.ce.apihelpher.res.visite.report.StartReportModel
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
import globalHelper.onLoading
import wellelia.OnSnackBar
import java.util.ArrayList
import okhttp3.MultipartBody
import onInterface.OnInterface
import onPickerCamera.OnPickerCamera
import toolbarHelper.OnViewToolbar

class ReplyVisitFrg : Fragment(), GlobalData, OnInterface.OnToolbar, OnInterface.OnVisitAdpt,
    View.OnClickListener, OnPicker.OnPickerListener, OnIFApi.CallbackListener {
    private var mActivity: Activity? = null
    private var mView: View? = null

    private var cmdReplyAdapter: CmdReplyAdapter? = null
    private var tv_smile_icon: TextView? = null
    private var tv_audio_icon: TextView? = null
    private var tv_mike_icon: TextView? = null
    private var tv_attach_icon: TextView? = null
    private var tv_select_img: TextView? = null
    private var rv_visit_report: RecyclerView? = null
    private var rv_commands_reply: RecyclerView? = null
    private var rv_img: RecyclerView? = null
    /**
     * Comments shown in the header list, decoded from the ARG_DATUM JSON in onCreate; if the
     * fragment has no arguments it stays an empty list.
     */
    private var datum: MutableList<CommentVisitModel.Commands> = ArrayList()
    private var et_chat: EditText? = null
    private var options: List<String> = ArrayList()
    private var coloroptions: List<StartReportModel.ColorOption> = ArrayList()

    private val TAG: String
    /**
     * Replies bound to rv_commands_reply: the fetch response replaces the whole list, and each
     * successfully added reply is put at the front.
     */
    private var allCommands: MutableList<ReplyVisitModel.onReply>? = ArrayList()
    private var ll_chat: LinearLayout? = null
    private var ll_select_img: LinearLayout? = null
    private var sfl_send_msg: ShimmerFrameLayout? = null
    private var sfl_home: ShimmerFrameLayout? = null
    /**
     * Image URIs gathered by onViewImg and uploaded with the next reply; replaced by a fresh list
     * after a successful add so attachments are not sent twice.
     */
    private var addImages: MutableList<String> = ArrayList()
    /**
     * Set in onFetchProgress only when ADD_REPLY succeeds, then read and cleared in
     * onFetchComplete, so the other screens' counters move once per added reply.
     */
    private var replyAdded = false

    init {
        TAG = ReplyVisitFrg::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gson = Gson()
        // The JSON string here is the one written by newInstance and is decoded back with a
        // TypeToken for the list type.
        arguments?.let {
            datum = gson.fromJson(
                it.getString(ARG_DATUM),
                object : TypeToken<List<CommentVisitModel.Commands>>() {}.type
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.frg_cmd_visit, container, false)
        mActivity = requireActivity()
        OnViewToolbar(mActivity, mView, "VISIT_REPLY", this)
        sfl_home = mView?.findViewById(R.id.sfl_home)
        ll_select_img = mView?.findViewById(R.id.ll_select_img)
        ll_chat = mView?.findViewById(R.id.ll_chat)
        rv_visit_report = mView?.findViewById(R.id.rv_visit_report)
        rv_commands_reply = mView?.findViewById(R.id.rv_commands_reply)
        rv_img = mView?.findViewById(R.id.rv_img)
        tv_select_img = mView?.findViewById(R.id.tv_select_img)
        tv_smile_icon = mView?.findViewById(R.id.tv_smile_icon)
        et_chat = mView?.findViewById(R.id.et_chat)
        tv_attach_icon = mView?.findViewById(R.id.tv_attach_icon)
        tv_audio_icon = mView?.findViewById(R.id.tv_audio_icon)
        tv_mike_icon = mView?.findViewById(R.id.tv_mike_icon)
        ImageIcon.imageLogoChat.apply(mActivity, tv_smile_icon)
        ImageIcon.imageLogoChat.apply(mActivity, tv_mike_icon)
        ImageIcon.imageLogo.apply(mActivity, tv_audio_icon)
        ImageIcon.imageLogoChat.apply(mActivity, tv_attach_icon)
        // The input row stays hidden until a request finishes; onFetchComplete is what first shows
        // it after the initial fetch.
        ll_chat?.visibility = View.GONE
        tv_select_img?.setOnClickListener(this)
        tv_attach_icon?.setOnClickListener(this)
        tv_mike_icon?.setOnClickListener(this)
        rv_visit_report!!.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        rv_commands_reply!!.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        rv_img!!.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

        // The header adapter is built over datum in "REPLY_HEADER" mode, separate from the replies
        // list that is filled later.
        rv_visit_report?.adapter =
            CmdReplyAdapter(requireActivity(), datum, "REPLY_HEADER", this)

        // The send icon is highlighted only while the reply field has text
        et_chat?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    if (s.toString().isEmpty()) {
                        tv_mike_icon!!.setTextColor(
                            mActivity?.resources!!.getColor(
                                R.color.gray
                            )
                        )
                    } else {
                        tv_mike_icon!!.setTextColor(
                            mActivity?.resources!!.getColor(
                                R.color.dark_blue
                            )
                        )
                    }
                } else {
                    tv_mike_icon!!.setTextColor(mActivity?.resources!!.getColor(R.color.gray))
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        // The fetch starts last, after the views and loaders it uses have been looked up.
        doReplyCommand()
        return mView!!
    }


    /**
     * Only "BACK_FRG" is handled; it pops the host activity's back stack to leave this screen.
     */
    override fun onTBAction(actionName: String?, opt: String?, ivListGrid: ImageView?) {
        when (actionName) {
            "BACK_FRG" -> {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    override fun onAction(opt: String?, sltPos: Int) {
        when (opt) {
            "IN_REPLY" -> {
            }
        }
    }

    /**
     * Both the attach icon and the select-image text open the picker fragment in the host's
     * fl_content container; this fragment is passed as its listener, and onViewImg is the callback
     * that collects image results.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_attach_icon || v?.id == R.id.tv_select_img
        ) {
            requireActivity().supportFragmentManager.beginTransaction().add(
                R.id.fl_content,
                OnPickerCamera(requireActivity(), OnSltLng.Lng(requireActivity()), this)
            )
                .commit()
        } else if (v?.id == R.id.tv_mike_icon) {
            // With empty text nothing is sent, even when images are picked; a prompt in the
            // current language (OnSltLng.Lng) is shown instead.
            if (et_chat?.text.toString().isEmpty()) {
                if (OnSltLng.Lng(mActivity) == "AR") {
                    OnSnackBar(mActivity, tv_mike_icon, "كتابة ملاحظة")
                } else {
                    OnSnackBar(mActivity, tv_mike_icon, "Enter Reply")
                }
            } else {
                doAddReply()
            }
        }
    }

    /**
     * Each pick is appended and the image adapter is rebuilt over the whole list, so the strip
     * shows every image picked since the last send.
     */
    override fun onViewImg(imageUri: String?, opt: String?) {
        addImages.add(imageUri.toString())
        ll_select_img?.visibility = View.VISIBLE
        rv_img?.adapter = CmdReplyImagesAdt(requireActivity(), addImages, true)
    }

    /**
     * Fetches the replies for the visit, report and comment ids saved in shared preferences; the
     * result arrives under the "REPORT_COMMANDS" reference.
     */
    private fun doReplyCommand() {
        onLoading(requireActivity(), mView?.findViewById(R.id.sfl_home), "SHOW")
        // passParaMap is shared through GlobalData, so it is cleared first to keep keys from
        // earlier requests out of this one.
        GlobalData.passParaMap.clear()
        GlobalData.passParaMap["usertype"] = "A"
        GlobalData.passParaMap["language"] = SharedPre.getDef(mActivity, "select_lang")
        GlobalData.passParaMap["vsv_id"] = SharedPre.getDef(mActivity, "TAG_SELECT_VSV_ID")
        GlobalData.passParaMap["vrh_id"] = SharedPre.getDef(mActivity, "TAG_SELECT_VRH_ID")
        GlobalData.passParaMap["vruc_id"] = SharedPre.getDef(mActivity, "TAG_SELECT_VRUC_ID")

        ApiController(mActivity, "VISIT").inPostBackground(
            this,
            GlobalData.passParaMap,
            "ATNVisitmodulereportcommentreply",
            "REPORT_COMMANDS"
        )
    }

    /**
     * Both the image strip and the input row are hidden while the upload runs; onFetchComplete
     * shows only the input row again.
     */
    private fun doAddReply() {
        ll_select_img?.visibility = View.GONE
        ll_chat?.visibility = View.GONE
        onLoading(requireActivity(), mView?.findViewById(R.id.sfl_send_msg), "SHOW")
        // The multipart form repeats the fetch parameters and adds the reply text and the stored
        // time zone; the image paths are passed separately to inImgUpload.
        val data = MultipartBody.Builder()
        data.addFormDataPart("usertype", "A")
        data.addFormDataPart("language", SharedPre.getDef(mActivity, "select_lang"))
        data.addFormDataPart("vrh_id", SharedPre.getDef(mActivity, "TAG_SELECT_VRH_ID"))
        data.addFormDataPart("vsv_id", SharedPre.getDef(mActivity, "TAG_SELECT_VSV_ID"))
        data.addFormDataPart("vruc_id", SharedPre.getDef(mActivity, "TAG_SELECT_VRUC_ID"))
        data.addFormDataPart("reply", et_chat?.text.toString())
        data.addFormDataPart("timezone", SharedPre.onReturnText(mActivity, "time_zone"))

        ApiController(requireActivity(), "VISIT").inImgUpload(
            this,
            data,
            addImages,
            "ATNVisitmoduleaddreply",
            "ADD_REPLY"
        )
    }

    override fun onFetchProgress(response: String?, apiNameRef: String?) {
        Log.e(TAG, "response=======apiNameRef=====" + apiNameRef)
        Log.e(TAG, "response=======dsfsfrtwrerywr=====" + response)
        try {
            // Any reference other than "ADD_REPLY" is parsed as the reply-list response, so the
            // initial fetch takes the else branch.
            if (apiNameRef == "ADD_REPLY") {
                val rsp = Gson().fromJson(response, AddReplyModel::class.java)
                if (rsp.status == "true") {
                    addImages = ArrayList()
                    // With no replies yet, a new adapter is built for the first one. Otherwise the
                    // reply goes to index 0 and the existing adapter refreshes. For example, 3
                    // fetched replies become 4, with the new one shown first.
                    if (allCommands?.size == 0) {
                        allCommands?.add(rsp.listing!!)
                        cmdReplyAdapter = CmdReplyAdapter(requireActivity(), allCommands!!, "REPLY", this, "")
                        rv_commands_reply?.adapter = cmdReplyAdapter
                    } else {
                        allCommands?.add(0, rsp.listing!!)
                        cmdReplyAdapter?.notifyDataSetChanged()
                    }
                    replyAdded = true
                } else {
                    // When the server reports failure, its message is shown and replyAdded stays
                    // false, so onFetchComplete only restores the UI.
                    OnSnackBar(mActivity, tv_mike_icon, rsp.message.toString())
                }
            } else {
                val startReport = Gson().fromJson(response, ReplyVisitModel::class.java)
                Log.e(TAG, "startReport.status=========" + startReport.status)
                if (startReport.status == "true") {
                    // Only the first listing entry is used, and missing comments or replies give
                    // an empty list. An empty listing throws, and the generic catch below handles
                    // it, leaving the old adapter in place.
                    allCommands = startReport.listing[0].comments?.reply ?: ArrayList()
                    cmdReplyAdapter = allCommands?.let {
                        CmdReplyAdapter(requireActivity(), it, "REPLY", this, "")
                    }
                    rv_commands_reply?.adapter = cmdReplyAdapter
                }
            }
        } catch (e: NullPointerException) {
            Log.e(TAG, "NullPointerException=====================" + e.message)
        } catch (e: Exception) {
            Log.e(TAG, "Exception=====================" + e.message)
        }
    }

    /**
     * View changes are run through runOnUiThread; if the fragment is detached, requireActivity
     * throws and the empty catch ignores it.
     */
    override fun onFetchComplete(opt: String?, apiNameRef: String?) {
        try {
            requireActivity().runOnUiThread {
                // Clearing the flag before notifying ViewReportFrg and CommandVisitFrg stops a
                // later completion from counting the same reply again; the input is emptied only
                // after a successful add.
                if (apiNameRef.equals("ADD_REPLY") && replyAdded) {
                    replyAdded = false
                    ViewReportFrg.getInstance()?.addCommand("REPLY")
                    CommandVisitFrg.instance?.addReplyCount()
                    et_chat?.setText("")
                }
                // These steps run after every request, fetch or add: the input row comes back and
                // both loaders are dismissed.
                ll_chat?.visibility = View.VISIBLE
                sfl_send_msg?.visibility = View.GONE
                onLoading(mActivity, mView?.findViewById(R.id.sfl_send_msg), "DISMISS")
                onLoading(mActivity, mView!!.findViewById(R.id.sfl_home), "DISMISS")
            }
        } catch (e: Exception) {

        }
    }

    /**
     * newInstance stores the header comments as a JSON string under ARG_DATUM, which onCreate
     * decodes back into datum.
     */
    companion object {
        private const val ARG_DATUM = "datum"
        fun newInstance(datum: List<CommentVisitModel.Commands>?): ReplyVisitFrg {
            val fragment = ReplyVisitFrg()
            val args = Bundle()
            val gson = Gson()
            args.putString(ARG_DATUM, gson.toJson(datum))
            fragment.arguments = args
            return fragment
        }
    }
}
