/* Stand-in for media3's DataReader: read gives the bytes read, -1 at its end. */
package androidx.media3.common;

public interface DataReader {
    int read(byte[] buffer, int offset, int length);
}
