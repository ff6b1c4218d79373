import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.dash.events.DashEventScheduler;
import app.dash.events.DashEventTrackOutput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashEventsTest {
    private static final String SCHEME = "urn:mpeg:dash:event:2012";
    private final DashEventScheduler scheduler = new DashEventScheduler(new s0.c_2(), new io.flutter.plugin.editing.a_2(), new K2.k_2());
    private final DashEventTrackOutput output = new DashEventTrackOutput(scheduler, scheduler.allocator);

    private String eventTimesAfter(Object... timesAndSamples) {
        output.e(new f0.o_2());
        for (int i = 0; i < timesAndSamples.length; i += 2) {
            DashExample.write(output, (Long) timesAndSamples[i], (byte[]) timesAndSamples[i + 1]);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return scheduler.eventTimes.toString();
    }

    @Test
    public void keepsTheEarliestEventPerPublishTime() {
        assertEquals("{1798020000000=3000000, 1798020000500=4000000}", eventTimesAfter(
                5_000_000L, DashExample.emsg(SCHEME, "1", "2026-12-23T10:00:00Z"),
                3_000_000L, DashExample.emsg(SCHEME, "2", "2026-12-23T10:00:00Z"),
                4_000_000L, DashExample.emsg(SCHEME, "3", "2026-12-23T11:00:00.5+01:00")));
    }

    @Test
    public void skipsOtherEventsAndBadData() {
        assertEquals("{}", eventTimesAfter(
                1L, DashExample.emsg("urn:other", "1", "2026-12-23T10:00:00Z"),
                2L, DashExample.emsg(SCHEME, "4", "2026-12-23T10:00:00Z"),
                3L, DashExample.emsg(SCHEME, "1", "not a date"),
                4L, "no terminators".getBytes()));
    }
}
