/*
 * Two-tap swap: a first tap selects a tile, a second tap on the same tile deselects it, and a tap
 * on another tile swaps their positions and checks for a solved board.
 */
package net.rentafen.xiong.puzzle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TileClickListener extends ClickListener
{
	final PuzzleScene scene;
	TileClickListener(PuzzleScene scene){
		this.scene=scene;
	}
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		// getListenerActor is the tile this listener was added to, whichever child was hit.
		PuzzleTile tile=(PuzzleTile)event.getListenerActor();
		PuzzleTile selected=this.scene.selectedTile;
		if(this.scene.musicEnabled)
			this.scene.clickSound.play();
		if(selected==null){
			this.scene.selectedTile=tile;
			return;
		}
		this.scene.selectedTile=null;
		if(selected==tile)
			return;
		float tileX=tile.getX(),tileY=tile.getY();
		tile.setPosition(selected.getX(), selected.getY());
		selected.setPosition(tileX, tileY);
		if(this.scene.isPuzzleComplete())
		{
			this.scene.cancelTimer();
			// Each solved level adds 10 gold, so level 1 takes gold from 0 to 10.
			this.scene.gold+=10;
			this.scene.updateWinLabels();
			if(this.scene.musicEnabled)
				this.scene.successSound.play();
			// The last level ends the game with the success dialog.
			if(this.scene.level==LevelLoader.levels.size())
				this.scene.stage.addActor(this.scene.successDialog);
			else
				this.scene.stage.addActor(this.scene.winDialog);
		}
	}
}
