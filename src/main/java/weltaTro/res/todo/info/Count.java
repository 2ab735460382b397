package weltaTro.res.todo.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Count {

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

}
