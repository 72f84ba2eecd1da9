package org.ow2.util.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Stand-in for the maker's log factory: hands each line on to java.util.logging under the class's name. */
public final class LogFactory {

	public static Log getLog(final Class<?> type) {
		final String name = type.getName();
		return new Log() {

			public void debug(final String message) {
				Logger.getLogger(name).logp(Level.FINE, name, null, message);
			}

			public void info(final String message) {
				Logger.getLogger(name).logp(Level.INFO, name, null, message);
			}

			public void error(final String message, final Throwable throwable) {
				Logger.getLogger(name).logp(Level.SEVERE, name, null, message, throwable);
			}
		};
	}
}
