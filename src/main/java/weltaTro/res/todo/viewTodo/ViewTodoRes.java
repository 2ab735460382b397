/*
 * Holds the full detail of one to-do item from a single response: its text, status flags, reminder
 * settings, counts and three lists (comments, files and sub-tasks). Every field is read-only here
 * and null until assigned from outside. It implements Serializable, as does ListImgRes, the
 * element type of its comments and files lists.
 */
package weltaTro.res.todo.viewTodo;

import java.io.Serializable;
import java.util.List;

public class ViewTodoRes implements Serializable {
    /**
     * The fields all, seen, unseen, complete and notcomplete are strings, so any number or flag in
     * them has to be parsed by the caller.
     */
    private String all;
    private String color;
    /**
     * This count is kept as a string and stored apart from the comments list. It is not computed
     * from that list's size.
     */
    private String commentcount;
    /**
     * Comments and files share the element type ListImgRes, so one entry type describes both a
     * comment and an attachment.
     */
    private List<ListImgRes> comments;
    private String complete;
    private String description;
    private List<ListImgRes> files;
    private String groid;
    private String id;
    private String label;
    private String labelid;
    /**
     * The message comes in two fields, Message and Messagearabic, each with its own getter, so a
     * caller picks one of them.
     */
    private String Message;
    private String Messagearabic;
    private String mytodo;
    private String notcomplete;
    private String notetype;
    private String notification;
    private String notificationtype;
    private String priority;
    private String reason;
    /**
     * Reminder date and time come as two separate strings, and combining them into one moment is
     * left to the caller.
     */
    private String reminderdate;
    private String remindertime;
    private String remindertype;
    private String seen;
    private String sendernameeng;
    private String status;
    private String statusmethod;
    private List<SubTaskRes> subtask;
    private String title;
    private String todostatus;
    private String todotype;
    private String unseen;
    private String updatereply;
    private String useredittodo;
    public String getAll() { return all; }
    public String getColor() { return color; }
    public String getCommentcount() { return commentcount; }
    public List<ListImgRes> getComments() { return comments; }
    public String getComplete() { return complete; }
    public String getDescription() { return description; }
    public List<ListImgRes> getFiles() { return files; }
    public String getGroid() { return groid; }
    public String getId() { return id; }
    public String getLabel() { return label; }
    public String getLabelid() { return labelid; }
    public String getMessage() { return Message; }
    public String getMessagearabic() { return Messagearabic; }
    public String getMytodo() { return mytodo; }
    public String getNotcomplete() { return notcomplete; }
    public String getNotetype() { return notetype; }
    public String getNotification() { return notification; }
    public String getNotificationtype() { return notificationtype; }
    public String getPriority() { return priority; }
    public String getReason() { return reason; }
    public String getReminderdate() { return reminderdate; }
    public String getRemindertime() { return remindertime; }
    public String getRemindertype() { return remindertype; }
    public String getSeen() { return seen; }
    public String getSendernameeng() { return sendernameeng; }
    public String getStatus() { return status; }
    public String getStatusmethod() { return statusmethod; }
    public List<SubTaskRes> getSubtask() { return subtask; }
    public String getTitle() { return title; }
    public String getTodostatus() { return todostatus; }
    public String getTodotype() { return todotype; }
    public String getUnseen() { return unseen; }
    public String getUpdatereply() { return updatereply; }
    public String getUseredittodo() { return useredittodo; }
}
