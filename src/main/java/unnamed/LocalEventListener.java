/*
 * Relays title-bar requests from the local child fragments to LocalFragment's title bar. Events
 * from a fragment that is not the current tab are dropped. Version 1 updates the edit button and
 * version 2 the cancel button, each with the bundle's "enable" flag and "text" string; other
 * versions do nothing.
 */
package unnamed;

final class LocalEventListener implements FragmentActionListener {

    final LocalFragment fragment;

    LocalEventListener(LocalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentAction(LocalVideoFragment source, ExtraBundle extraBundle) {
        if (source == fragment.currentFragment) {
            boolean enable = extraBundle.bundle.getBoolean("enable");
            String text = extraBundle.bundle.getString("text");
            switch (extraBundle.version) {
                default:
                    break;
                case 1:
                    fragment.titleBar.setEditButton(enable, text);
                    break;
                case 2:
                    fragment.titleBar.setCancelButton(enable, text);
            }
        }
    }
}
