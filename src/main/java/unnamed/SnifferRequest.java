/*
 * Starts a sniff for one video through the SnifferController service. It keeps the video's refer
 * as sniffedId so that SnifferResultListener drops results for other videos, and results go to
 * listener.
 */
package unnamed;

final class SnifferRequest
{

    String sniffedId;
    private ServiceFactory services;
    SniffCallback listener;
    String imageUrl;

    SnifferRequest(ServiceFactory servicemanager, SniffCallback sniffercallback)
    {
        sniffedId = "";
        imageUrl = "";
        services = servicemanager;
        listener = sniffercallback;
    }

    public final void startSniff(PlayableVideo playablevideo)
    {
        sniffedId = playablevideo.refer;
        ((SnifferController) services.getService(SnifferController.class)).startSniffFromInfo(playablevideo, new SnifferResultListener(this));
    }
}
