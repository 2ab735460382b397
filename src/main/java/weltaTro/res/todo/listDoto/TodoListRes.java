/*
 * Models the top-level list response. Gson fills listing with DayDtsRes items from "Listing" and
 * dailycount with DayCountRes items from "Dailycount". The remaining keys become strings: status,
 * two message fields, banner, group, team permission and curmonthdays. Both lists start null and
 * stay null when their key is absent, so callers check them before iterating.
 */
package weltaTro.res.todo.listDoto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodoListRes {

    @SerializedName("Listing")
    @Expose
    private List<DayDtsRes> listing = null;

    @SerializedName("Dailycount")
    @Expose
    private List<DayCountRes> dailycount = null;
    /**
     * Group and Teampermission keep capitalized field names; their setters assign without this
     * because the lower-case parameter already differs from the field name.
     */
    @SerializedName("Group")
    @Expose
    private String Group;


    /**
     * curmonthdays is a String, so a value such as "31" must be parsed before it can be used as a
     * number.
     */
    @SerializedName("curmonthdays")
    @Expose
    private String curmonthdays;
    @SerializedName("Banner")
    @Expose
    private String banner;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Teampermission")
    @Expose
    private String Teampermission;
    @SerializedName("Messagearabic")
    @Expose
    private String messagearabic;
    @SerializedName("status")
    @Expose
    private String status;

    public List<DayDtsRes> getListing() {
        return listing;
    }

    public void setListing(List<DayDtsRes> listing) {
        this.listing = listing;
    }

    public List<DayCountRes> getDailycount() {
        return dailycount;
    }


    public String getCurmonthdays() {
        return curmonthdays;
    }

    public void setCurmonthdays(String curmonthdays) {
        this.curmonthdays = curmonthdays;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTeampermission() {
        return Teampermission;
    }

    public void setTeampermission(String teampermission) {
        Teampermission = teampermission;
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

    public String getGroup() {
        return Group;
    }

    public void setGroup(String group) {
        Group = group;
    }

}
