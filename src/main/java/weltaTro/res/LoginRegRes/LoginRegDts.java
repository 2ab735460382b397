/*
 * Holds one user record as twenty-two read-only strings; the login, home and OTP response types
 * all reuse it. Several values come in English and Arabic pairs, such as carddesignation and
 * carddesignation_ar. The organization appears four ways: org_id, organization, organizationName
 * and organizationLogo. Every value is a String, including screenshot and notification, so callers
 * compare text rather than booleans.
 */
package weltaTro.res.LoginRegRes;

public class LoginRegDts {
    private String branch_region_name;
    private String cardaddress;
    private String carddesignation;
    private String carddesignation_ar;
    private String cardemail;
    private String cardmobileno;
    private String cardnamearabic;
    private String cardnameenglish;
    private String department;
    private String department_ar;
    private String notification;
    private String org_id;
    private String organization;
    private String organizationLogo;
    private String organizationName;
    private String screenshot;
    /**
     * The country code and the telephone number are kept apart, and joining them is left to
     * callers.
     */
    private String tel_country_code;
    private String telephone_no;
    private String uniqueid;
    private String userImage;
    /**
     * userid and uniqueid are separate fields, and nothing here keeps them in step.
     */
    private String userid;
    private String whatermark;
    public String getBranch_region_name() { return branch_region_name; }
    public String getCardaddress() { return cardaddress; }
    public String getCarddesignation() { return carddesignation; }
    public String getCarddesignation_ar() { return carddesignation_ar; }
    public String getCardemail() { return cardemail; }
    public String getCardmobileno() { return cardmobileno; }
    public String getCardnamearabic() { return cardnamearabic; }
    public String getCardnameenglish() { return cardnameenglish; }
    public String getDepartment() { return department; }
    public String getDepartment_ar() { return department_ar; }
    public String getNotification() { return notification; }
    public String getOrg_id() { return org_id; }
    public String getOrganization() { return organization; }
    public String getOrganizationLogo() { return organizationLogo; }
    public String getOrganizationName() { return organizationName; }
    public String getScreenshot() { return screenshot; }
    public String getTel_country_code() { return tel_country_code; }
    public String getTelephone_no() { return telephone_no; }
    public String getUniqueid() { return uniqueid; }
    public String getUserImage() { return userImage; }
    public String getUserid() { return userid; }
    public String getWhatermark() { return whatermark; }
}
