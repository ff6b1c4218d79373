/*
 * Stand-in for media3's SampleQueue: the bytes written are kept in sampleDataQueue, and
 * sampleMetadata commits a record per sample (time, flags, size, absolute start). read hands out the
 * new format, then the next sample; readPosition counts the samples read and not yet discarded.
 */
package androidx.media3.exoplayer.source;

import androidx.media3.common.C;
import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.metadata.MetadataInputBuffer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class SampleQueue implements TrackOutput {
    public final SampleDataQueue sampleDataQueue = new SampleDataQueue();
    public int readPosition;
    private final List<long[]> samples = new ArrayList<>();
    private Format format;
    private boolean formatUnread;

    /* media3 takes the DRM session manager and its event dispatcher here; both are unused. */
    public SampleQueue(Allocator allocator, Object drmSessionManager, Object drmEventDispatcher) {
    }

    @Override
    public int sampleData(DataReader input, int length, boolean allowEndOfInput) {
        byte[] buffer = new byte[length];
        int read = input.read(buffer, 0, length);
        if (read > 0) {
            sampleDataQueue.write(buffer, 0, read);
        }
        return read;
    }

    @Override
    public void format(Format format) {
        this.format = format;
        formatUnread = true;
    }

    @Override
    public synchronized void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
        samples.add(new long[] {timeUs, flags, size, sampleDataQueue.writePosition() - offset - size});
    }

    @Override
    public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
        sampleDataQueue.write(data.data, data.position, length);
        data.position += length;
    }

    public synchronized boolean isReady(boolean loadingFinished) {
        return formatUnread || readPosition < samples.size();
    }

    public synchronized int read(FormatHolder formatHolder, MetadataInputBuffer buffer, int readFlags, boolean loadingFinished) {
        if (formatUnread) {
            formatHolder.format = format;
            formatUnread = false;
            return C.RESULT_FORMAT_READ;
        }
        if (readPosition == samples.size()) {
            return C.RESULT_NOTHING_READ;
        }
        long[] sample = samples.get(readPosition++);
        int size = (int) sample[2];
        if (buffer.data == null || buffer.data.capacity() < size) {
            buffer.data = ByteBuffer.allocate(size);
        }
        buffer.data.put(sampleDataQueue.read(sample[3], size));
        buffer.timeUs = sample[0];
        return C.RESULT_BUFFER_READ;
    }

    /* Drops the first count records; returns the absolute position where what is kept begins. */
    public synchronized long discardSamples(int count) {
        long[] last = samples.get(count - 1);
        samples.subList(0, count).clear();
        readPosition -= count;
        return samples.isEmpty() ? last[3] + last[2] : samples.get(0)[3];
    }
}
