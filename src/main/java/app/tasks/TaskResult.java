/*
 * Immutable outcome of a task: a success flag and an untyped result, which callers must cast and
 * which may be null, as a failed task's result is.
 */
package app.tasks;

public final class TaskResult {
    private final boolean successful;
    private final Object result;

    public TaskResult(boolean successful, Object result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Object getResult() {
        return result;
    }
}
