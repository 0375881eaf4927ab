/* Stand-in for the cubic-equation solver library (shrunk name b.a.a.a; no registry here serves it). */
package b.a.a;

/**
 * a(a, b, c, d)
 * solves a*x^3 + b*x^2 + c*x + d = 0 (a not 0) and leaves one real root in field b.
 */
public class a {

    /**
     * A real root of the last equation solved: the only one, or the largest of three.
     */
    public double b;

    public void a(double a, double b, double c, double d) {
        // x = t - shift turns the equation into t^3 + p*t + q = 0.
        double shift = b / (3 * a);
        double p = (3 * a * c - b * b) / (3 * a * a);
        double q = (2 * b * b * b - 9 * a * b * c + 27 * a * a * d) / (27 * a * a * a);
        double disc = q * q / 4 + p * p * p / 27;
        double t;
        if (disc > 0) {
            // One real root (Cardano).
            double s = Math.sqrt(disc);
            t = Math.cbrt(-q / 2 + s) + Math.cbrt(-q / 2 - s);
        } else if (p == 0) {
            // disc <= 0 and p == 0 leave q == 0: a triple root.
            t = 0;
        } else {
            // Three real roots (trigonometric form), k = 0 of t_k = m cos(theta / 3 - 2 pi k / 3).
            double m = 2 * Math.sqrt(-p / 3);
            double cos = Math.max(-1, Math.min(1, 3 * q / (p * m)));
            t = m * Math.cos(Math.acos(cos) / 3);
        }
        this.b = t - shift;
    }
}
