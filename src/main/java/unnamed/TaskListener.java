/*
 * Receives an HttpTask's outcome: success, or failure with its exception type.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

public interface TaskListener {
    void onFailure(HttpCallBack.EXCEPTION_TYPE exception_type);

    void onSuccess();
}
