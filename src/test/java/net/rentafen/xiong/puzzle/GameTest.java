/*
 * Base for the Robolectric game tests: launch starts PuzzleActivity and takes its scene, onLoop
 * and frame keep the test thread in step with the game loop, and tap turns stage points into
 * Android touches. Scene state is changed only inside onLoop; leave destroys any activity a test
 * left running.
 */
package net.rentafen.xiong.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Launches PuzzleActivity as a player does and taps on its screen; each test ends its game. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
	ActivityController<PuzzleActivity> controller;
	PuzzleActivity activity;
	PuzzleScene scene;

	PuzzleApplication application()
	{
		return (PuzzleApplication)RuntimeEnvironment.getApplication();
	}

	void launch() throws Exception
	{
		// setup runs create, start and resume; frame waits until the loop has run the game's
		// create, so getScreen returns the scene.
		controller=Robolectric.buildActivity(PuzzleActivity.class).setup();
		activity=controller.get();
		frame();
		scene=(PuzzleScene)activity.game.getScreen();
	}

	@After
	public void leave()
	{
		if(controller!=null)
			controller.pause().stop().destroy();
		controller=null;
	}

	/** Runs r on the game's loop thread and waits for it. */
	void onLoop(Runnable r) throws Exception
	{
		CountDownLatch done=new CountDownLatch(1);
		activity.app.postRunnable(() -> { r.run(); done.countDown(); });
		// If r has not run within five seconds, the loop has ended.
		assertTrue("the game loop stopped", done.await(5, TimeUnit.SECONDS));
	}

	/** Waits until at least one more frame is rendered. */
	void frame() throws Exception
	{
		// Runnables run before each render, so the second one runs only after the frame that ran
		// the first has been rendered.
		onLoop(() -> {});
		onLoop(() -> {});
	}

	/** Taps the screen where the stage point (x, y) shows. */
	void tap(float x, float y) throws Exception
	{
		// Android's y grows downward and the stage's y grows upward, so y is flipped against the
		// display height.
		float screenY=activity.getResources().getDisplayMetrics().heightPixels-y;
		long now=SystemClock.uptimeMillis();
		// A down and an up at the same point make a ClickListener click.
		for(int action:new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
			activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, screenY, 0));
		frame();
	}

	void tap(Actor actor) throws Exception
	{
		// Uses stage coordinates of the centre, so actors inside dialogs are hit too.
		Vector2 centre=actor.localToStageCoordinates(new Vector2(actor.getWidth()/2, actor.getHeight()/2));
		tap(centre.x, centre.y);
	}

	PuzzleTile tile(int index)
	{
		return scene.stage.getRoot().findActor(""+index);
	}

	/** Swaps tiles into their slots by taps until the board is complete. */
	void solve() throws Exception
	{
		// A first swap makes sure the last tap completes the board, even on a board shuffled in order.
		tap(tile(1));
		tap(tile(2));
		// findSlot gives null past the last slot; tapping the tile and then the slot's centre
		// swaps it with the tile already there.
		for(int n=1;scene.findSlot(n)!=null;n++){
			Slot slot=scene.findSlot(n);
			if(tile(n).getX()!=slot.x||tile(n).getY()!=slot.y){
				tap(tile(n));
				tap(slot.x+slot.width/2, slot.y+slot.height/2);
			}
		}
	}

	/** The tiles on the stage, each checked to stand on a slot of its own. */
	int tilesOnSlots()
	{
		Set<String> slots=new HashSet<String>(),placed=new HashSet<String>();
		int count=0;
		for(int n=1;scene.findSlot(n)!=null;n++)
			slots.add(scene.findSlot(n).x+","+scene.findSlot(n).y);
		for(Actor actor:scene.stage.getActors()){
			if(actor instanceof PuzzleTile){
				count++;
				assertTrue("two tiles on one slot", placed.add(actor.getX()+","+actor.getY()));
			}
		}
		// Equal sets mean every slot is covered and no tile lies off a slot.
		assertEquals(slots, placed);
		return count;
	}

	/** The texts of the labels in a dialog. */
	List<String> labels(Group dialog)
	{
		List<String> texts=new ArrayList<String>();
		for(Actor actor:dialog.getChildren())
			if(actor instanceof Label)
				texts.add(((Label)actor).getText().toString());
		return texts;
	}
}
