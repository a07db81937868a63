/*
 * Both MediaScannerConnectionClient callbacks are empty, so a scan that uses this client gets no
 * reaction on connect or on completion.
 */
package app.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyMediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {

    @Override
    public final void onMediaScannerConnected() {
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
