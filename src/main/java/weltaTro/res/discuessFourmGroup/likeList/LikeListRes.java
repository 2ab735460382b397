/*
 * Holds a status and a list of entries, each with name, photo and uniqueid strings that can only
 * be read.
 */
package weltaTro.res.discuessFourmGroup.likeList;

import java.util.List;

public class LikeListRes {
    private List<LikeListDts> Listing;
    private String status;
    /**
     * Returns the stored list without copying.
     */
    public List<LikeListDts> getListing() { return Listing; }
    public String getStatus() { return status; }

    public static class LikeListDts {
        private String name;
        private String photo;
        private String uniqueid;
        public String getName() { return name; }
        public String getPhoto() { return photo; }
        public String getUniqueid() { return uniqueid; }
    }
}
