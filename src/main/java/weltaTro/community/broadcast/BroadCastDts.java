/*
 * Holds one broadcast message as mapped from JSON by Gson, with a getter and setter pair per field
 * and no logic beyond storing values. Each @SerializedName gives the JSON key, which often differs
 * from the Java name, so renaming a field keeps the mapping only if the annotation keeps the key.
 */
package weltaTro.community.broadcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import weltaTro.community.OnFileViewRes;

public class BroadCastDts {

    /**
     * Ids, timestamps and status values are all kept as raw strings. No parsing or format check
     * happens here, so any conversion is left to callers.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("broadcast_id")
    @Expose
    private String broadcastId;
    @SerializedName("from_user")
    @Expose
    private String fromUser;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("replyid")
    @Expose
    private String replyid;
    /**
     * Maps the JSON key readed_at exactly. Changing the annotation to another spelling would stop
     * this value from being read.
     */
    @SerializedName("readed_at")
    @Expose
    private String readedAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("fromname")
    @Expose
    private String fromname;
    @SerializedName("fromimage")
    @Expose
    private String fromimage;
    @SerializedName("frommobile")
    @Expose
    private String frommobile;
    /**
     * Stays null when the JSON has no files key, so readers of getFiles need to handle null as
     * well as an empty list.
     */
    @SerializedName("files")
    @Expose
    private List<OnFileViewRes> files = null;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("user_replystatus")
    @Expose
    private String userReplystatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getReplyid() {
        return replyid;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public String getReadedAt() {
        return readedAt;
    }

    public void setReadedAt(String readedAt) {
        this.readedAt = readedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getFromname() {
        return fromname;
    }

    public void setFromname(String fromname) {
        this.fromname = fromname;
    }

    public String getFromimage() {
        return fromimage;
    }

    public void setFromimage(String fromimage) {
        this.fromimage = fromimage;
    }

    public String getFrommobile() {
        return frommobile;
    }

    public void setFrommobile(String frommobile) {
        this.frommobile = frommobile;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object.
     */
    public List<OnFileViewRes> getFiles() {
        return files;
    }

    /**
     * Stores the given reference as is, null included, without copying.
     */
    public void setFiles(List<OnFileViewRes> files) {
        this.files = files;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserReplystatus() {
        return userReplystatus;
    }

    public void setUserReplystatus(String userReplystatus) {
        this.userReplystatus = userReplystatus;
    }

}
