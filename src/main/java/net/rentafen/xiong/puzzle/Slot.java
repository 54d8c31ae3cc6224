/*
 * Board rectangle in stage coordinates together with its tile index; the scene argument is not
 * kept.
 */
package net.rentafen.xiong.puzzle;

/**
 * A place on the board; the tile with the same index belongs here.
 */
public class Slot
{
	public float x,y,width,height;
	public int index;
	public Slot(PuzzleScene scene, float x, float y, float width, float height, int index){
		this.x=x;
		this.y=y;
		this.width=width;
		this.height=height;
		this.index=index;
	}
}
