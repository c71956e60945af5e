/*
 * Turns this barrier and the first f0 widgets of e0 into equations on the system object passed to
 * b. First, b gives each of the barrier's four sides its own system.k value. Then it picks side g0
 * and, for every counted widget, ties that widget's side g0 to the barrier with one row and one
 * system.d call. Last, it links the barrier's chosen side to its opposite side and to both of K's
 * matching sides. toString only reads the same widget list.
 */
package app.constraint;

/**
 * Implements a Barrier widget for GUI
 *
 * <p>
 * The Barrier allows to position a widget by depending on position of others
 * <br/>
 * A barrier can take the position of either LEFT, RIGHT, TOP, or BOTTOM of the widgets
 * it depends on
 * </p>
 *
 */
public final class Barrier extends i_2 {

    // side of the barrier: 0 and 1 are horizontal sides, 2 and 3 vertical ones
    public int g0 = 0;
    // when false, only widgets whose c() holds are taken into account
    public boolean h0 = true;
    // margin added between the barrier and its widgets
    public int i0 = 0;

    /**
     * Index order in G is y, A, z, B for 0 to 3. This lets g0 pick the same side here as in each
     * widget's G below. All four sides are registered with system even when g0 later turns out to
     * be invalid.
     */
    @Override
    public void b(p.d system) {
        G[0] = this.y;
        G[2] = this.z;
        G[1] = this.A;
        G[3] = this.B;
        for (int i = 0; i < G.length; i++) {
            G[i].g = system.k(G[i]);
        }
        // An out-of-range side returns after registration and adds no rows. For example, g0 = 4 or
        // g0 = -1 stops here.
        if (g0 < 0 || g0 >= 4) {
            return;
        }

        c_2 barrierAnchor = G[g0];
        boolean done = false;
        // done becomes true if any counted widget has J[0] == 3 with both y.d and A.d set (sides 0
        // and 1), or J[1] == 3 with both z.d and B.d set (sides 2 and 3). Once set, it stays set
        // for the rest of the loop.
        for (int i = 0; i < f0; i++) {
            d widget = e0[i];
            if (h0 || widget.c()) {
                if ((g0 == 0 || g0 == 1)
                        && widget.J[0] == 3
                        && widget.y.d != null && widget.A.d != null) {
                    done = true;
                } else if ((g0 == 2 || g0 == 3)
                        && widget.J[1] == 3
                        && widget.z.d != null && widget.B.d != null) {
                    done = true;
                }
            }
        }

        boolean hasMatchConstraintWidgets = this.y.e() || this.A.e();
        boolean hasMatchConstraintWidgetsInY = this.z.e() || this.B.e();
        boolean hasMatchConstraintWidgetsInCorrectDirection = false;

        // Only when no widget set done can the strength become 5. The test is on this barrier's
        // own pair: y or A for sides 0 and 1, z or B for sides 2 and 3.
        if (!done) {
            if (g0 == 0 && hasMatchConstraintWidgets) {
                hasMatchConstraintWidgetsInCorrectDirection = true;
            } else if (g0 == 2 && hasMatchConstraintWidgetsInY) {
                hasMatchConstraintWidgetsInCorrectDirection = true;
            } else if (g0 == 1 && hasMatchConstraintWidgets) {
                hasMatchConstraintWidgetsInCorrectDirection = true;
            } else if (g0 == 3 && hasMatchConstraintWidgetsInY) {
                hasMatchConstraintWidgetsInCorrectDirection = true;
            }
        }
        // barrier is the value system.k returned for G[g0] in the first loop, so every widget
        // below is tied to that one value.
        final p.h_2 barrier = barrierAnchor.g;
        // strength of the equality between the barrier and each widget
        final int barrierType = hasMatchConstraintWidgetsInCorrectDirection
                ? 5
                : 4;

        for (int i = 0; i < f0; i++) {
            d widget = e0[i];
            if (h0 || widget.c()) {
                // Each counted widget gets a fresh system.k value for its side g0, stored back
                // into its G entry before the row uses it.
                final p.h_2 target = system.k(widget.G[g0]);
                final c_2[] widgetSides = widget.G;
                widgetSides[g0].g = target;

                // The margin comes from the widget's side only when that side's d points back at
                // this barrier through b; otherwise it stays 0.
                int margin = 0;
                if (widgetSides[g0].d != null
                        && widgetSides[g0].d.b == this) {
                    margin = widgetSides[g0].e;
                }

                // Sides 0 and 2 call row.e with i0 minus margin, while sides 1 and 3 call row.d
                // with i0 plus margin. For example, i0 = 8 and margin = 3 give 5 for side 0 and 11
                // for side 1. Each row gets a new system.m value with d cleared to 0 before
                // system.c adds it.
                if (g0 == 0 || g0 == 2) {
                    p.b_2 row = system.l();
                    p.h_2 slack = system.m();
                    slack.d = 0;
                    row.e(barrier, target, slack, barrierMargin() - margin);
                    system.c(row);
                } else {
                    p.b_2 row = system.l();
                    p.h_2 slack = system.m();
                    slack.d = 0;
                    row.d(barrier, target, slack, barrierMargin() + margin);
                    system.c(row);
                }
                // Every counted widget also gets one system.d call using margin + i0 and the
                // strength 4 or 5 chosen above.
                system.d(barrier, target,
                        margin + i0,
                        barrierType);
            }
        }
        // Each branch links the chosen side to its opposite side with 8, then to K's two matching
        // sides with 4 and 0. For g0 = 0 that is A to y, then y to K.A and y to K.y.
        if (g0 == 0) {
            system.d(A.g, y.g, 0, 8);
            system.d(y.g, K.A.g, 0, 4);
            system.d(y.g, K.y.g, 0, 0);
        } else if (g0 == 1) {
            system.d(y.g, A.g, 0, 8);
            system.d(y.g, K.y.g, 0, 4);
            system.d(y.g, K.A.g, 0, 0);
        } else if (g0 == 2) {
            system.d(B.g, z.g, 0, 8);
            system.d(z.g, K.B.g, 0, 4);
            system.d(z.g, K.z.g, 0, 0);
        } else if (g0 == 3) {
            system.d(z.g, B.g, 0, 8);
            system.d(z.g, K.z.g, 0, 4);
            system.d(z.g, K.B.g, 0, 0);
        }
    }

    private int barrierMargin() {
        return i0;
    }

    /**
     * Every barrier reports c() as true, with no dependence on g0, h0 or its widgets.
     */
    @Override
    public boolean c() {
        return true;
    }

    @Override
    public String toString() {
        // For two widgets this builds "[Barrier] " + Y + " {a, b}". The comma goes in only before
        // the second and later entries, so f0 = 0 yields empty braces.
        String representation = "[Barrier] " + Y + " {";
        for (int i = 0; i < f0; i++) {
            d widget = e0[i];
            if (i > 0) {
                representation += ", ";
            }
            representation += "" + widget.Y;
        }
        representation += "}";
        return representation;
    }
}
