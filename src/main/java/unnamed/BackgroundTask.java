package unnamed;

/**
 * Shows the current page of a print preview again at the zoom chosen in the preview.
 */
class BackgroundTask extends Thread {
    private final BackgroundTaskListener owner;

    BackgroundTask(BackgroundTaskListener owner) {
        this.owner = owner;
    }

    public void run() {
        PrintPreview preview = BackgroundTaskListener.getPreview(owner);
        preview.zoom = preview.getSelectedZoom();
        PrintPreview.showPage(preview, preview.currentPage, preview.zoom);
    }
}
