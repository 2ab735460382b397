package weltaTro.res.todo.listDoto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DayDtsRes {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("priority")
    @Expose
    private String priority;
    /**
     * remindertime and reminderdate, declared further down, come from separate keys and are not
     * combined here; a caller that needs one point in time has to join and parse both strings
     * itself.
     */
    @SerializedName("remindertime")
    @Expose
    private String remindertime;
    @SerializedName("notetype")
    @Expose
    private String notetype;
    /**
     * sendernameeng and sendernameara are two separate values from their own keys; the class does
     * not pick between them, so display code chooses one and must handle null.
     */
    @SerializedName("sendernameeng")
    @Expose
    private String sendernameeng;
    @SerializedName("sendernameara")
    @Expose
    private String sendernameara;
    @SerializedName("sendermobile")
    @Expose
    private String sendermobile;
    @SerializedName("viewed")
    @Expose
    private String viewed;
    /**
     * These five tallies use the same keys as Count. As Strings they must be parsed before
     * comparing, and no relation between them, such as seen plus unseen equalling all, is checked
     * here.
     */
    @SerializedName("all")
    @Expose
    private String all;
    @SerializedName("unseen")
    @Expose
    private String unseen;
    @SerializedName("seen")
    @Expose
    private String seen;
    @SerializedName("complete")
    @Expose
    private String complete;
    @SerializedName("notcomplete")
    @Expose
    private String notcomplete;
    @SerializedName("todostatus")
    @Expose
    private String todostatus;
    @SerializedName("todoupdatestatus")
    @Expose
    private String todoupdatestatus;
    @SerializedName("statusmethod")
    @Expose
    private String statusmethod;
    /**
     * attachmentcount and commentcount arrive as strings; Integer.parseInt throws
     * NumberFormatException for null, empty or non-numeric values, so callers guard the parse.
     */
    @SerializedName("attachmentcount")
    @Expose
    private String attachmentcount;
    @SerializedName("commentcount")
    @Expose
    private String commentcount;
    /**
     * The class does not check that usedcount stays at or below maxcount, so a remaining figure
     * such as "10" minus "4" giving 6 has to be parsed and checked by the caller.
     */
    @SerializedName("maxcount")
    @Expose
    private String maxcount;
    @SerializedName("usedcount")
    @Expose
    private String usedcount;
    @SerializedName("groupicon")
    @Expose
    private String groupicon;
    @SerializedName("permission")
    @Expose
    private String permission;

    public String getTodocount() {
        return todocount;
    }

    public void setTodocount(String todocount) {
        this.todocount = todocount;
    }

    public String getUnreadtodocount() {
        return unreadtodocount;
    }

    public void setUnreadtodocount(String unreadtodocount) {
        this.unreadtodocount = unreadtodocount;
    }

    @SerializedName("todocount")
    @Expose
    private String todocount;
    @SerializedName("unreadtodocount")
    @Expose
    private String unreadtodocount;

    @SerializedName("lasttodo")
    @Expose
    private String lasttodo;
    @SerializedName("todotype")
    @Expose
    private String todotype;

    @SerializedName("reminderdate")
    @Expose
    private String reminderdate;

    @SerializedName("tododate")
    @Expose
    private String tododate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getRemindertime() {
        return remindertime;
    }

    public void setRemindertime(String remindertime) {
        this.remindertime = remindertime;
    }

    public String getNotetype() {
        return notetype;
    }

    public void setNotetype(String notetype) {
        this.notetype = notetype;
    }

    public String getSendernameeng() {
        return sendernameeng;
    }

    public void setSendernameeng(String sendernameeng) {
        this.sendernameeng = sendernameeng;
    }

    public String getSendernameara() {
        return sendernameara;
    }

    public void setSendernameara(String sendernameara) {
        this.sendernameara = sendernameara;
    }

    public String getSendermobile() {
        return sendermobile;
    }

    public void setSendermobile(String sendermobile) {
        this.sendermobile = sendermobile;
    }

    public String getViewed() {
        return viewed;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getUnseen() {
        return unseen;
    }

    public void setUnseen(String unseen) {
        this.unseen = unseen;
    }

    public String getSeen() {
        return seen;
    }

    public void setSeen(String seen) {
        this.seen = seen;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getNotcomplete() {
        return notcomplete;
    }

    public void setNotcomplete(String notcomplete) {
        this.notcomplete = notcomplete;
    }

    public String getTodostatus() {
        return todostatus;
    }

    public void setTodostatus(String todostatus) {
        this.todostatus = todostatus;
    }

    public String getTodoupdatestatus() {
        return todoupdatestatus;
    }

    public void setTodoupdatestatus(String todoupdatestatus) {
        this.todoupdatestatus = todoupdatestatus;
    }

    public String getStatusmethod() {
        return statusmethod;
    }

    public void setStatusmethod(String statusmethod) {
        this.statusmethod = statusmethod;
    }

    public String getAttachmentcount() {
        return attachmentcount;
    }

    public void setAttachmentcount(String attachmentcount) {
        this.attachmentcount = attachmentcount;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public String getMaxcount() {
        return maxcount;
    }

    public void setMaxcount(String maxcount) {
        this.maxcount = maxcount;
    }

    public String getUsedcount() {
        return usedcount;
    }

    public void setUsedcount(String usedcount) {
        this.usedcount = usedcount;
    }

    public String getGroupicon() {
        return groupicon;
    }

    public void setGroupicon(String groupicon) {
        this.groupicon = groupicon;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getLasttodo() {
        return lasttodo;
    }

    public void setLasttodo(String lasttodo) {
        this.lasttodo = lasttodo;
    }

    public String getTodotype() {
        return todotype;
    }

    public void setTodotype(String todotype) {
        this.todotype = todotype;
    }

    public String getReminderdate() {
        return reminderdate;
    }

    public void setReminderdate(String reminderdate) {
        this.reminderdate = reminderdate;
    }

    public String getTododate() {
        return tododate;
    }

    public void setTododate(String tododate) {
        this.tododate = tododate;
    }
}
