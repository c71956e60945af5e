// Stand-in for the billing library's internal array-backed immutable list (the billing service is not served here).
package q2;

public final class b_2 extends h4_2 {
    /** The empty list. */
    public static final h4_2 n = new b_2(new Object[0]);

    private final Object[] elements;

    b_2(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
