package bridetix.technology.rru.base.api.moke;

import bridetix.technology.rru.base.api.bean.CaseBean_V2;

import java.util.ArrayList;
import java.util.List;

/**
 * Local cases added to the server's lists. There are none: the server's lists are the jobs.
 */
public class CaseBeanFactory {
    /** A new, empty list on each call. */
    public static List<CaseBean_V2> getCases() {
        return new ArrayList<>();
    }
}
