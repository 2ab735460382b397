package weltaTro.res.todo.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TodoDBRes {

    /**
     * curmonthdays is kept as a String, so a value such as "31" must be parsed before use.
     */
    @SerializedName("curmonthdays")
    @Expose
    private String curmonthdays;
    @SerializedName("labelgraph")
    @Expose
    private String labelgraph;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Messagearabic")
    @Expose
    private String messagearabic;
    @SerializedName("prioritygraph")
    @Expose
    private String prioritygraph;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The three graph fields are opaque strings here, and nothing in this class reads or builds
     * them.
     */
    @SerializedName("todograph")
    @Expose
    private String todograph;
    /**
     * Each list starts as an empty ArrayList, so when the JSON omits its key the getter returns an
     * empty list rather than null. A setter called with null still leaves that list null.
     */
    @SerializedName("Todo")
    @Expose
    private List<TodoDBDts> todo = new ArrayList<>();
    @SerializedName("Priority")
    @Expose
    private List<TodoPriorityDts> priority = new ArrayList<>();
    @SerializedName("Label")
    @Expose
    private List<TodoLabelDts> label = new ArrayList<>();

    public List<TodoDBDts> getTodo() {
        return todo;
    }

    public void setTodo(List<TodoDBDts> todo) {
        this.todo = todo;
    }

    public List<TodoPriorityDts> getPriority() {
        return priority;
    }

    public void setPriority(List<TodoPriorityDts> priority) {
        this.priority = priority;
    }

    public List<TodoLabelDts> getLabel() {
        return label;
    }

    public void setLabel(List<TodoLabelDts> label) {
        this.label = label;
    }

    public String getCurmonthdays() {
        return curmonthdays;
    }

    public void setCurmonthdays(String curmonthdays) {
        this.curmonthdays = curmonthdays;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessagearabic() {
        return messagearabic;
    }

    public void setMessagearabic(String messagearabic) {
        this.messagearabic = messagearabic;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTodograph() {
        return todograph;
    }

    public void setTodograph(String todograph) {
        this.todograph = todograph;
    }

    public String getLabelgraph() {
        return labelgraph;
    }

    public void setLabelgraph(String labelgraph) {
        this.labelgraph = labelgraph;
    }

    public String getPrioritygraph() {
        return prioritygraph;
    }

    public void setPrioritygraph(String prioritygraph) {
        this.prioritygraph = prioritygraph;
    }
}
