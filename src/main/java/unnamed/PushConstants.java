/*
 * Intent action strings for the push service. Each is built by appending a fixed suffix to the
 * application's package name when this class is first loaded, so the application instance must
 * exist by then.
 */
package unnamed;

import com.baidu.video.VideoApplication;

public final class PushConstants {

    public final static String tokenAction   = VideoApplication.getInstance().getPackageName() + ".vspush.action.TOKEN";
    public final static String messageAction = VideoApplication.getInstance().getPackageName() + ".vspush.action.MESSAGE";
    public final static String startAction   = VideoApplication.getInstance().getPackageName() + ".vspush.action.START";
    public static int protocolVersion = 21;
}
