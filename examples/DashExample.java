import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.exoplayer.upstream.Allocator;

import app.dash.events.DashEventScheduler;
import app.dash.events.DashEventTrackOutput;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/*
 * Plays the DASH extractor: writes each emsg message on the command line
 * (timeUs,schemeIdUri,value,messageData) as a sample to DashEventTrackOutput,
 * runs the looper and prints the scheduler's eventTimes (publish time ms -> earliest event time us).
 */
@RunWith(RobolectricTestRunner.class)
public class DashExample {
    public static void main(String[] args) {
        ExampleHost.run(DashExample.class, args);
    }

    @Test
    public void run() {
        List<Object> timesAndSamples = new ArrayList<>();
        for (String arg : ExampleHost.args()) {
            String[] event = arg.split(",", 4);
            timesAndSamples.add(Long.parseLong(event[0]));
            timesAndSamples.add(emsg(event[1], event[2], event[3]));
        }
        System.out.println(eventTimesAfter(timesAndSamples.toArray()));
    }

    /* Builds the scheduler and track output as the player does, writes each sample at its time, runs the looper. */
    static String eventTimesAfter(Object... timesAndSamples) {
        DashEventScheduler scheduler = new DashEventScheduler(new s0.c_2(), new io.flutter.plugin.editing.a_2(), new Allocator() {});
        DashEventTrackOutput output = new DashEventTrackOutput(scheduler, scheduler.allocator);
        output.format(new Format());
        for (int i = 0; i < timesAndSamples.length; i += 2) {
            byte[] sample = (byte[]) timesAndSamples[i + 1];
            output.sampleData(new ParsableByteArray(sample), sample.length, 0);
            output.sampleMetadata((Long) timesAndSamples[i], 1, sample.length, 0, null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return scheduler.eventTimes.toString();
    }

    /* One emsg message in media3's sample form. */
    static byte[] emsg(String schemeIdUri, String value, String messageData) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes((schemeIdUri + "\0" + value + "\0").getBytes(StandardCharsets.UTF_8));
        out.writeBytes(ByteBuffer.allocate(16).putLong(0).putLong(1).array());
        out.writeBytes(messageData.getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }
}
