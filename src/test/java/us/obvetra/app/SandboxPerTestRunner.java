package us.obvetra.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Gives each test method a sandbox of its own: MainApplication.onCreate installs the default
 * EventBus, which can happen once per class loader, and Robolectric reuses sandboxes.
 */
public class SandboxPerTestRunner extends RobolectricTestRunner {
    public SandboxPerTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .addInstrumentedPackage(method.getDeclaringClass().getName() + "." + method.getName())
                .build();
    }
}
