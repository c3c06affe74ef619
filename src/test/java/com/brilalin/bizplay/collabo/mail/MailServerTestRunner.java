package com.brilalin.bizplay.collabo.mail;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the test mail server (GreenMail and its Jakarta Mail) loaded outside the Android
 * sandbox: GreenMail's IMAPS server does not start inside it.
 */
public class MailServerTestRunner extends RobolectricTestRunner {

    public MailServerTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.icegreen.")
                .doNotAcquirePackage("jakarta.")
                .doNotAcquirePackage("org.eclipse.angus.")
                .build();
    }
}
