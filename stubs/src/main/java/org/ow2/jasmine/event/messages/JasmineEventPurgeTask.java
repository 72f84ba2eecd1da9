package org.ow2.jasmine.event.messages;

/** Stand-in for the remote service's purge task: an id (0 until created), a name and its state. */
public class JasmineEventPurgeTask implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private long id;

	private String name;

	private boolean running;

	public long getId() {
		return id;
	}

	public void setId(final long id) {
		this.id = id;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(final boolean running) {
		this.running = running;
	}

	@Override
	public String toString() {
		return "task " + id + " " + name + (running ? " running" : " paused");
	}
}
