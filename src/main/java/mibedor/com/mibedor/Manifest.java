/*
 * Holds one constant: the name of this package's C2D_MESSAGE permission.
 */
package mibedor.com.mibedor;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "mibedor.com.mibedor.permission.C2D_MESSAGE";
    }
}
