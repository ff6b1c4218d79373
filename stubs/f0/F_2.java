/* Stand-in for media3's ParserException. */
package f0;

import java.io.IOException;

public final class F_2 extends IOException {
    public F_2(String message, Throwable cause) {
        super(message, cause);
    }
}
