// Stand-in for the billing library's internal immutable list (the billing service is not served here).
package q2;

import java.util.AbstractList;
import java.util.Collection;

public abstract class h4_2 extends AbstractList<Object> {
    /** An immutable copy of the collection. */
    public static h4_2 u(Collection<?> elements) {
        return new b_2(elements.toArray());
    }
}
