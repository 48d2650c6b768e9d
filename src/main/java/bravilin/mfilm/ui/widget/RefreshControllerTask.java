/*
 * Runnable that asks the controller to refresh its progress display each time it runs.
 */
package bravilin.mfilm.ui.widget;

class RefreshControllerTask implements Runnable {

    final RMediaController controller;

    RefreshControllerTask(RMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.updateProgress();
    }
}
