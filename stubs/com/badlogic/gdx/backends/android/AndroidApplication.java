/*
 * Stand-in for libGDX's Android backend (gdx-backend-android), whose GL surface and native libraries
 * Robolectric lacks. It runs the listener on libGDX's real HeadlessApplication with a GL20 that draws
 * nothing, a Graphics of the display's size and an Input fed by the Activity's touches and keys, and
 * hands the Activity's pause, resume and destroy to the listener as the real backend does.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.IntSet;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AndroidApplication extends Activity
{
	public HeadlessApplication app;
	final KeyInput input=new KeyInput();
	final CountDownLatch disposed=new CountDownLatch(1);
	ApplicationListener listener;
	boolean firstResume=true;

	public void initialize(final ApplicationListener listener)
	{
		this.listener=listener;
		final DisplayMetrics metrics=getResources().getDisplayMetrics();
		app=new HeadlessApplication(new ApplicationListener()
		{
			public void create()
			{
				final Graphics loop=Gdx.graphics;
				Gdx.graphics=new MockGraphics()
				{
					public int getWidth(){ return metrics.widthPixels; }
					public int getHeight(){ return metrics.heightPixels; }
					public float getDeltaTime(){ return loop.getDeltaTime(); }
					public long getFrameId(){ return loop.getFrameId(); }
				};
				Gdx.gl=Gdx.gl20=gl();
				Gdx.input=input;
				listener.create();
			}
			public void resize(int width, int height){ listener.resize(width, height); }
			public void render(){ listener.render(); }
			public void pause(){ listener.pause(); }
			public void resume(){ listener.resume(); }
			public void dispose()
			{
				listener.dispose();
				disposed.countDown();
			}
		});
	}

	/** Answers every call with a default; shaders and programs compile and link, ids are non-zero. */
	static GL20 gl()
	{
		return (GL20)Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, method, args) -> {
			String name=method.getName();
			if(name.equals("glGetShaderiv")||name.equals("glGetProgramiv")){
				int pname=(Integer)args[1];
				((IntBuffer)args[2]).put(0, pname==GL20.GL_COMPILE_STATUS||pname==GL20.GL_LINK_STATUS||pname==GL20.GL_VALIDATE_STATUS?1:0);
			}
			if(method.getReturnType()==int.class)
				return name.startsWith("glCreate")||name.startsWith("glGen")?1:0;
			return method.getReturnType()==boolean.class?false:null;
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		final int x=(int)event.getX(),y=(int)event.getY(),pointer=event.getPointerId(event.getActionIndex()),action=event.getActionMasked();
		app.postRunnable(() -> {
			InputProcessor processor=input.getInputProcessor();
			if(processor==null)
				return;
			if(action==MotionEvent.ACTION_DOWN||action==MotionEvent.ACTION_POINTER_DOWN)
				processor.touchDown(x, y, pointer, Buttons.LEFT);
			else if(action==MotionEvent.ACTION_UP||action==MotionEvent.ACTION_POINTER_UP)
				processor.touchUp(x, y, pointer, Buttons.LEFT);
			else if(action==MotionEvent.ACTION_MOVE)
				processor.touchDragged(x, y, pointer);
		});
		return true;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		input.hold(event.getKeyCode(), event.getAction()==KeyEvent.ACTION_DOWN);
		// In this stub the key is only recorded as held or released and a caught key is reported
		// as handled at once; unlike libGDX's Android backend, which passes keyDown and keyUp to
		// the input processor, no key event reaches the processor here.
		return input.isCatchKey(event.getKeyCode())||super.dispatchKeyEvent(event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Runs the listener's pause at once on the activity's thread, unlike libGDX's Android
		// backend, which has the render thread run it and waits for it.
		listener.pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if(!firstResume)
			listener.resume();
		firstResume=false;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		app.exit();
		try{
			disposed.await(5, TimeUnit.SECONDS);
		}catch(InterruptedException e){
			Thread.currentThread().interrupt();
		}
	}

	/** Keeps the input processor, the keys held and the keys caught, which MockInput drops. */
	static class KeyInput extends MockInput
	{
		InputProcessor processor;
		final IntSet held=new IntSet(),caught=new IntSet();
		public synchronized void setInputProcessor(InputProcessor processor){ this.processor=processor; }
		public synchronized InputProcessor getInputProcessor(){ return processor; }
		public synchronized boolean isKeyPressed(int key){ return held.contains(key); }
		public synchronized void setCatchKey(int key, boolean catchKey){ if(catchKey) caught.add(key); else caught.remove(key); }
		public synchronized boolean isCatchKey(int key){ return caught.contains(key); }
		synchronized void hold(int key, boolean down){ if(down) held.add(key); else held.remove(key); }
	}
}
