package db;

public class MPSavedListRes {
    private String clm_saved_mp_bg_img;
    private String clm_saved_mp_id;
    private String clm_saved_mp_opt;
    private String clm_saved_mp_other;
    public String getClmSavedMpBgImg() { return clm_saved_mp_bg_img; }
    public void setClmSavedMpBgImg(String clm_saved_mp_bg_img) { this.clm_saved_mp_bg_img = clm_saved_mp_bg_img; }
    public String getClmSavedMpId() { return clm_saved_mp_id; }
    public void setClmSavedMpId(String clm_saved_mp_id) { this.clm_saved_mp_id = clm_saved_mp_id; }
    public String getClmSavedMpOpt() { return clm_saved_mp_opt; }
    public void setClmSavedMpOpt(String clm_saved_mp_opt) { this.clm_saved_mp_opt = clm_saved_mp_opt; }
    public String getClmSavedMpOther() { return clm_saved_mp_other; }
    public void setClmSavedMpOther(String clm_saved_mp_other) { this.clm_saved_mp_other = clm_saved_mp_other; }
}
