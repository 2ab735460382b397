/*
 * Shows a dialog listing branch search results and, when a row is tapped, copies that branch's id,
 * name and code into three views the caller passes in, then closes. The constructor builds and
 * shows the dialog at once, so creating the object is the whole call. The inner adapter reads the
 * same list both to draw rows and to handle a tap, and it reaches the target views and the dialog
 * through the outer instance's fields. A null or empty name or code shows as "-" both in the list
 * and in the targets.
 */
package dlg;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import java.util.List;

import weltaTro.res.transfer.TransferBranchSearchRes;

public class BranchSearchDlg implements GlobalData {

    private Activity mActivity;
    private AlertDialog alertDialog;
    private RecyclerView rv_search;
    private TextView tv_name,tv_branchName,tv_branchCode,tv_branchId;

    /**
     * The dialog is already on screen when this returns; dts is shown in the given order, and an
     * empty list gives an empty dialog with only the header.
     */
    public BranchSearchDlg(Activity mActivity, List<TransferBranchSearchRes.TransferBranchSearchDts> dts, TextView tv_branchId, TextView tv_branchName,TextView tv_branchCode) {
        this.mActivity = mActivity;
        this.tv_branchName=tv_branchName;
        this.tv_branchCode=tv_branchCode;
        this.tv_branchId=tv_branchId;

        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final View myView = LayoutInflater.from(this.mActivity).inflate(R.layout.dlg_branch_search, null);
        rv_search = myView.findViewById(R.id.rv_search);
        tv_name = myView.findViewById(R.id.tv_name);

        // Only a stored value of exactly "AR" picks the Arabic header; null or any other value
        // falls back to the English text.
        if (SharedPre.getDef(this.mActivity,"select_lang")!=null && SharedPre.getDef(this.mActivity,"select_lang").equals("AR")){
            tv_name.setText("اختار الفرع لنقل الموظف");
        } else {
            tv_name.setText("Select Transfer Branch");
        }

        rv_search.setLayoutManager(new LinearLayoutManager(this.mActivity));
        rv_search.setAdapter(new BranchSearchAdpt(dts));

        builder.setView(myView).setCancelable(true);
        alertDialog = builder.create();
        // The animation style is set on the window attributes before show() so it is in place when
        // the window first appears.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        // Making the window background transparent leaves only the inflated layout's own
        // background visible around the content.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Adapter over the caller's list; onBindViewHolder and the holder's click handler index into
     * this same list, so positions in both refer to the same entries.
     */
    private class BranchSearchAdpt extends RecyclerView.Adapter<BranchSearchAdpt.MyViewHolder> {
        List<TransferBranchSearchRes.TransferBranchSearchDts> listing;

        public BranchSearchAdpt(List<TransferBranchSearchRes.TransferBranchSearchDts> listing) {
            this.listing = listing;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView iv_view, iv_add_edit, iv_user_img;
            TextView tv_user_name, tv_user_code, tv_not_assigned;
            LinearLayout ll_chat;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv_user_img = (ImageView) itemView.findViewById(R.id.iv_user_img);
                iv_view = (ImageView) itemView.findViewById(R.id.iv_view);
                iv_add_edit = (ImageView) itemView.findViewById(R.id.iv_add_edit);
                tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
                tv_user_code = (TextView) itemView.findViewById(R.id.tv_user_code);
                tv_not_assigned = (TextView) itemView.findViewById(R.id.tv_not_assigned);
                ll_chat = (LinearLayout) itemView.findViewById(R.id.ll_chat);

                // The row layout also carries an image, two icons and a label that are hidden
                // here. onBindViewHolder never shows them, so recycled rows stay hidden too and
                // only the name and code remain.
                iv_user_img.setVisibility(View.GONE);
                iv_view.setVisibility(View.GONE);
                iv_add_edit.setVisibility(View.GONE);
                tv_not_assigned.setVisibility(View.GONE);

                // Only taps on ll_chat select a branch; taps elsewhere in the row do nothing.
                ll_chat.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The id is written to its view, and the view is then hidden, so it holds the
                // value without showing it to the user.
                tv_branchId.setText(listing.get(getAdapterPosition()).getId());
                tv_branchId.setVisibility(View.GONE);

                // Uses the same "-" rule as onBindViewHolder, so the target shows exactly what the
                // tapped row showed.
                if (listing.get(getAdapterPosition()).getBranchname()!=null && !listing.get(getAdapterPosition()).getBranchname().equals("")){
                    tv_branchName.setText(listing.get(getAdapterPosition()).getBranchname());
                } else {
                    tv_branchName.setText("-");
                }

                if (listing.get(getAdapterPosition()).getBranchcode()!=null && !listing.get(getAdapterPosition()).getBranchcode().equals("")){
                    tv_branchCode.setText(listing.get(getAdapterPosition()).getBranchcode());
                } else {
                    tv_branchCode.setText("-");
                }
                // Closes only after all three targets are written; the dialog can also be closed
                // by cancelling, which leaves the targets unchanged.
                alertDialog.dismiss();
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_branch_user, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // For example, a branchname of "" or null gives "-", and "Main" is shown as is; the
            // code below follows the same rule.
            if (listing.get(position).getBranchname()!=null && !listing.get(position).getBranchname().equals("")){
                holder.tv_user_name.setText(listing.get(position).getBranchname());
            } else {
                holder.tv_user_name.setText("-");
            }

            if (listing.get(position).getBranchcode()!=null && !listing.get(position).getBranchcode().equals("")){
                holder.tv_user_code.setText(listing.get(position).getBranchcode());
            } else {
                holder.tv_user_code.setText("-");
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows the caller's list directly, because the list is stored as
            // given and not copied.
            return listing.size();
        }
    }
}
