/*
 * Passes messages posted to SearchFragment's handler on to the fragment. Code -1 is the debounced
 * suggestion trigger from SearchTextWatcher and -10000 the notice sent by onDestroyView. Codes 1,
 * 3, 5 and 7 call the hot-word, suggestion, search and load-more handlers with success true, and
 * 2, 4, 6 and 8 call them with false. For search and load-more, obj carries the exception type.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.net.HttpCallBack;

final class SearchHandler extends Handler {
    final SearchFragment owner;

    SearchHandler(SearchFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case -10000: {
                // The listener is checked for null before use.
                if (owner.listener != null) owner.listener.onFragmentEvent(owner);
                break;
            }
            case -1:
                owner.requestSuggestion();
                break;
            case 1:
                owner.onHotSearchFinished(true);
                break;
            case 2:
                owner.onHotSearchFinished(false);
                break;
            case 3:
                owner.onSuggestionFinished(true);
                break;
            case 4:
                owner.onSuggestionFinished(false);
                break;
            case 5:
                owner.onSearchFinished(true, (HttpCallBack.EXCEPTION_TYPE) message.obj);
                break;
            case 6:
                owner.onSearchFinished(false, (HttpCallBack.EXCEPTION_TYPE) message.obj);
                break;
            case 7:
                owner.onLoadMoreFinished(true, (HttpCallBack.EXCEPTION_TYPE) message.obj);
                break;
            case 8:
                owner.onLoadMoreFinished(false, (HttpCallBack.EXCEPTION_TYPE) message.obj);
                break;
            default:
                break;
        }
    }
}
