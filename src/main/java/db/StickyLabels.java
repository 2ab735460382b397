/*
 * Plain holder of one label's four String values with getters and setters. The checked flag and
 * the count are strings too, so callers compare text and parse numbers themselves, and unset
 * values read as null.
 */
package db;

public class StickyLabels {
    private String stickyLabelChecked;
    private String stickyLabelCount;
    private String stickyLabelId;
    private String stickyLabelName;
    public String getStickyLabelChecked() { return stickyLabelChecked; }
    public void setStickyLabelChecked(String stickyLabelChecked) { this.stickyLabelChecked = stickyLabelChecked; }
    public String getStickyLabelCount() { return stickyLabelCount; }
    public void setStickyLabelCount(String stickyLabelCount) { this.stickyLabelCount = stickyLabelCount; }
    public String getStickyLabelId() { return stickyLabelId; }
    public void setStickyLabelId(String stickyLabelId) { this.stickyLabelId = stickyLabelId; }
    public String getStickyLabelName() { return stickyLabelName; }
    public void setStickyLabelName(String stickyLabelName) { this.stickyLabelName = stickyLabelName; }
}
