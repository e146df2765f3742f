/*
 * Forwards every Aria download-task callback to the matching public method on DownActivity;
 * onTaskFail drops the exception and passes only the task. Aria supplies the target through
 * setListener, which must run before any callback, because each forwarding call dereferences the
 * stored activity. The target is cast to DownActivity, so any other object fails with a
 * ClassCastException.
 */
package com.app.main;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private DownActivity activity;

  @Override
  public void onPre(DownloadTask task) {
    activity.onPre(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    activity.taskCancel(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    activity.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    activity.taskFail(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    activity.taskResume(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    activity.taskRunning(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    activity.taskStart(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    activity.taskStop(task);
  }

  @Override
  public void onWait(DownloadTask task) {
    activity.onWait(task);
  }

  @Override
  public void setListener(Object target) {
    this.activity = (DownActivity) target;
  }
}
