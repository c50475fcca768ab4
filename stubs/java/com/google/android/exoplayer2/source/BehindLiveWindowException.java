// Stand-in for ExoPlayer's BehindLiveWindowException (not served): the source error of a live stream that fell behind.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class BehindLiveWindowException extends IOException {
}
