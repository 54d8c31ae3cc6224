/*
 * Tests play by taps: select, deselect and swap, solving a board for the win dialog and 10 gold,
 * moving on to level 2, and the last level's success dialog ending the app.
 */
package net.rentafen.xiong.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;

public class PlayTest extends GameTest
{
	@Test
	public void tapsSelectAndSwapTiles() throws Exception
	{
		launch();
		PuzzleTile first=tile(1),second=tile(2);
		float firstX=first.getX(),firstY=first.getY(),secondX=second.getX(),secondY=second.getY();
		tap(first);
		assertSame(first, scene.selectedTile);
		tap(first);
		assertNull(scene.selectedTile);
		assertEquals(firstX, first.getX(), 0);
		tap(first);
		tap(second);
		assertNull(scene.selectedTile);
		// A shuffle may leave the board one swap from solved, so the win dialog is expected only
		// if this swap solved it.
		assertEquals(scene.isPuzzleComplete(), scene.winDialog.hasParent());
		assertEquals(secondX, first.getX(), 0);
		assertEquals(secondY, first.getY(), 0);
		assertEquals(firstX, second.getX(), 0);
		assertEquals(firstY, second.getY(), 0);
	}

	@Test
	public void solvingTheBoardWinsTheLevel() throws Exception
	{
		launch();
		solve();
		assertTrue(scene.isPuzzleComplete());
		assertTrue(scene.winDialog.hasParent());
		assertFalse(scene.puzzleTimerTask.isScheduled());
		assertEquals(10, scene.gold);
		assertTrue(labels(scene.winDialog).contains("Total gold: 10"));
		assertTrue(labels(scene.winDialog).contains("1 / 3"));
	}

	@Test
	public void nextOpensTheNextLevel() throws Exception
	{
		launch();
		solve();
		int[] textures=new int[2];
		// Counts are read on the loop thread before and after Next; equal counts mean the old
		// level's textures were released as the new ones came in.
		onLoop(() -> textures[0]=Texture.getNumManagedTextures());
		tap(scene.nextButton);
		onLoop(() -> textures[1]=Texture.getNumManagedTextures());
		assertEquals(textures[0], textures[1]);
		assertEquals(2, scene.level);
		assertFalse(scene.winDialog.hasParent());
		assertEquals(3*3, tilesOnSlots());
		// Level 2 is a 3x3 board with 90 s.
		assertEquals("90 s", scene.timeLabel.getText().toString());
		assertTrue(scene.puzzleTimerTask.isScheduled());
	}

	@Test
	public void theLastLevelEndsTheGame() throws Exception
	{
		// Saved before launch, so the scene starts on level 3, the last one.
		application().saveProgress(3, 0);
		launch();
		solve();
		assertTrue(scene.successDialog.hasParent());
		assertFalse(scene.winDialog.hasParent());
		tap(scene.okButton);
		assertTrue(activity.isFinishing());
	}
}
