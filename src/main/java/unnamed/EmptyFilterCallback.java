/*
 * FilterCallback whose onPassed and onPromptReturn both do nothing, so passing it drops every
 * detection result.
 */
package unnamed;

import com.baidu.video.detect.FilterCallback;
import com.baidu.video.detect.FilterCallback.DetectPromptReturn;

/**
 * 回调空实现
 *
 */
public final class EmptyFilterCallback implements FilterCallback {
    
    @Override
    public final void onPassed() {}

    @Override
    public final void onPromptReturn(DetectPromptReturn detectPromptReturn) {}
}
