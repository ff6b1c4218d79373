/*
 * Tests FontMediaCompat under Robolectric's native graphics. One test builds a typeface from a
 * bundled monospaced font, appended again as its own fallback with sans-serif last, and measures
 * text with it. The other checks what the default performance point covers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;
import android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint;

import app.compat.FontMediaCompat;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontMediaCompatTest {
    @Test
    public void buildsATypefaceFromTheFontAndItsFallbacks() throws Exception {
        // The font comes from the test resources; if it is missing, getResource gives null and
        // toURI throws.
        FontFamily family = FontsExample.family(new File(getClass().getResource("/DejaVuSansMono-Oblique.ttf").toURI()));
        Typeface.CustomFallbackBuilder builder = FontMediaCompat.createCustomFallbackBuilder(family);
        FontMediaCompat.appendFallbackFamily(builder, family);
        FontMediaCompat.applySystemFallback(builder, "sans-serif");
        Paint paint = new Paint();
        paint.setTypeface(builder.build());
        // The monospaced font gives i and M one width.
        assertEquals(paint.measureText("iiii"), paint.measureText("MMMM"), 0.01f);
    }

    @Test
    public void comparesPerformancePoints() {
        // 640x480 at 60 fps is covered by the default point, while 1920x1080 at 30 fps is not.
        PerformancePoint hd = FontMediaCompat.defaultPerformancePoint();
        assertTrue(hd.covers(FontMediaCompat.createPerformancePoint(640, 480, 60)));
        assertFalse(hd.covers(FontMediaCompat.createPerformancePoint(1920, 1080, 30)));
    }
}
