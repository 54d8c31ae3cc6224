/*
 * Enum of cycle modes with the single constant CYCLE_9.
 */
package net.rentafen.xiong.puzzle;

public enum CycleMode
{
	CYCLE_9
}
