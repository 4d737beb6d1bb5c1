package unnamed;

import android.content.ContentValues;

import com.baidu.video.CyberPlayerCore;

public final class PlayerStartTask implements Runnable
{

	final CyberPlayerCore core;
	private ContentValues params;
	
	public PlayerStartTask(CyberPlayerCore core, ContentValues params) {
		this.core = core;
		this.params = params;
	}
	
	@Override
	public final void run()
    {
        // A null params does nothing and reports no error.
        if (params != null)
        {
            // If the core is not ready and there is no engine, 100/304 is reported without
            // waiting.
            if (!CyberPlayerCore.isReady(core))
            {
                if (CyberPlayerCore.getEngine() == null)
                {
                    CyberPlayerCore.reportError(core, 100, 304);
                    return;
                }
                // Give the core up to five seconds to become ready
                synchronized (CyberPlayerCore.getReadyLock())
                {
                    try {
                        // The wait can end early on notify or interrupt, so isReady is checked again
                        // below in every case.
                        CyberPlayerCore.getReadyLock().wait(5000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (!CyberPlayerCore.isReady(core))
                {
                    CyberPlayerCore.reportError(core, 100, 304);
                    return;
                }
            }
            // The path is required and the User-Agent is optional; a missing path reports 100/301.
            String playPath = params.getAsString("path");
            String userAgent = params.getAsString("User-Agent");
            if (playPath != null) {
                CyberPlayerCore.open(core, 0, playPath, userAgent, null);
            }
            else
            {
                CyberPlayerCore.reportError(core, 100, 301);
            }
        }
	}


}
