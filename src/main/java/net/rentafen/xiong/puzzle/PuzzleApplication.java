/*
 * Stores level, gold, difficulty and the music setting in one private preferences file, with
 * first-launch defaults of level 1, no gold, difficulty 0 and music on.
 */
package net.rentafen.xiong.puzzle;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.badlogic.gdx.math.Vector2;

/**
 * Keeps the player's progress and settings in SharedPreferences.
 */
public class PuzzleApplication extends Application
{
	SharedPreferences preferences()
	{
		return getSharedPreferences("puzzle", MODE_PRIVATE);
	}
	public int getLevel()
	{
		return preferences().getInt("level", 1);
	}
	public int getGold()
	{
		return preferences().getInt("gold", 0);
	}
	public int getDifficulty()
	{
		return preferences().getInt("difficulty", 0);
	}
	public boolean isMusicEnabled()
	{
		return preferences().getBoolean("music", true);
	}
	public void setMusicEnabled(boolean musicEnabled)
	{
		preferences().edit().putBoolean("music", musicEnabled).apply();
	}
	public void saveProgress(int level, int gold)
	{
		// One edit keeps level and gold together; apply returns before the write reaches storage.
		preferences().edit().putInt("level", level).putInt("gold", gold).apply();
	}
	/**
	 * The display size over the 1280x720 layout the scene is written for.
	 */
	public Vector2 getScale()
	{
		DisplayMetrics metrics=getResources().getDisplayMetrics();
		// A 1920x1080 display gives (1.5, 1.5); width and height are scaled separately.
		return new Vector2(metrics.widthPixels/1280f, metrics.heightPixels/720f);
	}
}
