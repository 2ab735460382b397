/*
 * Holds a status, a Message and two single comments, Listing and listingEdit, both of the Comment
 * type from the comments result, so one type serves both.
 */
package weltaTro.res.discuessFourmGroup.addcomment;

import weltaTro.res.discuessFourmGroup.DisForumCommentsRes;

public class DisFourmAddComment {
    private DisForumCommentsRes.Comment Listing;
    private DisForumCommentsRes.Comment listingEdit;
    private String Message;
    private String status;
    public DisForumCommentsRes.Comment getListing() { return Listing; }
    public DisForumCommentsRes.Comment getListingEdit() { return listingEdit; }
    public String getMessage() { return Message; }
    public String getStatus() { return status; }
}
