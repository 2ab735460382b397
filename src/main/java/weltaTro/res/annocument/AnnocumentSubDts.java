/*
 * A subcategory with an id, a title and its own unseen count, all read-only strings.
 */
package weltaTro.res.annocument;

public class AnnocumentSubDts {
    private String id;
    private String title;
    private String unseencount;
    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getUnseencount() { return unseencount; }
}
