package weltaTro.whatsnew;

public class WhatsNewDts {
    private String add_minus;
    private String desc;
    private String title;
    public String getAddMinus() { return add_minus; }
    public void setAddMinus(String add_minus) { this.add_minus = add_minus; }
    public String getDesc() { return desc; }
    public String getTitle() { return title; }
}
