/* Stand-in for media3's ParsableByteArray: the bytes and the read position. */
package androidx.media3.common.util;

public final class ParsableByteArray {
    public final byte[] data;
    public int position;

    public ParsableByteArray(byte[] data) {
        this.data = data;
    }
}
