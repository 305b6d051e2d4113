// The live SDK's startup queue: runs its task items one after another; after each settles its listener may pause the queue, which retry resumes from that item.
package com.baijiayun.blive.utils;

import com.baijiayun.blive.context.BLiveError;

import java.util.ArrayList;
import java.util.List;

public class SDKTaskQueue {

    public enum TaskQueueState {
        Initial,
        Running,
        Paused,
        Finished,
        Stopped
    }

    public interface BTaskQueueListener {
        void onTaskQueueShouldStart(SDKTaskQueue taskQueue);

        void onTaskQueueFinished(SDKTaskQueue taskQueue);

        /** Called after each task item settles; true pauses the queue at that item. */
        boolean areYouNeedPauseTheTaskQueue(SDKTaskQueue taskQueue, TaskItem<?> currentTaskItem);
    }

    public interface BTaskItemListener {
    }

    private final BTaskQueueListener listener;
    private final List<TaskItem<?>> taskItems = new ArrayList<>();
    private TaskQueueState state = TaskQueueState.Initial;
    private int current;

    public SDKTaskQueue(BTaskQueueListener listener) {
        this.listener = listener;
    }

    public void addTaskItem(TaskItem<?> taskItem) {
        taskItem.queue = this;
        taskItems.add(taskItem);
    }

    public TaskQueueState getState() {
        return state;
    }

    public void start() {
        if (state != TaskQueueState.Initial) {
            return;
        }
        if (listener != null) {
            listener.onTaskQueueShouldStart(this);
        }
        state = TaskQueueState.Running;
        current = 0;
        runCurrent();
    }

    /** Runs again the item the queue was paused at. */
    public void retry() {
        if (state != TaskQueueState.Paused) {
            return;
        }
        state = TaskQueueState.Running;
        runCurrent();
    }

    /** Cancels the item still running; the items leave the queue, so later results reach no one. */
    public void stop() {
        if (state == TaskQueueState.Running || state == TaskQueueState.Paused) {
            if (current < taskItems.size()) {
                taskItems.get(current).onCancel();
            }
        }
        state = TaskQueueState.Stopped;
        for (TaskItem<?> taskItem : taskItems) {
            taskItem.queue = null;
        }
    }

    private void runCurrent() {
        if (current >= taskItems.size()) {
            state = TaskQueueState.Finished;
            if (listener != null) {
                listener.onTaskQueueFinished(this);
            }
            return;
        }
        TaskItem<?> taskItem = taskItems.get(current);
        taskItem.error = null;
        taskItem.run();
    }

    private void onTaskItemSettled(TaskItem<?> taskItem) {
        if (state != TaskQueueState.Running || current >= taskItems.size() || taskItems.get(current) != taskItem) {
            return;
        }
        if (listener != null && listener.areYouNeedPauseTheTaskQueue(this, taskItem)) {
            if (state == TaskQueueState.Running) {
                state = TaskQueueState.Paused;
            }
            return;
        }
        if (state != TaskQueueState.Running) {
            return;
        }
        current++;
        runCurrent();
    }

    public abstract static class TaskItem<T> {
        private final BTaskItemListener listener;
        private SDKTaskQueue queue;
        private T result;
        private BLiveError error;

        public TaskItem(BTaskItemListener listener) {
            this.listener = listener;
        }

        public abstract String getTaskName();

        public abstract void run();

        public void onCancel() {
        }

        public void setResult(T result) {
            this.result = result;
            this.error = null;
            if (queue != null) {
                queue.onTaskItemSettled(this);
            }
        }

        public void setError(BLiveError error) {
            this.error = error;
            if (queue != null) {
                queue.onTaskItemSettled(this);
            }
        }

        public T getResult() {
            return result;
        }

        public BLiveError getError() {
            return error;
        }

        public SDKTaskQueue getQueue() {
            return queue;
        }
    }
}
