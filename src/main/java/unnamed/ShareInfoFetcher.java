/*
 * Downloads a page with Jsoup and fills a WebShareBean from the content attribute of meta tags
 * named share-title, share-body, share-icon, share-url and share-enabled.
 */
package unnamed;

import android.util.Log;

import com.belnevia.solrifen.bean.WebShareBean;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ShareInfoFetcher {
    public static WebShareBean fetchShareInfo(String url){
        WebShareBean bean = new WebShareBean();
        try {
            // Jsoup.connect().get() does blocking network I/O, so on Android this has to run off
            // the main thread.
            Document doc = Jsoup.connect(url).get();
            Elements elements = doc.getElementsByTag("meta");
            // Tags are read in page order, so a later tag with the same name overwrites an earlier
            // value.
            for (Element element : elements) {
                if ("share-title".equals(element.attr("name"))) {
                    bean.setShareTitle(element.attr("content"));
                } else if("share-body".equals(element.attr("name"))) {
                    bean.setShareBody(element.attr("content"));
                } else if("share-icon".equals(element.attr("name"))) {
                    bean.setShareIconUrl(element.attr("content"));
                } else if("share-url".equals(element.attr("name"))) {
                    bean.setShareUrl(element.attr("content"));
                } else if("share-enabled".equals(element.attr("name"))) {
                    // Boolean.valueOf gives true only for the text true, ignoring case, and false
                    // for any other value.
                    bean.setEnabled(Boolean.valueOf(element.attr("content")));
                }
            }
        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e.getMessage()), e);
        }
        return bean;
    }
}
