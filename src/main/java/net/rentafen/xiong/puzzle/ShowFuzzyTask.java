/*
 * When run, shows the scene's fuzzy preview image and cancels the scene's preview task.
 */
package net.rentafen.xiong.puzzle;

import com.badlogic.gdx.utils.Timer.Task;

class ShowFuzzyTask extends Task
{
	final PuzzleScene scene;
	ShowFuzzyTask(PuzzleScene scene){
		this.scene=scene;
	}
	@Override
	public void run()
	{
		this.scene.fuzzyPreviewImage.setVisible(true);
		this.scene.previewTask.cancel();
	}
}
