/*
 * Tests launch: level 1's 3x2 board and 60 s timer, progress kept over a relaunch, difficulty
 * replacing the grid, a saved level past the end, and a repeated show.
 */
package net.rentafen.xiong.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTest
{
	@Test
	public void launchShowsTheFirstLevel() throws Exception
	{
		launch();
		assertEquals(1, scene.level);
		assertEquals(0, scene.gold);
		assertEquals(3*2, tilesOnSlots());
		assertEquals(60, scene.timeLimit);
		assertEquals(scene.remainingTime+" s", scene.timeLabel.getText().toString());
		assertTrue(scene.puzzleTimerTask.isScheduled());
		assertTrue(scene.musicOnButton.isVisible());
		assertFalse(scene.musicOffButton.isVisible());
		assertTrue(scene.fuzzyPreviewImage.hasParent());
		assertTrue(scene.fuzzyPreviewImage.isVisible());
	}

	@Test
	public void pauseSavesProgressForTheNextLaunch() throws Exception
	{
		launch();
		// Set on the loop thread; they reach preferences through the pause below.
		onLoop(() -> { scene.level=2; scene.gold=30; });
		controller.pause().stop().destroy();
		launch();
		assertEquals(2, scene.level);
		assertEquals(30, scene.gold);
		assertEquals(3*3, tilesOnSlots());
		assertEquals(90, scene.timeLimit);
		assertEquals(scene.remainingTime+" s", scene.timeLabel.getText().toString());
	}

	@Test
	public void difficultyReplacesTheGrid() throws Exception
	{
		application().preferences().edit().putInt("difficulty", 2).commit();
		launch();
		assertEquals(3*4, tilesOnSlots());
		// Difficulty 2 gives 3 columns and 4 rows on a 552x400 board, so each tile is 184 by 100.
		assertEquals(552/3, (int)tile(1).getWidth());
		assertEquals(400/4, (int)tile(1).getHeight());
	}

	@Test
	public void aSavedLevelPastTheLastFallsBackToTheLast() throws Exception
	{
		// There is no level 4; the test expects level 3 with no timer running.
		application().saveProgress(4, 0);
		launch();
		assertEquals(3, scene.level);
		assertFalse(scene.puzzleTimerTask.isScheduled());
	}

	@Test
	public void showingTheSceneAgainBuildsOneBoard() throws Exception
	{
		launch();
		// setScreen with the current screen hides it and shows it again; the board must still have
		// one tile per slot.
		onLoop(() -> activity.game.setScreen(scene));
		assertEquals(3*2, tilesOnSlots());
	}
}
