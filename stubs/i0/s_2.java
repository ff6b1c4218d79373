/* Stand-in for media3's ParsableByteArray: a the bytes, b the read position. */
package i0;

public final class s_2 {
    public final byte[] a;
    public int b;

    public s_2(byte[] data) {
        a = data;
    }
}
