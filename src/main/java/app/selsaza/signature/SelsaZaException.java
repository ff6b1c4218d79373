/*
 * Unchecked exception that rejects a null message and returns the stored message from getMessage.
 */
package app.selsaza.signature;

public final class SelsaZaException extends RuntimeException {
    public final String message;

    public SelsaZaException(String message) {
        super(message);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return message;
    }
}
