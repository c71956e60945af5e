// Stand-in for the billing library's internal list marker that the purchase code reads and ignores
// (the billing service is not served here).
package q2;

public final class f4_2 {
}
