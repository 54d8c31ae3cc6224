/*
 * Closes the back dialog on a click of its cancel button and resets the scene's back flag;
 * ControlsTest then opens the dialog again with BACK.
 */
package net.rentafen.xiong.puzzle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CancelClickListener extends ClickListener
{
	final PuzzleScene scene;
	CancelClickListener(PuzzleScene scene){
		this.scene=scene;
	}
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		this.scene.backDialog.remove();
		// BACK may open the dialog again.
		this.scene.backPressed=false;
	}
}
