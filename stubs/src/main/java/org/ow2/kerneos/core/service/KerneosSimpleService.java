package org.ow2.kerneos.core.service;

/** Stand-in for the console host's interface of a service it calls by its kerneos-service-id. */
public interface KerneosSimpleService extends java.io.Serializable {
}
