/* Stand-in for media3's FormatHolder: the sample queue hands out a new format in it. */
package androidx.media3.exoplayer;

import androidx.media3.common.Format;

public final class FormatHolder {
    public Format format;
}
