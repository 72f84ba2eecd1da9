package org.ow2.jasmine.monitoring.eventswitch.beans;

import java.util.List;

import org.ow2.jasmine.event.messages.JasmineEventPurgeTask;

/** Stand-in for the remote interface of the purge-task service, bound in JNDI as db-ejb/purgetask. */
public interface JasmineEventPurgeTaskSLBRemote {

	JasmineEventPurgeTask configurePurgeTask(JasmineEventPurgeTask purgeTask);

	List<JasmineEventPurgeTask> listPurgeTasks();

	long removePurgeTask(long purgeTaskId);

	void startPurgeTask(long purgeTaskId);

	void pausePurgeTask(long purgeTaskId);
}
