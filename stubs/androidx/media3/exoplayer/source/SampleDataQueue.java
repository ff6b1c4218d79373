/* Stand-in for media3's SampleDataQueue: the bytes written, from an absolute start position on. */
package androidx.media3.exoplayer.source;

import java.util.Arrays;

/**
 * Keeps every byte in one growing array, where media3's class writes into blocks taken from an
 * Allocator and returns them on discard.
 */
public final class SampleDataQueue {
    private byte[] data = new byte[0];
    private int length;
    private long start;

    void write(byte[] source, int offset, int count) {
        if (length + count > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, length + count));
        }
        System.arraycopy(source, offset, data, length, count);
        length += count;
    }

    long writePosition() {
        return start + length;
    }

    byte[] read(long position, int size) {
        int from = (int) (position - start);
        return Arrays.copyOfRange(data, from, from + size);
    }

    /* Drops the bytes before position; -1 drops none. */
    public void discardDownstreamTo(long position) {
        if (position == -1) {
            return;
        }
        int dropped = (int) (position - start);
        System.arraycopy(data, dropped, data, 0, length - dropped);
        length -= dropped;
        start = position;
    }
}
