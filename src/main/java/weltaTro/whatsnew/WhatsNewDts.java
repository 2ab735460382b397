/*
 * Holds one entry with a title, a description and an addMinus string, which is the only field with
 * a setter.
 */
package weltaTro.whatsnew;

public class WhatsNewDts {
    private String addMinus;
    private String desc;
    private String title;
    public String getAddMinus() { return addMinus; }
    public void setAddMinus(String addMinus) { this.addMinus = addMinus; }
    public String getDesc() { return desc; }
    public String getTitle() { return title; }
}
