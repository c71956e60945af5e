// Stand-in for the billing library's internal one-element list helper (the billing service is not served here).
package b4;

import java.util.AbstractList;

public final class c_2 extends AbstractList<Object> {
    private final Object element;

    private c_2(Object element) {
        this.element = element;
    }

    /** A list holding just this element. */
    public static c_2 m(Object element) {
        return new c_2(element);
    }

    @Override
    public Object get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        return element;
    }

    @Override
    public int size() {
        return 1;
    }
}
