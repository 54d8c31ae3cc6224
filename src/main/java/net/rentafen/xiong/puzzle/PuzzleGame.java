/*
 * libGDX Game that creates one PuzzleScene at start, handing it the activity, its display metrics
 * and the main-looper Handler, and frees that scene at exit.
 */
package net.rentafen.xiong.puzzle;

import android.os.Handler;
import android.util.DisplayMetrics;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

class PuzzleGame extends Game
{
	final PuzzleActivity activity;
	final DisplayMetrics displayMetrics;
	final Handler handler;
	PuzzleGame(PuzzleActivity activity, DisplayMetrics displayMetrics, Handler handler){
		this.activity=activity;
		this.displayMetrics=displayMetrics;
		this.handler=handler;
	}
	@Override
	public void create()
	{
		// BACK opens the scene's back dialog instead of closing the activity.
		Gdx.input.setCatchKey(Keys.BACK, true);
		setScreen(new PuzzleScene(activity, displayMetrics, activity, handler));
	}
	@Override
	public void dispose()
	{
		super.dispose();
		// Game.dispose only hides the current screen; the scene is disposed here, after it has
		// been hidden.
		getScreen().dispose();
	}
}
