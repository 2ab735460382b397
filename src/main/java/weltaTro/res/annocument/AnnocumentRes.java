/*
 * Carries the announcement listing response: a list of AnnocumentDts, a status, English and Arabic
 * messages, a search count and a team permission value. Gson fills all of them from the keys given
 * in @SerializedName.
 */
package weltaTro.res.annocument;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnnocumentRes {
    /**
     * Stays null when the Listing key is absent, so iterating over getListing without a check can
     * throw.
     */
    @SerializedName("Listing")
    @Expose
    private List<AnnocumentDts> listing = null;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Messagearabic")
    @Expose
    private String messagearabic;
    /**
     * The count arrives as a string and must be parsed before any arithmetic.
     */
    @SerializedName("searchcount")
    @Expose
    private String searchcount;

    public List<AnnocumentDts> getListing() {
        return listing;
    }

    public void setListing(List<AnnocumentDts> listing) {
        this.listing = listing;
    }

    public String getTeampermission() {
        return Teampermission;
    }

    public void setTeampermission(String teampermission) {
        Teampermission = teampermission;
    }

    /**
     * This field is declared after its accessors, but field order has no effect on Gson mapping.
     * The Teampermission key is matched case-sensitively.
     */
    @SerializedName("Teampermission")
    @Expose
    private String Teampermission;

    public String getMessagearabic() {
        return messagearabic;
    }

    public void setMessagearabic(String messagearabic) {
        this.messagearabic = messagearabic;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSearchcount() {
        return searchcount;
    }

    public void setSearchcount(String searchcount) {
        this.searchcount = searchcount;
    }


}
