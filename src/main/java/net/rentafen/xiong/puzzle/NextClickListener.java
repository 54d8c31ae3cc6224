/*
 * Moves from the win dialog to the next level: it closes the dialog, raises the level by one and
 * rebuilds the scene through show.
 */
package net.rentafen.xiong.puzzle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NextClickListener extends ClickListener
{
	final PuzzleScene scene;
	NextClickListener(PuzzleScene scene){
		this.scene=scene;
	}
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		this.scene.winDialog.remove();
		this.scene.setLevel(this.scene.level+1);
		// show() builds the new level's stage and board.
		this.scene.show();
	}
}
