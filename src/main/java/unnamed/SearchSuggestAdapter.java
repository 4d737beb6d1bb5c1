/*
 * Adapter that lists suggestion strings for a search box and highlights the words typed so far.
 * The rows come from the tags of the TagList given to the constructor, and setQuery stores the
 * current query. getView splits the query on single spaces and marks every literal occurrence of
 * each word in the row text with a foreground color and an 18 dip text size. Without a query, the
 * row shows plain text.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mv.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 视频搜索建议适配器
 */
public final class SearchSuggestAdapter extends BaseAdapter {
    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {

        return  items.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(final int position) {
        // The row position serves as the id, so an id stays tied to an item only while the list is
        // unchanged.
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(final int position, final View convertView,
            final ViewGroup parent) {
        // Reuses a recycled row when the list supplies one; otherwise it inflates a new row
        // without a parent.
        ViewGroup layout = null;
        if (convertView == null) {
            layout = (ViewGroup) inflater.inflate(
                    R.layout.search_suggest_list_item, null);
        } else {
            layout = (RelativeLayout) convertView;
        }

        TextView suggest = (TextView) layout.findViewById(R.id.suggest_item);
        // Items live in a raw list and are read back as Strings.
        String item = (String) items.get(position);
        if (query == null) {
            suggest.setText(item);
        } else {
            try {
                SpannableString ss = new SpannableString(item);
                Pattern pa = null;
                Matcher ma = null;
                // Splitting on a single space means that double spaces give empty words, whose
                // zero-length matches add spans covering no characters.
                String[] queryWords = query.split(" ");
                for (String w : queryWords) {
                        // Pattern.quote makes each word match literally, so characters such as '.'
                        // or '*' in the query are not treated as regex syntax.
                        pa = Pattern.compile(Pattern.quote(w));
                    ma = pa.matcher(item);
                    // Every occurrence of each word is marked; where words overlap, later spans
                    // are layered over earlier ones.
                    while (ma.find()) {
                        ss.setSpan(new ForegroundColorSpan(0xffacaeaf), 
                                ma.start(), ma.end(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // The true flag makes 18 a size in density-independent pixels rather than
                        // raw pixels.
                        ss.setSpan(
                                new AbsoluteSizeSpan(18, true),  
                                ma.start(), ma.end(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
                suggest.setText(ss);
            } catch (PatternSyntaxException e) {
                // On a pattern error the row falls back to the unhighlighted text.
                e.printStackTrace();
                suggest.setText(item);
            }

        }

        return layout;
    }
    
    /******************************************************************************
     ****************************实例变量***************************************
     ******************************************************************************/
    private Context context = null;
    private TagList source = null;
    private String query = null;
    
    /** 显示数据 */
    private ArrayList items = new ArrayList();
    
    /** 布局文件装配器 */
    private LayoutInflater inflater = null;
    
    /******************************************************************************
     ****************************构造方法***************************************
     ******************************************************************************/
    
    /**
     * 构造方法
     * @param curContext 搜索建议显示地方的Activity
     * @param list 原始数据
     */
    public SearchSuggestAdapter(final Context curContext, 
            final TagList list) {
        context = curContext;
        source = list;
        // items is assigned the TagList's own tags list, not a copy, so changes to that list
        // appear once the adapter is notified.
        items = source.tags;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /******************************************************************************
     ****************************逻辑处理接口***************************************
     ******************************************************************************/
    
    /**
     * 设置查询关键字
     * @param key 关键字
     */
    public final void setQuery(final String key) {
        // Only stores the key; rows already on screen keep their old highlighting until getView
        // binds them again.
        query = key;
    }

}
