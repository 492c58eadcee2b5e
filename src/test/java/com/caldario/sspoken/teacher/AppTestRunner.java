/*
 * Runs tests in Robolectric sandboxes but keeps SimpleLame out of every sandbox class loader. Each
 * sandbox then shares the single copy that the JNI library is bound to.
 */
package com.caldario.sspoken.teacher;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * A JNI library binds to one class loader per JVM, and Robolectric makes one sandbox class loader
 * per configuration: SimpleLame (liblameMp3) stays out of the sandboxes, loaded once.
 */
public class AppTestRunner extends RobolectricTestRunner {
	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Builds on the default configuration and changes only this one class.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquireClass("com.caldario.media.libs.jni.SimpleLame")
				.build();
	}
}
