package com.baidu.video;

/**
 * Stand-in replacing the native engine's core (the engine library is not rebuilt); only
 * PlayerStartTask names it and nothing runs that task. No engine instance is ever made, so a core
 * is never ready. reportError(core, what, extra) reports an error to the core, open(core, 0, path,
 * userAgent, x) opens path; the core keeps what it was last told.
 */
public final class CyberPlayerCore {
	private static final Object readyLock = new Object();
	private static Object engine;
	private boolean ready;
	int errorWhat, errorExtra;
	String path, userAgent;

	/** Whether the core's engine is ready. */
	public static boolean isReady(CyberPlayerCore core) {
		return core.ready;
	}

	/** The engine instance; null while none is loaded. */
	public static Object getEngine() {
		return engine;
	}

	/** The lock notified when the engine becomes ready. */
	public static Object getReadyLock() {
		return readyLock;
	}

	public static void reportError(CyberPlayerCore core, int what, int extra) {
		core.errorWhat = what;
		core.errorExtra = extra;
	}

	public static void open(CyberPlayerCore core, int what, String path, String userAgent, Object extra) {
		core.path = path;
		core.userAgent = userAgent;
	}
}
