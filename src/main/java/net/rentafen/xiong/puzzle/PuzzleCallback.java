/*
 * What the scene calls to leave the game; PuzzleActivity implements it by finishing.
 */
package net.rentafen.xiong.puzzle;

public interface PuzzleCallback
{
	void exitGame();
}
