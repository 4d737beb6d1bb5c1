/*
 * Drives playback of one item at a time for the player screen. handleIntent or playWith turns a
 * launch into an item and an album, setupPlayback reconciles them with the saved playlist, and
 * prepareSource picks a resolution, matches a download task, checks storage and network, and
 * decides whether the URL plays now or after a callback. Results reach the view through uiHandler
 * messages or direct TaskEventListener calls, and progress is published on EventBus as eStartPlay
 * and eStopPlay. stopPlayback removes the listeners that preparation subscribes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.video.VideoApplication;
import com.baidu.video.event.EventId;
import com.baidu.video.player.TaskHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayController {
    /**
     * Image URL of the last sniffed music link, copied from the sniffer by SnifferCallback; empty
     * until then.
     */
    public String imageUrl = "";
    /**
     * Set only from the extras path of handleIntent; while null, prepareSource runs a network
     * check before streaming, and when set it streams straight away.
     */
    private String musicCheckNetFlag = null;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs this controller, and every view update posted through it runs there.
     */
    Handler uiHandler = new PlayHandler(this);
    /**
     * Subscribed to card and network state events during preparation and unsubscribed again in
     * stopPlayback.
     */
    EventHandler netStateListener = new PlayEventListener(this);
    public NavItem currentVideo = null;
    public HistoryRecord currentAlbum = null;
    Activity activity = null;
    private ServiceFactory serviceLocator = null;
    SnifferRequest sniffer = null;
    TaskHandler taskHandler = null;
    PlayListController playlistManager = null;
    public boolean localPlay = false;
    TaskEventListener viewCallback = null;
    /**
     * Sniff results and task results come back through these two callbacks, which call back into
     * this controller.
     */
    private SniffCallback snifferListener = new SnifferCallback(this);
    private UrlSource taskListener = new TaskCallback2(this);

    /**
     * Needs the application's service factory to exist already; the sniffer, task handler and
     * playlist controller all share it, and the two callbacks are ready here because field
     * initialisers run before the constructor body.
     */
    public PlayController(Activity activity, TaskEventListener viewCallback) {
        this.activity = activity;
        this.serviceLocator = VideoApplication.getInstance().getServiceFactory();
        this.viewCallback = viewCallback;
        this.sniffer = new SnifferRequest(this.serviceLocator, this.snifferListener);
        this.taskHandler = new TaskHandler(this.serviceLocator, this.taskListener);
        this.playlistManager = new PlayListController(this.serviceLocator);
    }

    public final void handleIntent(Intent intent) {
        NavItem navItem = null;
        HistoryRecord historyRecord = null;
        String scheme = intent.getScheme();
        Uri data = intent.getData();
        if ("file".equals(scheme)) {
            if (data == null) {
                return;
            }
            localPlay = true;
            navItem = NavItemFactory.create(true);
            navItem.asLocal().setPath(data.getPath());
        } else if ("bdvideo".equals(scheme)) {
            if (data == null) {
                return;
            }
            String uri = data.toString();
            if (uri.startsWith("bdvideo://play/")) {
                String substring = uri.substring("bdvideo://play/".length());
                localPlay = true;
                navItem = NavItemFactory.create(false);
                navItem.asRemote().type = 6;
                navItem.asRemote().url = KeywordEncoder.decode(substring);
            } else {
                // Any other bdvideo URI is ignored.
                return;
            }
        } else {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                // postMessage wraps codes in message 2, so the view receives onTaskError(1).
                postMessage(1);
                return;
            }
            navItem = NavItem.fromBundle(extras.getBundle("video"));
            Bundle bundle = extras.getBundle("album");
            if (bundle != null) {
                // Fields are copied key by key; an absent key leaves the Bundle default, which is
                // null for strings, 0 for numbers and false for flags.
                historyRecord = new HistoryRecord();
                historyRecord.id = bundle.getString("id");
                historyRecord.refer = bundle.getString("refer");
                historyRecord.name = bundle.getString("name");
                historyRecord.title = bundle.getString("title");
                historyRecord.singer = bundle.getString("singer");
                historyRecord.albumId = bundle.getString("listid");
                historyRecord.listName = bundle.getString("listname");
                historyRecord.imageUrl = bundle.getString("image");
                historyRecord.site = bundle.getString("site");
                historyRecord.rating = bundle.getFloat("rating");
                historyRecord.year = bundle.getString("year");
                historyRecord.type = bundle.getInt("type");
                historyRecord.current = PlayableVideo.fromBundle(bundle.getBundle("current")).asRemote();
                historyRecord.newest = bundle.getString("newest");
                historyRecord.haveNew = bundle.getBoolean("haveNew");
                historyRecord.isFinish = bundle.getBoolean("isfinish");
                historyRecord.push = bundle.getBoolean("push");
                historyRecord.inHistory = bundle.getBoolean("inHistoryList");
                historyRecord.favorite = bundle.getBoolean("favorite");
                historyRecord.videoActors = bundle.getString("videoActors");
                historyRecord.duration = bundle.getString("duration");
                historyRecord.musicId = bundle.getString("music_id");
            }
            // Read only here; the file and bdvideo branches keep whatever value an earlier intent
            // left.
            this.musicCheckNetFlag = extras.getString("mv_to_music_ischecknet");
        }
        playWith(navItem, historyRecord);
    }

    /**
     * For callers that already hold an item; a null item is reported as code 1 instead of being
     * thrown.
     */
    public final void playWith(NavItem navItem, HistoryRecord historyRecord) {
        if (navItem == null) {
            postMessage(1);
        } else {
            setupPlayback(navItem, historyRecord);
        }
    }

    /**
     * With updateItem set, the playlist's current item is updated first. The task listener is
     * unsubscribed before the state-specific cleanup runs.
     */
    public final void stopPlayback(boolean updateItem) {
        if (updateItem) {
            playlistManager.updateCurrentItem();
        }
        EventBus.getInstance().unsubscribe(taskHandler.listener);
        // BigSitePart stops the running download task and then also runs the BigSiteStream case,
        // which queues a new download task for the video, but only when saveOnStop is set.
        switch (taskHandler.state) {
            case BigSitePart:
                taskHandler.getDownloadManager().stopTask(taskHandler.task);
                // falls through
            case BigSiteStream:
                if (taskHandler.saveOnStop) {
                    DownloadManager manager = taskHandler.getDownloadManager();
                    // The new task copies title, type, refer and url from the video that
                    // prepareSource stored in taskHandler.
                    DownloadTask create = ItemFactory.create(2);
                    create.title = taskHandler.video.getName();
                    create.type = taskHandler.video.type;
                    create.refer = taskHandler.video.refer;
                    create.url = taskHandler.video.url;
                    manager.addTask(create);
                }
                break;
            default:
                break;
        }
        // Drops the card and network subscriptions made by prepareSource and playNetVideo.
        EventBus.getInstance().unsubscribe(this.netStateListener);
        // Published last, carrying the current item and the attached task, which may be null.
        notifyEvent(EventId.eStopPlay);
    }

    /**
     * The next item reaches the view through message 3, so onPlayNext runs on the handler's thread
     * with the current album; at the end of the list nothing is posted.
     */
    public final void playNext() {
        NavItem findNextItem = this.playlistManager.findNextItem();
        if (findNextItem != null) {
            TaskPair taskPair = new TaskPair(this, findNextItem, this.currentAlbum);
            this.uiHandler.sendMessage(this.uiHandler.obtainMessage(3, taskPair));
        }
    }

    /**
     * Same lookup as playNext, without posting anything.
     */
    public final boolean hasNextVideo() {
        return this.playlistManager.findNextItem() != null;
    }

    /**
     * Does nothing until a download task is attached, which prepareSource does for a partly
     * downloaded engine task.
     */
    public final void seekToPosition(int seekSeconds) {
        if (taskHandler.task != null) {
            taskHandler.getDownloadManager().seekTask(taskHandler.task, seekSeconds);
        }
    }

    /**
     * Returns true only when playback can start from the URL already chosen and the caller should
     * publish eStartPlay; false when an error was posted, a network check is pending, or streaming
     * was started here, which publishes on its own.
     */
    final boolean prepareSource(PlayableVideo video) {
        if (!video.definitions.isEmpty()) {
            int resolutionType = video.resolutionType;
            // Type 0 means none chosen yet: it becomes 96 when low quality is preferred, else 1,
            // and the choice is stored on the video.
            if (resolutionType == 0) {
                if (QualityPrefs.useLowQuality()) {
                    resolutionType = 96;
                } else {
                    resolutionType = 1;
                }
                video.resolutionType = resolutionType;
            }
            ArrayList definitions = video.definitions;
            Resolution resolution = null;
            boolean found = false;
            // With type 96 wanted and definitions of types 1 and 2, no match is found and the
            // first entry, type 1, is used below.
            for (int i = 0; i < definitions.size(); i++) {
                resolution = (Resolution) definitions.get(i);
                if (resolution.type == resolutionType) {
                    found = true;
                    break;
                }
            }
            // fall back to the first available resolution
            if (!found) {
                // Falls back to the first entry and writes it to both the video and the album's
                // current item, when there is an album.
                resolution = (Resolution) definitions.get(0);
                video.resolutionType = resolution.type;
                if (this.currentAlbum != null && this.currentAlbum.current != null) {
                    this.currentAlbum.current.resolutionType = resolution.type;
                }
            }
            // A resolved real URL wins over the plain one; when both are null the video keeps its
            // earlier url.
            if (resolution.realUrl != null) {
                video.url = resolution.realUrl;
            } else if (resolution.url != null) {
                video.url = resolution.url;
            }
        }
        // Runs even with no definitions, so an item with an empty list keeps its own url.
        taskHandler.video = video;
        DownloadManager manager = taskHandler.getDownloadManager();
        // A download task with the same refer decides the state; with none the video is streamed.
        DownloadTask task = manager.findByRefer(taskHandler.video.refer);
        if (task != null) {
            // Mode 3 is a plain file download (TaskRecord); a StreamItem is an engine download (2)
            // or kept as a stream only (1).
            switch (task.getType() == 2 ? 3 : ((StreamItem) task).streamMode ? 1 : 2) {
                case 1:
                    taskHandler.state = TaskHandler.State.BigSiteStream;
                    break;
                case 2:
                    if (manager.isFinished(task)) {
                        taskHandler.state = TaskHandler.State.BigSiteLocal;
                        if (new File(StoragePaths.fileDir + task.dirName).exists()) {
                            taskHandler.setPlayUrl(String.format("p2p://%d|%s%s/%s", Long.valueOf(task.taskId),
                                    StoragePaths.fileDir, task.dirName, task.fileName));
                            break;
                        }
                        if (new File(StoragePaths.playerFileDir + task.dirName).exists()) {
                            taskHandler.setPlayUrl(String.format("p2p://%d|%s%s/%s", Long.valueOf(task.taskId),
                                    StoragePaths.playerFileDir, task.dirName, task.fileName));
                        }
                        break;
                    }
                    taskHandler.state = TaskHandler.State.BigSitePart;
                    EventBus eventCenter = EventBus.getInstance();
                    // These subscriptions are removed in stopPlayback, which also stops this task.
                    eventCenter.subscribe(EventId.eTaskPlay, taskHandler.listener);
                    eventCenter.subscribe(EventId.eTaskError, taskHandler.listener);
                    eventCenter.subscribe(EventId.eTaskStart, taskHandler.listener);
                    taskHandler.task = task;
                    break;
                case 3:
                    if (manager.isFinished(task)) {
                        taskHandler.state = TaskHandler.State.BigSiteLocal;
                        if (new File(StoragePaths.fileDir + task.dirName + "/" + task.fileName).exists()) {
                            taskHandler.setPlayUrl(String.format("file://%s%s/%s", StoragePaths.fileDir,
                                    task.dirName, task.fileName));
                            break;
                        }
                        if (new File(StoragePaths.playerFileDir + task.dirName + "/" + task.fileName).exists()) {
                            taskHandler.setPlayUrl(String.format("file://%s%s/%s", StoragePaths.playerFileDir,
                                    task.dirName, task.fileName));
                        }
                        break;
                    }
                    taskHandler.state = TaskHandler.State.BigSiteStream;
                    break;
                default:
                    break;
            }
        } else {
            taskHandler.state = TaskHandler.State.BigSiteStream;
        }
        boolean storageReady;
        if (video.type != 6) {
            new HeaderPingThread(this, video.refer).start();
            if ("www.iqiyi.com".equals(KeywordEncoder.getHost(video.refer)) && video.hasTvid()) {
                new ReportThread(this, video.tvid, video.resolutionType).start();
            }
        }
        // A local item or a local or partial task reads from the SD card, so that case needs the
        // card mounted; pure streams skip the check.
        if (!(this.currentVideo.isLocal() || this.taskHandler.state == TaskHandler.State.BigSiteLocal
                || this.taskHandler.state == TaskHandler.State.BigSitePart
                || this.taskHandler.state == TaskHandler.State.SmallSiteLocal
                || this.taskHandler.state == TaskHandler.State.SmallSitePart)) {
            storageReady = true;
        } else {
            NetDetector storageChecker = getStorageChecker();
            if (storageChecker.isSdCardMounted()) {
                // Subscribed so a later card removal reaches PlayEventListener, which reports code
                // 5.
                EventBus.getInstance().subscribe(EventId.eSDCardStateChanged, this.netStateListener);
                storageReady = true;
            } else {
                // Without a card the exit dialog is shown, code 5 is posted and false is returned.
                storageChecker.showExitDialog(this.activity);
                postMessage(5);
                storageReady = false;
            }
        }
        if (!storageReady) {
            return false;
        }
        // With no music flag, streaming states return false and wait for NetworkPromptCallback.
        // With the flag (the video screen checked the network) they stream at once. Any other
        // state is ready at once.
        boolean streaming = this.taskHandler.state == TaskHandler.State.BigSiteStream
                || this.taskHandler.state == TaskHandler.State.BigSitePart
                || this.taskHandler.state == TaskHandler.State.SmallSiteStream
                || this.taskHandler.state == TaskHandler.State.SmallSitePart;
        if (this.musicCheckNetFlag == null) {
            if (!streaming) {
                return true;
            }
            getStorageChecker().detect(new NetworkPromptCallback(this));
            return false;
        }
        if (streaming) {
            playNetVideo(this);
            return false;
        }
        return true;
    }

    /**
     * Resolves the item and album against saved playlist data. It then plays a local file, fetches
     * resolutions, or runs prepareSource. navItem must be non-null.
     */
    private void setupPlayback(NavItem navItem, HistoryRecord album) {
        LocalMusic localMusic;
        // A local item whose path matches a saved playlist entry is replaced by that entry;
        // otherwise the given item is used.
        if (navItem.isLocal()
                && (localMusic = playlistManager.getPlaylistService().findItemById(navItem.asLocal().getPath())) != null) {
            playlistManager.currentItem = localMusic;
        } else {
            playlistManager.currentItem = navItem;
        }
        this.currentVideo = playlistManager.currentItem;
        HistoryRecord history;
        if (album == null) {
            history = null;
        } else {
            HistoryRecord saved;
            // An album with an episode is looked up by the episode's refer and gets the incoming
            // current item if the saved one has none; otherwise it is looked up by albumId.
            if (album.hasEpisode()) {
                saved = playlistManager.getPlaylistService().findByEpisodeUrl(album.current.refer);
                if (saved != null && saved.current == null) {
                    saved.current = album.current;
                }
            } else {
                saved = playlistManager.getPlaylistService().findByKey(album.albumId);
            }
            if (saved != null) {
                // a different site or year invalidates the stored episode list
                if (!TextUtils.equals(saved.site, album.site) || !TextUtils.equals(saved.year, album.year)) {
                    saved.fetched = false;
                    saved.site = album.site;
                    saved.year = album.year;
                    saved.episodes.clear();
                }
                // The saved record wins over the incoming one, so its episodes and current item
                // carry over; only imageUrl is overridden below, and only when non-empty.
                playlistManager.currentAlbum = saved;
            } else {
                playlistManager.currentAlbum = album;
            }
            if (!TextUtils.isEmpty(album.imageUrl)) {
                playlistManager.currentAlbum.imageUrl = album.imageUrl;
            }
            history = playlistManager.currentAlbum;
        }
        this.currentAlbum = history;
        if (playlistManager.currentAlbum != null) {
            // The chosen album is saved before its current item is synced with the playing item,
            // and the item then takes its position from the album's current item.
            playlistManager.getPlaylistService().save(playlistManager.currentAlbum);
            if (!playlistManager.currentAlbum.current.isSameItem(playlistManager.currentItem)) {
                playlistManager.currentAlbum.current = playlistManager.currentItem.asRemote();
            }
            playlistManager.currentItem.position = playlistManager.currentAlbum.current.position;
        }
        if (this.currentVideo.isLocal()) {
            String path = this.currentVideo.asLocal().getPath();
            // An empty path, or one LocalVideoChecker rejects, posts code 6 and skips eStartPlay.
            if (StringUtils.isEmpty(path)) {
                postMessage(6);
                return;
            }
            if (!LocalVideoChecker.isPlayable(path)) {
                postMessage(6);
            } else {
                playUrl(path);
            }
        } else {
            PlayableVideo remote = this.currentVideo.asRemote();
            remote.dump();
            // With no resolutions but a tvid, the resolutions are fetched on a separate thread and
            // this method returns without publishing eStartPlay.
            if (remote.definitions.isEmpty() && remote.hasTvid()) {
                new ResolutionFetchThread(this, remote).start();
                return;
            }
            // False means prepareSource has already handled the outcome, so nothing more is done
            // here.
            if (!prepareSource(remote)) {
                return;
            }
        }
        notifyEvent(EventId.eStartPlay);
    }

    /**
     * Merges a JSON array of entries into definitions, keyed by "vd". A matching entry only gets a
     * new url; a new one is built from vid, plt and fle and inserted by rank, and a type without a
     * rank is dropped. Mode 0 takes "m3u" directly; any other mode resolves "m4u" with a blocking
     * HTTP request per entry, which can leave url null.
     */
    static void parseResolutions(ArrayList definitions, JSONArray array, int mode) {
        for (int i = 0; i < array.length(); i++) {
            boolean found = false;
            JSONObject entry = (JSONObject) array.opt(i);
            for (Resolution resolution : (ArrayList<Resolution>) definitions) {
                if (entry.optInt("vd") != resolution.type) {
                    continue;
                }
                if (mode == 0) {
                    resolution.url = entry.optString("m3u");
                } else {
                    resolution.url = fetchRedirectUrl(entry.optString("m4u"));
                }
                found = true;
                break;
            }
            if (!found) {
                Resolution added = new Resolution();
                added.type = entry.optInt("vd");
                added.vid = entry.optString("vid");
                added.platform = entry.optInt("plt");
                added.fileName = entry.optString("fle");
                if (mode == 0) {
                    added.url = entry.optString("m3u");
                } else {
                    added.url = fetchRedirectUrl(entry.optString("m4u"));
                }
                int rank = resolutionRank(added.type);
                if (rank != -1) {
                    // keep the list ordered by rank
                    int at = 0;
                    // The new entry goes after every entry of equal or lower rank: inserting type
                    // 1 into [96, 2] stops at index 1 and gives [96, 1, 2].
                    while (at < definitions.size()
                            && rank >= resolutionRank(((Resolution) definitions.get(at)).type)) {
                        at++;
                    }
                    definitions.add(at, added);
                }
            }
        }
    }

    /**
     * Orders 96 before 1 before 2; any other type gets -1 and is not added by parseResolutions.
     */
    private static int resolutionRank(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 96:
                return 0;
            default:
                return -1;
        }
    }

    /**
     * Fetches url and parses the JSON object between the first "{" and the last "}", so text
     * around it is tolerated. Only status 200 with code "A00000" yields data.l, or an empty string
     * when l is absent; every other outcome, including a body with no braces, returns null. The
     * client is shut down in every case.
     */
    private static String fetchRedirectUrl(String url) {
        HttpGet httpGet = new HttpGet(url);
        HttpClient defaultHttpClient = new DefaultHttpClient();
        try {
            HttpResponse response = defaultHttpClient.execute(httpGet);
            if (response.getStatusLine().getStatusCode() == 200) {
                String body = EntityUtils.toString(response.getEntity(), "UTF-8");
                body = body.substring(body.indexOf("{"), body.lastIndexOf("}") + 1);
                JSONObject reply = new JSONObject(body);
                if (reply.has("code") && "A00000".equals(reply.getString("code"))) {
                    return reply.getJSONObject("data").optString("l");
                }
            }
            return null;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        } catch (JSONException | StringIndexOutOfBoundsException e3) {
            e3.printStackTrace();
            return null;
        } finally {
            defaultHttpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Static and given the controller explicitly. In music mode the music link is requested by
     * musicId and the reply goes to a callback holding the sniffer; with an empty musicId nothing
     * is requested. Otherwise an empty url, or one equal to the refer page, is sniffed, and any
     * other url is played directly. Every path then subscribes to network changes and publishes
     * eStartPlay.
     */
    static void playNetVideo(PlayController controller) {
        if (PlayerConfig.playType == 1 && PlayerConfig.musicMode) {
            if (!controller.currentVideo.asRemote().musicId.equals("")) {
                SnifferRequest sniffer = controller.sniffer;
                String musicId = controller.currentVideo.asRemote().musicId;
                String musicUrl = String.format(ServerUrls.appHost + "/musiclink/?music_id=%s", musicId);
                Log.e("music_server", musicUrl);
                new HttpClientWrapper().request(musicUrl, new MusicInfoCallback(sniffer));
                controller.viewCallback.onSniffing();
            }
        } else if (StringUtils.isEmpty(controller.currentVideo.asRemote().url)) {
            controller.sniffer.startSniff(controller.currentVideo.asRemote());
            controller.viewCallback.onSniffing();
        } else if (TextUtils.equals(controller.currentVideo.asRemote().url, controller.currentVideo.asRemote().refer)) {
            controller.sniffer.startSniff(controller.currentVideo.asRemote());
            controller.viewCallback.onSniffing();
        } else {
            controller.playUrl(controller.currentVideo.asRemote().url);
        }
        EventBus.getInstance().subscribe(EventId.eNetStateChanged, controller.netStateListener);
        controller.notifyEvent(EventId.eStartPlay);
    }

    /**
     * With the player library loaded, message 1 hands the URL to PlayHandler; otherwise the
     * library is loaded first with a callback that carries the URL.
     */
    final void playUrl(String url) {
        if (PlayerLibraryLoader.isLibraryReady()) {
            this.uiHandler.sendMessage(this.uiHandler.obtainMessage(1, url));
        } else {
            PlayerLibraryLoader.getInstance().load(new HttpLoadCallback(this, url));
        }
    }

    /**
     * Every status code travels as message 2 with the code in arg1, which PlayHandler hands to
     * onTaskError.
     */
    final void postMessage(int code) {
        this.uiHandler.sendMessage(this.uiHandler.obtainMessage(2, code, 0));
    }

    /**
     * The event's source is null unless a download task was attached.
     */
    final void notifyEvent(EventId event) {
        EventBus.getInstance().publish(event, new PlayEvent(this.currentVideo, this.taskHandler.task));
    }

    /**
     * The same NetDetector serves SD card checks, the exit dialog and network detection.
     */
    final NetDetector getStorageChecker() {
        return (NetDetector) this.serviceLocator.getService(NetDetector.class);
    }
}
