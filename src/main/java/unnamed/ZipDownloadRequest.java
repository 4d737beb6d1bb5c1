/*
 * Downloads a CPU-specific zip archive and unpacks it into the app's files directory. buildRequest
 * picks the archive from the CPU info. The constructor installs ZipCallbackProxy as the callback,
 * which calls saveAndUnzip before the caller sees success.
 */
package unnamed;

import com.baidu.net.HttpCallBack;
import com.baidu.video.VideoApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public final class ZipDownloadRequest extends BaseDataTask {
	@Override
	public final HttpUriRequest buildRequest() {
		String s;
		final String cpuInfo = ScreenUtils.getCpuInfo();
		// Checks run in the order V5TeVfp, V5Te, V6Vfp, V6, V7Vfp, and the first match wins; a CPU
		// that matches none gets the v5_te archive, the same as V5Te.
		if (!ScreenUtils.isV5TeVfp(cpuInfo))
			if (!ScreenUtils.isV5Te(cpuInfo)) {
				if (!ScreenUtils.isV6Vfp(cpuInfo)) {
					if (ScreenUtils.isV6(cpuInfo)) {
						s = "http://app.video.example/adapp_static/3.4.0/v6.zip";
					} else {
						if (ScreenUtils.isV7Vfp(cpuInfo)) {
							s = "http://app.video.example/adapp_static/3.4.0/v7_vfp.zip";
						} else {
							s = "http://app.video.example/adapp_static/3.4.0/v5_te.zip";
						}
					}
				} else {
					s = "http://app.video.example/adapp_static/3.4.0/v6_vfp.zip";
				}
			} else {
				s = "http://app.video.example/adapp_static/3.4.0/v5_te.zip";
			}
		else {
			s = "http://app.video.example/adapp_static/3.4.0/v5_te_vfp.zip";
		}
		this.request = new HttpGet(s);
		// Asks for gzip transfer encoding; the same HttpGet is stored in request and returned.
		this.request.addHeader("Accept-Encoding", "gzip");
		return this.request;
	}

	public final boolean saveAndUnzip(final HttpResponse response) {
		final String s = VideoApplication.getInstance().getFilesDir().getAbsolutePath() + "/";
		try {
			final HttpEntity entity = response.getEntity();
			// The archive is written to cyber_player.zip in the files directory, unzipped into
			// that directory and then deleted; the stream is closed even if writing fails.
			final FileOutputStream os = new FileOutputStream(s + "cyber_player.zip");
			try {
				entity.writeTo(os);
				entity.consumeContent();
			} finally {
				os.close();
			}
			FileUtils.unzip(s + "cyber_player.zip", s);
			new File(s + "cyber_player.zip").delete();
			return true;
		} catch (FileNotFoundException e) {
			// Errors go to getCallback().onException with a matching exception type, and the
			// method then returns false.
			this.getCallback().onException(this, HttpCallBack.EXCEPTION_TYPE.FILE_NOT_FOUND_EXCEPITON, e);
			e.printStackTrace();
		} catch (IOException e) {
			this.getCallback().onException(this, HttpCallBack.EXCEPTION_TYPE.IO_EXCEPTION, e);
			e.printStackTrace();
		}
		return false;
	}

	public ZipDownloadRequest( final HttpCallBack callback) {
		this.callBack = new ZipCallbackProxy(this, callback);
	}
}
