/*
 * Holds the two listener contracts LeedsController reports to: onFetchPrg receives a successful
 * body with the request option, and onFetchComp receives a completion status with that option.
 */
package drasaRex.leedsController;

import weltaTro.res.leeds.LeedsCatRes;
import weltaTro.res.leeds.LeedsTeamSummaryRes;

public class LeedsInterface {

    public interface LeedsCat {
        void onFetchPrg(LeedsCatRes response,String opt);
        void onFetchComp(String opt,String opt1);
    }

    public interface LeedsSummary {
        void onFetchPrg(LeedsTeamSummaryRes response,String opt);
        void onFetchComp(String opt,String opt1);
    }
}
