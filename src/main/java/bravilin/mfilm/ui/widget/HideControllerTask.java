/*
 * Runnable that hides the controller's controls each time it is run, by calling
 * showControls(false).
 */
package bravilin.mfilm.ui.widget;

class HideControllerTask implements Runnable {

    final RMediaController controller;

    HideControllerTask(RMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.showControls(false);
    }
}
