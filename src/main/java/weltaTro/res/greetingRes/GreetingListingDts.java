/*
 * A read-only entry of count, id, image, title and titlearabic strings; count stays text and needs
 * parsing before arithmetic.
 */
package weltaTro.res.greetingRes;

public class GreetingListingDts {
    private String count;
    private String id;
    private String image;
    private String title;
    private String titlearabic;
    public String getCount() { return count; }
    public String getId() { return id; }
    public String getImage() { return image; }
    public String getTitle() { return title; }
    public String getTitlearabic() { return titlearabic; }
}
