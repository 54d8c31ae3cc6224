/*
 * Reads the level list once, on first use of the class; getConfig then splits one line on
 * whitespace into a BoardConfig.
 */
package net.rentafen.xiong.puzzle;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads level/levels.txt, one level a line: image name, cols, rows, time limit in seconds.
 */
public class LevelLoader
{
	public static final String imageDir="level";
	public static final List<String> levels=new ArrayList<String>();
	static{
		// Blank lines don't count as levels; trim drops any carriage return that the split on
		// newline leaves behind.
		for(String line:Gdx.files.internal(imageDir+"/levels.txt").readString().split("\n")){
			if(line.trim().length()>0)
				levels.add(line.trim());
		}
	}
	/**
	 * A fresh BoardConfig for the 1-based level, or null past the last level.
	 */
	public static BoardConfig getConfig(int level)
	{
		if(level<1||level>levels.size())
			return null;
		// A line with fewer than four fields, or a field that is not a number, throws instead of
		// returning null.
		String[] fields=levels.get(level-1).split("\\s+");
		BoardConfig config=new BoardConfig();
		config.imageName=fields[0];
		config.cols=Integer.parseInt(fields[1]);
		config.rows=Integer.parseInt(fields[2]);
		config.timeLimit=Integer.parseInt(fields[3]);
		return config;
	}
}
