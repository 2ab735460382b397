/*
 * Pairs an imgPath with a selectId, both strings that a caller can read and replace.
 */
package weltaTro.res.discuessFourmGroup;

public class ImgRes {
    private String imgPath;
    private String selectId;
    public String getImgPath() { return imgPath; }
    public void setImgPath(String imgPath) { this.imgPath = imgPath; }
    public String getSelectId() { return selectId; }
    public void setSelectId(String selectId) { this.selectId = selectId; }
}
