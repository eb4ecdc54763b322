/*
 * Checks CaseBean_V2's status rules and poi parsing on beans built directly, with no server or
 * Android runtime. Status 0 moves to 1, 1 moves to 2, and 2 stays at 2, which is the end status; a
 * code outside 0..2, such as 7, reads as UNKNOWN.
 */
package bridetix.technology.rru.base.api.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A job goes NEW, ACCEPTED, COMPLETED and stays at the end; its poi gives navigation's point. */
public class CaseBean_V2Test {
    /**
     * Builds a bean with only status set, which is all the status methods read.
     */
    private static CaseBean_V2 job(int status) {
        CaseBean_V2 bean = new CaseBean_V2();
        bean.status = status;
        return bean;
    }

    @Test
    public void statusRules() {
        assertEquals(1, job(0).getNextStatus());
        assertEquals(2, job(1).getNextStatus());
        assertEquals(2, job(2).getNextStatus());
        assertFalse(job(1).isEnd());
        assertTrue(job(2).isEnd());
        CaseBean_V2 bean = job(0);
        assertEquals("NEW", bean.getStatusString(0));
        assertEquals("ACCEPTED", bean.getStatusString(1));
        assertEquals("COMPLETED", bean.getStatusString(2));
        assertEquals("UNKNOWN", bean.getStatusString(7));
    }

    @Test
    public void poiSplitsIntoLatitudeAndLongitude() {
        CaseBean_V2 bean = job(1);
        bean.poi = "1.4655,103.7578";
        assertArrayEquals(new String[]{"1.4655", "103.7578"}, bean.getPoi());
        // Even a null poi still yields a two-entry array, so the latitude and longitude slots can
        // be indexed without a length check.
        bean.poi = null;
        assertEquals(2, bean.getPoi().length);
    }
}
