/*
 * Debug panel built entirely in code: start and stop buttons, a seek bar, a status line and a
 * BlockView. A start click launches up to two loops: a PieceMapHandler on its own HandlerThread
 * and a DownloadPollHandler on the UI looper. The pieceMapRunning and pollingStopped flags ensure
 * each loop is launched only once. A stop click only raises flags, which the loops read through
 * the static accessors. showBlocks pushes the task's figures and a new BlockList to the views, and
 * the seek bar's listener sets the BlockView index.
 */
package com.baidu.video.debug;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.video.VideoApplication;

import java.util.Iterator;

import unnamed.Block;
import unnamed.BlockList;
import unnamed.DownloadManager;
import unnamed.DownloadPollHandler;
import unnamed.DownloadSeekListener;
import unnamed.DownloadTask;
import unnamed.DownloadViewActionListener;
import unnamed.DownloadViewClickListener;
import unnamed.DownloadViewHandler;
import unnamed.PieceMapHandler;
import unnamed.Segment;

/**
 * Debug view of one task: start polls the task and builds its piece map each second, stop ends
 * both; the seek bar picks the piece drawn. Nothing opens it.
 */
public class P2PDownloadView extends LinearLayout {
	private DownloadTask task;
	private final DownloadManager downloader;
	private final Handler uiHandler;
	private final TextView text;
	private final SeekBar seekBar;
	private final BlockView blockView;
	/**
	 * Declared volatile because the piece-map handler runs on its own thread and reads these flags
	 * through the accessors. Polling starts out stopped, so the first start click launches it.
	 */
	private volatile boolean pollingStopped = true;
	private volatile boolean stopRequested = false;
	/**
	 * Guards against a second piece-map thread; only onHandlerQuit clears it.
	 */
	private boolean pieceMapRunning = false;

	public P2PDownloadView(Context context, DownloadTask task) {
		super(context);
		setOrientation(VERTICAL);
		this.task = task;
		// Looked up once, which requires the application's onCreate to have built the factory.
		downloader = (DownloadManager) VideoApplication.getInstance().getServiceFactory()
				.getService(DownloadManager.class);
		uiHandler = new DownloadViewHandler(this);
		Button start = new Button(context);
		start.setText("start");
		start.setOnClickListener(new DownloadViewClickListener(this));
		Button stop = new Button(context);
		stop.setText("stop");
		stop.setOnClickListener(new DownloadViewActionListener(this));
		seekBar = new SeekBar(context);
		seekBar.setOnSeekBarChangeListener(new DownloadSeekListener(this));
		text = new TextView(context);
		blockView = new BlockView(context);
		addView(start);
		addView(stop);
		addView(seekBar);
		addView(text);
		// Full width and a fixed height of 100 pixels.
		addView(blockView, new LayoutParams(LayoutParams.MATCH_PARENT, 100));
	}

	public static boolean isPollingStopped(P2PDownloadView view) {
		return view.pollingStopped;
	}

	public static DownloadTask getTask(P2PDownloadView view) {
		return view.task;
	}

	public static void setTask(P2PDownloadView view, DownloadTask task) {
		view.task = task;
	}

	public static DownloadManager getDownloader(P2PDownloadView view) {
		return view.downloader;
	}

	public static Handler getUiHandler(P2PDownloadView view) {
		return view.uiHandler;
	}

	public static BlockView getBlockView(P2PDownloadView view) {
		return view.blockView;
	}

	/**
	 * stopRequested is cleared on every click. Each loop is launched only if its flag says it is
	 * not running, so repeated clicks never add a second piece-map thread or a second poller.
	 */
	public static void onStartClick(P2PDownloadView view) {
		view.stopRequested = false;
		if (!view.pieceMapRunning) {
			view.pieceMapRunning = true;
			// A new thread for each launch; its handler gets the thread's looper and is started
			// with message 0.
			HandlerThread thread = new HandlerThread("piece map");
			thread.start();
			new PieceMapHandler(view, thread.getLooper()).sendEmptyMessage(0);
		}
		if (view.pollingStopped) {
			view.pollingStopped = false;
			new DownloadPollHandler(view).sendEmptyMessage(0);
		}
	}

	/**
	 * Only raises flags; the loops end when they next check them. pieceMapRunning stays true until
	 * onHandlerQuit, so a start click before then resumes polling but does not spawn a new
	 * piece-map thread.
	 */
	public static void onStopClick(P2PDownloadView view) {
		view.pollingStopped = true;
		view.stopRequested = true;
	}

	public static boolean isStopRequested(P2PDownloadView view) {
		return view.stopRequested;
	}

	/** The piece-map thread has ended; start may begin a new one. */
	public static void onHandlerQuit(P2PDownloadView view) {
		view.pieceMapRunning = false;
	}

	/** Shows the task's figures and, when given, the new piece map. */
	public static void showBlocks(P2PDownloadView view, BlockList blocks) {
		// Reads the view's current task, so after setTask the status line reports the new one.
		DownloadTask task = view.task;
		view.text.setText(task.title + " " + task.getState() + " " + task.progress + "% "
				+ task.speed + " B/s");
		if (blocks != null) {
			view.blockView.blocks = blocks;
			// Max is count minus 1, so seek bar values index blocks 0 to count-1; an empty list
			// gives max 0.
			view.seekBar.setMax(Math.max(0, blocks.getBlockCount() - 1));
			view.blockView.invalidate();
		}
	}

	/** Draws the downloaded ranges of one piece of the map. */
	public static class BlockView extends View {
		private final Paint paint = new Paint();
		BlockList blocks = null;
		/**
		 * Set by setIndex; it is checked against the block count only in onDraw.
		 */
		private int index = 0;

		public BlockView(Context context) {
			super(context);
			paint.setColor(0xff33aa33);
		}

		/**
		 * No redraw is requested here, so the new index appears at the next invalidate.
		 */
		public void setIndex(int index) {
			this.index = index;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Nothing is drawn before the first map arrives, or while the index points past the
			// end of a shorter new map.
			if (blocks == null || index >= blocks.getBlockCount()) {
				return;
			}
			Segment piece = blocks.getBlock(index);
			// The width spans offsets 0 to length(), hence length()+1 units, and end is inclusive,
			// hence end+1. For example, width 500 and length 99 give a scale of 5, so a block
			// 10..19 fills x from 50 to 100.
			float scale = getWidth() / (float) (piece.length() + 1);
			for (Iterator it = piece.items.iterator(); it.hasNext();) {
				Block block = (Block) it.next();
				canvas.drawRect(block.start * scale, 0, (block.end + 1) * scale, getHeight(), paint);
			}
		}
	}
}
