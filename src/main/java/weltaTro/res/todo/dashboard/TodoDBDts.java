/*
 * Holds one per-day row of to-do counts that Gson reads from JSON: a day, its text form, and the
 * total, completed and not-completed counts, all as Strings.
 */
package weltaTro.res.todo.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TodoDBDts {
    /**
     * day and daystring are two forms of the day, kept side by side exactly as sent.
     */
    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("daystring")
    @Expose
    private String daystring;
    /**
     * The three counts are read separately. Nothing here checks that completed plus not completed
     * equals count, for example 5 = 3 + 2.
     */
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("countcompleted")
    @Expose
    private String countcompleted;
    @SerializedName("countnotcompleted")
    @Expose
    private String countnotcompleted;

    public String getDaystring() {
        return daystring;
    }

    public void setDaystring(String daystring) {
        this.daystring = daystring;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCountcompleted() {
        return countcompleted;
    }

    public void setCountcompleted(String countcompleted) {
        this.countcompleted = countcompleted;
    }

    public String getCountnotcompleted() {
        return countnotcompleted;
    }

    public void setCountnotcompleted(String countnotcompleted) {
        this.countnotcompleted = countnotcompleted;
    }

}
