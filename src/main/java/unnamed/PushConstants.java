package unnamed;

import com.baidu.video.VideoApplication;

public final class PushConstants {

    /**
     * Action names are prefixed with the package: package "a.b" gives "a.b.vspush.action.TOKEN".
     * They are built at class load, so the application instance must already exist.
     */
    public final static String tokenAction   = new StringBuilder(String.valueOf(VideoApplication.getInstance().getPackageName())).append(".vspush.action.TOKEN")  .toString();
    public final static String messageAction = new StringBuilder(String.valueOf(VideoApplication.getInstance().getPackageName())).append(".vspush.action.MESSAGE").toString();
    public final static String startAction   = new StringBuilder(String.valueOf(VideoApplication.getInstance().getPackageName())).append(".vspush.action.START")  .toString();
    public static int protocolVersion = 21;
}
