/*
 * Holds one queued enter/exit animation pair in static fields shared by the whole app; a zero in
 * either field means no override is queued.
 */
package com.velnemex.growthdiary.anim;

public class PendingTransition {
	public static int enterAnim = 0;
	public static int exitAnim = 0;

	public static void setAnimations(int enterAnim, int exitAnim) {
		PendingTransition.enterAnim = enterAnim;
		PendingTransition.exitAnim = exitAnim;
	}
	public static void clearAnimations() {		
		enterAnim = 0;
		PendingTransition.exitAnim = 0;
	}
}
