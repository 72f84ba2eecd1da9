package org.ow2.jasmine.monitoring.eos.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.ow2.jasmine.monitoring.eos.common.jms.event.JasmineMessageEvent;

/** Collects the events received. */
public class JasmineEventManager implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The events, added by the JMS thread while callers read them. */
    private final List<JasmineMessageEvent> events = new CopyOnWriteArrayList<JasmineMessageEvent>();

    public void add(final JasmineMessageEvent event) {
        events.add(event);
    }

    /**
     * Returns the live list, not a copy; iterating it sees a snapshot, because
     * CopyOnWriteArrayList iterators never change.
     */
    public List<JasmineMessageEvent> getAll() {
        return events;
    }
}
