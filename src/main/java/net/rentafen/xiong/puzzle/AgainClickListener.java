/*
 * Closes the failed dialog on a click of its again button and restarts the level; CountdownTest
 * expects the level, a full board and the full time back.
 */
package net.rentafen.xiong.puzzle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AgainClickListener extends ClickListener
{
	final PuzzleScene scene;
	AgainClickListener(PuzzleScene scene){
		this.scene=scene;
	}
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		this.scene.failedDialog.remove();
		this.scene.restartLevel();
	}
}
