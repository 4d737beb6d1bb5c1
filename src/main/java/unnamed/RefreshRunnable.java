/*
 * When run, calls the owning HttpClientWrapper's onResponse with an empty string, on whichever
 * thread runs it.
 */
package unnamed;

final class RefreshRunnable implements Runnable {
	final HttpClientWrapper owner;

	RefreshRunnable(final HttpClientWrapper httpClientProvider) {
		this.owner = httpClientProvider;
	}

	@Override
	public final void run() {
				this.owner.onResponse("");
	}
}
