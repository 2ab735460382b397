/*
 * Plain holder of four String values, clmSavedMpBgImg, clmSavedMpId, clmSavedMpOpt and
 * clmSavedMpOther, each with a getter and setter; nothing is checked or converted, and unset
 * values read as null.
 */
package db;

public class MPSavedListRes {
    private String clmSavedMpBgImg;
    /**
     * The id is a String, so two ids are compared with equals rather than ==.
     */
    private String clmSavedMpId;
    private String clmSavedMpOpt;
    private String clmSavedMpOther;
    public String getClmSavedMpBgImg() { return clmSavedMpBgImg; }
    public void setClmSavedMpBgImg(String clmSavedMpBgImg) { this.clmSavedMpBgImg = clmSavedMpBgImg; }
    public String getClmSavedMpId() { return clmSavedMpId; }
    public void setClmSavedMpId(String clmSavedMpId) { this.clmSavedMpId = clmSavedMpId; }
    public String getClmSavedMpOpt() { return clmSavedMpOpt; }
    public void setClmSavedMpOpt(String clmSavedMpOpt) { this.clmSavedMpOpt = clmSavedMpOpt; }
    public String getClmSavedMpOther() { return clmSavedMpOther; }
    public void setClmSavedMpOther(String clmSavedMpOther) { this.clmSavedMpOther = clmSavedMpOther; }
}
