/*
 * Holds a custom permission name as a compile-time string constant for code to reference.
 */
package com.ixreria.amieepublic;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE="com.ixreria.client.permission.JPUSH_MESSAGE";
	}
}
