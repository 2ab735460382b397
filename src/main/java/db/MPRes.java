/*
 * Plain holder of seventeen String fields for one item, each written by a setter and read by a
 * getter, with no other logic. Every value is a String, positions, rotation, sizes and scale
 * included, so nothing here parses, range-checks or converts them, and any field never set reads
 * as null.
 */
package db;

public class MPRes {
    private String clmMpBgImg;
    private String clmMpImg;
    private String clmMpImgPath;
    /**
     * Image and text positions are separate X and Y pairs (clmMpImgPosX/Y and clmMpTextPosX/Y);
     * setting one pair leaves the other untouched.
     */
    private String clmMpImgPosX;
    private String clmMpImgPosY;
    /**
     * Rotation is text as well, so a caller turning it into a number has to handle null and
     * non-numeric values itself.
     */
    private String clmMpImgRotation;
    private String clmMpOrderId;
    private String clmMpSequnceId;
    private String clmMpText;
    private String clmMpTextAlign;
    private String clmMpTextColor;
    private String clmMpTextImg;
    private String clmMpTextPosX;
    private String clmMpTextPosY;
    /**
     * Text size is a String too; "14" and "14.0" are different values here until a caller parses
     * them.
     */
    private String clmMpTextSize;
    private String clmMpTextStyle;
    private String clmMpImgScale;
    /**
     * The scale value is read through getSetClmMpImgScale and written through setClmMpImgScale,
     * the last method of the class.
     */
    public String getSetClmMpImgScale() { return clmMpImgScale; }
    public String getClmMpBgImg() { return clmMpBgImg; }
    public void setClmMpBgImg(String clmMpBgImg) { this.clmMpBgImg = clmMpBgImg; }
    public String getClmMpImg() { return clmMpImg; }
    public void setClmMpImg(String clmMpImg) { this.clmMpImg = clmMpImg; }
    public String getClmMpImgPath() { return clmMpImgPath; }
    public void setClmMpImgPath(String clmMpImgPath) { this.clmMpImgPath = clmMpImgPath; }
    public String getClmMpImgPosX() { return clmMpImgPosX; }
    public void setClmMpImgPosX(String clmMpImgPosX) { this.clmMpImgPosX = clmMpImgPosX; }
    public String getClmMpImgPosY() { return clmMpImgPosY; }
    public void setClmMpImgPosY(String clmMpImgPosY) { this.clmMpImgPosY = clmMpImgPosY; }
    public String getClmMpImgRotation() { return clmMpImgRotation; }
    public void setClmMpImgRotation(String clmMpImgRotation) { this.clmMpImgRotation = clmMpImgRotation; }
    public String getClmMpOrderId() { return clmMpOrderId; }
    public void setClmMpOrderId(String clmMpOrderId) { this.clmMpOrderId = clmMpOrderId; }
    public String getClmMpSequnceId() { return clmMpSequnceId; }
    public void setClmMpSequnceId(String clmMpSequnceId) { this.clmMpSequnceId = clmMpSequnceId; }
    public String getClmMpText() { return clmMpText; }
    public void setClmMpText(String clmMpText) { this.clmMpText = clmMpText; }
    public String getClmMpTextAlign() { return clmMpTextAlign; }
    public void setClmMpTextAlign(String clmMpTextAlign) { this.clmMpTextAlign = clmMpTextAlign; }
    public String getClmMpTextColor() { return clmMpTextColor; }
    public void setClmMpTextColor(String clmMpTextColor) { this.clmMpTextColor = clmMpTextColor; }
    public String getClmMpTextImg() { return clmMpTextImg; }
    public void setClmMpTextImg(String clmMpTextImg) { this.clmMpTextImg = clmMpTextImg; }
    public String getClmMpTextPosX() { return clmMpTextPosX; }
    public void setClmMpTextPosX(String clmMpTextPosX) { this.clmMpTextPosX = clmMpTextPosX; }
    public String getClmMpTextPosY() { return clmMpTextPosY; }
    public void setClmMpTextPosY(String clmMpTextPosY) { this.clmMpTextPosY = clmMpTextPosY; }
    public String getClmMpTextSize() { return clmMpTextSize; }
    public void setClmMpTextSize(String clmMpTextSize) { this.clmMpTextSize = clmMpTextSize; }
    public String getClmMpTextStyle() { return clmMpTextStyle; }
    public void setClmMpTextStyle(String clmMpTextStyle) { this.clmMpTextStyle = clmMpTextStyle; }
    public void setClmMpImgScale(String clmMpImgScale) { this.clmMpImgScale = clmMpImgScale; }
}
