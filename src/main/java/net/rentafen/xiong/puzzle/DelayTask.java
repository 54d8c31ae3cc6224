/*
 * Timer task that advances one scene's story on each run and unschedules itself once the scene
 * reports the story done.
 */
package net.rentafen.xiong.puzzle;

import com.badlogic.gdx.utils.Timer.Task;

class DelayTask extends Task
{
	final PuzzleScene scene;
	DelayTask(PuzzleScene scene){
		this.scene=scene;
	}
	@Override
	public void run()
	{
		// Types the next story character; stops once the story is out.
		if(!this.scene.showNextStoryChar())
			cancel();
	}
}
