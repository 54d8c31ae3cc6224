/*
 * Inherits clicked unchanged, so a click calls exitGame on the scene's callback.
 */
package net.rentafen.xiong.puzzle;

/**
 * The success dialog's OK leaves the game as the back dialog's confirm does.
 */
class OkClickListener extends ConfirmClickListener
{
	OkClickListener(PuzzleScene scene){
		super(scene);
	}
}
