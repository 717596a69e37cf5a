/*
 * Holds this app's permission name as a string constant.
 */
package com.brisatra.inc.proenli;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.brisatra.inc.proenli.permission.C2D_MESSAGE";
    }
}
