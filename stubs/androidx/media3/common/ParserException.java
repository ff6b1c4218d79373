/* Stand-in for media3's ParserException. */
package androidx.media3.common;

import java.io.IOException;

/**
 * Unlike media3's, this stub carries no malformed-content flag or data type.
 */
public final class ParserException extends IOException {
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
