/*
 * Holds an ordered list of Segment objects; PieceMapHandler fills the package-visible list, and
 * readers fetch segments by index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BlockList {
    List blocks;

    BlockList() {
        super();
        this.blocks = new ArrayList();
    }

    public final Segment getBlock(int index) {
        return (Segment) blocks.get(index);
    }

    public final int getBlockCount() {
        return blocks.size();
    }
}
