/* Stand-in for Flutter's MethodChannel.Result: c success, a error, b not implemented. */
package L3;

public interface i {
    void c(Object result);

    void a(String code, String message, Object details);

    void b();
}
