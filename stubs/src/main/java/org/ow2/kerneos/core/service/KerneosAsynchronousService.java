package org.ow2.kerneos.core.service;

/** Stand-in for the console host's marker of a service bound to a JMS destination. */
public interface KerneosAsynchronousService {
}
