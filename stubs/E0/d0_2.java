/*
 * Stand-in for media3's SampleQueue: the bytes written are kept in a, and f commits a record per
 * sample (time, flags, size, absolute start). C reads the new format (-5), then the next sample (-4),
 * else -3; s counts the samples read and not yet discarded.
 */
package E0;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class d0_2 implements M0.J_2 {
    public final a0_2 a = new a0_2();
    public int s;
    private final List<long[]> samples = new ArrayList<>();
    private f0.o_2 format;
    private boolean formatUnread;

    /* media3 takes the DRM session manager and its event dispatcher here; both are unused. */
    public d0_2(K2.k_2 allocator, Object drmSessionManager, Object drmEventDispatcher) {
    }

    @Override
    public int b(f0.h_2 input, int length, boolean allowEndOfInput) {
        byte[] buffer = new byte[length];
        int read = input.read(buffer, 0, length);
        if (read > 0) {
            a.write(buffer, 0, read);
        }
        return read;
    }

    @Override
    public void e(f0.o_2 format) {
        this.format = format;
        formatUnread = true;
    }

    @Override
    public synchronized void f(long timeUs, int flags, int size, int offset, M0.I_2 cryptoData) {
        samples.add(new long[] {timeUs, flags, size, a.writePosition() - offset - size});
    }

    @Override
    public void g(i0.s_2 data, int length, int sampleDataPart) {
        a.write(data.a, data.b, length);
        data.b += length;
    }

    public synchronized boolean x(boolean loadingFinished) {
        return formatUnread || s < samples.size();
    }

    public synchronized int C(androidx.media3.exoplayer.FormatHolder formatHolder, V0.a_2 buffer, int readFlags, boolean loadingFinished) {
        if (formatUnread) {
            formatHolder.format = format;
            formatUnread = false;
            return -5;
        }
        if (s == samples.size()) {
            return -3;
        }
        long[] sample = samples.get(s++);
        int size = (int) sample[2];
        if (buffer.data == null || buffer.data.capacity() < size) {
            buffer.data = ByteBuffer.allocate(size);
        }
        buffer.data.put(a.read(sample[3], size));
        buffer.v = sample[0];
        return -4;
    }

    /* Drops the first count records; returns the absolute position where what is kept begins. */
    public synchronized long i(int count) {
        long[] last = samples.get(count - 1);
        samples.subList(0, count).clear();
        s -= count;
        return samples.isEmpty() ? last[3] + last[2] : samples.get(0)[3];
    }
}
