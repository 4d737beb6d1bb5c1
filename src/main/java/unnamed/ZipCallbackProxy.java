/*
 * Wraps a caller's HttpCallBack for ZipDownloadRequest. Success is passed on only after the
 * response has been saved and unzipped, exceptions are forwarded unchanged, and onStart is
 * swallowed.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import org.apache.http.HttpResponse;

final class ZipCallbackProxy implements HttpCallBack {
	final ZipDownloadRequest owner;
	private final HttpCallBack callback;

    ZipCallbackProxy( final ZipDownloadRequest zipDownloadRequest,  final HttpCallBack callback) {
        this.owner = zipDownloadRequest;
        this.callback = callback;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess( final BaseDataTask baseDataTask,  final HttpResponse response) {
        // On failure, saveAndUnzip reports through getCallback().onException and returns false, so
        // the caller's onSuccess is skipped.
        if (this.owner.saveAndUnzip( response)) {
            this.callback.onSuccess( baseDataTask, response);
        }
    }

    @Override
    public final void onException( final BaseDataTask baseDataTask,  final HttpCallBack.EXCEPTION_TYPE exception_TYPE,  final Exception ex) {
        this.callback.onException( baseDataTask, exception_TYPE, ex);
    }
}
