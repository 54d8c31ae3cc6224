/*
 * Tests the on-screen controls: the preview cover, the sound switch and whether it is kept across
 * launches, and the BACK dialog with its cancel and confirm buttons.
 */
package net.rentafen.xiong.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

public class ControlsTest extends GameTest
{
	@Test
	public void tappingTheCoverShowsThePreviewForAboutASecond() throws Exception
	{
		launch();
		tap(scene.fuzzyPreviewImage);
		assertFalse(scene.fuzzyPreviewImage.isVisible());
		// Waits past the cover's timer; frame then waits for the loop to catch up.
		Thread.sleep(1600);
		frame();
		assertTrue(scene.fuzzyPreviewImage.isVisible());
	}

	@Test
	public void theSoundButtonSwitchesAndTheSettingIsKept() throws Exception
	{
		launch();
		tap(scene.musicOnButton);
		assertFalse(scene.musicEnabled);
		assertFalse(scene.musicOnButton.isVisible());
		assertTrue(scene.musicOffButton.isVisible());
		// Ending the activity and launching again reads the music setting back from preferences.
		controller.pause().stop().destroy();
		launch();
		assertFalse(scene.musicEnabled);
		assertTrue(scene.musicOffButton.isVisible());
	}

	void back() throws Exception
	{
		// Down and up are sent a frame apart, so the loop sees BACK held in at least one frame.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backOpensTheBackDialog() throws Exception
	{
		launch();
		back();
		assertTrue(scene.backDialog.hasParent());
		assertFalse(activity.isFinishing());
		tap(scene.cancelButton);
		assertFalse(scene.backDialog.hasParent());
		back();
		assertTrue(scene.backDialog.hasParent());
		onLoop(() -> scene.gold=20);
		tap(scene.confirmButton);
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		// Cleared so leave does not destroy the activity again; gold is read from preferences
		// after the exit.
		controller=null;
		assertEquals(20, application().getGold());
	}
}
