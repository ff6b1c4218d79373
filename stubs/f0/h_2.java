/* Stand-in for media3's DataReader: read gives the bytes read, -1 at its end. */
package f0;

public interface h_2 {
    int read(byte[] buffer, int offset, int length);
}
