/*
 * Gson model for one subtask, holding its id, text and status as strings under the keys id,
 * ressubtask and subtaskstatus. Every field is a String, so implementing Serializable lets whole
 * instances go through Java object serialization.
 */
package weltaTro.res.todo.viewTodo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubTaskRes implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("ressubtask")
    @Expose
    private String ressubtask;
    /**
     * Status is kept as raw text, and no set of allowed values is enforced here.
     */
    @SerializedName("subtaskstatus")
    @Expose
    private String subtaskstatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRessubtask() {
        return ressubtask;
    }

    public void setRessubtask(String ressubtask) {
        this.ressubtask = ressubtask;
    }

    public String getSubtaskstatus() {
        return subtaskstatus;
    }

    public void setSubtaskstatus(String subtaskstatus) {
        this.subtaskstatus = subtaskstatus;
    }
}
