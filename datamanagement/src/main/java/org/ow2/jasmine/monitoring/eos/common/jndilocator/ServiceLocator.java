package org.ow2.jasmine.monitoring.eos.common.jndilocator;

import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/** Looks remote objects up in JNDI and keeps what it found for the next call. */
public final class ServiceLocator {

	/** the only instance. */
	private static ServiceLocator instance;

	/** context of every lookup. */
	private final InitialContext context = new InitialContext();

	/** objects found so far, by JNDI name. */
	private final Map<String, Object> cache = new HashMap<String, Object>();

	/**
	 * Declares NamingException because the InitialContext field initializer can throw it.
	 */
	private ServiceLocator() throws NamingException {
	}

	/**
	 * @return ServiceLocator the only instance, created at the first call.
	 */
	public static synchronized ServiceLocator getInstance() throws NamingException {
		// If construction throws, instance stays null and the next call tries again.
		if (instance == null) {
			instance = new ServiceLocator();
		}
		return instance;
	}

	/**
	 * @return Object bound to jndiName; NamingException when none is.
	 */
	public synchronized Object getRemoteObject(final String jndiName) throws NamingException {
		// A failed lookup stores nothing, so the name is looked up again on the next call.
		if (!cache.containsKey(jndiName)) {
			cache.put(jndiName, context.lookup(jndiName));
		}
		return cache.get(jndiName);
	}
}
