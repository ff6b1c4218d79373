/*
 * Parses the command line in order. Each WIDTHxHEIGHT@FPS becomes a performance point, which is
 * checked against FontMediaCompat's default point. Any other argument is read as a font file: the
 * first family starts the fallback builder and later ones are appended, so command-line order is
 * fallback order. sans-serif goes last, and a typeface is built only if at least one font file was
 * given.
 */
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint;

import app.compat.FontMediaCompat;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/*
 * Builds a Typeface from the font files on the command line (the first one first, the others as
 * its fallbacks, then the system's sans-serif) and a performance point from each WIDTHxHEIGHT@FPS.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontsExample {
    public static void main(String[] args) {
        ExampleHost.run(FontsExample.class, args);
    }

    @Test
    public void run() throws IOException {
        // Stays null until the first font file, and so tells the end of run whether there is a
        // typeface to build.
        Typeface.CustomFallbackBuilder builder = null;
        PerformancePoint defaultPoint = FontMediaCompat.defaultPerformancePoint();
        for (String arg : ExampleHost.args()) {
            // 1280x720@30 splits on x and @ into 1280, 720 and 30; anything that does not match,
            // even a malformed size, is taken as a font path.
            if (arg.matches("\\d+x\\d+@\\d+")) {
                String[] size = arg.split("[x@]");
                PerformancePoint point = FontMediaCompat.createPerformancePoint(
                        Integer.parseInt(size[0]), Integer.parseInt(size[1]), Integer.parseInt(size[2]));
                System.out.println(point + (defaultPoint.covers(point) ? " is" : " is not") + " covered by " + defaultPoint);
                continue;
            }
            FontFamily family = family(new File(arg));
            if (builder == null) {
                builder = FontMediaCompat.createCustomFallbackBuilder(family);
            } else {
                FontMediaCompat.appendFallbackFamily(builder, family);
            }
        }
        if (builder != null) {
            FontMediaCompat.applySystemFallback(builder, "sans-serif");
            Typeface typeface = builder.build();
            System.out.println("typeface: " + typeface + ", weight " + typeface.getWeight());
        }
    }

    static FontFamily family(File file) throws IOException {
        return FontMediaCompat.createFontFamilyBuilder(new Font.Builder(file).build()).build();
    }
}
