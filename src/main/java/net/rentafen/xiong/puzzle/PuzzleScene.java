/*
 * Runs one timed tile-puzzle level as a libGDX Screen. The constructor reads level, gold, scale
 * and the music flag from PuzzleApplication, then initGame builds sounds, fonts, skin textures,
 * buttons and dialogs. show builds a fresh Stage, then clearBoard and splitPuzzleToStage cut the
 * level image into PuzzleTile actors, place each on a shuffled Slot and start the countdown task.
 * The tiles and slots lists, selectedTile and remainingTime are shared with listener and task
 * objects that receive this scene. isPuzzleComplete compares each tile with the slot of the same
 * index, and setLevel disposes and re-runs initGame.
 */
package net.rentafen.xiong.puzzle;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;

import net.rentafen.xiong.puzzle.util.ImageButtonScaler;
import net.rentafen.xiong.puzzle.util.Timestamps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PuzzleScene implements Screen{

	// dispose:清理资源
	@Override
	public void dispose() {
		// Releases what initGame creates; Skin.dispose also frees every texture added to the skin.
		// The level image is released in splitPuzzleToStage when the next one loads, and the stage
		// is released in show.
		warnSound.dispose();
		successSound.dispose();
		failedSound.dispose();
		clickSound.dispose();
		uiFont.dispose();
		borderTexture.dispose();
		backgroundTexture.dispose();
		skin.dispose();
	}

	@Override
	public void hide() {
		Log.d(tag, "hide...");
		handler.sendEmptyMessage(2);
	}

	@Override
	public void pause() {
		Log.d(tag, "pause...");
		((PuzzleApplication)activity.getApplication()).saveProgress(this.level, this.gold);
		Log.d(tag, "pause...");
	}

	@Override
	public void resume() {
		Log.d(tag, "resume...");
	}

	@Override
	public void show() {
		Log.d(tag, "show. stage = "+stage+" , time = "+Timestamps.currentTimestamp());
		handler.sendEmptyMessage(1);
		// A fresh Stage is built on every show and made the input processor, so input reaches only
		// the current stage. The previous stage is disposed.
		if(stage!=null)
			stage.dispose();
		this.stage=new Stage();
		Gdx.input.setInputProcessor(stage);
		// clearBoard removes old tiles and empties both lists, so splitPuzzleToStage numbers and
		// pairs tiles and slots from zero again.
		clearBoard();
		splitPuzzleToStage();
	}
	
	@Override
	public void resize(int arg0, int arg1) {
		
	}
	private final String tag="DespicableScene";
	
	private CycleMode mode=CycleMode.CYCLE_9;

	private List tiles=new ArrayList();//存放碎片
	private List slots=new ArrayList();//存放格子
	private Skin skin;
	Stage stage;
	
	private boolean stageActive=true;//用于判断是否要渲染舞台(暂停渲染)
	PuzzleTile selectedTile;//存放被选中后第一次被选中的tile
	
	public Texture backgroundTexture;//背景图片
	public TextureRegion backgroundRegion;//背景TextureRegion
	public TextureRegionDrawable backgroundDrawable;
	public Image background;
	boolean firstRun=true;
	
	int timeLimit=90;//单位秒
	int remainingTime=timeLimit;//剩余时间
	Label timeLabel;
	public Image timeLimitImage;
	
	public BitmapFont uiFont;
	public LabelStyle labelStyle;
	public Texture borderTexture;
	public Window winDialog,failedDialog,successDialog,backDialog;
	
	private Vector2 scale;
	public DisplayMetrics displayMetrics;
	Sound successSound,failedSound,warnSound,clickSound;
	
	private Handler handler;
	
	/**
	 * Reset together with remainingTime in resetRemainingTime.
	 */
	int initialTime=timeLimit;
	
	PuzzleApplication application;
	
	public ImageButton nextButton,okButton,againButton,confirmButton,cancelButton;
	public Image winImage,failedImage;
	int level,gold;
	/**
	 * Makes render add backDialog only once while BACK is held; splitPuzzleToStage and setLevel
	 * set it back to false.
	 */
	boolean backPressed=false;
	
	public ImageButton musicOnButton,musicOffButton;
	boolean musicEnabled=true;
	
	public Image sidePreviewImage,fuzzyPreviewImage;
	public Image boardImage;
	Texture imageTexture;//关卡图片,换关时释放上一张
	/**
	 * Set to true by setLevel.
	 */
	public boolean levelChanged=false;
	Activity activity;
	
	/**
	 * Both tasks are created once and rescheduled, so the start methods cancel them first, because
	 * libGDX Timer rejects scheduling a task that is still scheduled.
	 */
	Task previewTask=new ShowFuzzyTask(this);
	Task puzzleTimerTask=new PuzzleTimerTask(this);
	// PuzzleScene构造函数
	public PuzzleScene(PuzzleCallback callback,DisplayMetrics displayMetrics,Activity activity, Handler handler) {
		Log.d(tag, "DespicableScene. time = "+Timestamps.currentTimestamp());
		this.callback=callback;
		this.displayMetrics=displayMetrics;
		this.activity=activity;
		this.application=((PuzzleApplication)this.activity.getApplicationContext());
		this.level=this.application.getLevel();
		this.gold=this.application.getGold();
		this.scale=this.application.getScale();
		this.musicEnabled=this.application.isMusicEnabled();
		// Computed before initGame, which places boardImage at boardX; at scale 1 the bottom tile
		// row sits 115 units up and the board starts 60 from the left.
		this.rowTopY=115*scale.y;
		this.boardX=60*scale.x;
		this.backPressed=false;
		
		this.handler=handler;
		// initGame builds UI only; tiles appear when show later calls splitPuzzleToStage, which
		// needs the Stage made there.
		initGame();
	}
	private float rowTopY;//与舞台最下端即底端的的距离
	private float boardX;
	public void restartLevel()
	{
		// Cancelling first stops the old countdown; splitPuzzleToStage starts a new one with the
		// refreshed remainingTime.
		cancelTimer();
		clearBoard();
		splitPuzzleToStage();
	}
	
	public Label exitTipLabel;
	/**
	 * 设置当前关卡
	 */
	public void setLevel(int level)
	{
		Log.d(tag, "setLevel. level = "+level);
		// The order matters: clearBoard detaches tiles, dispose frees sounds, fonts and skin, then
		// initGame reloads them. No tiles are laid out here, so the new level shows on the next
		// splitPuzzleToStage.
		this.level=level;
		backPressed=false;
		levelChanged=true;
		clearBoard();
		dispose();
		initGame();
	}
	
	/**
	 * 通过slot
	 */
	public Slot findSlot(int index)
	{
		// Linear search over slots. It returns the first slot with this index, or null when none
		// matches, as after clearBoard empties the list. splitPuzzleToStage gives slots unique
		// indices 1 to cols*rows.
		for(Iterator i=slots.iterator();i.hasNext();){
			Slot slot=(Slot) i.next();
			if(slot.index==index){
				return slot;
			}
		}
		return null;
	}
	
	/**
	 * 清空列表
	 */
	public void resetLevel()
	{
		// Same steps as restartLevel plus clearing selectedTile up front.
		selectedTile=null;
		cancelTimer();
		clearBoard();
		splitPuzzleToStage();
	}
	
	public void clearBoard()
	{
		// Turning stageActive back on lets render draw again after the no-more-levels case. Tiles
		// are stage actors and are detached; slots are plain data and are just dropped.
		stageActive=true;
		selectedTile=null;
		slots.clear();
		for(Iterator i=tiles.iterator();i.hasNext();)
			((PuzzleTile) i.next()).remove();
		tiles.clear();
		resetRemainingTime();
		
	}
	
	

	/**
	 * 重置剩余时间
	 */
	public void resetRemainingTime()
	{
		// Uses the current timeLimit; splitPuzzleToStage sets the level's limit first and then
		// calls this again.
		remainingTime=timeLimit;
		initialTime=timeLimit;
	}
	
	/**
	 * 对游戏内所有内容进行初始化
	 */
	public void initGame()
	{
		// A new Skin is made on each call, and every texture added to it is freed by skin.dispose
		// in dispose.
		skin=new Skin();
		successSound=Gdx.audio.newSound(Gdx.files.internal("music/success.mp3"));
		failedSound=Gdx.audio.newSound(Gdx.files.internal("music/failed.mp3"));
		warnSound=Gdx.audio.newSound(Gdx.files.internal("music/warn.mp3"));
		clickSound=Gdx.audio.newSound(Gdx.files.internal("music/click.mp3"));
		
		uiFont=new BitmapFont(Gdx.files.internal("font/uifont.fnt"),Gdx.files.internal("font/uifont.png"), false);
		this.labelStyle=new LabelStyle(uiFont,uiFont.getColor());
		borderTexture=new Texture(Gdx.files.internal("img/border.png"));
		
		backgroundTexture=new Texture(Gdx.files.internal("img/play_bg.png"));
		backgroundRegion=new TextureRegion(backgroundTexture);
		backgroundDrawable=new TextureRegionDrawable(backgroundRegion);
		background=new Image(backgroundDrawable);
		
		exitTipLabel=new Label(activity.getString(R.string.exit_tip),labelStyle);
		exitTipLabel.setColor(Color.WHITE);
		exitTipLabel.setFontScale(exitTipLabel.getFontScaleX()*scale.x, exitTipLabel.getFontScaleY()*scale.y);
		
		skin.add("confirmNormal", new Texture(Gdx.files.internal("img/confirm_normal.png")));
		skin.add("confirmPress", new Texture(Gdx.files.internal("img/confirm_press.png")));
		skin.add("fuzzy", new Texture(Gdx.files.internal("img/show_preview.png")));
		Texture confirmNormalTexture=skin.get("confirmNormal",Texture.class);
		confirmButton=new ImageButton(skin.getDrawable("confirmNormal"),skin.getDrawable("confirmPress"));
		ImageButtonScaler.scaleWidth(confirmButton, confirmNormalTexture, scale.x);
		ImageButtonScaler.scaleHeight(confirmButton, confirmNormalTexture, scale.y);			
		
		skin.add("cancelNormal", new Texture(Gdx.files.internal("img/cancel_normal.png")));
		skin.add("cancelPress", new Texture(Gdx.files.internal("img/cancel_press.png")));		
		Texture cancelNormalTexture=skin.get("cancelNormal", Texture.class);
		cancelButton=new ImageButton(skin.getDrawable("cancelNormal"), skin.getDrawable("cancelPress"));
		ImageButtonScaler.scaleWidth(cancelButton, cancelNormalTexture, scale.x);
		ImageButtonScaler.scaleHeight(cancelButton, cancelNormalTexture, scale.y);
		
		skin.add("timelimit", new Texture(Gdx.files.internal("img/timelimit.png")));
		
		skin.add("bgmp3Off", new Texture(Gdx.files.internal("img/bgmusic_pause.png")));
		skin.add("bgmp3On", new Texture(Gdx.files.internal("img/bgmusic_player.png")));
		Texture musicOffTexture=skin.get("bgmp3Off",Texture.class);
		// The pressed drawable is the opposite icon, so a press previews the toggled state; both
		// buttons are sized from the off texture.
		musicOnButton=new ImageButton(skin.getDrawable("bgmp3On"),skin.getDrawable("bgmp3Off"));
		ImageButtonScaler.scaleWidth(musicOnButton, musicOffTexture, this.scale.x);
		ImageButtonScaler.scaleHeight(musicOnButton, musicOffTexture, this.scale.y);
		
		musicOffButton=new ImageButton(skin.getDrawable("bgmp3Off"),skin.getDrawable("bgmp3On"));
		ImageButtonScaler.scaleWidth(musicOffButton, musicOffTexture, this.scale.x);
		ImageButtonScaler.scaleHeight(musicOffButton, musicOffTexture, this.scale.y);
		
		musicOnButton.setPosition(displayMetrics.widthPixels-50*scale.x-musicOnButton.getWidth(), displayMetrics.heightPixels-215*scale.y);
		// Both music buttons share one spot; updateMusicButtons keeps only one visible. The
		// on-button's width is used because both come from the same texture.
		musicOffButton.setPosition(displayMetrics.widthPixels-50*scale.x-musicOnButton.getWidth(), displayMetrics.heightPixels-215*scale.y);
		// Must run after both buttons exist, since it sets both visibilities.
		updateMusicButtons();
		
		musicOnButton.addListener(new MusicOnClickListener(this));
		musicOffButton.addListener(new MusicOffClickListener(this));
		
		timeLimitImage=new Image(skin,"timelimit");
		Texture timelimitTexture=skin.get("timelimit",Texture.class);
		timeLimitImage.setWidth(timelimitTexture.getWidth()*scale.x);
		timeLimitImage.setHeight(timelimitTexture.getHeight()*scale.y);
		timeLimitImage.setPosition(displayMetrics.widthPixels-130*scale.x-timeLimitImage.getWidth(), displayMetrics.heightPixels-255*scale.y);
		

		// Shows whatever remainingTime holds now; splitPuzzleToStage overwrites the text with the
		// level's limit.
		timeLabel=new Label(remainingTime+activity.getString(R.string.second),labelStyle);
		timeLabel.setPosition(displayMetrics.widthPixels-220*scale.x, displayMetrics.heightPixels-220*scale.y);
		timeLabel.setColor(Color.BLUE);
		timeLabel.setFontScale(timeLabel.getFontScaleX()*scale.x, timeLabel.getFontScaleY()*scale.y);
		
		storyLabel=new StoryLabel("Hello world",labelStyle);
		storyLabel.setPosition(150*scale.x, 0);
		storyLabel.setColor(Color.BLUE);
		storyLabel.setWidth(displayMetrics.widthPixels);
		storyLabel.setHeight(displayMetrics.heightPixels);
		// timeLabel's font scale is already scale.x here, so this label ends at the square: scale
		// 1.5 gives 2.25.
		storyLabel.setFontScale(timeLabel.getFontScaleX()*scale.x, timeLabel.getFontScaleY()*scale.y);
		
		// The amount shown in the text is fixed at 10.
		sendGoldLabel=new Label(activity.getString(R.string.send_gold)+": "+10+" ", labelStyle);
		sendGoldLabel.setColor(Color.BLUE);
		this.sendGoldLabel.setFontScale(this.sendGoldLabel.getFontScaleX()*this.scale.x, this.sendGoldLabel.getFontScaleY()*this.scale.y);
		
		totalGoldLabel=new Label(activity.getString(R.string.total_gold)+": "+this.gold, labelStyle);
		totalGoldLabel.setColor(Color.BLUE);
		this.totalGoldLabel.setFontScale(this.totalGoldLabel.getFontScaleX()*this.scale.x, this.totalGoldLabel.getFontScaleY()*this.scale.y);
		
		failedGoldLabel=new Label(activity.getString(R.string.total_gold)+": "+this.gold, labelStyle);
		failedGoldLabel.setColor(Color.BLUE);
		this.failedGoldLabel.setFontScale(this.failedGoldLabel.getFontScaleX()*this.scale.x, this.failedGoldLabel.getFontScaleY()*this.scale.y);
		
		// Shows the level and the number of loaded levels, e.g. "3 / 20" for level 3 of 20.
		levelLabel=new Label(this.level+" / "+LevelLoader.levels.size(), labelStyle);
		levelLabel.setColor(Color.BLUE);
		this.levelLabel.setFontScale(this.levelLabel.getFontScaleX()*this.scale.x, this.levelLabel.getFontScaleY()*this.scale.y);
		
		failedLevelLabel=new Label(this.level+" / "+LevelLoader.levels.size(), labelStyle);
		failedLevelLabel.setColor(Color.BLUE);
		this.failedLevelLabel.setFontScale(this.failedLevelLabel.getFontScaleX()*this.scale.x, this.failedLevelLabel.getFontScaleY()*this.scale.y);
		
		this.boardImage=new Image();
		this.boardImage.setWidth(552*this.scale.x);
		this.boardImage.setHeight(400*this.scale.y);
		this.boardImage.setPosition(boardX, 40*scale.y);
		
		this.sidePreviewImage=new Image();
		this.sidePreviewImage.setWidth(200*this.scale.x);
		this.sidePreviewImage.setHeight(150*this.scale.y);
		this.sidePreviewImage.setPosition(displayMetrics.widthPixels-280*this.scale.x, 100*this.scale.y);
		
		// Same size and position as sidePreviewImage and added to the stage after it, so it covers
		// the real preview; ShowFuzzyTask makes it visible again.
		this.fuzzyPreviewImage=new Image(skin,"fuzzy");
		this.fuzzyPreviewImage.setWidth(200*this.scale.x);
		this.fuzzyPreviewImage.setHeight(150*this.scale.y);
		this.fuzzyPreviewImage.setPosition(displayMetrics.widthPixels-280*this.scale.x, 100*this.scale.y);
		this.fuzzyPreviewImage.addListener(new FuzzyClickListener(this));
		
		this.background.setWidth(displayMetrics.widthPixels);
		this.background.setHeight(displayMetrics.heightPixels);
		// initButtons must come first because the dialogs position and add its buttons.
		// initWinDialog must precede initFailedDialog, which reads winDialog's y. winImage and
		// failedImage made here are needed by splitPuzzleToStage.
		initButtons();
		initWinDialog();
		initBackDialog();
		initFailedDialog();
		initSuccessDialog(); 
	}	
	public void updateMusicButtons()
	{
		// Writes the flag back to the application, then shows the button that matches it.
		this.application.setMusicEnabled(musicEnabled);
		if(musicEnabled)
		{
			this.musicOnButton.setVisible(true);
			this.musicOffButton.setVisible(false);
		}else
		{
			this.musicOnButton.setVisible(false);
			this.musicOffButton.setVisible(true);
		}
	}
	public void splitPuzzleToStage()
	{
		Log.d(tag, " splitPuzzleToStage, level = "+this.level);
		// Difficulty overrides the level's grid: 1 gives 2 columns × 3 rows, 2 gives 3×4, 3 gives
		// 4×5, and any other value keeps the level's own size.
		backPressed=false;
		boardConfig=LevelLoader.getConfig(this.level);
		if (boardConfig != null) {
			if(this.application.getDifficulty()==1){
				boardConfig.cols=2;
				boardConfig.rows=3;
			}else if(this.application.getDifficulty()==2){
				boardConfig.cols=3;
				boardConfig.rows=4;
			}
			if(this.application.getDifficulty()==3){
				boardConfig.cols=4;
				boardConfig.rows=5;
			}
			Log.i(tag,"boardConfig.cols : "+boardConfig.cols+" , boardConfig.rows : "+boardConfig.rows);
			// The limit and label are refreshed before startTimer, which uses remainingTime as its
			// repeat count.
			timeLimit=boardConfig.timeLimit;
			resetRemainingTime();//剩余时间初始化
			timeLabel.setText(remainingTime+activity.getString(R.string.second));
			// The board, side preview, win and failed images all draw from this one texture, so
			// the previous one is freed only when it is replaced.
			if(imageTexture!=null)
				imageTexture.dispose();
			imageTexture=new Texture(Gdx.files.internal(LevelLoader.imageDir+"/"+boardConfig.imageName));
			TextureRegion imageTextureRegion=new TextureRegion(imageTexture);
			TextureRegionDrawable imageRegionDrawable=new TextureRegionDrawable(imageTextureRegion);
			this.boardImage.setDrawable(imageRegionDrawable);
			this.sidePreviewImage.setDrawable(imageRegionDrawable);
			this.winImage.setDrawable(imageRegionDrawable);
			this.failedImage.setDrawable(imageRegionDrawable);
			
			int cols = boardConfig.cols; //总列数
			int rows = boardConfig.rows; //总行数
			// Source cell size in texture pixels uses integer division, e.g. a 600×800 image in
			// 3×4 gives 200×200 regions; leftover edge pixels are not used.
			int width = imageTexture.getWidth() / cols;
			int height = imageTexture.getHeight() / rows;
			// 552/cols and 400/rows are integer divisions done before scaling, and the int cast then
			// truncates. Example: 3 columns and 4 rows at scale 1 give tiles of 184 × 100 on a 552
			// × 400 board.
			int imgDisplayWidth=(int)(552/cols*scale.x);
			int imgDisplayHeight=(int)(400/rows*scale.y);
			TextureRegion regions[][] = TextureRegion.split(imageTexture, width, height);
			// The loops use the grid TextureRegion.split actually returned.
			int splitRows = regions.length;
			int splitCols = regions[0].length;
			//初始化碎块和站位格子
			int count = 0;
			
			PuzzleTile block;
			Slot slot;
			// j walks texture rows from the top while m counts down, because stage y grows upward.
			// With 4 rows of height 100 at scale 1, row j=0 lands at y=115+300=415 and row j=3 at
			// 115.
			for (int j = 0, m = splitRows - 1; j < splitRows; j++, m--) {
				float y=rowTopY+imgDisplayHeight*m;
				float x=boardX;
				for (int i = 0; i < splitCols; i++, count++) {
					x=boardX+imgDisplayWidth*i;
					// Tile and slot share index count+1, numbered row by row from the top-left
					// starting at 1; a tile's home is the slot with its index.
					block = new PuzzleTile(regions[j][i], count + 1,this);
					block.setName("" + (count + 1));
					block.setWidth(imgDisplayWidth);
					block.setHeight(imgDisplayHeight);
					slot=new Slot(this, x, y, imgDisplayWidth, imgDisplayHeight,count + 1);
					block.addListener(new TileClickListener(this));
					tiles.add(block);
					slots.add(slot);
				}
			}
			//打乱格子(使碎块位置随机)
			for (int i = 0; i < 10; i++) {
				// Only the list order changes; each slot keeps its index and coordinates, so tile
				// i starts on a random slot while findSlot still finds its home.
				Collections.shuffle(slots);
			}
			
			// Add order is draw order: background first, tiles last and on top. The same actors
			// are re-added to each new Stage.
			stage.addActor(background);
			stage.addActor(timeLimitImage);
			stage.addActor(timeLabel);
			stage.addActor(musicOffButton);
			stage.addActor(musicOnButton);
			stage.addActor(sidePreviewImage);
			stage.addActor(fuzzyPreviewImage);
			for (int i = 0; i < tiles.size(); i++) {
				PuzzleTile tile = (PuzzleTile) tiles.get(i);
				Slot startSlot = (Slot) slots.get(i);
				tile.setPosition(startSlot.x, startSlot.y);
				stage.addActor(tile);

			}
			
			// The countdown starts only once every tile is placed.
			startTimer();
		} else {
			// No config for this level means it is past the last one. The level steps back and
			// stageActive goes false, so render draws nothing, with no tiles and no timer.
			level--;
			stageActive=false;
			Log.d(tag, " the max level = "+level);
		}
	}
	
	/**
	 * 用于检查是否成功拼图
	 */
	public boolean isPuzzleComplete()
	{
		// Each tile's center must lie strictly inside its home slot; a center exactly on an edge
		// counts as outside. An empty tiles list returns true.
		for(int i=0;i<tiles.size();i++)
		{
			PuzzleTile tile = (PuzzleTile) tiles.get(i);
			Slot slot=findSlot(tile.getIndex());
			if(slot==null)
			{
				return false;
			}
			if(!(tile.getCenterX()>slot.x&&tile.getCenterX()<slot.x+slot.width
					&&tile.getCenterY()>slot.y&&tile.getCenterY()<slot.y+slot.height
					))
			{
				return false;
			}
		}
		return true;
	}
	
	
	//可以通过WindowStyle来更改窗口的样式
	private WindowStyle winDialogStyle,successDialogStyle,backDialogStyle;
	
	/**
	 * 初始化nextButton,okButton,againButton
	 */
	public void initButtons()
	{
		// These textures belong to the skin and are freed by skin.dispose.
		skin.add("nextNormal", new Texture(Gdx.files.internal("img/next_normal.png")));
		skin.add("nextPress", new Texture(Gdx.files.internal("img/next_press.png")));
		skin.add("againNormal", new Texture(Gdx.files.internal("img/again_normal.png")));
		skin.add("againPress", new Texture(Gdx.files.internal("img/again_press.png")));	
		skin.add("okLargeNormal", new Texture(Gdx.files.internal("img/ok_large_normal.png")));
		skin.add("okLargePress", new Texture(Gdx.files.internal("img/ok_large_press.png")));
		
		Texture okLargeTexture=skin.get("okLargeNormal",Texture.class);
		okButton=new ImageButton(skin.getDrawable("okLargeNormal"),skin.getDrawable("okLargePress"));
		ImageButtonScaler.scaleWidth(okButton, okLargeTexture, scale.x);
		ImageButtonScaler.scaleHeight(okButton, okLargeTexture, scale.y);
		
		Texture nextNormalTexture=skin.get("nextNormal",Texture.class);
		nextButton=new ImageButton(skin.getDrawable("nextNormal"), skin.getDrawable("nextPress"));
		ImageButtonScaler.scaleWidth(nextButton, nextNormalTexture, scale.x);
		ImageButtonScaler.scaleHeight(nextButton, nextNormalTexture, scale.y);
		
		Texture againNormalTexture=skin.get("againNormal", Texture.class);
		againButton=new ImageButton(skin.getDrawable("againNormal"),skin.getDrawable("againPress"));
		ImageButtonScaler.scaleWidth(againButton, againNormalTexture, scale.x);
		ImageButtonScaler.scaleHeight(againButton, againNormalTexture, scale.y);
		
		nextButton.addListener(new NextClickListener(this));
		againButton.addListener(new AgainClickListener(this));

	}

	public void initSuccessDialog()
	{
		skin.add("successDialog", new Texture(Gdx.files.internal("img/success_dialog.png")));
		this.successDialogStyle=new WindowStyle(this.uiFont,Color.RED,skin.getDrawable("successDialog"));
		successDialog=new Window("",successDialogStyle);
		successDialog.setWidth(580*scale.x);
		successDialog.setHeight(500*scale.y);
		successDialog.setPosition(this.displayMetrics.widthPixels/2-280*scale.x,0);
		successDialog.setMovable(true);

		// Placed by its center, relative to half the dialog's center x.
		this.okButton.setPosition(successDialog.getX(Align.center)/2+20*scale.x, successDialog.getY()+100*scale.y, Align.center);
		okButton.addListener(new OkClickListener(this));
		successDialog.addActor(okButton);
	}

	private Label sendGoldLabel,totalGoldLabel;
	private Label failedGoldLabel,failedLevelLabel;
	private Label levelLabel;
	
	/**
	 * 单关元件初始化
	 */
	public void initWinDialog()
	{
		skin.add("winDialog", new Texture(Gdx.files.internal("img/win_dialog.png")));
		winDialogStyle=new WindowStyle(this.uiFont,Color.RED,skin.getDrawable("winDialog"));
		winDialog=new Window("",winDialogStyle);
		winDialog.setWidth(580*scale.x);
		winDialog.setHeight(500*scale.y);
		winDialog.setPosition(this.displayMetrics.widthPixels/2-280*scale.x,0);
		
		// The button, image and labels become children of winDialog, so their positions are read
		// relative to the window.
		nextButton.setPosition(winDialog.getX()+150*scale.x, winDialog.getY()+50*scale.y);
		this.winImage=new Image();
		this.winImage.setWidth(250*scale.x);
		this.winImage.setHeight(160*scale.y);
		this.winImage.setPosition(winDialog.getX()-150*scale.x, winDialog.getY()+130*scale.y);
		
		this.sendGoldLabel.setPosition(winDialog.getX()-150*scale.x, winDialog.getY()+85*scale.y);
		this.totalGoldLabel.setPosition(winDialog.getX()-150*scale.x, winDialog.getY()+40*scale.y);
		this.levelLabel.setPosition(winDialog.getX()+160*scale.x, winDialog.getY()+230*scale.y);
		winDialog.addActor(winImage);
		winDialog.addActor(nextButton);
		winDialog.addActor(this.sendGoldLabel);
		winDialog.addActor(this.totalGoldLabel);
		winDialog.addActor(this.levelLabel);
	}

	/**
	 * Only level and total gold are refreshed; sendGoldLabel keeps its fixed text.
	 */
	public void updateWinLabels()
	{
		this.levelLabel.setText(this.level+" / "+LevelLoader.levels.size());
		this.totalGoldLabel.setText(this.activity.getString(R.string.total_gold)+": "+this.gold);
	}

	/**
	 * 失败窗口初始化
	 */
	public void initFailedDialog()
	{
		skin.add("failedDialog", new Texture(Gdx.files.internal("img/failed_dialog.png")));
		WindowStyle dialogStyle=new WindowStyle(this.uiFont,Color.RED,skin.getDrawable("failedDialog"));
		failedDialog=new Window("",dialogStyle);
		failedDialog.setWidth(580*scale.x);
		failedDialog.setHeight(500*scale.y);
		failedDialog.setPosition(this.displayMetrics.widthPixels/2-280*scale.x,0);
		againButton.setPosition(failedDialog.getX()+150*scale.x, failedDialog.getY()+25*scale.y);
		failedImage=new Image();
		failedImage.setWidth(250*scale.x);
		failedImage.setHeight(160*scale.y);
		failedImage.setPosition(failedDialog.getX()-150*scale.x, failedDialog.getY()+130*scale.y);
		
		// Uses winDialog's y, which is why initWinDialog must run first.
		this.failedGoldLabel.setPosition(failedDialog.getX()-150*scale.x, winDialog.getY()+60*scale.y);
		this.failedLevelLabel.setPosition(failedDialog.getX()+160*scale.x, winDialog.getY()+230*scale.y);
		failedDialog.addActor(failedImage);
		failedDialog.addActor(againButton);
		failedDialog.addActor(this.failedGoldLabel);
		failedDialog.addActor(this.failedLevelLabel);
		
	}
	
	public void startTimer()
	{
		Log.d(tag, "startTimer...");
		cancelTimer();
		// A delay of 1 s, an interval of 1 s and repeat count remainingTime. libGDX runs a task
		// repeatCount+1 times, so a 90 s limit gives 91 runs.
		Timer.schedule(this.puzzleTimerTask, 1, 1, remainingTime); 
	}	
	
	public void cancelTimer()
	{
		Log.d(tag, "cancelTimer. puzzleTimerTask = "+puzzleTimerTask);
		if(puzzleTimerTask!=null)
			puzzleTimerTask.cancel();
	}	
	public void cancelPreviewTimer()
	{
		Log.d(tag, "cancelPreviewTimer. previewTask = "+previewTask);
		if(this.previewTask!=null)
			this.previewTask.cancel();
	}	
	
	public void startPreviewTimer()
	{
		Log.d(tag, "startPreviewTimer...");
		cancelPreviewTimer();
		// A delay of 1 s, an interval of 3 s and repeat count 1; ShowFuzzyTask cancels itself on
		// its first run, so it fires once.
		Timer.schedule(this.previewTask, 1, 3, 1); 
	}	
	
	
	private BoardConfig boardConfig;
	private StoryLabel storyLabel;
	 
	String storyText="";
	String[] storyLines;
	int storyIndex=-1,storyLength=storyText.length();
	String storyBuffer="";
	int pendingCount=0;
	public PuzzleCallback callback;

	
	/**
	 * 使单个字符逐个显示出来
	 */
	public boolean showNextStoryChar()
	{
		// Appends the next storyLines entry and adds a newline after it when the buffer length
		// before appending is a multiple of 20. It returns false once storyIndex reaches
		// storyLength.
		storyIndex++;
		if(storyIndex>=0&&storyIndex<storyLength)
		{
			if(storyBuffer.length()%20==0)
			{
				storyBuffer=storyBuffer+storyLines[storyIndex]+"\n";
			}else
			{
				storyBuffer=storyBuffer+storyLines[storyIndex];
			}
			storyLabel.showText(storyBuffer);
			return true;
		}else
		{
			return false;
		}
	}
	
	Task delayTask=new DelayTask(this);
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Log.i(tag, "render:backPressed = "+this.backPressed+" , isKeyPressed = "+Gdx.input.isKeyPressed(Keys.BACK));
		// BACK is polled every frame and stays pressed while held, so backPressed keeps the dialog
		// from being added again each frame.
		if(Gdx.input.isKeyPressed(Keys.BACK)&&this.backPressed==false){
			stage.addActor(backDialog);
			backPressed=true;
		}
		// When inactive, the stage is neither updated nor drawn, leaving only the white clear.
		if(stageActive){
			stage.act();
			stage.draw();
		}
		
	}
	
	
	
	public void initBackDialog()
	{
		skin.add("backDialog", new Texture(Gdx.files.internal("img/back_dialog.png")));
		backDialogStyle=new WindowStyle(this.uiFont,Color.RED,skin.getDrawable("backDialog"));
		backDialog=new Window("",backDialogStyle);
		backDialog.setWidth(450*scale.x);
		backDialog.setHeight(252*scale.y);
		// Centered on the screen through Align.center.
		backDialog.setPosition(displayMetrics.widthPixels/2f, displayMetrics.heightPixels/2f, Align.center);
		backDialog.setMovable(true);
		confirmButton.setPosition(backDialog.getX(Align.center)-confirmButton.getWidth()*2-80*scale.x, backDialog.getY()-80*scale.y, Align.center);
		cancelButton.setPosition(backDialog.getX(Align.center)-confirmButton.getWidth(), backDialog.getY()-80*scale.y, Align.center);
		exitTipLabel.setPosition(backDialog.getX(Align.center)-3*confirmButton.getWidth(), backDialog.getY()+10*scale.y);
		
		backDialog.addActor(exitTipLabel);
		backDialog.addActor(confirmButton);
		backDialog.addActor(cancelButton);
		
		confirmButton.addListener(new ConfirmClickListener(this));
		cancelButton.addListener(new CancelClickListener(this));

	}
}
