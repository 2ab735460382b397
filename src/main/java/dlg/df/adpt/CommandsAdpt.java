/*
 * Renders each LikeListDts entry as a row with a round photo, a name and a unique id, using the
 * adpt_likes layout. It keeps a reference to the caller's list, so entries the caller appends show
 * up once the caller notifies the adapter.
 */
package dlg.df.adpt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.np.designlayout.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import weltaTro.res.discuessFourmGroup.likeList.LikeListRes;

public class CommandsAdpt extends RecyclerView.Adapter<CommandsAdpt.MyViewHolder> {

    List<LikeListRes.LikeListDts> comments;
    Activity mActivity;

    /**
     * Stores the given list itself, not a copy; getItemCount and binding read it live.
     */
    public CommandsAdpt(Activity mActivity, List<LikeListRes.LikeListDts> comments) {
        this.comments = comments;
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.adpt_likes, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder mv, int pos) {
        // A photo string of five characters or fewer counts as absent: "" or "null" (4 characters)
        // load the placeholder. Both branches call Glide, so a recycled row never keeps the
        // previous entry's image.
        if (comments.get(pos).getPhoto() !=null && comments.get(pos).getPhoto().length()>5){
            Glide.with(mActivity)
                    .load(comments.get(pos).getPhoto())
                    .placeholder(R.drawable.ph_small)
                    .error(R.drawable.ph_small)
                    .into(mv.civ_user_img);
        }
        else {
            Glide.with(mActivity)
                    .load(R.drawable.ph_small)
                    .placeholder(R.drawable.ph_small)
                    .error(R.drawable.ph_small)
                    .into(mv.civ_user_img);
        }

        // Each bind sets the text, with "-" for null or empty, so a recycled holder never shows an
        // older row's name; the unique id below follows the same rule.
        if(comments.get(pos).getName()!=null && !comments.get(pos).getName().equals("")){
            mv.tv_user_name.setText(comments.get(pos).getName());
        }
        else {
            mv.tv_user_name.setText("-");
        }

        if(comments.get(pos).getUniqueid()!=null && !comments.get(pos).getUniqueid().equals("")){
            mv.tv_unique_id.setText(comments.get(pos).getUniqueid());
        }
        else {
            mv.tv_unique_id.setText("-");
        }

    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Looks up the three row views once per holder so binding only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_user_name, tv_unique_id;
        CircleImageView civ_user_img;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            civ_user_img = itemView.findViewById(R.id.civ_user_img);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_unique_id = itemView.findViewById(R.id.tv_unique_id);
        }

    }
}
