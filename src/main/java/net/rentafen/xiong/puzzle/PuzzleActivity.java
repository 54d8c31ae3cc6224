/*
 * Android entry point that builds the libGDX game from the display metrics and a Handler on the
 * main looper, starts it with initialize, and answers the game's exit request by finishing the
 * activity.
 */
package net.rentafen.xiong.puzzle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class PuzzleActivity extends AndroidApplication implements PuzzleCallback
{
	PuzzleGame game;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DisplayMetrics displayMetrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		game=new PuzzleGame(this, displayMetrics, new Handler(Looper.getMainLooper()));
		initialize(game);
	}
	@Override
	public void exitGame()
	{
		finish();
	}
}
