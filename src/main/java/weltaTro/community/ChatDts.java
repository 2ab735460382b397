/*
 * Holds one chat entry as plain fields, each null until set, with no constructor logic or checks.
 * The type nests itself twice: one entry in messages and a list in reply. A chain of entries can
 * therefore form a tree of any depth, and code that walks both links must stop on null. Attached
 * files are OnFileViewRes items. Some fields, such as image, title and nameenglish, have a getter
 * but no setter, so this code reads them but never writes them.
 */
package weltaTro.community;

import java.util.List;

public class ChatDts {
    private String createTime;
    private String createdAt;
    private List<OnFileViewRes> files;
    private String fromUser;
    private String fromname;
    private String id;
    private String image;
    /**
     * A single nested entry of the same type, returned as stored. Code that follows messages again
     * and again needs a null check to end.
     */
    private ChatDts messages;
    private String nameenglish;
    private String readedAt;
    /**
     * The reply list is stored and returned by reference, so adding to the list from getReply
     * changes this entry's own replies.
     */
    private List<ChatDts> reply;
    private String selectDeleteOpt;
    private String text;
    private String title;
    /**
     * The count is kept as a String. A caller that needs a number must parse it, and
     * Integer.parseInt throws NumberFormatException on null or on non-digits.
     */
    private String unreadmessagecount;
    private String createDate;
    private String groupId;
    private String groupUniqueid;
    private String replyid;
    private String toUser;
    private String updatedAt;
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public List<OnFileViewRes> getFiles() { return files; }
    public void setFiles(List<OnFileViewRes> files) { this.files = files; }
    public String getFromUser() { return fromUser; }
    public void setFromUser(String fromUser) { this.fromUser = fromUser; }
    public String getFromname() { return fromname; }
    public void setFromname(String fromname) { this.fromname = fromname; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImage() { return image; }
    public ChatDts getMessages() { return messages; }
    public String getNameenglish() { return nameenglish; }
    public String getReadedAt() { return readedAt; }
    public void setReadedAt(String readedAt) { this.readedAt = readedAt; }
    public List<ChatDts> getReply() { return reply; }
    public void setReply(List<ChatDts> reply) { this.reply = reply; }
    public String getSelectDeleteOpt() { return selectDeleteOpt; }
    public void setSelectDeleteOpt(String selectDeleteOpt) { this.selectDeleteOpt = selectDeleteOpt; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getTitle() { return title; }
    public String getUnreadmessagecount() { return unreadmessagecount; }
    public void setCreateDate(String createDate) { this.createDate = createDate; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public void setGroupUniqueid(String groupUniqueid) { this.groupUniqueid = groupUniqueid; }
    public String getReplyid() { return replyid; }
    public void setReplyid(String replyid) { this.replyid = replyid; }
    public String getToUser() { return toUser; }
    public void setToUser(String toUser) { this.toUser = toUser; }
    public String getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }
}
