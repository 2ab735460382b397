/*
 * Binds a course's files into rows that show a type icon, a title and a read tick, and opens a
 * file when its row is tapped. Each tap first marks the file as read through CourseReadProc, using
 * the course id `cID` and the file's own id. It then branches on file type: Excel goes to the
 * host's download callback, Document opens DocAct and Video opens PlayerAct. All three store the
 * file and title in shared preferences under the same two keys.
 */
package com.np.designlayout.courses.adpt;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import evneLin.CourseReadProc;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.doc.DocAct;
import com.np.designlayout.todo.PlayerAct;

import java.util.List;

import onInterface.OnInterface;

import weltaTro.res.course.CourseDtsRes;

public class CoursesDtsAdpt extends RecyclerView.Adapter<CoursesDtsAdpt.MyViewHolder> implements GlobalData {

    Activity mActivity;
    List<CourseDtsRes.FileArrRes> fileArr;
    String optName, cID;
    OnInterface.OnDownloadOpt onDownloadOpt;

    public CoursesDtsAdpt(Activity mActivity, List<CourseDtsRes.FileArrRes> fileArr, String cID, OnInterface.OnDownloadOpt onDownloadOpt) {
        this.mActivity = mActivity;
        this.fileArr = fileArr;
        this.cID = cID;
        this.onDownloadOpt = onDownloadOpt;
        this.optName = "BANNER";
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.adpt_courses, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The icon is chosen by exact filetype string. A null or unknown type clears the image so
        // that a recycled row does not keep the previous row's icon.
        if (fileArr.get(position).getFiletype() != null && fileArr.get(position).getFiletype().equals("Document")) {
            Glide.with(mActivity).load(R.drawable.ic_pdf).into(holder.iv_pdf);
        } else if (fileArr.get(position).getFiletype() != null && fileArr.get(position).getFiletype().equals("Excel")) {
            Glide.with(mActivity).load(R.drawable.ic_excel).into(holder.iv_pdf);
        } else if (fileArr.get(position).getFiletype() != null && fileArr.get(position).getFiletype().equals("Video")) {
            Glide.with(mActivity).load(R.drawable.ic_player).into(holder.iv_pdf);
        } else {
            Glide.with(mActivity).clear(holder.iv_pdf);
        }

        // Null or empty titles show "-".
        if (fileArr.get(position).getTitle() != null && !fileArr.get(position).getTitle().equals("")) {
            holder.tv_document.setText(fileArr.get(position).getTitle());
        } else {
            holder.tv_document.setText("-");
        }

        // The tick is green only for isread "Y"; "N", null or any other value gives gray. A colour
        // is set in every case because holders are reused across rows.
        if (fileArr.get(position).getIsread() != null && fileArr.get(position).getIsread().equals("Y")) {
            holder.tv_read_unread.setTextColor(mActivity.getResources().getColor(R.color.green_color1));
        } else if (fileArr.get(position).getIsread() != null && fileArr.get(position).getIsread().equals("N")) {
            holder.tv_read_unread.setTextColor(mActivity.getResources().getColor(R.color.new_gray));
        } else {
            holder.tv_read_unread.setTextColor(mActivity.getResources().getColor(R.color.new_gray));
        }
    }

    @Override
    public int getItemCount() {
        return fileArr.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ll_document;
        ImageView iv_pdf;
        TextView tv_document, tv_read_unread;

        public MyViewHolder(@NonNull View v) {
            super(v);

            ll_document = v.findViewById(R.id.ll_document);
            iv_pdf = v.findViewById(R.id.iv_pdf);
            tv_document = v.findViewById(R.id.tv_document);
            tv_read_unread = v.findViewById(R.id.tv_read_unread);
            // The tick glyph and its icon font are set once per holder; binding changes only its
            // colour.
            tv_read_unread.setText(mActivity.getResources().getString(R.string.tick2_icon));
            ImageIcon.imageLogo.apply(mActivity, tv_read_unread);

            ll_document.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time so the file matches the row's current place in
            // the list. The read call comes before the type branch, so a tap marks the file read
            // whatever its type.
            new CourseReadProc(mActivity, tv_read_unread, cID, fileArr.get(getAdapterPosition()).getCdId()).execute();

            // Excel files are not opened in-app; their title and file go to the host through
            // onDownOpt with the "Download" action.
            if (fileArr.get(getAdapterPosition()).getFiletype() != null && fileArr.get(getAdapterPosition()).getFiletype().equals("Excel")) {
                SharedPre.setDef(mActivity, "view_pdf", fileArr.get(getAdapterPosition()).getFile());
                SharedPre.setDef(mActivity, "view_pdf_name", fileArr.get(getAdapterPosition()).getTitle());
                onDownloadOpt.onDownOpt(fileArr.get(getAdapterPosition()).getTitle(), fileArr.get(getAdapterPosition()).getFile(), "Download");
            } else if (fileArr.get(getAdapterPosition()).getFiletype() != null && fileArr.get(getAdapterPosition()).getFiletype().equals("Document")) {
                // DocAct receives the file only through the "view_pdf" and "view_pdf_name"
                // preferences.
                SharedPre.setDef(mActivity, "view_pdf", fileArr.get(getAdapterPosition()).getFile());
                SharedPre.setDef(mActivity, "view_pdf_name", fileArr.get(getAdapterPosition()).getTitle());
                mActivity.startActivity(new Intent(mActivity, DocAct.class));
            } else if (fileArr.get(getAdapterPosition()).getFiletype() != null && fileArr.get(getAdapterPosition()).getFiletype().equals("Video")) {
                // A video's file goes both into preferences and into the "selectedAudioUri" extra
                // passed to PlayerAct.
                SharedPre.setDef(mActivity, "view_pdf_name", fileArr.get(getAdapterPosition()).getTitle());
                SharedPre.setDef(mActivity, "view_pdf", fileArr.get(getAdapterPosition()).getFile());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    mActivity.startActivity(new Intent(mActivity, PlayerAct.class).putExtra("selectedAudioUri", fileArr.get(getAdapterPosition()).getFile()));
                } else {
                    mActivity.startActivity(new Intent(mActivity, PlayerAct.class).putExtra("selectedAudioUri", fileArr.get(getAdapterPosition()).getFile()));
                }
            }
        }
    }
}
