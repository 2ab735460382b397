/*
 * Holds a sales target summary that Gson decodes from JSON. It has overall figures for sales,
 * daily rate, NPS, averages and day counts, plus a product list whose elements are TargetViewDts.
 * Gson fills each field from the JSON key named in its annotation, and the accessors only return
 * or replace what was parsed or set later. Every figure is kept as a String, so callers that
 * compute with these values must parse the text themselves and must handle null when a key is
 * missing.
 */
package weltaTro.res.targetModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class TargetViewRes {

    @SerializedName("Listing")
    @Expose
    private List<TargetViewDts> listing = null;
    /**
     * Gson matches keys case-sensitively, so the capital T in "Targetid" must match the JSON
     * exactly. The same holds for "Listing", "Currentdays", "Totaldays", "Message" and
     * "Messagearabic".
     */
    @SerializedName("Targetid")
    @Expose
    private String targetid;
    /**
     * Sales figures and their caps arrive as text. A value such as "1500.50" stays a String here
     * and is never checked to be numeric.
     */
    @SerializedName("totalsales")
    @Expose
    private String totalsales;
    @SerializedName("totalsalescap")
    @Expose
    private String totalsalescap;
    @SerializedName("dailyrate")
    @Expose
    private String dailyrate;
    @SerializedName("dailyrateworkingdays")
    @Expose
    private String dailyrateworkingdays;
    @SerializedName("npstarget")
    @Expose
    private String npstarget;
    @SerializedName("npscap")
    @Expose
    private String npscap;
    @SerializedName("averagetarget")
    @Expose
    private String averagetarget;
    @SerializedName("averagecap")
    @Expose
    private String averagecap;
    /**
     * Both day counts are Strings and nothing here converts them. A ratio such as 12 of 30 days
     * needs both values parsed first, and a "0" total gives a zero divisor.
     */
    @SerializedName("Currentdays")
    @Expose
    private String currentdays;
    /**
     * Unlike its neighbours, this field name starts with a capital letter. Gson still fills it
     * through the "Totaldays" key, because the annotation, not the field name, decides the key.
     */
    @SerializedName("Totaldays")
    @Expose
    private String Totaldays;
    /**
     * Holds message text in two languages plus a status string. Nothing in this class interprets
     * status, so deciding success or failure is left to the code that reads the response.
     */
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Messagearabic")
    @Expose
    private String messagearabic;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Returns the list object held in the field, not a copy, so changes made through it alter this
     * response.
     */
    public List<TargetViewDts> getListing() {
        return listing;
    }

    public void setListing(List<TargetViewDts> listing) {
        this.listing = listing;
    }

    public String getTargetid() {
        return targetid;
    }

    public void setTargetid(String targetid) {
        this.targetid = targetid;
    }

    public String getTotalsales() {
        return totalsales;
    }

    public void setTotalsales(String totalsales) {
        this.totalsales = totalsales;
    }

    public String getTotalsalescap() {
        return totalsalescap;
    }

    public void setTotalsalescap(String totalsalescap) {
        this.totalsalescap = totalsalescap;
    }

    public String getDailyrate() {
        return dailyrate;
    }

    public void setDailyrate(String dailyrate) {
        this.dailyrate = dailyrate;
    }

    public String getDailyrateworkingdays() {
        return dailyrateworkingdays;
    }

    public void setDailyrateworkingdays(String dailyrateworkingdays) {
        this.dailyrateworkingdays = dailyrateworkingdays;
    }

    public String getNpstarget() {
        return npstarget;
    }

    public void setNpstarget(String npstarget) {
        this.npstarget = npstarget;
    }

    public String getNpscap() {
        return npscap;
    }

    public void setNpscap(String npscap) {
        this.npscap = npscap;
    }

    public String getAveragetarget() {
        return averagetarget;
    }

    public void setAveragetarget(String averagetarget) {
        this.averagetarget = averagetarget;
    }

    public String getAveragecap() {
        return averagecap;
    }

    public void setAveragecap(String averagecap) {
        this.averagecap = averagecap;
    }

    public String getCurrentdays() {
        return currentdays;
    }

    public void setCurrentdays(String currentdays) {
        this.currentdays = currentdays;
    }

    public String getTotaldays() {
        return Totaldays;
    }

    /**
     * Assigns without this because the field Totaldays and the parameter totaldays differ only in
     * case.
     */
    public void setTotaldays(String totaldays) {
        Totaldays = totaldays;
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

    /**
     * Holds one product row of the listing. Because the class is static, it needs no enclosing
     * TargetViewRes instance to be built, so Gson can create each list element directly.
     */
    public static class TargetViewDts {
        @SerializedName("productid")
        @Expose
        private String productid;
        /**
         * Keeps two ids per product, productid and targetproductid, both passed through exactly as
         * received.
         */
        @SerializedName("targetproductid")
        @Expose
        private String targetproductid;
        @SerializedName("productname")
        @Expose
        private String productname;
        @SerializedName("productnamearabic")
        @Expose
        private String productnamearabic;
        @SerializedName("producttype")
        @Expose
        private String producttype;
        @SerializedName("producticon")
        @Expose
        private String producticon;
        /**
         * Target, achieved and balance are three separate Strings from the JSON. Balance is taken
         * as sent and is never recomputed from target and achieved.
         */
        @SerializedName("producttarget")
        @Expose
        private String producttarget;
        @SerializedName("productachieved")
        @Expose
        private String productachieved;
        @SerializedName("productbalance")
        @Expose
        private String productbalance;
        /**
         * productcap1 and productcap2 are two independent cap values, each read as sent.
         */
        @SerializedName("productcap1")
        @Expose
        private String productcap1;
        @SerializedName("productcap2")
        @Expose
        private String productcap2;

        @Setter
        @Getter
        private String productsize;
        @Setter
        @Getter
        private String producttargetPer;

        @Setter
        @Getter
        private String producttargetStatic;
        /**
         * The remaining accessors are hand-written, and each returns or replaces its field with no
         * checks or conversion.
         */
        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getTargetproductid() {
            return targetproductid;
        }

        public void setTargetproductid(String targetproductid) {
            this.targetproductid = targetproductid;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductnamearabic() {
            return productnamearabic;
        }

        public void setProductnamearabic(String productnamearabic) {
            this.productnamearabic = productnamearabic;
        }

        public String getProducttype() {
            return producttype;
        }

        public void setProducttype(String producttype) {
            this.producttype = producttype;
        }

        public String getProducticon() {
            return producticon;
        }

        public void setProducticon(String producticon) {
            this.producticon = producticon;
        }

        public String getProducttarget() {
            return producttarget;
        }

        public void setProducttarget(String producttarget) {
            this.producttarget = producttarget;
        }

        public String getProductachieved() {
            return productachieved;
        }

        public void setProductachieved(String productachieved) {
            this.productachieved = productachieved;
        }

        public String getProductbalance() {
            return productbalance;
        }

        public void setProductbalance(String productbalance) {
            this.productbalance = productbalance;
        }

        public String getProductcap1() {
            return productcap1;
        }

        public void setProductcap1(String productcap1) {
            this.productcap1 = productcap1;
        }

        public String getProductcap2() {
            return productcap2;
        }

        public void setProductcap2(String productcap2) {
            this.productcap2 = productcap2;
        }

    }
}
