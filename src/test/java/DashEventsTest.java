/*
 * Tests the DASH event scheduler through DashExample.eventTimesAfter, which returns a map from
 * publish time in ms to earliest event time in us.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashEventsTest {
    private static final String SCHEME = "urn:mpeg:dash:event:2012";

    @Test
    public void keepsTheEarliestEventPerPublishTime() {
        // Two events share one publish time and the earlier, 3000000 us, is kept; 11:00:00.5+01:00
        // is 10:00:00.5 UTC, 500 ms later.
        assertEquals("{1798020000000=3000000, 1798020000500=4000000}", DashExample.eventTimesAfter(
                5_000_000L, DashExample.emsg(SCHEME, "1", "2026-12-23T10:00:00Z"),
                3_000_000L, DashExample.emsg(SCHEME, "2", "2026-12-23T10:00:00Z"),
                4_000_000L, DashExample.emsg(SCHEME, "3", "2026-12-23T11:00:00.5+01:00")));
    }

    @Test
    public void skipsOtherEventsAndBadData() {
        assertEquals("{}", DashExample.eventTimesAfter(
                1L, DashExample.emsg("urn:other", "1", "2026-12-23T10:00:00Z"),
                2L, DashExample.emsg(SCHEME, "4", "2026-12-23T10:00:00Z"),
                3L, DashExample.emsg(SCHEME, "1", "not a date"),
                4L, "no terminators".getBytes()));
    }
}
