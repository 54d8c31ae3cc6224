/*
 * Handles the button shown while music is on: a click turns sound off, so the scene's sounds gated
 * on musicEnabled stay silent.
 */
package net.rentafen.xiong.puzzle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MusicOnClickListener extends ClickListener
{
	final PuzzleScene scene;
	MusicOnClickListener(PuzzleScene scene){
		this.scene=scene;
	}
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		this.scene.musicEnabled=false;
		this.scene.updateMusicButtons();
	}
}
