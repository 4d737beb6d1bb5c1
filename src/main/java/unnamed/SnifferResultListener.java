/*
 * Passes a sniff result on only when its first argument matches the request's current sniffedId,
 * and reports success when the url is non-empty. The boolean flag is unused.
 */
package unnamed;

final class SnifferResultListener implements SniffCallback2
{

    final SnifferRequest owner;

    SnifferResultListener(SnifferRequest snifferrequest)
    {
        owner = snifferrequest;
    }

    public final void onSniffDone(String s, String s1, boolean flag)
    {
        if (!s.equals(owner.sniffedId))
        {
            return;
        } else
        {
            if (owner.listener != null)
            {
                owner.listener.onSniffed(!"".equals(s1), s1);
                return;
            }
        }
    }
}
