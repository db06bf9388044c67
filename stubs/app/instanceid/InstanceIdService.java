// Stand-in for the app-instance id service, which is not to be had here: it makes a random id
// and completes the task to the listener at once.
package app.instanceid;

import app.tasks.CompletionListener;
import app.tasks.TaskResult;

import java.util.UUID;

public final class InstanceIdService {
    public static void getId(CompletionListener listener) {
        listener.onComplete(new TaskResult(true, UUID.randomUUID().toString()));
    }
}
