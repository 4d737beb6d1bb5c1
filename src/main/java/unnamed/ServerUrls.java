/*
 * Server endpoints as static strings: the hosts are mutable, and the list, category and filter
 * URLs are fixed strings derived from baseUrl.
 */
package unnamed;

/**
 * 
 * Some concrete sever URLs.
 */
public final class ServerUrls {

    public static String appHost = "http://portal.example";

    public static String videoHost = "http://portal.example";

    public static String baseUrl = "http://portal.example";

    public static String sniffUrl = "http://portal.example/urlsniffer/";

    public static String navUrl = "http://portal.example/adapp_static/clientconfig/json/nav.json";
    
    public static String configUrl = "http://portal.example/adapp_static/clientconfig/json/cfg.json";

    public static String messageUrl = "http://messages.example/r";

    /**
     * These finals are computed once at class initialization, so assigning a new baseUrl later
     * does not change them.
     */
    public static final String adNativeIndexUrl = baseUrl + "/adnativeindex/";

    public static final String adNativeIndexNoYyUrl = baseUrl
            + "/adnativeindex/?req=noyy";

    public static final String adNativeMovieUrl = baseUrl + "/adnativemovie/";
    public static final String adNativeTvPlayUrl = baseUrl + "/adnativetvplay/";
    public static final String adNativeTvShowUrl = baseUrl + "/adnativetvshow/";
    public static final String adNativeComicUrl = baseUrl + "/adnativecomic/";

    public static final String adYyMovieUrl = baseUrl + "/adyymovie/";

    public static final String condsMovieUrl = baseUrl
            + "/conds/?worktype=adnativemovie";
    public static final String condsTvPlayUrl = baseUrl
            + "/conds/?worktype=adnativetvplay";
    public static final String condsTvShowUrl = baseUrl
            + "/conds/?worktype=adnativetvshow";
    public static final String condsComicUrl = baseUrl
            + "/conds/?worktype=adnativecomic";

    /**
     * Builds a String.format template for a detail page. Types 2 and 4 take id and site, and type
     * 3 also takes year, so the caller must supply arguments in that order. Any other type, such
     * as 1, leaves the initial empty value unchanged.
     */
    public static String getDetailUrl(int type) {
        String url = "";
        switch (type) {
            case 2:
                url = baseUrl + "/xqsingle/?worktype=adnativetvplay" + "&id=%s&site=%s";
                break;
                
            case 3:
                url = baseUrl + "/xqsingle/?worktype=adnativetvshow" + "&id=%s&site=%s&year=%s";
                break;
                
            case 4:
                url = baseUrl + "/xqsingle/?worktype=adnativecomic" + "&id=%s&site=%s";
                break;
        }
        return url;
    }

}
