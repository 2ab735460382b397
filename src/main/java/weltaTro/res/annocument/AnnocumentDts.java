/*
 * Holds one announcement entry along with a list of nested AnnocumentSubDts subcategories.
 */
package weltaTro.res.annocument;

import java.util.List;

public class AnnocumentDts {
    private String announcementicon;
    private String category;
    private String date;
    private String favid;
    private String id;
    private String status;
    private List<AnnocumentSubDts> subcategory;
    private String title;
    /**
     * The unseen count is a string. Each subcategory carries its own unseencount, and nothing here
     * adds them up.
     */
    private String unseencount;
    public String getAnnouncementicon() { return announcementicon; }
    public String getCategory() { return category; }
    public String getDate() { return date; }
    public String getFavid() { return favid; }
    /**
     * favid is the only field here with a setter, so it alone can be changed on an existing
     * instance.
     */
    public void setFavid(String favid) { this.favid = favid; }
    public String getId() { return id; }
    public String getStatus() { return status; }
    public List<AnnocumentSubDts> getSubcategory() { return subcategory; }
    public String getTitle() { return title; }
    public String getUnseencount() { return unseencount; }
}
