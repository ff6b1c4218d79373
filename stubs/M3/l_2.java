/* Stand-in for Flutter's MethodCallHandler. */
package M3;

public interface l_2 {
    void k(j2.e_2 call, L3.i result);
}
