package app.selsaza.signature;

public final class SelsaZaException extends RuntimeException {
    public final String message;

    public SelsaZaException(String message) {
        super(message);
        q4.g_2.e(message, "message");
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return message;
    }
}
