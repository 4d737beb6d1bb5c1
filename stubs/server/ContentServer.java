package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A stand-in for the app's remote servers, used by tests and the README start command
 * ({@code java -cp <classes and dependencies> server.ContentServer}, run from the project root).
 * It listens on 127.0.0.1:80, tells the app's hosts apart by the Host header (stubs/hosts maps them
 * here) and computes every reply from the catalogue in stubs/server/catalogue.json as the query
 * asks: filtered, ordered and paged. Image paths get stubs/server/placeholder.png, MV media urls
 * get bytes generated from the MV's id. Every request is recorded for tests.
 */
public class ContentServer implements HttpHandler {
	private static final String SHARED = "server.ContentServer.http";
	private static final File DIR = new File(System.getProperty("stubs.dir", "stubs"), "server");
	private static final String JSON = "application/json; charset=utf-8";
	private static final String TEXT = "text/plain; charset=utf-8";
	private static final String HOST = "http://portal.example";
	/** Client keys of the MV shapes: "key" copies that catalogue field, "key=field" renames it. */
	private static final String HOME_ITEM = "works_id=id title img_url=img url play_num duration singer singer_id area hot music_id tvid update=pubtime";
	private static final String RANK_ITEM = "works_id=id title img_url=img url play_num duration singer area music_id tvid update=pubtime";
	private static final String MV_ITEM = "works_id=id title mv_img=img mv_url duration singer music_id play_times=play_num tvid";
	private static final int RANK_PAGE = 15;
	private static ContentServer running;

	/** A request as received: host without port, path with repeated '/' collapsed, decoded params. */
	public static final class Request {
		public String method, host, path, body;
		public Map<String, String> params;
		public Map<String, String> headers;
	}

	/** HTTP status answered to /postlog/ posts. */
	public volatile int postlogStatus = 200;
	/** Whether the message host's token reply (qt=gat) carries access_token (tests clear it). */
	public volatile boolean tokenReply = true;
	/** Tokens given out (qt=gat) and devices registered (qt=r), oldest first. */
	public final List<String> tokens = Collections.synchronizedList(new ArrayList<String>()), devices = Collections.synchronizedList(new ArrayList<String>());
	/** HTTP status answered to player-library zip downloads (tests set 500 to simulate failure). */
	public volatile int libStatus = 200;
	/** Milliseconds the sniff endpoints wait before answering (tests set it to outlast the client's timeout). */
	public volatile long sniffDelay = 0;
	private HttpServer http;
	private final JsonObject catalogue;
	private final Map<String, JsonObject> mvs = new LinkedHashMap<String, JsonObject>();
	private final byte[] png;
	private final List<Request> log = new ArrayList<Request>();

	/**
	 * Binds 127.0.0.1:80 once per JVM; later calls return the running server. The HttpServer is
	 * kept in the system properties, so a copy of this class in another class loader (a second
	 * Robolectric sandbox) takes the port over instead of failing to bind.
	 */
	public static synchronized ContentServer start() throws IOException {
		Properties sys = System.getProperties();
		synchronized (sys) {
			HttpServer http = (HttpServer) sys.get(SHARED);
			if (running == null || running.http != http)
				running = new ContentServer();
			if (http == null) {
				http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
				http.setExecutor(Executors.newCachedThreadPool());
				http.start();
				sys.put(SHARED, http);
			}
			running.http = http;
			try {
				http.removeContext("/");
			} catch (IllegalArgumentException none) {
			}
			http.createContext("/", running);
			return running;
		}
	}

	private ContentServer() throws IOException {
		catalogue = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR, "catalogue.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
		png = Files.readAllBytes(new File(DIR, "placeholder.png").toPath());
		for (JsonElement e : catalogue.getAsJsonArray("mvs")) {
			JsonObject mv = e.getAsJsonObject();
			String id = mv.get("id").getAsString();
			if (!mv.has("img"))
				mv.addProperty("img", HOST + "/img/" + id + ".png");
			if (!mv.has("url"))
				mv.addProperty("url", HOST + "/play/" + id + ".html");
			if (!mv.has("mv_url"))
				mv.addProperty("mv_url", HOST + "/media/" + id + ".mp4");
			mvs.put(id, mv);
		}
		for (JsonElement e : catalogue.getAsJsonArray("singers"))
			e.getAsJsonObject().addProperty("img", HOST + "/img/" + e.getAsJsonObject().get("id").getAsString() + ".png");
	}

	public void stop() {
		Properties sys = System.getProperties();
		synchronized (ContentServer.class) {
			synchronized (sys) {
				if (sys.get(SHARED) == http) {
					sys.remove(SHARED);
					http.stop(0);
					((ExecutorService) http.getExecutor()).shutdown();
				}
				if (running == this)
					running = null;
			}
		}
	}

	/** Copy of the recorded requests, oldest first. */
	public List<Request> requests() {
		synchronized (log) {
			return new ArrayList<Request>(log);
		}
	}

	public void clearRequests() {
		synchronized (log) {
			log.clear();
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			route(ex, record(ex));
		} catch (RuntimeException e) {
			send(ex, 500, TEXT, e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private Request record(HttpExchange ex) throws IOException {
		Request r = new Request();
		r.method = ex.getRequestMethod();
		String host = ex.getRequestHeaders().getFirst("Host");
		r.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
		URI uri = ex.getRequestURI();
		r.path = uri.getRawPath().replaceAll("/+", "/");
		r.params = new LinkedHashMap<String, String>();
		if (uri.getRawQuery() != null)
			for (String pair : uri.getRawQuery().split("&")) {
				int eq = pair.indexOf('=');
				if (pair.length() > 0)
					r.params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		r.headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet())
			r.headers.put(h.getKey(), h.getValue().get(0));
		r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		synchronized (log) {
			log.add(r);
		}
		return r;
	}

	private void route(HttpExchange ex, Request r) throws IOException {
		String at = r.method + " " + r.host + r.path;
		if (at.equals("POST feedback.host.example/feedback.php"))
			send(ex, 200, TEXT, "ok".getBytes(StandardCharsets.UTF_8));
		else if (at.equals("POST app.video.example/postlog/"))
			send(ex, postlogStatus, TEXT, "ok".getBytes(StandardCharsets.UTF_8));
		else if (at.equals("POST messages.example/r"))
			send(ex, 200, JSON, message(r.params).getBytes(StandardCharsets.UTF_8));
		else if (at.matches("GET app\\.video\\.example/adapp_static/3\\.4\\.0/(v5_te_vfp|v5_te|v6_vfp|v6|v7_vfp)\\.zip"))
			send(ex, libStatus, "application/zip", libStatus == 200 ? playerZip() : new byte[0]);
		else if (at.matches("GET (msg\\.iqiyi\\.com/bt|portal\\.example/play/.*)"))
			send(ex, 200, TEXT, "ok".getBytes(StandardCharsets.UTF_8));
		else if (at.equals("GET wap.example/static/img/vsapp/nativeappvideoanroid.html"))
			send(ex, 200, "text/html; charset=utf-8", thirdApps().getBytes(StandardCharsets.UTF_8));
		else if (at.matches("GET portal\\.example/.*\\.(png|jpg|jpeg|gif)"))
			send(ex, 200, "image/png", png);
		else {
			// Each of these is looked up once; a non-GET reaches none of them.
			boolean get = r.method.equals("GET");
			byte[] apk = get ? apk(r.host + r.path) : null;
			byte[] media = get && apk == null ? media(r.host + r.path) : null;
			String json = get && apk == null && media == null ? answer(r.host + r.path, r.params) : null;
			if (apk != null)
				send(ex, 200, "application/vnd.android.package-archive", apk);
			else if (media != null)
				sendMedia(ex, r.headers.get("Range"), media);
			else if (json == null)
				send(ex, 404, TEXT, "not found".getBytes(StandardCharsets.UTF_8));
			else
				send(ex, 200, JSON, json.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The JSON reply to a GET of host+path, computed from the catalogue; null when nothing is served there. */
	private String answer(String at, Map<String, String> p) {
		if (at.equals("portal.example/wisehome/") && "admvindex".equals(p.get("action")))
			return home();
		if (at.equals("portal.example/wisehome/") && "admvlist".equals(p.get("action")))
			return ranking(String.valueOf(p.get("req")), number(p, "page", 1));
		if (at.equals("portal.example/conds/") && p.containsKey("worktype")) {
			JsonElement conds = catalogue.getAsJsonObject("conds").get(p.get("worktype"));
			return conds == null ? null : conds.toString();
		}
		if (at.equals("app.video.example/update/"))
			return "{\"version\":" + catalogue.get("app_version") + "}";
		if (at.equals("portal.example/adapp_static/clientconfig/json/nav.json"))
			return catalogue.get("nav").toString();
		if (at.equals("portal.example/adnativemv/"))
			return mvList(p);
		if (at.equals("portal.example/adnativesonger/"))
			return singerPage(p);
		if (at.equals("portal.example/xqinfo/"))
			return singerInfo(p.get("id"));
		if (at.equals("portal.example/wisehome/") && "admvhotwords".equals(p.get("action")))
			return catalogue.get("hotwords").toString();
		if (at.equals("nssug.baidu.com/su"))
			return p.get("cb") + "(" + suggestions(String.valueOf(p.get("wd"))) + ")";
		if (at.equals("search.host.example/app"))
			return search(String.valueOf(p.get("word")));
		if (at.equals("app.video.example/sniff/") || at.equals("gate.example/tc"))
			return sniff(at.startsWith("gate") ? p.get("src") : p.get("plink"));
		String[] part = at.split("/");
		if (at.startsWith("cache.m.iqiyi.com/mt/") && part.length == 3)
			return resolutions(mvWith("tvid", part[2]));
		if (at.startsWith("cache.m.iqiyi.com/m4u/") && part.length == 4 && mvWith("tvid", part[2]) != null)
			return "var tvInfoJs={\"code\":\"A00000\",\"data\":{\"l\":" + mvWith("tvid", part[2]).get("mv_url") + "}}";
		if (at.equals("portal.example/musiclink/"))
			return musicLink(mvWith("music_id", p.get("music_id")));
		if (at.equals("portal.example/xqsingle/"))
			return episodes(p.get("worktype"), p.get("id"));
		return null;
	}

	/** The third-apps page: a download link to each app of the catalogue's "third_apps". */
	private String thirdApps() {
		StringBuilder html = new StringBuilder("<html><body>");
		for (JsonElement e : catalogue.getAsJsonArray("third_apps"))
			html.append("<p><a href=\"").append(e.getAsJsonObject().get("apk").getAsString()).append("\">").append(e.getAsJsonObject().get("name").getAsString()).append("</a></p>");
		return html.append("</body></html>").toString();
	}

	/**
	 * Singers of the first letter ("\u5176\u5b83", other, is "#") whose fields equal every non-empty term,
	 * sliced by beg/end; songer_num is the letter's total, 0 once beg has passed them.
	 */
	private String singerPage(Map<String, String> p) {
		Map<String, String> filter = new HashMap<String, String>(p);
		filter.keySet().removeAll(Arrays.asList("beg", "end", "firstchar"));
		filter.put("letter", "\u5176\u5b83".equals(p.get("firstchar")) ? "#" : String.valueOf(p.get("firstchar")));
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : catalogue.getAsJsonArray("singers")) {
			boolean match = true;
			for (Map.Entry<String, String> term : filter.entrySet())
				match &= term.getValue().isEmpty() || e.getAsJsonObject().has(term.getKey()) && e.getAsJsonObject().get(term.getKey()).getAsString().equals(term.getValue());
			if (match)
				list.add(e.getAsJsonObject());
		}
		int beg = Math.max(0, number(p, "beg", 0)), end = Math.max(beg, Math.min(number(p, "end", list.size()), list.size()));
		JsonObject page = new JsonObject();
		page.addProperty("songer_num", beg < list.size() ? list.size() : 0);
		page.addProperty("end", end);
		JsonArray songers = new JsonArray();
		for (int i = beg; i < end; i++)
			songers.add(pick(list.get(i), "songer_id=id songer_name=name birthday=birth area songer_img=img"));
		if (beg < list.size())
			page.add("songers", songers);
		JsonObject o = new JsonObject();
		o.add("songer_list", page);
		return o.toString();
	}

	/** The singer's details; null (404) for an unknown id. */
	private String singerInfo(String id) {
		for (JsonElement e : catalogue.getAsJsonArray("singers"))
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				JsonObject o = pick(e.getAsJsonObject(), "songer_id=id songer_name=name img_url=img birth constellation area");
				o.addProperty("foreign_ip", "");
				return o.toString();
			}
		return null;
	}

	/** Singer names, then MV titles, holding the text (10 at most), as {"q", "s"}. */
	private String suggestions(String text) {
		JsonArray s = new JsonArray();
		for (JsonElement e : catalogue.getAsJsonArray("singers"))
			if (s.size() < 10 && e.getAsJsonObject().get("name").getAsString().contains(text))
				s.add(e.getAsJsonObject().get("name"));
		for (JsonObject mv : mvs.values())
			if (s.size() < 10 && mv.get("title").getAsString().contains(text))
				s.add(mv.get("title"));
		JsonObject o = new JsonObject();
		o.addProperty("q", text);
		o.add("s", s);
		return o.toString();
	}

	/** Search: singers whose name holds the word, then MVs (stype 16) whose title or singer holds it. */
	private String search(String word) {
		JsonArray results = new JsonArray();
		for (JsonElement e : catalogue.getAsJsonArray("singers"))
			if (e.getAsJsonObject().get("name").getAsString().contains(word)) {
				JsonObject o = pick(e.getAsJsonObject(), "works_id=id name img area birth");
				o.addProperty("stype", "1");
				results.add(o);
			}
		for (JsonObject mv : mvs.values())
			if (mv.get("title").getAsString().contains(word) || mv.get("singer").getAsString().contains(word)) {
				JsonObject o = mvItem(mv);
				o.addProperty("stype", "16");
				results.add(o);
			}
		JsonObject o = new JsonObject();
		o.add("aldjson", results);
		return o.toString();
	}

	/** The first MV whose field is the given non-empty value; null for none. */
	private JsonObject mvWith(String field, String value) {
		List<JsonObject> list = value == null || value.isEmpty() ? null : select(Collections.singletonMap(field, value), null);
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	/** The MV's resolution lists: the catalogue's "resolutions" vds, mtl ones with an m3u url (its media with ?vd=), mpl ones with an m4u url resolving to its media; null (404) for no MV. */
	private String resolutions(JsonObject mv) {
		if (mv == null)
			return null;
		String tvid = mv.get("tvid").getAsString();
		JsonObject data = new JsonObject();
		for (String list : new String[] { "mtl", "mpl" }) {
			JsonArray entries = new JsonArray();
			for (JsonElement vd : catalogue.getAsJsonObject("resolutions").getAsJsonArray(list)) {
				JsonObject e = new JsonObject();
				e.add("vd", vd);
				e.addProperty("vid", tvid + "_" + vd);
				e.addProperty("plt", 1);
				e.addProperty("fle", mv.get("id").getAsString() + "_" + vd + ".mp4");
				if (list.equals("mtl"))
					e.addProperty("m3u", mv.get("mv_url").getAsString() + "?vd=" + vd);
				else
					e.addProperty("m4u", "http://cache.m.iqiyi.com/m4u/" + tvid + "/" + vd + "/");
				entries.add(e);
			}
			data.add(list, entries);
		}
		JsonObject o = new JsonObject();
		o.addProperty("code", "A00000");
		o.add("data", data);
		return o.toString();
	}

	/** [{music_url, img_url}] of the MV; both empty for no MV. */
	private String musicLink(JsonObject mv) {
		JsonObject o = new JsonObject();
		o.addProperty("music_url", mv == null ? "" : musicUrl(mv));
		o.addProperty("img_url", mv == null ? "" : mv.get("img").getAsString());
		JsonArray a = new JsonArray();
		a.add(o);
		return a.toString();
	}

	/** The audio url of an MV with a music_id; null for others. */
	private static String musicUrl(JsonObject mv) {
		String id = mv.get("music_id").getAsString();
		return id.isEmpty() ? null : HOST + "/music/" + id + ".mp3";
	}

	/** {"videos": [{episode, url (encoded page of its MV), is_play}]} of the catalogue album with the id and worktype; null for others. */
	private String episodes(String worktype, String id) {
		for (JsonElement e : catalogue.getAsJsonArray("albums")) {
			JsonObject album = e.getAsJsonObject();
			if (!album.get("id").getAsString().equals(id) || !album.get("worktype").getAsString().equals(worktype))
				continue;
			JsonArray videos = new JsonArray();
			for (JsonElement v : album.getAsJsonArray("episodes")) {
				JsonObject ep = v.getAsJsonObject(), o = new JsonObject();
				o.add("episode", ep.get("episode"));
				o.addProperty("url", URLEncoder.encode(mvs.get(ep.get("mv").getAsString()).get("url").getAsString(), StandardCharsets.UTF_8));
				o.add("is_play", ep.get("is_play"));
				videos.add(o);
			}
			JsonObject o = new JsonObject();
			o.add("videos", videos);
			return o.toString();
		}
		return null;
	}

	/** A zip holding each file of stubs/server/player at its root. */
	private static byte[] playerZip() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		for (File f : new File(DIR, "player").listFiles()) {
			zip.putNextEntry(new ZipEntry(f.getName()));
			zip.write(Files.readAllBytes(f.toPath()));
		}
		zip.close();
		return bytes.toByteArray();
	}

	/** Message host: a token made from the request and the time (qt=gat); index 0 for a device id of letters, digits and '-' (qt=r), else 1. */
	private String message(Map<String, String> p) {
		JsonObject o = new JsonObject();
		if ("gat".equals(p.get("qt")) && tokenReply) {
			String token = Integer.toHexString((p.get("ap") + p.get("ak")).hashCode()) + Long.toHexString(System.nanoTime());
			tokens.add(token);
			o.addProperty("access_token", token);
		} else if ("r".equals(p.get("qt"))) {
			String did = p.get("did");
			boolean ok = did != null && did.matches("[\\w-]+");
			if (ok)
				devices.add(did);
			o.addProperty("index", ok ? 0 : 1);
		}
		return o.toString();
	}

	/** Home: one slice per id list of the catalogue's "home". */
	private String home() {
		JsonArray slices = new JsonArray();
		for (JsonElement ids : catalogue.getAsJsonArray("home")) {
			JsonArray hot = new JsonArray();
			for (JsonElement id : ids.getAsJsonArray())
				hot.add(pick(mvs.get(id.getAsString()), HOME_ITEM));
			JsonObject slice = new JsonObject();
			slice.add("hot", hot);
			slices.add(slice);
		}
		JsonObject o = new JsonObject();
		o.add("slices", slices);
		return o.toString();
	}

	/** Ranking of a region ("all" or an area) by hot, RANK_PAGE a page; "null" (quoted) past the last page. */
	private String ranking(String region, int page) {
		Map<String, String> filter = new HashMap<String, String>();
		if (!region.equals("all"))
			filter.put("area", region);
		List<JsonObject> list = select(filter, "hot");
		JsonArray items = new JsonArray();
		for (int i = Math.max(0, (page - 1) * RANK_PAGE); i < Math.min(page * RANK_PAGE, list.size()); i++)
			items.add(pick(list.get(i), RANK_ITEM));
		return items.size() == 0 ? "\"null\"" : items.toString();
	}

	/** MVs matching every given term (songer = one of the singers), ordered, sliced by beg/end. */
	private String mvList(Map<String, String> p) {
		Map<String, String> filter = new HashMap<String, String>(p);
		filter.keySet().removeAll(Arrays.asList("beg", "end", "order", "songer"));
		if (p.containsKey("songer"))
			filter.put("singer", p.get("songer"));
		List<JsonObject> list = select(filter, p.get("order"));
		int beg = Math.min(Math.max(0, number(p, "beg", 0)), list.size());
		int end = Math.max(beg, Math.min(number(p, "end", list.size()), list.size()));
		JsonArray items = new JsonArray();
		for (int i = beg; i < end; i++)
			items.add(mvItem(list.get(i)));
		JsonObject page = new JsonObject();
		page.addProperty("mv_num", list.size());
		page.addProperty("end", end);
		page.add("mvs", items);
		JsonObject o = new JsonObject();
		o.add("mv_list", page);
		return o.toString();
	}

	/**
	 * Catalogue MVs whose field equals each non-empty term (a comma list matches any of its parts),
	 * ordered by the given field descending (catalogue order when null or empty).
	 */
	private List<JsonObject> select(Map<String, String> filter, final String order) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject mv : mvs.values()) {
			boolean match = true;
			for (Map.Entry<String, String> term : filter.entrySet())
				if (term.getValue().length() > 0)
					match &= mv.has(term.getKey()) && Arrays.asList(mv.get(term.getKey()).getAsString().split(",")).contains(term.getValue());
			if (match)
				list.add(mv);
		}
		if (order != null && order.length() > 0)
			Collections.sort(list, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					JsonElement x = b.get(order), y = a.get(order);
					if (x == null || y == null)
						return x == null ? (y == null ? 0 : -1) : 1;
					if (x.getAsJsonPrimitive().isNumber() && y.getAsJsonPrimitive().isNumber())
						return Double.compare(x.getAsDouble(), y.getAsDouble());
					return x.getAsString().compareTo(y.getAsString());
				}
			});
		return list;
	}

	/** Sniff answer: {"html5": mv_url} of the MV whose page is the given (maybe twice-encoded) url; null (404) for others. */
	private String sniff(String page) {
		try {
			Thread.sleep(sniffDelay);
		} catch (InterruptedException e) {
			return null;
		}
		for (String last = null; page != null && !page.equals(last); page = decode(page))
			last = page;
		for (JsonObject mv : mvs.values())
			if (mv.get("url").getAsString().equals(page)) {
				JsonObject o = new JsonObject();
				o.add("html5", mv.get("mv_url"));
				return o.toString();
			}
		return null;
	}

	/** The bytes of the MV whose mv_url (or music url) is host+path: "media_size" bytes generated from its id; null for others. */
	private byte[] media(String at) {
		for (JsonObject mv : mvs.values())
			if (mv.get("mv_url").getAsString().equals("http://" + at) || ("http://" + at).equals(musicUrl(mv))) {
				byte[] bytes = new byte[catalogue.get("media_size").getAsInt()];
				new Random(mv.get("id").getAsString().hashCode()).nextBytes(bytes);
				return bytes;
			}
		return null;
	}

	/** The package of the third app whose "apk" url is host+path: 4096 bytes generated from its name; null for others. */
	private byte[] apk(String at) {
		for (JsonElement e : catalogue.getAsJsonArray("third_apps"))
			if (e.getAsJsonObject().get("apk").getAsString().equals("http://" + at)) {
				byte[] bytes = new byte[4096];
				new Random(e.getAsJsonObject().get("name").getAsString().hashCode()).nextBytes(bytes);
				return bytes;
			}
		return null;
	}

	/** 200 with all the bytes, or 206 with those from n on for "Range: bytes=n-" (n inside them). */
	private static void sendMedia(HttpExchange ex, String range, byte[] bytes) throws IOException {
		// Only the open-ended form "bytes=n-" is read. A closed range such as "bytes=0-99", a
		// suffix range or several ranges gets the whole body with 200. An HTTP server that
		// supports ranges would answer those with 206 and only the part asked for.
		int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
		if (from <= 0 || from >= bytes.length) {
			send(ex, 200, "video/mp4", bytes);
			return;
		}
		ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
		send(ex, 206, "video/mp4", Arrays.copyOfRange(bytes, from, bytes.length));
	}

	/** An MV in the MV-list shape: its clients show the duration as sent, so it goes as mm:ss. */
	private static JsonObject mvItem(JsonObject mv) {
		JsonObject o = pick(mv, MV_ITEM);
		int seconds = mv.get("duration").getAsInt();
		o.addProperty("duration", String.format("%02d:%02d", seconds / 60, seconds % 60));
		return o;
	}

	private static JsonObject pick(JsonObject mv, String keys) {
		JsonObject o = new JsonObject();
		for (String key : keys.split(" ")) {
			String[] k = key.split("=");
			if (mv.has(k[k.length - 1]))
				o.add(k[0], mv.get(k[k.length - 1]));
		}
		return o;
	}

	private static int number(Map<String, String> p, String key, int otherwise) {
		return p.containsKey(key) ? Integer.parseInt(p.get(key)) : otherwise;
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	/** Runs the server until killed. */
	public static void main(String[] args) throws IOException {
		start();
		System.out.println("ContentServer on 127.0.0.1:80, catalogue " + new File(DIR, "catalogue.json").getAbsolutePath());
	}
}
