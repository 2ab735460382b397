/*
 * Renders discussion-forum posts as banner cards for a RecyclerView, showing the author photo,
 * group, name, date, title, and comment, like and view counts. Below the text, a document card
 * shows the first attached file if there is one, otherwise a linked announcement's category; if
 * there is neither, the card is hidden. Clicks on the card go to a
 * BannerLayout.OnBannerItemClickListener with the list index. The listener field is read at click
 * time, so it can be set at any point.
 */
package welteVel;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.np.designlayout.R;

import de.hdodenhof.circleimageview.CircleImageView;

import fontStyle.ChgFont;

import java.util.List;

import weltaTro.res.HomeRes;

public class DiscussionBannerAdpt extends RecyclerView.Adapter<DiscussionBannerAdpt.MzViewHolder> {

    private final Context context;
    private List<HomeRes.Discussionforum> dfList;
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public DiscussionBannerAdpt(Context context, List<HomeRes.Discussionforum> dfList) {
        this.context = context;
        this.dfList = dfList;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MzViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adpt_db_df, parent, false));
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        // Guards against a null or empty list before the modulo, which would otherwise divide by
        // zero.
        if (dfList == null || dfList.isEmpty()) return;
        // wrap the adapter position onto the list for the looping banner
        int realPosition = position % dfList.size();

        final String bgImg = dfList.get(realPosition).getPhoto();
        // ph_small shows while the photo loads and also takes its place when the load fails.
        Glide.with(context).load(bgImg).placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(holder.civ_create_user);

        holder.tv_dept.setText(dfList.get(realPosition).getGroupname());
        holder.tv_user_name.setText(dfList.get(realPosition).getName());
        holder.tv_date_time.setText(dfList.get(realPosition).getDate());
        holder.tv_desc.setText(dfList.get(realPosition).getTitle());
        holder.tv_df_cmd.setText(dfList.get(realPosition).getCommentcount());
        holder.tv_df_like.setText(dfList.get(realPosition).getLikescount());
        holder.tv_view_count.setText(dfList.get(realPosition).getViewscount());

        // Attachments take precedence: the announcement is checked only when filesarr is null or
        // empty, and only the first file is ever shown.
        if (dfList.get(realPosition).getFilesarr() != null && dfList.get(realPosition).getFilesarr().size() > 0) {
            // The type is null-checked first so equals is never called on null. For Video, Glide
            // loads the file URL itself, while Audio shows the fixed ic_audio icon.
            if (dfList.get(realPosition).getFilesarr().get(0).getType() != null
                    && (dfList.get(realPosition).getFilesarr().get(0).getType().equals("Video")
                    || dfList.get(realPosition).getFilesarr().get(0).getType().equals("Audio"))) {
                // Holders are reused, and the announcement branch sets a background color and a
                // white tint on iv_pdf, so both are cleared before a file is shown.
                holder.iv_pdf.setBackground(null);
                holder.iv_pdf.clearColorFilter();
                if (dfList.get(realPosition).getFilesarr().get(0).getType().equals("Audio")) {
                    Glide.with(context).load(R.drawable.ic_audio).into(holder.iv_pdf);
                } else
                    Glide.with(context).load(dfList.get(realPosition).getFilesarr().get(0).getFile()).placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(holder.iv_pdf);

                holder.tv_document.setText(dfList.get(realPosition).getFilesarr().get(0).getFilename());
            }
            holder.ll_document.setVisibility(View.VISIBLE);
        } else if (dfList.get(realPosition).getAnnouncement() != null && dfList.get(realPosition).getAnnouncement().getId() != null) {
            holder.ll_document.setVisibility(View.VISIBLE);
            holder.iv_pdf.setBackgroundColor(context.getResources().getColor(R.color.target_dark_blue));
            Glide.with(context).load(R.drawable.db_btm_announc).into(holder.iv_pdf);
            // SRC_IN keeps the icon's shape but paints it in the white color, so it stands out on
            // the dark blue background set above.
            holder.iv_pdf.setColorFilter(ContextCompat.getColor(context, R.color.white_color), PorterDuff.Mode.SRC_IN);
            holder.tv_document.setText(dfList.get(realPosition).getAnnouncement().getCategory());
        } else {
            // GONE also removes the card's space from the layout, unlike INVISIBLE.
            holder.ll_document.setVisibility(View.GONE);
        }

        // Each bind creates a new click handler that captures that bind's realPosition; with a
        // null listener, the click does nothing.
        holder.ll_announ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onBannerItemClickListener) {
                    onBannerItemClickListener.onItemClick(realPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if (dfList != null) {
            return dfList.size();
        }
        return 0;
    }

    /**
     * Inner class so ChgFont can use the adapter's context. Every view is looked up once per
     * holder and reused across binds, with the user name in a bold style and the other styled
     * texts in a medium one.
     */
    class MzViewHolder extends RecyclerView.ViewHolder {

        CircleImageView civ_create_user;
        CardView cv_expert;
        LinearLayout ll_announ;
        TextView tv_dept, tv_user_name, tv_date_time, tv_expert, tv_desc;
        CardView ll_document;
        ImageView iv_pdf;
        TextView tv_document, tv_df_cmd, tv_df_like, tv_view_count;

        MzViewHolder(View itemView) {
            super(itemView);
            civ_create_user = itemView.findViewById(R.id.civ_create_user);
            cv_expert = itemView.findViewById(R.id.cv_expert);
            ll_announ = itemView.findViewById(R.id.ll_announ);
            tv_dept = itemView.findViewById(R.id.tv_dept);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_date_time = itemView.findViewById(R.id.tv_date_time);
            tv_expert = itemView.findViewById(R.id.tv_expert);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            ll_document = itemView.findViewById(R.id.ll_document);
            iv_pdf = itemView.findViewById(R.id.iv_pdf);
            tv_document = itemView.findViewById(R.id.tv_document);
            tv_df_cmd = itemView.findViewById(R.id.tv_df_cmd);
            tv_df_like = itemView.findViewById(R.id.tv_df_like);
            tv_view_count = itemView.findViewById(R.id.tv_view_count);

            new ChgFont(context, tv_dept, "MEDIUM");
            new ChgFont(context, tv_user_name, "BOLD");
            new ChgFont(context, tv_date_time, "MEDIUM");
            new ChgFont(context, tv_desc, "MEDIUM");
            new ChgFont(context, tv_document, "MEDIUM");
            new ChgFont(context, tv_df_cmd, "MEDIUM");
            new ChgFont(context, tv_df_like, "MEDIUM");
            new ChgFont(context, tv_view_count, "MEDIUM");


        }
    }
}
