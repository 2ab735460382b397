/*
 * Screen for the like list of a discussion forum post, built on HelpAct. It declares views, a
 * dialog, paging counters and a list of like entries. onCreate does nothing beyond HelpAct's own
 * setup.
 */
package com.np.designlayout.dscussionforumgroup.like;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.np.designlayout.act.HelpAct;

import java.util.List;

import refesh.SwipeToRefresh;

import weltaTro.res.discuessFourmGroup.likeList.LikeListRes;

public class LikeAct extends HelpAct {

    private String TAG = "LikeAct";


    private LinearLayout ll_bottom, ll_hole, ll_send_msg;
    private ShimmerFrameLayout sfl_send_msg;
    private SwipeToRefresh str_details;
    private TextView tv_back_icon, tv_hd_comments, tv_mike_icon, tv_smile_icon;
    private RecyclerView rv_commands;

    private View viewDlg;
    private AlertDialog eventGallery;
    private AlertDialog.Builder alertDialogBuilder;
    /**
     * Paging state starts as loading, with a previous total of 0 and page 1.
     */
    private boolean mLoading = true;
    private int mPreviousTotal = 0;
    int pageCount = 1;

    List<LikeListRes.LikeListDts> postComments;

    /**
     * Static, so this value is shared by every instance and outlives the activity.
     */
    public static int adapterPos = 5555;

    String dfpid;

    /**
     * Static reply ids shared across instances, both starting empty.
     */
    public static String replyId = "", replyCommandsId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


}
