package weltaTro.res.discuessFourmGroup;

public class ImgRes {
    private String img_path;
    private String select_id;
    public String getImgPath() { return img_path; }
    public void setImgPath(String img_path) { this.img_path = img_path; }
    public String getSelectId() { return select_id; }
    public void setSelectId(String select_id) { this.select_id = select_id; }
}
