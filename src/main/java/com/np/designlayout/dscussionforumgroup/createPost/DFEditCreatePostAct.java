/*
 * Builds the screen for writing a new discussion-forum post or editing an existing one, then
 * passes the message, the mention data and one attachment type to CreatePostProc. onCreate wires
 * the views and fills the author and group labels from SharedPre. It then reads the SharedPre key
 * "TAG_REFER_PAGE" to pick a mode: EDIT rebuilds the old post from intent extras, and the summary,
 * document and announcement modes prefill text or a card. Typing "@" in met_chat sends a search
 * through Controller; the reply arrives in onAddSearchProgress and fills a suggestion list, and
 * tapping a row swaps the typed fragment for a mention. The fields savePdf, selectPdfID,
 * selectImgPdf and selecedImp are shared by onCreate, onResume, onActivityResult, the image
 * adapter and the click handlers, and their values when Post is tapped decide what gets sent.
 */
package com.np.designlayout.dscussionforumgroup.createPost;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audioRecord.app.main.MainActivity;

import autoLink.AutoLink;

import evneLin.disForum.CreatePostProc;

import com.bumptech.glide.Glide;
import com.ce.mension.edit.MentionEditText;
import com.ce.mension.text.MentionTextView;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;
import com.np.designlayout.dscussionforumgroup.adpt.DFSearchAdpt;
import com.np.designlayout.mention.edit.User;
import com.np.designlayout.mention.parser.HtmlTagHandler;
import com.np.designlayout.mention.parser.Parser;
import com.np.designlayout.mention.parser.ParserRemove;
import com.np.designlayout.mot.GalleryViewOpt;

import de.hdodenhof.circleimageview.CircleImageView;

import globalHelper.AppThemeClr;

import wellelia.OnSnackBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import drasaRex.Controller;

import weltaTro.res.discuessFourmGroup.DiscuessFourmPostRes;
import weltaTro.res.discuessFourmGroup.ImgRes;
import weltaTro.res.discuessFourmGroup.MentionSearchRes;

import rv.RVItemClickListener;

import bradaNex.OnWatermark;

public class DFEditCreatePostAct extends HelpAct implements Controller.DFMentionSearch {
    /**
     * Request code checked in onActivityResult; a result carrying a User under "RESULT_USER" is
     * inserted into met_chat as a mention.
     */
    public static final int REQUEST_USER_APPEND = 4;
    TextView tv_annoc_category_et,tv_annoc_title_et;
    CardView cv_announ_et;
    private ImageView iv_add_pdf_audio,iv_close;
    private MentionTextView mtv_chat_final,mtv_chat_remove;

    /**
     * Attachments of the post being edited, taken from the "filesArr" extra in EDIT mode. Only
     * element 0 is used for a PDF or audio post, while every element becomes an image entry for an
     * image post.
     */
    private List<DiscuessFourmPostRes.FileArray> filesArr = new ArrayList<>();
    private TextView tv_pdf;
    private CircleImageView civ_create_user;
    private TextView tv_user_name, tv_group_name;
    private LinearLayout ll_select_img;
    private TextView tv_select_img;
    private TextView tv_record_audio;
    private TextView tv_photo;
    private RecyclerView rv_img;
    private AddImgsAdpt addImgAdpt;
    /**
     * Image list shown by AddImgsAdpt and passed as is to CreatePostProc. The adapter holds this
     * same list object, so removing an item with its close icon also changes what gets posted.
     */
    protected List<ImgRes> addImg = new ArrayList<>();
    private EditText et_msg;
    private TextView tv_create_post;
    private String TAG = "DFEditCreatePostAct";
    private Activity mActivity;
    private TextView tv_create_post_header;
    private CheckBox cb_important;
    /**
     * Converter for mtv_chat_final. mTagParserRemove below serves mtv_chat_remove, whose rendered
     * text is both the emptiness check and the message text sent on Post.
     */
    private Parser mTagParser = new Parser();
    private ParserRemove mTagParserRemove = new ParserRemove();
    private MentionEditText met_chat;
    private Intent mIntent;
    private Controller controller;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity);
        selectLang = OnSltLng.Lng(mActivity);
        setContentView(R.layout.act_create_post);
        new OnWatermark(mActivity, (ImageView) findViewById(R.id.iv_wm));
// ===============================DATA DECLARATION============================================================================
        mActivity = this;

        // Starts empty so that a non-edit launch carries no old attachments.
        filesArr=new ArrayList<>();

        tv_create_post_header = (TextView) findViewById(R.id.tv_create_post_header);
        tv_create_post = (TextView) findViewById(R.id.tv_create_post);
        tv_user_name=(TextView) findViewById(R.id.tv_user_name);
        tv_group_name=(TextView) findViewById(R.id.tv_group_name);

        tv_select_img=(TextView) findViewById(R.id.tv_select_img);
        tv_photo=(TextView) findViewById(R.id.tv_photo);
        tv_pdf = (TextView) findViewById(R.id.tv_pdf);

        et_msg = (EditText) findViewById(R.id.et_msg);
        civ_create_user=(CircleImageView) findViewById(R.id.civ_create_user);

        // This row holds the add photo, PDF and audio choices; it is hidden whenever an attachment
        // is chosen and shown again when the attachment is cleared.
        ll_select_opt_df_post = (LinearLayout) findViewById(R.id.ll_select_opt);
        ll_select_img = (LinearLayout) findViewById(R.id.ll_select_img);
        ll_pdf_file = (LinearLayout) findViewById(R.id.ll_pdf_file);
        rv_img = (RecyclerView) findViewById(R.id.rv_img);
        tv_file_name=(TextView) findViewById(R.id.tv_file_name);
        tv_file_size=(TextView) findViewById(R.id.tv_file_size);
        iv_close=(ImageView) findViewById(R.id.iv_close);

        cb_important = (CheckBox) findViewById(R.id.cb_important);
        met_chat = (MentionEditText) findViewById(R.id.met_chat);
        mtv_chat_final = (MentionTextView) findViewById(R.id.mtv_chat_final);
        mtv_chat_remove = (MentionTextView) findViewById(R.id.mtv_chat_remove);
        iv_add_pdf_audio = (ImageView) findViewById(R.id.iv_add_pdf_audio);
        rv_search_mention = (RecyclerView) findViewById(R.id.rv_search_mention);

        tv_record_audio = (TextView) findViewById(R.id.tv_record_audio);

        cv_announ_et=findViewById(R.id.cv_announ_et);
        tv_annoc_title_et=findViewById(R.id.tv_annoc_title_et);
        tv_annoc_category_et=findViewById(R.id.tv_annoc_category_et);

// ===============================OBJECT INITIALIZATION============================================================================
        ((ImageView) findViewById(R.id.iv_back)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), android.graphics.PorterDuff.Mode.SRC_IN);
        findViewById(R.id.iv_back).setRotation(180);
// ===============================LISTENING OBJECT============================================================================
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        tv_select_img.setOnClickListener(this);
        tv_pdf.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_create_post.setOnClickListener(this);

        tv_record_audio.setOnClickListener(this);
// ===============================EVENTS LISTENER============================================================================
        if(SharedPre.getDef(mActivity, "user_image")!=null && SharedPre.getDef(mActivity, "user_image").length()>5){
            Glide.with(mActivity)
                    .load(SharedPre.getDef(mActivity, "user_image").toString())
                    .error(R.drawable.ph_small)
                    .placeholder(R.drawable.ph_small)
                    .into(civ_create_user);
        }
        else{
            Glide.with(mActivity)
                    .load(R.drawable.ph_small)
                    .error(R.drawable.ph_small)
                    .placeholder(R.drawable.ph_small)
                    .into(civ_create_user);
        }

// ===============================OBJECT VISIBLE VALUES============================================================================
        if(SharedPre.getDef(mActivity, "selected_group_expert")!=null && SharedPre.getDef(mActivity, "selected_group_expert").equals("Y")){
            cb_important.setVisibility(View.VISIBLE);
        }
        else{
            cb_important.setVisibility(View.GONE);
        }

        // Shows "name(id)" when both the name and unique_id are set, the bare name when only the
        // name is set, and nothing when no name is stored; e.g. name "Name" and id "77" give
        // "Name(77)".
        if(SharedPre.getDef(mActivity, "eng_name")!=null && !SharedPre.getDef(mActivity, "eng_name").equals("")){
            if(SharedPre.getDef(mActivity, "unique_id")!=null && !SharedPre.getDef(mActivity, "unique_id").equals("")){
                tv_user_name.setText(SharedPre.getDef(mActivity, "eng_name") + "(" + SharedPre.getDef(mActivity, "unique_id") + ")");
            }
            else{
                tv_user_name.setText(SharedPre.getDef(mActivity, "eng_name"));
            }
        }
        else{
            tv_user_name.setText("");
        }
        if(SharedPre.getDef(mActivity, "selected_group_name")!=null && !SharedPre.getDef(mActivity, "selected_group_name").equals("")){
            tv_group_name.setText(SharedPre.getDef(mActivity, "selected_group_name"));
        }
        else{
            tv_group_name.setText("");
        }

        ll_pdf_file.setVisibility(View.GONE);
        // A fresh list is made before the adapter is built, so the field and AddImgsAdpt share
        // this one object.
        addImg = new ArrayList<>();
        rv_img.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_img.setAdapter(addImgAdpt = new AddImgsAdpt(mActivity, addImg));

        // Labels are hard-coded per language: "AR" gets Arabic text and any other value gets
        // English.
        if (selectLang.equals("AR")) {
            tv_photo.setText("إضافة صورة");
            tv_pdf.setText("إضافة ملف");
            tv_create_post.setText(" مشاركة");
            et_msg.setHint(" كتابة رسالة");

            tv_create_post_header.setText("إنشاء مشاركة");
            cb_important.setText("وضع علامة مهم على المشاركة");
            tv_record_audio.setText("رسالة صوتية");
        } else {
            tv_create_post_header.setText("Create Post");
            tv_photo.setText("Add Photo");
            tv_pdf.setText("Add PDF");
            tv_create_post.setText("Post");
            cb_important.setText("Mark as Important");
            tv_record_audio.setText("Record Audio");
        }

        // Keeps selecedImp in step with the box as "Y" or "N"; this is the flag sent with the
        // post.
        cb_important.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    selecedImp = "Y";
                } else {
                    selecedImp = "N";
                }
                Log.e(TAG,"isChecked====="+b);
            }
        });
        new AutoLink(et_msg, "YES");
        new AutoLink(met_chat, "YES");

// ===============================OBJECT VALUES============================================================================
        if (SharedPre.getDef(mActivity, "TAG_REFER_PAGE") != null && SharedPre.getDef(mActivity, "TAG_REFER_PAGE").equals("EDIT")) {
            mIntent = getIntent();
            if (mIntent.getStringExtra("TYPE") != null) {
                // CompoundButton fires its listener only when the checked state actually changes,
                // so selecedImp is also set directly below to cover a box that already matched.
                cb_important.setChecked("Y".equals(mIntent.getStringExtra("important")));

                if (mIntent.getStringExtra("important") != null && mIntent.getStringExtra("important").equals("Y")) {
                    selecedImp = "Y";
                    cb_important.setChecked(true);
                } else {
                    selecedImp = "N";
                    cb_important.setChecked(false);
                }
                // Restores the attachment by TYPE. The pdf, audio and image cases hide the
                // add-options row, while default clears the attachment type and id and shows it.
                // Every case empties met_chat before rawContent is re-inserted after the switch.
                switch (mIntent.getStringExtra("TYPE")) {
                    case "pdf":
                        ll_select_opt_df_post.setVisibility(View.GONE);
                        if (mIntent.getSerializableExtra("filesArr") != null) {
                            filesArr = (List<DiscuessFourmPostRes.FileArray>)mIntent.getSerializableExtra("filesArr");
                            // Only the first file is restored. If reading it throws, savePdf and
                            // selectPdfID become empty; a failing name shows "PDF" and a failing
                            // size shows "0 B".
                            if (filesArr != null && filesArr.size() > 0) {
                                try {
                                    savePdf = filesArr.get(0).getFile();
                                    selectPdfID = filesArr.get(0).getId();
                                } catch (NullPointerException | NumberFormatException e) {
                                    savePdf ="";
                                    selectPdfID ="";
                                }  catch (Exception e) {
                                    savePdf = "";
                                    selectPdfID = "";
                                }

                                try {
                                    tv_file_name.setText(filesArr.get(0).getFilename());
                                } catch (NullPointerException | NumberFormatException e) {
                                    tv_file_name.setText("PDF");
                                }  catch (Exception e) {
                                    tv_file_name.setText("PDF");
                                }
                                try {
                                    tv_file_size.setText(filesArr.get(0).getSize());
                                } catch (NullPointerException | NumberFormatException e) {
                                    tv_file_size.setText("0 B");
                                }  catch (Exception e) {
                                    tv_file_size.setText("0 B");
                                }
                                ll_pdf_file.setVisibility(View.VISIBLE);
                            }
                            // Set whenever the extra exists, even when the list inside it is
                            // empty.
                            selectImgPdf = "PDF";
                        }
                        met_chat.setText("");
                        break;

                    // Both spellings of the type are accepted and the row gets the audio icon. The
                    // type is stored as "PDF", as in the pdf case, while a fresh recording is
                    // tagged "AUDIO" in onResume.
                    case "Audio":
                    case "audio":
                        Glide.with(mActivity).load(R.drawable.ic_audio).into(iv_add_pdf_audio);
                        ll_select_opt_df_post.setVisibility(View.GONE);
                        if (mIntent.getSerializableExtra("filesArr") != null) {
                            filesArr = (List<DiscuessFourmPostRes.FileArray>)mIntent.getSerializableExtra("filesArr");
                            if (filesArr != null && filesArr.size() > 0) {
                                try {
                                    savePdf = filesArr.get(0).getFile();
                                    selectPdfID = filesArr.get(0).getId();
                                } catch (NullPointerException | NumberFormatException e) {
                                    savePdf ="";
                                    selectPdfID ="";
                                }  catch (Exception e) {
                                    savePdf = "";
                                    selectPdfID = "";
                                }

                                try {
                                    tv_file_name.setText(filesArr.get(0).getFilename());
                                } catch (NullPointerException | NumberFormatException e) {
                                    tv_file_name.setText("Audio");
                                }  catch (Exception e) {
                                    tv_file_name.setText("Audio");
                                }
                                try {
                                    tv_file_size.setText(filesArr.get(0).getSize());
                                } catch (NullPointerException | NumberFormatException e) {
                                    tv_file_size.setText("0 B");
                                }  catch (Exception e) {
                                    tv_file_size.setText("0 B");
                                }
                                ll_pdf_file.setVisibility(View.VISIBLE);
                            }
                            selectImgPdf = "PDF";
                        }
                        met_chat.setText("");
                        break;

                    case "image":
                        ll_select_opt_df_post.setVisibility(View.GONE);
                        if (mIntent.getSerializableExtra("filesArr") != null) {
                            filesArr = (List<DiscuessFourmPostRes.FileArray>)mIntent.getSerializableExtra("filesArr");
                            if (filesArr != null && filesArr.size() > 0) {
                                ll_select_img.setVisibility(View.VISIBLE);
                                // Each stored file becomes an ImgRes that keeps the file's id and
                                // path.
                                for (int i = 0; i < filesArr.size(); i++) {
                                    ImgRes temp = new ImgRes();
                                    temp.setSelectId(filesArr.get(i).getId());
                                    temp.setImgPath(filesArr.get(i).getFile());
                                    addImg.add(temp);
                                }
                                selectImgPdf = "IMG";
                                // A new adapter is built over the same addImg list so that the
                                // restored images appear.
                                rv_img.setAdapter(addImgAdpt = new AddImgsAdpt(mActivity, addImg));
                            }
                        }
                        met_chat.setText("");
                        break;
                    default:
                        selectImgPdf = "";
                        selectPdfID = "";
                        met_chat.setText("");
                        met_chat.setText("");
                        ll_select_opt_df_post.setVisibility(View.VISIBLE);
                        break;
                }
                // The header switches to the edit title for any EDIT launch that has a TYPE extra.
                if (selectLang.equals("AR")) {
                    tv_create_post_header.setText("تعديل المشاركة");
                } else {
                    tv_create_post_header.setText("Edit Post");
                }
            } else {
                Log.e(TAG,  "TAG_REFER_PAGE");
            }
            // Rebuilds mentions from rawContent, where a mention is written as "@[id]". Each "@["
            // gains a leading "!" and each "]" a trailing "!", so splitting on "!" isolates the
            // mentions: "Hi @[12] ok" becomes "Hi !@[12]! ok" and splits into "Hi ", "@[12]" and "
            // ok".
            if (mIntent.getStringExtra("rawContent") != null && !mIntent.getStringExtra("rawContent").equals("")) {
                String value = mIntent.getStringExtra("rawContent").replace("@[", "!@[").replace("]", "]!");
                String[] raw = value.split("!");
                Log.e(TAG, "value======" + raw);
                if (raw != null && raw.length > 0) {
                    if (mIntent.getStringExtra("userId") != null && !mIntent.getStringExtra("userId").equals("")) {
                        // userId, userName and userType are parallel comma lists; an id's position
                        // in userId picks its name and type.
                        List<String> userid = Arrays.asList((mIntent.getStringExtra("userId").split(",")));
                        String[] userids = mIntent.getStringExtra("userId").split(",");
                        if (mIntent.getStringExtra("userType") != null && !mIntent.getStringExtra("userType").equals("")
                                && mIntent.getStringExtra("userName") != null && !mIntent.getStringExtra("userName").equals("")
                        ) {
                            String[] type = mIntent.getStringExtra("userType").split(",");
                            String[] userNames = mIntent.getStringExtra("userName").split(",");

                            for (String s : raw) {
                                if (s.startsWith("@")) {
                                    // Stripping the brackets gives the bare id, e.g. "@[40]" gives
                                    // "40". With userId "12,40", userName "A,B" and userType
                                    // "S,T", that is position 1, so User("40","B","T","") is
                                    // inserted as a mention.
                                    int positionInList = userid.indexOf(s.replace("@[", "").replace("]", ""));
                                    // An id not found in the list, or a position past the end of
                                    // the name or type list, is kept as plain text so the token is
                                    // not dropped.
                                    if (positionInList < 0 || positionInList >= userNames.length || positionInList >= type.length) {
                                        met_chat.insert("" + s, "ADD_TEXT");
                                        continue;
                                    }
                                    User userOne = new User(userids[positionInList], userNames[positionInList], type[positionInList], "");
                                    met_chat.insert(userOne, "ADD_MENTION");
                                } else {
                                    met_chat.insert("" + s, "ADD_TEXT");
                                }
                            }
                        } else {
                            // When the type or name list is missing, the whole raw text goes in
                            // unchanged with its markers.
                            met_chat.insert(mIntent.getStringExtra("rawContent"), "ADD_TEXT");
                        }
                    } else {
                        met_chat.insert(mIntent.getStringExtra("rawContent"), "ADD_TEXT");
                    }
                } else {
                    met_chat.insert(mIntent.getStringExtra("rawContent"), "ADD_TEXT");
                }
            }
        }
        else if (SharedPre.getDef(mActivity, "TAG_REFER_PAGE") != null && SharedPre.getDef(mActivity, "TAG_REFER_PAGE").equals("ADD_EMP_WISE_SUMMARY")) {
            // Prefills the message with a fixed progress-report note followed by the stored
            // "view_pdf" value.
            if (selectLang.equals("AR")) {
                met_chat.setText("نرفق لكم تقرير مستوى الإنجاز ونتطلع لتعاونكم على إنهاء ما تبقى في أسرع وقت، شكرا لكم"+"\n\n\n"+
                        SharedPre.getDef(mActivity, "view_pdf") );
            } else {
                met_chat.setText("Please see the report and improve your progress"+"\n\n "+
                        SharedPre.getDef(mActivity, "view_pdf") );
            }
        }
        else if (SharedPre.getDef(mActivity, "TAG_REFER_PAGE") != null && SharedPre.getDef(mActivity, "TAG_REFER_PAGE").equals("SHARE_DOCUMENT")) {
            // Uses the stored "view_pdf" value as the message body.
            met_chat.setText(SharedPre.getDef(mActivity, "view_pdf"));
        }
        else if (SharedPre.getDef(mActivity, "TAG_REFER_PAGE") != null && SharedPre.getDef(mActivity, "TAG_REFER_PAGE").equals("ANNOUNC_SHARE")) {
            // Announcement share shows a card with the stored title and category; each is blank
            // when unset.
            cv_announ_et.setVisibility(View.VISIBLE);
            if(SharedPre.getDef(mActivity,"TAG_ANNOUNC_SHARE_TITLE")!=null && !SharedPre.getDef(mActivity,"TAG_ANNOUNC_SHARE_TITLE").equals("")){
                tv_annoc_title_et.setText(SharedPre.getDef(mActivity,"TAG_ANNOUNC_SHARE_TITLE"));
            }
            else {
                tv_annoc_title_et.setText("");
            }
            if(SharedPre.getDef(mActivity,"TAG_ANNOUNC_SHARE_CATEGORY")!=null && !SharedPre.getDef(mActivity,"TAG_ANNOUNC_SHARE_CATEGORY").equals("")){
                tv_annoc_category_et.setText(SharedPre.getDef(mActivity,"TAG_ANNOUNC_SHARE_CATEGORY"));
            }
            else {
                tv_annoc_category_et.setText("");
            }
        }


/*-----------------------------------------TAG Members Start-----------------------------------------*/
        mtv_chat_final.setMovementMethod(new LinkMovementMethod());
        // Both MentionTextViews are render targets used at Post time: one with Parser, one with
        // ParserRemove.
        mtv_chat_final.setParserConverter(mTagParser);

        mtv_chat_remove.setMovementMethod(new LinkMovementMethod());
        mtv_chat_remove.setParserConverter(mTagParserRemove);

        rv_search_mention = (RecyclerView) findViewById(R.id.rv_search_mention);
        rv_search_mention.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with an empty list; onAddSearchProgress swaps results in through
        // AddSearch.
        rv_search_mention.setAdapter(dfSearchAdpt = new DFSearchAdpt(mActivity, "EN", new ArrayList<>()));

        met_chat.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A one-character change, such as typing a letter, records where it happened in
                // afterAtStartCount and wordAtCount. A later tap on a suggestion uses these to
                // find the end of the typed fragment.
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    afterAtStartCount = start;
                    wordAtCount = count;
                    wordAtBeforeCount = before;
                    try {
                        // wordStartCount + wordCount come from the last multi-character change and
                        // stay 0 until one occurs, which makes this prefix empty; then only text
                        // starting with "@" triggers a search. If the text has become shorter than
                        // that offset, substring throws and the catch below only logs it.
                        if (s.toString().contains("@") && !s.toString().substring(0, wordStartCount + wordCount).equals("")) {
                            // The search term is everything after the last "@" in the whole text;
                            // e.g. "hi @jo" searches "jo" and sets lastwordLength to 2.
                            int lastwordPosition = s.toString().lastIndexOf("@");
                            String lastWord = s.toString().substring(lastwordPosition + 1);
                            lastwordLength = lastWord.length();
                            DFEditCreatePostAct.this.rv_search_mention.setVisibility(View.VISIBLE);
                            lastTimeInsert = "ADD_REMOVE_DATA";
                            // A new Controller is made for each search, with this activity as the
                            // callback that receives onAddSearchProgress.
                            controller = new Controller(mActivity, DFEditCreatePostAct.this);
                            controller.addSearch(SharedPre.getDef(mActivity, "select_dfgid"), lastWord);
                        } else if (s.toString().contains("@") && s.toString().startsWith("@")) {
                            int lastwordPosition = s.toString().lastIndexOf("@");
                            String lastWord = s.toString().substring(lastwordPosition + 1);
                            lastwordLength = lastWord.length();
                            DFEditCreatePostAct.this.rv_search_mention.setVisibility(View.VISIBLE);
                            lastTimeInsert = "ADD_REMOVE_DATA";
                            controller = new Controller(mActivity, DFEditCreatePostAct.this);
                            controller.addSearch(SharedPre.getDef(mActivity, "select_dfgid"), lastWord);
                        } else {
                            DFEditCreatePostAct.this.rv_search_mention.setVisibility(View.GONE);
                        }
                    } catch (StringIndexOutOfBoundsException | NullPointerException e) {
                        Log.e(TAG, "StringIndexOutOfBoundsException VALUE===" + e.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "Exception VALUE===" + e.getMessage());
                    }
                } else {
                    // Deletions, pastes and other multi-character changes hide the suggestions and
                    // record the change span in every counter. They search again when the text up
                    // to the end of the change is not empty and contains an "@".
                    DFEditCreatePostAct.this.rv_search_mention.setVisibility(View.GONE);
                    afterAtStartCount = start;
                    wordStartCount = start;
                    wordBeforeCount = before;
                    wordAtBeforeCount = before;
                    wordCount = count;
                    wordAtCount = count;
                    if (s.toString().contains("@") && !s.toString().substring(0, wordStartCount + wordCount).equals("")) {
                        int lastwordPosition = s.toString().lastIndexOf("@");
                        String lastWord = s.toString().substring(lastwordPosition + 1);
                        lastwordLength = lastWord.length();
                        DFEditCreatePostAct.this.rv_search_mention.setVisibility(View.VISIBLE);
                        lastTimeInsert = "ADD_REMOVE_DATA";
                        controller = new Controller(mActivity, DFEditCreatePostAct.this);
                        controller.addSearch(SharedPre.getDef(mActivity, "select_dfgid"), lastWord);
                    } else {
                        Log.e(TAG, "lastWord==ELSE===" + s.toString());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
    /**
     * Suggestion list shown under the editor while a search has been sent or has results.
     */
    private RecyclerView rv_search_mention;
    DFSearchAdpt dfSearchAdpt;
    /**
     * Offsets from the TextWatcher callbacks. wordStartCount and wordCount track the last
     * multi-character change, afterAtStartCount and wordAtCount the last change of any kind, and
     * lastwordLength the length of the current search term; onItemClick uses them to find the text
     * to delete.
     */
    private int wordStartCount = 0, afterAtStartCount = 0, wordBeforeCount = 0, wordAtBeforeCount = 0, wordCount = 0, wordAtCount = 0, lastwordLength = 0;
    /**
     * Set to "ADD_REMOVE_DATA" each time a search is sent; onItemClick then deletes the "@" and
     * the search term before inserting the mention.
     */
    String lastTimeInsert = "OPTION";
    /**
     * Set to 1 when the recorder is opened, so that only the next onResume picks up the recorded
     * file.
     */
    int viewOpt = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Reset at once so that later resumes, such as after a PDF pick, don't reload the same
        // recording.
        if (viewOpt == 1) {
            viewOpt = 0;
            // The recording path is read from "file_path"; a null or empty value leaves the screen
            // unchanged.
            if (SharedPre.getDef(mActivity, "file_path") != null && !SharedPre.getDef(mActivity, "file_path").equals("")) {
                audioPath = SharedPre.getDef(mActivity, "file_path");
                Glide.with(mActivity).load(R.drawable.ic_audio).into(iv_add_pdf_audio);
                Uri returnUri = Uri.fromFile(new File(audioPath));
                savePdf = audioPath;
                selectImgPdf = "AUDIO";
                try {
                    tv_file_name.setText(getFileName(returnUri));
                } catch (NullPointerException | NumberFormatException e) {
                    tv_file_name.setText("Audio");
                }  catch (Exception e) {
                    tv_file_name.setText("Audio");
                }
                try {
                    // The size is read from the file on disk and formatted by getFileSize; any
                    // failure shows "0 B".
                    int file_size = (int) new File(audioPath.toString()).length();
                    tv_file_size.setText("" + getFileSize(file_size));
                } catch (NullPointerException | NumberFormatException e) {
                    Log.e(TAG,"NullPointerException=="+e.getMessage());
                    tv_file_size.setText("0 B");
                }  catch (Exception e) {
                    Log.e(TAG,"Exception=="+e.getMessage());
                    tv_file_size.setText("0 B");
                }
                ll_pdf_file.setVisibility(View.VISIBLE);
                ll_select_opt_df_post.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Horizontal strip of chosen images. As an inner class it updates the activity's selectImgPdf
     * and option rows directly. Its addImg field points at the list passed in, which is the
     * activity's addImg in both places it is built here.
     */
    public class AddImgsAdpt extends RecyclerView.Adapter<AddImgsAdpt.MyViewHolder> {
        Activity mActivity;
        int selectPos = 0;
        List<ImgRes> addImg;
        String pageView;

        public AddImgsAdpt(Activity activity, List<ImgRes> addImgs) {
            this.mActivity = activity;
            this.addImg = addImgs;
            pageView = "VIEW_ALL_IMG";

        }

        @Override
        public AddImgsAdpt.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AddImgsAdpt.MyViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.adpt_all_img, parent, false));
        }

        @Override
        public void onBindViewHolder(AddImgsAdpt.MyViewHolder holder, int position) {
            Glide.with(mActivity)
                    .load(addImg.get(position).getImgPath())
                    .error(R.drawable.ph_small)
                    .placeholder(R.drawable.ph_small)
                    .centerCrop()
                    .into(holder.iv_select_img);
            // Every bind marks the attachment type as "IMG", so any image drawn in the strip sets
            // that type.
            selectImgPdf = "IMG";


            // This listener replaces the holder's own listener on the image, so tapping a
            // thumbnail opens its path in GalleryViewOpt.
            holder.iv_select_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new GalleryViewOpt(mActivity, addImg.get(position).getImgPath());
                }
            });

        }


        @Override
        public int getItemCount() {
            return addImg.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView iv_select_img, iv_border, iv_close;

            public MyViewHolder(View view) {
                super(view);
                iv_select_img = (ImageView) view.findViewById(R.id.iv_select_img);
                iv_close = (ImageView) view.findViewById(R.id.iv_close);
                iv_border = (ImageView) view.findViewById(R.id.iv_border);
                iv_select_img.setOnClickListener(this);
                iv_close.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Only the close icon acts, because the condition reduces to id == R.id.iv_close.
                // The entry at the holder's adapter position is removed and the whole list is
                // refreshed so that positions stay in step with addImg.
                if (id != R.id.iv_select_img && id == R.id.iv_close) {
                    addImg.remove(getAdapterPosition());
                    notifyDataSetChanged();
                    // When the last image goes, the add options return and the attachment type is
                    // cleared, so the post is sent without images.
                    if (addImg != null && addImg.size() == 0) {
                        ll_select_opt_df_post.setVisibility(View.VISIBLE);
                        ll_select_img.setVisibility(View.GONE);
                        selectImgPdf = "";
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            new OnKeyboardHide(mActivity, view);
            onBackPressed();
        } else if (id == R.id.tv_select_img || id == R.id.tv_photo) {
            new OnKeyboardHide(mActivity, view);
            // Image choice goes to onDlg, which receives the shared list, the adapter and both
            // option rows.
            onDlg(mActivity, selectLang, addImg, addImgAdpt, ll_select_opt_df_post, ll_select_img);
        } else if (id == R.id.tv_pdf) {
            new OnKeyboardHide(mActivity, view);
            Intent intent = new Intent();
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Opens the system picker for PDFs; the result returns to onActivityResult under
            // request code 2002.
            startActivityForResult(Intent.createChooser(intent, "Select PDF"), 2002);
        } else if (id == R.id.tv_record_audio) {
            new OnKeyboardHide(mActivity, view);
            // Flags the next onResume to pick up the recording made in MainActivity.
            viewOpt = 1;
            startActivity(new Intent(mActivity, MainActivity.class));
        } else if (id == R.id.iv_close) {
            new OnKeyboardHide(mActivity, view);
            // Clears the attachment type and id and restores the options; savePdf keeps its last
            // value.
            selectImgPdf = "";
            selectPdfID="";
            ll_select_opt_df_post.setVisibility(View.VISIBLE);
            ll_pdf_file.setVisibility(View.GONE);
        } else if (id == R.id.tv_create_post) {
            new OnKeyboardHide(mActivity, view);
            // HtmlTagHandler's static counter and builders are reset before the text is rendered
            // and read right after. The stored "TAG_USER_MENTION" and "TAG_USER_MENTION_TYPE"
            // values therefore come only from this post's text.
            HtmlTagHandler.intValue = 0;
            HtmlTagHandler.sbId = new StringBuilder();
            HtmlTagHandler.sbType = new StringBuilder();
            // The formatted editor text goes into both MentionTextViews so that their parsers
            // convert it; the ParserRemove version is the one checked and sent.
            CharSequence primarySend = met_chat.getFormatCharSequence();
            mtv_chat_final.setText(primarySend.toString());
            mtv_chat_remove.setText(primarySend.toString());
            SharedPre.setDef(mActivity, "TAG_USER_MENTION", HtmlTagHandler.sbId.toString());
            SharedPre.setDef(mActivity, "TAG_USER_MENTION_TYPE", HtmlTagHandler.sbType.toString());
            // An empty message is refused with a localized snackbar, even when an attachment is
            // chosen.
            if (mtv_chat_remove.getText().toString().equals("") || mtv_chat_remove.getText().toString().isEmpty()) {

                if (selectLang.equals("AR")) {
                    new OnSnackBar(mActivity, tv_create_post, "الرجاء كتابة رسالتك");
                } else {
                    new OnSnackBar(mActivity, tv_create_post, "Please write a message");
                }
            } else {
                // Sends the group id from "select_dfgid", the images, file path, type, et_msg
                // text, the post button, file id, important flag and the text views;
                // CreatePostProc runs through execute().
                new CreatePostProc(mActivity,
                        SharedPre.getDef(mActivity, "select_dfgid"),
                        addImg, savePdf, selectImgPdf,
                        et_msg.getText().toString(),
                        tv_create_post, selectPdfID, selecedImp, met_chat, mtv_chat_remove, mtv_chat_remove.getText().toString()).execute();

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2002:
                    Uri uri = data.getData();
                    // API R and later use getFilePathFromURIR and older versions
                    // getFilePathFromURI to turn the content Uri into a path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        savePdf = getFilePathFromURIR(mActivity, uri);
                    } else {
                        savePdf = getFilePathFromURI(mActivity, uri);
                    }
                    selectImgPdf = "PDF";
                    // Clears any id kept from an edited post's file, so the new pick carries no
                    // old attachment id.
                    selectPdfID = "";
                    try {
                        tv_file_name.setText(getFileName(uri));
                    } catch (NullPointerException | NumberFormatException e) {
                        tv_file_name.setText("PDF");
                    }  catch (Exception e) {
                        tv_file_name.setText("PDF");
                    }
                    try {
                        // A failure while reading or parsing the picked file's size shows "0 B".
                        tv_file_size.setText(getFileSize(Long.valueOf(getSize(mActivity, data.getData()))));
                    } catch (NullPointerException | NumberFormatException e) {
                        tv_file_size.setText("0 B");
                    }  catch (Exception e) {
                        tv_file_size.setText("0 B");
                    }

                    ll_pdf_file.setVisibility(View.VISIBLE);
                    ll_select_opt_df_post.setVisibility(View.GONE);
                    break;
                case REQUEST_USER_APPEND:
                    // The returned User is added as a mention at the editor's current position.
                    User user = (User) data.getSerializableExtra("RESULT_USER");
                    met_chat.insert(user, "ADD_MENTION");
                    break;
            }
        }
    }

    /* --------------------------------------------------- ITEM CLICK LISTENER ---------------------------------------------------
     */
    List<User> listings = new ArrayList<>();
    /**
     * Guards a one-time registration of the row touch listener. Adding one for every search reply
     * would make a single tap insert the mention several times.
     */
    private boolean mentionClickAdded = false;

    @Override
    public void onAddSearchProgress(MentionSearchRes mentionSearchRes) {

        // Registered on the first reply. The listener reads the listings field at tap time, so it
        // always uses the latest results.
        if (!mentionClickAdded) {
        mentionClickAdded = true;
        this.rv_search_mention.addOnItemTouchListener(new RVItemClickListener(mActivity, this.rv_search_mention, new RVItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if ("ADD_REMOVE_DATA".equals(lastTimeInsert)) {
                    try {
                        // Deletes the "@" and the search term that end at the last one-character
                        // change. After typing "hi @jo" the last change is at 5 with count 1,
                        // giving end 6; with lastwordLength 2 the start is 6 - 2 - 1 = 3, which
                        // removes "@jo". Any error is ignored and the mention is still inserted.
                        met_chat.getText().delete((afterAtStartCount + wordAtCount) - lastwordLength - 1, afterAtStartCount + wordAtCount);
                    } catch (Exception e) {
                    }
                } else {
                    // Both branches delete from the end of the last multi-character change to the
                    // end of the last change.
                    if (wordStartCount + wordCount > 0) {
                        met_chat.getText().delete(wordStartCount + wordCount, afterAtStartCount + wordAtCount);
                    } else {
                        met_chat.getText().delete(wordStartCount + wordCount, afterAtStartCount + wordAtCount);
                    }
                }

                rv_search_mention.setVisibility(View.GONE);
                // The mention is built from the listings entry at the tapped position.
                User user = new User(listings.get(position).getUserId(), listings.get(position).getUserName(), listings.get(position).getUserType(), listings.get(position).getUserImg());
                met_chat.insert(user, "ADD_MENTION");
                rv_search_mention.setVisibility(View.GONE);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        }

        // Each result becomes a User with its id, name, type and photo, each turned into a string
        // by concatenation with "".
        if (mentionSearchRes.getListing() != null && mentionSearchRes.getListing().size() > 0) {
            listings = new ArrayList<>();
            List<User> users = new ArrayList<>();
            for (int i = 0; i < mentionSearchRes.getListing().size(); i++) {
                User user = new User("" + mentionSearchRes.getListing().get(i).getId(), "" + mentionSearchRes.getListing().get(i).getName(), "" + mentionSearchRes.getListing().get(i).getType(), "" + mentionSearchRes.getListing().get(i).getPhoto());
                // The sex value alternates by row, "Male" for even indexes and "Female" for odd
                // ones, and is not read from the response.
                user.setUserSex(i % 2 == 0 ? "Male" : "Female");
                users.add(user);
            }
            listings.addAll(users);
            rv_search_mention.setVisibility(View.VISIBLE);
            dfSearchAdpt.AddSearch(listings);
        } else {
            // An empty or missing listing clears the adapter and hides the list.
            listings = new ArrayList<>();
            rv_search_mention.setVisibility(View.GONE);
            dfSearchAdpt.AddSearch(listings);
        }
    }

    /**
     * The Controller completion callback takes no action here; all result handling is in
     * onAddSearchProgress.
     */
    @Override
    public void onFetchComplete() {

    }



}
