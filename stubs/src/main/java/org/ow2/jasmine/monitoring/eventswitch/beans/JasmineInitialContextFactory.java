package org.ow2.jasmine.monitoring.eventswitch.beans;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.activemq.jndi.ActiveMQInitialContextFactory;
import org.apache.activemq.jndi.ReadOnlyContext;
import org.ow2.jasmine.event.messages.JasmineEventPurgeTask;

/**
 * Stand-in for the application server's JNDI registry: ActiveMQ's, with db-ejb/purgetask bound to one
 * shared stand-in for the remote purge-task service, which keeps its tasks in memory.
 */
public class JasmineInitialContextFactory extends ActiveMQInitialContextFactory {

	private static final JasmineEventPurgeTaskSLBRemote PURGE_TASKS = new JasmineEventPurgeTaskSLBRemote() {

		private final Map<Long, JasmineEventPurgeTask> tasks = new TreeMap<>();

		private long lastId;

		public JasmineEventPurgeTask configurePurgeTask(final JasmineEventPurgeTask purgeTask) {
			boolean created = purgeTask.getId() == 0;
			purgeTask.setRunning(!created && find(purgeTask.getId()).isRunning());
			if (created) {
				purgeTask.setId(++lastId);
			}
			tasks.put(purgeTask.getId(), purgeTask);
			return purgeTask;
		}

		public List<JasmineEventPurgeTask> listPurgeTasks() {
			return new ArrayList<>(tasks.values());
		}

		public long removePurgeTask(final long purgeTaskId) {
			find(purgeTaskId);
			tasks.remove(purgeTaskId);
			return purgeTaskId;
		}

		public void startPurgeTask(final long purgeTaskId) {
			find(purgeTaskId).setRunning(true);
		}

		public void pausePurgeTask(final long purgeTaskId) {
			find(purgeTaskId).setRunning(false);
		}

		private JasmineEventPurgeTask find(final long purgeTaskId) {
			if (!tasks.containsKey(purgeTaskId)) {
				throw new IllegalArgumentException("No purge task " + purgeTaskId);
			}
			return tasks.get(purgeTaskId);
		}
	};

	@Override
	protected ReadOnlyContext createContext(final Hashtable environment, final Map<String, Object> data) {
		data.put("db-ejb/purgetask", PURGE_TASKS);
		return super.createContext(environment, data);
	}
}
