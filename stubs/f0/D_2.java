/* Stand-in for media3's Metadata: a holds its entries. */
package f0;

public final class D_2 {
    public final Object[] a;

    public D_2(Object... entries) {
        a = entries;
    }
}
