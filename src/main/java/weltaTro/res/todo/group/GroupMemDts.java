/*
 * Holds one group member as ten strings, read only through getters. Flags such as admin and
 * verified are strings rather than booleans, so a caller compares their text. photo and userImage
 * are kept as separate fields.
 */
package weltaTro.res.todo.group;

public class GroupMemDts {
    private String admin;
    private String designationname;
    private String mobile;
    private String name;
    private String photo;
    private String uniqueid;
    private String userImage;
    private String verified;
    private String id;
    private String type;
    public String getAdmin() { return admin; }
    public String getDesignationname() { return designationname; }
    public String getMobile() { return mobile; }
    public String getName() { return name; }
    public String getPhoto() { return photo; }
    public String getUniqueid() { return uniqueid; }
    public String getUserImage() { return userImage; }
    public String getVerified() { return verified; }
    public String getId() { return id; }
    public String getType() { return type; }
}
