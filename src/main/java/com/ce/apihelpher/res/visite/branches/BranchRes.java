/*
 * Models the JSON reply that lists branches as a three-level tree: the top-level Listing array
 * holds regions, each region holds an areas array of Area, and each Area holds a branches array of
 * Branch with a title and id. Alongside the tree come the status and the English and Arabic
 * messages. Gson fills the fields by reflection from the @SerializedName keys, so a missing key
 * leaves a field null and code walking the tree must check each level.
 */
package com.ce.apihelpher.res.visite.branches;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BranchRes

{
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("Messagearabic")
    private String messagearabic;
    /**
     * Unlike the today-visit and branch-manager replies, "Listing" here is a JSON array, so Gson
     * expects [ ... ] and fails on a single object.
     */
    @SerializedName("Listing")
    @Expose
    private List<Listing> listing;

    public List<Listing> getListing() {
        return listing;
    }

    public void setListing(List<Listing> listing) {
        this.listing = listing;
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

    /**
     * Built while parsing each element of a Listing's areas array; as an inner class, Java code
     * must write res.new Area() to make one by hand.
     */
    public class Area {

        /**
         * Gson matches the key in the annotation, not the field name, so only "are_id" in the
         * annotation has to equal the key in the JSON.
         */
        @SerializedName("are_id")
        @Expose
        private String are_id;
        @SerializedName("are_title")
        @Expose
        private String are_title;
        @SerializedName("area_manager")
        @Expose
        private String area_manager;
        @SerializedName("area_operational_manager")
        @Expose
        private String area_operational_manager;
        @Expose
        @SerializedName("branches")
        private List<Branch> branches;

        public String getAre_id() {
            return are_id;
        }

        public void setAre_id(String are_id) {
            this.are_id = are_id;
        }

        public String getAre_title() {
            return are_title;
        }

        public void setAre_title(String are_title) {
            this.are_title = are_title;
        }

        public String getArea_manager() {
            return area_manager;
        }

        public void setArea_manager(String area_manager) {
            this.area_manager = area_manager;
        }

        public String getArea_operational_manager() {
            return area_operational_manager;
        }

        public void setArea_operational_manager(String area_operational_manager) {
            this.area_operational_manager = area_operational_manager;
        }

        public List<Branch> getBranches() {
            return branches;
        }

        public void setBranches(List<Branch> branches) {
            this.branches = branches;
        }
    }

    /**
     * Leaf of the tree: one branch holding only its title and id, both as strings.
     */
    public class Branch {

        @Expose
        @SerializedName("bra_title")
        private String bra_title;
        @Expose
        @SerializedName("bra_id")
        private String bra_id;

        public String getBra_id() {
            return bra_id;
        }

        public void setBra_id(String bra_id) {
            this.bra_id = bra_id;
        }

        public String getBra_title() {
            return bra_title;
        }

        public void setBra_title(String bra_title) {
            this.bra_title = bra_title;
        }
    }

    public class Listing {

        @Expose
        @SerializedName("regname")
        private String regname;
        @Expose
        @SerializedName("reg_id")
        private String regId;
        /**
         * A region's child list; an empty JSON array gives an empty list, while an absent key
         * gives null.
         */
        @SerializedName("areas")
        @Expose
        private List<Area> areas;

        public String getRegId() {
            return regId;
        }

        public void setRegId(String regId) {
            this.regId = regId;
        }

        public String getRegname() {
            return regname;
        }

        public void setRegname(String regname) {
            this.regname = regname;
        }

        public List<Area> getAreas() {
            return areas;
        }

        public void setAreas(List<Area> areas) {
            this.areas = areas;
        }
    }

}
