/*
 * Tests the countdown: the label ticks each second, running out of time opens the failed dialog
 * with gold and level, and again restarts the level with the full time.
 */
package net.rentafen.xiong.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CountdownTest extends GameTest
{
	@Test
	public void theLabelCountsDownEachSecond() throws Exception
	{
		launch();
		Thread.sleep(2300);
		frame();
		// From 60 s, a 2.3 s wait gives two ticks and 58; the lower bound allows for a slow
		// launch.
		assertTrue(scene.remainingTime<=58&&scene.remainingTime>=55);
		assertEquals(scene.remainingTime+" s", scene.timeLabel.getText().toString());
	}

	void runOutOfTime() throws Exception
	{
		launch();
		// Both changes run on the loop thread, so no tick runs between them; two ticks later the
		// label reads 0 s.
		onLoop(() -> { scene.remainingTime=2; scene.startTimer(); });
		Thread.sleep(3000);
		frame();
	}

	@Test
	public void timeOutShowsTheFailedDialog() throws Exception
	{
		runOutOfTime();
		assertEquals("0 s", scene.timeLabel.getText().toString());
		assertFalse(scene.puzzleTimerTask.isScheduled());
		assertTrue(scene.failedDialog.hasParent());
		assertTrue(labels(scene.failedDialog).contains("Total gold: 0"));
		assertTrue(labels(scene.failedDialog).contains("1 / 3"));
	}

	@Test
	public void againRestartsTheLevelWithTheFullTime() throws Exception
	{
		runOutOfTime();
		tap(scene.againButton);
		assertFalse(scene.failedDialog.hasParent());
		assertEquals(1, scene.level);
		assertEquals(3*2, tilesOnSlots());
		assertTrue(scene.remainingTime>=58);
		assertEquals(scene.remainingTime+" s", scene.timeLabel.getText().toString());
		assertTrue(scene.puzzleTimerTask.isScheduled());
	}
}
