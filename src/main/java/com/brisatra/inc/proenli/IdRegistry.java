/*
 * Holds seven public static string fields that every caller shares and that any code may read or
 * reassign.
 */
package com.brisatra.inc.proenli;

/**
 * Simple registry of dynamic ids.
 */
public class IdRegistry {
    public static String primaryId = "";
    
    /**
     * The six numbered slots are independent of primaryId and of each other.
     */
    public static String id1 = "";
    public static String id2 = "";
    public static String id3 = "";
    public static String id4 = "";
    public static String id5 = "";
    public static String id6 = "";
}
