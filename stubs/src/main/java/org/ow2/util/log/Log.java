package org.ow2.util.log;

/** Stand-in for the maker's log API: the members the services call. */
public interface Log extends java.io.Serializable {

	void debug(String message);

	void info(String message);

	void error(String message, Throwable throwable);
}
