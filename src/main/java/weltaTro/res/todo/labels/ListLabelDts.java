/*
 * Holds one label: colour, id, image and title strings, a list of sub-entries and an int count,
 * each with a setter.
 */
package weltaTro.res.todo.labels;

import java.util.List;

public class ListLabelDts {
    private String color;
    private String id;
    private String image;
    private List<LabelSubDts> subarr;
    private String title;
    /**
     * Starts at 0 rather than null and is stored apart from subarr, so setting either one leaves
     * the other as it was.
     */
    private int subArrayCount;
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public List<LabelSubDts> getSubarr() { return subarr; }
    public void setSubarr(List<LabelSubDts> subarr) { this.subarr = subarr; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setSubArrayCount(int subArrayCount) { this.subArrayCount = subArrayCount; }
}
