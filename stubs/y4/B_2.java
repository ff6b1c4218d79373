/* Stand-in for kotlinx-coroutines' Dispatchers under the short name the files use: a is Dispatchers.Default. */
package y4;

public final class B_2 {
    public static final F4.e_2 a = new F4.e_2();
}
