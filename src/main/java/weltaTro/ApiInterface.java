/*
 * Declares the Retrofit service interface for the server's ATN endpoints. Each method turns its
 * arguments into one HTTP request to a path relative to the base URL. It returns a Call whose
 * successful body a converter parses into the declared response type. Most methods POST
 * form-encoded fields from a caller-built map, with headers from another map. A few send a
 * prebuilt RequestBody or a Gson JsonObject instead, and several take the endpoint name itself as
 * a Path argument. Retrofit.create supplies the implementation, and each returned Call runs once
 * through execute or enqueue, with clone needed for a retry. Every method also sends an Accept:
 * application/json header.
 */
package weltaTro;

import com.google.gson.JsonObject;

import java.util.Map;

import drasaRex.pojo.MensionListRes;

import okhttp3.RequestBody;

import weltaTro.community.ChatRes;
import weltaTro.community.broadcast.BroadCastRes;
import weltaTro.community.sendmsg.SendMsg;
import weltaTro.fleetCal.FleetCalRes;
import weltaTro.newRes.DashBoardRes;
import weltaTro.res.AccessRes;
import weltaTro.res.InviteUserRes;
import weltaTro.res.LoginRegRes.LoginRegRes;
import weltaTro.res.LoginRes;
import weltaTro.res.OtpVerifyRes;
import weltaTro.res.PopupRes;
import weltaTro.res.annocument.AnnocumentRes;
import weltaTro.res.annocument.AnnouncementFullDts;
import weltaTro.res.annocument.emp_wisse.EmpWiseRes;
import weltaTro.res.annocument.emp_wisse.EmpWiseSummaryRes;
import weltaTro.res.annocument.summary.AnnouncSummaryRes;
import weltaTro.res.businesscard.BusinessCardRes;
import weltaTro.res.contactsDts.ContactList;
import weltaTro.res.course.CourseCategoryRes;
import weltaTro.res.course.CourseDtsRes;
import weltaTro.res.course.CourseLatestRes;
import weltaTro.res.course.CoursesListRes;
import weltaTro.res.dashboard.DBRes;
import weltaTro.res.discuessFourmGroup.DisForumCommentsRes;
import weltaTro.res.discuessFourmGroup.DiscuessFourmGroupRes;
import weltaTro.res.discuessFourmGroup.DiscuessFourmPostRes;
import weltaTro.res.discuessFourmGroup.MentionSearchRes;
import weltaTro.res.discuessFourmGroup.addcomment.DisFourmAddComment;
import weltaTro.res.discuessFourmGroup.faq.FaqRes;
import weltaTro.res.discuessFourmGroup.group.DFGroupRes;
import weltaTro.res.discuessFourmGroup.likeList.LikeListRes;
import weltaTro.res.discuessFourmGroup.reply.ReplyListRes;
import weltaTro.res.discuessFourmGroup.search.DFSearchRes;
import weltaTro.res.discuessFourmGroup.surveyform.SurveyListFormRes;
import weltaTro.res.discuessFourmGroup.surveyform.SurveyQuesRes;
import weltaTro.res.filter.ListFilterRes;
import weltaTro.res.greetingRes.GreentingRes;
import weltaTro.res.leeds.LeedsCatRes;
import weltaTro.res.leeds.LeedsTeamSummaryRes;
import weltaTro.res.moti.MotivateRes;
import weltaTro.res.rating.RatingRes;
import weltaTro.res.summaryInfo.TodoSummaryInfoRes;
import weltaTro.res.targetModule.TargetBranchRes;
import weltaTro.res.targetModule.TargetViewRes;
import weltaTro.res.todo.ThemeRes;
import weltaTro.res.todo.dashboard.TodoDBRes;
import weltaTro.res.todo.group.GroupListRes;
import weltaTro.res.todo.group.GroupMemRes;
import weltaTro.res.todo.info.TodoInfoRes;
import weltaTro.res.todo.labels.LabelAddRes;
import weltaTro.res.todo.listDoto.TodoListRes;
import weltaTro.res.todo.listTodo.ListOveRes;
import weltaTro.res.todo.listTodo.ListTodoRes;
import weltaTro.res.todo.viewTodo.ViewTodoRes;
import weltaTro.res.transfer.TransferBranchRes;
import weltaTro.res.transfer.TransferBranchSearchRes;
import weltaTro.res.transfer.TransferReqListRes;
import weltaTro.res.userOnline.OnLineStatusRes;
import weltaTro.whatsnew.WhatsNewRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/**
 * Retrofit reads these annotations when a method is first invoked, so a malformed one fails at
 * that call rather than at compile time. Overloads such as doLogin, doDisForumEdit and doToDoAdd
 * are separate Retrofit methods, and Java picks one by the argument types at compile time.
 */
public interface ApiInterface {
    //otp verify
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNOtpverify")
    Call<OtpVerifyRes> doOTPVerify(
            @HeaderMap Map<String, String> auth, @FieldMap Map<String, String> param
    );
//login
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNLogin")
    Call<LoginRes> doLogin(
            @HeaderMap Map<String, String> auth, @FieldMap Map<String, String> param,@Tag String extra
    );

    /**
     * This overload posts to the same ATNLogin endpoint as the tagged one but parses the reply as
     * OtpVerifyRes instead of LoginRes. The tagged overload's String is never sent to the server:
     * Retrofit stores it on the OkHttp request, where an interceptor can read it with
     * request.tag(String.class).
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNLogin")
    Call<OtpVerifyRes>doLogin(
            @HeaderMap Map<String, String> auth, @FieldMap Map<String, String> param
    );

    //regenerate otp
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNRegenerateotp")
    Call<LoginRes>doOTPRegenerate(
            @HeaderMap Map<String, String> auth,@FieldMap Map<String, String> param
    );
    //regg
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNRegister")
    Call<OtpVerifyRes>doReg(@HeaderMap Map<String,String> auth,@FieldMap Map<String,String> param);

    //accessToken
    @GET("ATNAccess")
    @Headers("Accept:application/json")
    Call<AccessRes>accessToken(@HeaderMap Map<String, String> auth, @Query("Authorization")String authorization);

    /**
     * The token travels as a URL query parameter named Authorization, not as a header, and no
     * caller headers are added here. Retrofit omits the parameter entirely when the value is null.
     */
    @GET("ATNAccess")
    @Headers("Accept:application/json")
    Call<AccessRes>accessToken(@Query("Authorization")String authorization);

    /**
     * The whole relative URL comes from the path argument, so passing "ATNDashboard" posts to that
     * endpoint under the base URL. The value is URL-encoded by default, so a "/" becomes %2F
     * instead of a new segment. A null value is rejected with IllegalArgumentException.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("{ATNDashboard}")
    Call<DashBoardRes>doDashBoard(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param,
            @Path("ATNDashboard")String path
    );
    /**
     * Uses the same path-substitution pattern as doDashBoard. The placeholder name only has to
     * match the Path annotation, not the method name.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("{ATNDB}")
    Call<DBRes>doDB(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param,
            @Path("ATNDB")String path
    );
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("{ATNTODO}")
    Call<TodoListRes> doCalendarToDo(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param,
            @Path("ATNTODO")String path
    );
    /**
     * doCoursesList and doAnnouncSeenUnSeen use the same ATNAnnouncement placeholder. Each method
     * fills its own copy, so one path string can be parsed into different response types depending
     * on which method is called.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("{ATNAnnouncement}")
    Call<AnnocumentRes> doAnnouncement(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param,
            @Path("ATNAnnouncement") String path
    );

    /**
     * The caller's RequestBody is sent unchanged and sets its own Content-Type, so a multipart
     * upload must be built, with its boundary, before this call. Retrofit applies no form encoding
     * here.
     */
    @Headers({"Accept:application/json"})
    @POST("ATNProfileimage")
    Call<LoginRegRes>doProfileImage(
            @HeaderMap Map<String,String>auth,
            @Body RequestBody body
    );

    /**
     * Posts to the same ATNProfileupdate endpoint as doProfUpdate. Only the model used to parse
     * the reply differs.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNProfileupdate")
    Call<OtpVerifyRes>doProfileUpdate(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );



    /**
     * FieldMap rejects a null map, key or value with IllegalArgumentException, so callers must
     * drop such entries before passing the map. HeaderMap applies the same rule to headers.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNMotivation")
    Call<MotivateRes>doMotivate(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    /**
     * Parsed into the same MotivateRes as doMotivate, doDocList, doDocCat, doProduct and
     * doKeyword, so one model must fit all of these replies.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNMotivationcategory")
    Call<MotivateRes>doMotivateCat(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNHometodolist")
    Call<TodoListRes>doHomeToDo(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    /**
     * Takes one Accesskey header and one page field instead of maps. A null value for either makes
     * Retrofit leave it out rather than throw.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNpopuplist")
    Call<PopupRes>doPopupList(
            @Header("Accesskey") String accesskey,
            @Field("page")String page
    );
    /**
     * The caller passes the endpoint name. Because a "/" is encoded as %2F, the value cannot add a
     * sub-path.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("{ATNFORGOT}")
    Call<LoginRes> doFrgPwd(
            @HeaderMap Map<String, String> auth, @FieldMap Map<String, String> param,
            @Path("ATNFORGOT") String path
    );

    /**
     * The endpoint is chosen by the caller, and its reply must fit LoginRegRes, the model
     * doProfileImage and doProfUpdate also return.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("{ATNLOGINREG}")
    Call<LoginRegRes>doLoginReg(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param,
            @Path("ATNLOGINREG") String path
    );

    /**
     * Posts to the same ATNProfileupdate endpoint as doProfileUpdate, so choose the method whose
     * response model holds the fields the caller reads.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNProfileupdate")
    Call<LoginRegRes>doProfUpdate(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    /**
     * ThemeRes is also the reply model of doTargetAddEdit, so a change to it affects both calls.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNTheme")
    Call<ThemeRes>doSelectTheme(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
    /**
     * This is the form-encoded version of ATNTodoadd. The overload further down sends a
     * RequestBody to the same endpoint, and Java picks between them by the type of the second
     * argument.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNTodoadd")
    Call<LoginRes>doToDoAdd(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNTodolist")
    Call<ListTodoRes>doToDoList(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    /**
     * A non-2xx reply still produces a Response, but its body() is null and the content is only in
     * errorBody(). Callers must check isSuccessful before reading the parsed model; this holds for
     * every method here.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNTododashboard")
    Call<TodoDBRes>doTodoDB(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    /**
     * The reply is parsed as LoginRes, the model many write endpoints below share.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNTododelete")
    Call<LoginRes>doToDoDelete(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
    /**
     * Like doToDoDelete, this sends only the caller's map. Nothing is added here, so every field
     * the server needs must already be in it.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNTodostatusupdate")
    Call<LoginRes>doToDoStatus(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
    /**
     * Takes a RequestBody rather than form fields, so the caller decides the encoding and content
     * type, for example a multipart body.
     */
    @Headers({"Accept:application/json"})
    @POST("ATNTodoedit")
    Call<LoginRes>doToDoEdit(
            @HeaderMap Map<String,String>auth,
            @Body RequestBody body
    );

    /**
     * A pending Call can be stopped with cancel(). After that, an enqueued call reports onFailure
     * with an IOException instead of a response.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNTodolistdetail")
    Call<ViewTodoRes>doToDoDts(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    /**
     * Pairs with doTransferBranchSearch further down, which posts to ATNTransferBranchsearch and
     * parses TransferBranchSearchRes instead.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNTransferBranchlist")
    Call<TransferBranchRes>doTransferBranch(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNTransferrequestlist")
    Call<TransferReqListRes>doTransferReqList(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    /**
     * The placeholder is spelled "summaryinfo" in lowercase. The Path annotation must match the
     * braces exactly, or Retrofit fails when the method is first called.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("{summaryinfo}")
    Call<TodoSummaryInfoRes>doSummaryInfo(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param,
            @Path("summaryinfo")String path
    );

    /**
     * InviteUserRes is used by this method only.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNInviteuser")
    Call<InviteUserRes>doInviteUser(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
    /**
     * This POST has neither FormUrlEncoded nor Body, so Retrofit sends an empty request body. The
     * only inputs are the Accesskey header and the endpoint name in the path.
     */
    @Headers({"Accept:application/json"})
    @POST("{ClearSearch}")
    Call<LoginRes>doClearRecentSearch(
            @Header("Accesskey") String auth,
            @Path("ClearSearch") String param
    );

    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNContactus")
    Call<LoginRes>doContactUs(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param);

    /**
     * The element body goes out unchanged under the caller-chosen path, so both the endpoint and
     * the encoding are decided where the RequestBody is built.
     */
    @Headers({"Accept:application/json"})
    @POST("{ATNSendMsg}")
    Call<SendMsg>doSendMsg(
            @HeaderMap Map<String,String>auth,
            @Body RequestBody element,
            @Path("ATNSendMsg") String path
    );

    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("ATNChatdelete")
    Call<LoginRes>doChatDelete(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    /**
     * The caller's path picks the endpoint, and ChatRes parses the reply, so any endpoint passed
     * here must answer in that shape.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("{ChatList}")
    Call<ChatRes>doChartList(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param,
            @Path("ChatList") String path
    );
    /**
     * Follows the same RequestBody pattern as doProfileImage and is also parsed as LoginRegRes.
     */
    @Headers("Accept:application/json")
    @POST("ATNGroupicon")
    Call<LoginRegRes>doGroupIcon(
            @HeaderMap Map<String,String>auth,
            @Body RequestBody body
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNGrouplist")
    Call<GroupListRes>doGroupList(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String> param
    );
    /**
     * GroupMemRes is shared with doDisFourmMem, so both member lists must fit one model.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNGroupmemberlist")
    Call<GroupMemRes>doGroupMem(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String> param
    );
    /**
     * The dspost argument fills the DSPost placeholder. The reply model DiscuessFourmPostRes is
     * shared with doDFPost, doDFSearch and doDiscussionForumPost.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("{DSPost}")
    Call<DiscuessFourmPostRes>doDFImpPostRes(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param,
            @Path("DSPost") String dspost
    );
    /**
     * The faq argument is the endpoint name, not a form field; the map carries the fields.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("{DFFaqVideo}")
    Call<FaqRes>doFaq(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param,
            @Path("DFFaqVideo") String faq
    );
    /**
     * This call and doDisFourmViews both parse into LikeListRes, so changes to that model affect
     * both lists.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumlikes")
    Call<LikeListRes>doDisFourmLikes(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumviewslist")
    Call<LikeListRes>doDisFourmViews(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );


    /**
     * Comments and reply comments come from separate endpoints and separate models,
     * DisForumCommentsRes here and ReplyListRes in the next method.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumcomments")
    Call<DisForumCommentsRes>doDisFourmComments(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumreplycomments")
    Call<ReplyListRes>doDisFourmReplyComments(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumaddvideoview")
    Call<LoginRes>doDFAddVideo(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumgroupmembers")
    Call<GroupMemRes>doDisFourmMem(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );


    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumaddlike")
    Call<LoginRes>doDisForumAddLike(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );


    /**
     * This is the form-encoded version of ATNDiscussionforumaddcomment. The overload below that
     * takes a RequestBody posts to the same endpoint.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumaddcomment")
    Call<DisFourmAddComment>doDisFourmAddComments(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
    /**
     * This form overload posts to ATNDiscussionforumdeleteeditcomment1. The RequestBody overload
     * and doDisForumEditDelete post to ATNDiscussionforumdeleteeditcomment instead, so the
     * argument type alone decides which endpoint is reached.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumdeleteeditcomment1")
    Call<DisFourmAddComment>doDisForumEdit(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    /**
     * Uses the same endpoint and model as the form overload above. The caller's RequestBody sets
     * the content type, so a multipart body can be sent here.
     */
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumaddcomment")
    Call<DisFourmAddComment>doDisFourmAddComments(
            @HeaderMap Map<String,String>auth,
            @Body RequestBody body
    );

    /**
     * Shares its endpoint with doDisForumEditDelete but parses into DisFourmAddComment instead of
     * LoginRes.
     */
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumdeleteeditcomment")
    Call<DisFourmAddComment>doDisForumEdit(
            @HeaderMap Map<String,String>auth,
            @Body RequestBody body
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDFSpost")
    Call<DiscuessFourmPostRes>doDFPost(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
    /**
     * This takes a full field map and returns DiscuessFourmPostRes. doDFRecSearch, by contrast,
     * sends one searchtext field and returns DFSearchRes.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumsearchlist")
    Call<DiscuessFourmPostRes>doDFSearch(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumgroup")
    Call<DiscuessFourmGroupRes>doDiscussionForumGroup(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumpost")
    Call<DiscuessFourmPostRes>doDiscussionForumPost(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    /**
     * With no form or body annotation, Retrofit posts an empty body and the server receives only
     * the headers.
     */
    @Headers("Accept:application/json")
    @POST("ATNBusinesscardlist")
    Call<BusinessCardRes>doBusinessCard(
            @HeaderMap Map<String,String> auth
    );

    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNBroadcastgetmessage")
    Call<BroadCastRes>doBroadCast(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
    /**
     * This is a header-only POST with an empty body, like doBusinessCard.
     */
    @Headers("Accept:application/json")
    @POST("ATNCoursecategory")
    Call<CourseCategoryRes>doCourseCategory(
            @HeaderMap Map<String,String> auth
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNCourselatest")
    Call<CourseLatestRes>doCourseLatest(
            @HeaderMap Map<String,String> auth,
            @FieldMap Map<String,String>param
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNCoursedetail")
    Call<CourseDtsRes>doCourseDetail(
            @HeaderMap Map<String,String> auth,
            @FieldMap Map<String,String>param
    );
    /**
     * The welcome argument fills the ATNAnnouncement placeholder, so the caller can send any
     * endpoint whose reply fits CoursesListRes.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("{ATNAnnouncement}")
    Call<CoursesListRes>doCoursesList(
            @HeaderMap Map<String,String> auth,
            @FieldMap Map<String,String>param,
            @Path("ATNAnnouncement")String welcome
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNsharedocumentlist")
    Call<MotivateRes>doDocList(
            @HeaderMap Map<String,String> auth,
            @FieldMap Map<String,String>param
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNSharedocumentcategory")
    Call<MotivateRes>doDocCat(
            @HeaderMap Map<String,String> auth,
            @FieldMap Map<String,String>param
    );

    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNProductnew")
    Call<MotivateRes>doProduct(
            @HeaderMap Map<String,String> auth,
            @FieldMap Map<String,String>param
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("{Greetings}")
    Call<GreentingRes>doGreetingList(
            @HeaderMap Map<String,String> auth,
            @FieldMap Map<String,String>param,
            @Path("Greetings") String path
    );
    /**
     * The keyword placeholder is an endpoint name, not a search term; its value replaces the whole
     * relative URL.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("{keyword}")
    Call<MotivateRes>doKeyword(
            @HeaderMap Map<String,String> auth,
            @FieldMap Map<String,String>param,
            @Path("keyword")String path
    );
    /**
     * This is the fixed-endpoint counterpart of doAnnocEmpWiseNew. That method takes its endpoint
     * from a path argument and parses into EmpWiseSummaryRes instead.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNAnnouncementemployeesummary")
    Call<EmpWiseRes>doAnnocEmpWise(
            @HeaderMap Map<String,String> auth,
            @FieldMap Map<String,String>param
    );

    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("{employeesummary}")
    Call<EmpWiseSummaryRes>doAnnocEmpWiseNew(
            @HeaderMap Map<String,String> auth,
            @FieldMap Map<String,String>param,
            @Path("employeesummary") String path
    );
    /**
     * This is a header-only POST with an empty body. Its reply is parsed as EmpWiseRes, the same
     * model as doAnnocEmpWise, though the endpoint differs.
     */
    @Headers("Accept:application/json")
    @POST("ATNAnnouncementemployeedownload")
    Call<EmpWiseRes>doAnnocEmpDwnd(
            @HeaderMap Map<String,String>auth
    );
    /**
     * It has the same parameter list and model as doAnnouncement, so only the path string the
     * caller passes tells the two uses apart.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("{ATNAnnouncement}")
    Call<AnnocumentRes>doAnnouncSeenUnSeen(
            @HeaderMap Map<String,String> auth,
            @FieldMap Map<String,String>param,
            @Path("ATNAnnouncement") String ann
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("{AnnouncDts}")
    Call<AnnouncementFullDts>doAnnouncementDts(
            @HeaderMap Map<String,String> auth,
            @FieldMap Map<String,String>param,
            @Path("AnnouncDts") String path
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("{category}")
    Call<AnnocumentRes>doAnnouncementCat(
            @HeaderMap Map<String,String> auth,
            @FieldMap Map<String,String>param,
            @Path("category") String path
    );
    /**
     * This method and doAnnounSumDts both use the summary placeholder. The same path value is read
     * as LoginRes here or as AnnouncSummaryRes in the next method.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("{summary}")
    Call<LoginRes>doAnnounSum(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param,
            @Path("summary") String path
    );

    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("{summary}")
    Call<AnnouncSummaryRes>doAnnounSumDts(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param,
            @Path("summary") String path
    );
    /**
     * Sends a single searchtext field, held in the parameter named page, plus the endpoint name as
     * the path. A null search text drops the field.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("{search}")
    Call<DFSearchRes>doAnnocRecSearch(
            @Header("Accesskey") String auth,
            @Field("searchtext") String page,
            @Path("search") String search
    );

    /**
     * This is the fixed-endpoint counterpart of doAnnocRecSearch. The course, DF and Leeds search
     * methods all share the DFSearchRes model.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNCoursesearch")
    Call<DFSearchRes>doCourseRecSearch(
            @Header("Accesskey") String auth,
            @Field("searchtext") String page
    );

    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumsearch")
    Call<DFSearchRes>doDFRecSearch(
            @Header("Accesskey") String auth,
            @Field("searchtext") String page
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNLeedssearch")
    Call<DFSearchRes>doLeedsRecSearch(
            @Header("Accesskey") String auth,
            @Field("searchtext") String page
    );
    /**
     * FleetCalRes is used by this method only.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNFleetcalculation")
    Call<FleetCalRes>doFeetCal(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
    /**
     * The page parameter is sent as the dfpid form field; the Field annotation, not the Java name,
     * sets the wire name.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumremindernotification")
    Call<LoginRes>doDFRemainderNoti(
            @Header("Accesskey") String auth,
            @Field("dfpid")String page
    );
    /**
     * This is the plain overload; the next one adds a Callback tag.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforummentionlist")
    Call<MensionListRes>doDFMensionList(
            @Header("Accesskey") String auth,
            @Field("page")String page
    );

   /**
    * The Callback passed here is never sent to the server. Retrofit stores it on the OkHttp
    * request under Callback.class, where code holding the Call can read it with
    * request().tag(Callback.class). It does not replace the callback given to enqueue.
    */
   @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforummentionlist")
    Call<MensionListRes>doDFMensionList(
           @Header("Accesskey") String auth,
           @Field("page")String page,
           @Tag Callback<MensionListRes> called
    );
   @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforummentionsearch")
    Call<MentionSearchRes>doDFMentionSearch(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumnotificationaddsettings")
    Call<LoginRes>doDFNotiSettings(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumgroupsplit")
    Call<DFGroupRes>doDFGroup(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    /**
     * The post argument names the endpoint, so one method can target several endpoints that answer
     * with LoginRes.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("{ATNDiscussion}")
    Call<LoginRes>doDFMuteUnMute(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param,
            @Path("ATNDiscussion") String post
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumdeletepost")
    Call<LoginRes>doDFPostDlt(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
    /**
     * Uses the same endpoint as the RequestBody doDisForumEdit, but sends form fields and parses
     * the reply as LoginRes.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNDiscussionforumdeleteeditcomment")
    Call<LoginRes>doDisForumEditDelete(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

     /**
      * Sends a RequestBody under a caller-chosen path with the body's own content type, so
      * multipart posts must be built before this call.
      */
     @Headers("Accept:application/json")
    @POST("{forumaddpost}")
     Call<LoginRes>doDisForumCreatePost(
                @HeaderMap Map<String,String>auth,
                @Body RequestBody param,
                @Path("forumaddpost") String post
        );
 /**
  * The detail, history-add, category, bucket-list, completed/not-completed and list Leeds methods
  * all parse into LeedsCatRes. That model must therefore hold every one of these replies.
  */
 @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNLeedsdetail")
    Call<LeedsCatRes>doLeedsDts(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNLeedshistoryadd")
    Call<LeedsCatRes>doLeedsHistoryAdd(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNLeedscategory")
    Call<LeedsCatRes>doLeedsCat(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
  @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNLeedsbucketlist")
    Call<LeedsCatRes>doLeedsBucketList(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNLeedscompletednotcompleted")
    Call<LeedsCatRes>doLeedsCompNComp(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNLeedslist")
    Call<LeedsCatRes>doLeedsList(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );

    /**
     * Of the Leeds calls here, only this summary endpoint uses LeedsTeamSummaryRes.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNLeedsmysummary")
    Call<LeedsTeamSummaryRes>doLeedsSummary(
            @HeaderMap Map<String,String>auth,
            @FieldMap Map<String,String>param
    );
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNSurveyformlist")
    Call<SurveyListFormRes>doServeryFormList(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );
   @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNSurveyformquestions")
    Call<SurveyQuesRes>doServeryFormQues(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );
   /**
    * The survey list, questions and answer methods share no state here. Whatever the answer
    * endpoint needs must be put in its map by the caller.
    */
   @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNSurveyformanswer")
    Call<LoginRes>doServeryFormANS(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );

    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNMarketingshare")
    Call<LoginRes>doMarketingShare(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );
  @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNTargetteamsummary")
    Call<TargetBranchRes>doTargetBranch(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );
  /**
   * TargetViewRes is also the model for doTargetProductMas.
   */
  @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNTargetview")
    Call<TargetViewRes>doTargetView(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );
  /**
   * This is a header-only POST with an empty body.
   */
  @Headers("Accept:application/json")
    @POST("ATNTargetproductmaster")
    Call<TargetViewRes>doTargetProductMas(
                @HeaderMap Map<String,String>auth
        );

  /**
   * A JsonObject is not a RequestBody, so Retrofit needs a registered converter factory that can
   * write a Gson JsonObject. Without one, the method fails when first called.
   */
  @Headers("Accept:application/json")
    @POST("ATNTargetaddedit")
    Call<ThemeRes>doTargetAddEdit(
                @HeaderMap Map<String,String>auth,
                @Body JsonObject body
        );
  @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNTodooverduelist")
    Call<ListOveRes>doToDoOverDueList(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );
  /**
   * Adding, deleting and editing labels all parse LoginRes; only the label list returns
   * LabelAddRes.
   */
  @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNLabeladd")
    Call<LoginRes>doToDoAddLabel(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );
/**
 * This is a header-only POST, since the label list takes no form fields.
 */
@Headers("Accept:application/json")
    @POST("ATNLabellist")
    Call<LabelAddRes>doToDoListLabel(
                @HeaderMap Map<String,String>auth
        );
  @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNLabeldelete")
    Call<LoginRes>doToDoDeleteLabel(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );
 @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNLabeledit")
    Call<LoginRes>doToDoEditLabel(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );
 @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNTodofilter")
    Call<ListFilterRes>doFilter(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );
  @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNuseronline")
    Call<OnLineStatusRes>doOnLineStatus(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );
  @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNTransferBranchsearch")
    Call<TransferBranchSearchRes>doTransferBranchSearch(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );
  @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNTodoinfo")
    Call<TodoInfoRes>doTodoInfo(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );
   @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNSharetodo")
    Call<LoginRes>doShareTODO(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );
   @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNAddrating")
    Call<RatingRes>doAddRating(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );
   @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNWhatsnew")
    Call<WhatsNewRes>doWhatsNew(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );

    /**
     * This is the RequestBody overload of doToDoAdd. Passing a Map selects the form version
     * instead, and both reach ATNTodoadd.
     */
    @Headers("Accept:application/json")
    @POST("ATNTodoadd")
    Call<LoginRes>doToDoAdd(
                @HeaderMap Map<String,String>auth,
                @Body RequestBody param
        );

 /**
  * Posts a RequestBody to ATNTodoforward, with the encoding and content type set by the caller.
  */
 @Headers("Accept:application/json")
    @POST("ATNTodoforward")
    Call<LoginRes>doToDoCmd(
                @HeaderMap Map<String,String>auth,
                @Body RequestBody param
        );

/**
 * Like every method here, nothing is sent until execute or enqueue is called on the returned Call.
 */
@FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("ATNTodoremainder")
    Call<LoginRes>doOTPRem(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param
        );

 /**
  * The caller's path string picks the endpoint, the field map carries the data, and the reply is
  * parsed as ContactList.
  */
 @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("{ATNContact}")
    Call<ContactList>doContactCheck(
                @HeaderMap Map<String,String>auth,
                @FieldMap Map<String,String>param,
                @Path("ATNContact") String path
        );

}
