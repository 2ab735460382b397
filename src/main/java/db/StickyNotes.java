/*
 * Plain holder of eleven String values for one note, each with a getter and a setter and no logic.
 * Dates, order id, colour and font style are all kept as text, so nothing here parses, sorts or
 * validates them, and any unset value reads as null.
 */
package db;

public class StickyNotes {
    private String stickyColor;
    /**
     * The create and update dates are independent fields; neither setter touches the other.
     */
    private String stickyCreateDate;
    private String stickyDesc;
    private String stickyFontStyle;
    private String stickyHeading;
    /**
     * stickyLabels and stickyLabelsContent are two separate fields; setting one does not change
     * the other, so a caller keeping both in step must set both.
     */
    private String stickyLabels;
    private String stickyLabelsContent;
    private String stickyNotesId;
    /**
     * The order id is a String, so sorting by it compares text: "10" comes before "9" unless a
     * caller parses it first.
     */
    private String stickyOrderId;
    private String stickyRemainder;
    private String stickyUpdateDate;
    public String getStickyColor() { return stickyColor; }
    public void setStickyColor(String stickyColor) { this.stickyColor = stickyColor; }
    public String getStickyCreateDate() { return stickyCreateDate; }
    public void setStickyCreateDate(String stickyCreateDate) { this.stickyCreateDate = stickyCreateDate; }
    public String getStickyDesc() { return stickyDesc; }
    public void setStickyDesc(String stickyDesc) { this.stickyDesc = stickyDesc; }
    public String getStickyFontStyle() { return stickyFontStyle; }
    public void setStickyFontStyle(String stickyFontStyle) { this.stickyFontStyle = stickyFontStyle; }
    public String getStickyHeading() { return stickyHeading; }
    public void setStickyHeading(String stickyHeading) { this.stickyHeading = stickyHeading; }
    public String getStickyLabels() { return stickyLabels; }
    public void setStickyLabels(String stickyLabels) { this.stickyLabels = stickyLabels; }
    public String getStickyLabelsContent() { return stickyLabelsContent; }
    public void setStickyLabelsContent(String stickyLabelsContent) { this.stickyLabelsContent = stickyLabelsContent; }
    public String getStickyNotesId() { return stickyNotesId; }
    public void setStickyNotesId(String stickyNotesId) { this.stickyNotesId = stickyNotesId; }
    public String getStickyOrderId() { return stickyOrderId; }
    public void setStickyOrderId(String stickyOrderId) { this.stickyOrderId = stickyOrderId; }
    public String getStickyRemainder() { return stickyRemainder; }
    public void setStickyRemainder(String stickyRemainder) { this.stickyRemainder = stickyRemainder; }
    public String getStickyUpdateDate() { return stickyUpdateDate; }
    public void setStickyUpdateDate(String stickyUpdateDate) { this.stickyUpdateDate = stickyUpdateDate; }
}
