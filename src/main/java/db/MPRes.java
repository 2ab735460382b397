package db;

public class MPRes {
    private String clm_mp_bg_img;
    private String clm_mp_img;
    private String clm_mp_img_path;
    private String clm_mp_img_pos_x;
    private String clm_mp_img_pos_y;
    private String clm_mp_img_rotation;
    private String clm_mp_order_id;
    private String clm_mp_sequnce_id;
    private String clm_mp_text;
    private String clm_mp_text_align;
    private String clm_mp_text_color;
    private String clm_mp_text_img;
    private String clm_mp_text_pos_x;
    private String clm_mp_text_pos_y;
    private String clm_mp_text_size;
    private String clm_mp_text_style;
    private String set_clm_mp_img_scale;
    private String clm_mp_img_scale;
    public String getClmMpBgImg() { return clm_mp_bg_img; }
    public void setClmMpBgImg(String clm_mp_bg_img) { this.clm_mp_bg_img = clm_mp_bg_img; }
    public String getClmMpImg() { return clm_mp_img; }
    public void setClmMpImg(String clm_mp_img) { this.clm_mp_img = clm_mp_img; }
    public String getClmMpImgPath() { return clm_mp_img_path; }
    public void setClmMpImgPath(String clm_mp_img_path) { this.clm_mp_img_path = clm_mp_img_path; }
    public String getClmMpImgPosX() { return clm_mp_img_pos_x; }
    public void setClmMpImgPosX(String clm_mp_img_pos_x) { this.clm_mp_img_pos_x = clm_mp_img_pos_x; }
    public String getClmMpImgPosY() { return clm_mp_img_pos_y; }
    public void setClmMpImgPosY(String clm_mp_img_pos_y) { this.clm_mp_img_pos_y = clm_mp_img_pos_y; }
    public String getClmMpImgRotation() { return clm_mp_img_rotation; }
    public void setClmMpImgRotation(String clm_mp_img_rotation) { this.clm_mp_img_rotation = clm_mp_img_rotation; }
    public String getClmMpOrderId() { return clm_mp_order_id; }
    public void setClmMpOrderId(String clm_mp_order_id) { this.clm_mp_order_id = clm_mp_order_id; }
    public String getClmMpSequnceId() { return clm_mp_sequnce_id; }
    public void setClmMpSequnceId(String clm_mp_sequnce_id) { this.clm_mp_sequnce_id = clm_mp_sequnce_id; }
    public String getClmMpText() { return clm_mp_text; }
    public void setClmMpText(String clm_mp_text) { this.clm_mp_text = clm_mp_text; }
    public String getClmMpTextAlign() { return clm_mp_text_align; }
    public void setClmMpTextAlign(String clm_mp_text_align) { this.clm_mp_text_align = clm_mp_text_align; }
    public String getClmMpTextColor() { return clm_mp_text_color; }
    public void setClmMpTextColor(String clm_mp_text_color) { this.clm_mp_text_color = clm_mp_text_color; }
    public String getClmMpTextImg() { return clm_mp_text_img; }
    public void setClmMpTextImg(String clm_mp_text_img) { this.clm_mp_text_img = clm_mp_text_img; }
    public String getClmMpTextPosX() { return clm_mp_text_pos_x; }
    public void setClmMpTextPosX(String clm_mp_text_pos_x) { this.clm_mp_text_pos_x = clm_mp_text_pos_x; }
    public String getClmMpTextPosY() { return clm_mp_text_pos_y; }
    public void setClmMpTextPosY(String clm_mp_text_pos_y) { this.clm_mp_text_pos_y = clm_mp_text_pos_y; }
    public String getClmMpTextSize() { return clm_mp_text_size; }
    public void setClmMpTextSize(String clm_mp_text_size) { this.clm_mp_text_size = clm_mp_text_size; }
    public String getClmMpTextStyle() { return clm_mp_text_style; }
    public void setClmMpTextStyle(String clm_mp_text_style) { this.clm_mp_text_style = clm_mp_text_style; }
    public String getSetClmMpImgScale() { return set_clm_mp_img_scale; }
    public void setClmMpImgScale(String clm_mp_img_scale) { this.clm_mp_img_scale = clm_mp_img_scale; }
}
