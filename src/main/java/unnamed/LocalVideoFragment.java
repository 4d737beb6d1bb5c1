/*
 * Child fragment that expects a BaseLoadingFragment parent. It reports loading and content-enabled
 * changes as ExtraBundle actions instead of changing views itself. onCreateView reuses a container
 * field this class never assigns: it detaches the container from its old parent and adds a
 * LoadingView above the bottom view once. setLoading and setContentEnabled send bundles built with
 * 1 and 2, each carrying an "enable" flag, to the FragmentActionListener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.video.ui.widget.LoadingView;

public class LocalVideoFragment extends SafeFragment {
    protected BaseLoadingFragment host;
    protected Context context;
    protected ViewGroup container;
    protected LoadingView loadingView;
    protected FragmentActionListener listener;

    private static final String TAG = "LocalVideoFragment" + LocalVideoFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the parent is another fragment type.
        // getParentFragment gives null for a top-level fragment.
        this.host = (BaseLoadingFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (this.container != null) {
            if (this.container.getParent() != null)
                ((ViewGroup)this.container.getParent()).removeView(this.container);

            if (loadingView == null) {
                if (loadingView != null && loadingView.getParent() != null) {
                    ((ViewGroup)loadingView.getParent()).removeView(loadingView);
                }
                loadingView = new LoadingView(this.context);
                this.container.addView(loadingView);
                // -1 is MATCH_PARENT, and rule 2 is RelativeLayout.ABOVE, which keeps the overlay
                // above the view with id bottom.
                RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
                localLayoutParams.addRule(2, com.baidu.mv.R.id.bottom);
                loadingView.setLayoutParams(localLayoutParams);
                // Starts hidden. This class's setLoading never toggles this view; it only notifies
                // the listener.
                loadingView.setLoading(false);
            }
        }

        return this.container;
    }
    public final void setListener(final FragmentActionListener paramOnFragmentActionListener)
    {
        this.listener = paramOnFragmentActionListener;
    }
    /**
     * Nothing is sent if either the listener or the bundle is null.
     */
    private void notifyListener(final ExtraBundle bundle)
    {
        if ((listener != null) && (bundle != null))
            listener.onFragmentAction(this, bundle);
    }
    protected final void setLoading(final boolean flag)
    {
        ExtraBundle notifyBundle = new ExtraBundle(1);
        notifyBundle.putFlag("enable", flag);
        notifyListener(notifyBundle);
    }
    protected final void setContentEnabled(final boolean flag)
    {
        ExtraBundle localFragmentExtra = new ExtraBundle(2);
        localFragmentExtra.putFlag("enable", flag);
        notifyListener(localFragmentExtra);
    }

    /**
     * Does nothing here, so any behaviour comes from an override.
     */
    public void onAction(ExtraBundle extraBundle)
    {

    }
}
