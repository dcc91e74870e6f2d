package com.ixreria.client;

/**
 * The permission value starts with the package name com.ixreria.client.
 */
public final class Manifest {
    public static final class permission {
        /** Allows an application to receive the JPush. */
        public static final String JPUSH_MESSAGE="com.ixreria.client.permission.JPUSH_MESSAGE";
    }
}
