/* Stand-in for media3's FormatHolder: the sample queue hands out a new format in it. */
package androidx.media3.exoplayer;

public final class FormatHolder {
    public f0.o_2 format;
}
