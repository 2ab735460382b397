/*
 * Joins a status with two separate lists, areas and branches. This class keeps no link between the
 * two lists.
 */
package weltaTro.res.targetModule;

import java.util.List;

public class TargetBranchRes {
    private List<AreaListRes> arealisting;
    private List<TargetBranchDts> Listing;
    private String status;
    public List<AreaListRes> getArealisting() { return arealisting; }
    public List<TargetBranchDts> getListing() { return Listing; }
    public String getStatus() { return status; }
}
