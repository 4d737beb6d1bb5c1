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
            // If the first a_14 check fails, a_11() returning null reports 100/304 without
            // waiting.
            if (!CyberPlayerCore.a_14(core))
            {
                if (CyberPlayerCore.a_11() == null)
                {
                    CyberPlayerCore.a(core, 100, 304);
                    return;
                }
                // Give the core up to five seconds to become ready
                synchronized (CyberPlayerCore.a_12())
                {
                    try {
                        // The wait can end early on notify or interrupt, so a_14 is checked again
                        // below in every case.
                        CyberPlayerCore.a_12().wait(5000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (!CyberPlayerCore.a_14(core))
                {
                    CyberPlayerCore.a(core, 100, 304);
                    return;
                }
            }
            // The path is required and the User-Agent is optional; a missing path reports 100/301.
            String playPath = params.getAsString("path");
            String userAgent = params.getAsString("User-Agent");
            if (playPath != null) {
                CyberPlayerCore.a(core, 0, playPath, userAgent, null);
            }
            else
            {
                CyberPlayerCore.a(core, 100, 301);
            }
        }
	}


}
