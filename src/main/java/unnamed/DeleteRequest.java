/*
 * Message payload for DeleteHandler: the LocalMusic items whose rows are to be deleted.
 */
package unnamed;

import java.util.List;

final class DeleteRequest {
    List items;
}
