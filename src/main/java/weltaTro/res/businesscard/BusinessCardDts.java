/*
 * A card entry with card, color and id strings. It matches HomeRes.Businesscard except that it has
 * no pos.
 */
package weltaTro.res.businesscard;

public class BusinessCardDts {
    private String card;
    private String color;
    private String id;
    public String getCard() { return card; }
    public String getColor() { return color; }
    public String getId() { return id; }
}
