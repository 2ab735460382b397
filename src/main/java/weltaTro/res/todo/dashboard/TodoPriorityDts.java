/*
 * Holds to-do priority counts that Gson decodes, covering the four combinations of important or
 * not and urgent or not. Each combination has a total and a completed count, giving eight String
 * fields taken as sent. Callers parse them and can get the open items of a combination by
 * subtracting completed from total.
 */
package weltaTro.res.todo.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TodoPriorityDts {
    /**
     * This is the important and urgent pair: the first field is the total and the second the
     * completed part. For instance, "7" and "4" leave 3 not completed once both are parsed.
     */
    @SerializedName("countimportanturgent")
    @Expose
    private String countimportanturgent;
    @SerializedName("countimportanturgentcompleted")
    @Expose
    private String countimportanturgentcompleted;
    /**
     * This is the important but not urgent pair, with its completed count right after the total.
     */
    @SerializedName("countimportantnoturgent")
    @Expose
    private String countimportantnoturgent;
    @SerializedName("countimportantnoturgentcompleted")
    @Expose
    private String countimportantnoturgentcompleted;
    /**
     * This is the not important but urgent pair, following the same total-then-completed order.
     */
    @SerializedName("countnotimportanturgent")
    @Expose
    private String countnotimportanturgent;
    @SerializedName("countnotimportanturgentcompleted")
    @Expose
    private String countnotimportanturgentcompleted;
    /**
     * This pair, neither important nor urgent, completes the four combinations. Each key is
     * spelled in lowercase and must match the JSON exactly.
     */
    @SerializedName("countnotimportantnoturgent")
    @Expose
    private String countnotimportantnoturgent;
    @SerializedName("countnotimportantnoturgentcompleted")
    @Expose
    private String countnotimportantnoturgentcompleted;

    /**
     * Each accessor returns or replaces its String unchanged, with no parsing, so a non-numeric
     * value from the JSON passes straight through to callers.
     */
    public String getCountimportanturgent() {
        return countimportanturgent;
    }

    public void setCountimportanturgent(String countimportanturgent) {
        this.countimportanturgent = countimportanturgent;
    }

    public String getCountimportanturgentcompleted() {
        return countimportanturgentcompleted;
    }

    public void setCountimportanturgentcompleted(String countimportanturgentcompleted) {
        this.countimportanturgentcompleted = countimportanturgentcompleted;
    }

    public String getCountimportantnoturgent() {
        return countimportantnoturgent;
    }

    public void setCountimportantnoturgent(String countimportantnoturgent) {
        this.countimportantnoturgent = countimportantnoturgent;
    }

    public String getCountimportantnoturgentcompleted() {
        return countimportantnoturgentcompleted;
    }

    public void setCountimportantnoturgentcompleted(String countimportantnoturgentcompleted) {
        this.countimportantnoturgentcompleted = countimportantnoturgentcompleted;
    }

    public String getCountnotimportanturgent() {
        return countnotimportanturgent;
    }

    public void setCountnotimportanturgent(String countnotimportanturgent) {
        this.countnotimportanturgent = countnotimportanturgent;
    }

    public String getCountnotimportanturgentcompleted() {
        return countnotimportanturgentcompleted;
    }

    public void setCountnotimportanturgentcompleted(String countnotimportanturgentcompleted) {
        this.countnotimportanturgentcompleted = countnotimportanturgentcompleted;
    }

    public String getCountnotimportantnoturgent() {
        return countnotimportantnoturgent;
    }

    public void setCountnotimportantnoturgent(String countnotimportantnoturgent) {
        this.countnotimportantnoturgent = countnotimportantnoturgent;
    }

    public String getCountnotimportantnoturgentcompleted() {
        return countnotimportantnoturgentcompleted;
    }

    public void setCountnotimportantnoturgentcompleted(String countnotimportantnoturgentcompleted) {
        this.countnotimportantnoturgentcompleted = countnotimportantnoturgentcompleted;
    }
}
