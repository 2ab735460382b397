/*
 * Lists the files attached to one announcement and draws each one as either a document row or an
 * image card, depending on its type. The types Document and Excel get a document row with a PDF or
 * Excel icon, and any other type, including null, gets the image card. A document tap stores the
 * display name and file name in shared preferences, then hands Excel files to the OnDownloadOpt
 * callback and opens DocAct for the rest. An image tap passes the file name to GalleryViewOpt.
 */
package com.np.designlayout.announcement.adpt;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.doc.DocAct;
import com.np.designlayout.mot.GalleryViewOpt;

import java.util.List;

import onInterface.OnInterface;

import dalviLin.OnGlideImg;

import weltaTro.res.annocument.AnnoFileDts;

public class AnnouncDtsAdpt extends RecyclerView.Adapter<AnnouncDtsAdpt.MyViewHolder> implements GlobalData {
    List<AnnoFileDts> fileArr;
    Activity mActivity;
    /**
     * Fallback label, used both for the row text and for the stored viewer name when a file has no
     * title.
     */
    String titleName;
    /**
     * Receives Excel taps in place of the document viewer.
     */
    OnInterface.OnDownloadOpt onDownloadOpt;

    public AnnouncDtsAdpt(Activity mActivity, List<AnnoFileDts> fileArr, String titleName, OnInterface.OnDownloadOpt onDownloadOpt) {
        this.mActivity = mActivity;
        this.fileArr = fileArr;
        this.titleName = titleName;
        this.onDownloadOpt = onDownloadOpt;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.adpt_announc, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        if(fileArr.get(position).getType()!=null && fileArr.get(position).getType().equals("Document")) {
            Glide.with(mActivity).load(R.drawable.ic_pdf).into(holder.iv_pdf);
            holder.ll_document.setVisibility(View.VISIBLE);
            holder.cv_announ.setVisibility(View.GONE);
        } else if(fileArr.get(position).getType()!=null && fileArr.get(position).getType().equals("Excel")) {
            Glide.with(mActivity).load(R.drawable.ic_excel).into(holder.iv_pdf);
            holder.ll_document.setVisibility(View.VISIBLE);
            holder.cv_announ.setVisibility(View.GONE);
        } else {
            holder.ll_document.setVisibility(View.GONE);
            holder.cv_announ.setVisibility(View.VISIBLE);
        }

        if(fileArr.get(position).getTitle()!=null && !fileArr.get(position).getTitle().equals("")) {
            holder.tv_document.setText(fileArr.get(position).getTitle());
        } else {
            holder.tv_document.setText(titleName);
        }

        // Runs for every row, so document rows also load their file into the image view that stays
        // hidden.
        new OnGlideImg(mActivity, holder.iv_announcement, fileArr.get(position).getFilename(), "PLACE_HOLDER");
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so all rows share one view type.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return fileArr.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView cv_announ;
        private ImageView iv_pdf;
        private ImageView iv_announcement;
        private LinearLayout ll_document;
        private TextView tv_document;
        private View view_under_line;

        public MyViewHolder(View itemView) {
            super(itemView);

            cv_announ = itemView.findViewById(R.id.cv_announ);
            iv_pdf = itemView.findViewById(R.id.iv_pdf);
            iv_announcement = itemView.findViewById(R.id.iv_announcement);
            ll_document = itemView.findViewById(R.id.ll_document);
            tv_document = itemView.findViewById(R.id.tv_document);
            view_under_line = itemView.findViewById(R.id.view_under_line);

            ll_document.setOnClickListener(this);
            cv_announ.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.ll_document) {
                // The stored name uses the same title-or-titleName fallback as the row text, and
                // both preferences are written before either branch below runs.
                SharedPre.setDef(mActivity, "view_pdf_name", fileArr.get(getAdapterPosition()).getTitle()!=null && !fileArr.get(getAdapterPosition()).getTitle().equals("")?fileArr.get(getAdapterPosition()).getTitle():titleName);
                SharedPre.setDef(mActivity, "view_pdf", fileArr.get(getAdapterPosition()).getFilename());
                // Excel files are handed to the download callback, other documents open in the viewer
                if (fileArr.get(getAdapterPosition()).getType()!=null && fileArr.get(getAdapterPosition()).getType().equals("Excel")) {
                    // The callback gets the raw title, which may be null or empty, rather than the
                    // fallback name stored above.
                    onDownloadOpt.onDownOpt(fileArr.get(getAdapterPosition()).getTitle(), fileArr.get(getAdapterPosition()).getFilename(),"download");
                } else {
                    mActivity.startActivity(new Intent(mActivity, DocAct.class));
                }
            } else if (id == R.id.cv_announ) {
                // Only the file name is passed here; an image tap writes no shared preference.
                GalleryViewOpt imgSlide = new GalleryViewOpt(mActivity, fileArr.get(getAdapterPosition()).getFilename());
            }
        }
    }
}
