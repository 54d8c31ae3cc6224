/*
 * Label whose showText simply calls setText with the given text.
 */
package net.rentafen.xiong.puzzle;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Shows the story text as far as it has been typed.
 */
public class StoryLabel extends Label
{
	public StoryLabel(CharSequence text, LabelStyle style){
		super(text, style);
	}
	public void showText(String text)
	{
		setText(text);
	}
}
