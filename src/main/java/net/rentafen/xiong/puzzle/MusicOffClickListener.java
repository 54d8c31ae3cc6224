/*
 * Handles the button shown while music is off: a click turns sound on and has the scene refresh
 * which music button shows.
 */
package net.rentafen.xiong.puzzle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MusicOffClickListener extends ClickListener
{
	final PuzzleScene scene;
	MusicOffClickListener(PuzzleScene scene){
		this.scene=scene;
	}
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		this.scene.musicEnabled=true;
		this.scene.updateMusicButtons();
	}
}
