/*
 * Holds one contact. Every field except chatid and type has a setter, so a caller can build or
 * edit a contact in place. selectInvitePos is also a string, so any use as a position needs
 * parsing, and it stays null until set.
 */
package weltaTro.res.contactsDts;

public class ContactListDts {
    private String chatid;
    private String id;
    private String image;
    private String mobile;
    private String namearabic;
    private String nameenglish;
    private String selectInvitePos;
    private String type;
    public String getChatid() { return chatid; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getNamearabic() { return namearabic; }
    public void setNamearabic(String namearabic) { this.namearabic = namearabic; }
    public String getNameenglish() { return nameenglish; }
    public void setNameenglish(String nameenglish) { this.nameenglish = nameenglish; }
    public String getSelectInvitePos() { return selectInvitePos; }
    public void setSelectInvitePos(String selectInvitePos) { this.selectInvitePos = selectInvitePos; }
    public String getType() { return type; }
}
