/*
 * Pairs an id with a value, both strings read through getters only.
 */
package weltaTro.fleetCal;

public class CalRes {
    private String id;
    private String value;
    public String getId() { return id; }
    public String getValue() { return value; }
}
