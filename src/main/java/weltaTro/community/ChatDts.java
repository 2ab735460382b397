package weltaTro.community;

import java.util.List;

public class ChatDts {
    private String create_time;
    private String created_at;
    private List<OnFileViewRes> files;
    private String from_user;
    private String fromname;
    private String id;
    private String image;
    private ChatDts messages;
    private String nameenglish;
    private String readed_at;
    private List<ChatDts> reply;
    private String select_delete_opt;
    private String text;
    private String title;
    private String unreadmessagecount;
    private String create_date;
    private String group_id;
    private String group_uniqueid;
    private String replyid;
    private String to_user;
    private String updated_at;
    public String getCreateTime() { return create_time; }
    public void setCreateTime(String create_time) { this.create_time = create_time; }
    public String getCreatedAt() { return created_at; }
    public void setCreatedAt(String created_at) { this.created_at = created_at; }
    public List<OnFileViewRes> getFiles() { return files; }
    public void setFiles(List<OnFileViewRes> files) { this.files = files; }
    public String getFromUser() { return from_user; }
    public void setFromUser(String from_user) { this.from_user = from_user; }
    public String getFromname() { return fromname; }
    public void setFromname(String fromname) { this.fromname = fromname; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImage() { return image; }
    public ChatDts getMessages() { return messages; }
    public String getNameenglish() { return nameenglish; }
    public String getReadedAt() { return readed_at; }
    public void setReadedAt(String readed_at) { this.readed_at = readed_at; }
    public List<ChatDts> getReply() { return reply; }
    public void setReply(List<ChatDts> reply) { this.reply = reply; }
    public String getSelectDeleteOpt() { return select_delete_opt; }
    public void setSelectDeleteOpt(String select_delete_opt) { this.select_delete_opt = select_delete_opt; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getTitle() { return title; }
    public String getUnreadmessagecount() { return unreadmessagecount; }
    public void setCreateDate(String create_date) { this.create_date = create_date; }
    public void setGroupId(String group_id) { this.group_id = group_id; }
    public void setGroupUniqueid(String group_uniqueid) { this.group_uniqueid = group_uniqueid; }
    public String getReplyid() { return replyid; }
    public void setReplyid(String replyid) { this.replyid = replyid; }
    public String getToUser() { return to_user; }
    public void setToUser(String to_user) { this.to_user = to_user; }
    public String getUpdatedAt() { return updated_at; }
    public void setUpdatedAt(String updated_at) { this.updated_at = updated_at; }
}
