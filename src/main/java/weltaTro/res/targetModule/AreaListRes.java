/*
 * Holds one area as three strings, code, id and name, each readable and settable. There are no
 * checks, so null and empty values pass through unchanged.
 */
package weltaTro.res.targetModule;

public class AreaListRes {
    private String areacode;
    private String id;
    private String areaname;
    public String getAreacode() { return areacode; }
    public void setAreacode(String areacode) { this.areacode = areacode; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAreaname() { return areaname; }
    public void setAreaname(String areaname) { this.areaname = areaname; }
}
