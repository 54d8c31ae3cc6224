/*
 * Click handler on the cover image over the preview picture; the scene's timer brings the cover
 * back, and ControlsTest expects that within 1.6 seconds.
 */
package net.rentafen.xiong.puzzle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FuzzyClickListener extends ClickListener
{
	final PuzzleScene scene;
	FuzzyClickListener(PuzzleScene scene){
		this.scene=scene;
	}
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		// Uncovers the clear preview until ShowFuzzyTask covers it again.
		this.scene.fuzzyPreviewImage.setVisible(false);
		this.scene.startPreviewTimer();
	}
}
