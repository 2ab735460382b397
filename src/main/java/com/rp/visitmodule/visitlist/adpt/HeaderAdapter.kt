/*
 * Shows a list of header labels in a RecyclerView and highlights one selected position with the
 * full header colour and a visible underline view, while every other row gets the faded colour and
 * a hidden line. A tap on a row reports the page reference and position through the OnHeaderAdt
 * callback, stores that position as the selection, and rebinds all rows.
 */
package com.rp.visitmodule.visitlist.adpt

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mm.uihelper.GlobalData
import com.rp.visitmodule.R

import onInterface.OnInterface

class HeaderAdapter(
    var mActivity: Activity?,
    var listHeader: List<String>?,
    var onHeaderAdt: OnInterface.OnHeaderAdt,
    var pageRef: String
) :
    RecyclerView.Adapter<HeaderAdapter.MyViewHolder>(), GlobalData{

    private val TAG = "HeaderAdapter"
    // Position of the currently highlighted header
    private var selectOption : Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The activity must be set by the time rows are created, because it supplies the inflater.
        val view = LayoutInflater.from(mActivity!!).inflate(R.layout.header_adpter, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The selection starts at 0, so the first header is highlighted before any tap. After
        // tapping position 2, only row 2 shows the underline.
        if (selectOption == position) {
            holder.cv_view_line.visibility = View.VISIBLE
            if (mActivity != null && mActivity?.resources != null) {
                holder.tv_today_visit.setTextColor(mActivity?.resources!!.getColor(R.color.header_db_clr))
            }
        } else {
            if (mActivity != null && mActivity?.resources != null) {
                holder.tv_today_visit.setTextColor(mActivity?.resources!!.getColor(R.color.header_db_clr_opacity))
            }
            holder.cv_view_line.visibility = View.GONE
        }

        holder.tv_today_visit.text = listHeader?.get(position)
    }

    override fun getItemCount(): Int {
        // The list must be non-null here, and its size sets the row count.
        return listHeader!!.size
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),View.OnClickListener {

        var tv_today_visit: TextView
        var cv_view_line: View
        var ll_header: LinearLayout

        init {
            cv_view_line = itemView.findViewById(R.id.cv_view_line)
            tv_today_visit = itemView.findViewById(R.id.tv_today_visit)
            ll_header = itemView.findViewById(R.id.ll_header)
            ll_header.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The callback gets the position as a string and runs before the selection changes.
            onHeaderAdt.onSelectPos(pageRef,adapterPosition.toString())
            selectOption = adapterPosition
            // A full rebind also resets the previously selected row, not just the tapped one.
            notifyDataSetChanged()
        }
    }
}
