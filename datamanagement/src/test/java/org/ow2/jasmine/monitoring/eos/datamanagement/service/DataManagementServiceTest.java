/*
 * Runs DataManagementService through configuring, starting, pausing and removing purge tasks, and
 * checks the list after each step. A second test expects ServiceLocator to throw NamingException
 * for an unbound name.
 */
package org.ow2.jasmine.monitoring.eos.datamanagement.service;

import static org.junit.Assert.assertEquals;

import javax.naming.NamingException;

import org.junit.Test;
import org.ow2.jasmine.event.messages.JasmineEventPurgeTask;
import org.ow2.jasmine.monitoring.eos.common.jndilocator.ServiceLocator;

public class DataManagementServiceTest {

	private static JasmineEventPurgeTask task(final long id, final String name) {
		JasmineEventPurgeTask task = new JasmineEventPurgeTask();
		task.setId(id);
		task.setName(name);
		return task;
	}

	@Test
	public void managesPurgeTasksThroughTheRemoteService() throws Exception {
		DataManagementService service = new DataManagementService();
		// Id 0 asks for a new task, so these two are expected to get ids 1 and 2 in call order.
		service.configurePurgeTask(task(0, "daily"));
		service.configurePurgeTask(task(0, "weekly"));
		service.startPurgeTask(1);
		assertEquals("[task 1 daily running, task 2 weekly paused]", service.listPurgeTasks().toString());
		service.pausePurgeTask(1);
		// Reusing id 2 replaces that task, so its name changes and it stays paused.
		service.configurePurgeTask(task(2, "monthly"));
		assertEquals("[task 1 daily paused, task 2 monthly paused]", service.listPurgeTasks().toString());
		assertEquals(2, service.removePurgeTask(2));
		assertEquals("[task 1 daily paused]", service.listPurgeTasks().toString());
	}

	@Test(expected = NamingException.class)
	public void lookupOfAnUnboundNameFails() throws Exception {
		ServiceLocator.getInstance().getRemoteObject("db-ejb/unbound");
	}
}
