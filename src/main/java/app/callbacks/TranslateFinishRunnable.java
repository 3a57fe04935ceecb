package app.callbacks;

import app.util2.Logger;

/**
 * Posted one second after TranslateTask has shown its result: marks the end of that translation.
 */
public class TranslateFinishRunnable implements Runnable {
    private final TranslateTask task;

    public TranslateFinishRunnable(TranslateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Logger.log("translate finished: " + task);
    }
}
