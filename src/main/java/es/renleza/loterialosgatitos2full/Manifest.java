/*
 * Holds the package-qualified name of the C2D_MESSAGE permission as a constant.
 */
package es.renleza.loterialosgatitos2full;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "es.renleza.loterialosgatitos2full.permission.C2D_MESSAGE";
    }
}
