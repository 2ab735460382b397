/*
 * Gathers many sections of one response into a single object: plain strings, lists of small nested
 * types, and single nested objects. The nested types defined here cover counts, lists of recent
 * items, business cards, a popup and a survey. The user and forum pieces reuse the LoginRegDts and
 * DiscuessFourmPostRes types. Every field has a getter and no setter, and any field may be null.
 * Each list getter returns the stored list itself, not a copy. The counts in Announcement and
 * Courses are strings, so callers parse them before doing arithmetic.
 */
package weltaTro.res;

import java.util.List;
import weltaTro.res.LoginRegRes.LoginRegDts;
import weltaTro.res.discuessFourmGroup.DiscuessFourmPostRes;

public class HomeRes {
    /**
     * This is HomeRes.Announcement, which holds counts. It is a different type from the
     * DiscuessFourmPostRes.Announcement used inside Discussionforum.
     */
    private Announcement announcement;
    private List<Businesscard> businesscard;
    private Courses courses;
    /**
     * The duration is kept as text, and this code states no unit for it. Any arithmetic on it
     * needs parsing first.
     */
    private String dfDeleteDuration;
    private List<Discussionforum> discussionforum;
    private List<ExamPopupRes> examPopupRes;
    /**
     * faq and whatsnewarr share the Whatsnewarr type, so one item class serves both lists.
     */
    private List<Whatsnewarr> faq;
    private List<String> menu;
    /**
     * Field names such as Message and UCText keep their capital letters. Reflection finds fields
     * by exact name, so renaming one changes what any name-based reader finds.
     */
    private String Message;
    private OnBusinessCardEdit onBusinessCardEdit;
    private String organizationLogo;
    private Popup popup;
    private String profileupdate;
    private List<Recentannouncement> recentannouncement;
    private List<Recentcourse> recentcourse;
    private String resetpassword;
    private String sharecontent;
    private String status;
    private String statusmessage;
    private Survey survey;
    private String surveystatus;
    private String UCText;
    private String underconstruction;
    /**
     * user reuses LoginRegDts, the same type that LoginRegRes and OtpVerifyRes carry, so one user
     * shape serves all three responses.
     */
    private LoginRegDts user;
    private String userImage;
    private String userrole;
    private String usertype;
    private String whatsnew;
    private List<Whatsnewarr> whatsnewarr;
    public Announcement getAnnouncement() { return announcement; }
    public List<Businesscard> getBusinesscard() { return businesscard; }
    public Courses getCourses() { return courses; }
    public String getDfDeleteDuration() { return dfDeleteDuration; }
    public List<Discussionforum> getDiscussionforum() { return discussionforum; }
    public List<ExamPopupRes> getExamPopupRes() { return examPopupRes; }
    public List<Whatsnewarr> getFaq() { return faq; }
    public List<String> getMenu() { return menu; }
    public String getMessage() { return Message; }
    public OnBusinessCardEdit getOnBusinessCardEdit() { return onBusinessCardEdit; }
    public String getOrganizationLogo() { return organizationLogo; }
    public Popup getPopup() { return popup; }
    public String getProfileupdate() { return profileupdate; }
    public List<Recentannouncement> getRecentannouncement() { return recentannouncement; }
    public List<Recentcourse> getRecentcourse() { return recentcourse; }
    public String getResetpassword() { return resetpassword; }
    public String getSharecontent() { return sharecontent; }
    public String getStatus() { return status; }
    public String getStatusmessage() { return statusmessage; }
    public Survey getSurvey() { return survey; }
    public String getSurveystatus() { return surveystatus; }
    public String getUCText() { return UCText; }
    public String getUnderconstruction() { return underconstruction; }
    public LoginRegDts getUser() { return user; }
    public String getUserImage() { return userImage; }
    public String getUserrole() { return userrole; }
    public String getUsertype() { return usertype; }
    public String getWhatsnew() { return whatsnew; }
    public List<Whatsnewarr> getWhatsnewarr() { return whatsnewarr; }

    /**
     * Holds three counts as strings: seen, total and unseen. Nothing here checks that seen plus
     * unseen equals total.
     */
    public static class Announcement {
        private String seen;
        private String total;
        private String unseen;
        public String getSeen() { return seen; }
        public String getTotal() { return total; }
        public String getUnseen() { return unseen; }
    }

    /**
     * Holds three course counts as strings. No check ties completed and notcompleted to
     * totalcourses.
     */
    public static class Courses {
        private String completed;
        private String notcompleted;
        private String totalcourses;
        public String getCompleted() { return completed; }
        public String getNotcompleted() { return notcompleted; }
        public String getTotalcourses() { return totalcourses; }
    }

    /**
     * A forum item whose announcement and file list use types nested in DiscuessFourmPostRes. The
     * likes, comments and views counts are strings, and rawcontent is kept apart from title.
     */
    public static class Discussionforum {
        private DiscuessFourmPostRes.Announcement announcement;
        private String commentcount;
        private String date;
        private String department;
        private List<DiscuessFourmPostRes.FileArray> filesarr;
        private String groupname;
        private String likescount;
        private String name;
        private String photo;
        private String rawcontent;
        private String title;
        private String viewscount;
        public DiscuessFourmPostRes.Announcement getAnnouncement() { return announcement; }
        public String getCommentcount() { return commentcount; }
        public String getDate() { return date; }
        public String getDepartment() { return department; }
        public List<DiscuessFourmPostRes.FileArray> getFilesarr() { return filesarr; }
        public String getGroupname() { return groupname; }
        public String getLikescount() { return likescount; }
        public String getName() { return name; }
        public String getPhoto() { return photo; }
        public String getRawcontent() { return rawcontent; }
        public String getTitle() { return title; }
        public String getViewscount() { return viewscount; }
    }

    /**
     * An exam entry that carries three separate ids (examid, mainid and randid) and an expiry date
     * as text. Nothing here compares that date with the clock.
     */
    public static class ExamPopupRes {
        private String examattended;
        private String examid;
        private String expirydate;
        private String mainid;
        private String randid;
        private String title;
        public String getExamattended() { return examattended; }
        public String getExamid() { return examid; }
        public String getExpirydate() { return expirydate; }
        public String getMainid() { return mainid; }
        public String getRandid() { return randid; }
        public String getTitle() { return title; }
    }

    /**
     * A recent item whose status is a string, not a flag, so callers compare its text.
     */
    public static class Recentannouncement {
        private String announcementicon;
        private String category;
        private String date;
        private String status;
        private String title;
        private String id;
        public String getAnnouncementicon() { return announcementicon; }
        public String getCategory() { return category; }
        public String getDate() { return date; }
        public String getStatus() { return status; }
        public String getTitle() { return title; }
        public String getId() { return id; }
    }

    /**
     * A recent course with an image reference, title, update time and id, all strings.
     */
    public static class Recentcourse {
        private String image;
        private String title;
        private String updatedat;
        private String id;
        public String getImage() { return image; }
        public String getTitle() { return title; }
        public String getUpdatedat() { return updatedat; }
        public String getId() { return id; }
    }

    /**
     * The item type shared by faq and whatsnewarr. The color code and background are kept as raw
     * strings and are not parsed here.
     */
    public static class Whatsnewarr {
        private String annbackground;
        private String colorcode;
        private String date;
        private String id;
        private String shortdesc;
        private String title;
        public String getAnnbackground() { return annbackground; }
        public String getColorcode() { return colorcode; }
        public String getDate() { return date; }
        public String getId() { return id; }
        public String getShortdesc() { return shortdesc; }
        public String getTitle() { return title; }
    }

    /**
     * A card entry whose pos is a string, so any use of it as an index needs parsing first.
     */
    public static class Businesscard {
        private String pos;
        private String id;
        private String card;
        private String color;
        public String getPos() { return pos; }
        public String getId() { return id; }
        public String getCard() { return card; }
        public String getColor() { return color; }
    }

    /**
     * Holds paired English and Arabic forms for name, job title and department. The phone numbers,
     * email and branch fields are plain strings with no format checks.
     */
    public static class OnBusinessCardEdit {
        private String name_en;
        private String name_ar;
        private String jobtitle_en;
        private String jobtitle_ar;
        private String department_en;
        private String department_ar;
        private String branch_region;
        private String telephone_no;
        private String mobile_no;
        private String email_id;
        private String country_city_branchname;
        public String getName_en() { return name_en; }
        public String getName_ar() { return name_ar; }
        public String getJobtitle_en() { return jobtitle_en; }
        public String getJobtitle_ar() { return jobtitle_ar; }
        public String getDepartment_en() { return department_en; }
        public String getDepartment_ar() { return department_ar; }
        public String getBranch_region() { return branch_region; }
        public String getTelephone_no() { return telephone_no; }
        public String getMobile_no() { return mobile_no; }
        public String getEmail_id() { return email_id; }
        public String getCountry_city_branchname() { return country_city_branchname; }
    }

    /**
     * show is text, not a boolean, so callers decide by comparing its value.
     */
    public static class Popup {
        private String show;
        private String title;
        private String content;
        public String getShow() { return show; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
    }

    /**
     * A survey that has both id and uniqueid, with its expiry kept as text.
     */
    public static class Survey {
        private String id;
        private String uniqueid;
        private String heading;
        private String title;
        private String description;
        private String expireson;
        public String getId() { return id; }
        public String getUniqueid() { return uniqueid; }
        public String getHeading() { return heading; }
        public String getTitle() { return title; }
        public String getDescription() { return description; }
        public String getExpireson() { return expireson; }
    }
}
