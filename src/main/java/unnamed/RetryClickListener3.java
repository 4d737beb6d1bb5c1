/*
 * Handles clicks from the connection error view, which identifies the pressed button by an Integer
 * tag holding its id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.mv.R;

final class RetryClickListener3 implements View.OnClickListener {
    final SearchFragment owner;

    RetryClickListener3(SearchFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        int retryRequest = (Integer)view.getTag();

        switch (retryRequest) {
            // Full retry repeats the search with the field's current text and hides the error
            // view.
            case R.id.btn_full_retry: {
                owner.search(owner.keywordEdit.getText().toString(), false);
                owner.errorView.hideError();
                break;
            }
            // Opens the system wireless settings; the error view stays shown.
            case R.id.btn_full_setting: {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                owner.startActivity(intent);
                break;
            }
            // Bottom retry only dismisses the error view, without searching again.
            case R.id.btn_bottom_retry: {
                owner.errorView.hideError();
                break;
            }
            default:
                break;
        }
    }
}
