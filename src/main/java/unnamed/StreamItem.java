/*
 * DownloadTask of type 1 that adds a streamMode flag, saved under the JSON key streamMode and
 * copied from other type-1 tasks; file mode is simply the inverse of streamMode.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class StreamItem extends DownloadTask {
	public boolean streamMode = false;

	StreamItem() {
		status = 6;
	}

	@Override
	public final TaskRecord getDetail() {
		return null;
	}

	@Override
	public final boolean isFileMode() {
		return !streamMode;
	}

	@Override
	protected final JSONObject toJson() {
		JSONObject jsonTask = super.toJson();
		try {
			jsonTask.put("streamMode", this.streamMode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonTask;
	}

	@Override
	protected final void fromJson(JSONObject json) {
		super.fromJson(json);
		this.streamMode = json.optBoolean("streamMode");
	}

	@Override
	public final void copyFrom(DownloadTask dlBase) {
		super.copyFrom(dlBase);
		// Only a source that reports type 1 is cast and copied; a source of any other type leaves
		// streamMode as it was.
		if (dlBase.getType() == 1)
			this.streamMode = ((StreamItem) dlBase).streamMode;
	}

	@Override
	public final StreamItem self() {
		return this;
	}

	@Override
	public final int getType() {
		return 1;
	}

	@Override
	public final String getTitle() {
		return title;
	}
}
