/*
 * Receives link previews; GetLinkPreviewDataFromWebProgram calls onPreviewLoaded on the main
 * thread.
 */
package com.brilalin.bizplay.collabo.comm.ui.LinkPreview;

import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;

public interface LinkPreviewCallback {

    void onPreviewCleared();

    void onPreviewLoaded(LinkPreviewData previewData, boolean isSuccess);
}
