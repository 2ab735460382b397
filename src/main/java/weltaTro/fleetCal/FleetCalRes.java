/*
 * Carries the fleet calculation response: category and type lists that both use CarCategoryRes, a
 * list of CalRes calculations, and a status with English and Arabic messages. Gson fills it
 * through the @SerializedName keys, which start with capitals except for status.
 */
package weltaTro.fleetCal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FleetCalRes {
    /**
     * Each list starts null and stays null when its key is missing from the JSON, so iterating
     * over it without a check can throw.
     */
    @SerializedName("Category")
    @Expose
    private List<CarCategoryRes> category = null;
    @SerializedName("Type")
    @Expose
    private List<CarCategoryRes> type = null;
    @SerializedName("Calculation")
    @Expose
    private List<CalRes> calculation = null;

    /**
     * Status is a string, so callers compare text rather than a number or a boolean.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Messagearabic")
    @Expose
    private String messagearabic;

    public List<CarCategoryRes> getCategory() {
        return category;
    }

    public void setCategory(List<CarCategoryRes> category) {
        this.category = category;
    }

    public List<CarCategoryRes> getType() {
        return type;
    }

    public void setType(List<CarCategoryRes> type) {
        this.type = type;
    }

    public List<CalRes> getCalculation() {
        return calculation;
    }

    public void setCalculation(List<CalRes> calculation) {
        this.calculation = calculation;
    }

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

}
