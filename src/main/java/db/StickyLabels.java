package db;

public class StickyLabels {
    private String sticky_label_checked;
    private String sticky_label_count;
    private String sticky_label_id;
    private String sticky_label_name;
    public String getStickyLabelChecked() { return sticky_label_checked; }
    public void setStickyLabelChecked(String sticky_label_checked) { this.sticky_label_checked = sticky_label_checked; }
    public String getStickyLabelCount() { return sticky_label_count; }
    public void setStickyLabelCount(String sticky_label_count) { this.sticky_label_count = sticky_label_count; }
    public String getStickyLabelId() { return sticky_label_id; }
    public void setStickyLabelId(String sticky_label_id) { this.sticky_label_id = sticky_label_id; }
    public String getStickyLabelName() { return sticky_label_name; }
    public void setStickyLabelName(String sticky_label_name) { this.sticky_label_name = sticky_label_name; }
}
