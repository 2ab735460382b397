/*
 * Binds a list of what's-new entries into banner cards for a RecyclerView. Each bind loads the
 * entry's background image with Glide, fills in the title, short description and date, and colors
 * all three texts from the entry's hex color code. Clicks on the card go to a
 * BannerLayout.OnBannerItemClickListener, which receives the list index. The listener is stored
 * apart from the data and is read only when a click happens, so it may be set before or after
 * binding.
 */
package welteVel;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.np.designlayout.R;

import fontStyle.ChgFont;

import java.util.List;

import weltaTro.res.HomeRes;

public class BaseBannerAdapter extends RecyclerView.Adapter<BaseBannerAdapter.MzViewHolder> implements
        GlobalData {

    /**
     * Shared by the Glide loads in onBindViewHolder and by ChgFont in each holder.
     */
    private Context context;
    private final List<HomeRes.Whatsnewarr> urlList;
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public BaseBannerAdapter(Context context, List<HomeRes.Whatsnewarr> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MzViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        // Returning early on a null or empty list also keeps the modulo below from dividing by
        // zero.
        if (urlList == null || urlList.isEmpty()) return;
        // wrap the adapter position onto the list for the looping banner
        int realPosition = position % urlList.size();

        final String bgImg = urlList.get(realPosition).getAnnbackground();
        Glide.with(context).load(bgImg).into(holder.iv_bg);

        holder.tv_title.setText(urlList.get(realPosition).getTitle());
        holder.tv_desc.setText(urlList.get(realPosition).getShortdesc());
        holder.tv_date.setText(urlList.get(realPosition).getDate());

        try {
            // getColorcode supplies hex digits without the leading '#', so a code of FF0000
            // becomes #FF0000. A null or malformed code makes parseColor throw, and either catch
            // branch then sets all three texts to black.
            holder.tv_title.setTextColor(Color.parseColor("#" + urlList.get(realPosition).getColorcode()));
            holder.tv_desc.setTextColor(Color.parseColor("#" + urlList.get(realPosition).getColorcode()));
            holder.tv_date.setTextColor(Color.parseColor("#" + urlList.get(realPosition).getColorcode()));
        } catch (NullPointerException | NumberFormatException e) {
            holder.tv_title.setTextColor(Color.parseColor("#000000"));
            holder.tv_desc.setTextColor(Color.parseColor("#000000"));
            holder.tv_date.setTextColor(Color.parseColor("#000000"));
        } catch (Exception e) {
            holder.tv_title.setTextColor(Color.parseColor("#000000"));
            holder.tv_desc.setTextColor(Color.parseColor("#000000"));
            holder.tv_date.setTextColor(Color.parseColor("#000000"));
        }

        // Each bind creates a new click handler that captures that bind's realPosition. The
        // listener field is checked at click time, so clicks made before any listener is set are
        // ignored.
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
        if (urlList != null) {
            return urlList.size();
        }
        return 0;
    }

    /**
     * Inner rather than static so the constructor can reach the adapter's context for ChgFont.
     * Views are looked up and styled once per holder, then reused on every bind.
     */
    class MzViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_bg;
        LinearLayout ll_announ;
        TextView tv_title, tv_desc, tv_date;

        MzViewHolder(View itemView) {
            super(itemView);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            ll_announ = itemView.findViewById(R.id.ll_announ);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_date = itemView.findViewById(R.id.tv_date);

            new ChgFont(context, tv_title, "SANS_BOLD");
            new ChgFont(context, tv_desc, "SANS_BOLD");
            new ChgFont(context, tv_date, "SANS_BOLD");


        }
    }
}
