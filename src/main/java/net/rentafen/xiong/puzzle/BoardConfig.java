/*
 * Plain holder for one level's picture name, grid size and time limit.
 */
package net.rentafen.xiong.puzzle;

public class BoardConfig
{
	public String imageName;
	public int cols,rows;
	public int timeLimit;
}
