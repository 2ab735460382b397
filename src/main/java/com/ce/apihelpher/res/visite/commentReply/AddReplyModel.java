/*
 * Models the JSON reply to adding a reply, laid out like the add-comment reply but with its
 * Listing object parsed as the onReply type nested in ReplyVisitModel. Gson fills status, both
 * messages and Listing from the keys in @SerializedName, leaving any absent one null.
 */
package com.ce.apihelpher.res.visite.commentReply;

import com.ce.apihelpher.res.visite.report.ReplyVisitModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddReplyModel

{
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Messagearabic")
    @Expose
    private String messagearabic;
    /**
     * Changing onReply's fields changes which keys this reply picks up.
     */
    @Expose
    @SerializedName("Listing")
    private ReplyVisitModel.onReply listing;

    public ReplyVisitModel.onReply getListing() {
        return listing;
    }

    public void setListing(ReplyVisitModel.onReply listing) {
        this.listing = listing;
    }

    public String getMessagearabic() {
        return messagearabic;
    }

    public void setMessagearabic(String messagearabic) {
        this.messagearabic = messagearabic;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
