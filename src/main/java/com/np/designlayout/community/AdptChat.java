/*
 * Adapts either a conversation list or the messages of one conversation to a RecyclerView, chosen
 * by the chatDts string a constructor receives. That string picks the layout in
 * onCreateViewHolder, the views MyViewHolder wires, and the onBindViewHolder branch for
 * one-to-one, group or broadcast messages or for conversation rows, which chatName splits further.
 * Message rows read dataChat except in broadcast mode, which reads broadCastDts. Taps go to
 * MyViewHolder.onClick, which opens a conversation, gallery or player, fills the host's reply bar,
 * or toggles a delete flag. Long presses start that selection mode, and recountSelected keeps
 * slctMsgDelete and the option icon in step.
 */
package com.np.designlayout.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnBgDrawable;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.mot.GalleryViewOpt;
import com.np.designlayout.todo.PlayerAct;

import de.hdodenhof.circleimageview.CircleImageView;

import wellelia.audioPlay.AudioPlay;

import java.util.ArrayList;
import java.util.List;

import weltaTro.community.ChatDts;
import weltaTro.community.broadcast.BroadCastDts;
import weltaTro.res.moti.MotivateDts;

import static com.mm.uihelper.ImageIcon.imageLogo;
import static com.mm.uihelper.ImageIcon.imageLogo1;
import static com.mm.uihelper.ImageIcon.imageLogoChat;
import static wellelia.CurrentDate.currentDateMonth;
import static wellelia.CurrentDate.currentDateView;
import static wellelia.CurrentDate.dateTime12Chng;
import static wellelia.CurrentDate.getOnDateBefore;
import static wellelia.CurrentDate.onDate;
import static wellelia.hrsFormat.HrsFormat.timeFmt;

/**
 * All rows of one adapter share the base view type, so a single layout, fixed by chatDts when
 * holders are created, serves every row. Rows differ only through the visibility and text set
 * during binding. A recycled holder keeps whatever the previous row left on it, so each binding
 * branch has to set every view it depends on, including hiding views that another row showed.
 * Otherwise old content reappears when the list scrolls.
 */
public class AdptChat extends RecyclerView.Adapter<AdptChat.MyViewHolder> implements GlobalData {
    /**
     * Tag for the messages logged when a binding step throws, and for the line logged before the
     * player starts on older SDK levels.
     */
    private String TAG = "AdptChat";
    /**
     * Host activity. It is the context for inflating rows, reading resources, Glide requests and
     * SharedPre preferences. It also posts the option-icon update to the UI thread and starts
     * ChatDtsAct and PlayerAct.
     */
    Activity mActivity;
    /**
     * Rows for broadcast mode. Only the first constructor assigns it. getItemCount, binding and
     * the tap handlers read it only when chatDts is "BROADCAST_CHAT_DTS", and otherwise read
     * dataChat.
     */
    List<BroadCastDts> broadCastDts;
    /**
     * Rows for every other mode, assigned by the second and third constructors. The selection
     * handlers flip selectDeleteOpt on these row objects in place rather than on copies, so the
     * change is also seen by any other code holding the same objects.
     */
    List<ChatDts> dataChat;
    /**
     * Host view shown while at least one message is flagged "Y" and hidden once none is. The first
     * two constructors supply it; the third leaves it null, and its conversation rows never reach
     * the code that touches it.
     */
    TextView tv_opt_icon;
    /**
     * Selects the conversation-row binding in the default branch. "GROUP" binds the title and
     * group time, "BROADCAST" binds no name or time, and "INDIVIDUAL" or any other value binds
     * nameenglish. In onClick it also decides whether an opened row is stored as a group. Only the
     * third constructor sets it.
     */
    String chatName = "INDIVIDUAL";
    /**
     * Mode string read by every method. "CHAT_DTS", "GROUP_CHAT_DTS" and "BROADCAST_CHAT_DTS" give
     * the adpt_chat_dts message layout and their own binding. Any other value, this default
     * included, gives the adpt_chat conversation-row layout. Holders look up their views from it
     * when they are built, so it has to stay fixed while holders exist.
     */
    String chatDts = "CHAT_LIST";
    String viewDate = "";
    /**
     * Hand-off flag between the selection handlers and onCreateViewHolder. A long press or a tap
     * in selection mode sets it to 1. The recount resets it to 0 and rebuilds slctMsgDelete.
     * The selection handlers run the recount at once, so it does not wait for a new holder to
     * be inflated.
     */
    int viewDeleteOpt = 0;
    /**
     * Ids of messages whose flag is exactly "Y", rebuilt in dataChat order by each recount. A
     * recount assigns a new list instead of clearing this one, so a reference taken before a
     * recount keeps the old ids.
     */
    List<String> slctMsgDelete = new ArrayList<>();
    int selectedPos = -1;
    /**
     * Selection-mode switch. It is 1 after a long press, which lets plain taps on message
     * containers toggle flags. It goes back to 0 when a recount finds no "Y" flag, for example
     * after the last selected message is tapped off.
     */
    int selectLongPressed = 0;
    /**
     * The host's reply bar and its two labels. Either forward icon shows the bar and fills the
     * labels in onClick; nothing in this adapter hides it again. The third constructor leaves all
     * three null.
     */
    RelativeLayout rl_relpy;
    TextView tv_reply_name;
    TextView tv_reply_msg;
    int footerView = 0;

    /**
     * Broadcast-screen constructor. It keeps broadCastDts, the option icon and the reply-bar
     * views, and leaves dataChat null. For that reason the count, bind and tap paths check for
     * broadcast mode before choosing which list to read.
     */
    public AdptChat(Activity mActivity, List<BroadCastDts> broadCastDts, TextView tv_opt_icon, String chatDts, int footerView, RelativeLayout rl_relpy, TextView tv_reply_name, TextView tv_reply_msg) {
        this.mActivity = mActivity;
        this.broadCastDts = broadCastDts;
        this.chatDts = chatDts;
        this.tv_opt_icon = tv_opt_icon;
        this.rl_relpy = rl_relpy;
        this.tv_reply_name = tv_reply_name;
        this.tv_reply_msg = tv_reply_msg;
    }


    /**
     * Message-screen constructor for one-to-one or group chats. It keeps dataChat and the host
     * views that selection and reply taps update. chatName stays "INDIVIDUAL", a value only the
     * conversation-row binding reads.
     */
    public AdptChat(Activity mActivity, List<ChatDts> dataChat, TextView tv_opt_icon, String chatDts, RelativeLayout rl_relpy, TextView tv_reply_name, TextView tv_reply_msg) {
        this.mActivity = mActivity;
        this.dataChat = dataChat;
        this.chatDts = chatDts;
        this.tv_opt_icon = tv_opt_icon;
        this.rl_relpy = rl_relpy;
        this.tv_reply_name = tv_reply_name;
        this.tv_reply_msg = tv_reply_msg;
    }


    /**
     * Conversation-list constructor. It keeps dataChat and chatName but no option icon or
     * reply-bar views. It suits the adpt_chat rows, whose holders wire only ll_chat and so never
     * reach the code that uses those views.
     */
    public AdptChat(Activity mActivity, List<ChatDts> dataChat, String chatName, String chatDts) {
        this.mActivity = mActivity;
        this.dataChat = dataChat;
        this.chatDts = chatDts;
        this.chatName = chatName;
    }

    /**
     * Inflates the layout for the adapter's mode. It passes parent with attachToRoot false, so the
     * row gets layout params from the RecyclerView without being added to it, since RecyclerView
     * attaches rows itself. In one-to-one and group modes it also consumes a pending viewDeleteOpt
     * flag before returning the holder.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (chatDts) {
            case "CHAT_DTS":
            case "GROUP_CHAT_DTS":
                view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_chat_dts, parent, false);
                // After a selection change, collect the ids marked for deletion and toggle the option icon
                if (viewDeleteOpt == 1) {
                    // Clearing the flag first means only the first holder created after a
                    // selection change repeats the scan. Holders created later in the same layout
                    // pass skip it.
                    viewDeleteOpt = 0;
                    slctMsgDelete = new ArrayList<>();
                    // Every row is checked, and a flag that is null or anything other than "Y"
                    // counts as not selected. Example: flags "Y", null, "N", "Y" on rows 0 to 3
                    // leave the ids of rows 0 and 3, in that order.
                    for (int j = 0; j < dataChat.size(); j++) {
                        if (dataChat.get(j).getSelectDeleteOpt() != null && dataChat.get(j).getSelectDeleteOpt().equals("Y")) {
                            slctMsgDelete.add(dataChat.get(j).getId());
                        }
                        // The icon update is queued once, at the last index, after the list is
                        // complete. An empty dataChat never enters the loop, so the icon keeps its
                        // state. runOnUiThread runs the code at once when already on the UI thread
                        // and posts it otherwise.
                        if (j == dataChat.size() - 1) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (slctMsgDelete.size() > 0) {
                                        tv_opt_icon.setVisibility(View.VISIBLE);
                                    } else {
                                        // With nothing left selected, selection mode also ends, so
                                        // later container taps stop toggling until another long
                                        // press starts it again.
                                        selectLongPressed = 0;
                                        tv_opt_icon.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            // Broadcast screens share the message layout but skip the recount, because long
            // presses there return before viewDeleteOpt is set.
            case "BROADCAST_CHAT_DTS":
                view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_chat_dts, parent, false);
                break;
            default:
                // Any other mode gets the conversation-row layout, and the holder then wires only
                // ll_chat.
                view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_chat, parent, false);


        }
        // The holder is an inner class built against this adapter, which gives its listeners
        // direct access to the lists, chatDts, the host views and the selection fields.
        return new AdptChat.MyViewHolder(view);
    }

    /**
     * Fills a recycled holder for one row. Each mode's branch reads the same position of its own
     * list and writes both the sent and received versions of the text views. It then shows one
     * side by matching the stored user_chat_my_id preference against the row's fromUser. A throw
     * inside a try block is logged, and the rest of that block is skipped, so its remaining views
     * keep what the previous row left.
     */
    @Override
    public void onBindViewHolder(AdptChat.MyViewHolder holder, int position) {
        switch (chatDts) {
            case "CHAT_DTS":
                // The read tick is shown only in one-to-one message rows. The group and broadcast
                // branches hide it while still setting its glyph and color.
                holder.tv_to_read_unread.setVisibility(View.VISIBLE);
                // Date header: shown for the last item and whenever the next item falls on another day
                try {
                    // A null or empty createdAt hides the header. Only rows that are not last get
                    // the TODAY or YESTERDAY labels, which come from comparing currentDateView
                    // with onDate() and getOnDateBefore(). The last row always shows the formatted
                    // date itself, even when that date is today.
                    if (dataChat.get(position).getCreatedAt() != null && !dataChat.get(position).getCreatedAt().equals("") && !dataChat.get(position).getCreatedAt().isEmpty()) {
                        if (dataChat.size() - 1 == position) {
                            holder.tv_view_date.setText(currentDateView(dataChat.get(position).getCreatedAt()));
                            holder.tv_view_date.setVisibility(View.VISIBLE);
                            // OnBgDrawable is constructed for what its constructor does to the
                            // given view with the given color; the instance is not kept.
                            new OnBgDrawable(mActivity, holder.tv_view_date, R.color.bright_yellow_color);
                        } else {
                            // Reading position + 1 is only reached when this row is not the last
                            // one, so the index stays inside the list.
                            if (!currentDateView(dataChat.get(position).getCreatedAt()).equals(currentDateView(dataChat.get(position + 1).getCreatedAt()))) {
                                if (currentDateView(dataChat.get(position).getCreatedAt()).equals(onDate())) {
                                    holder.tv_view_date.setText("TODAY");
                                } else if (currentDateView(dataChat.get(position).getCreatedAt()).equals(getOnDateBefore())) {
                                    holder.tv_view_date.setText("YESTERDAY");
                                } else {
                                    holder.tv_view_date.setText(currentDateView(dataChat.get(position).getCreatedAt()));
                                }
                                holder.tv_view_date.setVisibility(View.VISIBLE);
                                new OnBgDrawable(mActivity, holder.tv_view_date, R.color.bright_yellow_color);
                            } else {
                                holder.tv_view_date.setVisibility(View.GONE);
                            }

                        }

                    } else {
                        holder.tv_view_date.setVisibility(View.GONE);
                    }
                } catch (IndexOutOfBoundsException | NullPointerException e) {
                    // An index or null failure in the header step is logged, and the header keeps
                    // the visibility from the holder's previous row. The content step below still
                    // runs because it has its own try.
                    Log.e(TAG, "IndexOutOfBoundsException=====>" + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception=====>" + e.getMessage());
                }
                try {
                    // createTime goes to both time views as stored, with "00:00" when it is null
                    // or empty. Which of the two is seen depends on the side chosen further down.
                    if (dataChat.get(position).getCreateTime() != null && !dataChat.get(position).getCreateTime().equals("") && !dataChat.get(position).getCreateTime().isEmpty()) {
                        holder.tv_send_time.setText(dataChat.get(position).getCreateTime());
                        holder.tv_rev_time.setText(dataChat.get(position).getCreateTime());
                    } else {
                        holder.tv_send_time.setText("00:00");
                        holder.tv_rev_time.setText("00:00");
                    }
                    // Only tv_send_text is parsed as HTML and given LinkMovementMethod, so links
                    // in it respond to taps. The received, image-caption and reply-caption views
                    // get the raw string. From Android N on, the two-argument fromHtml with legacy
                    // mode is used; on earlier versions the one-argument form is used.
                    if (dataChat.get(position).getText() != null && !dataChat.get(position).getText().equals("") && !dataChat.get(position).getText().isEmpty()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            holder.tv_send_text.setText(Html.fromHtml(dataChat.get(position).getText(), Html.FROM_HTML_MODE_LEGACY));
                            holder.tv_send_text.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            holder.tv_send_text.setText(Html.fromHtml(dataChat.get(position).getText()));
                            holder.tv_send_text.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        holder.tv_rev_text.setText(dataChat.get(position).getText());
                        holder.tv_send_text_img.setText(dataChat.get(position).getText());
                        holder.tv_rev_text_img.setText(dataChat.get(position).getText());
                        // The reply-message views get this message's own text. The quoted
                        // message's text goes to the *_reply_text views further down instead.
                        holder.tv_send_reply_msg.setText(dataChat.get(position).getText());
                        holder.tv_rev_reply_msg.setText(dataChat.get(position).getText());
                        holder.tv_send_text_img.setVisibility(View.VISIBLE);
                        holder.tv_rev_text_img.setVisibility(View.VISIBLE);
                        holder.tv_send_reply_msg.setVisibility(View.VISIBLE);
                        holder.tv_rev_reply_msg.setVisibility(View.VISIBLE);
                    } else {
                        // Without text, the main text views are emptied and the captions hidden,
                        // so a recycled holder does not show the previous row's words.
                        holder.tv_send_text.setText("");
                        holder.tv_rev_text.setText("");
                        holder.tv_send_text_img.setVisibility(View.GONE);
                        holder.tv_rev_text_img.setVisibility(View.GONE);
                        holder.tv_send_reply_msg.setVisibility(View.GONE);
                        holder.tv_rev_reply_msg.setVisibility(View.GONE);
                    }
                    // Read state changes only the tick color. A readedAt that is not null, not
                    // empty and not the literal "null" gives colorPrimary, and anything else gives
                    // gray. The glyph is tick2_icon in both cases.
                    if (dataChat.get(position).getReadedAt() != null && !dataChat.get(position).getReadedAt().equals("") && !dataChat.get(position).getReadedAt().equals("null")) {
                        holder.tv_to_read_unread.setText(mActivity.getResources().getString(R.string.tick2_icon));
                        holder.tv_to_read_unread.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                        imageLogo.apply(mActivity, holder.tv_to_read_unread);
                    } else {
                        holder.tv_to_read_unread.setText(mActivity.getResources().getString(R.string.tick2_icon));
                        holder.tv_to_read_unread.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                        imageLogo.apply(mActivity, holder.tv_to_read_unread);
                    }

                    // A message is treated as the user's own when the stored user_chat_my_id
                    // preference equals its fromUser. Without that preference every row shows as
                    // received.
                    if (SharedPre.getDef(mActivity, "user_chat_my_id") != null && SharedPre.getDef(mActivity, "user_chat_my_id").equals(dataChat.get(position).getFromUser())) {
                        holder.ll_send_msg.setVisibility(View.VISIBLE);
                        holder.ll_rev_msg.setVisibility(View.GONE);
                        // Sent bubbles get bg_send_text_color behind the text, media and quote
                        // containers; the received branch below uses white_color for the same
                        // three.
                        new OnBgDrawable(mActivity, holder.ll_send_text, R.color.bg_send_text_color);
                        new OnBgDrawable(mActivity, holder.ll_send_img_video, R.color.bg_send_text_color);
                        new OnBgDrawable(mActivity, holder.ll_send_reply, R.color.bg_send_text_color);
                        // The selection look follows the flag. "N" clears the container
                        // background, and any other value, null included, applies list_select. A
                        // message whose flag was never set therefore also carries list_select.
                        if (dataChat.get(position).getSelectDeleteOpt() != null && dataChat.get(position).getSelectDeleteOpt().equals("N")) {
                            holder.ll_send_msg.setBackground(null);
                        } else {
                            holder.ll_send_msg.setBackgroundResource(R.drawable.list_select);
                        }

                        // Content is picked in priority order: a quoted message, then attachments,
                        // then plain text. Each branch hides the containers the other two use,
                        // because the holder may have shown them for another row.
                        if (dataChat.get(position).getReply() != null && dataChat.get(position).getReply().size() > 0) {
                            holder.ll_send_reply.setVisibility(View.VISIBLE);
                            holder.ll_send_img_video.setVisibility(View.GONE);
                            holder.tv_send_text.setVisibility(View.GONE);
                            holder.ll_send_text.setVisibility(View.GONE);
                            // Only the first quoted entry is used. Its author name labels the
                            // quote in a sent bubble, with "-" when the name is empty.
                            if (dataChat.get(position).getReply().get(0).getFromname() != null && !dataChat.get(position).getReply().get(0).getFromname().equals("")) {
                                holder.tv_send_reply_user_name.setText(dataChat.get(position).getReply().get(0).getFromname());
                            } else {
                                holder.tv_send_reply_user_name.setText("-");
                            }
                            // The quote caption prefers the quoted text, which also hides the
                            // thumbnail. Failing that, it names the kind of the first quoted file,
                            // and only the image kind loads a thumbnail.
                            if (dataChat.get(position).getReply().get(0).getText() != null && !dataChat.get(position).getReply().get(0).getText().equals("")) {
                                holder.tv_send_reply_text.setText(dataChat.get(position).getReply().get(0).getText());
                                holder.iv_send_reply.setVisibility(View.GONE);
                            } else if (dataChat.get(position).getReply().get(0).getFiles() != null && dataChat.get(position).getReply().get(0).getFiles().size() > 0) {
                                if (dataChat.get(position).getReply().get(0).getFiles() != null && dataChat.get(position).getReply().get(0).getFiles().size() > 0) {
                                    // Video and Audio share the video_icon glyph and differ only
                                    // in the caption word. A null or any other type is treated as
                                    // an image.
                                    if (dataChat.get(position).getReply().get(0).getFiles().get(0).getType() != null && (dataChat.get(position).getReply().get(0).getFiles().get(0).getType().equals("Video") || dataChat.get(position).getReply().get(0).getFiles().get(0).getType().equals("Audio"))) {
                                        if (dataChat.get(position).getReply().get(0).getFiles().get(0).getType().equals("Audio")) {
                                            holder.tv_send_reply_text.setText("Audio");
                                        } else {
                                            holder.tv_send_reply_text.setText("Video");
                                        }
                                        holder.tv_send_reply_icon.setText(mActivity.getResources().getString(R.string.video_icon));
                                        imageLogoChat.apply(mActivity, holder.tv_send_reply_icon);
                                        holder.iv_send_reply.setVisibility(View.GONE);
                                    } else {
                                        if (dataChat.get(position).getReply().get(0).getFiles() != null && dataChat.get(position).getReply().get(0).getFiles().size() > 0) {
                                            // A file string of five characters or fewer counts as
                                            // missing and hides the thumbnail. Otherwise Glide
                                            // loads it, with app_logo as both placeholder and
                                            // error image.
                                            if (dataChat.get(position).getReply().get(0).getFiles().get(0).getFile() != null && dataChat.get(position).getReply().get(0).getFiles().get(0).getFile().length() > 5) {
                                                holder.iv_send_reply.setVisibility(View.VISIBLE);
                                                Glide.with(mActivity).load(dataChat.get(position).getReply().get(0).getFiles().get(0).getFile()).placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(holder.iv_send_reply);
                                            } else {
                                                holder.iv_send_reply.setVisibility(View.GONE);
                                            }
                                        } else {
                                            holder.iv_send_reply.setVisibility(View.GONE);
                                        }
                                        holder.tv_send_reply_text.setText("Image");
                                        holder.tv_send_reply_icon.setText(mActivity.getResources().getString(R.string.gallery_icon));
                                        imageLogoChat.apply(mActivity, holder.tv_send_reply_icon);
                                    }
                                    holder.tv_send_reply_icon.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tv_send_reply_icon.setVisibility(View.GONE);
                                    holder.tv_send_reply_text.setText("-");
                                }
                            } else {
                                holder.iv_send_reply.setVisibility(View.GONE);
                                holder.tv_send_reply_text.setText("-");
                            }
                        } else if (dataChat.get(position).getFiles() != null && dataChat.get(position).getFiles().size() > 0) {
                            holder.ll_send_reply.setVisibility(View.GONE);
                            // More than one file adds a counter for the files not shown: three
                            // files give "+ 2 More". A single file hides the counter.
                            if (dataChat.get(position).getFiles() != null && dataChat.get(position).getFiles().size() > 1) {
                                holder.tv_send_img_video_count.setVisibility(View.VISIBLE);
                                holder.tv_send_img_video_count.setText("+ " + (dataChat.get(position).getFiles().size() - 1) + " More");
                            } else {
                                holder.tv_send_img_video_count.setVisibility(View.GONE);
                            }
                            if (dataChat.get(position).getFiles() != null && dataChat.get(position).getFiles().size() > 0) {
                                // Audio and video attachments get no preview image. The text
                                // bubble instead shows the file string with the upload URL prefix
                                // removed, next to the play icon, and a tap on that bubble plays
                                // it through onClick.
                                if (dataChat.get(position).getFiles().get(0).getType() != null && (dataChat.get(position).getFiles().get(0).getType().equals("Video") || dataChat.get(position).getFiles().get(0).getType().equals("Audio"))) {
                                    if (dataChat.get(position).getFiles().get(0).getType().equals("Audio")) {
                                        holder.tv_send_reply_text.setText("Audio");
                                    } else {
                                        holder.tv_send_reply_text.setText("Video");
                                    }
                                    holder.tv_send_reply_icon.setText(mActivity.getResources().getString(R.string.video_icon));
                                    holder.tv_send_text.setText(dataChat.get(position).getFiles().get(0).getFile().replace("https://files.example/uploads/chatimages/", ""));
                                    imageLogoChat.apply(mActivity, holder.tv_send_reply_icon);
                                    holder.tv_send_video_audio_icon.setVisibility(View.VISIBLE);
                                    holder.ll_send_img_video.setVisibility(View.GONE);
                                    holder.ll_send_text.setVisibility(View.VISIBLE);
                                    holder.tv_send_text.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tv_send_reply_text.setText("Image");
                                    holder.tv_send_reply_icon.setText(mActivity.getResources().getString(R.string.gallery_icon));
                                    imageLogoChat.apply(mActivity, holder.tv_send_reply_icon);
                                    holder.tv_send_video_audio_icon.setVisibility(View.GONE);
                                    // An image with a usable file string shows in the large
                                    // preview and hides the text bubbles. A string that is too
                                    // short falls back to the text bubble, which holds the message
                                    // text or nothing.
                                    if (dataChat.get(position).getFiles().get(0).getFile() != null && dataChat.get(position).getFiles().get(0).getFile().length() > 5) {
                                        Glide.with(mActivity).load(dataChat.get(position).getFiles().get(0).getFile()).placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(holder.iv_send_img_video);
                                        holder.ll_send_img_video.setVisibility(View.VISIBLE);
                                        holder.tv_send_text.setVisibility(View.GONE);
                                        holder.ll_send_text.setVisibility(View.GONE);
                                        holder.tv_rev_text.setVisibility(View.GONE);
                                        holder.ll_rev_text.setVisibility(View.GONE);
                                    } else {
                                        holder.ll_send_img_video.setVisibility(View.GONE);
                                        holder.ll_send_text.setVisibility(View.VISIBLE);
                                        holder.tv_send_text.setVisibility(View.VISIBLE);
                                        holder.tv_rev_text.setVisibility(View.VISIBLE);
                                        holder.ll_rev_text.setVisibility(View.VISIBLE);
                                    }
                                }
                                holder.tv_send_reply_icon.setVisibility(View.VISIBLE);
                            } else {
                                holder.tv_rev_reply_icon.setVisibility(View.GONE);
                                holder.tv_send_reply_text.setText("-");
                            }
                        } else {
                            // Plain text: media, counter and quote views are hidden and the text
                            // bubbles shown. Both sent and received text views are made visible,
                            // because the outer containers already decide which side appears.
                            holder.tv_rev_video_audio_icon.setVisibility(View.GONE);
                            holder.tv_send_video_audio_icon.setVisibility(View.GONE);
                            holder.tv_send_img_video_count.setVisibility(View.GONE);
                            holder.ll_send_img_video.setVisibility(View.GONE);
                            holder.ll_send_reply.setVisibility(View.GONE);
                            holder.tv_send_text.setVisibility(View.VISIBLE);
                            holder.ll_send_text.setVisibility(View.VISIBLE);
                            holder.tv_rev_text.setVisibility(View.VISIBLE);
                            holder.ll_rev_text.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Received side: the same three-way choice as the sent side, applied to
                        // the rev_ views, with white bubble backgrounds.
                        holder.ll_send_reply.setVisibility(View.GONE);
                        holder.ll_send_msg.setVisibility(View.GONE);
                        holder.ll_rev_msg.setVisibility(View.VISIBLE);
                        new OnBgDrawable(mActivity, holder.ll_rev_text, R.color.white_color);
                        new OnBgDrawable(mActivity, holder.ll_rev_img_video, R.color.white_color);
                        new OnBgDrawable(mActivity, holder.ll_rev_reply, R.color.white_color);
                        if (dataChat.get(position).getSelectDeleteOpt() != null && dataChat.get(position).getSelectDeleteOpt().equals("N")) {
                            holder.ll_rev_msg.setBackground(null);
                        } else {
                            holder.ll_rev_msg.setBackgroundResource(R.drawable.list_select);
                        }

                        if (dataChat.get(position).getReply() != null && dataChat.get(position).getReply().size() > 0) {
                            holder.ll_rev_reply.setVisibility(View.VISIBLE);
                            holder.ll_rev_img_video.setVisibility(View.GONE);
                            holder.tv_rev_text.setVisibility(View.GONE);
                            holder.ll_rev_text.setVisibility(View.GONE);
                            // Received one-to-one bubbles always label the quoted author "You".
                            // The group branch reads the quoted entry's fromname instead.
                            holder.tv_rev_reply_user_name.setText("You");
                            if (dataChat.get(position).getReply().get(0).getText() != null && !dataChat.get(position).getReply().get(0).getText().equals("")) {
                                holder.tv_rev_reply_text.setText(dataChat.get(position).getReply().get(0).getText());
                                holder.iv_rev_reply.setVisibility(View.GONE);
                            } else if (dataChat.get(position).getReply().get(0).getFiles() != null && dataChat.get(position).getReply().get(0).getFiles().size() > 0) {
                                if (dataChat.get(position).getReply().get(0).getFiles() != null && dataChat.get(position).getReply().get(0).getFiles().size() > 0) {
                                    if (dataChat.get(position).getReply().get(0).getFiles().get(0).getType() != null && (dataChat.get(position).getReply().get(0).getFiles().get(0).getType().equals("Video") || dataChat.get(position).getReply().get(0).getFiles().get(0).getType().equals("Audio"))) {
                                        if (dataChat.get(position).getReply().get(0).getFiles().get(0).getType().equals("Audio")) {
                                            holder.tv_rev_reply_text.setText("Audio");
                                        } else {
                                            holder.tv_rev_reply_text.setText("Video");
                                        }
                                        holder.tv_rev_reply_icon.setText(mActivity.getResources().getString(R.string.video_icon));
                                        holder.tv_rev_text.setText(dataChat.get(position).getReply().get(0).getFiles().get(0).getFile().replace("https://files.example/uploads/chatimages/", ""));
                                        imageLogoChat.apply(mActivity, holder.tv_rev_reply_icon);
                                    } else {
                                        holder.tv_rev_reply_text.setText("Image");
                                        holder.tv_rev_reply_icon.setText(mActivity.getResources().getString(R.string.gallery_icon));
                                        imageLogoChat.apply(mActivity, holder.tv_rev_reply_icon);
                                    }
                                    holder.tv_rev_reply_icon.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tv_rev_reply_icon.setVisibility(View.GONE);
                                    holder.tv_send_reply_text.setText("-");
                                }
                            } else {
                                holder.tv_rev_reply_icon.setVisibility(View.GONE);
                                holder.iv_send_reply.setVisibility(View.GONE);
                                holder.tv_rev_reply_text.setText("-");
                            }
                            // The thumbnail is decided after the caption and whatever the file
                            // type is. It can therefore show again what the text case hid: a quote
                            // with both text and a file string longer than five characters shows
                            // both.
                            if (dataChat.get(position).getReply().get(0).getFiles() != null && dataChat.get(position).getReply().get(0).getFiles().size() > 0) {
                                if (dataChat.get(position).getReply().get(0).getFiles().get(0).getFile() != null && !dataChat.get(position).getReply().get(0).getFiles().get(0).getFile().equals("") && dataChat.get(position).getReply().get(0).getFiles().get(0).getFile().length() > 5) {
                                    Glide.with(mActivity).load(dataChat.get(position).getReply().get(0).getFiles().get(0).getFile()).placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(holder.iv_rev_reply);
                                    holder.iv_rev_reply.setVisibility(View.VISIBLE);
                                } else {
                                    holder.iv_rev_reply.setVisibility(View.GONE);
                                }
                            } else {
                                holder.iv_rev_reply.setVisibility(View.GONE);
                            }
                        } else if (dataChat.get(position).getFiles() != null && dataChat.get(position).getFiles().size() > 0) {
                            // Mirrors the sent attachment branch on the received views, including
                            // the "+ N More" counter, where N is the file count minus one.
                            holder.ll_rev_reply.setVisibility(View.GONE);
                            if (dataChat.get(position).getFiles() != null && dataChat.get(position).getFiles().size() > 1) {
                                holder.tv_rev_img_video_count.setVisibility(View.VISIBLE);
                                holder.tv_rev_img_video_count.setText("+ " + (dataChat.get(position).getFiles().size() - 1) + " More");
                            } else {
                                holder.tv_rev_img_video_count.setVisibility(View.GONE);
                            }
                            if (dataChat.get(position).getFiles() != null && dataChat.get(position).getFiles().size() > 0) {
                                if (dataChat.get(position).getFiles().get(0).getType() != null && (dataChat.get(position).getFiles().get(0).getType().equals("Video") || dataChat.get(position).getFiles().get(0).getType().equals("Audio"))) {
                                    if (dataChat.get(position).getFiles().get(0).getType().equals("Audio")) {
                                        holder.tv_rev_reply_text.setText("Audio");
                                    } else {
                                        holder.tv_rev_reply_text.setText("Video");
                                    }
                                    holder.tv_rev_reply_icon.setText(mActivity.getResources().getString(R.string.video_icon));
                                    // As on the sent side, an audio or video attachment becomes a
                                    // text bubble that shows the file string without the upload
                                    // prefix.
                                    holder.tv_rev_text.setText(dataChat.get(position).getFiles().get(0).getFile().replace("https://files.example/uploads/chatimages/", ""));
                                    imageLogoChat.apply(mActivity, holder.tv_rev_reply_icon);
                                    holder.tv_rev_video_audio_icon.setVisibility(View.VISIBLE);
                                    holder.ll_rev_img_video.setVisibility(View.GONE);
                                    holder.ll_rev_text.setVisibility(View.VISIBLE);
                                    holder.tv_rev_text.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tv_rev_reply_text.setText("Image");
                                    holder.tv_rev_reply_icon.setText(mActivity.getResources().getString(R.string.gallery_icon));
                                    imageLogoChat.apply(mActivity, holder.tv_rev_reply_icon);
                                    holder.tv_rev_video_audio_icon.setVisibility(View.GONE);
                                    if (dataChat.get(position).getFiles().get(0).getFile() != null && dataChat.get(position).getFiles().get(0).getFile().length() > 5) {
                                        Glide.with(mActivity).load(dataChat.get(position).getFiles().get(0).getFile()).placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(holder.iv_rev_img_video);
                                        holder.ll_rev_img_video.setVisibility(View.VISIBLE);
                                        holder.tv_send_text.setVisibility(View.GONE);
                                        holder.ll_send_text.setVisibility(View.GONE);
                                        holder.tv_rev_text.setVisibility(View.GONE);
                                        holder.ll_rev_text.setVisibility(View.GONE);
                                    } else {
                                        holder.ll_rev_img_video.setVisibility(View.GONE);
                                        holder.tv_send_text.setVisibility(View.VISIBLE);
                                        holder.ll_send_text.setVisibility(View.VISIBLE);
                                        holder.tv_rev_text.setVisibility(View.VISIBLE);
                                        holder.ll_rev_text.setVisibility(View.VISIBLE);
                                    }
                                }
                                holder.tv_rev_reply_icon.setVisibility(View.VISIBLE);
                            } else {
                                holder.tv_rev_reply_icon.setVisibility(View.GONE);
                                holder.tv_send_reply_text.setText("-");
                            }
                        } else {
                            // Plain received text. Send-side visibility is set here too, which
                            // shows nothing while the sent container stays hidden.
                            holder.tv_rev_video_audio_icon.setVisibility(View.GONE);
                            holder.tv_send_video_audio_icon.setVisibility(View.GONE);
                            holder.tv_rev_img_video_count.setVisibility(View.GONE);
                            holder.ll_rev_reply.setVisibility(View.GONE);
                            holder.ll_rev_img_video.setVisibility(View.GONE);
                            holder.tv_send_text.setVisibility(View.VISIBLE);
                            holder.ll_send_text.setVisibility(View.VISIBLE);
                            holder.tv_rev_text.setVisibility(View.VISIBLE);
                            holder.ll_rev_text.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (NullPointerException | NumberFormatException e) {
                    // NumberFormatException is grouped with null failures, and other exceptions
                    // fall to the generic catch. Either way the views not yet set keep the
                    // previous row's state.
                    Log.e(TAG, "NullPointerException========>>>>>" + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception========>>>>>" + e.getMessage());
                }
                break;
            // Group messages follow the one-to-one flow with sender names added. Own rows read
            // "You" and others show fromname, and each label is hidden when fromname is empty.
            case "GROUP_CHAT_DTS":
                holder.tv_to_read_unread.setVisibility(View.GONE);
                try {
                    // The date header logic is the same as in one-to-one rows, including the TODAY
                    // and YESTERDAY labels for rows that are not last.
                    if (dataChat.get(position).getCreatedAt() != null && !dataChat.get(position).getCreatedAt().equals("") && !dataChat.get(position).getCreatedAt().isEmpty()) {
                        if (dataChat.size() - 1 == position) {
                            holder.tv_view_date.setText(currentDateView(dataChat.get(position).getCreatedAt()));
                            holder.tv_view_date.setVisibility(View.VISIBLE);
                            new OnBgDrawable(mActivity, holder.tv_view_date, R.color.bright_yellow_color);
                        } else {
                            if (!currentDateView(dataChat.get(position).getCreatedAt()).equals(currentDateView(dataChat.get(position + 1).getCreatedAt()))) {
                                if (currentDateView(dataChat.get(position).getCreatedAt()).equals(onDate())) {
                                    holder.tv_view_date.setText("TODAY");
                                } else if (currentDateView(dataChat.get(position).getCreatedAt()).equals(getOnDateBefore())) {
                                    holder.tv_view_date.setText("YESTERDAY");
                                } else {
                                    holder.tv_view_date.setText(currentDateView(dataChat.get(position).getCreatedAt()));
                                }
                                holder.tv_view_date.setVisibility(View.VISIBLE);
                                new OnBgDrawable(mActivity, holder.tv_view_date, R.color.bright_yellow_color);
                            } else {
                                holder.tv_view_date.setVisibility(View.GONE);
                            }

                        }

                    } else {
                        holder.tv_view_date.setVisibility(View.GONE);
                    }
                } catch (IndexOutOfBoundsException | NullPointerException e) {
                    Log.e(TAG, "IndexOutOfBoundsException=====>" + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception=====>" + e.getMessage());
                }
                try {
                    if (dataChat.get(position).getCreateTime() != null && !dataChat.get(position).getCreateTime().equals("") && !dataChat.get(position).getCreateTime().isEmpty()) {
                        holder.tv_send_time.setText(dataChat.get(position).getCreateTime());
                        holder.tv_rev_time.setText(dataChat.get(position).getCreateTime());
                    } else {
                        holder.tv_send_time.setText("00:00");
                        holder.tv_rev_time.setText("00:00");
                    }
                    // Name labels are set before the content step. For own messages with a quote,
                    // the content step overwrites tv_send_reply_user_name with the quoted author,
                    // so "You" stays there only when no quote is shown.
                    if (SharedPre.getDef(mActivity, "user_chat_my_id") != null && SharedPre.getDef(mActivity, "user_chat_my_id").equals(dataChat.get(position).getFromUser())) {
                        // An own message gets the "You" labels only when its fromname is present;
                        // the fromname value itself is not shown.
                        if (dataChat.get(position).getFromname() != null && !dataChat.get(position).getFromname().equals("") && !dataChat.get(position).getFromname().isEmpty()) {
                            holder.tv_send_name.setText("You");
                            holder.tv_send_img_video_name.setText("You");
                            holder.tv_send_reply_user_name.setText("You");
                            holder.tv_send_name.setVisibility(View.VISIBLE);
                            holder.tv_send_img_video_name.setVisibility(View.VISIBLE);
                            holder.tv_send_reply_user_name.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_send_name.setVisibility(View.GONE);
                            holder.tv_send_img_video_name.setVisibility(View.GONE);
                            holder.tv_send_reply_user_name.setVisibility(View.GONE);
                        }
                    } else {
                        // Received group rows show the sender's fromname on the text, media and
                        // quote name labels.
                        if (dataChat.get(position).getFromname() != null && !dataChat.get(position).getFromname().equals("") && !dataChat.get(position).getFromname().isEmpty()) {
                            holder.tv_rev_name.setText(dataChat.get(position).getFromname());
                            holder.tv_rev_img_video_name.setText(dataChat.get(position).getFromname());
                            holder.tv_rev_reply_user_name.setText(dataChat.get(position).getFromname());
                            holder.tv_rev_name.setVisibility(View.VISIBLE);
                            holder.tv_rev_img_video_name.setVisibility(View.VISIBLE);
                            holder.tv_rev_reply_user_name.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_rev_name.setVisibility(View.GONE);
                            holder.tv_rev_img_video_name.setVisibility(View.GONE);
                            holder.tv_rev_reply_user_name.setVisibility(View.GONE);
                        }
                    }

                    // As in one-to-one rows, only the sent text view is parsed as HTML and made
                    // link-aware.
                    if (dataChat.get(position).getText() != null && !dataChat.get(position).getText().equals("") && !dataChat.get(position).getText().isEmpty()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            holder.tv_send_text.setText(Html.fromHtml(dataChat.get(position).getText(), Html.FROM_HTML_MODE_LEGACY));
                            holder.tv_send_text.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            holder.tv_send_text.setText(Html.fromHtml(dataChat.get(position).getText()));
                            holder.tv_send_text.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        holder.tv_rev_text.setText(dataChat.get(position).getText());
                        holder.tv_send_text_img.setText(dataChat.get(position).getText());
                        holder.tv_rev_text_img.setText(dataChat.get(position).getText());
                        holder.tv_send_reply_msg.setText(dataChat.get(position).getText());
                        holder.tv_rev_reply_msg.setText(dataChat.get(position).getText());
                        holder.tv_send_text_img.setVisibility(View.VISIBLE);
                        holder.tv_rev_text_img.setVisibility(View.VISIBLE);
                        holder.tv_send_reply_msg.setVisibility(View.VISIBLE);
                        holder.tv_rev_reply_msg.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_send_text.setText("");
                        holder.tv_rev_text.setText("");
                        holder.tv_send_text_img.setVisibility(View.GONE);
                        holder.tv_rev_text_img.setVisibility(View.GONE);
                        holder.tv_send_reply_msg.setVisibility(View.GONE);
                        holder.tv_rev_reply_msg.setVisibility(View.GONE);
                    }

                    // The tick is still prepared, but the view was hidden at the start of this
                    // branch and nothing here shows it.
                    if (dataChat.get(position).getReadedAt() != null && !dataChat.get(position).getReadedAt().equals("") && !dataChat.get(position).getReadedAt().equals("null")) {
                        holder.tv_to_read_unread.setText(mActivity.getResources().getString(R.string.tick2_icon));
                        holder.tv_to_read_unread.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                        imageLogo.apply(mActivity, holder.tv_to_read_unread);
                    } else {
                        holder.tv_to_read_unread.setText(mActivity.getResources().getString(R.string.tick2_icon));
                        holder.tv_to_read_unread.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                        imageLogo.apply(mActivity, holder.tv_to_read_unread);
                    }
                    // From here on, the layout follows the one-to-one branch, with the same
                    // own-message test and the same flag-driven backgrounds.
                    if (SharedPre.getDef(mActivity, "user_chat_my_id") != null && SharedPre.getDef(mActivity, "user_chat_my_id").equals(dataChat.get(position).getFromUser())) {
                        holder.ll_send_msg.setVisibility(View.VISIBLE);
                        holder.ll_rev_msg.setVisibility(View.GONE);
                        new OnBgDrawable(mActivity, holder.ll_send_text, R.color.bg_send_text_color);
                        new OnBgDrawable(mActivity, holder.ll_send_img_video, R.color.bg_send_text_color);
                        new OnBgDrawable(mActivity, holder.ll_send_reply, R.color.bg_send_text_color);
                        if (dataChat.get(position).getSelectDeleteOpt() != null && dataChat.get(position).getSelectDeleteOpt().equals("N")) {
                            holder.ll_send_msg.setBackground(null);
                        } else {
                            holder.ll_send_msg.setBackgroundResource(R.drawable.list_select);
                        }
                        if (dataChat.get(position).getReply() != null && dataChat.get(position).getReply().size() > 0) {
                            holder.ll_send_reply.setVisibility(View.VISIBLE);
                            holder.ll_send_img_video.setVisibility(View.GONE);
                            holder.tv_send_text.setVisibility(View.GONE);
                            holder.ll_send_text.setVisibility(View.GONE);
                            if (dataChat.get(position).getReply().get(0).getFromname() != null && !dataChat.get(position).getReply().get(0).getFromname().equals("")) {
                                holder.tv_send_reply_user_name.setText(dataChat.get(position).getReply().get(0).getFromname());
                            } else {
                                holder.tv_send_reply_user_name.setText("-");
                            }
                            if (dataChat.get(position).getReply().get(0).getText() != null && !dataChat.get(position).getReply().get(0).getText().equals("")) {
                                holder.tv_send_reply_text.setText(dataChat.get(position).getReply().get(0).getText());
                                holder.iv_send_reply.setVisibility(View.GONE);
                            } else if (dataChat.get(position).getReply().get(0).getFiles() != null && dataChat.get(position).getReply().get(0).getFiles().size() > 0) {
                                if (dataChat.get(position).getReply().get(0).getFiles() != null && dataChat.get(position).getReply().get(0).getFiles().size() > 0) {
                                    if (dataChat.get(position).getReply().get(0).getFiles().get(0).getType() != null && (dataChat.get(position).getReply().get(0).getFiles().get(0).getType().equals("Video") || dataChat.get(position).getReply().get(0).getFiles().get(0).getType().equals("Audio"))) {
                                        if (dataChat.get(position).getReply().get(0).getFiles().get(0).getType().equals("Audio")) {
                                            holder.tv_send_reply_text.setText("Audio");
                                        } else {
                                            holder.tv_send_reply_text.setText("Video");
                                        }
                                        holder.tv_send_reply_icon.setText(mActivity.getResources().getString(R.string.video_icon));
                                        imageLogoChat.apply(mActivity, holder.tv_send_reply_icon);
                                        holder.iv_send_reply.setVisibility(View.GONE);
                                    } else {
                                        if (dataChat.get(position).getReply().get(0).getFiles() != null && dataChat.get(position).getReply().get(0).getFiles().size() > 0) {
                                            // The quote thumbnail needs a file string that is
                                            // neither empty nor five characters or shorter, and
                                            // only the image kind reaches this check.
                                            if (dataChat.get(position).getReply().get(0).getFiles().get(0).getFile() != null && !dataChat.get(position).getReply().get(0).getFiles().get(0).getFile().equals("") && dataChat.get(position).getReply().get(0).getFiles().get(0).getFile().length() > 5) {
                                                Glide.with(mActivity).load(dataChat.get(position).getReply().get(0).getFiles().get(0).getFile()).placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(holder.iv_send_reply);
                                                holder.iv_send_reply.setVisibility(View.VISIBLE);
                                            } else {
                                                holder.iv_send_reply.setVisibility(View.GONE);
                                            }
                                        } else {
                                            holder.iv_send_reply.setVisibility(View.GONE);
                                        }
                                        holder.tv_send_reply_text.setText("Image");
                                        holder.tv_send_reply_icon.setText(mActivity.getResources().getString(R.string.gallery_icon));
                                        imageLogoChat.apply(mActivity, holder.tv_send_reply_icon);
                                    }
                                    holder.tv_send_reply_icon.setVisibility(View.VISIBLE);
                                } else {
                                    holder.iv_send_reply.setVisibility(View.GONE);
                                    holder.tv_send_reply_icon.setVisibility(View.GONE);
                                    holder.tv_send_reply_text.setText("-");
                                }
                            } else {
                                holder.iv_send_reply.setVisibility(View.GONE);
                                holder.tv_send_reply_text.setText("-");
                            }
                        } else if (dataChat.get(position).getFiles() != null && dataChat.get(position).getFiles().size() > 0) {
                            holder.ll_send_reply.setVisibility(View.GONE);
                            if (dataChat.get(position).getFiles() != null && dataChat.get(position).getFiles().size() > 1) {
                                holder.tv_send_img_video_count.setVisibility(View.VISIBLE);
                                holder.tv_send_img_video_count.setText("+ " + (dataChat.get(position).getFiles().size() - 1) + " More");
                            } else {
                                holder.tv_send_img_video_count.setVisibility(View.GONE);
                            }
                            if (dataChat.get(position).getFiles() != null && dataChat.get(position).getFiles().size() > 0) {
                                if (dataChat.get(position).getFiles().get(0).getType() != null && (dataChat.get(position).getFiles().get(0).getType().equals("Video") || dataChat.get(position).getFiles().get(0).getType().equals("Audio"))) {
                                    if (dataChat.get(position).getFiles().get(0).getType().equals("Audio")) {
                                        holder.tv_send_reply_text.setText("Audio");
                                    } else {
                                        holder.tv_send_reply_text.setText("Video");
                                    }
                                    holder.tv_send_reply_icon.setText(mActivity.getResources().getString(R.string.video_icon));
                                    holder.tv_send_text.setText(dataChat.get(position).getFiles().get(0).getFile().replace("https://files.example/uploads/chatimages/", ""));
                                    imageLogoChat.apply(mActivity, holder.tv_send_reply_icon);
                                    holder.tv_send_video_audio_icon.setVisibility(View.VISIBLE);
                                    holder.ll_send_img_video.setVisibility(View.GONE);
                                    holder.ll_send_text.setVisibility(View.VISIBLE);
                                    holder.tv_send_text.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tv_send_reply_text.setText("Image");
                                    holder.tv_send_reply_icon.setText(mActivity.getResources().getString(R.string.gallery_icon));
                                    imageLogoChat.apply(mActivity, holder.tv_send_reply_icon);
                                    holder.tv_send_video_audio_icon.setVisibility(View.GONE);
                                    if (dataChat.get(position).getFiles().get(0).getFile() != null && dataChat.get(position).getFiles().get(0).getFile().length() > 5) {
                                        Glide.with(mActivity).load(dataChat.get(position).getFiles().get(0).getFile()).placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(holder.iv_send_img_video);
                                        holder.ll_send_img_video.setVisibility(View.VISIBLE);
                                        holder.tv_send_text.setVisibility(View.GONE);
                                        holder.ll_send_text.setVisibility(View.GONE);
                                        holder.tv_rev_text.setVisibility(View.GONE);
                                        holder.ll_rev_text.setVisibility(View.GONE);
                                    } else {
                                        holder.ll_send_img_video.setVisibility(View.GONE);
                                        holder.ll_send_text.setVisibility(View.VISIBLE);
                                        holder.tv_send_text.setVisibility(View.VISIBLE);
                                        holder.tv_rev_text.setVisibility(View.VISIBLE);
                                        holder.ll_rev_text.setVisibility(View.VISIBLE);
                                    }
                                }
                                holder.tv_send_reply_icon.setVisibility(View.VISIBLE);
                            } else {
                                holder.iv_rev_reply.setVisibility(View.GONE);
                                holder.tv_rev_reply_icon.setVisibility(View.GONE);
                                holder.tv_send_reply_text.setText("-");
                            }
                        } else {
                            holder.tv_rev_video_audio_icon.setVisibility(View.GONE);
                            holder.tv_send_video_audio_icon.setVisibility(View.GONE);
                            holder.tv_send_img_video_count.setVisibility(View.GONE);
                            holder.ll_send_img_video.setVisibility(View.GONE);
                            holder.ll_send_reply.setVisibility(View.GONE);
                            holder.tv_send_text.setVisibility(View.VISIBLE);
                            holder.ll_send_text.setVisibility(View.VISIBLE);
                            holder.tv_rev_text.setVisibility(View.VISIBLE);
                            holder.ll_rev_text.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Received group bubble: the same container logic as the one-to-one
                        // received branch, except that the quote author comes from the quoted
                        // entry.
                        holder.ll_send_reply.setVisibility(View.GONE);
                        holder.ll_send_msg.setVisibility(View.GONE);
                        holder.ll_rev_msg.setVisibility(View.VISIBLE);
                        new OnBgDrawable(mActivity, holder.ll_rev_text, R.color.white_color);
                        new OnBgDrawable(mActivity, holder.ll_rev_img_video, R.color.white_color);
                        new OnBgDrawable(mActivity, holder.ll_rev_reply, R.color.white_color);
                        if (dataChat.get(position).getSelectDeleteOpt() != null && dataChat.get(position).getSelectDeleteOpt().equals("N")) {
                            holder.ll_rev_msg.setBackground(null);
                        } else {
                            holder.ll_rev_msg.setBackgroundResource(R.drawable.list_select);
                        }
                        if (dataChat.get(position).getReply() != null && dataChat.get(position).getReply().size() > 0) {
                            holder.ll_rev_reply.setVisibility(View.VISIBLE);
                            holder.ll_rev_img_video.setVisibility(View.GONE);
                            holder.tv_rev_text.setVisibility(View.GONE);
                            holder.ll_rev_text.setVisibility(View.GONE);
                            // The received quoted author is named from the quoted entry's
                            // fromname, with "-" when it is missing.
                            if (dataChat.get(position).getReply().get(0).getFromname() != null && !dataChat.get(position).getReply().get(0).getFromname().equals("")) {
                                holder.tv_rev_reply_user_name.setText(dataChat.get(position).getReply().get(0).getFromname());
                            } else {
                                holder.tv_rev_reply_user_name.setText("-");
                            }
                            if (dataChat.get(position).getReply().get(0).getText() != null && !dataChat.get(position).getReply().get(0).getText().equals("")) {
                                holder.tv_rev_reply_text.setText(dataChat.get(position).getReply().get(0).getText());
                                holder.iv_rev_reply.setVisibility(View.GONE);
                            } else if (dataChat.get(position).getReply().get(0).getFiles() != null && dataChat.get(position).getReply().get(0).getFiles().size() > 0) {
                                if (dataChat.get(position).getReply().get(0).getFiles() != null && dataChat.get(position).getReply().get(0).getFiles().size() > 0) {
                                    if (dataChat.get(position).getReply().get(0).getFiles().get(0).getType() != null && (dataChat.get(position).getReply().get(0).getFiles().get(0).getType().equals("Video") || dataChat.get(position).getReply().get(0).getFiles().get(0).getType().equals("Audio"))) {
                                        if (dataChat.get(position).getReply().get(0).getFiles().get(0).getType().equals("Audio")) {
                                            holder.tv_rev_reply_text.setText("Audio");
                                        } else {
                                            holder.tv_rev_reply_text.setText("Video");
                                        }
                                        holder.tv_rev_reply_icon.setText(mActivity.getResources().getString(R.string.video_icon));
                                        holder.tv_rev_text.setText(dataChat.get(position).getReply().get(0).getFiles().get(0).getFile().replace("https://files.example/uploads/chatimages/", ""));
                                        imageLogoChat.apply(mActivity, holder.tv_rev_reply_icon);
                                    } else {
                                        holder.tv_rev_reply_text.setText("Image");
                                        holder.tv_rev_reply_icon.setText(mActivity.getResources().getString(R.string.gallery_icon));
                                        imageLogoChat.apply(mActivity, holder.tv_rev_reply_icon);
                                    }
                                    holder.tv_rev_reply_icon.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tv_rev_reply_icon.setVisibility(View.GONE);
                                    holder.tv_send_reply_text.setText("-");
                                }
                            } else {
                                holder.tv_rev_reply_icon.setVisibility(View.GONE);
                                holder.tv_rev_reply_text.setText("-");
                            }

                            // This thumbnail step only checks that the quote has files, then loads
                            // the first file string with no length check. Because it runs after
                            // the caption step, it also shows the thumbnail for quotes that have
                            // text.
                            if (dataChat.get(position).getReply().get(0).getFiles() != null && dataChat.get(position).getReply().get(0).getFiles().size() > 0) {
                                holder.iv_rev_reply.setVisibility(View.VISIBLE);
                                Glide.with(mActivity).load(dataChat.get(position).getReply().get(0).getFiles().get(0).getFile()).placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(holder.iv_rev_reply);
                            } else {
                                holder.iv_rev_reply.setVisibility(View.GONE);
                            }
                        } else if (dataChat.get(position).getFiles() != null && dataChat.get(position).getFiles().size() > 0) {
                            // Received group attachments get the same counter and media handling
                            // as the sent side.
                            holder.ll_rev_reply.setVisibility(View.GONE);
                            if (dataChat.get(position).getFiles() != null && dataChat.get(position).getFiles().size() > 1) {
                                holder.tv_rev_img_video_count.setVisibility(View.VISIBLE);
                                holder.tv_rev_img_video_count.setText("+ " + (dataChat.get(position).getFiles().size() - 1) + " More");
                            } else {
                                holder.tv_rev_img_video_count.setVisibility(View.GONE);
                            }
                            if (dataChat.get(position).getFiles() != null && dataChat.get(position).getFiles().size() > 0) {
                                if (dataChat.get(position).getFiles().get(0).getType() != null && (dataChat.get(position).getFiles().get(0).getType().equals("Video") || dataChat.get(position).getFiles().get(0).getType().equals("Audio"))) {
                                    if (dataChat.get(position).getFiles().get(0).getType().equals("Audio")) {
                                        holder.tv_rev_reply_text.setText("Audio");
                                    } else {
                                        holder.tv_rev_reply_text.setText("Video");
                                    }
                                    holder.tv_rev_reply_icon.setText(mActivity.getResources().getString(R.string.video_icon));
                                    holder.tv_rev_text.setText(dataChat.get(position).getFiles().get(0).getFile().replace("https://files.example/uploads/chatimages/", ""));
                                    imageLogoChat.apply(mActivity, holder.tv_rev_reply_icon);
                                    holder.tv_rev_video_audio_icon.setVisibility(View.VISIBLE);
                                    holder.ll_rev_img_video.setVisibility(View.GONE);
                                    holder.ll_rev_text.setVisibility(View.VISIBLE);
                                    holder.tv_rev_text.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tv_rev_reply_text.setText("Image");
                                    holder.tv_rev_reply_icon.setText(mActivity.getResources().getString(R.string.gallery_icon));
                                    imageLogoChat.apply(mActivity, holder.tv_rev_reply_icon);
                                    holder.tv_rev_video_audio_icon.setVisibility(View.GONE);
                                    if (dataChat.get(position).getFiles().get(0).getFile() != null && dataChat.get(position).getFiles().get(0).getFile().length() > 5) {
                                        Glide.with(mActivity).load(dataChat.get(position).getFiles().get(0).getFile()).placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(holder.iv_rev_img_video);
                                        holder.ll_rev_img_video.setVisibility(View.VISIBLE);
                                        holder.tv_send_text.setVisibility(View.GONE);
                                        holder.ll_send_text.setVisibility(View.GONE);
                                        holder.tv_rev_text.setVisibility(View.GONE);
                                        holder.ll_rev_text.setVisibility(View.GONE);
                                    } else {
                                        holder.ll_rev_img_video.setVisibility(View.GONE);
                                        holder.tv_send_text.setVisibility(View.VISIBLE);
                                        holder.ll_send_text.setVisibility(View.VISIBLE);
                                        holder.tv_rev_text.setVisibility(View.VISIBLE);
                                        holder.ll_rev_text.setVisibility(View.VISIBLE);
                                    }
                                }
                                holder.tv_rev_reply_icon.setVisibility(View.VISIBLE);
                            } else {
                                holder.tv_rev_reply_icon.setVisibility(View.GONE);
                                holder.tv_send_reply_text.setText("-");
                            }
                        } else {
                            holder.tv_rev_video_audio_icon.setVisibility(View.GONE);
                            holder.tv_send_video_audio_icon.setVisibility(View.GONE);
                            holder.tv_rev_img_video_count.setVisibility(View.GONE);
                            holder.ll_rev_reply.setVisibility(View.GONE);
                            holder.ll_rev_img_video.setVisibility(View.GONE);
                            holder.tv_send_text.setVisibility(View.VISIBLE);
                            holder.ll_send_text.setVisibility(View.VISIBLE);
                            holder.tv_rev_text.setVisibility(View.VISIBLE);
                            holder.ll_rev_text.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (NullPointerException | NumberFormatException e) {
                    Log.e(TAG, "NullPointerException========>>>>>" + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception========>>>>>" + e.getMessage());
                }
                break;
            // Broadcast messages reuse the message layout without quotes or selection backgrounds.
            // Each side chooses only between attachments and text, and names follow the group
            // rule.
            case "BROADCAST_CHAT_DTS":
                holder.tv_to_read_unread.setVisibility(View.GONE);
                try {
                    // The header logic matches the other message modes but reads broadCastDts.
                    if (broadCastDts.get(position).getCreatedAt() != null && !broadCastDts.get(position).getCreatedAt().equals("") && !broadCastDts.get(position).getCreatedAt().isEmpty()) {
                        if (broadCastDts.size() - 1 == position) {
                            holder.tv_view_date.setText(currentDateView(broadCastDts.get(position).getCreatedAt()));
                            holder.tv_view_date.setVisibility(View.VISIBLE);
                            new OnBgDrawable(mActivity, holder.tv_view_date, R.color.bright_yellow_color);
                        } else {
                            if (!currentDateView(broadCastDts.get(position).getCreatedAt()).equals(currentDateView(broadCastDts.get(position + 1).getCreatedAt()))) {
                                if (currentDateView(broadCastDts.get(position).getCreatedAt()).equals(onDate())) {
                                    holder.tv_view_date.setText("TODAY");
                                } else if (currentDateView(broadCastDts.get(position).getCreatedAt()).equals(getOnDateBefore())) {
                                    holder.tv_view_date.setText("YESTERDAY");
                                } else {
                                    holder.tv_view_date.setText(currentDateView(broadCastDts.get(position).getCreatedAt()));
                                }
                                holder.tv_view_date.setVisibility(View.VISIBLE);
                                new OnBgDrawable(mActivity, holder.tv_view_date, R.color.bright_yellow_color);
                            } else {
                                holder.tv_view_date.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder.tv_view_date.setVisibility(View.GONE);
                    }
                } catch (IndexOutOfBoundsException | NullPointerException e) {
                    Log.e(TAG, "IndexOutOfBoundsException=====>" + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception=====>" + e.getMessage());
                }
                try {
                    // Broadcast times come from createdAt through timeFmt rather than from
                    // createTime, with "00:00" when createdAt is null or empty.
                    if (broadCastDts.get(position).getCreatedAt() != null && !broadCastDts.get(position).getCreatedAt().equals("") && !broadCastDts.get(position).getCreatedAt().isEmpty()) {
                        holder.tv_send_time.setText(timeFmt(broadCastDts.get(position).getCreatedAt()));
                        holder.tv_rev_time.setText(timeFmt(broadCastDts.get(position).getCreatedAt()));

                    } else {
                        holder.tv_send_time.setText("00:00");
                        holder.tv_rev_time.setText("00:00");
                    }
                    // Name labels use the group rule: "You" on own messages with a fromname, the
                    // sender's fromname on received ones, hidden when it is empty.
                    if (SharedPre.getDef(mActivity, "user_chat_my_id") != null && SharedPre.getDef(mActivity, "user_chat_my_id").equals(broadCastDts.get(position).getFromUser())) {
                        if (broadCastDts.get(position).getFromname() != null && !broadCastDts.get(position).getFromname().equals("") && !broadCastDts.get(position).getFromname().isEmpty()) {
                            holder.tv_send_name.setText("You");
                            holder.tv_send_img_video_name.setText("You");
                            holder.tv_send_reply_user_name.setText("You");
                            holder.tv_send_name.setVisibility(View.VISIBLE);
                            holder.tv_send_img_video_name.setVisibility(View.VISIBLE);
                            holder.tv_send_reply_user_name.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_send_name.setVisibility(View.GONE);
                            holder.tv_send_img_video_name.setVisibility(View.GONE);
                            holder.tv_send_reply_user_name.setVisibility(View.GONE);
                        }
                    } else {
                        if (broadCastDts.get(position).getFromname() != null && !broadCastDts.get(position).getFromname().equals("") && !broadCastDts.get(position).getFromname().isEmpty()) {
                            holder.tv_rev_name.setText(broadCastDts.get(position).getFromname());
                            holder.tv_rev_img_video_name.setText(broadCastDts.get(position).getFromname());
                            holder.tv_rev_reply_user_name.setText(broadCastDts.get(position).getFromname());
                            holder.tv_rev_name.setVisibility(View.VISIBLE);
                            holder.tv_rev_img_video_name.setVisibility(View.VISIBLE);
                            holder.tv_rev_reply_user_name.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_rev_name.setVisibility(View.GONE);
                            holder.tv_rev_img_video_name.setVisibility(View.GONE);
                            holder.tv_rev_reply_user_name.setVisibility(View.GONE);
                        }
                    }

                    // Broadcast text is set as plain text on every view, with no HTML parsing or
                    // link handling.
                    if (broadCastDts.get(position).getText() != null && !broadCastDts.get(position).getText().equals("") && !broadCastDts.get(position).getText().isEmpty()) {
                        holder.tv_send_text.setText(broadCastDts.get(position).getText());
                        holder.tv_rev_text.setText(broadCastDts.get(position).getText());
                        holder.tv_send_text_img.setText(broadCastDts.get(position).getText());
                        holder.tv_rev_text_img.setText(broadCastDts.get(position).getText());
                        holder.tv_send_reply_msg.setText(broadCastDts.get(position).getText());
                        holder.tv_rev_reply_msg.setText(broadCastDts.get(position).getText());
                        holder.tv_send_text_img.setVisibility(View.VISIBLE);
                        holder.tv_rev_text_img.setVisibility(View.VISIBLE);
                        holder.tv_send_reply_msg.setVisibility(View.VISIBLE);
                        holder.tv_rev_reply_msg.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_send_text.setText("");
                        holder.tv_rev_text.setText("");
                        holder.tv_send_text_img.setVisibility(View.GONE);
                        holder.tv_rev_text_img.setVisibility(View.GONE);
                        holder.tv_send_reply_msg.setVisibility(View.GONE);
                        holder.tv_rev_reply_msg.setVisibility(View.GONE);
                    }

                    // The tick is prepared as in the other modes but stays hidden for broadcasts.
                    if (broadCastDts.get(position).getReadedAt() != null && !broadCastDts.get(position).getReadedAt().equals("") && !broadCastDts.get(position).getReadedAt().equals("null")) {
                        holder.tv_to_read_unread.setText(mActivity.getResources().getString(R.string.tick2_icon));
                        holder.tv_to_read_unread.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                        imageLogo.apply(mActivity, holder.tv_to_read_unread);
                    } else {
                        holder.tv_to_read_unread.setText(mActivity.getResources().getString(R.string.tick2_icon));
                        holder.tv_to_read_unread.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                        imageLogo.apply(mActivity, holder.tv_to_read_unread);
                    }
                    // Own broadcasts are detected the same way. With no quote branch, attachments
                    // are checked first and text otherwise.
                    if (SharedPre.getDef(mActivity, "user_chat_my_id") != null && SharedPre.getDef(mActivity, "user_chat_my_id").equals(broadCastDts.get(position).getFromUser())) {
                        holder.ll_send_msg.setVisibility(View.VISIBLE);
                        holder.ll_rev_msg.setVisibility(View.GONE);
                        new OnBgDrawable(mActivity, holder.ll_send_text, R.color.bg_send_text_color);
                        new OnBgDrawable(mActivity, holder.ll_send_img_video, R.color.bg_send_text_color);
                        new OnBgDrawable(mActivity, holder.ll_send_reply, R.color.bg_send_text_color);
                        if (broadCastDts.get(position).getFiles() != null && broadCastDts.get(position).getFiles().size() > 0) {
                            holder.ll_send_reply.setVisibility(View.GONE);
                            if (broadCastDts.get(position).getFiles() != null && broadCastDts.get(position).getFiles().size() > 1) {
                                holder.tv_send_img_video_count.setVisibility(View.VISIBLE);
                                holder.tv_send_img_video_count.setText("+ " + (broadCastDts.get(position).getFiles().size() - 1) + " More");
                            } else {
                                holder.tv_send_img_video_count.setVisibility(View.GONE);
                            }
                            if (broadCastDts.get(position).getFiles() != null && broadCastDts.get(position).getFiles().size() > 0) {
                                if (broadCastDts.get(position).getFiles().get(0).getType() != null && (broadCastDts.get(position).getFiles().get(0).getType().equals("Video") || broadCastDts.get(position).getFiles().get(0).getType().equals("Audio"))) {
                                    if (broadCastDts.get(position).getFiles().get(0).getType().equals("Audio")) {
                                        holder.tv_send_reply_text.setText("Audio");
                                    } else {
                                        holder.tv_send_reply_text.setText("Video");
                                    }
                                    holder.tv_send_reply_icon.setText(mActivity.getResources().getString(R.string.video_icon));
                                    holder.tv_send_text.setText(broadCastDts.get(position).getFiles().get(0).getFile().replace("https://files.example/uploads/chatimages/", ""));
                                    imageLogoChat.apply(mActivity, holder.tv_send_reply_icon);
                                    holder.tv_send_video_audio_icon.setVisibility(View.VISIBLE);
                                    holder.ll_send_img_video.setVisibility(View.GONE);
                                    holder.ll_send_text.setVisibility(View.VISIBLE);
                                    holder.tv_send_text.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tv_send_reply_text.setText("Image");
                                    holder.tv_send_reply_icon.setText(mActivity.getResources().getString(R.string.gallery_icon));
                                    imageLogoChat.apply(mActivity, holder.tv_send_reply_icon);
                                    holder.tv_send_video_audio_icon.setVisibility(View.GONE);
                                    // The same five-character minimum decides between the image
                                    // preview and the text bubble.
                                    if (broadCastDts.get(position).getFiles().get(0).getFile() != null && broadCastDts.get(position).getFiles().get(0).getFile().length() > 5) {
                                        Glide.with(mActivity).load(broadCastDts.get(position).getFiles().get(0).getFile()).placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(holder.iv_send_img_video);
                                        holder.ll_send_img_video.setVisibility(View.VISIBLE);
                                        holder.tv_send_text.setVisibility(View.GONE);
                                        holder.ll_send_text.setVisibility(View.GONE);
                                        holder.tv_rev_text.setVisibility(View.GONE);
                                        holder.ll_rev_text.setVisibility(View.GONE);
                                    } else {
                                        holder.ll_send_img_video.setVisibility(View.GONE);
                                        holder.ll_send_text.setVisibility(View.VISIBLE);
                                        holder.tv_send_text.setVisibility(View.VISIBLE);
                                        holder.tv_rev_text.setVisibility(View.VISIBLE);
                                        holder.ll_rev_text.setVisibility(View.VISIBLE);
                                    }
                                }
                                holder.tv_send_reply_icon.setVisibility(View.VISIBLE);
                            } else {
                                holder.tv_rev_reply_icon.setVisibility(View.GONE);
                                holder.tv_send_reply_text.setText("-");
                            }
                        } else {
                            holder.tv_rev_video_audio_icon.setVisibility(View.GONE);
                            holder.tv_send_video_audio_icon.setVisibility(View.GONE);
                            holder.tv_send_img_video_count.setVisibility(View.GONE);
                            holder.ll_send_img_video.setVisibility(View.GONE);
                            holder.ll_send_reply.setVisibility(View.GONE);
                            holder.tv_send_text.setVisibility(View.VISIBLE);
                            holder.ll_send_text.setVisibility(View.VISIBLE);
                            holder.tv_rev_text.setVisibility(View.VISIBLE);
                            holder.ll_rev_text.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Received broadcast side, mirroring the sent side on the rev_ views.
                        holder.ll_send_reply.setVisibility(View.GONE);
                        holder.ll_send_msg.setVisibility(View.GONE);
                        holder.ll_rev_msg.setVisibility(View.VISIBLE);
                        new OnBgDrawable(mActivity, holder.ll_rev_text, R.color.white_color);
                        new OnBgDrawable(mActivity, holder.ll_rev_img_video, R.color.white_color);
                        new OnBgDrawable(mActivity, holder.ll_rev_reply, R.color.white_color);

                        if (broadCastDts.get(position).getFiles() != null && broadCastDts.get(position).getFiles().size() > 0) {
                            holder.ll_rev_reply.setVisibility(View.GONE);
                            if (broadCastDts.get(position).getFiles() != null && broadCastDts.get(position).getFiles().size() > 1) {
                                holder.tv_rev_img_video_count.setVisibility(View.VISIBLE);
                                holder.tv_rev_img_video_count.setText("+ " + (broadCastDts.get(position).getFiles().size() - 1) + " More");
                            } else {
                                holder.tv_rev_img_video_count.setVisibility(View.GONE);
                            }
                            if (broadCastDts.get(position).getFiles() != null && broadCastDts.get(position).getFiles().size() > 0) {
                                if (broadCastDts.get(position).getFiles().get(0).getType() != null && (broadCastDts.get(position).getFiles().get(0).getType().equals("Video") || broadCastDts.get(position).getFiles().get(0).getType().equals("Audio"))) {
                                    if (broadCastDts.get(position).getFiles().get(0).getType().equals("Audio")) {
                                        holder.tv_rev_reply_text.setText("Audio");
                                    } else {
                                        holder.tv_rev_reply_text.setText("Video");
                                    }
                                    holder.tv_rev_reply_icon.setText(mActivity.getResources().getString(R.string.video_icon));
                                    holder.tv_rev_text.setText(broadCastDts.get(position).getFiles().get(0).getFile().replace("https://files.example/uploads/chatimages/", ""));
                                    imageLogoChat.apply(mActivity, holder.tv_rev_reply_icon);
                                    holder.tv_rev_video_audio_icon.setVisibility(View.VISIBLE);
                                    holder.ll_rev_img_video.setVisibility(View.GONE);
                                    holder.ll_rev_text.setVisibility(View.VISIBLE);
                                    holder.tv_rev_text.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tv_rev_reply_text.setText("Image");
                                    holder.tv_rev_reply_icon.setText(mActivity.getResources().getString(R.string.gallery_icon));
                                    imageLogoChat.apply(mActivity, holder.tv_rev_reply_icon);
                                    holder.tv_rev_video_audio_icon.setVisibility(View.GONE);
                                    if (broadCastDts.get(position).getFiles().get(0).getFile() != null && broadCastDts.get(position).getFiles().get(0).getFile().length() > 5) {
                                        Glide.with(mActivity).load(broadCastDts.get(position).getFiles().get(0).getFile()).placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(holder.iv_rev_img_video);
                                        holder.ll_rev_img_video.setVisibility(View.VISIBLE);
                                        holder.tv_send_text.setVisibility(View.GONE);
                                        holder.ll_send_text.setVisibility(View.GONE);
                                        holder.tv_rev_text.setVisibility(View.GONE);
                                        holder.ll_rev_text.setVisibility(View.GONE);
                                        // Only this branch toggles iv_rev_img_video itself as well
                                        // as its container. Once it is hidden for one row it has
                                        // to be shown again for the next image row, which this
                                        // line does.
                                        holder.iv_rev_img_video.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.ll_rev_img_video.setVisibility(View.GONE);
                                        holder.iv_rev_img_video.setVisibility(View.GONE);
                                        holder.tv_send_text.setVisibility(View.VISIBLE);
                                        holder.ll_send_text.setVisibility(View.VISIBLE);
                                        holder.tv_rev_text.setVisibility(View.VISIBLE);
                                        holder.ll_rev_text.setVisibility(View.VISIBLE);
                                    }
                                }
                                holder.tv_rev_reply_icon.setVisibility(View.VISIBLE);
                            } else {
                                holder.tv_rev_reply_icon.setVisibility(View.GONE);
                                holder.tv_send_reply_text.setText("-");
                            }
                        } else {
                            holder.tv_rev_video_audio_icon.setVisibility(View.GONE);
                            holder.tv_send_video_audio_icon.setVisibility(View.GONE);
                            holder.tv_rev_img_video_count.setVisibility(View.GONE);
                            holder.ll_rev_reply.setVisibility(View.GONE);
                            holder.ll_rev_img_video.setVisibility(View.GONE);
                            holder.tv_send_text.setVisibility(View.VISIBLE);
                            holder.ll_send_text.setVisibility(View.VISIBLE);
                            holder.tv_rev_text.setVisibility(View.VISIBLE);
                            holder.ll_rev_text.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (NullPointerException | NumberFormatException e) {
                    Log.e(TAG, "NumberFormatException=====>" + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception=====>" + e.getMessage());
                }
                break;
            // Conversation-list rows. The chatName case sets the name and time, then the shared
            // block after the switch sets the avatar, unread badge and last-message preview for
            // every case.
            default:
                // The default label shares the INDIVIDUAL case, so any chatName other than GROUP
                // or BROADCAST binds as a one-to-one row.
                switch (chatName) {
                    case "INDIVIDUAL":
                    default:
                        try {
                            // A missing nameenglish, or the literal string "null", shows "-".
                            if (dataChat.get(position).getNameenglish() != null && !dataChat.get(position).getNameenglish().equals("") && !dataChat.get(position).getNameenglish().equals("null")) {
                                holder.tv_name.setText(dataChat.get(position).getNameenglish());
                            } else {
                                holder.tv_name.setText("-");
                            }
                            // The time column uses the latest message's createdAt. Today gives the
                            // time through dateTime12Chng, the day before gives "Yesterday", older
                            // dates go through currentDateMonth, and a missing value gives
                            // "00:00". Example: a message from the previous day shows "Yesterday"
                            // rather than a time.
                            if (dataChat.get(position).getMessages() != null && dataChat.get(position).getMessages().getCreatedAt() != null && !dataChat.get(position).getMessages().getCreatedAt().equals("") && !dataChat.get(position).getMessages().getCreatedAt().equals("null")) {
                                if (onDate().equals(currentDateView(dataChat.get(position).getMessages().getCreatedAt()))) {
                                    holder.tv_time.setText(dateTime12Chng(dataChat.get(position).getMessages().getCreatedAt()));
                                } else if (getOnDateBefore().equals(currentDateView(dataChat.get(position).getMessages().getCreatedAt()))) {
                                    holder.tv_time.setText("Yesterday");
                                } else {
                                    holder.tv_time.setText(currentDateMonth(dataChat.get(position).getMessages().getCreatedAt()));
                                }
                            } else {
                                holder.tv_time.setText("00:00");
                            }

                            // One-to-one rows show the tick, colored from the latest message's
                            // readedAt with the same rule as the message rows.
                            holder.tv_read_unread.setVisibility(View.VISIBLE);
                            if (dataChat.get(position).getMessages() != null && dataChat.get(position).getMessages().getReadedAt() != null && dataChat.get(position).getMessages().getReadedAt() != null && !dataChat.get(position).getMessages().getReadedAt().equals("") && !dataChat.get(position).getMessages().getReadedAt().equals("null")) {
                                holder.tv_read_unread.setText(mActivity.getResources().getString(R.string.tick2_icon));
                                holder.tv_read_unread.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                                imageLogo.apply(mActivity, holder.tv_read_unread);
                            } else {
                                holder.tv_read_unread.setText(mActivity.getResources().getString(R.string.tick2_icon));
                                holder.tv_read_unread.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                                imageLogo.apply(mActivity, holder.tv_read_unread);
                            }
                        } catch (NullPointerException | NumberFormatException e) {
                            Log.e(TAG, "NullPointerException========>>>>>" + e.getMessage());
                        } catch (Exception e) {
                            Log.e(TAG, "Exception========>>>>>" + e.getMessage());
                        }
                        break;
                    // Group rows use the title for the name and have their own fallback for the
                    // time.
                    case "GROUP":
                        try {
                            // A missing title, or the literal string "null", shows "-".
                            if (dataChat.get(position).getTitle() != null && !dataChat.get(position).getTitle().equals("") && !dataChat.get(position).getTitle().equals("null")) {
                                holder.tv_name.setText(dataChat.get(position).getTitle());
                            } else {
                                holder.tv_name.setText("-");
                            }
                            if (dataChat.get(position).getMessages() != null && dataChat.get(position).getMessages().getCreatedAt() != null && !dataChat.get(position).getMessages().getCreatedAt().equals("") && !dataChat.get(position).getMessages().getCreatedAt().equals("null")) {
                                if (onDate().equals(currentDateView(dataChat.get(position).getMessages().getCreatedAt()))) {
                                    holder.tv_time.setText(dateTime12Chng(dataChat.get(position).getMessages().getCreatedAt()));
                                } else if (getOnDateBefore().equals(currentDateView(dataChat.get(position).getMessages().getCreatedAt()))) {
                                    holder.tv_time.setText("Yesterday");
                                } else {
                                    holder.tv_time.setText(currentDateMonth(dataChat.get(position).getMessages().getCreatedAt()));
                                }

                            } else if (dataChat.get(position).getCreatedAt() != null && !dataChat.get(position).getCreatedAt().equals("") && !dataChat.get(position).getCreatedAt().equals("null")) {
                                // Without a latest message, the group's own createdAt feeds the
                                // same today, yesterday or older rule.
                                if (onDate().equals(currentDateView(dataChat.get(position).getCreatedAt()))) {
                                    holder.tv_time.setText(dateTime12Chng(dataChat.get(position).getCreatedAt()));
                                } else if (getOnDateBefore().equals(currentDateView(dataChat.get(position).getCreatedAt()))) {
                                    holder.tv_time.setText("Yesterday");
                                } else {
                                    holder.tv_time.setText(currentDateMonth(dataChat.get(position).getCreatedAt()));
                                }

                            } else {
                                holder.tv_time.setText("00:00");
                            }
                        } catch (NullPointerException | NumberFormatException e) {
                            Log.e(TAG, "NullPointerException========>>>>>" + e.getMessage());
                        } catch (Exception e) {
                            Log.e(TAG, "Exception========>>>>>" + e.getMessage());
                        }
                        // This sits after the try, so the tick is hidden for group rows even when
                        // the steps above fail.
                        holder.tv_read_unread.setVisibility(View.GONE);
                        break;
                    // Broadcast rows set no name or time and leave tv_read_unread as the holder
                    // had it; only the shared block below applies to them.
                    case "BROADCAST":
                        break;

                }
                // Runs for every chatName case in its own try, so a failure in the name and time
                // step does not stop the avatar and preview from being set.
                try {
                    // An image string longer than five characters loads into the round avatar,
                    // with ic_user as placeholder and error image. Otherwise ic_user itself is
                    // loaded through Glide, which also replaces any request still pending on the
                    // recycled view.
                    if (dataChat.get(position).getImage() != null && dataChat.get(position).getImage().length() > 5) {
                        Glide.with(mActivity).load(dataChat.get(position).getImage()).error(R.drawable.ic_user).placeholder(R.drawable.ic_user).into(holder.civ_user_img);
                    } else {
                        Glide.with(mActivity).load(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.civ_user_img);
                    }
                    // The badge hides for null, empty, "null" or "0". Any other string, such as
                    // "3", is shown as it is, without parsing.
                    if (dataChat.get(position).getUnreadmessagecount() != null && !dataChat.get(position).getUnreadmessagecount().equals("") && !dataChat.get(position).getUnreadmessagecount().equals("null") && !dataChat.get(position).getUnreadmessagecount().equals("0")) {
                        holder.tv_un_read_count.setText(dataChat.get(position).getUnreadmessagecount());
                        holder.tv_un_read_count.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_un_read_count.setText("0");
                        holder.tv_un_read_count.setVisibility(View.GONE);
                    }
                    // The preview prefers the latest message's text. Otherwise the first file's
                    // type names it: Video, Audio, or Image for everything else. With neither, the
                    // preview is blank.
                    if (dataChat.get(position).getMessages() != null && dataChat.get(position).getMessages().getText() != null && !dataChat.get(position).getMessages().getText().equals("") && !dataChat.get(position).getMessages().getText().equals("null")) {
                        holder.tv_last_msg.setText(dataChat.get(position).getMessages().getText());
                    } else if (dataChat.get(position).getMessages() != null && dataChat.get(position).getMessages().getFiles() != null && dataChat.get(position).getMessages().getFiles().size() > 0) {
                        if (dataChat.get(position).getMessages().getFiles().get(0).getType() != null && dataChat.get(position).getMessages().getFiles().get(0).getType().equals("Video")) {
                            holder.tv_last_msg.setText("Video");
                        } else if (dataChat.get(position).getMessages().getFiles().get(0).getType() != null && dataChat.get(position).getMessages().getFiles().get(0).getType().equals("Audio")) {
                            holder.tv_last_msg.setText("Audio");
                        } else {
                            holder.tv_last_msg.setText("Image");
                        }

                    } else {
                        holder.tv_last_msg.setText("");
                    }
                    // The media glyph depends only on the latest message having files, so it also
                    // appears beside a text preview. Video and Audio share video_icon, and every
                    // other type gets gallery_icon.
                    if (dataChat.get(position).getMessages() != null && dataChat.get(position).getMessages().getFiles() != null && dataChat.get(position).getMessages().getFiles().size() > 0) {
                        if (dataChat.get(position).getMessages().getFiles().get(0).getType() != null && (dataChat.get(position).getMessages().getFiles().get(0).getType().equals("Video") || dataChat.get(position).getMessages().getFiles().get(0).getType().equals("Audio"))) {
                            holder.tv_img_video_icon.setText(mActivity.getResources().getString(R.string.video_icon));
                        } else {
                            holder.tv_img_video_icon.setText(mActivity.getResources().getString(R.string.gallery_icon));
                        }
                        imageLogoChat.apply(mActivity, holder.tv_img_video_icon);
                        holder.tv_img_video_icon.setVisibility(View.VISIBLE);

                    } else {
                        holder.tv_img_video_icon.setVisibility(View.GONE);
                    }
                } catch (NullPointerException | NumberFormatException e) {
                    Log.e(TAG, "NullPointerException========>>>>>" + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception========>>>>>" + e.getMessage());
                }

        }

    }

    /**
     * Counts the list that matches the mode. The other list may be null, so the mode check decides
     * which one is read.
     */
    @Override
    public int getItemCount() {
        if (chatDts.equals("BROADCAST_CHAT_DTS")) {
            return broadCastDts.size();
        } else {
            return dataChat.size();
        }
    }

    /**
     * Always the base type, 0, so all rows share one holder pool and chatDts fixes the layout for
     * the whole adapter.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    // Rebuilds the marked ids and updates the option icon right after a selection change.
    private void recountSelected() {
        // Clearing the flag here stops the first holder created by the following
        // notifyDataSetChanged from repeating the scan.
        viewDeleteOpt = 0;
        slctMsgDelete = new ArrayList<>();
        // The same scan as in onCreateViewHolder, run directly from the tap handler so the id list
        // and icon are current before the rows are rebound.
        for (int j = 0; j < dataChat.size(); j++) {
            if (dataChat.get(j).getSelectDeleteOpt() != null && dataChat.get(j).getSelectDeleteOpt().equals("Y")) {
                slctMsgDelete.add(dataChat.get(j).getId());
            }
        }
        // With no rows, the icon and mode are left as they are, the same result as the
        // runOnUiThread path in onCreateViewHolder.
        if (dataChat.size() > 0) {
            if (slctMsgDelete.size() > 0) {
                tv_opt_icon.setVisibility(View.VISIBLE);
            } else {
                selectLongPressed = 0;
                tv_opt_icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the views of whichever layout the adapter inflates and sends every tap through one
     * onClick that dispatches on the tapped view's id. Views of the other layout stay null, so
     * each binding and tap branch touches only views of its own mode.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ll_chat;
        CircleImageView civ_user_img;
        TextView tv_name;
        TextView tv_last_msg;
        TextView tv_time;
        TextView tv_un_read_count;
        TextView tv_read_unread;
        TextView tv_img_video_icon;

        /**
         * The fields from here on belong to the adpt_chat_dts message layout; the ones above
         * belong to the conversation row.
         */
        TextView tv_view_date;
        TextView tv_send_forward_icon;
        TextView tv_send_text;
        TextView tv_send_time;
        TextView tv_to_read_unread;
        TextView tv_rev_text;
        TextView tv_rev_forward_icon;
        TextView tv_rev_time;
        LinearLayout ll_send_msg;
        LinearLayout ll_rev_msg;
        LinearLayout ll_send_img_video;
        LinearLayout ll_rev_img_video;
        ImageView iv_send_img_video;
        ImageView iv_rev_img_video;
        TextView tv_send_text_img;
        TextView tv_rev_text_img;
        TextView tv_send_img_video_count;
        TextView tv_rev_img_video_count;
        TextView tv_send_name;
        TextView tv_rev_name;
        TextView tv_send_img_video_name;
        TextView tv_rev_img_video_name;
        LinearLayout ll_send_reply;
        LinearLayout ll_rev_reply;
        LinearLayout ll_rev_text;
        LinearLayout ll_send_text;
        TextView tv_send_reply_user_name;
        TextView tv_send_reply_text;
        ImageView iv_send_reply;
        TextView tv_send_reply_msg;
        TextView tv_rev_reply_user_name;
        TextView tv_rev_reply_text;
        ImageView iv_rev_reply;
        TextView tv_rev_reply_msg;
        TextView tv_send_reply_icon;
        TextView tv_rev_reply_icon;
        TextView tv_send_video_audio_icon;
        TextView tv_rev_video_audio_icon;


        public MyViewHolder(View itemView) {
            super(itemView);

            // Message layouts get the bubble views and their listeners; the conversation layout
            // gets only the row views in the else branch.
            if (chatDts.equals("CHAT_DTS") || chatDts.equals("GROUP_CHAT_DTS") || chatDts.equals("BROADCAST_CHAT_DTS")) {
                tv_view_date = itemView.findViewById(R.id.tv_view_date);
                tv_send_forward_icon = itemView.findViewById(R.id.tv_send_forward_icon);
                tv_send_text = itemView.findViewById(R.id.tv_send_text);
                tv_send_time = itemView.findViewById(R.id.tv_send_time);
                tv_to_read_unread = itemView.findViewById(R.id.tv_to_read_unread);
                tv_rev_text = itemView.findViewById(R.id.tv_rev_text);
                tv_rev_forward_icon = itemView.findViewById(R.id.tv_rev_forward_icon);
                tv_rev_time = itemView.findViewById(R.id.tv_rev_time);
                ll_send_msg = itemView.findViewById(R.id.ll_send_msg);
                ll_rev_msg = itemView.findViewById(R.id.ll_rev_msg);
                ll_send_img_video = itemView.findViewById(R.id.ll_send_img_video);
                ll_rev_img_video = itemView.findViewById(R.id.ll_rev_img_video);
                iv_send_img_video = itemView.findViewById(R.id.iv_send_img_video);
                iv_rev_img_video = itemView.findViewById(R.id.iv_rev_img_video);
                tv_send_text_img = itemView.findViewById(R.id.tv_send_text_img);
                tv_rev_text_img = itemView.findViewById(R.id.tv_rev_text_img);
                tv_send_img_video_count = itemView.findViewById(R.id.tv_send_img_video_count);
                tv_rev_img_video_count = itemView.findViewById(R.id.tv_rev_img_video_count);
                tv_send_name = itemView.findViewById(R.id.tv_send_name);
                tv_rev_name = itemView.findViewById(R.id.tv_rev_name);
                tv_send_img_video_name = itemView.findViewById(R.id.tv_send_img_video_name);
                tv_rev_img_video_name = itemView.findViewById(R.id.tv_rev_img_video_name);
                ll_send_reply = itemView.findViewById(R.id.ll_send_reply);
                ll_rev_reply = itemView.findViewById(R.id.ll_rev_reply);
                ll_rev_text = itemView.findViewById(R.id.ll_rev_text);
                ll_send_text = itemView.findViewById(R.id.ll_send_text);
                tv_send_reply_user_name = itemView.findViewById(R.id.tv_send_reply_user_name);
                tv_send_reply_text = itemView.findViewById(R.id.tv_send_reply_text);
                iv_send_reply = itemView.findViewById(R.id.iv_send_reply);
                tv_send_reply_msg = itemView.findViewById(R.id.tv_send_reply_msg);
                tv_rev_reply_user_name = itemView.findViewById(R.id.tv_rev_reply_user_name);
                tv_rev_reply_text = itemView.findViewById(R.id.tv_rev_reply_text);
                iv_rev_reply = itemView.findViewById(R.id.iv_rev_reply);
                tv_rev_reply_msg = itemView.findViewById(R.id.tv_rev_reply_msg);
                tv_send_reply_icon = itemView.findViewById(R.id.tv_send_reply_icon);
                tv_rev_reply_icon = itemView.findViewById(R.id.tv_rev_reply_icon);
                tv_send_video_audio_icon = itemView.findViewById(R.id.tv_send_video_audio_icon);
                tv_rev_video_audio_icon = itemView.findViewById(R.id.tv_rev_video_audio_icon);
                // The forward and play icons are styled once here with the ImageIcon helpers.
                // Binding applies imageLogoChat again whenever it changes a reply icon's glyph.
                imageLogo1.apply(mActivity, tv_send_forward_icon);
                imageLogoChat.apply(mActivity, tv_rev_forward_icon);
                imageLogoChat.apply(mActivity, tv_send_reply_icon);
                imageLogoChat.apply(mActivity, tv_send_video_audio_icon);
                imageLogoChat.apply(mActivity, tv_rev_video_audio_icon);
                // The sent play icon starts hidden, and binding shows it only for audio or video
                // attachments.
                tv_send_video_audio_icon.setVisibility(View.GONE);
                tv_send_video_audio_icon.setVisibility(View.GONE);
                // Image taps open the gallery, text-bubble taps play audio or video, container
                // taps toggle selection while it is on, and the forward icons open the reply bar.
                // All of these are handled in onClick.
                iv_send_img_video.setOnClickListener(this);
                iv_rev_img_video.setOnClickListener(this);
                ll_send_text.setOnClickListener(this);
                ll_rev_text.setOnClickListener(this);
                ll_send_msg.setOnClickListener(this);
                ll_rev_msg.setOnClickListener(this);
                tv_rev_forward_icon.setOnClickListener(this);
                tv_send_forward_icon.setOnClickListener(this);

                // Long press starts selection mode and toggles this message's delete mark
                ll_send_msg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Broadcast rows decline the long press by returning false, so selection
                        // never starts there and the tap still reaches the click listener.
                        if ("BROADCAST_CHAT_DTS".equals(chatDts)) {
                            return false;
                        }
                        // Only the sent container has this listener, so selection mode starts from
                        // an own message. Once it is on, taps on received containers toggle as
                        // well.
                        selectLongPressed = 1;
                        viewDeleteOpt = 1;
                        ll_send_msg.setOnClickListener(MyViewHolder.this);
                        ll_rev_msg.setOnClickListener(MyViewHolder.this);
                        // Toggle rule: "N" becomes "Y", and anything else, null included, becomes
                        // "N". A message whose flag starts as null therefore ends its first toggle
                        // unselected.
                        if (dataChat.get(getLayoutPosition()).getSelectDeleteOpt() != null && dataChat.get(getLayoutPosition()).getSelectDeleteOpt().equals("N")) {
                            dataChat.get(getLayoutPosition()).setSelectDeleteOpt("Y");
                        } else {
                            dataChat.get(getLayoutPosition()).setSelectDeleteOpt("N");
                        }
                        recountSelected();
                        // notifyDataSetChanged rebinds every visible row so backgrounds follow the
                        // new flags; the recount just before has already set the icon.
                        notifyDataSetChanged();
                        // Returning true consumes the gesture, so the view's click listener
                        // does not also fire when the finger lifts.
                        return true;
                    }
                });

            } else {
                // Conversation-row lookups; only the whole row is clickable.
                ll_chat = itemView.findViewById(R.id.ll_chat);
                civ_user_img = itemView.findViewById(R.id.civ_user_img);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_last_msg = itemView.findViewById(R.id.tv_last_msg);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_un_read_count = itemView.findViewById(R.id.tv_un_read_count);
                tv_read_unread = itemView.findViewById(R.id.tv_read_unread);
                tv_img_video_icon = itemView.findViewById(R.id.tv_img_video_icon);

                ll_chat.setOnClickListener(this);
            }

        }

        /**
         * Dispatches on the tapped view's id and acts on the row at getLayoutPosition(), the
         * position in the layout currently shown, reading the list that matches chatDts.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_chat) {
                // Opening a conversation writes its details to SharedPre before ChatDtsAct starts:
                // display name, kind, chat id and profile image, plus user_chat_group_id for
                // groups. Individual rows leave user_chat_group_id untouched, so a previously
                // opened group's id stays stored.
                if (chatName.equals("GROUP")) {
                    if (dataChat.get(getLayoutPosition()).getTitle() != null && !dataChat.get(getLayoutPosition()).getTitle().equals("")) {
                        SharedPre.setDef(mActivity, "user_chat_name", dataChat.get(getLayoutPosition()).getTitle());
                    } else {
                        SharedPre.setDef(mActivity, "user_chat_name", "");
                    }
                    SharedPre.setDef(mActivity, "user_name", "GROUP");
                    SharedPre.setDef(mActivity, "user_chat_group_id", dataChat.get(getLayoutPosition()).getId());
                } else {
                    if (dataChat.get(getLayoutPosition()).getNameenglish() != null && !dataChat.get(getLayoutPosition()).getNameenglish().equals("")) {
                        SharedPre.setDef(mActivity, "user_chat_name", dataChat.get(getLayoutPosition()).getNameenglish());
                    } else {
                        SharedPre.setDef(mActivity, "user_chat_name", "");
                    }
                    SharedPre.setDef(mActivity, "user_name", "INDIVIDUAL");
                }
                // Both kinds store the row id under user_chat_id and the row image under
                // user_chat_profile.
                SharedPre.setDef(mActivity, "user_chat_id", dataChat.get(getLayoutPosition()).getId());
                SharedPre.setDef(mActivity, "user_chat_profile", dataChat.get(getLayoutPosition()).getImage());
                mActivity.startActivity(new Intent(mActivity, ChatDtsAct.class));
            } else if (id == R.id.iv_send_img_video || id == R.id.iv_rev_img_video) {
                // Both image views open a gallery of every file attached to the tapped row. Each
                // file becomes a MotivateDts with its id, its file string and empty titles, and
                // the gallery starts at index 0.
                if ("BROADCAST_CHAT_DTS".equals(chatDts)) {
                    if (broadCastDts.get(getLayoutPosition()).getFiles() != null && broadCastDts.get(getLayoutPosition()).getFiles().size() > 0) {

                        List<MotivateDts> dataMoti = new ArrayList<>();
                        for (int j = 0; j < broadCastDts.get(getLayoutPosition()).getFiles().size(); j++) {
                            MotivateDts motivateDts = new MotivateDts();
                            motivateDts.setId(broadCastDts.get(getLayoutPosition()).getFiles().get(j).getId());
                            motivateDts.setImage(broadCastDts.get(getLayoutPosition()).getFiles().get(j).getFile());
                            motivateDts.setTitle("");
                            motivateDts.setTitlearabic("");
                            dataMoti.add(motivateDts);
                            // The gallery is opened once, on the last pass of the loop, when
                            // dataMoti already holds every file.
                            if (j == broadCastDts.get(getLayoutPosition()).getFiles().size() - 1) {
                                new GalleryViewOpt(mActivity, dataMoti, 0, 2);
                            }

                        }
                    }
                } else {
                    // Non-broadcast rows build the same gallery from dataChat.
                    if (dataChat.get(getLayoutPosition()).getFiles() != null && dataChat.get(getLayoutPosition()).getFiles().size() > 0) {
                        List<MotivateDts> dataMoti = new ArrayList<>();
                        for (int j = 0; j < dataChat.get(getLayoutPosition()).getFiles().size(); j++) {
                            MotivateDts motivateDts = new MotivateDts();
                            motivateDts.setId(dataChat.get(getLayoutPosition()).getFiles().get(j).getId());
                            motivateDts.setImage(dataChat.get(getLayoutPosition()).getFiles().get(j).getFile());
                            motivateDts.setTitle("");
                            motivateDts.setTitlearabic("");
                            dataMoti.add(motivateDts);
                            if (j == dataChat.get(getLayoutPosition()).getFiles().size() - 1) {
                                new GalleryViewOpt(mActivity, dataMoti, 0, 2);
                            }

                        }
                    }
                }
            } else if (id == R.id.ll_send_text || id == R.id.ll_rev_text) {
                // Text-bubble taps act only when the first file is Audio or Video. Audio plays in
                // place through AudioPlay, and video opens PlayerAct with the file string under
                // the selectedAudioUri extra. Bubbles holding plain text do nothing.
                if ("BROADCAST_CHAT_DTS".equals(chatDts)) {
                    if (broadCastDts.get(getLayoutPosition()).getFiles() != null && broadCastDts.get(getLayoutPosition()).getFiles().size() > 0 && (broadCastDts.get(getLayoutPosition()).getFiles().get(0).getType() != null && (broadCastDts.get(getLayoutPosition()).getFiles().get(0).getType().equals("Video") || broadCastDts.get(getLayoutPosition()).getFiles().get(0).getType().equals("Audio")))) {
                        if (broadCastDts.get(getLayoutPosition()).getFiles().get(0).getType().equals("Audio")) {
                            new AudioPlay(mActivity, broadCastDts.get(getLayoutPosition()).getFiles().get(0).getFile(), 1);
                        } else {
                            // Both SDK branches start the same activity; the branch for versions
                            // below R only logs first.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                mActivity.startActivity(new Intent(mActivity, PlayerAct.class).putExtra("selectedAudioUri", broadCastDts.get(getLayoutPosition()).getFiles().get(0).getFile()));
                            } else {
                                Log.e(TAG, "HIGH");
                                mActivity.startActivity(new Intent(mActivity, PlayerAct.class).putExtra("selectedAudioUri", broadCastDts.get(getLayoutPosition()).getFiles().get(0).getFile()));
                            }
                        }
                    }
                } else {
                    if (dataChat.get(getLayoutPosition()).getFiles() != null && dataChat.get(getLayoutPosition()).getFiles().size() > 0 && (dataChat.get(getLayoutPosition()).getFiles().get(0).getType() != null && (dataChat.get(getLayoutPosition()).getFiles().get(0).getType().equals("Video") || dataChat.get(getLayoutPosition()).getFiles().get(0).getType().equals("Audio")))) {
                        if (dataChat.get(getLayoutPosition()).getFiles().get(0).getType().equals("Audio")) {
                            new AudioPlay(mActivity, dataChat.get(getLayoutPosition()).getFiles().get(0).getFile(), 1);
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                mActivity.startActivity(new Intent(mActivity, PlayerAct.class).putExtra("selectedAudioUri", dataChat.get(getLayoutPosition()).getFiles().get(0).getFile()));
                            } else {
                                Log.e(TAG, "HIGH");
                                mActivity.startActivity(new Intent(mActivity, PlayerAct.class).putExtra("selectedAudioUri", dataChat.get(getLayoutPosition()).getFiles().get(0).getFile()));
                            }
                        }
                    }
                }
            } else if (id == R.id.ll_send_msg || id == R.id.ll_rev_msg) {
                // Container taps toggle only while selection mode is on, using the same flag rule,
                // recount and refresh as the long press. Otherwise they do nothing.
                if (selectLongPressed == 1) {
                    viewDeleteOpt = 1;
                    if (dataChat.get(getLayoutPosition()).getSelectDeleteOpt() != null && dataChat.get(getLayoutPosition()).getSelectDeleteOpt().equals("N")) {
                        dataChat.get(getLayoutPosition()).setSelectDeleteOpt("Y");
                    } else {
                        dataChat.get(getLayoutPosition()).setSelectDeleteOpt("N");
                    }
                    recountSelected();
                    notifyDataSetChanged();
                }
            } else if (id == R.id.tv_rev_forward_icon) {
                // Reply to a received message: fill the reply bar with its sender and a preview
                rl_relpy.setVisibility(View.VISIBLE);
                // Each mode fills the bar from its own list and stores the tapped message's id
                // under reply_id.
                switch (chatDts) {
                    case "CHAT_DTS":
                        SharedPre.setDef(mActivity, "reply_id", dataChat.get(getLayoutPosition()).getId());
                        // In one-to-one chats, the sender of a received message is the other
                        // party, so the name comes from the stored user_chat_name. The app name is
                        // used when it is null, empty or "null".
                        if (SharedPre.getDef(mActivity, "user_chat_name") != null && !SharedPre.getDef(mActivity, "user_chat_name").equals("") && !SharedPre.getDef(mActivity, "user_chat_name").equals("null") && !SharedPre.getDef(mActivity, "user_chat_name").isEmpty()) {
                            tv_reply_name.setText(SharedPre.getDef(mActivity, "user_chat_name"));
                        } else {
                            tv_reply_name.setText(mActivity.getResources().getString(R.string.app_name));
                        }
                        // Preview priority: when the message quotes another, the quoted text or
                        // quoted file kind is shown, even if the message has its own text.
                        // Otherwise the attachment kind is shown when there is no text, else the
                        // text, with "-" for nothing. Quoted files read as Video or else Image, so
                        // a quoted audio shows "Image".
                        if (dataChat.get(getLayoutPosition()).getReply() != null && dataChat.get(getLayoutPosition()).getReply().size() > 0) {
                            if (dataChat.get(getLayoutPosition()).getReply().get(0).getText() != null && !dataChat.get(getLayoutPosition()).getReply().get(0).getText().equals("")) {
                                tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getReply().get(0).getText());
                            } else if (dataChat.get(getLayoutPosition()).getReply().get(0).getFiles() != null && dataChat.get(getLayoutPosition()).getReply().get(0).getFiles().size() > 0) {
                                if (dataChat.get(getLayoutPosition()).getReply().get(0).getFiles() != null && dataChat.get(getLayoutPosition()).getReply().get(0).getFiles().size() > 0) {
                                    if (dataChat.get(getLayoutPosition()).getReply().get(0).getFiles().get(0).getType() != null && dataChat.get(getLayoutPosition()).getReply().get(0).getFiles().get(0).getType().equals("Video")) {
                                        tv_reply_msg.setText(mActivity.getResources().getString(R.string.video_icon));
                                        tv_reply_msg.setText("Video");
                                    } else {
                                        tv_reply_msg.setText("Image");
                                    }
                                }
                            } else {
                                if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                                    tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                                } else {
                                    tv_reply_msg.setText("-");
                                }
                            }
                        } else if (dataChat.get(getLayoutPosition()).getFiles() != null && dataChat.get(getLayoutPosition()).getFiles().size() > 0) {
                            // A message without a quote but with files shows its own text when
                            // present, otherwise the first file's kind, with Audio and Video told
                            // apart.
                            if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                                tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                            } else if (dataChat.get(getLayoutPosition()).getFiles() != null && dataChat.get(getLayoutPosition()).getFiles().size() > 0) {
                                if (dataChat.get(getLayoutPosition()).getFiles().get(0).getType() != null && (dataChat.get(getLayoutPosition()).getFiles().get(0).getType().equals("Video") || dataChat.get(getLayoutPosition()).getFiles().get(0).getType().equals("Audio"))) {
                                    if (dataChat.get(getLayoutPosition()).getFiles().get(0).getType().equals("Audio")) {
                                        tv_reply_msg.setText("Audio");
                                    } else {
                                        tv_reply_msg.setText("Video");
                                    }
                                } else {
                                    tv_reply_msg.setText("Image");
                                }
                            } else {
                                if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                                    tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                                } else {
                                    tv_reply_msg.setText("-");
                                }
                            }
                        } else {
                            // No quote and no files: the text, or "-".
                            if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                                tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                            } else {
                                tv_reply_msg.setText("-");
                            }
                        }
                        break;
                    case "GROUP_CHAT_DTS":
                        SharedPre.setDef(mActivity, "reply_id", dataChat.get(getLayoutPosition()).getId());
                        // Group replies name the received message's own fromname, or "-" when it
                        // is empty.
                        if (dataChat.get(getLayoutPosition()).getFromname() != null && !dataChat.get(getLayoutPosition()).getFromname().equals("") && !dataChat.get(getLayoutPosition()).getFromname().isEmpty()) {
                            tv_reply_name.setText(dataChat.get(getLayoutPosition()).getFromname());
                        } else {
                            tv_reply_name.setText("-");
                        }
                        // The group preview uses the same quote-first order as one-to-one received
                        // messages.
                        if (dataChat.get(getLayoutPosition()).getReply() != null && dataChat.get(getLayoutPosition()).getReply().size() > 0) {
                            if (dataChat.get(getLayoutPosition()).getReply().get(0).getText() != null && !dataChat.get(getLayoutPosition()).getReply().get(0).getText().equals("")) {
                                tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getReply().get(0).getText());
                            } else if (dataChat.get(getLayoutPosition()).getReply().get(0).getFiles() != null && dataChat.get(getLayoutPosition()).getReply().get(0).getFiles().size() > 0) {
                                if (dataChat.get(getLayoutPosition()).getReply().get(0).getFiles() != null && dataChat.get(getLayoutPosition()).getReply().get(0).getFiles().size() > 0) {
                                    if (dataChat.get(getLayoutPosition()).getReply().get(0).getFiles().get(0).getType() != null && dataChat.get(getLayoutPosition()).getReply().get(0).getFiles().get(0).getType().equals("Video")) {
                                        tv_reply_msg.setText(mActivity.getResources().getString(R.string.video_icon));
                                        tv_reply_msg.setText("Video");
                                    } else {
                                        tv_reply_msg.setText("Image");
                                    }
                                }
                            } else {
                                // Unlike the one-to-one case, empty text here writes nothing, so
                                // the bar keeps the preview left by an earlier reply tap.
                                if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                                    tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                                }
                            }
                        } else if (dataChat.get(getLayoutPosition()).getFiles() != null && dataChat.get(getLayoutPosition()).getFiles().size() > 0) {
                            if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                                tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                            } else if (dataChat.get(getLayoutPosition()).getFiles() != null && dataChat.get(getLayoutPosition()).getFiles().size() > 0) {
                                if (dataChat.get(getLayoutPosition()).getFiles().get(0).getType() != null && (dataChat.get(getLayoutPosition()).getFiles().get(0).getType().equals("Video") || dataChat.get(getLayoutPosition()).getFiles().get(0).getType().equals("Audio"))) {
                                    if (dataChat.get(getLayoutPosition()).getFiles().get(0).getType().equals("Audio")) {
                                        tv_reply_msg.setText("Audio");
                                    } else {
                                        tv_reply_msg.setText("Video");
                                    }
                                } else {
                                    tv_reply_msg.setText("Image");
                                }
                            } else {
                                if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                                    tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                                }
                            }
                        } else {
                            if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                                tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                            } else {
                                tv_reply_msg.setText("-");
                            }
                        }
                        break;
                    case "BROADCAST_CHAT_DTS":
                        // Broadcast messages carry no quotes, so the preview is the first file's
                        // kind, or else the text, or "-".
                        SharedPre.setDef(mActivity, "reply_id", broadCastDts.get(getLayoutPosition()).getId());
                        if (broadCastDts.get(getLayoutPosition()).getFromname() != null && !broadCastDts.get(getLayoutPosition()).getFromname().equals("") && !broadCastDts.get(getLayoutPosition()).getFromname().isEmpty()) {
                            tv_reply_name.setText(broadCastDts.get(getLayoutPosition()).getFromname());
                        } else {
                            tv_reply_name.setText("-");
                        }
                        if (broadCastDts.get(getLayoutPosition()).getFiles() != null && broadCastDts.get(getLayoutPosition()).getFiles().size() > 0) {
                            if (broadCastDts.get(getLayoutPosition()).getFiles() != null && broadCastDts.get(getLayoutPosition()).getFiles().size() > 0) {
                                if (broadCastDts.get(getLayoutPosition()).getFiles().get(0).getType() != null && (broadCastDts.get(getLayoutPosition()).getFiles().get(0).getType().equals("Video") || broadCastDts.get(getLayoutPosition()).getFiles().get(0).getType().equals("Audio"))) {
                                    if (broadCastDts.get(getLayoutPosition()).getFiles().get(0).getType().equals("Audio")) {
                                        tv_reply_msg.setText("Audio");
                                    } else {
                                        tv_reply_msg.setText("Video");
                                    }
                                } else {
                                    tv_reply_msg.setText("Image");
                                }
                            } else {
                                if (broadCastDts.get(getLayoutPosition()).getText() != null && !broadCastDts.get(getLayoutPosition()).getText().equals("")) {
                                    tv_reply_msg.setText(broadCastDts.get(getLayoutPosition()).getText());
                                } else {
                                    tv_reply_msg.setText("-");
                                }
                            }
                        } else {
                            if (broadCastDts.get(getLayoutPosition()).getText() != null && !broadCastDts.get(getLayoutPosition()).getText().equals("")) {
                                tv_reply_msg.setText(broadCastDts.get(getLayoutPosition()).getText());
                            } else {
                                tv_reply_msg.setText("-");
                            }
                        }
                        break;
                }
            } else if (id == R.id.tv_send_forward_icon) {
                // Reply to an own message: the reply bar names "You"
                rl_relpy.setVisibility(View.VISIBLE);
                switch (chatDts) {
                    case "CHAT_DTS":
                        // Own-message replies always name "You".
                        tv_reply_name.setText("You");
                        SharedPre.setDef(mActivity, "reply_id", dataChat.get(getLayoutPosition()).getId());
                        // For own one-to-one messages the message's own text comes first, then its
                        // quote, then its attachment kind; the group case below checks the quote
                        // first.
                        if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                            tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                        } else if (dataChat.get(getLayoutPosition()).getReply() != null && dataChat.get(getLayoutPosition()).getReply().size() > 0) {
                            if (dataChat.get(getLayoutPosition()).getReply().get(0).getText() != null && !dataChat.get(getLayoutPosition()).getReply().get(0).getText().equals("")) {
                                tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getReply().get(0).getText());
                            } else if (dataChat.get(getLayoutPosition()).getReply().get(0).getFiles() != null && dataChat.get(getLayoutPosition()).getReply().get(0).getFiles().size() > 0) {
                                if (dataChat.get(getLayoutPosition()).getReply().get(0).getFiles() != null && dataChat.get(getLayoutPosition()).getReply().get(0).getFiles().size() > 0) {
                                    if (dataChat.get(getLayoutPosition()).getReply().get(0).getFiles().get(0).getType() != null && dataChat.get(getLayoutPosition()).getReply().get(0).getFiles().get(0).getType().equals("Video")) {
                                        tv_reply_msg.setText(mActivity.getResources().getString(R.string.video_icon));
                                        tv_reply_msg.setText("Video");
                                    } else {
                                        tv_reply_msg.setText("Image");
                                    }
                                }
                            } else {
                                if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                                    tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                                }
                            }
                        } else if (dataChat.get(getLayoutPosition()).getFiles() != null && dataChat.get(getLayoutPosition()).getFiles().size() > 0) {
                            if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                                tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                            } else if (dataChat.get(getLayoutPosition()).getFiles() != null && dataChat.get(getLayoutPosition()).getFiles().size() > 0) {
                                if (dataChat.get(getLayoutPosition()).getFiles().get(0).getType() != null && (dataChat.get(getLayoutPosition()).getFiles().get(0).getType().equals("Video") || dataChat.get(getLayoutPosition()).getFiles().get(0).getType().equals("Audio"))) {
                                    if (dataChat.get(getLayoutPosition()).getFiles().get(0).getType().equals("Audio")) {
                                        tv_reply_msg.setText("Audio");
                                    } else {
                                        tv_reply_msg.setText("Video");
                                    }
                                } else {
                                    tv_reply_msg.setText("Image");
                                }
                            } else {
                                if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                                    tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                                } else {
                                    tv_reply_msg.setText("-");
                                }
                            }
                        } else {
                            if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                                tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                            } else {
                                tv_reply_msg.setText("-");
                            }
                        }
                        break;
                    case "GROUP_CHAT_DTS":
                        tv_reply_name.setText("You");
                        SharedPre.setDef(mActivity, "reply_id", dataChat.get(getLayoutPosition()).getId());
                        // Own group messages check the quote before anything else, unlike own
                        // one-to-one messages.
                        if (dataChat.get(getLayoutPosition()).getReply() != null && dataChat.get(getLayoutPosition()).getReply().size() > 0) {
                            if (dataChat.get(getLayoutPosition()).getReply().get(0).getText() != null && !dataChat.get(getLayoutPosition()).getReply().get(0).getText().equals("")) {
                                tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getReply().get(0).getText());
                            } else if (dataChat.get(getLayoutPosition()).getReply().get(0).getFiles() != null && dataChat.get(getLayoutPosition()).getReply().get(0).getFiles().size() > 0) {
                                // When the quote has files, the message's own text is preferred
                                // over the quoted file kind.
                                if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                                    tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                                } else if (dataChat.get(getLayoutPosition()).getReply().get(0).getFiles() != null && dataChat.get(getLayoutPosition()).getReply().get(0).getFiles().size() > 0) {
                                    if (dataChat.get(getLayoutPosition()).getReply().get(0).getFiles().get(0).getType() != null && dataChat.get(getLayoutPosition()).getReply().get(0).getFiles().get(0).getType().equals("Video")) {
                                        tv_reply_msg.setText(mActivity.getResources().getString(R.string.video_icon));
                                        tv_reply_msg.setText("Video");
                                    } else {
                                        tv_reply_msg.setText("Image");
                                    }
                                }
                            } else {
                                if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                                    tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                                } else {
                                    tv_reply_msg.setText("-");
                                }
                            }
                        } else if (dataChat.get(getLayoutPosition()).getFiles() != null && dataChat.get(getLayoutPosition()).getFiles().size() > 0) {
                            // Own group attachments: the first file's kind, with Audio and Video
                            // told apart and any other type read as Image.
                            if (dataChat.get(getLayoutPosition()).getFiles() != null && dataChat.get(getLayoutPosition()).getFiles().size() > 0) {
                                if (dataChat.get(getLayoutPosition()).getFiles().get(0).getType() != null && (dataChat.get(getLayoutPosition()).getFiles().get(0).getType().equals("Video") || dataChat.get(getLayoutPosition()).getFiles().get(0).getType().equals("Audio"))) {
                                    if (dataChat.get(getLayoutPosition()).getFiles().get(0).getType().equals("Audio")) {
                                        tv_reply_msg.setText("Audio");
                                    } else {
                                        tv_reply_msg.setText("Video");
                                    }
                                } else {
                                    tv_reply_msg.setText("Image");
                                }
                            } else {
                                if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                                    tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                                } else {
                                    tv_reply_msg.setText("-");
                                }
                            }
                        } else {
                            if (dataChat.get(getLayoutPosition()).getText() != null && !dataChat.get(getLayoutPosition()).getText().equals("")) {
                                tv_reply_msg.setText(dataChat.get(getLayoutPosition()).getText());
                            } else {
                                tv_reply_msg.setText("-");
                            }
                        }
                        break;
                    case "BROADCAST_CHAT_DTS":
                        // Own broadcast replies use the same preview rule as received ones, with
                        // the name fixed to "You".
                        tv_reply_name.setText("You");
                        SharedPre.setDef(mActivity, "reply_id", broadCastDts.get(getLayoutPosition()).getId());
                        if (broadCastDts.get(getLayoutPosition()).getFiles() != null && broadCastDts.get(getLayoutPosition()).getFiles().size() > 0) {
                            if (broadCastDts.get(getLayoutPosition()).getFiles() != null && broadCastDts.get(getLayoutPosition()).getFiles().size() > 0) {
                                if (broadCastDts.get(getLayoutPosition()).getFiles().get(0).getType() != null && (broadCastDts.get(getLayoutPosition()).getFiles().get(0).getType().equals("Video") || broadCastDts.get(getLayoutPosition()).getFiles().get(0).getType().equals("Audio"))) {
                                    if (broadCastDts.get(getLayoutPosition()).getFiles().get(0).getType().equals("Audio")) {
                                        tv_reply_msg.setText("Audio");
                                    } else {
                                        tv_reply_msg.setText("Video");
                                    }
                                } else {
                                    tv_reply_msg.setText("Image");
                                }
                            } else {
                                if (broadCastDts.get(getLayoutPosition()).getText() != null && !broadCastDts.get(getLayoutPosition()).getText().equals("")) {
                                    tv_reply_msg.setText(broadCastDts.get(getLayoutPosition()).getText());
                                } else {
                                    tv_reply_msg.setText("-");
                                }
                            }
                        } else {
                            if (broadCastDts.get(getLayoutPosition()).getText() != null && !broadCastDts.get(getLayoutPosition()).getText().equals("")) {
                                tv_reply_msg.setText(broadCastDts.get(getLayoutPosition()).getText());
                            } else {
                                tv_reply_msg.setText("-");
                            }
                        }
                        break;
                }
            }
        }
    }
}
