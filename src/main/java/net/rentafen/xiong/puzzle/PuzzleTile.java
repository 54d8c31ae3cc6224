/*
 * Keeps its home index and owning scene; draw paints the scene's border texture over the tile,
 * after the picture, while this tile is the scene's selected tile.
 */
package net.rentafen.xiong.puzzle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * One piece of the picture; index is the slot it belongs in. The selected tile wears the border.
 */
public class PuzzleTile extends Image
{
	final int index;
	final PuzzleScene scene;
	public PuzzleTile(TextureRegion region, int index, PuzzleScene scene){
		super(region);
		this.index=index;
		this.scene=scene;
	}
	public int getIndex()
	{
		return index;
	}
	public float getCenterX()
	{
		return getX(Align.center);
	}
	public float getCenterY()
	{
		return getY(Align.center);
	}
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		if(scene.selectedTile==this)
			batch.draw(scene.borderTexture, getX(), getY(), getWidth(), getHeight());
	}
}
