/*
 * Throws IllegalArgumentException with the given message, so a call to this method never returns
 * normally.
 */
package com.calranor.worker.httphelper.utils;

public class Exceptions {
    public static void illegalArgument(String msg)
    {
        throw new IllegalArgumentException(msg);
    }
}
