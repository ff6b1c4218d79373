/*
 * Takes the samples of an in-band event stream into a sample queue. It decodes each ready sample
 * as an event message and forwards some of them to the scheduler: the DASH events with scheme
 * urn:mpeg:dash:event:2012 and value 1, 2 or 3. Data and format calls go straight to the queue.
 * All decoding happens in sampleMetadata, which then discards the samples it has read.
 */
package app.dash.events;

import android.os.Handler;

import androidx.media3.common.C;
import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.source.SampleDataQueue;
import androidx.media3.exoplayer.source.SampleQueue;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.emsg.EventMessage;

public final class DashEventTrackOutput implements TrackOutput {

    public final SampleQueue sampleQueue;
    public final FormatHolder formatHolder;
    public final MetadataInputBuffer eventBuffer;
    public final DashEventScheduler eventHandler;
    public long pendingTimeUs;

    public DashEventTrackOutput(DashEventScheduler eventHandler, Allocator allocator) {
        this.eventHandler = eventHandler;
        sampleQueue = new SampleQueue(allocator, null, null);
        formatHolder = new FormatHolder();
        eventBuffer = new MetadataInputBuffer();
        pendingTimeUs = C.TIME_UNSET;
    }

    @Override
    public final int sampleData(DataReader input, int length, boolean allowEndOfInput) {
        return sampleQueue.sampleData(input, length, allowEndOfInput);
    }

    @Override
    public final void format(Format format) {
        sampleQueue.format(format);
    }

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
        sampleQueue.sampleMetadata(timeUs, flags, size, offset, cryptoData);
        // Drains the samples the queue reports ready once the new sample is committed.
        while (sampleQueue.isReady(false)) {
            MetadataInputBuffer eventMessageHolder = eventBuffer;
            eventMessageHolder.clear();
            // Only a full buffer read yields a sample; a format read or an empty read leaves the
            // holder null and the loop moves on.
            if (sampleQueue.read(formatHolder, eventMessageHolder, 0, false) == C.RESULT_BUFFER_READ) {
                eventMessageHolder.flip();
            } else {
                eventMessageHolder = null;
            }
            if (eventMessageHolder == null) {
                continue;
            }
            // The sample time is taken before decoding and becomes the event time sent to the
            // scheduler.
            long eventTimeUs = eventMessageHolder.timeUs;
            Metadata metadata = eventHandler.decoder.decode(eventMessageHolder);
            if (metadata == null) {
                continue;
            }
            EventMessage eventMessage = (EventMessage) metadata.get(0);
            String schemeIdUri = eventMessage.schemeIdUri;
            String value = eventMessage.value;
            if ("urn:mpeg:dash:event:2012".equals(schemeIdUri) && ("1".equals(value) || "2".equals(value) || "3".equals(value))) {
                long presentationTimeUs;
                try {
                    // messageData holds UTF-8 xs:dateTime text, which Util.parseXsDateTime turns
                    // into milliseconds since the epoch. The scheduler stores that value as the
                    // manifest publish time; text that cannot be parsed drops the event.
                    presentationTimeUs = Util.parseXsDateTime(Util.fromUtf8Bytes(eventMessage.messageData));
                } catch (ParserException e) {
                    presentationTimeUs = C.TIME_UNSET;
                }
                if (presentationTimeUs == C.TIME_UNSET) {
                    continue;
                }
                EventTimeInfo event = new EventTimeInfo(eventTimeUs, presentationTimeUs);
                Handler handler = eventHandler.handler;
                // Posted rather than called directly, so the scheduler's map changes only on its
                // handler thread.
                handler.sendMessage(handler.obtainMessage(1, event));
            }
        }
        SampleDataQueue sampleDataQueue = sampleQueue.sampleDataQueue;
        long discardPosition = -1;
        // Under the queue's lock, drops every sample up to the read position; discardPosition
        // stays -1 when nothing was read.
        synchronized (sampleQueue) {
            int relativeReadIndex = sampleQueue.readPosition;
            if (relativeReadIndex != 0) {
                discardPosition = sampleQueue.discardSamples(relativeReadIndex);
            }
        }
        sampleDataQueue.discardDownstreamTo(discardPosition);
    }

    @Override
    public final void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
        // The sampleDataPart argument is not passed on; the queue gets part 0.
        sampleQueue.sampleData(data, length, 0);
    }
}
