/*
 * Holds a status string, a message string and a list of StartReportModel.Imgarr images, each read
 * through a getter; no code in the class assigns them.
 */
package com.ce.apihelpher.res.visite;

import com.ce.apihelpher.res.visite.report.StartReportModel;
import java.util.List;

public class SaveImgModule {
    private String status;
    private String Message;
    private List<StartReportModel.Imgarr> Listing;
    public String getStatus() { return status; }
    public String getMessage() { return Message; }
    public List<StartReportModel.Imgarr> getListing() { return Listing; }
}
