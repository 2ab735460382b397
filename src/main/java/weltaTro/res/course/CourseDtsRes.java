package weltaTro.res.course;

import java.util.List;

public class CourseDtsRes {
    private List<FileArrRes> Listing;
    private String status;
    public List<FileArrRes> getListing() { return Listing; }
    public String getStatus() { return status; }

    public static class FileArrRes {
        private String filetype;
        private String isread;
        private String title;
        private String cdId;
        private String file;
        public String getFiletype() { return filetype; }
        public String getIsread() { return isread; }
        public String getTitle() { return title; }
        public String getCdId() { return cdId; }
        public String getFile() { return file; }
    }
}
