/*
 * Plain holder of the fourteen product name texts of the products page, one per numbered slot, set
 * once through the constructor.
 */
package databinding;

import android.widget.TextView;

/** The product names of the products page (fragment_products). */
public final class ProductsBinding {
    public final TextView txt1ProductName;
    public final TextView txt2ProductName;
    public final TextView txt3ProductName;
    public final TextView txt4ProductName;
    public final TextView txt5ProductName;
    public final TextView txt6ProductName;
    public final TextView txt7ProductName;
    public final TextView txt8ProductName;
    public final TextView txt9ProductName;
    public final TextView txt10ProductName;
    public final TextView txt11ProductName;
    public final TextView txt12ProductName;
    public final TextView txt13ProductName;
    public final TextView txt14ProductName;

    /**
     * The parameters run 10 to 14 first and then 1 to 9, unlike the fields, and callers must pass
     * views in that order. For example, the sixth argument is txt1ProductName. Because every
     * argument is a TextView, a wrong order still compiles and only shows as names in the wrong
     * slots.
     */
    public ProductsBinding(
            TextView txt10ProductName, TextView txt11ProductName, TextView txt12ProductName,
            TextView txt13ProductName, TextView txt14ProductName, TextView txt1ProductName, TextView
            txt2ProductName, TextView txt3ProductName, TextView txt4ProductName, TextView
            txt5ProductName, TextView txt6ProductName, TextView txt7ProductName, TextView
            txt8ProductName, TextView txt9ProductName) {
        // Each field takes the parameter of the same name, so the unusual parameter order does not
        // carry into the fields.
        this.txt1ProductName = txt1ProductName;
        this.txt2ProductName = txt2ProductName;
        this.txt3ProductName = txt3ProductName;
        this.txt4ProductName = txt4ProductName;
        this.txt5ProductName = txt5ProductName;
        this.txt6ProductName = txt6ProductName;
        this.txt7ProductName = txt7ProductName;
        this.txt8ProductName = txt8ProductName;
        this.txt9ProductName = txt9ProductName;
        this.txt10ProductName = txt10ProductName;
        this.txt11ProductName = txt11ProductName;
        this.txt12ProductName = txt12ProductName;
        this.txt13ProductName = txt13ProductName;
        this.txt14ProductName = txt14ProductName;
    }
}
