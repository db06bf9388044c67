/*
 * Receives a finished TaskResult; InstanceIdService.getId delivers its id this way.
 */
package app.tasks;

public interface CompletionListener {
    void onComplete(TaskResult task);
}
