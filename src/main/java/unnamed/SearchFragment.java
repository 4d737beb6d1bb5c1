/*
 * Search screen with a keyword field that gives debounced suggestions, a hot-word cloud, a
 * suggestion list and a paged result list mixing artist and video rows. Widgets and listeners are
 * built once in onCreateView, and the listener classes and SearchHandler reach into the
 * package-private fields and methods here. Requests go through searchEngine, which fills
 * hotWordData, suggestData or searchResultData and reports to handler; the handler's messages land
 * in the on...Finished methods. Those methods, search and handleBack switch view visibility to
 * move between the hot-word, suggestion and result states.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mv.R;
import com.baidu.net.HttpCallBack;
import com.baidu.video.ui.widget.ConnectErrorView;
import com.baidu.video.ui.widget.KeywordsFlow;

import java.util.ArrayList;

public class SearchFragment extends BaseLoadingFragment implements View.OnClickListener {

    final static String TAG = SearchFragment.class.getSimpleName();
    private Activity activity;
    /**
     * Created with handler, which receives its results; FooterScrollListener also uses it to page.
     */
    VideoRequestManager2 searchEngine;
    private View backButton;
    EditText keywordEdit;
    Button clearButton;
    private Button searchButton;
    KeywordsFlow hotWordFlow;
    ListView suggestList;
    ListView resultList;
    FooterView footerView;
    ConnectErrorView errorView;
    LinearLayout noResultView;

    SearchSuggestions hotWordData;
    TagList suggestData;
    ResultCollection searchResultData;
    SearchSuggestAdapter suggestAdapter;
    SingerMvAdapter resultAdapter;

    /**
     * Backing lists of resultAdapter, replaced by onSearchFinished and extended by
     * onLoadMoreFinished. videoResults takes getAlbums() and singerResults takes getVideos(), and
     * rows list singerResults first.
     */
    ArrayList videoResults = new ArrayList();
    ArrayList singerResults = new ArrayList();

    /**
     * search clears this and SearchTextWatcher sets it again, so filling the field after a search
     * does not request suggestions.
     */
    boolean allowSuggest = true;
    private int retryCount = 0;
    Handler handler = new SearchHandler(this);

    private TextView.OnEditorActionListener editorActionListener = new EditorActionListener(this);

    private TextWatcher textWatcher = new SearchTextWatcher(this);
    private View.OnClickListener hotWordClickListener = new HotWordClickListener(this);

    private OnFlingListener flingListener = new KeyboardHideListener(this);


    private AdapterView.OnItemClickListener suggestClickListener = new SuggestItemClickListener(this);


    /**
     * The suggestion list gets ResultScrollListener, which hides the keyboard on scroll; the
     * result list gets FooterScrollListener, which pages.
     */
    private AbsListView.OnScrollListener suggestScrollListener = new ResultScrollListener(this);

    private AdapterView.OnItemClickListener resultClickListener = new ResultItemClickListener(this);


    private AbsListView.OnScrollListener resultScrollListener = new FooterScrollListener(this);

    private View.OnClickListener errorClickListener = new RetryClickListener3(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // With no parent nothing is built.
        if (parent == null) return null;
        // container survives from an earlier call, so a recreated view reuses the same widgets,
        // adapters and data; the setup below runs only once.
        if (container == null) {
            activity = getActivity();
            context = getActivity().getBaseContext();
            searchEngine = new VideoRequestManager2(context, handler);
            hotWordData = new SearchSuggestions();
            suggestData = new TagList();
            searchResultData = new ResultCollection();

            container = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.search_resultframe, null);
            getActivity().getWindow().setSoftInputMode(32);
            footerView = new FooterView(context);
            backButton = container.findViewById(R.id.titlebar_back);
            keywordEdit = (EditText)container.findViewById(R.id.keyworkd_text);
            clearButton = (Button)container.findViewById(R.id.keyworkd_clear);
            searchButton = (Button)container.findViewById(R.id.search_button);
            hotWordFlow = (KeywordsFlow)container.findViewById(R.id.hotword_area);
            suggestList = (ListView)container.findViewById(R.id.suggest_list);
            errorView = (ConnectErrorView)container.findViewById(R.id.tips_no_connection);

            resultList = (ListView)container.findViewById(R.id.result_list);
            resultList.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            // The footer is added before setAdapter, which ListView requires on older platform
            // versions. Passing true makes it selectable, so ResultItemClickListener filters it
            // out.
            resultList.addFooterView(footerView, null, true);

            // Keywords are capped at 64 characters.
            InputFilter lengthFilter = new InputFilter.LengthFilter(64);
            keywordEdit.setFilters(new InputFilter[]{lengthFilter});


            resultAdapter = new SingerMvAdapter(context, videoResults, singerResults);
            resultList.setAdapter(resultAdapter);
            resultList.setOnItemClickListener(resultClickListener);
            resultList.setOnScrollListener(resultScrollListener);
            resultList.setFooterDividersEnabled(false);

            suggestAdapter = new SearchSuggestAdapter(context, suggestData);
            suggestList.setAdapter(suggestAdapter);

            suggestList.setOnItemClickListener(suggestClickListener);
            suggestList.setOnScrollListener(suggestScrollListener);

            keywordEdit.setOnEditorActionListener(editorActionListener);
            keywordEdit.addTextChangedListener(textWatcher);

            backButton.setOnClickListener(this);
            clearButton.setOnClickListener(this);
            searchButton.setOnClickListener(this);

            hotWordFlow.setDuration(800L);
            hotWordFlow.setOnItemClickListener(hotWordClickListener);
            hotWordFlow.setOnFlingListener(flingListener);

            errorView.setOnClickListener(errorClickListener);

            noResultView = (LinearLayout)container.findViewById(R.id.no_result);
        }
        return super.onCreateView(inflater, parent, savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Hot words are reloaded on every start; the result comes back as message 1 or 2.
        searchEngine.loadList(hotWordData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Message -10000 makes SearchHandler notify the fragment's listener once the view is torn
        // down.
        handler.sendEmptyMessage(-10000);
    }

    /**
     * Returns true when the press was used to step back a screen state, and false to let the
     * caller handle it. An open suggestion list closes first. A hidden hot-word cloud is shown
     * again unless no hot words exist, in which case back falls through.
     */
    public boolean handleBack() {
        if (suggestList.getVisibility() == View.VISIBLE) {
            suggestList.setVisibility(View.GONE);
            noResultView.setVisibility(View.GONE);
            return true;
        } else if ((hotWordData.titles.size() == 0) && (hotWordFlow.getVisibility() != View.VISIBLE)) {
            return false;
        } else if (hotWordFlow.getVisibility() != View.VISIBLE) {
            resultList.setVisibility(View.GONE);
            suggestList.setVisibility(View.GONE);
            hotWordFlow.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when the keyboard is active for editText and the hide request succeeds.
     */
    boolean hideKeyboard(EditText editText) {
        if (editText == null) return false;
        InputMethodManager localInputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
        if ((localInputMethodManager != null) && (localInputMethodManager.isActive(editText))) {
            return localInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        return false;
    }

    // Puts the text into the field and moves the cursor to its end
    static boolean setEditText(EditText editText, String text) {
        if (editText != null && !TextUtils.isEmpty(text)) {
            editText.setText(text);
            Editable editable = editText.getText();
            Selection.setSelection(editable, editable.length());
            return true;
        }
        return false;
    }

    /**
     * Accepts only text that is still non-empty after trimming, so "  " fails.
     */
    static boolean isValidKeyword(String paramString) {
        return (!StringUtils.isEmpty(paramString)) && (!StringUtils.isEmpty(paramString.trim()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back:
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.search_button:
                search(keywordEdit.getText().toString(), false);
                break;
            case R.id.keyworkd_clear:
                // The text change reaches SearchTextWatcher, which hides the clear button and the
                // suggestion list.
                keywordEdit.setText("");
                break;
            default:
                break;
        }
    }

    void onHotSearchFinished(boolean success) {
        if (success) {
            // The cloud shows only when some hot words arrived; a failed load leaves it as it was.
            hotWordFlow.setVisibility(hotWordData.titles.size() > 0 ? View.VISIBLE : View.GONE);
            hotWordFlow.setHotTopics(hotWordData.titles);
        }
    }

    void onSuggestionFinished(boolean success) {
        if (success) {
            hotWordFlow.setVisibility(View.GONE);
            // Suggestions replace the hot-word cloud; an empty tag list hides the suggestion list
            // too.
            suggestList.setVisibility(suggestData.tags.size() > 0 ? View.VISIBLE : View.GONE);
            suggestAdapter.setQuery(suggestData.title);
            suggestAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the rows with the first page. When no rows come back, the list and footer are
     * hidden and the no-result view is shown. Otherwise the footer gets the row count and the
     * has-more flag. A failure shows the error view only for a network exception; other errors
     * leave the lists as search hid them.
     */
    void onSearchFinished(boolean success, HttpCallBack.EXCEPTION_TYPE error) {
        if (success) {
            videoResults.clear();
            videoResults.addAll(searchResultData.getAlbums());
            singerResults.clear();
            singerResults.addAll(searchResultData.getVideos());
            resultList.setVisibility(View.VISIBLE);
            if (singerResults.size() + videoResults.size() == 0) {
                footerView.setVisibility(View.GONE);
                resultList.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
            } else {
                noResultView.setVisibility(View.GONE);
                footerView.updateState(videoResults.size() + singerResults.size(), searchResultData.getHasMore());
            }
            resultAdapter.notifyDataSetChanged();
            if (singerResults.size() > 0) {
                // The list jumps back to the top only when artist rows exist.
                resultList.setSelection(0);
            }
        } else if (error == HttpCallBack.EXCEPTION_TYPE.NET_EXCEPTION) {
            errorView.showError();
        }
    }

    /**
     * Appends the next page. The footer gets this page's row count, not the running total, with
     * the has-more flag. A failed load changes nothing.
     */
    void onLoadMoreFinished(boolean success, HttpCallBack.EXCEPTION_TYPE error) {
        if (success) {
            videoResults.addAll(searchResultData.getAlbums());
            singerResults.addAll(searchResultData.getVideos());
            resultAdapter.notifyDataSetChanged();
            footerView.updateState(searchResultData.getAlbums().size() + searchResultData.getVideos().size(), searchResultData.getHasMore());
        }
    }

    /**
     * Called for message -1, which SearchTextWatcher posts 100 ms after the last edit. It reads
     * the field again at that time and sends nothing for blank text.
     */
    void requestSuggestion() {
        String keyword = keywordEdit.getText().toString();
        if (isValidKeyword(keyword)) {
            hotWordFlow.setVisibility(View.GONE);
            searchEngine.requestSuggestion(keyword, suggestData);
        }
    }

    //搜索
    void search(String keyword, boolean paramBoolean) {
        // Only null or empty text is rejected here; whitespace-only text is still searched.
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(context, R.string.search_video, Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before callers fill the field, so the resulting text change skips suggestions.
        allowSuggest = false;
        resultList.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        hotWordFlow.setVisibility(View.GONE);
        suggestList.setVisibility(View.GONE);
        // Old results are cleared and the adapter refreshed before the request, so stale rows do
        // not show while loading.
        searchResultData.reset();
        resultAdapter.notifyDataSetChanged();
        searchEngine.requestSearch(keyword, searchResultData);
        hideKeyboard(keywordEdit);
        // In the shown callers only HotWordClickListener passes true, so the hot-word event is
        // logged just for hot-word taps; the click event below is logged for every accepted
        // search.
        if (paramBoolean == true) {
            //热词库
            LogManager.getInstance(context).logPushOpen(context, 10058, "hot_search_number");
        }

        LogManager.getInstance(context).logPushClick(context, 10059, keyword);
    }


}
