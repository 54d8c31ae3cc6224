/*
 * Countdown tick: takes a second off the scene's remaining time and shows it; at zero it stops the
 * timer and opens the failed dialog, and otherwise it warns during the last ten seconds.
 */
package net.rentafen.xiong.puzzle;

import com.badlogic.gdx.utils.Timer.Task;

class PuzzleTimerTask extends Task
{
	final PuzzleScene scene;
	PuzzleTimerTask(PuzzleScene scene){
		this.scene=scene;
	}
	@Override
	public void run()
	{
		this.scene.remainingTime--;
		this.scene.timeLabel.setText(this.scene.remainingTime+this.scene.activity.getString(R.string.second));
		if(this.scene.remainingTime<=0)
		{
			this.scene.cancelTimer();
			if(this.scene.musicEnabled)
				this.scene.failedSound.play();
			this.scene.stage.addActor(this.scene.failedDialog);
		}else if(this.scene.remainingTime<=10&&this.scene.musicEnabled)
		{
			this.scene.warnSound.play();
		}
	}
}
