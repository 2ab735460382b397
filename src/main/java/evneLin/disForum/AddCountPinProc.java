/*
 * Sends a view-count or pin request for one discussion-forum post and, when the server answers
 * with status "true", updates the screen that started it. Each constructor stores only the views,
 * list and callback its mode needs and fixes selectOpt, which then picks the endpoint in
 * doInBackground and the update in onResponse. The call is queued with Retrofit's enqueue, so
 * doInBackground returns null at once and every list or view change happens later in the callback.
 * Request data goes through the headerMap and passParaMap maps taken from GlobalData, which other
 * tasks also write.
 */
package evneLin.disForum;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.dscussionforumgroup.adpt.DisForumGroupSearchAdpt;

import java.util.List;

import onInterface.OnInterface;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.discuessFourmGroup.DFImpPostRes;
import weltaTro.res.discuessFourmGroup.DiscuessFourmPostRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCountPinProc extends AsyncTask<String,String,String> implements GlobalData {
    private String TAG = "AddCountPinProc";
    private Activity mActivity;
    /**
     * selectLng starts as "EN" and only the COMMENT_ADD_COUNT constructor replaces it; any value
     * other than "AR" gives English labels. pin holds the post's pin flag before the request,
     * where "Y" means pinned.
     */
    private String editDeleteId, viewCount,selectLng = "EN",pin = "";
    TextView tv_view_count;

    /**
     * Mode string set by each constructor and compared by exact text in both switches, so the
     * spellings "ADD COUNT" (with a space) and "PIN_SERACH" must stay as they are.
     */
    String selectOpt;

    List<DiscuessFourmPostRes.DiscuessFourmPostDts> getListingPost;
    List<DiscuessFourmPostRes.DiscuessFourmPostDts> comments;
    List<DFImpPostRes.DiscuessFourmPostDts> pinPostRemove;
    List<DFImpPostRes.DiscuessFourmPostDts> getListingPostIMP_EXP_PIN;

    DisForumGroupSearchAdpt dfGroupAdpt;

    /**
     * Index into getListingPost or comments; the item at this index is changed in place after a
     * successful reply.
     */
    int adapterPosition;
    ImageView iv_pin;

    CardView mView;

    OnInterface.OnRefreshAdpt onRefreshAdpt;

    /**
     * POST_ADD_COUNT mode: hits the view endpoint, but on success it only logs and leaves
     * tv_view_count unchanged.
     */
    public AddCountPinProc(Activity mActivity, String editDeleteId, TextView tv_view_count, String viewCount) {
        this.mActivity = mActivity;
        this.editDeleteId = editDeleteId;
        this.tv_view_count = tv_view_count;
        this.viewCount = viewCount;
        this.selectOpt = "POST_ADD_COUNT";
    }

    /**
     * ADD_COUNT_SEARCH mode: on a "VIEWED" reply, raises the view count of
     * getListingPost[adapterPosition] and tells the search adapter to redraw.
     */
    public AddCountPinProc(Activity mActivity, String editDeleteId, TextView tv_view_count, String viewCount,
                           int adapterPosition,List<DiscuessFourmPostRes.DiscuessFourmPostDts> getListingPost,
                           DisForumGroupSearchAdpt dfGroupAdpt) {
        this.mActivity = mActivity;
        this.editDeleteId = editDeleteId;
        this.tv_view_count = tv_view_count;
        this.viewCount = viewCount;
        this.getListingPost = getListingPost;
        this.adapterPosition = adapterPosition;
        this.dfGroupAdpt = dfGroupAdpt;
        this.selectOpt = "ADD_COUNT_SEARCH";
    }

    /**
     * "ADD COUNT" mode: like the search mode, but the redraw goes through onRefreshAdpt, which
     * must not be null.
     */
    public AddCountPinProc(Activity mActivity, String editDeleteId, TextView tv_view_count, String viewCount,
                           int adapterPosition,List<DiscuessFourmPostRes.DiscuessFourmPostDts> getListingPost,
                           OnInterface.OnRefreshAdpt onRefreshAdpt) {
        this.mActivity = mActivity;
        this.editDeleteId = editDeleteId;
        this.tv_view_count = tv_view_count;
        this.viewCount = viewCount;
        this.getListingPost = getListingPost;
        this.adapterPosition = adapterPosition;
        this.onRefreshAdpt = onRefreshAdpt;
        this.selectOpt = "ADD COUNT";
    }

    /**
     * COMMENT_ADD_COUNT mode: on a "VIEWED" reply, writes the new count with a singular or plural
     * label into tv_view_count, in Arabic when selectLng is "AR".
     */
    public AddCountPinProc(Activity mActivity, String editDeleteId, TextView tv_view_count, String viewCount,String selectLng) {
        this.mActivity = mActivity;
        this.editDeleteId = editDeleteId;
        this.tv_view_count = tv_view_count;
        this.viewCount = viewCount;
        this.selectLng  = selectLng;
        this.selectOpt = "COMMENT_ADD_COUNT";
    }

    public AddCountPinProc(Activity mActivity, String editDeleteId,
                           List<DiscuessFourmPostRes.DiscuessFourmPostDts> comments, int adapterPosition,
                           DisForumGroupSearchAdpt dfGroupAdpt, CardView mView,String pin,ImageView iv_pin) {
        // viewCount is set to "0" only to have a value; the pin modes never read it.
        this.viewCount = "0";
        this.mActivity = mActivity;
        this.editDeleteId = editDeleteId;
        this.comments = comments;
        this.adapterPosition = adapterPosition;
        this.dfGroupAdpt = dfGroupAdpt;
        this.mView = mView;
        this.pin = pin;
        this.iv_pin = iv_pin;
        this.selectOpt = "PIN_SERACH";
    }

    /**
     * PIN mode: toggles the pin flag of comments[adapterPosition] and refreshes through
     * onRefreshAdpt, which must not be null.
     */
    public AddCountPinProc(Activity mActivity, String editDeleteId,
                           List<DiscuessFourmPostRes.DiscuessFourmPostDts> comments, int adapterPosition,
                           OnInterface.OnRefreshAdpt onRefreshAdpt, CardView mView,String pin,ImageView iv_pin) {
        this.viewCount = "0";
        this.mActivity = mActivity;
        this.editDeleteId = editDeleteId;
        this.comments = comments;
        this.adapterPosition = adapterPosition;
        this.onRefreshAdpt = onRefreshAdpt;
        this.mView = mView;
        this.pin = pin;
        this.iv_pin = iv_pin;
        this.selectOpt = "PIN";
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // headerMap is never cleared, so Accesskey is overwritten on each run, while
            // passParaMap is cleared so keys from an earlier task do not travel with this request.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity,"acc_key"));
            passParaMap.clear();
            passParaMap.put("dfpid", editDeleteId);
            passParaMap.put("timezone", SharedPre.getDef(mActivity,"time_zone"));
            Log.e(TAG,"headerMap===1425="+headerMap.toString());
            Log.e(TAG,"passParaMap==1425=="+passParaMap.toString());

            // Maps the count modes to 0 to 4; modes with no case here, such as PIN and PIN_SERACH,
            // keep -1 and so fall to the pin endpoint below.
            int forSelectTag = -1;
            Call<LoginRes> call;
            switch (selectOpt){
                case "ADD COUNT":
                    forSelectTag = 0;
                    break;
                case "ADD_COUNT_SEARCH":
                    forSelectTag = 1;
                    break;
                case "POST_ADD_COUNT":
                    forSelectTag = 2;
                    break;
                case "COMMENT_ADD_COUNT":
                    forSelectTag = 3;
                    break;
                case "ADD_COUNT_IMP_EXP_PIN":
                    forSelectTag = 4;
                    break;
            }

            // View-count options go to the view endpoint, everything else toggles the pin
            switch(forSelectTag){
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    call = ReturnApi.baseUrl(mActivity).
                            doDFMuteUnMute(headerMap,passParaMap,"ATNDiscussionforumaddview");
                    break;
                default:
                    call = ReturnApi.baseUrl(mActivity).
                            doDFMuteUnMute(headerMap,passParaMap,"ATNDiscussionforumaddpin");
                    break;
            }

            // enqueue returns at once; the code in onResponse and onFailure runs only when the
            // server replies or the call fails.
            call.enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {

                    // Only HTTP 200 with a body status of exactly "true" leads to any change;
                    // every other outcome is only logged.
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            Log.e(TAG, "getStatus----->" + response.body().getStatus());
                            Log.e(TAG, "getStatus----->" + response.body().getMessage());

                            // caseValue picks the view-count update; "ADD COUNT" has no case in
                            // the inner switch, keeps -1 and so takes the default branch.
                            int caseValue = -1;

                            switch (selectOpt){
                                case "ADD COUNT":
                                case "ADD_COUNT_SEARCH":
                                case "POST_ADD_COUNT":
                                case "COMMENT_ADD_COUNT":
                                case "ADD_COUNT_IMP_EXP_PIN":
                                    switch (selectOpt){
                                        case "COMMENT_ADD_COUNT":
                                            caseValue = 0;
                                            break;
                                        case "POST_ADD_COUNT":
                                            caseValue = 1;
                                            break;
                                        case "ADD_COUNT_SEARCH":
                                            caseValue = 2;
                                            break;
                                        case "ADD_COUNT_IMP_EXP_PIN":
                                            caseValue = 3;
                                            break;
                                    }

                                    // Stays 0 unless the parse below succeeds, which decides the
                                    // number shown by the fallback labels.
                                    int viewCnt = 0;

                                    switch (caseValue){
                                        case 0:
                                            // The label changes only when the server message is
                                            // exactly "VIEWED"; any other message leaves
                                            // tv_view_count as it was.
                                            if("VIEWED".equals(response.body().getMessage())){
                                                // Stores PAGE_refresh = "YES" in SharedPre before
                                                // the label changes.
                                                SharedPre.setDef(mActivity,"PAGE_refresh","YES");
                                                try {
                                                    // The count is the value passed in plus one:
                                                    // viewCount "4" gives 5 and the label "5 Views"; "0"
                                                    // gives 1 and "1 View".
                                                    viewCnt = Integer.parseInt(viewCount) + 1;
                                                    tv_view_count.setText("" + viewCnt);

                                                    // Singular label only when the new count is exactly
                                                    // 1; every other count, 0 included, gets the plural
                                                    // form.
                                                    if (selectLng.equals("AR")) {
                                                        if (viewCnt == 1) {
                                                            tv_view_count.setText(viewCnt + " مشاهدة");
                                                        } else {
                                                            tv_view_count.setText(viewCnt + " مشاهدات");
                                                        }
                                                    } else {
                                                        if (viewCnt == 1) {
                                                            tv_view_count.setText(viewCnt + " View");
                                                        } else {
                                                            tv_view_count.setText(viewCnt + " Views");
                                                        }
                                                    }

                                                } catch (NumberFormatException | NullPointerException ignored) {
                                                    // Reached when viewCount is null or not a number,
                                                    // e.g. "abc"; viewCnt was never assigned, so the
                                                    // label reads "0 View" or its Arabic singular.
                                                    if (selectLng.equals("AR")) {
                                                        tv_view_count.setText(viewCnt + " مشاهدة");
                                                    } else {
                                                        tv_view_count.setText(viewCnt + " View");
                                                    }
                                                } catch (Exception ignored) {
                                                    if (selectLng.equals("AR")) {
                                                        tv_view_count.setText(viewCnt + " مشاهدة");
                                                    } else {
                                                        tv_view_count.setText(viewCnt + " View");
                                                    }
                                                }

                                                // Made visible only after a "VIEWED" reply, so a
                                                // view hidden by the caller stays hidden otherwise.
                                                tv_view_count.setVisibility(View.VISIBLE);
                                            }
                                            break;
                                        case 1:
                                            // POST_ADD_COUNT only logs the mode; the count shown
                                            // is not changed.
                                            Log.e(TAG, "selectOpt----->" + selectOpt);
                                            break;
                                        case 2:
                                            if("VIEWED".equals(response.body().getMessage())) {
                                                try {
                                                    // The list item's count is rewritten as a string:
                                                    // viewCount "7" stores "8".
                                                    int value = Integer.parseInt(viewCount) + 1;
                                                    getListingPost.get(adapterPosition).setViewscount("" + value+"");

                                                } catch (NumberFormatException | NullPointerException e) {
                                                    // When viewCount is null or not a number the count
                                                    // is reset to "1" instead of being increased.
                                                    getListingPost.get(adapterPosition).setViewscount("1");

                                                } catch (Exception e) {
                                                    getListingPost.get(adapterPosition).setViewscount("1");
                                                }

                                                // The adapter is optional here; without it the list
                                                // item still changes but nothing redraws until the
                                                // next refresh.
                                                if (dfGroupAdpt != null) {
                                                    dfGroupAdpt.notifyDataSetChanged();
                                                }
                                            }
                                            break;
                                        case 3:
                                            if("VIEWED".equals(response.body().getMessage())) {
                                                try {
                                                    int value = Integer.parseInt(viewCount) + 1;
                                                    // Same update as the search mode, but on
                                                    // getListingPostIMP_EXP_PIN, and with no redraw
                                                    // afterwards.
                                                    getListingPostIMP_EXP_PIN.get(adapterPosition).setViewscount("" + value+"");

                                                } catch (NumberFormatException | NullPointerException e) {
                                                    getListingPostIMP_EXP_PIN.get(adapterPosition).setViewscount("1");

                                                } catch (Exception e) {
                                                    getListingPostIMP_EXP_PIN.get(adapterPosition).setViewscount("1");
                                                }
                                            }
                                            break;
                                        default:
                                            if("VIEWED".equals(response.body().getMessage())) {
                                                try {
                                                    // "ADD COUNT" path: same increment and "1" fallback
                                                    // as the search mode.
                                                    int value = Integer.parseInt(viewCount) + 1;
                                                    getListingPost.get(adapterPosition).setViewscount("" + value+"");

                                                } catch (NumberFormatException | NullPointerException e) {
                                                    getListingPost.get(adapterPosition).setViewscount("1");

                                                } catch (Exception e) {
                                                    getListingPost.get(adapterPosition).setViewscount("1");
                                                }
                                                // Refresh is requested with the key "ON_REFRESH" and
                                                // an empty second value, and only after a "VIEWED"
                                                // reply.
                                                onRefreshAdpt.onRefreshAdpt("ON_REFRESH","");
                                            }
                                            break;
                                    }
                                    break;
                                default:
                                    if (selectOpt.equals("PIN_POST_REMOVE")){
                                        // Resets the card background to white before the item is
                                        // dropped from pinPostRemove at adapterPosition.
                                        mView.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                                        pinPostRemove.remove(adapterPosition);
                                    }else if(selectOpt.equals("PIN_SERACH")){
                                        mView.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                                        DiscuessFourmPostRes.DiscuessFourmPostDts discuessFourmPost = new DiscuessFourmPostRes.DiscuessFourmPostDts();

                                        // Toggles from the flag passed in, not from the list item:
                                        // pin "Y" hides the pin icon and stores "N"; null or any
                                        // other value shows it and stores "Y".
                                        if (pin != null && pin.equals("Y")) {
                                            iv_pin.setVisibility(View.GONE);
                                            comments.get(adapterPosition).setPin("N");
                                        } else {
                                            iv_pin.setVisibility(View.VISIBLE);
                                            comments.get(adapterPosition).setPin("Y");
                                        }

                                        // Redraws only when a search adapter was given; the icon
                                        // and flag change either way.
                                        if (dfGroupAdpt != null) {
                                            dfGroupAdpt.notifyDataSetChanged();
                                        }
                                    }else {
                                        // PIN mode: same white background and toggle as the search
                                        // mode, with the redraw done through onRefreshAdpt.
                                        mView.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));

                                        DiscuessFourmPostRes.DiscuessFourmPostDts discuessFourmPost = new DiscuessFourmPostRes.DiscuessFourmPostDts();

                                        if (pin != null && pin.equals("Y")) {
                                            iv_pin.setVisibility(View.GONE);
                                            comments.get(adapterPosition).setPin("N");
                                        } else {
                                            iv_pin.setVisibility(View.VISIBLE);
                                            comments.get(adapterPosition).setPin("Y");
                                        }

                                        // Unlike the view-count modes, the pin modes refresh on
                                        // every successful reply, whatever the message text.
                                        onRefreshAdpt.onRefreshAdpt("ON_REFRESH", "");
                                    }
                                    break;
                            }
                        } else {
                            Log.e(TAG, "Something Problem");
                        }
                    } else {
                        Log.e(TAG, "Something Problem Please Try Again Later");
                    }

                }

                @Override
                public void onFailure(Call<LoginRes> call, Throwable t) {
                    Log.e(TAG, "Throwable " + t.getMessage());
                }
            });
        }catch (NumberFormatException | NullPointerException e){
            // Catches only errors thrown while building or queuing the request; errors inside the
            // callbacks are not caught here.
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        }catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
        // Always null, because the result arrives later through the callback, not as the task's
        // return value.
        return null;
    }
}
