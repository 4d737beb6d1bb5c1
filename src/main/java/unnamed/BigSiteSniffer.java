/*
 * Sniffer for one family of sites. It turns the page URL stored by SnifferBase.sniff into a
 * request to a lookup service. The reply goes to a callback object that holds both this sniffer
 * and the URL it was asked about. An empty URL skips the network and reports at once, which marks
 * the sniff done with empty content. Pages whose site key contains one fixed marker go to a
 * parameterised sniff endpoint; all others go to the gate URL template.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class BigSiteSniffer
                extends SnifferBase {
    /**
     * Template with a single %s, filled by doSniff with the encoded page URL.
     */
    private String gateUrlFormat = "http://gate.example/tc?m=8&video_app=1&ajax=1&src=%s";
    public BigSiteSniffer() {
    }
    @Override
    public final void init(SnifferResultListener2 callback, Context context) {
        super.init(callback, context);
    }
    
    @Override
    protected final void doSniff() {
        if ("".equals(this.url)) {
            this.reportResult();
        } else {
            String site = KeywordEncoder.getSiteKey(this.url);
            if (site != null && site.contains("yinyuetai")) {
                // The URL is copied into a local now, so the callback reports against the URL that
                // was requested even if a later sniff or reset changes this.url.
                String contextUrl = this.url;
                List params = new ArrayList();
                params.add(new BasicNameValuePair("md", "android"));
                params.add(new BasicNameValuePair("site", "yinyuetai.com"));
                params.add(new BasicNameValuePair("plink", KeywordEncoder.encode(this.url)));
                // The query string is built by ParamFormatter from the three pairs: device, site
                // and the encoded page link.
                String url = new StringBuilder(String.valueOf("http://app.video.example/sniff/")).append("?").append(
                        ParamFormatter.format(params)).toString();

                new HttpClientWrapper().request(url, new SnifferResultCallback(this, contextUrl));
            } else {
                String contextUrl = this.url;
                String url = String.format(this.gateUrlFormat, KeywordEncoder.encode(this.url));

                new HttpClientWrapper().request(url, new SnifferGateCallback(this, contextUrl));
            }
        }
    }

    @Override
    final String siteName() {
        return "BigSite";
    }

}
