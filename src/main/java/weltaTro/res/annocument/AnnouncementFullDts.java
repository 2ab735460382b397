/*
 * Holds a full announcement with both a single file string and a filearr list of AnnoFileDts. Both
 * forms exist side by side, so a reader may need to check each. Besides title, date and category,
 * it keeps tempdescription and historydata as text, along with status and Message.
 */
package weltaTro.res.annocument;

import java.util.List;

public class AnnouncementFullDts {
    private String category;
    private String date;
    private String file;
    private List<AnnoFileDts> filearr;
    private String historydata;
    private String Message;
    private String status;
    private String tempdescription;
    private String title;
    private String type;
    public String getCategory() { return category; }
    public String getDate() { return date; }
    public String getFile() { return file; }
    public List<AnnoFileDts> getFilearr() { return filearr; }
    public String getHistorydata() { return historydata; }
    public String getMessage() { return Message; }
    public String getStatus() { return status; }
    public String getTempdescription() { return tempdescription; }
    public String getTitle() { return title; }
    public String getType() { return type; }
}
