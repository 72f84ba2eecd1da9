package org.ow2.kerneos.core;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

/**
 * Stand-in for the console host: runs the bundles in Felix, lists the services that have a
 * kerneos-service-id, then calls them from lines "serviceId method [arguments]" on standard input.
 */
public final class Launcher {

	public static void main(final String[] bundleJars) throws Exception {
		Map<String, String> config = new HashMap<>();
		config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
		config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "org.ow2.kerneos.core.service,org.ow2.util.log,"
				+ "org.ow2.jasmine.event.messages,org.ow2.jasmine.monitoring.eventswitch.beans,javax.jms;version=2.0.3");
		config.put("ipojo.processing.synchronous", "true");
		Framework framework = new FrameworkFactory().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		for (String jar : bundleJars) {
			context.installBundle(new File(jar).toURI().toString()).start();
		}
		Map<Object, Object> services = new HashMap<>();
		for (ServiceReference<?> service : context.getServiceReferences((String) null, "(kerneos-service-id=*)")) {
			String line = "service";
			for (String key : service.getPropertyKeys()) {
				Object value = service.getProperty(key);
				line += " " + key + "=" + (value instanceof Object[] ? Arrays.asList((Object[]) value) : value);
			}
			System.out.println(line);
			services.put(service.getProperty("kerneos-service-id"), context.getService(service));
		}
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] words = line.split(" ");
			try {
				System.out.println(call(services.get(words[0]), words));
			} catch (Exception e) {
				System.out.println("error " + line + ": " + (e.getCause() == null ? e : e.getCause()));
			}
		}
		framework.stop();
		framework.waitForStop(0);
		System.exit(0);
	}

	/** Calls the method words[1] with a long words[2], or a bean built from words name=value. */
	private static Object call(final Object service, final String[] words) throws Exception {
		if (service == null) {
			throw new IllegalArgumentException("no service " + words[0]);
		}
		for (Method method : service.getClass().getMethods()) {
			if (!method.getName().equals(words[1])) {
				continue;
			}
			if (words.length == 2) {
				return method.invoke(service);
			}
			if (!words[2].contains("=")) {
				return method.invoke(service, Long.valueOf(words[2]));
			}
			Object bean = method.getParameterTypes()[0].newInstance();
			for (int i = 2; i < words.length; i++) {
				String[] pair = words[i].split("=");
				Field field = bean.getClass().getDeclaredField(pair[0]);
				field.setAccessible(true);
				field.set(bean, field.getType() == long.class ? Long.valueOf(pair[1]) : pair[1]);
			}
			return method.invoke(service, bean);
		}
		throw new NoSuchMethodException(words[1]);
	}
}
