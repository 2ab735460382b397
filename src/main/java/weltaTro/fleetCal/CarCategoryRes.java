/*
 * Pairs an id with a title, both strings with getters and no setters.
 */
package weltaTro.fleetCal;

public class CarCategoryRes {
    private String id;
    private String title;
    public String getId() { return id; }
    public String getTitle() { return title; }
}
