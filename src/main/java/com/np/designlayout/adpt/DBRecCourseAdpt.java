/*
 * Lists recent courses from HomeRes in rows inflated from adpt_db_rec_courses, passing image,
 * title and update date to helper classes during bind. The holder sets bold fonts and hides
 * tv_upto_date once, when it is created. Tapping a row stores a reload flag and the course id and
 * title through SharedPre, then starts CoursesDtsAct.
 */
package com.np.designlayout.adpt;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.courses.CoursesDtsAct;

import fontStyle.ChgFont;

import java.util.List;

import dalviLin.OnGlideImg;

import velsaRio.OnReturnText;

import weltaTro.res.HomeRes;

public class DBRecCourseAdpt extends RecyclerView.Adapter<DBRecCourseAdpt.MyViewHolder> implements GlobalData {
    private String TAG = "DBRecCourseAdpt";
    /**
     * Its size is the item count, and it is indexed by position in both binding and clicks.
     */
    List<HomeRes.Recentcourse> recentCourses;
    Activity mActivity;

    public DBRecCourseAdpt(Activity mActivity, List<HomeRes.Recentcourse> recentCourses) {
        this.mActivity = mActivity;
        this.recentCourses = recentCourses;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_db_rec_courses, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Uses the generic "PLACE_HOLDER" key, unlike the announcement-specific key used for
        // announcement icons.
        new OnGlideImg(mActivity, holder.iv_rec_courses,
                recentCourses.get(position).getImage(), "PLACE_HOLDER");
        new OnReturnText(recentCourses.get(position).getTitle(),
                holder.tv_title, "RETURN_VALUE_EMPTY");
        // Unlike the title call, this one passes an extra empty-string argument after the key.
        new OnReturnText(recentCourses.get(position).getUpdatedat(),
                holder.tv_date, "RETURN_VALUE_EMPTY", "");
    }

    @Override
    public int getItemCount() {
        return recentCourses.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_rec_courses;
        TextView tv_title, tv_date, tv_upto_date;
        LinearLayout ll_dts_course;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_rec_courses = itemView.findViewById(R.id.iv_rec_courses);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_upto_date = itemView.findViewById(R.id.tv_upto_date);
            ll_dts_course = itemView.findViewById(R.id.ll_dts_course);

            // Title and date are both bold. This is applied per holder, not per bind.
            new ChgFont(mActivity, tv_title, "SANS_BOLD");
            new ChgFont(mActivity, tv_date, "SANS_BOLD");
            tv_upto_date.setVisibility(View.GONE);

            ll_dts_course.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at click time, so the id and title come from the item
            // currently bound to this holder.
            if (v.getId() == R.id.ll_dts_course) {
                SharedPre.setDef(mActivity, "TAG_BACK_RELOAD", "RELOAD");
                SharedPre.setDef(mActivity, "select_courses_id",
                        recentCourses.get(getAdapterPosition()).getId());
                SharedPre.setDef(mActivity, "select_courses_name",
                        recentCourses.get(getAdapterPosition()).getTitle());
                // Started only after both preferences and the reload flag are stored.
                mActivity.startActivity(new Intent(mActivity, CoursesDtsAct.class));
            }
        }
    }
}
