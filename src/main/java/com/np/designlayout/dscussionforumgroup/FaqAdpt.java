/*
 * Adapter that binds FaqRes.FaqDts items into cards showing a title and a background colour, with
 * the icon and tap target chosen by pageRef. When pageRef is "VIDEOS" a tap runs BusCardSelectProc
 * with the item id and opens PlayerAct with the file as an extra; any other pageRef opens DocAct.
 * Both paths first store the item's title and file in SharedPre under view_pdf_name and view_pdf,
 * so those entries always hold the last tapped item.
 */
package com.np.designlayout.dscussionforumgroup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import evneLin.BusCardSelectProc;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.doc.DocAct;
import com.np.designlayout.todo.PlayerAct;

import java.util.List;

import weltaTro.res.discuessFourmGroup.faq.FaqRes;

public class FaqAdpt extends RecyclerView.Adapter<FaqAdpt.MyViewHolder> implements GlobalData {
    Activity mActivity;
    List<FaqRes.FaqDts> listing;
    /**
     * Fixed for the adapter's lifetime and compared with the exact string "VIDEOS"; every other
     * value, including "FAQ" and "WHATS_NEW", gets the document behaviour.
     */
    String pageRef;
    public FaqAdpt(Activity mActivity, List<FaqRes.FaqDts> listing, String pageRef) {
        this.mActivity = mActivity;
        this.listing = listing;
        this.pageRef = pageRef;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_faq, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The else branches clear the text because holders are recycled; without them a row with
        // no title would keep the title of the row the view last showed.
        if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals("")) {
            holder.tv_file_name.setText(""+listing.get(position).getTitle());
        }else {
            holder.tv_file_name.setText("");
        }
        if (listing.get(position).getCreatedat() != null && !listing.get(position).getCreatedat().equals("")) {
            holder.tv_create_date.setText(""+listing.get(position).getCreatedat());
        }else {
            holder.tv_create_date.setText("");
        }
        // A non-empty colour must be a string Color.parseColor accepts, such as "#RRGGBB" or
        // "#AARRGGBB", or that call throws; null or empty uses the fixed fallback colour.
        if (listing.get(position).getColor() != null && !listing.get(position).getColor().equals("")) {
            holder.cv_pdf.setCardBackgroundColor(Color.parseColor(listing.get(position).getColor()));
        }else {
            holder.cv_pdf.setCardBackgroundColor(Color.parseColor("#1D4197"));
        }
    }

    @Override
    public int getItemCount() {
        return listing.size();
    }

    /**
     * The icon is set once per holder in the constructor rather than per bind, which works because
     * pageRef never changes within one adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cv_pdf;
        ImageView iv_pdf;
        TextView tv_file_name,tv_create_date;

        public MyViewHolder(View itemView) {
            super(itemView);
            cv_pdf = (CardView) itemView.findViewById(R.id.cv_pdf);
            iv_pdf = (ImageView) itemView.findViewById(R.id.iv_pdf);
            tv_file_name = (TextView)itemView.findViewById(R.id.tv_file_name);
            tv_create_date = (TextView)itemView.findViewById(R.id.tv_create_date);
            // The whole card is the click target; onClick checks its id before acting.
            cv_pdf.setOnClickListener(this);
            tv_create_date.setVisibility(View.GONE);

            if (pageRef.equals("VIDEOS")) {
                Glide.with(mActivity).load(R.drawable.ic_player_white).into(iv_pdf);
            }else {
                Glide.with(mActivity).load(R.drawable.ic_pdf).into(iv_pdf);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cv_pdf) {
               if (pageRef.equals("VIDEOS")) {

                    // The item's id, not its file, is what BusCardSelectProc receives, and it is
                    // started before the player activity is launched.
                    String fileUrl = listing.get(getAdapterPosition()).getId();
                    new BusCardSelectProc(mActivity,fileUrl).execute();
                    // Written before startActivity so both entries already hold this item when the
                    // player starts.
                    SharedPre.setDef(mActivity, "view_pdf_name", listing.get(getAdapterPosition()).getTitle());
                    SharedPre.setDef(mActivity, "view_pdf", listing.get(getAdapterPosition()).getFile());
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                           // The player receives the file through the "selectedAudioUri" extra as
                           // well as through the view_pdf entry written just above.
                           mActivity.startActivity(new Intent(mActivity, PlayerAct.class)
                                  .putExtra("selectedAudioUri", listing.get(getAdapterPosition()).getFile())

                           );
                    } else {
                        mActivity.startActivity(new Intent(mActivity, PlayerAct.class)
                                .putExtra("selectedAudioUri", listing.get(getAdapterPosition()).getFile())

                        );
                    }
                }else {
                    // This branch attaches no extras; the only data written for DocAct are these
                    // two SharedPre entries.
                    SharedPre.setDef(mActivity, "view_pdf_name", listing.get(getAdapterPosition()).getTitle());
                    SharedPre.setDef(mActivity, "view_pdf", listing.get(getAdapterPosition()).getFile());
                    mActivity.startActivity(new Intent(mActivity, DocAct.class));

                }
            }
        }
    }
}
