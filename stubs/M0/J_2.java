/* Stand-in for media3's TrackOutput. */
package M0;

public interface J_2 {
    int b(f0.h_2 input, int length, boolean allowEndOfInput);

    void e(f0.o_2 format);

    void f(long timeUs, int flags, int size, int offset, I_2 cryptoData);

    void g(i0.s_2 data, int length, int sampleDataPart);
}
