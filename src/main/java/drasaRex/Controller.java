/*
 * Sends the app's network requests through ReturnApi and hands each result back to a listener
 * interface that the caller supplies. Each feature has its own constructor, request method and
 * listener interface, and a constructor stores only its own listener, so a Controller must be
 * built with the constructor that matches the request method it will call. Most request methods
 * first fill the headerMap and passParaMap shared through GlobalData, clearing passParaMap, and
 * then enqueue a Retrofit call that runs asynchronously. In every callback the data method runs
 * only on HTTP 200 with a body status of exactly "true", and a completion method follows on both
 * the response and the failure path.
 */
package drasaRex;

import android.app.Activity;
import android.util.Log;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import java.util.Map;

import drasaRex.pojo.MensionListRes;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.annocument.AnnocumentRes;
import weltaTro.res.dashboard.DBRes;
import weltaTro.res.discuessFourmGroup.MentionSearchRes;
import weltaTro.res.discuessFourmGroup.surveyform.SurveyListFormRes;
import weltaTro.res.discuessFourmGroup.surveyform.SurveyQuesRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * headerMap and passParaMap are used here but not declared, so they come from GlobalData; fields
 * of an interface are implicitly static, so every class that implements GlobalData shares the same
 * two map objects, and each request method below clears passParaMap first so keys left by an
 * earlier request are not sent again.
 */
public class Controller implements GlobalData {
    private static final String TAG = Controller.class.getSimpleName();
    private final Activity mActivity;
    /**
     * Only one of these listener fields is set on a given instance, by whichever constructor
     * created it, and the others stay null; the request method that reads a listener must be
     * matched to the constructor that set it.
     */
    private DBCallbackListener dbCallbackListener;
    private MensionListCallbackListener mensionListCallbackListener;
    private AddViewListCallbackListener addViewListCallbackListener;
    private DFMentionSearch dfMentionSearch;
    private DFMentionReplySearch dfMentionSearchReply;
    private AnnouncSeenUnSeen announcSeenUnSeen;
    private DFAnswer dfAnswer;
    private CourseFav courseFav;
    private ServeryFormCallbackListener serveryFormCallbackListener;
    private SFQuesCBL sfQuesCBL;
    private SFAnswerCBL sfAnswerCBL;
    //  start dashboard data
    public Controller(Activity mActivity, DBCallbackListener dbCallbackListener) {
        this.mActivity = mActivity;
        this.dbCallbackListener = dbCallbackListener;
    }

    /**
     * Unlike the other requests, this one uses header and parameter maps passed in by the caller
     * instead of the shared ones. dfgId is turned into text by concatenation, so a null id is sent
     * as "null".
     */
    public void dashboard(Map<String, String> headerMap, Map<String, String> passParaMap, String dfgId) {
        final Call<DBRes> dbResCall = ReturnApi.baseUrl(mActivity).doDB(headerMap, passParaMap, "" + dfgId);
        dbResCall.enqueue(new Callback<DBRes>() {
            @Override
            public void onResponse(Call<DBRes> call, Response<DBRes> response) {
                // The listener always gets exactly one onFetchComplete string: "COMPLETED" on
                // success, else the server's message if it is non-empty, else "NOT_COMPLETED"; any
                // non-200 code gives "SERVER_ERROR". Example: code 200 with status "false" and
                // message "" yields "NOT_COMPLETED".
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        // The data is delivered before "COMPLETED" is sent, so a listener can rely
                        // on already holding the data when that completion string arrives.
                        dbCallbackListener.onFetchProgress(response.body());
                        dbCallbackListener.onFetchComplete("COMPLETED");
                    } else {
                        if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                            dbCallbackListener.onFetchComplete(response.body().getMessage());
                        } else {
                            dbCallbackListener.onFetchComplete("NOT_COMPLETED");
                        }
                    }
                } else {
                    dbCallbackListener.onFetchComplete("SERVER_ERROR");
                }
            }

            @Override
            public void onFailure(Call<DBRes> call, Throwable t) {
                // Failures where no HTTP response was produced, such as a network error, are
                // reported as "ERROR", which keeps them apart from "SERVER_ERROR" for a reply with
                // a non-200 code.
                Log.e(TAG, "Throwable:======= " + t.getMessage());
                dbCallbackListener.onFetchComplete("ERROR");
            }
        });
    }

    /**
     * onFetchProgress receives the parsed dashboard body at most once per request; onFetchComplete
     * receives one of the status strings described in dashboard.
     */
    public interface DBCallbackListener {
        void onFetchProgress(DBRes data);

        void onFetchComplete(String msg);
    }
    //  end dashboard data

    //  start mention list
    public Controller(Activity mActivity, MensionListCallbackListener mensionListCallbackListener) {
        this.mActivity = mActivity;
        this.mensionListCallbackListener = mensionListCallbackListener;
    }

    /**
     * The access key and the limit go to ReturnApi as direct arguments rather than through the
     * shared maps, so this request neither reads nor changes them; the int limit becomes its
     * decimal text, so 20 is sent as "20".
     */
    public void mensionList(int limit) {
        String acckey = SharedPre.getDef(mActivity, "acc_key");
        final Call<MensionListRes> mensionListResCall = ReturnApi.baseUrl(mActivity).doDFMensionList(acckey, limit + "");
        mensionListResCall.enqueue(new Callback<MensionListRes>() {
            @Override
            public void onResponse(Call<MensionListRes> call, Response<MensionListRes> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        mensionListCallbackListener.onFetchProgress(response.body());
                    }
                }
                // Completion runs on every response, including a non-200 code or a status other
                // than "true", so a caller should end its loading state here rather than in
                // onFetchProgress.
                mensionListCallbackListener.onFetchComplete();
            }

            @Override
            public void onFailure(Call<MensionListRes> call, Throwable t) {
                Log.d(TAG, "Throwable: " + t.getMessage());
                // On failure only completion runs, so the caller cannot tell a failure from an
                // empty or rejected reply.
                mensionListCallbackListener.onFetchComplete();
            }
        });
    }

    public interface MensionListCallbackListener {
        void onFetchProgress(MensionListRes data);
        void onFetchComplete();
    }
    //  end mention list

    //  start add view count
    public Controller(Activity mActivity, AddViewListCallbackListener addViewListCallbackListener) {
        this.mActivity = mActivity;
        this.addViewListCallbackListener = addViewListCallbackListener;
    }

    /**
     * The access key is read from preferences on each call and overwrites the previous "Accesskey"
     * entry in the shared header map; the timezone is also read from preferences at call time.
     */
    public void addView(String dfpid, String viewCount, int adptPos) {
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.clear();
        passParaMap.put("dfpid", dfpid);
        passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));
        // The same ReturnApi method is used by several requests in this class; the third argument
        // is what differs between them, here "ATNDiscussionforumaddview".
        final Call<LoginRes> addViewResCall = ReturnApi.baseUrl(mActivity).doDFMuteUnMute(headerMap, passParaMap, "ATNDiscussionforumaddview");
        addViewResCall.enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        // The count callback needs status "true" and a message of exactly
                        // "VIEWED"; with any other message only onFetchComplete runs.
                        if ("VIEWED".equals(response.body().getMessage())) {
                            // viewCount and adptPos are never sent to the server; they are handed
                            // back unchanged, so the caller can update the list item at that
                            // adapter position.
                            addViewListCallbackListener.onAddCountProgress(response.body(), viewCount, adptPos);
                        }
                    }
                }
                addViewListCallbackListener.onFetchComplete();
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t) {
                Log.d(TAG, "Throwable: " + t.getMessage());
                addViewListCallbackListener.onFetchComplete();
            }
        });
    }

    /**
     * onAddCountProgress carries the reply together with the caller's own viewCount and adapter
     * position; onFetchComplete runs once per request whatever the outcome.
     */
    public interface AddViewListCallbackListener {
        void onAddCountProgress(LoginRes data, String viewCount, int adptPos);

        void onFetchComplete();
    }
    //  end add view count


    // start discusion forum mention and search
    public Controller(Activity mActivity, DFMentionSearch dfMentionSearch) {
        this.mActivity = mActivity;
        this.dfMentionSearch = dfMentionSearch;
    }

    /**
     * Searches within the discussion group dfgId for searchTxt, sent as "dfgid" and "searchtext".
     */
    public void addSearch(String dfgId, String searchTxt) {
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.clear();
        passParaMap.put("dfgid", dfgId);
        passParaMap.put("searchtext", searchTxt);
        // The header log prints only the key names, so the access key value does not appear in the
        // log, while the parameter map is printed in full.
        Log.e(TAG, "headerMap====" + headerMap.keySet());
        Log.e(TAG, "passParaMap====" + passParaMap);
        final Call<MentionSearchRes> dfMentionSearchResCall = ReturnApi.baseUrl(mActivity).doDFMentionSearch(headerMap, passParaMap);
        dfMentionSearchResCall.enqueue(new Callback<MentionSearchRes>() {
            @Override
            public void onResponse(Call<MentionSearchRes> call, Response<MentionSearchRes> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        dfMentionSearch.onAddSearchProgress(response.body());
                    }
                }
                // Completion follows the data callback, or runs alone when the code is not 200 or
                // the status is not "true".
                dfMentionSearch.onFetchComplete();
            }

            @Override
            public void onFailure(Call<MentionSearchRes> call, Throwable t) {
                Log.d(TAG, "Throwable: " + t.getMessage());
                dfMentionSearch.onFetchComplete();
            }
        });
    }

    public interface DFMentionSearch {
        void onAddSearchProgress(MentionSearchRes data);

        void onFetchComplete();
    }
    // end discusion forum mention and search


    // start discusion forum mention and search reply
    public Controller(Activity mActivity, DFMentionReplySearch dfMentionSearchReply, String s) {
        this.mActivity = mActivity;
        this.dfMentionSearchReply = dfMentionSearchReply;
    }

    /**
     * Builds the same request as addSearch, with the same ReturnApi call and the same two
     * parameters; only the listener differs, so reply searches go to onAddSearchProgressReply
     * instead of onAddSearchProgress.
     */
    public void addSearchReply(String dfgId, String searchTxt) {
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.clear();
        passParaMap.put("dfgid", dfgId);
        passParaMap.put("searchtext", searchTxt);
        Log.e(TAG, "headerMap====" + headerMap.keySet());
        Log.e(TAG, "passParaMap====" + passParaMap);
        final Call<MentionSearchRes> dfMentionSearchResCall = ReturnApi.baseUrl(mActivity).doDFMentionSearch(headerMap, passParaMap);
        dfMentionSearchResCall.enqueue(new Callback<MentionSearchRes>() {
            @Override
            public void onResponse(Call<MentionSearchRes> call, Response<MentionSearchRes> response) {
                Log.e(TAG, "response====" + response.code());
                // The status is logged only when a body exists; the conditional keeps this log
                // line itself from dereferencing a null body.
                Log.e(TAG, "response==reutjfd n==" + (response.body() != null ? response.body().getStatus() : null));
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        dfMentionSearchReply.onAddSearchProgressReply(response.body());
                    }
                }
                dfMentionSearchReply.onFetchComplete();
            }

            @Override
            public void onFailure(Call<MentionSearchRes> call, Throwable t) {
                Log.d(TAG, "Throwable: " + t.getMessage());
                dfMentionSearchReply.onFetchComplete();
            }
        });
    }

    public interface DFMentionReplySearch {
        void onAddSearchProgressReply(MentionSearchRes data);

        void onFetchComplete();
    }
    // end discusion forum mention and search reply


    // start announcment seen unseen
    public Controller(Activity mActivity, AnnouncSeenUnSeen announcSeenUnSeen, double v) {
        this.mActivity = mActivity;
        this.announcSeenUnSeen = announcSeenUnSeen;
    }

    /**
     * limit is sent as given, as a string; language is read from the "select_lang" preference at
     * call time.
     */
    public void addAnnouncSeenUnSeen(String limit, String annosUnSeen) {
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.clear();
        passParaMap.put("limit", limit);
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        // These logs run before "type" is added, so the printed map never shows the type
        // parameter.
        Log.e(TAG, "headerMap====" + headerMap.keySet());
        Log.e(TAG, "passParaMap====" + passParaMap);
        // Only the exact string "UNSEEN" sends type UNSEEN; any other value, including "unseen" in
        // lower case, sends "SEEN".
        if (annosUnSeen.equals("UNSEEN")) {
            passParaMap.put("type", "UNSEEN");
        } else {
            passParaMap.put("type", "SEEN");
        }
        // The third argument selects this request's target, "ATNAnnouncementseen", for both the
        // seen and the unseen type.
        final Call<AnnocumentRes> annocumentResCall = ReturnApi.baseUrl(mActivity).doAnnouncSeenUnSeen(headerMap, passParaMap, "ATNAnnouncementseen");
        annocumentResCall.enqueue(new Callback<AnnocumentRes>() {
            @Override
            public void onResponse(Call<AnnocumentRes> call, Response<AnnocumentRes> response) {
                Log.e(TAG, "response====" + response.code());
                Log.e(TAG, "response==reutjfd n==" + (response.body() != null ? response.body().getStatus() : null));
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        announcSeenUnSeen.onAddAnnouncSeenUnSeen(response.body());
                    }
                }
                announcSeenUnSeen.onFetchComplete();
            }

            @Override
            public void onFailure(Call<AnnocumentRes> call, Throwable t) {
                Log.d(TAG, "Throwable: " + t.getMessage());
                announcSeenUnSeen.onFetchComplete();
            }
        });
    }

    public interface AnnouncSeenUnSeen {
        void onAddAnnouncSeenUnSeen(AnnocumentRes data);
        void onFetchComplete();
    }
    // end announcment seen unseen


    // start discusion forum answer
    public Controller(Activity mActivity, DFAnswer dfAnswer, double v) {
        this.mActivity = mActivity;
        this.dfAnswer = dfAnswer;
    }

    /**
     * Sends dfpid, dfoid and the selected language through the same ReturnApi method as addView,
     * with "ATNDFSanswer" as the third argument.
     */
    public void addDFAnswer(String dfpid, String dfoid) {
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.clear();
        passParaMap.put("dfpid", dfpid);
        passParaMap.put("dfoid", dfoid);
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        // The logged parameter map is complete here, since every key is added before this line.
        Log.e(TAG, "passParaMap====" + passParaMap);
        final Call<LoginRes> dfAnswerResCall = ReturnApi.baseUrl(mActivity).doDFMuteUnMute(headerMap, passParaMap, "ATNDFSanswer");
        dfAnswerResCall.enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                Log.e(TAG, "response====" + response.code());
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        dfAnswer.onAddDFAnswer(response.body());
                    }
                }
                dfAnswer.onFetchComplete();
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t) {
                Log.e(TAG, "Throwable:====" + t.getMessage());
                dfAnswer.onFetchComplete();
            }
        });
    }

    public interface DFAnswer {
        void onAddDFAnswer(LoginRes data);

        void onFetchComplete();
    }
    // end discusion forum answer


    // start course fav and unfav
    public Controller(Activity mActivity, CourseFav courseFav) {
        this.mActivity = mActivity;
        this.courseFav = courseFav;
    }

    /**
     * An action of exactly "REMOVED" sends cvidOrfavid as "favid" to a remove target; any other
     * action sends it as "cid" to an add target. Which pair of targets is used depends on the
     * "select_summary" preference.
     */
    public void addCourseFav(String cvidOrfavid, String action) {
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.clear();
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        // Starts null and is assigned in every branch of the switch, including default, so it is
        // set by the time enqueue runs.
        Call<LoginRes> courseFavResCall = null;
        // Only "PRGM_BENEFITS" picks the program-benefits targets; "FAQ", "COURSES", "WHATS_NEW",
        // "LEEDS_TEAM_SUMMARY" and any other value use the course targets. Example: "COURSES" with
        // action "ADDED" puts "cid" and uses "ATNCoursefavoriteadd".
        switch (SharedPre.onReturnText(mActivity, "select_summary")) {
            case "FAQ":
                if (action.equals("REMOVED")) {
                    passParaMap.put("favid", cvidOrfavid);
                    courseFavResCall = ReturnApi.baseUrl(mActivity).doDFMuteUnMute(headerMap, passParaMap, "ATNCoursefavoriteremove");
                } else {
                    passParaMap.put("cid", cvidOrfavid);
                    courseFavResCall = ReturnApi.baseUrl(mActivity).doDFMuteUnMute(headerMap, passParaMap, "ATNCoursefavoriteadd");
                }
                break;
            case "COURSES":
                if (action.equals("REMOVED")) {
                    passParaMap.put("favid", cvidOrfavid);
                    courseFavResCall = ReturnApi.baseUrl(mActivity).doDFMuteUnMute(headerMap, passParaMap, "ATNCoursefavoriteremove");
                } else {
                    passParaMap.put("cid", cvidOrfavid);
                    courseFavResCall = ReturnApi.baseUrl(mActivity).doDFMuteUnMute(headerMap, passParaMap, "ATNCoursefavoriteadd");
                }
                break;
            case "PRGM_BENEFITS":
                if (action.equals("REMOVED")) {
                    passParaMap.put("favid", cvidOrfavid);
                    courseFavResCall = ReturnApi.baseUrl(mActivity).doDFMuteUnMute(headerMap, passParaMap, "ATNProgrambenifitsfavoriteremove");
                } else {
                    passParaMap.put("cid", cvidOrfavid);
                    courseFavResCall = ReturnApi.baseUrl(mActivity).doDFMuteUnMute(headerMap, passParaMap, "ATNProgrambenifitsfavoriteadd");
                }
                break;
            case "WHATS_NEW":
                if (action.equals("REMOVED")) {
                    passParaMap.put("favid", cvidOrfavid);
                    courseFavResCall = ReturnApi.baseUrl(mActivity).doDFMuteUnMute(headerMap, passParaMap, "ATNCoursefavoriteremove");
                } else {
                    passParaMap.put("cid", cvidOrfavid);
                    courseFavResCall = ReturnApi.baseUrl(mActivity).doDFMuteUnMute(headerMap, passParaMap, "ATNCoursefavoriteadd");
                }
                break;
            case "LEEDS_TEAM_SUMMARY":
                if (action.equals("REMOVED")) {
                    passParaMap.put("favid", cvidOrfavid);
                    courseFavResCall = ReturnApi.baseUrl(mActivity).doDFMuteUnMute(headerMap, passParaMap, "ATNCoursefavoriteremove");
                } else {
                    passParaMap.put("cid", cvidOrfavid);
                    courseFavResCall = ReturnApi.baseUrl(mActivity).doDFMuteUnMute(headerMap, passParaMap, "ATNCoursefavoriteadd");
                }
                break;
            default:
                if (action.equals("REMOVED")) {
                    passParaMap.put("favid", cvidOrfavid);
                    courseFavResCall = ReturnApi.baseUrl(mActivity).doDFMuteUnMute(headerMap, passParaMap, "ATNCoursefavoriteremove");
                } else {
                    passParaMap.put("cid", cvidOrfavid);
                    courseFavResCall = ReturnApi.baseUrl(mActivity).doDFMuteUnMute(headerMap, passParaMap, "ATNCoursefavoriteadd");
                }
                break;
        }
        courseFavResCall.enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                Log.e(TAG, "response====" + response.code());
                Log.e(TAG, "response====" + (response.body() != null ? response.body().getStatus() : null));
                Log.e(TAG, "response====" + (response.body() != null ? response.body().getMessage() : null));
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        // action is passed back with the reply so the listener knows whether the
                        // item was added or removed.
                        courseFav.onAddCourseFav(response.body(), action);
                    }

                }
                courseFav.onFetchComplete();
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t) {
                Log.e(TAG, "Throwable:====" + t.getMessage());
                courseFav.onFetchComplete();
            }
        });
    }

    /**
     * onAddCourseFav gets the reply and the action given to addCourseFav; onFetchComplete runs
     * once per request on every path.
     */
    public interface CourseFav {
        void onAddCourseFav(LoginRes data, String action);

        void onFetchComplete();
    }
    // end course fav and unfav


    // start servey form data
    public Controller(Activity mActivity, ServeryFormCallbackListener serveryFormCallbackListener) {
        this.mActivity = mActivity;
        this.serveryFormCallbackListener = serveryFormCallbackListener;
    }

    /**
     * The int limit is sent as its decimal text under "limit"; no language parameter is sent with
     * this list request.
     */
    public void serveryFormList(int limit) {
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.clear();
        passParaMap.put("limit", limit + "");
        final Call<SurveyListFormRes> surveyFormListResCall = ReturnApi.baseUrl(mActivity).doServeryFormList(headerMap, passParaMap);
        surveyFormListResCall.enqueue(new Callback<SurveyListFormRes>() {
            @Override
            public void onResponse(Call<SurveyListFormRes> call, Response<SurveyListFormRes> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        serveryFormCallbackListener.onFetchProgress(response.body());
                    }
                }
                serveryFormCallbackListener.onFetchComplete();
            }

            @Override
            public void onFailure(Call<SurveyListFormRes> call, Throwable t) {
                Log.d(TAG, "Throwable: " + t.getMessage());
                serveryFormCallbackListener.onFetchComplete();
            }
        });
    }

    public interface ServeryFormCallbackListener {
        void onFetchProgress(SurveyListFormRes data);

        void onFetchComplete();
    }
    // end survey form data

    // start surveyform question
    public Controller(Activity mActivity, SFQuesCBL sfQuesCBL) {
        this.mActivity = mActivity;
        this.sfQuesCBL = sfQuesCBL;
    }

    /**
     * sfid is concatenated with an empty string, so a null id is sent as the text "null"; language
     * is read from preferences at call time.
     */
    public void serveryFormQues(String sfid) {
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.clear();
        passParaMap.put("sfid", sfid + "");
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));

        // Only the header key names are logged, not the access key value.
        Log.e(TAG, "headerMap===12345==" + headerMap.keySet());
        Log.e(TAG, "passParaMap===12345==" + passParaMap);
        final Call<SurveyQuesRes> surveyQuesResCall = ReturnApi.baseUrl(mActivity).doServeryFormQues(headerMap, passParaMap);
        surveyQuesResCall.enqueue(new Callback<SurveyQuesRes>() {
            @Override
            public void onResponse(Call<SurveyQuesRes> call, Response<SurveyQuesRes> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        sfQuesCBL.onFetchProgress(response.body());
                    }
                }
                sfQuesCBL.onFetchComplete();
            }

            @Override
            public void onFailure(Call<SurveyQuesRes> call, Throwable t) {
                Log.d(TAG, "Throwable: " + t.getMessage());
                sfQuesCBL.onFetchComplete();
            }
        });
    }

    public interface SFQuesCBL {
        void onFetchProgress(SurveyQuesRes response);

        void onFetchComplete();
    }
    // end surveyform question

    // start servay form answer
    public Controller(Activity mActivity, SFAnswerCBL sfAnswerCBL, int i) {
        this.mActivity = mActivity;
        this.sfAnswerCBL = sfAnswerCBL;

    }

    /**
     * Each value is concatenated with an empty string, so a null argument is sent as the text
     * "null". Unlike serveryFormQues, no language parameter is added.
     */
    public void serveryFormAns(String sfid, String sfqid, String optselected) {
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.clear();
        passParaMap.put("sfid", sfid + "");
        passParaMap.put("sfqid", sfqid + "");
        passParaMap.put("optionselected", optselected + "");
        Log.e(TAG, "headerMap===" + headerMap.keySet());
        Log.e(TAG, "passParaMap===" + passParaMap);
        final Call<LoginRes> surveyAnsResCall = ReturnApi.baseUrl(mActivity).doServeryFormANS(headerMap, passParaMap);
        surveyAnsResCall.enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        // The callback receives the reply only on HTTP 200 with status "true";
                        // onFetchComplete follows on every path.
                        sfAnswerCBL.onFetchProgress(response.body());
                    }
                }
                sfAnswerCBL.onFetchComplete();
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t) {
                Log.d(TAG, "Throwable: " + t.getMessage());
                sfAnswerCBL.onFetchComplete();
            }
        });
    }

    /**
     * onFetchProgress gets the reply to a submitted survey answer; onFetchComplete runs once per
     * request.
     */
    public interface SFAnswerCBL {
        void onFetchProgress(LoginRes response);

        void onFetchComplete();
    }
    // end servay form answer


}
