/* Stand-in for kotlin-stdlib's FilesKt under the short name the files use; hands on to kotlin-stdlib. */
package n4;

import java.io.File;

import kotlin.io.FilesKt;

public final class b_2 {
    public static File u(File source, File target) {
        return FilesKt.copyTo(source, target, false, 8192);
    }
}
