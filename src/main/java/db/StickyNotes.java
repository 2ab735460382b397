package db;

public class StickyNotes {
    private String sticky_color;
    private String sticky_create_date;
    private String sticky_desc;
    private String sticky_font_style;
    private String sticky_heading;
    private String sticky_labels;
    private String sticky_labels_content;
    private String sticky_notes_id;
    private String sticky_order_id;
    private String sticky_remainder;
    private String sticky_update_date;
    public String getStickyColor() { return sticky_color; }
    public void setStickyColor(String sticky_color) { this.sticky_color = sticky_color; }
    public String getStickyCreateDate() { return sticky_create_date; }
    public void setStickyCreateDate(String sticky_create_date) { this.sticky_create_date = sticky_create_date; }
    public String getStickyDesc() { return sticky_desc; }
    public void setStickyDesc(String sticky_desc) { this.sticky_desc = sticky_desc; }
    public String getStickyFontStyle() { return sticky_font_style; }
    public void setStickyFontStyle(String sticky_font_style) { this.sticky_font_style = sticky_font_style; }
    public String getStickyHeading() { return sticky_heading; }
    public void setStickyHeading(String sticky_heading) { this.sticky_heading = sticky_heading; }
    public String getStickyLabels() { return sticky_labels; }
    public void setStickyLabels(String sticky_labels) { this.sticky_labels = sticky_labels; }
    public String getStickyLabelsContent() { return sticky_labels_content; }
    public void setStickyLabelsContent(String sticky_labels_content) { this.sticky_labels_content = sticky_labels_content; }
    public String getStickyNotesId() { return sticky_notes_id; }
    public void setStickyNotesId(String sticky_notes_id) { this.sticky_notes_id = sticky_notes_id; }
    public String getStickyOrderId() { return sticky_order_id; }
    public void setStickyOrderId(String sticky_order_id) { this.sticky_order_id = sticky_order_id; }
    public String getStickyRemainder() { return sticky_remainder; }
    public void setStickyRemainder(String sticky_remainder) { this.sticky_remainder = sticky_remainder; }
    public String getStickyUpdateDate() { return sticky_update_date; }
    public void setStickyUpdateDate(String sticky_update_date) { this.sticky_update_date = sticky_update_date; }
}
