package weltaTro.res.moti;

public class MotivateDts {
    private String id;
    private String image;
    private String selectPos;
    private String thumbimage;
    private String title;
    private String type;
    private String titlearabic;
    public String getId() { return id; }
    public String getImage() { return image; }
    public String getSelectPos() { return selectPos; }
    public String getThumbimage() { return thumbimage; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setTitlearabic(String titlearabic) { this.titlearabic = titlearabic; }
}
