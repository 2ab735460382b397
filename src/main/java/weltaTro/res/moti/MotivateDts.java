/*
 * Holds one item as text fields, of which id, image, title, titlearabic and selectPos can also be
 * set. selectPos is the only field with a starting value; the others are null until assigned.
 */
package weltaTro.res.moti;

public class MotivateDts {
    private String id;
    private String image;
    private String selectPos = "N";   // rows start unselected (DocFrg reads it on bind)
    private String thumbimage;
    private String title;
    private String type;
    private String titlearabic;
    private String categoryid;
    private String file;
    private String sharetext;
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getSelectPos() { return selectPos; }
    /**
     * Takes any string. The only value this class itself supplies is the starting "N".
     */
    public void setSelectPos(String selectPos) { this.selectPos = selectPos; }
    public String getThumbimage() { return thumbimage; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setTitlearabic(String titlearabic) { this.titlearabic = titlearabic; }
    public String getCategoryid() { return categoryid; }
    public String getFile() { return file; }
    public String getSharetext() { return sharetext; }
}
