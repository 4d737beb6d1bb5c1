/*
 * Runs on the looper it is given and turns the downloader's ResultPage for the view's task into a
 * BlockList of Segments holding Block ranges. It sends the list to the view's UI handler as
 * message 0, even when there is no result page, and repeats every second until the view asks to
 * stop.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.video.debug.P2PDownloadView;

import java.util.List;

public final class PieceMapHandler extends Handler {
    final P2PDownloadView view;

    public PieceMapHandler(P2PDownloadView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        ResultPage result = P2PDownloadView.getDownloader(view).getResultPage(P2PDownloadView.getTask(view));
        BlockList blocks = new BlockList();
        long fileSize = P2PDownloadView.getTask(view).totalSize;
        blocks.blocks.clear();

        if (result != null) {
            // This is ceiling division: fileSize 10 with pageIndex 4 gives 3 pieces.
            long pieceCount = fileSize / result.pageIndex;
            if (fileSize % result.pageIndex != 0) {
                pieceCount++;
            }

            long blockCount = fileSize / result.pageCount;
            if (fileSize % result.pageCount != 0) {
                blockCount++;
            }

            // With fileSize 10, pageIndex 4 and pageCount 2, blockCount is 5 and size is 2. The
            // segments then cover blocks 0–1, 2–3 and 4–4, with the last clamped to blockCount -
            // 1.
            long size = result.pageIndex / result.pageCount;
            long begin = 0L;
            for (int index = 0; index < pieceCount; index++) {
                long pieceEnd = begin + size - 1;
                if (pieceEnd > blockCount - 1) {
                    pieceEnd = blockCount - 1;
                }
                blocks.blocks.add(new Segment(blocks, begin, pieceEnd));
                begin += size;
            }

            // Each range is clipped to every segment it overlaps and stored relative to that
            // segment's start. count becomes 2 when the clipped span equals length(), otherwise 1,
            // and a later range overwrites it.
            for (LongRange range : (List<LongRange>) result.items) {
                for (Segment piece : (List<Segment>) blocks.blocks) {
                    long start = range.start;
                    long end = range.end;
                    if (start > piece.end || end < piece.start) {
                        continue;
                    }
                    if (start < piece.start) {
                        start = piece.start;
                    }
                    if (end > piece.end) {
                        end = piece.end;
                    }
                    start -= piece.start;
                    end -= piece.start;
                    piece.items.add(new Block(piece, start, end));
                    if (end - start == piece.length()) {
                        piece.count = 2;
                    } else {
                        piece.count = 1;
                    }
                }
            }
        }

        P2PDownloadView.getUiHandler(view).sendMessage(P2PDownloadView.getUiHandler(view).obtainMessage(0, blocks));
        if (P2PDownloadView.isStopRequested(view)) {
            getLooper().quit();
            P2PDownloadView.onHandlerQuit(view);
        } else {
            sendEmptyMessageDelayed(0, 1000L);
        }
    }
}
