/*
 * Leaves the game on a click of the back dialog's confirm button by calling exitGame on the
 * scene's callback.
 */
package net.rentafen.xiong.puzzle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmClickListener extends ClickListener
{
	final PuzzleScene scene;
	ConfirmClickListener(PuzzleScene scene){
		this.scene=scene;
	}
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		this.scene.callback.exitGame();
	}
}
